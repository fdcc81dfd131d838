/*
 * Reads a device message status from the response body. The raw status code is mapped to a
 * MsgStatus through MsgStatus.getMsgStatus, and the body's status_info list is exposed as it is.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgStatusResponse;

import java.util.List;

public class GetDevMsgStatusResult extends PlatformApiResult<GetDevMsgStatusResponse> {

    /**
     * Both fields stay null when the response body is null. They are public, so callers can read
     * them without the getters.
     */
    public MsgStatus status;
    public List<GetDevMsgStatusResponse.StatusInfo> statusInfos;

    public GetDevMsgStatusResult(GetDevMsgStatusResponse response) {
        super(response);
        createBy(response);
    }

    /*
     * 查询设备消息 状态 枚举
     */
    public MsgStatus getStatus() {
        return status;
    }

    /**
     * 告警消息状态的返回结果集信息
     *
     * @return {@link GetDevMsgStatusResponse.StatusInfo}
     */
    public List<GetDevMsgStatusResponse.StatusInfo> getStatusInfos() {
        return statusInfos;
    }

    @Override
    public void createBy(GetDevMsgStatusResponse response) {
        if (null != response.body) {
            status = MsgStatus.getMsgStatus(response.body.status);
            // Only the list reference is assigned, so changes made to it through either object are
            // seen by both.
            statusInfos = response.body.status_info;
        }
    }
}
