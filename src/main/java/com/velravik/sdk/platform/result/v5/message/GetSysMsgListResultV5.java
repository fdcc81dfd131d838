/*
 * Converts a system message list response into typed SdkBaseSysMsg objects and provides static
 * helpers that GetSysMsgAbstractResultV5 also uses. createBy passes each body entry to
 * getSdkSysMsg. That method picks the subclass from msg_type, fills the common fields, and calls
 * the matching add...MsgBody helper to parse the JSON msg_body. Entries that are null or of
 * unknown type are skipped, so the list can be shorter than the response.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkCloudExpireSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;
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

    /**
     * 填充分享消息内容
     **/
    public static void addShareMsgBody(SdkShareSysMsg sdkMsg, JsonElement msgBody) {
        GetSysMsgListResponseV5.ShareMsgBody body = Json.get().toObject(msgBody.getAsString(), GetSysMsgListResponseV5.ShareMsgBody.class);
        if (body != null) {
            sdkMsg.deviceId = body.device_id;
            sdkMsg.deviceName = body.device_name;
            sdkMsg.senderId = body.sender_id;
            sdkMsg.senderName = body.sender_name;
            sdkMsg.receiverName = body.receiver_name;
            sdkMsg.shareType = ShareActionType.type(body.action);
        }

    }

    /**
     * 填充系统支付信息
     */
    public static void addPayMsgBody(SdkPaySysMsg sdkMsg, JsonElement msgBody) {
        GetSysMsgListResponseV5.PayMsgBody body = Json.get().toObject(msgBody.getAsString(), GetSysMsgListResponseV5.PayMsgBody.class);
        if (body != null) {
            sdkMsg.serviceName = body.plan_name;
            sdkMsg.deviceName = body.device_name;
            sdkMsg.trailTimeSize = body.trial_duration;
            sdkMsg.trailTimeUnit = body.trial_duration_unit;
            sdkMsg.payDay = body.pay_day;
            sdkMsg.cardNumber = body.card_number;
            sdkMsg.money = body.money;
            sdkMsg.payMethod = body.pay_method;
        }

    }

    /**
     * 填充云服务过期信息
     */

    public static void addCloudExpireMsgBody(SdkCloudExpireSysMsg sdkMsg, JsonElement msgBody) {
        GetSysMsgListResponseV5.CloudExpireMsgBody body = Json.get().toObject(msgBody.getAsString(), GetSysMsgListResponseV5.CloudExpireMsgBody.class);
        if (body != null) {
            sdkMsg.trial_duration = body.trial_duration;
            sdkMsg.plan_name = body.plan_name;
            sdkMsg.device_name = body.device_name;
        }
    }

    /**
     * Returns null for a null body or for a msg_type outside 1, 2 to 5, and 8. For example,
     * msg_type 4 builds an SdkPaySysMsg with msgType SdkSysMsgType.type(4), while msg_type 6
     * returns null. hasRead is true only when is_read equals exactly 1. Every returned object has
     * its typed body filled by the matching helper.
     */
    public static SdkBaseSysMsg getSdkSysMsg(GetSysMsgListResponseV5.Body body) {
        if (body != null) {
            switch (body.msg_type) {
                case 1: /** 分享消息 **/
                    SdkShareSysMsg shareSysMsg = new SdkShareSysMsg();
                    shareSysMsg.msgType = SdkSysMsgType.type(body.msg_type);
                    shareSysMsg.msgId = body.msg_id;
                    shareSysMsg.createTime = body.create_time;
                    shareSysMsg.hasRead = body.is_read == 1;
                    shareSysMsg.status = SdkSysMsgHandleStatus.status(body.status);
                    addShareMsgBody(shareSysMsg, body.msg_body);
                    return shareSysMsg;
                case 2: /** 支付相关消息 **/
                case 3:
                case 4:
                case 5:
                    SdkPaySysMsg paySysMsg = new SdkPaySysMsg();
                    paySysMsg.msgType = SdkSysMsgType.type(body.msg_type);
                    paySysMsg.msgId = body.msg_id;
                    paySysMsg.createTime = body.create_time;
                    paySysMsg.hasRead = body.is_read == 1;
                    paySysMsg.status = SdkSysMsgHandleStatus.status(body.status);
                    addPayMsgBody(paySysMsg, body.msg_body);
                    return paySysMsg;
                case 8: /** 云服务过期 **/
                    SdkCloudExpireSysMsg cloudExpireSysMsg = new SdkCloudExpireSysMsg();
                    cloudExpireSysMsg.msgType = SdkSysMsgType.type(body.msg_type);
                    cloudExpireSysMsg.msgId = body.msg_id;
                    cloudExpireSysMsg.createTime = body.create_time;
                    cloudExpireSysMsg.hasRead = body.is_read == 1;
                    cloudExpireSysMsg.status = SdkSysMsgHandleStatus.status(body.status);
                    addCloudExpireMsgBody(cloudExpireSysMsg, body.msg_body);
                    return cloudExpireSysMsg;
            }
        }
        return null;
    }

    /**
     * Null when the response body was null; otherwise holds only the entries that getSdkSysMsg
     * could type.
     */
    public List<SdkBaseSysMsg> messages() {
        return systemMsgs;
    }

    @Override
    public void createBy(GetSysMsgListResponseV5 response) {
        if (response.body != null) {
            // A new list is created on each call, so running createBy again replaces earlier
            // messages. The response itself must not be null, since only its body is checked.
            systemMsgs = new ArrayList<>();
            for (GetSysMsgListResponseV5.Body msg : response.body) {
                SdkBaseSysMsg sdkSysMsg = getSdkSysMsg(msg);
                // Skips the entries getSdkSysMsg could not type and keeps the rest in response
                // order.
                if(sdkSysMsg!=null){
                    systemMsgs.add(sdkSysMsg);
                }
            }
        }
    }


}
