package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.v5.MsgFlagEntity;

import java.util.List;

/**
 * GetMsgStatusByDay 的响应：每台设备按天的消息标记
 */
public class GetMsgStatusByDayResponse extends BaseResponse {

    public List<MsgFlagEntity> body;
}
