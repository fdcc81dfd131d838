/*
 * Response for the system message list, tied to GetSysMsgListRequestV5 through
 * getRelateRequestClass. Its body is a list of entries with id, type, read flag, status, creation
 * time and a raw JSON payload. Three static nested classes give field layouts for share,
 * cloud-expiry and payment messages.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.message.system.GetSysMsgListRequestV5;

import java.util.List;

import com.google.gson.JsonElement;

/**
 * 获取系统消息列表响应
 */
public class GetSysMsgListResponseV5 extends BaseResponse {

  /**
   * Has no initializer, so it stays null until assigned, unlike the body of DelDevMsgResponse.
   */
  public List<Body> body;

  public static class ShareMsgBody {

    /** 操作标识 */
    public int action;
    /** 分享者id */
    public String sender_id;
    /** 分享者名称 */
    public String sender_name;
    /** 设备id */
    public String device_id;
    /** 设备名称 */
    public String device_name;
    /** 接收者名称 */
    public String receiver_name;
  }

  public static class CloudExpireMsgBody {

    /** 欠费设备名 */
    public String device_name;
    /** 套餐名称 */
    public String plan_name;
    /** 试用时长 */
    public int trial_duration;
  }

  public static class PayMsgBody {

    /** 设备名称 */
    public String device_name;
    /** 套餐名 */
    public String plan_name;
    /** 金额 */
    public String money;
    /** 支付方式 */
    public String pay_method;
    /** 卡号 */
    public String card_number;
    /** 生效时间 */
    public String pay_day;
    /** 试用时长单位 */
    public String trial_duration_unit;
    /** 试用时长 */
    public int trial_duration;
  }

  public class Body {

    /** 消息ID */
    public String msg_id;
    /** 消息类型 */
    public int msg_type;
    /** 消息是否已读 */
    public int is_read;
    /** 消息状态 */
    public int status;
    /** 创建消息时间 */
    public long create_time;
    /** 消息内容 */
    public JsonElement msg_body;
  }

  @Override
  public Class<GetSysMsgListRequestV5> getRelateRequestClass() {
    return GetSysMsgListRequestV5.class;
  }
}
