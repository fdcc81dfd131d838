/*
 * Turns native push callbacks into the SDK's PushMsg entity. onReceive(PushMsgInfo) first filters
 * out some message types, then copies fields from danaMsgBody into a new PushMsg and passes it to
 * the subclass's abstract onReceive(PushMsg). The lifecycle callbacks do nothing and the status
 * check returns its argument unchanged, so a subclass only has to handle delivered messages.
 */
package com.velravik.sdk.push.listener;

import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.jni.DanaPush;

/**
 * Description: 推送消息监听器的简单实现
 */
public abstract class DanaPushListener implements PushListener {

    @Override
    public void onReceive(DanaPush.PushMsgInfo pushMsg) {
        // Messages whose msgType is 2 or 3 return here before any conversion, so the subclass
        // callback never sees them.
        if (pushMsg.msgType == 2 || pushMsg.msgType == 3) {
            return;
        }

        String msgTypeStr = "msgType = " + PushMsgType.getMsgType(pushMsg.danaMsgBody.type) + "; devId = " + pushMsg.danaMsgBody.deviceId;

        PushMsg entity = new PushMsg();
        entity.setPushId(pushMsg.danaMsgBody.pushId);
        entity.setDeviceId(pushMsg.danaMsgBody.deviceId);
        entity.setAttPath(pushMsg.danaMsgBody.attPath);
        entity.setAttType(pushMsg.danaMsgBody.attType);
        // The raw type and alarm level are mapped through the PushMsgType and AlarmLevel lookups
        // rather than copied as raw numbers.
        entity.setAlarmLevel(AlarmLevel.getAlarmLevel(pushMsg.danaMsgBody.alarmLevel));
        entity.setChannel(pushMsg.danaMsgBody.channel);

        entity.setCreateTime(pushMsg.danaMsgBody.occurrenceTime);
        entity.setRecordStartTime(pushMsg.danaMsgBody.startTime);

        entity.setMsgBody(pushMsg.danaMsgBody.body);
        entity.setMsgType(PushMsgType.getMsgType(pushMsg.danaMsgBody.type));

        entity.setAlarmDeviceId(pushMsg.danaMsgBody.alarmRawDeviceId);

        // The qualified call resolves to the abstract PushMsg overload, which hands the filled
        // entity to the subclass.
        DanaPushListener.this.onReceive(entity);
    }

    /**
     * 收到消息
     */
    public abstract void onReceive(PushMsg msg);


    // region 不需要处理的回调
    @Override
    public void onStartFailure() {
        // do nothing
    }

    @Override
    public void onStart() {
        // do nothing
    }

    @Override
    public void onStop() {
        // do nothing
    }
    @Override
    public boolean onCheckStatus(boolean isappalive) {
       // The app-alive flag is reported back exactly as received.
       return isappalive;
    }
    // endregion
}
