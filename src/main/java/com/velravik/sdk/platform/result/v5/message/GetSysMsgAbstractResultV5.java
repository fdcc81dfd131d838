/*
 * Turns a system message summary response into an unread count and one typed object for the latest
 * system message. createBy chooses the message subclass from msg_type and sets the common fields
 * itself. It then passes the JSON msg_body to the static helpers of GetSysMsgListResultV5 for
 * parsing. The switch follows the same type rules as GetSysMsgListResultV5.getSdkSysMsg.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkCloudExpireSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;

public class GetSysMsgAbstractResultV5 extends PlatformApiResult<GetSysMsgAbstractResponseV5> {

    /**
     * Stays 0 when the body or last_msg is absent, because it is only assigned inside that check.
     */
    private int unreadCount;

    /**
     * Null when there is no last message, or when its msg_type is not 1, 2 to 5, or 8.
     */
    private SdkBaseSysMsg sdkMsg;

    public GetSysMsgAbstractResultV5(GetSysMsgAbstractResponseV5 response) {
        super(response);
        createBy(response);
    }

    /**
     * 获取系统消息摘要，最后一条系统消息
     * @return 系统消息摘要
     */
    public SdkBaseSysMsg sysMsgAbstract() {
        return sdkMsg;
    }

    /**
     * @return 未读信息数量
     **/
    public int unreadCount() {
        return unreadCount;
    }

    @Override
    public void createBy(GetSysMsgAbstractResponseV5 response) {
        // The response must be non-null. unread_count is copied before the type switch, so the
        // count is kept even when the message type is not recognised.
        if (response.body != null && response.body.last_msg != null) {
            GetSysMsgListResponseV5.Body msg = response.body.last_msg;
            unreadCount = response.body.unread_count;
            // Types 2 to 5 share one branch, and each produces an SdkPaySysMsg; for example,
            // msg_type 3 yields a pay message whose msgType is SdkSysMsgType.type(3). Any other
            // type matches no case, and there is no default, so sdkMsg stays null. hasRead is true
            // only when is_read equals exactly 1.
            switch (msg.msg_type) {
                case 1: /** 分享消息 **/
                    SdkShareSysMsg shareSysMsg = new SdkShareSysMsg();
                    shareSysMsg.msgType = SdkSysMsgType.type(msg.msg_type);
                    shareSysMsg.msgId = msg.msg_id;
                    shareSysMsg.createTime = msg.create_time;
                    shareSysMsg.hasRead = msg.is_read == 1;
                    shareSysMsg.status = SdkSysMsgHandleStatus.status(msg.status);
                    GetSysMsgListResultV5.addShareMsgBody(shareSysMsg, msg.msg_body);
                    sdkMsg = shareSysMsg;
                    break;
                case 2: /** 支付相关消息 **/
                case 3:
                case 4:
                case 5:
                    SdkPaySysMsg paySysMsg = new SdkPaySysMsg();
                    paySysMsg.msgType = SdkSysMsgType.type(msg.msg_type);
                    paySysMsg.msgId = msg.msg_id;
                    paySysMsg.createTime = msg.create_time;
                    paySysMsg.hasRead = msg.is_read == 1;
                    paySysMsg.status = SdkSysMsgHandleStatus.status(msg.status);
                    GetSysMsgListResultV5.addPayMsgBody(paySysMsg, msg.msg_body);
                    sdkMsg = paySysMsg;
                    break;
                case 8: /** 云服务过期 **/
                    SdkCloudExpireSysMsg cloudExpireSysMsg = new SdkCloudExpireSysMsg();
                    cloudExpireSysMsg.msgType = SdkSysMsgType.type(msg.msg_type);
                    cloudExpireSysMsg.msgId = msg.msg_id;
                    cloudExpireSysMsg.createTime = msg.create_time;
                    cloudExpireSysMsg.hasRead = msg.is_read == 1;
                    cloudExpireSysMsg.status = SdkSysMsgHandleStatus.status(msg.status);
                    GetSysMsgListResultV5.addCloudExpireMsgBody(cloudExpireSysMsg, msg.msg_body);
                    sdkMsg = cloudExpireSysMsg;
                    break;

            }
        }
    }


}
