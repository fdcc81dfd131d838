/*
 * Sends hub commands through the Velravik IoT device service and wraps each reply in a typed
 * result, using mDevice and isInstalled from BaseFunc. Commands that change the hub (guard mode,
 * pair state, sub-device removal) go through iotRunCmd, with their argument placed in a long or
 * string list. Guard mode and pair state are read through getDeviceReportData with the device id
 * and a query command. Defence time schedules go through TimeTaskUtil, and the parsed task list is
 * then written into a HubExtendData on a device object. Each method returns an Observable, and the
 * two defence-time methods do not go through isInstalled.
 */
package com.velravik.sdk.iotdevice.func.hub;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.TimeTaskUtil;
import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.sdk.iotdevice.func.hub.result.ControlDenfenceTimeResult;
import com.velravik.sdk.iotdevice.func.hub.result.ControlGuardModelResult;
import com.velravik.sdk.iotdevice.func.hub.result.ControlMakePairStateResult;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainDefenceTimeResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainGuardModelResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainMaikPairStateResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.HubExtendData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class HubFunc extends BaseFunc {
    /**
     * Binds this function set to the hub product type in BaseFunc.
     */
    public HubFunc() {
        super(ProductType.HUB);
    }

    /**
     * 控制布撤防模式
     *
     * @param requestId 请求唯一id
     * @param model     预设模式
     */
    public Observable<ControlGuardModelResult> controlGuardMode(int requestId, final GuardModel model) {
        // The install check runs when the method is called, not on subscription; if it fails, an
        // Observable carrying NotInstalledDeviceException is returned instead of any request.
        if (isInstalled()) {
            ArrayList<Long> longArgs = new ArrayList<>();
            // The mode's code (0 or 1) is widened to long and sent as the only long argument.
            longArgs.add((long) model.getValue());
            // Arguments by position: the hub device id, the command, the sub device id, then the
            // long list, with the other three slots null.
            return Velravik.get().getIotDeviceService().iotRunCmd(
                    requestId,
                    mDevice.getHubDeviceId(),
                    SupportControlCmd.CONTROL_ALERT_MODE.getCmd(),
                    mDevice.getSubDeviceId(),
                    longArgs,
                    null,
                    null,
                    null
            )
                    .map(new Func1<IotRunCmdResult, ControlGuardModelResult>() {
                        @Override
                        public ControlGuardModelResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlGuardModelResult result = new ControlGuardModelResult(iotRunCmdResult);
                            // handle() is run on the result before it is emitted; the pair-state
                            // and delete mappings below return their result without calling it.
                            result.handle();
                            return result;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * 获取布防时间计划
     *
     * @param requestId 请求唯一id
     */
    public Observable<ObtainDefenceTimeResult> obtainDefenceTime(int requestId) {
        // The schedule is requested with the device id (not the hub id), and the parsed tasks are
        // then stored on mDevice.
        return TimeTaskUtil.obtainTimeTask(requestId, mDevice.getDeviceId(),
                SupportControlCmd.CONTROL_DENFENCE_TIME.getCmd(), ObtainDefenceTimeResult.class)
                .flatMap(new Func1<ObtainDefenceTimeResult, Observable<ObtainDefenceTimeResult>>() {
                    @Override
                    public Observable<ObtainDefenceTimeResult> call(ObtainDefenceTimeResult obtainDefenceTimeResult) {
                        HubExtendData extendData;
                        // An existing HubExtendData is reused so its other fields survive; any
                        // other extend data type is replaced by a fresh HubExtendData holding only
                        // the tasks.
                        if (mDevice.getExtendData() != null && mDevice.getExtendData() instanceof HubExtendData) {
                            extendData = (HubExtendData) mDevice.getExtendData();
                        } else {
                            extendData = new HubExtendData();
                        }
                        // If the reply could not be parsed (no bytes, or a length not divisible by
                        // five), getTaskList is null and null is passed on here.
                        extendData.setTimeTasks(obtainDefenceTimeResult.getTaskList());
                        mDevice.setExtendData(extendData);
                        // Re-emits the same result unchanged, so this flatMap only adds the side
                        // effect on the device's extend data.
                        return Observable.just(obtainDefenceTimeResult);
                    }
                });
    }

    /**
     * hub设置的布防时间计划
     *
     * @param requestId 请求唯一id
     * @param taskList    时间任务列表
     */
    public Observable<ControlDenfenceTimeResult> controlDenfenceTime(int requestId, List<HubDefenceTimeTask> taskList) {
        // Sends both the hub id and the device id; the reply's task list is written to the cached
        // Device from DeviceCache, not to mDevice.
        return TimeTaskUtil.controlTimeTask(requestId, mDevice.getHubDeviceId(), mDevice.getDeviceId(),
                SupportControlCmd.CONTROL_DENFENCE_TIME.getCmd(), ControlDenfenceTimeResult.class,
                taskList)
                .flatMap(new Func1<ControlDenfenceTimeResult, Observable<ControlDenfenceTimeResult>>() {
                    @Override
                    public Observable<ControlDenfenceTimeResult> call(ControlDenfenceTimeResult controlDenfenceTimeResult) {
                        Device device = DeviceCache.getInstance().getDevice(mDevice.getDeviceId());
                        // With no cache entry for this device id, nothing is stored and the result
                        // is still emitted.
                        if (device != null) {
                            DeviceExtendData deviceExtendData = device.getExtendData();
                            HubExtendData extendData;
                            if (deviceExtendData != null && deviceExtendData instanceof HubExtendData) {
                                extendData = (HubExtendData) deviceExtendData;
                            } else {
                                extendData = new HubExtendData();
                            }
                            extendData.setTimeTasks(controlDenfenceTimeResult.getTaskList());
                            device.setExtendData(extendData);
                        }
                        return Observable.just(controlDenfenceTimeResult);
                    }
                });
    }

    /**
     * 获取布撤防模式
     *
     * @param requestId 请求唯一id
     */
    public Observable<ObtainGuardModelResult> obtainGuardModel(int requestId) {
        if (isInstalled()) {
            // Reads report data for OBTAIN_ALERT_MODE on the device id, not the hub id.
            return Velravik.get().getIotDeviceService().getDeviceReportData(requestId,
                    mDevice.getDeviceId(), SupportControlCmd.OBTAIN_ALERT_MODE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainGuardModelResult>() {
                        @Override
                        public ObtainGuardModelResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainGuardModelResult result = new ObtainGuardModelResult(getDeviceReportDataResult);
                            result.handle();
                            return result;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * 删除device
     *
     * @param requestId    请求唯一id
     * @param deviceId 子设备的id
     */
    public Observable<DeleteSubDeviceResult> deleteSubDevice(int requestId, String deviceId) {
        if (isInstalled()) {
            ArrayList<String> stringArgs = new ArrayList<>();
            // The sub-device id to delete travels as the only string argument, in the seventh
            // position.
            stringArgs.add(deviceId);
            // The hub id is passed both as target and in the fourth slot, where the other commands
            // pass getSubDeviceId.
            return Velravik.get().getIotDeviceService().iotRunCmd(requestId, mDevice.getHubDeviceId(),
                    SupportControlCmd.DELETE_SUB_DEVICE.getCmd(), mDevice.getHubDeviceId(),
                    null, null, stringArgs, null)
                    .map(new Func1<IotRunCmdResult, DeleteSubDeviceResult>() {
                        @Override
                        public DeleteSubDeviceResult call(IotRunCmdResult iotRunCmdResult) {
                            // No handle() call here; DeleteSubDeviceResult's fillData is empty
                            // anyway.
                            return new DeleteSubDeviceResult(iotRunCmdResult);
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * 控制设备是否进入配对状态
     *
     * @param requestId 请求唯一id
     * @param state     配对状态
     */
    public Observable<ControlMakePairStateResult> controlMakePairState(int requestId, final MakePairState state) {
        if (isInstalled()) {
            ArrayList<Long> longArgs = new ArrayList<>();
            // START sends 1 and STOP sends 2 as the single long argument.
            longArgs.add((long) state.getState());

            return Velravik.get().getIotDeviceService().iotRunCmd(requestId, mDevice.getHubDeviceId(),
                    SupportControlCmd.CONTROL_MAKE_PAIR.getCmd(), mDevice.getSubDeviceId(),
                    longArgs, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlMakePairStateResult>() {
                        @Override
                        public ControlMakePairStateResult call(IotRunCmdResult iotRunCmdResult) {
                            return new ControlMakePairStateResult(iotRunCmdResult);
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * 获取配对状态
     *
     * @param requestId 请求唯一id
     */
    public Observable<ObtainMaikPairStateResult> obtainMaikPairState(int requestId) {
        if (isInstalled()) {
            // Pair state is read from report data under OBTAIN_MAKE_PAIR_STATE with the device id.
            return Velravik.get().getIotDeviceService().getDeviceReportData(requestId,
                    mDevice.getDeviceId(), SupportControlCmd.OBTAIN_MAKE_PAIR_STATE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainMaikPairStateResult>() {
                        @Override
                        public ObtainMaikPairStateResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            return new ObtainMaikPairStateResult(getDeviceReportDataResult);
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }
}
