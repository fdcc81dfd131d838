/*
 * Wraps a temperature controller's commands as RxJava Observables on top of BaseFunc, which
 * receives the TEMPERATURE_CONTROL product type. Setters check isInstalled(), pack one enum code
 * or temperature into a Long or Double list, and send it through the IoT device service's
 * iotRunCmd using the device's hub and sub-device ids. Getters read the device's report data with
 * getDeviceReportData by device id. Each raw reply is wrapped in its own result type, and handle()
 * is called on it before it is emitted. Time tasks go through TimeTaskUtil instead: each
 * successful read or write stores the returned task list in the device's TemperatureExtendData,
 * which addTemperatureTimeTask reads back before appending.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.TimeTaskUtil;
import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.SceneMode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlAutoModeTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlSceneModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlSwitchResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureTimeTaskResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureUnitResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlWindSpeedResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainAutoModeTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainIndoorTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainSceneModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainSwitchResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainTemperatureTimeTaskResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainTemperatureUnitResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainWindSpeedResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.TemperatureExtendData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 功能：  温度控制器接口封装
 */
public class TemperatureControllerFunc extends BaseFunc {

    /**
     * Fixes the product type this wrapper serves; the device, mDevice, comes from BaseFunc and is
     * the shared state that every method below reads and that the time-task methods also write.
     */
    public TemperatureControllerFunc() {
        super(ProductType.TEMPERATURE_CONTROL);
    }

    /**
     * 获取定时任务,优先使用本地的
     */
    private Observable<List<TemperatureTimeTask>> getLocalOrRemoteTimeTasks() {
        // Uses the stored list only when the extend data is a TemperatureExtendData whose task
        // list is non-null; an empty stored list still counts as present and is returned without a
        // request.
        if (mDevice.getExtendData() != null && mDevice.getExtendData() instanceof TemperatureExtendData) {
            TemperatureExtendData extend = (TemperatureExtendData) mDevice.getExtendData();
            if (extend != null && extend.getTimeTasks() != null) {
                // 本地已拥有
                return Observable.just(extend.getTimeTasks());
            }
        }
        // 本地没有,先从远端获取
        return obtainTemperatureTimeTask(898).flatMap(new Func1<ObtainTemperatureTimeTaskResult, Observable<List<TemperatureTimeTask>>>() {
            @Override
            public Observable<List<TemperatureTimeTask>> call(ObtainTemperatureTimeTaskResult result) {
                // Passes on just the task list, which may be null; addTemperatureTimeTask turns a
                // null list into an empty one.
                return Observable.just(result.getTimeTasks());
            }
        });
    }

    /**
     * 功能：  增加温度定时任务
     */
    public Observable<ControlTemperatureTimeTaskResult> addTemperatureTimeTask(final int reqId, final TemperatureTimeTask task) {
        // Reads the current tasks first, then writes the whole list back, because the control
        // command takes the complete set rather than a single entry. For example, two stored tasks
        // plus the new one send a list of three.
        return getLocalOrRemoteTimeTasks().flatMap(new Func1<List<TemperatureTimeTask>, Observable<ControlTemperatureTimeTaskResult>>() {
            @Override
            public Observable<ControlTemperatureTimeTaskResult> call(List<TemperatureTimeTask> tasks) {
                // A null list is treated as empty, so the first task ever added produces a
                // one-element list.
                if (tasks == null) {
                    tasks = new ArrayList<>();
                } else {
                    // Copies the list so the one held in the extend data is not changed here. The
                    // stored list is replaced only when controlTemperatureTimeTask succeeds, so a
                    // failed send leaves it as it was.
                    tasks = new ArrayList<>(tasks);
                }
                // The task is appended without any duplicate check, so adding an equal task twice
                // sends it twice.
                tasks.add(task);
                return controlTemperatureTimeTask(reqId, tasks);
            }
        });
    }

