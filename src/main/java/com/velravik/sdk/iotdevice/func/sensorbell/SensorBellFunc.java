/*
 * Controls and reads the ring switch of a sensor door bell. Setting the state sends a run command
 * addressed by the hub device id and sub-device id, with the status value as its only long
 * argument. Reading the state fetches report data by the device's own id. Each reply is wrapped in
 * its result type, and handle() runs on it. Both methods first check that the device is installed;
 * otherwise they return an Observable that fails with NotInstalledDeviceException.
 */
package com.velravik.sdk.iotdevice.func.sensorbell;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.sensorbell.constant.RingStatus;
import com.velravik.sdk.iotdevice.func.sensorbell.result.ControlRingStatusResult;
import com.velravik.sdk.iotdevice.func.sensorbell.result.ObtainRingStatusResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

public class SensorBellFunc extends BaseFunc {


    /**
     * Ties this function set to the SENSOR_BELL product type.
     */
    public SensorBellFunc() {
        super(ProductType.SENSOR_BELL);
    }

    /**
     * 设置doorBell开关状态
     *
     * @param seq 标识一次接口调用的序列号
     */
    public Observable<ControlRingStatusResult> controlRingStatus(int seq, RingStatus ringStatus) {
        if (isInstalled()) {
            // The command carries a list with one long, 0 for CLOSE and 1 for OPEN. A null
            // ringStatus throws NullPointerException on the next line, before any request is made.
            ArrayList<Long> longArgs = new ArrayList<>();
            longArgs.add((long) ringStatus.getStatusValue());
            // The hub id and sub-device id address the bell behind its hub. The three trailing
            // nulls pass no further arguments.
            return Velravik.get().getIotDeviceService()
                    .iotRunCmd(seq,
                            mDevice.getHubDeviceId(),
                            SupportControlCmd.CONTROL_SENSOR_DOOR_BELL.getCmd(),
                            mDevice.getSubDeviceId(),
                            longArgs,
                            null,
                            null,
                            null).map(new Func1<IotRunCmdResult, ControlRingStatusResult>() {
                        @Override
                        public ControlRingStatusResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlRingStatusResult result = new ControlRingStatusResult(iotRunCmdResult);
                            // handle() runs on the wrapped control result before subscribers
                            // receive it.
                            result.handle();
                            return result;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }


    /**
     * 获取doorBell开关状态
     *
     * @param seq 标识一次接口调用的序列号
     */
    public Observable<ObtainRingStatusResult> obtainRingStatus(int seq) {
        if (isInstalled()) {
            // Reading addresses the bell by its own device id rather than the hub and sub-device
            // pair used for control.
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(seq,
                            mDevice.getDeviceId(),
                            SupportControlCmd.OBTAIN_SENSOR_DOOR_BELL.getCmd()
                    ).map(new Func1<GetDeviceReportDataResult, ObtainRingStatusResult>() {
                        @Override
                        public ObtainRingStatusResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainRingStatusResult result = new ObtainRingStatusResult(getDeviceReportDataResult);
                            result.handle();
                            return result;
                        }
                    });
        }
        // Same failure path as controlRingStatus when the bell is not installed.
        return Observable.error(new NotInstalledDeviceException());
    }

}
