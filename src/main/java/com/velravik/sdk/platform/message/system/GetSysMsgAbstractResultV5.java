/*
 * Turns the summary response into the newest system message plus an unread count. The constructor
 * calls createBy. createBy picks a message subclass from the numeric type and copies the shared
 * fields into it. It then hands body parsing to the static helpers of GetSysMsgListResultV5.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;

public class GetSysMsgAbstractResultV5 extends PlatformApiResult<GetSysMsgAbstractResponseV5> {

    private SdkBaseSysMsg sdkMsg;
    private int unreadCount;

    public GetSysMsgAbstractResultV5(
            GetSysMsgAbstractResponseV5 response) {
        super(response);
        createBy(response);
    }

    /**
     * Returns null when createBy found no body, no last message or an unmapped type.
     */
    public SdkBaseSysMsg sysMsgAbstract() {
        return sdkMsg;
    }

    public int unreadCount() {
        return unreadCount;
    }

    @Override
    public void createBy(GetSysMsgAbstractResponseV5 response) {
        GetSysMsgAbstractResponseV5.Body body = response.body;
        // A missing body leaves the message null and the unread count at 0.
        if (body == null) {
            return;
        }
        GetSysMsgListResponseV5.Body msg = body.last_msg;
        // The unread count is set only after this check, so a response with no last message
        // reports 0 unread even if the server sent a number.
        if (msg == null) {
            return;
        }
        this.unreadCount = body.unread_count;
        int msgType = msg.msg_type;
        // Type 1 becomes a share message, types 2 through 5 a pay message and type 8 a
        // cloud-expiry message; any other type leaves the message null.
        if (msgType == 1) {
            SdkShareSysMsg sdkShareSysMsg = new SdkShareSysMsg();
            sdkShareSysMsg.msgType = SdkSysMsgType.type(msgType);
            sdkShareSysMsg.msgId = msg.msg_id;
            sdkShareSysMsg.createTime = msg.create_time;
            // Only an is_read of exactly 1 counts as read.
            sdkShareSysMsg.hasRead = msg.is_read == 1;
            sdkShareSysMsg.status = SdkSysMsgHandleStatus.status(msg.status);
            GetSysMsgListResultV5.addShareMsgBody(sdkShareSysMsg, msg.msg_body);
            sdkMsg = sdkShareSysMsg;
        } else if (msgType == 2
                || msgType == 3
                || msgType == 4
                || msgType == 5) {
            SdkPaySysMsg sdkPaySysMsg = new SdkPaySysMsg();
            sdkPaySysMsg.msgType = SdkSysMsgType.type(msgType);
            sdkPaySysMsg.msgId = msg.msg_id;
            sdkPaySysMsg.createTime = msg.create_time;
            sdkPaySysMsg.hasRead = msg.is_read == 1;
            sdkPaySysMsg.status = SdkSysMsgHandleStatus.status(msg.status);
            GetSysMsgListResultV5.addPayMsgBody(sdkPaySysMsg, msg.msg_body);
            sdkMsg = sdkPaySysMsg;
        } else if (msgType == 8) {
            SdkCloudExpireSysMsg sdkCloudExpireSysMsg = new SdkCloudExpireSysMsg();
            sdkCloudExpireSysMsg.msgType = SdkSysMsgType.type(msgType);
            sdkCloudExpireSysMsg.msgId = msg.msg_id;
            sdkCloudExpireSysMsg.createTime = msg.create_time;
            sdkCloudExpireSysMsg.hasRead = msg.is_read == 1;
            sdkCloudExpireSysMsg.status = SdkSysMsgHandleStatus.status(msg.status);
            GetSysMsgListResultV5.addCloudExpireMsgBody(sdkCloudExpireSysMsg, msg.msg_body);
            sdkMsg = sdkCloudExpireSysMsg;
        }
    }
}