    /**
     * 功能：  控制自动模式温度
     */
    public Observable<ControlAutoModeTemperatureResult> controlAutoModeTemperature(int reqId, Double high, Double low) {
        if (isInstalled()) {
            // The Double list goes in the second parameter slot of iotRunCmd, which the
            // temperature setters use, while the enum setters put a Long list in the first slot.
            ArrayList<Double> params = new ArrayList<>();
            // The order is low then high, the reverse of the method's arguments: high 26.0 and low
            // 18.0 are sent as [18.0, 26.0]. Neither value is checked, so a null Double is added
            // as is.
            params.add(low);
            params.add(high);
            return Velravik.get().getIotDeviceService().iotRunCmd(reqId
                    , mDevice.getHubDeviceId()
                    , SupportControlCmd.CONTROL_AUTOMODE_TEMPERATURE.getCmd()
                    , mDevice.getSubDeviceId()
                    , null
                    , params
                    , null
                    , null)
                    .map(new Func1<IotRunCmdResult, ControlAutoModeTemperatureResult>() {
                        @Override
                        public ControlAutoModeTemperatureResult call(IotRunCmdResult iotRunCmdResult) {
                            // Wraps the raw command reply and calls handle() on it before
                            // emitting, the same pattern every iotRunCmd setter here follows.
                            ControlAutoModeTemperatureResult result = new ControlAutoModeTemperatureResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        }
        // When the device is not installed, no request is sent and subscribers receive
        // NotInstalledDeviceException as an error instead of a result.
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 功能：  控制模式
     */
    public Observable<ControlModeResult> controlMode(int reqId, Mode mode) {
        if (isInstalled()) {
            ArrayList<Long> params = new ArrayList<>();
            // The mode's numeric value is widened to long because the first parameter list passed
            // to iotRunCmd holds Long values.
            params.add((long) mode.getValue());
            return Velravik.get().getIotDeviceService().iotRunCmd(reqId
                    , mDevice.getHubDeviceId()
                    , SupportControlCmd.CONTROL_MODE_SELECTION.getCmd()
                    , mDevice.getSubDeviceId()
                    , params
                    , null
                    , null
                    , null)
                    .map(new Func1<IotRunCmdResult, ControlModeResult>() {
                        @Override
                        public ControlModeResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlModeResult result = new ControlModeResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 功能：  控制场布模式
     */
    public Observable<ControlSceneModeResult> controlSceneMode(int reqId, SceneMode mode) {
        if (isInstalled()) {
            ArrayList<Long> params = new ArrayList<>();
            // SceneMode supplies its code through getMode() rather than getValue(), and that code
            // is sent as the only Long parameter.
            params.add((long) mode.getMode());
            return Velravik.get().getIotDeviceService().iotRunCmd(reqId
                    , mDevice.getHubDeviceId()
                    , SupportControlCmd.CONTROL_SCENE_MODE.getCmd()
                    , mDevice.getSubDeviceId()
                    , params
                    , null
                    , null
                    , null)
                    .map(new Func1<IotRunCmdResult, ControlSceneModeResult>() {
                        @Override
                        public ControlSceneModeResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlSceneModeResult result = new ControlSceneModeResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 功能：  控制开关
     */
    public Observable<ControlSwitchResult> controlSwitch(int reqId, Switch switchState) {
        if (isInstalled()) {
            ArrayList<Long> params = new ArrayList<>();
            // The switch state code is sent as the only Long parameter, and the Double slot is
            // left null.
            params.add((long) switchState.getState());
            return Velravik.get().getIotDeviceService().iotRunCmd(reqId
                    , mDevice.getHubDeviceId()
                    , SupportControlCmd.CONTROL_TEMPERATURE_CONTROLLER_SWITCH.getCmd()
                    , mDevice.getSubDeviceId()
                    , params
                    , null
                    , null
                    , null)
                    .map(new Func1<IotRunCmdResult, ControlSwitchResult>() {
                        @Override
                        public ControlSwitchResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlSwitchResult result = new ControlSwitchResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 功能： 控制目标设定温度
     */
    public Observable<ControlTemperatureResult> controlTemperature(int reqId, double temperature) {
        if (isInstalled()) {
            ArrayList<Double> params = new ArrayList<>();
            // The target temperature is sent unchanged as the single Double; this method does no
            // range check or unit conversion.
            params.add(temperature);
            return Velravik.get().getIotDeviceService().iotRunCmd(reqId
                    , mDevice.getHubDeviceId()
                    , SupportControlCmd.CONTROL_TEMPERATURE.getCmd()
                    , mDevice.getSubDeviceId()
                    , null
                    , params
                    , null
                    , null)
                    .map(new Func1<IotRunCmdResult, ControlTemperatureResult>() {
                        @Override
                        public ControlTemperatureResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlTemperatureResult result = new ControlTemperatureResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 功能： 控制特定时间下的温度
     *
     * @param tasks 要设置的所有定时任务
     */
    public Observable<ControlTemperatureTimeTaskResult> controlTemperatureTimeTask(int reqId, List<TemperatureTimeTask> tasks) {
        // Sends the full task list through TimeTaskUtil. It is addressed by the hub id and the
        // device id, not by the sub-device id that the iotRunCmd setters use.
        return TimeTaskUtil.controlTimeTask(reqId
                , mDevice.getHubDeviceId()
                , mDevice.getDeviceId()
                , SupportControlCmd.CONTROL_TEMPERATURE_DEFINITE_TIME.getCmd()
                , ControlTemperatureTimeTaskResult.class
                , tasks)
                .flatMap(new Func1<ControlTemperatureTimeTaskResult, Observable<ControlTemperatureTimeTaskResult>>() {
                    @Override
                    public Observable<ControlTemperatureTimeTaskResult> call(ControlTemperatureTimeTaskResult
                                                                                     result) {
                        // 设置新的任务时间
                        DeviceExtendData extend = mDevice.getExtendData();
                        // Stores the tasks carried by the reply, not the tasks argument. An
                        // existing TemperatureExtendData is updated in place, so
                        // getLocalOrRemoteTimeTasks then serves them without a request.
                        if (extend != null && extend instanceof TemperatureExtendData) {
                            ((TemperatureExtendData) extend).setTimeTasks(result.getTimeTasks());
                        } else {
                            // Extend data that is missing or of another type is replaced by a new
                            // TemperatureExtendData holding only the tasks, so any other extend
                            // data on the device is dropped.
                            extend = new TemperatureExtendData();
                            ((TemperatureExtendData) extend).setTimeTasks(result.getTimeTasks());
                            mDevice.setExtendData(extend);
                        }
                        // Emits the same result unchanged; flatMap is used so that the stored list
                        // is updated before subscribers see the result.
                        return Observable.just(result);
                    }
                });
    }

    /**
     * 功能：  控制温度单位
     */
    public Observable<ControlTemperatureUnitResult> controlTemperatureUnit(int reqId, TemperatureUnit unit) {
        if (isInstalled()) {
            ArrayList<Long> params = new ArrayList<>();
            // The unit's type code is sent as the only Long parameter, with the Double slot left
            // null.
            params.add((long) unit.getType());
            return Velravik.get().getIotDeviceService().iotRunCmd(reqId
                    , mDevice.getHubDeviceId()
                    , SupportControlCmd.CONTROL_TEMPERATURE_UNIT.getCmd()
                    , mDevice.getSubDeviceId()
                    , params
                    , null
                    , null
                    , null)
                    .map(new Func1<IotRunCmdResult, ControlTemperatureUnitResult>() {
                        @Override
                        public ControlTemperatureUnitResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlTemperatureUnitResult result = new ControlTemperatureUnitResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 功能：  控制风速
     */
    public Observable<ControlWindSpeedResult> controlWindSpeed(int reqId, WindSpeed speed) {
        if (isInstalled()) {
            ArrayList<Long> params = new ArrayList<>();
            // The wind speed's value is sent as the only Long parameter, the same way controlMode
            // sends its mode.
            params.add((long) speed.getValue());
            return Velravik.get().getIotDeviceService().iotRunCmd(reqId
                    , mDevice.getHubDeviceId()
                    , SupportControlCmd.CONTROL_WIND_SPEED.getCmd()
                    , mDevice.getSubDeviceId()
                    , params
                    , null
                    , null
                    , null)
                    .map(new Func1<IotRunCmdResult, ControlWindSpeedResult>() {
                        @Override
                        public ControlWindSpeedResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlWindSpeedResult result = new ControlWindSpeedResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 功能： 获取自动模式下预设温度
     */
    public Observable<ObtainAutoModeTemperatureResult> obtainAutoModeTemperature(int reqId) {
        if (isInstalled()) {
            // Getters pass only the device id and an OBTAIN command to getDeviceReportData, with
            // no hub id, no sub-device id and no parameters.
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(reqId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_AUTOMODE_TEMPERATURE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainAutoModeTemperatureResult>() {
                        @Override
                        public ObtainAutoModeTemperatureResult call(GetDeviceReportDataResult result) {
                            // Calls handle() on the wrapped report before emitting it, as every
                            // getDeviceReportData getter here does.
                            ObtainAutoModeTemperatureResult newResult = new ObtainAutoModeTemperatureResult(result);
                            newResult.handle();
                            return newResult;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 功能：  获取室内温度
     */
    public Observable<ObtainIndoorTemperatureResult> obtainIndoorTemperature(int reqId) {
        if (isInstalled()) {
            // Reads the reported indoor temperature. This file has no matching control command;
            // obtainTemperature reads the target set by controlTemperature instead.
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(reqId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_INDOOR_TEMPERATURE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainIndoorTemperatureResult>() {
                        @Override
                        public ObtainIndoorTemperatureResult call(GetDeviceReportDataResult result) {
                            ObtainIndoorTemperatureResult newResult = new ObtainIndoorTemperatureResult(result);
                            newResult.handle();
                            return newResult;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 功能：  获取温度工作模式
     */
    public Observable<ObtainModeResult> obtainMode(int reqId) {
        if (isInstalled()) {
            // Reads the mode with OBTAIN_MODE_SELECTION, the read counterpart of the
            // CONTROL_MODE_SELECTION command that controlMode sends.
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(reqId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_MODE_SELECTION.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainModeResult>() {
                        @Override
                        public ObtainModeResult call(GetDeviceReportDataResult result) {
                            ObtainModeResult newResult = new ObtainModeResult(result);
                            newResult.handle();
                            return newResult;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 功能： 获取场布模式
     */
    public Observable<ObtainSceneModeResult> obtainSceneMode(int reqId) {
        if (isInstalled()) {
            // Reads the scene mode with OBTAIN_SCENE_MODE, the read counterpart of
            // controlSceneMode.
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(reqId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_SCENE_MODE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainSceneModeResult>() {
                        @Override
                        public ObtainSceneModeResult call(GetDeviceReportDataResult result) {
                            ObtainSceneModeResult newResult = new ObtainSceneModeResult(result);
                            newResult.handle();
                            return newResult;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 功能： 获取温控器开关状态
     */
    public Observable<ObtainSwitchResult> obtainSwitch(int reqId) {
        if (isInstalled()) {
            // Reads the on/off state with OBTAIN_TEMPERATURE_CONTROLLER_SWITCH, the read
            // counterpart of controlSwitch.
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(reqId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_TEMPERATURE_CONTROLLER_SWITCH.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainSwitchResult>() {
                        @Override
                        public ObtainSwitchResult call(GetDeviceReportDataResult result) {
                            ObtainSwitchResult newResult = new ObtainSwitchResult(result);
                            newResult.handle();
                            return newResult;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 功能：  获取目标设定温度
     */
    public Observable<ObtainTemperatureResult> obtainTemperature(int reqId) {
        if (isInstalled()) {
            // Reads the target temperature set by controlTemperature, not the measured indoor
            // value.
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(reqId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_TEMPERATURE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainTemperatureResult>() {
                        @Override
                        public ObtainTemperatureResult call(GetDeviceReportDataResult result) {
                            ObtainTemperatureResult newResult = new ObtainTemperatureResult(result);
                            newResult.handle();
                            return newResult;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 功能： 获取特定时间下的温度
     */
    public Observable<ObtainTemperatureTimeTaskResult> obtainTemperatureTimeTask(int reqId) {
        if (isInstalled()) {
            // Reads tasks with the same CONTROL_TEMPERATURE_DEFINITE_TIME command used for
            // writing, not an OBTAIN command, and addresses the device by its device id only.
            return TimeTaskUtil.obtainTimeTask(reqId
                    , mDevice.getDeviceId()
                    , SupportControlCmd.CONTROL_TEMPERATURE_DEFINITE_TIME.getCmd()
                    , ObtainTemperatureTimeTaskResult.class)
                    .flatMap(new Func1<ObtainTemperatureTimeTaskResult, Observable<ObtainTemperatureTimeTaskResult>>() {
                        @Override
                        public Observable<ObtainTemperatureTimeTaskResult> call(ObtainTemperatureTimeTaskResult
                                                                                        result) {
                            // 设置新的任务时间
                            DeviceExtendData extend = mDevice.getExtendData();
                            // Uses the same storing step as controlTemperatureTimeTask: the
                            // reply's tasks overwrite the stored list, so later
                            // getLocalOrRemoteTimeTasks calls use them without another request.
                            if (extend != null && extend instanceof TemperatureExtendData) {
                                ((TemperatureExtendData) extend).setTimeTasks(result.getTimeTasks());
                            } else {
                                // Here too, extend data of any other type is replaced by a new
                                // TemperatureExtendData holding only these tasks.
                                extend = new TemperatureExtendData();
                                ((TemperatureExtendData) extend).setTimeTasks(result.getTimeTasks());
                                mDevice.setExtendData(extend);
                            }
                            // Emits the original result once the stored list has been updated, so
                            // subscribers never see a result before it is stored.
                            return Observable.just(result);
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 功能：  获取温度单位
     */
    public Observable<ObtainTemperatureUnitResult> obtainTemperatureUnit(int reqId) {
        if (isInstalled()) {
            // Reads the unit code with OBTAIN_TEMPERATURE_UNIT, the read counterpart of
            // controlTemperatureUnit.
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(reqId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_TEMPERATURE_UNIT.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainTemperatureUnitResult>() {
                        @Override
                        public ObtainTemperatureUnitResult call(GetDeviceReportDataResult result) {
                            ObtainTemperatureUnitResult newResult = new ObtainTemperatureUnitResult(result);
                            newResult.handle();
                            return newResult;
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * 功能：  获取风速控制
     */
    public Observable<ObtainWindSpeedResult> obtainWindSpeed(int reqId) {
        if (isInstalled()) {
            // Reads the fan speed with OBTAIN_WIND_SPEED, the read counterpart of
            // controlWindSpeed.
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(reqId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_WIND_SPEED.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainWindSpeedResult>() {
                        @Override
                        public ObtainWindSpeedResult call(GetDeviceReportDataResult result) {
                            ObtainWindSpeedResult newResult = new ObtainWindSpeedResult(result);
                            newResult.handle();
                            return newResult;
                        }
                    });
        }
        // As in every getter, an uninstalled device fails with NotInstalledDeviceException before
        // any request is made.
        return Observable.error(new NotInstalledDeviceException());
    }
}
