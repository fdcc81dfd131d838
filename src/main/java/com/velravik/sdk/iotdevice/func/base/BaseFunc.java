/*
 * Base for device feature classes: construct it for one product type, then install a Device of
 * that type before issuing commands. Each public command method first checks isInstalled. It then
 * either runs a control command through the IoT device service's iotRunCmd, addressed by the
 * device's hub and sub-device ids with its arguments packed as a list of longs, or reads stored
 * report data through getDeviceReportData by the device id. The raw service result is wrapped in a
 * specific result class, and that wrapper's handle() runs before it is emitted. Without an
 * installed device, every method returns an Observable that fails with
 * NotInstalledDeviceException.
 */
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.constants.NightModeSwitch;
import com.velravik.sdk.iotdevice.func.base.constants.TimeSeason;
import com.velravik.sdk.iotdevice.func.base.result.ControlNightModeFrequencyResult;
import com.velravik.sdk.iotdevice.func.base.result.ControlNightModeSwitchResult;
import com.velravik.sdk.iotdevice.func.base.result.ControlNightModeTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.ControlTimeSeasonResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainIotTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainIotTimeZoneResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainNightModeFrequencyResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainNightModeSwitchResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainNightModeTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainSnResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainTimeSeasonResult;
import com.velravik.sdk.iotdevice.func.base.result.SetIotTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.SetIotTimeZoneResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

/**
 * 基础的功能类
 */
public abstract class BaseFunc {

    /**
     * Set by install; it stays null until a supported device has been installed, which is exactly
     * what isInstalled tests.
     */
    public Device mDevice;

    /**
     * Product type this feature requires; install accepts only a device whose product type list
     * contains it.
     */
    public ProductType mProductType;

    /**
     * Binds the feature to a product type but to no device, so every command fails until install
     * succeeds.
     */
    public BaseFunc(ProductType productType) {
        this.mProductType = productType;
    }

    /**
     * Throws NotSupportFuncException for a null device, a null product type list, or a list
     * without mProductType. The field is assigned only after the check passes, so a rejected call
     * keeps any earlier device. A later successful call replaces the installed device.
     */
    public void install(Device device) throws NotSupportFuncException {
        if (device == null
                || device.getProductTypes() == null
                || !device.getProductTypes().contains(mProductType)) {
            throw new NotSupportFuncException();
        }
        this.mDevice = device;
    }

    /**
     * Gate checked at the start of every command method.
     */
    public boolean isInstalled() {
        return mDevice != null;
    }

