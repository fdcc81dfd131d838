/*
 * Drives a smart curtain: it can set a track's state, run motor initialisation, and read the state
 * of the tracks. The two control methods send run commands addressed by hub device id and
 * sub-device id. The read fetches report data by device id. Every reply is wrapped in a result
 * object, and handle() runs on it before it reaches subscribers. Each method checks that the
 * device is installed and otherwise returns an Observable that fails with
 * NotInstalledDeviceException.
 */
package com.velravik.sdk.iotdevice.func.smartcurtain;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.smartcurtain.result.ControlCurtainStateResult;
import com.velravik.sdk.iotdevice.func.smartcurtain.result.ControlInitCurtainResult;
import com.velravik.sdk.iotdevice.func.smartcurtain.result.ObtainCurtainStateResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

public class SmartCurtainFunc extends BaseFunc {

    /**
     * Ties this function set to the SMART_CURTAIN product type.
     */
    public SmartCurtainFunc() {
        super(ProductType.SMART_CURTAIN);
    }

    /**
     * 控制窗帘轨道
     *
     * @param seq        标识一次接口调用的序列号
     * @param trackNo    目标轨道号
     * @param trackState 目标轨道状态 （参考TrackState）
     * @param stateValue 目标轨道状态参数 （参考TrackState.DEPEND_ON_VALUE）
     */
    public Observable<ControlCurtainStateResult> controlCurtainState(int seq, int trackNo, CurtainTrack.TrackState trackState, int stateValue) {
        if (isInstalled()) {
            // The long arguments are positional: track number, state code, then state value. For
            // example, track 1 with CLOSE and value 0 becomes [1, 2, 0].
            ArrayList<Long> longArgs = new ArrayList<>();
            longArgs.add(new Long(trackNo));
            // A null trackState throws NullPointerException here, before any request is made.
            longArgs.add(new Long(trackState.getState()));
            // stateValue is sent every time, even when trackState is not DEPEND_ON_VALUE.
            longArgs.add(new Long(stateValue));
            // The three trailing nulls pass no further arguments beyond the long list.
            return Velravik.get().getIotDeviceService()
                    .iotRunCmd(seq,
                            mDevice.getHubDeviceId(),
                            SupportControlCmd.CONTROL_CURTAIN_STATE.getCmd(),
                            mDevice.getSubDeviceId(),
                            longArgs,
                            null,
                            null,
                            null)
                    .map(new Func1<IotRunCmdResult, ControlCurtainStateResult>() {
                        @Override
                        public ControlCurtainStateResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlCurtainStateResult result = new ControlCurtainStateResult(iotRunCmdResult);
                            // handle() runs on the wrapped result before it is emitted.
                            result.handle();
                            return result;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 控制窗帘初始化
     *
     * @param seq 标识一次接口调用的序列号
     */
    public Observable<ControlInitCurtainResult> controlInitCurtain(int seq) {
        if (isInstalled()) {
            // Initialisation sends the motor-init command with no long arguments, passing null
            // rather than an empty list.
            return Velravik.get().getIotDeviceService()
                    .iotRunCmd(seq,
                            mDevice.getHubDeviceId(),
                            SupportControlCmd.CONTROL_MOTOR_INIT.getCmd(),
                            mDevice.getSubDeviceId(),
                            null,
                            null,
                            null,
                            null)
                    .map(new Func1<IotRunCmdResult, ControlInitCurtainResult>() {
                        @Override
                        public ControlInitCurtainResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlInitCurtainResult result = new ControlInitCurtainResult(iotRunCmdResult);
                            // Same wrapping as controlCurtainState: handle() runs before the
                            // result is emitted.
                            result.handle();
                            return result;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 获取窗帘各轨道开关状态
     *
     * @param seq 标识一次接口调用的序列号
     */
    public Observable<ObtainCurtainStateResult> obtainCurtainState(int seq) {
        if (isInstalled()) {
            // Reading addresses the curtain by its own device id with the curtain-state report
            // command, not by the hub and sub-device pair.
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(seq,
                            mDevice.getDeviceId(),
                            SupportControlCmd.OBTAIN_CURTAIN_STATE.getCmd()
                    ).map(new Func1<GetDeviceReportDataResult, ObtainCurtainStateResult>() {
                        @Override
                        public ObtainCurtainStateResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainCurtainStateResult result = new ObtainCurtainStateResult(getDeviceReportDataResult);
                            // As in the control methods, handle() runs on the wrapped result
                            // before it is emitted.
                            result.handle();
                            return result;
                        }
                    });
        }
        // Reached only when the curtain is not installed; subscribers receive
        // NotInstalledDeviceException as an error.
        return Observable.error(new NotInstalledDeviceException());
    }

}
