/*
 * Converts a system message list response into SDK message objects. createBy, called from the
 * constructor, runs each entry through getSdkSysMsg. getSdkSysMsg chooses a subclass from
 * msg_type, copies the common id, time, read flag and status, and passes the raw msg_body to one
 * of three static helpers. Each helper reads the body element as a string, parses it with the
 * shared Json utility into a type-specific class and copies its fields across.
 * GetSysMsgAbstractResultV5 also calls these helpers.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.utils.Json;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;

public class GetSysMsgListResultV5 extends PlatformApiResult<GetSysMsgListResponseV5> {

    private List<SdkBaseSysMsg> systemMsgs;

    public GetSysMsgListResultV5(GetSysMsgListResponseV5 response) {
        super(response);
        createBy(response);
    }

    public List<SdkBaseSysMsg> messages() {
        return systemMsgs;
    }

    @Override
    public void createBy(GetSysMsgListResponseV5 response) {
        List<GetSysMsgListResponseV5.Body> body = response.body;
        // A null body leaves the list null, so callers of messages() must check for null rather
        // than for an empty list.
        if (body == null) {
            return;
        }
        systemMsgs = new ArrayList<>();
        for (GetSysMsgListResponseV5.Body msg : body) {
            SdkBaseSysMsg sdkSysMsg = getSdkSysMsg(msg);
            // Entries that are null or have an unmapped type are dropped, so the result can be
            // shorter than the response; for example, types 1, 7 and 8 give two messages.
            if (null == sdkSysMsg) continue;
            systemMsgs.add(sdkSysMsg);
        }
    }

    public static SdkBaseSysMsg getSdkSysMsg(GetSysMsgListResponseV5.Body msg) {
        // Returns null for a null entry and, below, for any msg_type outside 1 to 5 and 8.
        if (msg == null) {
            return null;
        }
        int msgType = msg.msg_type;
        SdkBaseSysMsg sdkBaseSysMsg = null;
        if (msgType == 1) {
            SdkShareSysMsg sdkShareSysMsg = new SdkShareSysMsg();
            sdkBaseSysMsg = sdkShareSysMsg;
            sdkShareSysMsg.msgType = SdkSysMsgType.type(msgType);
            sdkShareSysMsg.msgId = msg.msg_id;
            sdkShareSysMsg.createTime = msg.create_time;
            // Counts as read only when is_read equals 1; 0 or any other value means unread.
            sdkShareSysMsg.hasRead = msg.is_read == 1;
            // The status lookup returns null for codes outside 0 to 3.
            sdkShareSysMsg.status = SdkSysMsgHandleStatus.status(msg.status);
            addShareMsgBody(sdkShareSysMsg, msg.msg_body);
        } else if (msgType == 2
                || msgType == 3
                || msgType == 4
                || msgType == 5) {
            // Types 2, 3, 4 and 5 share one pay message class; the specific type is kept in
            // msgType.
            SdkPaySysMsg sdkPaySysMsg = new SdkPaySysMsg();
            sdkBaseSysMsg = sdkPaySysMsg;
            sdkPaySysMsg.msgType = SdkSysMsgType.type(msgType);
            sdkPaySysMsg.msgId = msg.msg_id;
            sdkPaySysMsg.createTime = msg.create_time;
            sdkPaySysMsg.hasRead = msg.is_read == 1;
            sdkPaySysMsg.status = SdkSysMsgHandleStatus.status(msg.status);
            addPayMsgBody(sdkPaySysMsg, msg.msg_body);
        } else if (msgType == 8) {
            SdkCloudExpireSysMsg sdkCloudExpireSysMsg = new SdkCloudExpireSysMsg();
            sdkBaseSysMsg = sdkCloudExpireSysMsg;
            sdkCloudExpireSysMsg.msgType = SdkSysMsgType.type(msgType);
            sdkCloudExpireSysMsg.msgId = msg.msg_id;
            sdkCloudExpireSysMsg.createTime = msg.create_time;
            sdkCloudExpireSysMsg.hasRead = msg.is_read == 1;
            sdkCloudExpireSysMsg.status = SdkSysMsgHandleStatus.status(msg.status);
            addCloudExpireMsgBody(sdkCloudExpireSysMsg, msg.msg_body);
        }

        return sdkBaseSysMsg;
    }

    /**
     * msgBody must not be null, because its getAsString() call comes before any check; a body that parses to
     * null leaves the message fields unset.
     */
    public static void addShareMsgBody(SdkShareSysMsg sharedMsg, JsonElement msgBody) {
        GetSysMsgListResponseV5.ShareMsgBody shareMsgBody = Json.get().toObject(msgBody.getAsString(), GetSysMsgListResponseV5.ShareMsgBody.class);
        if (shareMsgBody == null) {
            return;
        }
        sharedMsg.deviceId = shareMsgBody.device_id;
        sharedMsg.deviceName = shareMsgBody.device_name;
        sharedMsg.senderId = shareMsgBody.sender_id;
        sharedMsg.senderName = shareMsgBody.sender_name;
        sharedMsg.receiverName = shareMsgBody.receiver_name;
        sharedMsg.shareType = ShareActionType.type(shareMsgBody.action);
    }

    /**
     * Has the same preconditions as addShareMsgBody: a null msgBody fails on getAsString, and a
     * null parse returns without touching payMsg.
     */
    public static void addPayMsgBody(SdkPaySysMsg payMsg, JsonElement msgBody) {
        GetSysMsgListResponseV5.PayMsgBody payMsgBody = Json.get().toObject(msgBody.getAsString(), GetSysMsgListResponseV5.PayMsgBody.class);
        if (payMsgBody == null) {
            return;
        }
        payMsg.serviceName = payMsgBody.plan_name;
        payMsg.deviceName = payMsgBody.device_name;
        payMsg.trailTimeSize = payMsgBody.trial_duration;
        payMsg.trailTimeUnit = payMsgBody.trial_duration_unit;
        payMsg.payDay = payMsgBody.pay_day;
        payMsg.cardNumber = payMsgBody.card_number;
        payMsg.money = payMsgBody.money;
        payMsg.payMethod = payMsgBody.pay_method;
    }

    public static void addCloudExpireMsgBody(SdkCloudExpireSysMsg msg, JsonElement msgBody) {
        // Cloud-expiry bodies are parsed into the CloudExpireMsgBody class of the
        // response.v5.message package, not a class from this file, and only three of its fields
        // are copied.
        com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5.CloudExpireMsgBody cloudExpireMsgBody = Json.get().toObject(msgBody.getAsString(), com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5.CloudExpireMsgBody.class);
        if (cloudExpireMsgBody == null) {
            return;
        }
        msg.trial_duration = cloudExpireMsgBody.trial_duration;
        msg.plan_name = cloudExpireMsgBody.plan_name;
        msg.device_name = cloudExpireMsgBody.device_name;
    }
}
