/*
 * Reads the open or closed state of a door magnet device. When the device is installed, it asks
 * the IoT device service for report data under the magnet-state command and wraps each reply in an
 * ObtainMagnetStateResult. Otherwise the returned Observable fails at once with
 * NotInstalledDeviceException.
 */
package com.velravik.sdk.iotdevice.func.magnet;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.magnet.reault.ObtainMagnetStateResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import rx.Observable;
import rx.functions.Func1;

public class MagnetFunc extends BaseFunc {


    /**
     * Binds this function set to the DOOR_MAGNET product type through the base constructor.
     */
    public MagnetFunc() {
        super(ProductType.DOOR_MAGNET);
    }

    /**
     * 获取磁铁开关状态
     *
     * @param seq 标识一次接口调用的序列号
     */
    public Observable<ObtainMagnetStateResult> obtainMagnetState(int seq) {
        // The installed check runs when obtainMagnetState is called, so the choice between the
        // request and the error is made at call time.
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(seq,
                            mDevice.getDeviceId(),
                            SupportControlCmd.OBTAIN_MAGNET_STATE.getCmd()
                    ).map(new Func1<GetDeviceReportDataResult, ObtainMagnetStateResult>() {
                        @Override
                        public ObtainMagnetStateResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainMagnetStateResult result = new ObtainMagnetStateResult(getDeviceReportDataResult);
                            // handle() runs on each wrapped result before it is emitted
                            // downstream.
                            result.handle();
                            return result;
                        }
                    });
        }
        // Reached only when the device is not installed; the error goes to subscribers instead of
        // being thrown to the caller.
        return Observable.error(new NotInstalledDeviceException());
    }
}
