/*
 * Drives a smart light through the platform's IoT device service and keeps the cached device's
 * light state in step. Each public method checks isInstalled and returns an error Observable
 * carrying NotInstalledDeviceException when that fails. Control methods send a command with their
 * arguments packed as longs, and obtain methods fetch the device's last report for the same
 * command code. For power, brightness, colour and theme, the reply is wrapped in a result object
 * and handle() is called on it. The reported value is then written into the cached device's
 * LightExtendData, when the cache holds the device. Time tasks go through TimeTaskUtil instead.
 */
package com.velravik.sdk.iotdevice.func.smartlight;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.TimeTaskUtil;
import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlColorThemeResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightBrightnessResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightColorResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightPowerStatusResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightTimeTaskResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainColorThemeResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightBrightnessResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightColorResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightPowerStatusResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightTimeTaskResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.sdk.platform.entity.device.extend.LightExtendData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class SmartLightFunc extends BaseFunc {

    public SmartLightFunc() {
        super(ProductType.SMART_LIGHT);
    }

    /**
     * Looks up the cached copy of this light by mDevice's device id, so the setters below change
     * the shared DeviceCache entry rather than mDevice. When the lookup returns null, the setters
     * skip the update.
     */
    private Device getCachedDevice() {
        return DeviceCache.getInstance().getDevice(mDevice.getDeviceId());
    }

    /**
     * Returns the device's existing LightExtendData, or a fresh empty one when the extend data is
     * absent or of another type. Callers set the object back on the device so that a fresh one
     * becomes attached.
     */
    private LightExtendData getDeviceExtendData(Device device) {
        DeviceExtendData extendData = device.getExtendData();
        LightExtendData lightExtendData = extendData != null && extendData instanceof LightExtendData ?
                (LightExtendData) extendData :
                new LightExtendData();
        return lightExtendData;
    }

    private void setCacheDeviceBrightness(Long brightness) {
        // A null brightness leaves the cached brightness untouched. The colour, power, theme and
        // time task setters have no such guard and store whatever they are given.
        if (brightness == null) {
            return;
        }
        Device device = getCachedDevice();
        if (device != null) {
            LightExtendData lightExtendData = getDeviceExtendData(device);
            lightExtendData.setBrightness(brightness);
            // Writing the object back is what attaches a newly created LightExtendData; when the
            // existing one was returned, it is the same object again.
            device.setExtendData(lightExtendData);
        }
    }

    private void setCacheDeviceColor(LightColor color) {
        Device device = getCachedDevice();
        if (device != null) {
            LightExtendData lightExtendData = getDeviceExtendData(device);
            lightExtendData.setColor(color);
            device.setExtendData(lightExtendData);
        }
    }


    private void setCacheDevicePowerStatus(PowerStatus powerStatus) {
        Device device = getCachedDevice();
        if (device != null) {
            LightExtendData lightExtendData = getDeviceExtendData(device);
            lightExtendData.setPowerStatus(powerStatus);
            device.setExtendData(lightExtendData);
        }
    }

    private void setCacheDeviceTheme(LightColorTheme theme) {
        Device device = getCachedDevice();
        if (device != null) {
            LightExtendData lightExtendData = getDeviceExtendData(device);
            lightExtendData.setTheme(theme);
            device.setExtendData(lightExtendData);
        }
    }

    /**
     * Replaces the whole cached task list with the given one rather than merging into it.
     */
    private void setCacheDeviceTimeTask(List<SmartLightTimeTask> timeTaskList) {
        Device device = getCachedDevice();
        if (device != null) {
            LightExtendData lightExtendData = getDeviceExtendData(device);
            lightExtendData.setTimeTasks(timeTaskList);
            device.setExtendData(lightExtendData);
        }
    }

    /**
     * Sends the power status's intValue as the single argument of the switch command, addressed by
     * hub id and sub-device id. The cache is set from the power status the result reports, so it
     * reflects the reply rather than the requested value.
     */
    public Observable<ControlLightPowerStatusResult> controlLightPowerStatus(int timeoutSec, final PowerStatus powerStatus) {
        if (!isInstalled()) {
            return Observable.error(new NotInstalledDeviceException());
        } else {
            ArrayList<Long> longs = new ArrayList<>();
            longs.add((long) powerStatus.intValue());
            return Velravik.get().getIotDeviceService()
                    .iotRunCmd(timeoutSec, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_SWITCH.getCmd(),
                            mDevice.getSubDeviceId(), longs, null, null, null)
                    .flatMap(new Func1<IotRunCmdResult, Observable<ControlLightPowerStatusResult>>() {
                        @Override
                        public Observable<ControlLightPowerStatusResult> call(IotRunCmdResult cmdResult) {
                            ControlLightPowerStatusResult statusResult = new ControlLightPowerStatusResult(cmdResult);
                            statusResult.handle();
                            // The getter is read only after handle() has been called. The cache
                            // update also happens before the result is emitted, so a subscriber
                            // already sees the updated cache.
                            setCacheDevicePowerStatus(statusResult.getPowerStatus());
                            return Observable.just(statusResult);
                        }
                    });
        }

    }

    /**
     * Sends the brightness as one long argument. map is used here where the other methods use
     * flatMap with Observable.just; both emit the same single result.
     */
    public Observable<ControlLightBrightnessResult> controlLightBrightness(int timeoutSec, final long brightness) {
        if (!isInstalled()) {
            return Observable.error(new NotInstalledDeviceException());
        } else {
            ArrayList<Long> longs = new ArrayList<>();
            longs.add(brightness);
            return Velravik.get().getIotDeviceService()
                    .iotRunCmd(timeoutSec, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_BRIGHTNESS.getCmd(),
                            mDevice.getSubDeviceId(), longs, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlLightBrightnessResult>() {
                        @Override
                        public ControlLightBrightnessResult call(IotRunCmdResult cmdResult) {
                            ControlLightBrightnessResult brightnessResult = new ControlLightBrightnessResult(cmdResult);
                            brightnessResult.handle();
                            setCacheDeviceBrightness(brightnessResult.getCurrentBightness());
                            return brightnessResult;
                        }
                    })
                    ;
        }
    }

    /**
     * Packs the colour as four longs: a leading 0 followed by red, green and blue. For example,
     * red 255, green 0 and blue 0 go out as [0, 255, 0, 0]. The cache then takes the colour the
     * result reports.
     */
    public Observable<ControlLightColorResult> controlLightColor(int timeoutSec, final LightColor lightColor) {
        ArrayList<Long> longs = new ArrayList<>();
        longs.add((long) 0);
        longs.add(lightColor.getRed());
        longs.add(lightColor.getGreen());
        longs.add(lightColor.getBlue());
        if (!isInstalled()) {
            return Observable.error(new NotInstalledDeviceException());
        } else {
            return Velravik.get().getIotDeviceService()
                    .iotRunCmd(timeoutSec, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_COLORS.getCmd(),
                            mDevice.getSubDeviceId(), longs, null, null, null)
                    .flatMap(new Func1<IotRunCmdResult, Observable<ControlLightColorResult>>() {
                        @Override
                        public Observable<ControlLightColorResult> call(IotRunCmdResult cmdResult) {
                            ControlLightColorResult colorResult = new ControlLightColorResult(cmdResult);
                            colorResult.handle();
                            setCacheDeviceColor(colorResult.getColor());
                            return Observable.just(colorResult);
                        }
                    });
        }
    }

    /**
     * Sends the theme's integer code, so ThemeWaves goes out as 2. The cache then takes the theme
     * the result reports.
     */
    public Observable<ControlColorThemeResult> controlColorTheme(int timeoutSec, final LightColorTheme theme) {
        if (!isInstalled()) {
            return Observable.error(new NotInstalledDeviceException());
        } else {
            ArrayList<Long> longs = new ArrayList<>();
            longs.add((long) theme.getIntVal());
            return Velravik.get().getIotDeviceService()
                    .iotRunCmd(timeoutSec, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_COLOR_THEME.getCmd(),
                            mDevice.getSubDeviceId(), longs, null, null, null)
                    .flatMap(new Func1<IotRunCmdResult, Observable<ControlColorThemeResult>>() {
                        @Override
                        public Observable<ControlColorThemeResult> call(IotRunCmdResult cmdResult) {
                            ControlColorThemeResult themeResult = new ControlColorThemeResult(cmdResult);
                            themeResult.handle();
                            setCacheDeviceTheme(themeResult.getColorTheme());
                            return Observable.just(themeResult);
                        }
                    });
        }
    }


    /**
     * Appends one task to the light's current task list and sends the whole list through
     * controlLightTimeTask. The current list is read from mDevice's extend data, not from the
     * DeviceCache entry. The variables are final because the anonymous Action1 below captures
     * them.
     */
    public Observable<ControlLightTimeTaskResult> addLightTimeTask(int timeoutSec, SmartLightTimeTask timeTask) {
        if (isInstalled()) {
            final LightExtendData lightExtendData = getDeviceExtendData(mDevice);
            List<SmartLightTimeTask> currentTasks = lightExtendData.getTimeTasks();
            final List<SmartLightTimeTask> timeTasks = currentTasks == null ?
                    new ArrayList<SmartLightTimeTask>() :
                    new ArrayList<>(currentTasks);
            // A copy of the list is sent, so the local extend data only takes the new task once
            // the command succeeds.
            timeTasks.add(timeTask);
            // Order matters here. controlLightTimeTask's flatMap first writes the result's task
            // list into the cache, and then doOnNext stores the sent list into the extend data
            // captured above. On an error neither step runs, so that extend data keeps its
            // previous tasks.
            return controlLightTimeTask(timeoutSec, timeTasks)
                    .doOnNext(new Action1<ControlLightTimeTaskResult>() {
                        @Override
                        public void call(ControlLightTimeTaskResult result) {
                            lightExtendData.setTimeTasks(timeTasks);
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Delegates to TimeTaskUtil with the hub id and the definite-time command code, plus
     * ControlLightTimeTaskResult.class as the type of result to produce. It passes the device id,
     * not the sub-device id the other control commands use. The cached tasks are then replaced by
     * the task list the result reports, not by the list passed in.
     */
    public Observable<ControlLightTimeTaskResult> controlLightTimeTask(int timeoutSec, List<SmartLightTimeTask> timeTasks) {
        if (isInstalled()) {
            return TimeTaskUtil.controlTimeTask(timeoutSec, mDevice.getHubDeviceId(),
                    mDevice.getDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_DEFINITE_TIME.getCmd(),
                    ControlLightTimeTaskResult.class, timeTasks)
                    .flatMap(new Func1<ControlLightTimeTaskResult, Observable<ControlLightTimeTaskResult>>() {
                        @Override
                        public Observable<ControlLightTimeTaskResult> call(ControlLightTimeTaskResult
                                                                          controlLightTimeTaskResult) {
                            setCacheDeviceTimeTask(controlLightTimeTaskResult.getTimeTasks());
                            return Observable.just(controlLightTimeTaskResult);
                        }
                    })
                    ;
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }


    /**
     * Reads the device's last reported data for the switch command code, keyed by device id alone,
     * and writes the reported power status into the cache.
     */
    public Observable<ObtainLightPowerStatusResult> obtainLightPowerStatus(int timeoutSec) {
        if (!isInstalled()) {
            return Observable.error(new NotInstalledDeviceException());
        } else {
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(timeoutSec, mDevice.getDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_SWITCH.getCmd())
                    .flatMap(new Func1<GetDeviceReportDataResult, Observable<ObtainLightPowerStatusResult>>() {
                        @Override
                        public Observable<ObtainLightPowerStatusResult> call(GetDeviceReportDataResult dataResult) {
                            ObtainLightPowerStatusResult powerStatusResult = new ObtainLightPowerStatusResult(dataResult);
                            powerStatusResult.handle();
                            setCacheDevicePowerStatus(powerStatusResult.getPowerStatus());
                            return Observable.just(powerStatusResult);
                        }
                    })
                    ;
        }
    }

    /**
     * Like the brightness control, this uses map. When the result yields a null brightness, the
     * cache keeps its old value because setCacheDeviceBrightness ignores null.
     */
    public Observable<ObtainLightBrightnessResult> obtainLightBrightness(int timeoutSec) {
        if (!isInstalled()) {
            return Observable.error(new NotInstalledDeviceException());
        } else {
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(timeoutSec, mDevice.getDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_BRIGHTNESS.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainLightBrightnessResult>() {
                        @Override
                        public ObtainLightBrightnessResult call(GetDeviceReportDataResult dataResult) {
                            ObtainLightBrightnessResult brightnessResult = new ObtainLightBrightnessResult(dataResult);
                            brightnessResult.handle();
                            setCacheDeviceBrightness(brightnessResult.getCurrentBrightness());
                            return brightnessResult;
                        }
                    });
        }
    }

    /**
     * Reads the report under the same command code used to set colours. It copies whatever the
     * result's getColor returns into the cache, with no null check.
     */
    public Observable<ObtainLightColorResult> obtainLightColor(int timeoutSec) {
        if (!isInstalled()) {
            return Observable.error(new NotInstalledDeviceException());
        } else {
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(timeoutSec, mDevice.getDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_COLORS.getCmd())
                    .flatMap(new Func1<GetDeviceReportDataResult, Observable<ObtainLightColorResult>>() {
                        @Override
                        public Observable<ObtainLightColorResult> call(GetDeviceReportDataResult dataResult) {
                            ObtainLightColorResult colorResult = new ObtainLightColorResult(dataResult);
                            colorResult.handle();
                            setCacheDeviceColor(colorResult.getColor());
                            return Observable.just(colorResult);
                        }
                    })
                    ;
        }
    }

    /**
     * Returns early on the failed installation check instead of using an else branch, with the
     * same effect as the methods above. The reported theme is stored in the cache before the
     * result is emitted.
     */
    public Observable<ObtainColorThemeResult> obtainColorTheme(int timeoutSec) {
        if (!isInstalled()) {
            return Observable.error(new NotInstalledDeviceException());
        }
        return Velravik.get().getIotDeviceService()
                .getDeviceReportData(timeoutSec, mDevice.getDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_COLOR_THEME.getCmd())
                .flatMap(new Func1<GetDeviceReportDataResult, Observable<ObtainColorThemeResult>>() {
                    @Override
                    public Observable<ObtainColorThemeResult> call(GetDeviceReportDataResult dataResult) {
                        ObtainColorThemeResult themeResult = new ObtainColorThemeResult(dataResult);
                        themeResult.handle();
                        setCacheDeviceTheme(themeResult.getColorTheme());
                        return Observable.just(themeResult);
                    }
                })
                ;
    }

    /**
     * Fetches the timer list through TimeTaskUtil, keyed by device id and the definite-time
     * command code. The cached task list is replaced with the one the result reports.
     */
    public Observable<ObtainLightTimeTaskResult> obtainLightTimeTask(int timeoutSec) {
        if (!isInstalled()) {
            return Observable.error(new NotInstalledDeviceException());
        }
        return TimeTaskUtil.obtainTimeTask(timeoutSec, mDevice.getDeviceId(), SupportControlCmd.CONTROL_SMART_LIGHT_DEFINITE_TIME
                .getCmd(), ObtainLightTimeTaskResult.class)
                .flatMap(new Func1<ObtainLightTimeTaskResult, Observable<ObtainLightTimeTaskResult>>() {
                    @Override
                    public Observable<ObtainLightTimeTaskResult> call(ObtainLightTimeTaskResult obtainLightTimeTaskResult) {
                        setCacheDeviceTimeTask(obtainLightTimeTaskResult.getTimeTasks());
                        return Observable.just(obtainLightTimeTaskResult);
                    }
                });
    }
}
