/*
 * Loads a device's alarm history and hands it to a view as a sorted list of WarningMessage
 * objects. The entry point is checkCloudInfo. For a video device it zips the device's cloud info
 * with the free-service state and sets hasOpenedCloud from the cloud state, then calls
 * loadWarningMessage. For other devices, or when the zip fails, it clears the flag and loads
 * anyway. loadWarningMessage fetches type-71 push messages, drops VISITOR entries and builds each
 * entry with buildWarningMessage, which stamps the current flag and a localized title from
 * getWarnMsgDesc. It then sorts the list and passes it to the view. The view is held weakly, so
 * results that arrive after it is gone are dropped.
 */
package com.velravik.video.message.presenter;

import android.content.Context;
import android.content.res.Resources;

import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.cloud.v5.GetFreeServiceStateResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.cloud.CloudHelper;
import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.constant.AchieveType;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.message.model.WarningMessageManager;
import com.velravik.video.message.view.DeviceMsgView;
import com.mycam.cam.R;
import com.veldavio.microshare.MicroShareApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class DeviceMsgPresenterImpl implements DeviceMsgPresenter{

    /**
     * Used only for the message-list request.
     */
    private WarningMessageManager dataManager;

    /**
     * Held weakly so a pending request does not keep the view alive; each callback checks get()
     * for null before calling it.
     */
    private WeakReference<DeviceMsgView> viewInterface;
    private Context context;
    /**
     * Written by the checkCloudInfo callbacks and read by buildWarningMessage. checkCloudInfo
     * loads only after setting it. A direct call to loadWarningMessage uses whatever the last
     * check left, which is false before any check.
     */
    private boolean hasOpenedCloud;

    public DeviceMsgPresenterImpl(DeviceMsgView viewInterface, Context context) {
        this.viewInterface = new WeakReference<>(viewInterface);
        dataManager = WarningMessageManager.getInstance();
        this.context = context;
    }


    /**
     * Copies id, creation time and device id from the push message; setId and setUtcTime are
     * inherited from AbstractMessage. The flag is read when the list is mapped, so every entry in
     * one load gets the same value.
     */
    private WarningMessage buildWarningMessage(PushMsg msg) {
        WarningMessage warningMessage = new WarningMessage();
        warningMessage.setPushMsg(msg);
        warningMessage.setId(msg.getPushId());
        warningMessage.setUtcTime(msg.getCreateTime());
        warningMessage.setDeviceId(msg.getDeviceId());
        warningMessage.setMsgTitle(getWarnMsgDesc(msg));
        warningMessage.setCloudOpened(hasOpenedCloud);
        return warningMessage;
    }

    /**
     * 返回报警消息的简短的描述信息
     *
     * @param msg 推送消息
     * @return 报警描述
     */
    public static String getWarnMsgDesc(PushMsg msg) {
        // Uses the application's resources, so this static method works without a presenter or
        // context. Exactly one label is appended, except for an answered doorbell. A null type or
        // any unlisted type falls back to the other-alarm string.
        MicroShareApplication app = MicroShareApplication.get();
        Resources res = app.getResources();
        StringBuilder sb = new StringBuilder();

        if (msg.getMsgType() != null) {
            // Covers more types than WarningMessageType does, such as PASSWD_INCORRECT, SOS,
            // WATERLOGGING, DEV_ONLINE and SYSTEM, so these get their own titles here.
            switch (msg.getMsgType()) {
                case MOTION:// 移动物体告警
                    sb.append(res.getString(R.string.warn_message_motion));
                    break;
                case SOUND:// 声音报警
                    sb.append(res.getString(R.string.warn_message_sound));
                    break;
                case INFRARED:// 红外报警
                    sb.append(res.getString(R.string.warn_message_infrared));
                    break;
                case OTHER:// 其他报警
                    sb.append(res.getString(R.string.warn_message_other));
                    break;
                case HUMAM_INDUCTION:// 人体感应报警
                    sb.append(res.getString(R.string.warn_message_human_induction));
                    break;
                case SMOKE_DETECTOR:// 烟雾报警
                    sb.append(res.getString(R.string.warn_message_smoke));
                    break;
                case DOOR_MAGNETIC_OPEN:// 门磁打开报警
                    sb.append(res.getString(R.string.warn_message_menci_open));
                    break;
                case DOOR_MAGNETIC_CLOSE:// 门磁关闭报警
                    sb.append(res.getString(R.string.warn_message_menci_close));
                    break;
                case GLASS_BROKEN:// 玻璃破碎报警
                    sb.append(res.getString(R.string.warn_message_glass_broken));
                    break;
                case DOOR_BELL_PUSH:// 门铃按下
                    // For an answered call, the title is prefixed with the reporter's name and a
                    // space. A name of Name gives "Name " followed by the answered text, and a
                    // null name is appended as the text "null".
                    if (msg.getDoorBellAction() == DoorbellAction.UNLOCK) {
                        sb.append(msg.getReporterAccLikeName())
                                .append(" ")
                                .append(res.getString(R.string.warn_message_answered));
                    } else {
                        sb.append(res.getString(R.string.warn_message_missed_call));
                    }
                    break;
                case LOW_BATTERY:// 电量低报警
                    sb.append(res.getString(R.string.warn_message_low_battery));
                    break;
                case PASSWD_INCORRECT:
                    sb.append(res.getString(R.string.warn_message_wrong_password));
                    break;
                case SOS:
                    sb.append(res.getString(R.string.warn_message_sos));
                    break;
                case WATERLOGGING:
                    sb.append(res.getString(R.string.warn_message_water_stains));
                    break;
                case DEV_OFFLINE:
                    sb.append(res.getString(R.string.warn_message_offline));
                    break;
                case DEV_ONLINE:
                    sb.append(res.getString(R.string.warn_message_online));
                    break;
                case BATTERY_POWERED:
                    sb.append(res.getString(R.string.warn_message_battery_powered));
                    break;
                case SENSOR_DETECT:
                    sb.append(res.getString(R.string.warn_message_sensor));
                    break;
                case VLOST:
                    sb.append(res.getString(R.string.warn_message_video_lost));
                    break;
                case VMASK:
                    sb.append(res.getString(R.string.warn_message_video_block));
                    break;
                case DISKFULL:
                    sb.append(res.getString(R.string.warn_message_disk_full));
                    break;
                case DISKERR:
                    sb.append(res.getString(R.string.warn_message_disk_error));
                    break;
                case DISK_NO_FORMAT:
                    sb.append(res.getString(R.string.warn_message_disk_not_formatted));
                    break;
                case GARAGE_DOOR_TOGGLE:
                    sb.append(res.getString(R.string.warn_message_garage_state_change));
                    break;
                case GARAGE_DOOR_OPEN:
                    sb.append(res.getString(R.string.warn_message_garage_open));
                    break;
                case GARAGE_DOOR_CLOSE:
                    sb.append(res.getString(R.string.warn_message_garage_close));
                    break;
                case SYSTEM:
                    sb.append(res.getString(R.string.warn_message_device_sys_msg));
                    break;
                case SENSOR_BELL_PUSH: {
                    sb.append(res.getString(R.string.warn_message_sensorbell_press));
                    break;
                }
                default:
                    sb.append(res.getString(R.string.warn_message_other));
            }
        } else {
            sb.append(res.getString(R.string.warn_message_other));
        }

        return sb.toString();
    }

    @Override
    public void checkCloudInfo(String device_id) {
        // The cached device decides between the cloud-check path and a plain load.
        final Device device = DeviceCache.getInstance().getDevice(device_id);
        if (DeviceHelper.isVideoDevice(device)) {
            // zip waits for both sources and pairs their first results. If either source fails,
            // the error callback runs instead and the success callback never sees a partial
            // result.
            Observable.zip(CloudHelper.getCloudInfoByDevice(device, AchieveType.SERVER_ONLY),
                    CloudService.getInstance().getFreeServiceState(333),
                    new Func2<DeviceCloudInfo, GetFreeServiceStateResult, WrapDeviceCloudInfo>() {
                        @Override
                        public WrapDeviceCloudInfo call(DeviceCloudInfo deviceCloudInfo, GetFreeServiceStateResult freeResult) {
                            // A free-service state of 0 becomes freeCloudServiceAvailable true,
                            // and any other value false.
                            return new WrapDeviceCloudInfo(deviceCloudInfo, freeResult.getState() == 0);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<WrapDeviceCloudInfo>() {
                        @Override
                        public void call(WrapDeviceCloudInfo wrapDeviceCloudInfo) {
                            // The cloud counts as opened only for OPENED_NORMAL or NEAR_EXPIRE.
                            // Any other state, including null, gives false.
                            hasOpenedCloud = Arrays.asList(CloudDetailState.OPENED_NORMAL, CloudDetailState.NEAR_EXPIRE).contains(wrapDeviceCloudInfo.deviceCloudInfo.getCloudState());
                            // Loads 30 messages with utcTime set to now plus 10 * 60 * 1000 =
                            // 600,000 ms. A call at T ms therefore passes T + 600000.
                            loadWarningMessage(device_id, System.currentTimeMillis() + 10 * 60 * 1000, 30);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed cloud check still loads the list, just with every entry
                            // marked as not cloud-opened.
                            hasOpenedCloud = false;
                            loadWarningMessage(device_id, System.currentTimeMillis() + 10 * 60 * 1000, 30);
                        }
                    });
        } else {
            // Non-video devices skip the cloud check entirely and load with the flag cleared.
            hasOpenedCloud = false;
            loadWarningMessage(device_id, System.currentTimeMillis() + 10 * 60 * 1000, 30);
        }
    }

    @Override
    public void loadWarningMessage(String deviceId, long utcTime, int count) {

        // Passes 71 as the message type. Errors from the request reach the onHandleFailed callback
        // below.
        dataManager.getMessageListFromApi(71, deviceId, utcTime, count)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<GetPushMsgListResult, List<WarningMessage>>() {
                    @Override
                    public List<WarningMessage> call(GetPushMsgListResult getPushMsgListResult) {
                        List<WarningMessage> warningMessages = new ArrayList<>();
                        // A null result or a null message list yields an empty list, which is
                        // still delivered to the view.
                        if (getPushMsgListResult != null && getPushMsgListResult.getMsgs() != null) {
                            for (PushMsg msg : getPushMsgListResult.getMsgs()) {
                                //过滤掉 VISITOR 类型的告警
                                if (msg.getMsgType() == PushMsgType.VISITOR) {
                                    continue;
                                }
                                warningMessages.add(buildWarningMessage(msg));
                            }
                        }
                        // Uses WarningMessage's natural ordering, which AbstractMessage must
                        // supply through Comparable for this call to compile.
                        Collections.sort(warningMessages);
                        return warningMessages;
                    }
                })
                .subscribe(new Action1<List<WarningMessage>>() {
                    @Override
                    public void call(List<WarningMessage> warningMessages) {
                        // If the view has been collected, the list is silently discarded.
                        if (viewInterface.get() != null) {
                            viewInterface.get().onLoadWarningMessage(warningMessages);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (viewInterface.get() != null) {
                            // Forwards only the throwable's message, which may be null.
                            viewInterface.get().onHandleFailed(throwable.getMessage());
                        }
                    }
                });
    }
    /**
     * Carries the two zipped results, the device cloud info and the free-service flag, as one
     * value to the subscriber.
     */
    public static class WrapDeviceCloudInfo {
        public DeviceCloudInfo deviceCloudInfo;

        public boolean freeCloudServiceAvailable;

        public WrapDeviceCloudInfo(DeviceCloudInfo deviceCloudInfo, boolean freeCloudServiceAvailable) {
            this.deviceCloudInfo = deviceCloudInfo;
            this.freeCloudServiceAvailable = freeCloudServiceAvailable;
        }
    }



}
