/*
 * Reactive (RxJava) operations for a smart-socket device held in mDevice: switching a single jack,
 * reading all on/off statuses, and reading or replacing the list of timer tasks. The power and
 * status calls send a command or read reported data through the IoT device service. They then
 * parse the device's product-config JSON for jack and USB counts and name prefixes, and write
 * those, together with the power statuses, into mDevice's SocketExtendData. Timer tasks are read
 * from that same SocketExtendData when it holds a list; otherwise they are fetched, and each
 * fetched or sent list is cached again. The power and status calls first check isInstalled() and
 * emit NotInstalledDeviceException without contacting the service when it is false.
 */
package com.velravik.sdk.iotdevice.func.smartsocket;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.util.DeviceSdkNullPointerException;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.TimeTaskUtil;
import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.iotdevice.func.smartsocket.entity.SocketProductConfig;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSmartSocketTimeTaskResult;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSocketPowerResult;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ObtainSmartSocketTimeTaskResult;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ObtainSocketOnOffStatusResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.SocketExtendData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class SmartSocketFunc extends BaseFunc {
    public static final int BYTE_DATA_LENGTH = 5;

    public SmartSocketFunc() {
        super(ProductType.SMART_SOCKET);
    }

    /**
     * Appends the task to the cached or fetched list and sends the whole list back, so the device
     * receives every task rather than just the new one. The command is sent with serialNum.
     */
    public Observable<ControlSmartSocketTimeTaskResult> addTimeTask(final int serialNum, final SmartSocketTimeTask task) {
        // The current list comes straight from the cache when one is stored; otherwise a fetch
        // with its own fixed serial number must complete before the new list is sent.
        return getTimeTasksLocalOrRemote()
                .flatMap(new Func1<List<SmartSocketTimeTask>, Observable<ControlSmartSocketTimeTaskResult>>() {
                    @Override
                    public Observable<ControlSmartSocketTimeTaskResult> call(List<SmartSocketTimeTask> smartSocketTimeTasks) {
                        // A null list, cached or fetched, is treated as empty, so adding to a
                        // device with no tasks sends a list of exactly one.
                        if (smartSocketTimeTasks == null) {
                            smartSocketTimeTasks = new ArrayList<SmartSocketTimeTask>();
                        }
                        // A copy is extended so the cached list is left untouched until the device
                        // has accepted it.
                        smartSocketTimeTasks = new ArrayList<SmartSocketTimeTask>(smartSocketTimeTasks);
                        smartSocketTimeTasks.add(task);
                        // For example, two existing tasks plus the new one sends three tasks under
                        // the caller's serialNum.
                        return controlSmartSocketTimeTask(serialNum, smartSocketTimeTasks);
                    }
                });
    }

    /**
     * Sends the full list using the hub id, the device id and the timer command. On success it
     * stores the result's task list on the Device that DeviceCache holds under the same device id,
     * not directly on mDevice.
     */
    public Observable<ControlSmartSocketTimeTaskResult> controlSmartSocketTimeTask(int serialNum,
                                                                                   List<SmartSocketTimeTask> smartSocketTimeTaskTaskList) {
        return TimeTaskUtil.controlTimeTask(serialNum,
                mDevice.getHubDeviceId(),
                mDevice.getDeviceId(),
                SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME.getCmd(),
                ControlSmartSocketTimeTaskResult.class,
                smartSocketTimeTaskTaskList)
                .flatMap(new Func1<ControlSmartSocketTimeTaskResult, Observable<ControlSmartSocketTimeTaskResult>>() {
                    @Override
                    public Observable<ControlSmartSocketTimeTaskResult> call(ControlSmartSocketTimeTaskResult result) {
                        // 存储到本地缓存
                        Device device = DeviceCache.getInstance().getDevice(mDevice.getDeviceId());
                        // If the device is not in DeviceCache, nothing is stored, but the result
                        // is still emitted.
                        if (device != null) {
                            DeviceExtendData extendData = device.getExtendData();
                            SocketExtendData socketExtendData;
                            // Missing or non-socket extend data is replaced by a new
                            // SocketExtendData, so only timer tasks are set on it here.
                            if (extendData != null && extendData instanceof SocketExtendData) {
                                socketExtendData = (SocketExtendData) extendData;
                            } else {
                                socketExtendData = new SocketExtendData();
                            }
                            // What is stored is the task list carried by the result, not the list
                            // that was passed in.
                            socketExtendData.setTimeTasks(result.getTaskList());
                            device.setExtendData(socketExtendData);
                        }
                        return Observable.just(result);
                    }
                });
    }

    /**
     * 控制单个插孔的开关
     *
     * @param serialNum        序列号
     * @param firewallIndex    插孔号
     * @param powerStatus      开关状态
     * @return {@link ControlSocketPowerResult}
     */
    public Observable<ControlSocketPowerResult> controlSocketPower(int serialNum, final int firewallIndex,
                                                                   final PowerStatus powerStatus) {
        if (isInstalled()) {
            // The payload order is fixed: power status first, then jack index; switching jack 2
            // sends [powerStatus.intValue(), 2].
            ArrayList<Long> initData = new ArrayList<Long>();
            initData.add((long) powerStatus.intValue());
            initData.add((long) firewallIndex);
            // The command goes to the hub with the on/off command and the sub-device id; the three
            // trailing arguments are left null.
            return Velravik.get().getIotDeviceService()
                    .iotRunCmd(serialNum, mDevice.getHubDeviceId(),
                            SupportControlCmd.CONTROL_ON_OFF.getCmd(), mDevice.getSubDeviceId(),
                            initData,
                            null,
                            null,
                            null)
                    .flatMap(new Func1<IotRunCmdResult, Observable<ControlSocketPowerResult>>() {
                        @Override
                        public Observable<ControlSocketPowerResult> call(IotRunCmdResult result) {
                            // The config is parsed only after the command has returned, so an
                            // unparsable config yields an error even though the switch command was
                            // already sent.
                            SocketProductConfig productConfig = parseProductConfig(mDevice.getProductConfig());
                            if (productConfig == null) {
                                return Observable.error(new DeviceSdkNullPointerException("product config not parsed"));
                            }
                            ControlSocketPowerResult socketPowerResult = new ControlSocketPowerResult(result);
                            // handle() runs before the sub-item count is set below, so that count
                            // is not yet present while handle() runs.
                            socketPowerResult.handle();
                            DeviceExtendData deviceExtendData = mDevice.getExtendData();
                            SocketExtendData socketExtendData;
                            if (deviceExtendData != null && deviceExtendData instanceof SocketExtendData) {
                                socketExtendData = (SocketExtendData) deviceExtendData;
                            } else {
                                socketExtendData = new SocketExtendData();
                            }
                            if (productConfig != null) {
                                // Sub-items are jacks plus USB ports; a config with 3 jacks and 2
                                // USB ports gives 5.
                                socketPowerResult.setSubItemsCount(productConfig.jackNum + productConfig.usbNum);
                                socketExtendData.setJackCount(productConfig.jackNum);
                                socketExtendData.setUsbCount(productConfig.usbNum);
                                socketExtendData.setJackPrefix(productConfig.jackNamePrefix);
                                socketExtendData.setUsbPrefix(productConfig.usbNamePrefix);
                            }
                            // Main and per-item statuses overwrite the cached ones on mDevice,
                            // replacing any non-socket extend data.
                            socketExtendData.setChiefPowerStatus(socketPowerResult.getMainPowerStatus());
                            socketExtendData.setItemsPowerStatuses(socketPowerResult.getSubItemsStatus());
                            mDevice.setExtendData(socketExtendData);
                            return Observable.just(socketPowerResult);
                        }
                    });
        } else {
            // Emitted immediately; no command is sent to the service.
            return Observable.error(new NotInstalledDeviceException("socket"));
        }
    }

    /**
     * Requests command data for this single device id with the fixed serial number 666.
     */
    private Observable<GetDeviceCmdResult> getProductConfig() {
        ArrayList<String> deviceIds = new ArrayList<>();
        deviceIds.add(mDevice.getDeviceId());
        return Velravik.get().getIotDeviceService()
                .getDeviceCmd(666, deviceIds);
    }

    /**
     * Returns null for an empty string or malformed JSON. The socket section is read under key
     * "60609"; if that key is absent, null is returned.
     */
    public static SocketProductConfig parseProductConfig(String productConfigJson) {
        // TextUtils.isEmpty treats both null and "" as empty, so either returns null.
        if (TextUtils.isEmpty(productConfigJson)) {
            return null;
        } else {
            try {
                JSONObject response = new JSONObject(productConfigJson);
                // opt() yields null rather than throwing when the product-type key is absent.
                JSONObject socket = ((JSONObject) response.opt(ProductType.SMART_SOCKET.getType()));
                if (socket == null) {
                    return null;
                }
                SocketProductConfig result = new SocketProductConfig();
                // getInt and getString throw JSONException when a key is missing, so a section
                // with jack_number but no usb_number ends in the catch and returns null.
                result.jackNum = socket.getInt("jack_number");
                result.usbNum = socket.getInt("usb_number");
                result.jackNamePrefix = socket.getString("jack_name_prefix");
                result.usbNamePrefix = socket.getString("usb_name_prefix");
                return result;
            } catch (JSONException e) {
                // The exception is only printed; control falls through to the null return.
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * A cached list is returned as the same instance, which is why addTimeTask copies it before
     * adding. An empty cached list is returned as is; only a null list or a missing or non-socket
     * extend data triggers a fetch.
     */
    public Observable<List<SmartSocketTimeTask>> getTimeTasksLocalOrRemote() {
        DeviceExtendData extendData = mDevice.getExtendData();
        if (extendData != null && extendData instanceof SocketExtendData) {
            SocketExtendData socketExtendData = (SocketExtendData) extendData;
            List<SmartSocketTimeTask> timeTasks = socketExtendData.getTimeTasks();
            if (timeTasks != null) {
                return Observable.just(timeTasks);
            }
        }
        // The fetch uses the fixed serial number 123 and also refreshes the cache through
        // obtainSmartSocketTimeTask.
        return obtainSmartSocketTimeTask(123)
                .flatMap(new Func1<ObtainSmartSocketTimeTaskResult, Observable<List<SmartSocketTimeTask>>>() {
                    @Override
                    public Observable<List<SmartSocketTimeTask>> call(ObtainSmartSocketTimeTaskResult result) {
                        // The list may be whatever the result holds, including null, which
                        // addTimeTask turns into an empty list.
                        return Observable.just(result.getTaskList());
                    }
                });
    }

    /**
     * Reads the timer list with only the device id and the timer command; unlike
     * controlSmartSocketTimeTask, no hub id is passed.
     */
    public Observable<ObtainSmartSocketTimeTaskResult> obtainSmartSocketTimeTask(int serialNum) {
        return TimeTaskUtil.obtainTimeTask(serialNum,
                mDevice.getDeviceId(),
                SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME.getCmd(),
                ObtainSmartSocketTimeTaskResult.class)
                .flatMap(new Func1<ObtainSmartSocketTimeTaskResult, Observable<ObtainSmartSocketTimeTaskResult>>() {
                    @Override
                    public Observable<ObtainSmartSocketTimeTaskResult> call(ObtainSmartSocketTimeTaskResult
                                                                                    obtainSmartSocketTimeTaskResult) {
                        // 存储到本地缓存
                        SocketExtendData socketExtendData;
                        DeviceExtendData extendData = mDevice.getExtendData();
                        // Non-socket or missing extend data is replaced by a new SocketExtendData
                        // holding only the fetched tasks.
                        if (mDevice.getExtendData() != null && mDevice.getExtendData() instanceof SocketExtendData) {
                            socketExtendData = (SocketExtendData) extendData;
                        } else {
                            socketExtendData = new SocketExtendData();
                        }
                        // The fetched list overwrites the cached one even when it is null, in
                        // which case the next getTimeTasksLocalOrRemote call fetches again.
                        socketExtendData.setTimeTasks(obtainSmartSocketTimeTaskResult.getTaskList());
                        mDevice.setExtendData(socketExtendData);
                        return Observable.just(obtainSmartSocketTimeTaskResult);
                    }
                });
    }

    /**
     * 获取智能插座所有插孔状态,会把结果存入设备的扩展数据
     *
     * @param serialNum 序列号
     * @return {@link ObtainSocketOnOffStatusResult}
     */
    public Observable<ObtainSocketOnOffStatusResult> obtainSocketOnOffStatus(final int serialNum) {
        if (isInstalled()) {
            // The parsed value is used only to decide whether the config must be fetched first;
            // _obtainSocketOnOff parses the config again itself.
            SocketProductConfig parsedConfig = parseProductConfig(mDevice.getProductConfig());
            if (parsedConfig == null) {
                // The GetDeviceCmdResult is not read here; _obtainSocketOnOff re-reads
                // mDevice.getProductConfig() and emits DeviceSdkNullPointerException if it still
                // cannot be parsed.
                return getProductConfig()
                        .flatMap(new Func1<GetDeviceCmdResult, Observable<ObtainSocketOnOffStatusResult>>() {
                            @Override
                            public Observable<ObtainSocketOnOffStatusResult> call(GetDeviceCmdResult cmdResult) {
                                return _obtainSocketOnOff(serialNum);
                            }
                        });
            } else {
                return _obtainSocketOnOff(serialNum);
            }
        } else {
            // Emitted immediately; no request is made when the device is not installed.
            return Observable.error(new NotInstalledDeviceException("socket"));
        }
    }

    /**
     * Reads the on/off data reported for this device, then mirrors controlSocketPower's caching of
     * counts, prefixes and power statuses into mDevice's extend data.
     */
    private Observable<ObtainSocketOnOffStatusResult> _obtainSocketOnOff(int serialNum) {
        return Velravik.get().getIotDeviceService()
                .getDeviceReportData(serialNum, mDevice.getDeviceId(), SupportControlCmd.CONTROL_ON_OFF.getCmd())
                .flatMap(new Func1<GetDeviceReportDataResult, Observable<ObtainSocketOnOffStatusResult>>() {
                    @Override
                    public Observable<ObtainSocketOnOffStatusResult> call(GetDeviceReportDataResult
                                                                                  deviceReportDataResult) {
                        // A config that cannot be parsed ends the stream with an error, and no
                        // result is built or cached.
                        SocketProductConfig productConfig = parseProductConfig(mDevice.getProductConfig());
                        if (productConfig == null) {
                            return Observable.error(new DeviceSdkNullPointerException("product config not parsed"));
                        }
                        ObtainSocketOnOffStatusResult result = new ObtainSocketOnOffStatusResult
                                (deviceReportDataResult);
                        // handle() runs before setSubItemsCount below, the same order as in
                        // controlSocketPower.
                        result.handle();
                        // 存储到本地缓存
                        SocketExtendData socketExtendData;
                        DeviceExtendData extendData = mDevice.getExtendData();
                        if (mDevice.getExtendData() != null && mDevice.getExtendData() instanceof SocketExtendData) {
                            socketExtendData = (SocketExtendData) extendData;
                        } else {
                            socketExtendData = new SocketExtendData();
                        }
                        if (productConfig != null) {
                            // As in controlSocketPower, the count is jacks plus USB ports, for
                            // example 4 + 1 = 5 sub-items.
                            result.setSubItemsCount(productConfig.jackNum + productConfig.usbNum);
                            socketExtendData.setJackCount(productConfig.jackNum);
                            socketExtendData.setUsbCount(productConfig.usbNum);
                            socketExtendData.setJackPrefix(productConfig.jackNamePrefix);
                            socketExtendData.setUsbPrefix(productConfig.usbNamePrefix);
                        }
                        // The main and per-item statuses overwrite the ones cached earlier, so the
                        // extend data always reflects the latest report read.
                        socketExtendData.setChiefPowerStatus(result.getMainPowerStatus());
                        socketExtendData.setItemsPowerStatuses(result.getSubItemsStatus());
                        mDevice.setExtendData(socketExtendData);
                        return Observable.just(result);
                    }
                });
    }
}