    /**
     * Runs CONTROL_NIGHT_MODE_FREQUENCY with date as the one argument; the int is widened to long,
     * so a date of 7 is sent as the list [7L].
     */
    public Observable<ControlNightModeFrequencyResult> controlNightModeFrequency(int requestId, int date) {
        if (isInstalled()) {
            // The service takes its arguments as a list of longs, so even a single value is
            // wrapped in a list.
            ArrayList<Long> list = new ArrayList<>();
            list.add((long) date);
            // Control commands address the hub by getHubDeviceId and name the target by
            // getSubDeviceId; the remaining three arguments are passed as null.
            return Velravik.get().getIotDeviceService().iotRunCmd(requestId, mDevice.getHubDeviceId(),
                    SupportControlCmd.CONTROL_NIGHT_MODE_FREQUENCY.getCmd(),
                    mDevice.getSubDeviceId(), list, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlNightModeFrequencyResult>() {
                        @Override
                        public ControlNightModeFrequencyResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlNightModeFrequencyResult controlNightModeFrequencyResult =
                                    new ControlNightModeFrequencyResult(iotRunCmdResult);
                            // handle() calls fillData on the raw result, so the wrapper's decoded
                            // fields are filled before the subscriber receives it. Skipping it
                            // would emit a wrapper with only its constructor's fields set.
                            controlNightModeFrequencyResult.handle();
                            return controlNightModeFrequencyResult;
                        }
                    });
        } else {
            // A missing device is reported through onError rather than thrown, so subscribers
            // handle it like any other request failure.
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Sends the enum's numeric value as the single argument. A null newValue throws
     * NullPointerException from getValue while the list is built, before any Observable exists.
     */
    public Observable<ControlNightModeSwitchResult> controlNightModeSwitch(int requestId, NightModeSwitch newValue) {
        if (isInstalled()) {
            ArrayList<Long> list = new ArrayList<>();
            list.add((long) newValue.getValue());
            return Velravik.get().getIotDeviceService().iotRunCmd(requestId, mDevice.getHubDeviceId(),
                    SupportControlCmd.CONTROL_NIGHT_MODE.getCmd(),
                    mDevice.getSubDeviceId(), list, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlNightModeSwitchResult>() {
                        @Override
                        public ControlNightModeSwitchResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlNightModeSwitchResult controlNightModeSwitchResult =
                                    new ControlNightModeSwitchResult(iotRunCmdResult);
                            controlNightModeSwitchResult.handle();
                            return controlNightModeSwitchResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Begin time goes first and stop time second, so begin 22 and stop 6 send [22L, 6L]; reversing
     * the two adds would reverse the values sent to the device.
     */
    public Observable<ControlNightModeTimeResult> controlNightModeTime(
            int requestId, int nightModeBeginTime, int nightModeStopTime) {
        if (isInstalled()) {
            ArrayList<Long> list = new ArrayList<>();
            list.add((long) nightModeBeginTime);
            list.add((long) nightModeStopTime);
            return Velravik.get().getIotDeviceService().iotRunCmd(requestId, mDevice.getHubDeviceId(),
                    SupportControlCmd.CONTROL_NIGHT_MODE_TIME.getCmd(),
                    mDevice.getSubDeviceId(), list, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlNightModeTimeResult>() {
                        @Override
                        public ControlNightModeTimeResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlNightModeTimeResult controlNightModeTimeResult =
                                    new ControlNightModeTimeResult(iotRunCmdResult);
                            controlNightModeTimeResult.handle();
                            return controlNightModeTimeResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Reads stored report data instead of sending a command. The read is addressed by getDeviceId
     * rather than by hub and sub-device ids, and keyed by the SET_DEVICE_TIME code that setIotTime
     * also sends.
     */
    public Observable<ObtainIotTimeResult> obtainIotTime(int requestId) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService().getDeviceReportData(requestId, mDevice.getDeviceId(),
                    SupportControlCmd.SET_DEVICE_TIME.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainIotTimeResult>() {
                        @Override
                        public ObtainIotTimeResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            // handle() decodes the report before the result is emitted, as in the
                            // command methods.
                            ObtainIotTimeResult obtainIotTimeResult = new ObtainIotTimeResult(getDeviceReportDataResult);
                            obtainIotTimeResult.handle();
                            return obtainIotTimeResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Report read keyed by SET_DEVICE_TIME_ZONE, the same code that setIotTimeZone sends.
     */
    public Observable<ObtainIotTimeZoneResult> obtainIotTimeZone(int requestId) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService().getDeviceReportData(requestId, mDevice.getDeviceId(),
                    SupportControlCmd.SET_DEVICE_TIME_ZONE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainIotTimeZoneResult>() {
                        @Override
                        public ObtainIotTimeZoneResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainIotTimeZoneResult obtainIotTimeZoneResult = new ObtainIotTimeZoneResult(getDeviceReportDataResult);
                            obtainIotTimeZoneResult.handle();
                            return obtainIotTimeZoneResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Report read keyed by OBTAIN_NIGHT_MODE_FREQUENCY, a different code from the
     * CONTROL_NIGHT_MODE_FREQUENCY that controlNightModeFrequency sends.
     */
    public Observable<ObtainNightModeFrequencyResult> obtainNightModeFrequency(int requestId) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService().getDeviceReportData(requestId, mDevice.getDeviceId(),
                    SupportControlCmd.OBTAIN_NIGHT_MODE_FREQUENCY.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainNightModeFrequencyResult>() {
                        @Override
                        public ObtainNightModeFrequencyResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainNightModeFrequencyResult obtainNightModeFrequencyResult =
                                    new ObtainNightModeFrequencyResult(getDeviceReportDataResult);
                            obtainNightModeFrequencyResult.handle();
                            return obtainNightModeFrequencyResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Report read keyed by OBTAIN_NIGHT_MODE, distinct from the CONTROL_NIGHT_MODE code used to
     * change the switch.
     */
    public Observable<ObtainNightModeSwitchResult> obtainNightModeSwitch(int requestId) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService().getDeviceReportData(requestId, mDevice.getDeviceId(),
                    SupportControlCmd.OBTAIN_NIGHT_MODE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainNightModeSwitchResult>() {
                        @Override
                        public ObtainNightModeSwitchResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainNightModeSwitchResult obtainNightModeSwitchResult =
                                    new ObtainNightModeSwitchResult(getDeviceReportDataResult);
                            obtainNightModeSwitchResult.handle();
                            return obtainNightModeSwitchResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Report read keyed by OBTAIN_NIGHT_MODE_TIME, separate from the CONTROL_NIGHT_MODE_TIME code
     * used by controlNightModeTime.
     */
    public Observable<ObtainNightModeTimeResult> obtainNightModeTime(int requestId) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService().getDeviceReportData(requestId, mDevice.getDeviceId(),
                    SupportControlCmd.OBTAIN_NIGHT_MODE_TIME.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainNightModeTimeResult>() {
                        @Override
                        public ObtainNightModeTimeResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainNightModeTimeResult obtainNightModeTimeResult =
                                    new ObtainNightModeTimeResult(getDeviceReportDataResult);
                            obtainNightModeTimeResult.handle();
                            return obtainNightModeTimeResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Unlike the other obtain methods, the serial number is fetched by running OBTAIN_SN as a
     * command on the hub. Null is passed for the argument list and for every remaining argument,
     * so the result is built from an IotRunCmdResult rather than from report data.
     */
    public Observable<ObtainSnResult> obtainSn(int requestId) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService().iotRunCmd(requestId, mDevice.getHubDeviceId(),
                    SupportControlCmd.OBTAIN_SN.getCmd(),
                    mDevice.getSubDeviceId(), null, null, null, null)
                    .map(new Func1<IotRunCmdResult, ObtainSnResult>() {
                        @Override
                        public ObtainSnResult call(IotRunCmdResult iotRunCmdResult) {
                            ObtainSnResult obtainSnResult = new ObtainSnResult(iotRunCmdResult);
                            obtainSnResult.handle();
                            return obtainSnResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    public Observable<ObtainTimeSeasonResult> obtainTimeSeason(int requestId) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService().getDeviceReportData(requestId, mDevice.getDeviceId(),
                    SupportControlCmd.SET_TIME_SEASON.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainTimeSeasonResult>() {
                        @Override
                        public ObtainTimeSeasonResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainTimeSeasonResult obtainTimeSeasonResult =
                                    new ObtainTimeSeasonResult(getDeviceReportDataResult);
                            obtainTimeSeasonResult.handle();
                            return obtainTimeSeasonResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Sends newTimeStamp widened to long as the only argument under SET_DEVICE_TIME. The int
     * parameter limits it to the int range, and a value of 1000 goes out as [1000L].
     */
    public Observable<SetIotTimeResult> setIotTime(int requestId, int newTimeStamp) {
        if (isInstalled()) {
            ArrayList<Long> list = new ArrayList<>();
            list.add((long) newTimeStamp);
            // Uses the same hub and sub-device addressing as the other control commands.
            return Velravik.get().getIotDeviceService().iotRunCmd(requestId, mDevice.getHubDeviceId(),
                    SupportControlCmd.SET_DEVICE_TIME.getCmd(),
                    mDevice.getSubDeviceId(), list, null, null, null)
                    .map(new Func1<IotRunCmdResult, SetIotTimeResult>() {
                        @Override
                        public SetIotTimeResult call(IotRunCmdResult iotRunCmdResult) {
                            SetIotTimeResult setIotTimeResult = new SetIotTimeResult(iotRunCmdResult);
                            setIotTimeResult.handle();
                            return setIotTimeResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Sends the zone value under SET_DEVICE_TIME_ZONE; widening keeps the sign, so -3 is sent as
     * [-3L].
     */
    public Observable<SetIotTimeZoneResult> setIotTimeZone(int requestId, int newValue) {
        if (isInstalled()) {
            ArrayList<Long> list = new ArrayList<>();
            list.add((long) newValue);
            return Velravik.get().getIotDeviceService().iotRunCmd(requestId, mDevice.getHubDeviceId(),
                    SupportControlCmd.SET_DEVICE_TIME_ZONE.getCmd(),
                    mDevice.getSubDeviceId(), list, null, null, null)
                    .map(new Func1<IotRunCmdResult, SetIotTimeZoneResult>() {
                        @Override
                        public SetIotTimeZoneResult call(IotRunCmdResult iotRunCmdResult) {
                            SetIotTimeZoneResult setIotTimeZoneResult = new SetIotTimeZoneResult(iotRunCmdResult);
                            setIotTimeZoneResult.handle();
                            return setIotTimeZoneResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Sends the season enum's numeric value under SET_TIME_SEASON. As with controlNightModeSwitch,
     * a null enum throws NullPointerException before the request is built.
     */
    public Observable<ControlTimeSeasonResult> controlTimeSeason(int requestId, TimeSeason newSeasonValue) {
        if (isInstalled()) {
            ArrayList<Long> list = new ArrayList<>();
            list.add((long) newSeasonValue.getValue());
            return Velravik.get().getIotDeviceService().iotRunCmd(requestId, mDevice.getHubDeviceId(),
                    SupportControlCmd.SET_TIME_SEASON.getCmd(),
                    mDevice.getSubDeviceId(), list, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlTimeSeasonResult>() {
                        @Override
                        public ControlTimeSeasonResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlTimeSeasonResult controlTimeSeasonResult = new ControlTimeSeasonResult(iotRunCmdResult);
                            // handle() decodes the command reply before the result is emitted.
                            controlTimeSeasonResult.handle();
                            return controlTimeSeasonResult;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }
}
