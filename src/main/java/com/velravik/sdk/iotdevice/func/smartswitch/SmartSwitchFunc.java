/*
 * Exposes smart-switch operations as RxJava Observables built on the IoT device service: reading
 * and setting on/off state, and reading and writing timed tasks. Each reply is wrapped in a result
 * object, and its decoded values are copied into the device's SwitchExtendData, which later calls
 * read as a local cache. The switch count comes from the device's product-config JSON; it trims
 * the status lists and must parse before any status result is produced. Adding a task is a
 * read-modify-write: the current list comes from the cache or the device, the new task is
 * appended, and the whole list is sent back.
 */
package com.velravik.sdk.iotdevice.func.smartswitch;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.util.DeviceSdkNullPointerException;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.TimeTaskUtil;
import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.iotdevice.func.smartswitch.entity.SwitchProductConfig;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSocketPowerResult;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSmartSocketTimeTaskResult;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ObtainSocketOnOffStatusResult;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ObtainSmartSocketTimeTaskResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.SwitchExtendData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class SmartSwitchFunc extends BaseFunc {

    public static final int BYTE_DATA_LENGTH = 5;

    public SmartSwitchFunc() {
        super(ProductType.SMART_SWITCH);
    }

    /**
     * Fetches the switch-state report for this device, then decodes it and copies the main and
     * per-switch statuses into the device's extend data.
     */
    private Observable<ObtainSocketOnOffStatusResult> _obtainSwitchOnOff(final int requestId) {
        return Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_SWITCH_STATE.getCmd())
                .flatMap(new Func1<GetDeviceReportDataResult, Observable<ObtainSocketOnOffStatusResult>>() {
                    @Override
                    public Observable<ObtainSocketOnOffStatusResult> call(GetDeviceReportDataResult reportCmdResult) {
                        // The config is parsed again when the reply arrives. If it no longer
                        // parses, the stream fails with DeviceSdkNullPointerException instead of
                        // emitting a result.
                        final SwitchProductConfig pc = parseProductConfig(mDevice.getProductConfig());

                        if (pc == null) {
                            return Observable.error(new DeviceSdkNullPointerException("product config not parsed"));
                        }

                        ObtainSocketOnOffStatusResult result = new ObtainSocketOnOffStatusResult(reportCmdResult);
                        result.handle();

                        SwitchExtendData extendData;
                        // An existing SwitchExtendData is reused, so its cached time tasks
                        // survive. Extend data of any other type is replaced by a fresh instance.
                        if (mDevice.getExtendData() != null && mDevice.getExtendData() instanceof SwitchExtendData) {
                            extendData = (SwitchExtendData) mDevice.getExtendData();
                        } else {
                            extendData = new SwitchExtendData();
                        }

                        if (pc != null) {
                            // With switch_number 2 and one long of data, the 31 decoded item
                            // statuses are cut to their first two entries.
                            result.setSubItemsCount(pc.switch_number);
                        } else {
                            result.setSubItemsCount(0);
                        }

                        extendData.setChiefPowerStatus(result.getMainPowerStatus());
                        extendData.setItemsPowerStatuses(result.getSubItemsStatus());
                        mDevice.setExtendData(extendData);

                        return Observable.just(result);
                    }
                });
    }


    /**
     * 获取设备的产品配置，例如开关数量
     */
    private Observable<GetDeviceCmdResult> getProductConfig() {
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(mDevice.getDeviceId());
        return Velravik.get().getIotDeviceService().getDeviceCmd(6688, deviceIds);
    }


    /**
     * Expects JSON whose key, named by the smart-switch product type, maps to an object with an
     * integer switch_number; for example {type: {"switch_number": 3}} gives 3. Empty input, a
     * missing key or a JSON error all return null.
     */
    public static SwitchProductConfig parseProductConfig(String productConfig) {
        if (TextUtils.isEmpty(productConfig)) return null;
        try {
            JSONObject object = new JSONObject(productConfig);
            // opt returns null rather than throwing when the key is absent, and the next line
            // turns that into a null result.
            object = (JSONObject) object.opt(ProductType.SMART_SWITCH.getType());
            if (object == null) return null;
            SwitchProductConfig result = new SwitchProductConfig();
            // getInt throws JSONException when switch_number is missing or cannot be read as an
            // int. The exception is caught and the method returns null.
            result.switch_number = object.getInt("switch_number");
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Appends one task to the current list and sends the full list to the device in a single
     * control command. The task list decoded from the device's reply becomes the new cached list.
     */
    public Observable<ControlSmartSocketTimeTaskResult> addTimeTask(final int requestId, final SmartSocketTimeTask task) {
        return getTimeTasksLocalOrRemote().flatMap(new Func1<List<SmartSocketTimeTask>, Observable<ControlSmartSocketTimeTaskResult>>() {
            @Override
            public Observable<ControlSmartSocketTimeTaskResult> call(List<SmartSocketTimeTask> tasks) {
                // A null list, for example from a reply that did not parse, is treated as empty.
                if (tasks == null) tasks = new ArrayList<>();
                // A copy is extended so the cached list is left untouched until the device has
                // accepted it.
                else tasks = new ArrayList<>(tasks);

                tasks.add(task);

                return controlSmartSwitchTimeTask(requestId, tasks);
            }
        });
    }

    /**
     * Sends the given list through TimeTaskUtil with the hub and device ids, then stores the task
     * list decoded from the reply on the cached device.
     */
    public Observable<ControlSmartSocketTimeTaskResult> controlSmartSwitchTimeTask(int requestId, final List<SmartSocketTimeTask> taskList) {
        return TimeTaskUtil.controlTimeTask(requestId, mDevice.getHubDeviceId(), mDevice.getDeviceId(), SupportControlCmd.CONTROL_SMARTSWITCH_DEFINITE_TIME.getCmd(), ControlSmartSocketTimeTaskResult.class, taskList)
                .flatMap(new Func1<ControlSmartSocketTimeTaskResult, Observable<ControlSmartSocketTimeTaskResult>>() {
                    @Override
                    public Observable<ControlSmartSocketTimeTaskResult> call(ControlSmartSocketTimeTaskResult result) {
                        // The update goes to the Device held by DeviceCache for this id. If the
                        // cache has no such device, the result is still emitted but nothing is
                        // stored.
                        Device device = DeviceCache.getInstance().getDevice(mDevice.getDeviceId());
                        if (device != null) {
                            DeviceExtendData extendData = device.getExtendData();
                            SwitchExtendData switchExtendData;
                            if (extendData == null || !(extendData instanceof SwitchExtendData)) {
                                switchExtendData = new SwitchExtendData();
                            } else switchExtendData = (SwitchExtendData) extendData;
                            // The list stored here is the one parsed from the reply, not taskList
                            // as sent. It is null if the reply bytes did not divide into 5-byte
                            // records.
                            switchExtendData.setTimeTasks(result.getTaskList());

                            device.setExtendData(switchExtendData);
                        }
                        return Observable.just(result);
                    }
                });
    }
    /**
     * Sends a switch-state command for one sub switch, then decodes the returned states the same
     * way _obtainSwitchOnOff does. For a device that is not installed, it returns an error
     * Observable without sending any request.
     */
    public Observable<ControlSocketPowerResult> controlSwitchPower(int requestId, int subId, PowerStatus status) {
        if (isInstalled()) {
            final ArrayList<Long> longArgs = new ArrayList<>();
            // Argument order is fixed: the status value comes first, then subId.
            longArgs.add((long) status.intValue());
            longArgs.add((long) subId);
            return Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_SWITCH_STATE.getCmd(), mDevice.getSubDeviceId(), longArgs, null, null, null)
                    .flatMap(new Func1<IotRunCmdResult, Observable<ControlSocketPowerResult>>() {
                            @Override
                            public Observable<ControlSocketPowerResult> call(IotRunCmdResult iotRunCmdResult) {
                            // As with status reads, if the product config cannot be parsed, the
                            // stream fails even though the command has already been sent.
                            final SwitchProductConfig pc = parseProductConfig(mDevice.getProductConfig());

                            if (pc == null) {
                                return Observable.error(new DeviceSdkNullPointerException("product config not parsed"));
                            }

                            ControlSocketPowerResult result = new ControlSocketPowerResult(iotRunCmdResult);
                            result.handle();

                            DeviceExtendData deviceExtendData = mDevice.getExtendData();
                            SwitchExtendData extendData;
                            if (deviceExtendData != null && deviceExtendData instanceof SwitchExtendData) {
                                extendData = (SwitchExtendData) deviceExtendData;
                            } else {
                                extendData = new SwitchExtendData();
                            }

                            if (pc != null) {
                                result.setSubItemsCount(pc.switch_number);
                            } else {
                                result.setSubItemsCount(0);
                            }

                            extendData.setChiefPowerStatus(result.getMainPowerStatus());
                            extendData.setItemsPowerStatuses(result.getSubItemsStatus());

                            mDevice.setExtendData(extendData);
                            return Observable.just(result);
                        }
                    });
        }
        return Observable.error(new NotInstalledDeviceException("switch"));
    }

    /**
     * Returns the cached task list without contacting the device whenever the extend data holds a
     * non-null list, even an empty one.
     */
    public Observable<List<SmartSocketTimeTask>> getTimeTasksLocalOrRemote() {
        DeviceExtendData deviceExtendData = mDevice.getExtendData();
        if (deviceExtendData != null && deviceExtendData instanceof SwitchExtendData) {
            SwitchExtendData switchExtendData = (SwitchExtendData) deviceExtendData;

            List<SmartSocketTimeTask> timeTasks = switchExtendData.getTimeTasks();
            if (timeTasks != null) {
                return Observable.just(timeTasks);
            }
        }

        // On a cache miss, the fetch also caches the list through obtainSmartSwitchTimeTask, so
        // the next call is served locally.
        return obtainSmartSwitchTimeTask(123).flatMap(new Func1<ObtainSmartSocketTimeTaskResult, Observable<List<SmartSocketTimeTask>>>() {
            @Override
            public Observable<List<SmartSocketTimeTask>> call(ObtainSmartSocketTimeTaskResult result) {
                // This may emit null when the report did not decode into tasks.
                return Observable.just(result.getTaskList());
            }
        });
    }

    /**
     * Reads the task report for this device and caches its decoded list on mDevice, replacing any
     * earlier list.
     */
    public Observable<ObtainSmartSocketTimeTaskResult> obtainSmartSwitchTimeTask(int requestId) {
        return TimeTaskUtil.obtainTimeTask(requestId, mDevice.getDeviceId(), SupportControlCmd.CONTROL_SMARTSWITCH_DEFINITE_TIME.getCmd(), ObtainSmartSocketTimeTaskResult.class)
                .flatMap(new Func1<ObtainSmartSocketTimeTaskResult, Observable<ObtainSmartSocketTimeTaskResult>>() {
                    @Override
                    public Observable<ObtainSmartSocketTimeTaskResult> call(ObtainSmartSocketTimeTaskResult result) {
                        SwitchExtendData data;
                        if (mDevice.getExtendData() != null && mDevice.getExtendData() instanceof SwitchExtendData) {
                            data = (SwitchExtendData) mDevice.getExtendData();
                        } else {
                            data = new SwitchExtendData();
                        }

                        data.setTimeTasks(result.getTaskList());
                        mDevice.setExtendData(data);

                        return Observable.just(result);
                    }
                });
    }

    /**
     * Reads on/off status only for an installed device. If the product config does not parse yet,
     * it first requests the device's command data and then starts over.
     */
    public Observable<ObtainSocketOnOffStatusResult> obtainSwitchOnOffStatus(final int requestId) {
        if (isInstalled()) {
            SwitchProductConfig pc = parseProductConfig(mDevice.getProductConfig());
            if (pc == null) {
                // The fetched result itself is ignored. The retry re-parses
                // mDevice.getProductConfig(), so it reaches _obtainSwitchOnOff only once that
                // string parses; otherwise it fetches again.
                return getProductConfig().flatMap(new Func1<GetDeviceCmdResult, Observable<ObtainSocketOnOffStatusResult>>() {
                    @Override
                    public Observable<ObtainSocketOnOffStatusResult> call(GetDeviceCmdResult getProductConfigResult) {
                        return obtainSwitchOnOffStatus(requestId);
                    }
                });
            } else {
                return _obtainSwitchOnOff(requestId);
            }
        }
        return Observable.error(new NotInstalledDeviceException("switch"));
    }
}
