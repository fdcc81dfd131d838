/*
 * Declares Retrofit POST calls for push settings on the v5 host. They cover choosing the push
 * platform, reporting push receipt and metadata, push duration, safeguard plans and their switch,
 * the message push switch, and WeChat push binding, QR code and switch. Each method posts its
 * typed request object as the body and emits the typed response through an rx Observable. Most
 * calls share the /v5/push template, but getMsgStatusByDay posts to /v5/msg and reportPushMetaData
 * to /v5/user. Anyone moving endpoints therefore has to check each annotation rather than assume
 * one path. Several write calls return only BaseResponse.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.push.ReportPushMetaDataRequest;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.request.push.SelectPushPlatformRequest;
import com.velravik.sdk.platform.request.v5.push.CheckBindWechatPushRequest;
import com.velravik.sdk.platform.request.v5.push.DelSafeGuardPlanRequest;
import com.velravik.sdk.platform.request.v5.push.GetMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.GetMsgStatusByDayRequest;
import com.velravik.sdk.platform.request.v5.push.GetPushDurationRequest;
import com.velravik.sdk.platform.request.v5.push.GetPushWechatQrCodeRequest;
import com.velravik.sdk.platform.request.v5.push.GetSafeGuardPlanRequest;
import com.velravik.sdk.platform.request.v5.push.GetWechatMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.SetMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.SetPushDurationRequest;
import com.velravik.sdk.platform.request.v5.push.SetSafeGuardPlanRequest;
import com.velravik.sdk.platform.request.v5.push.SetSafeGuardPlanSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.SetWechatMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.UnBindWechatPushRequest;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;
import com.velravik.sdk.platform.response.v5.push.CheckBindWechatPushResponse;
import com.velravik.sdk.platform.response.v5.push.DelSafeGuardPlanResponse;
import com.velravik.sdk.platform.response.v5.push.GetMsgPushSwitchResponse;
import com.velravik.sdk.platform.response.v5.push.GetMsgStatusByDayResponse;
import com.velravik.sdk.platform.response.v5.push.GetPushDurationResponse;
import com.velravik.sdk.platform.response.v5.push.GetPushWechatQrCodeResponse;
import com.velravik.sdk.platform.response.v5.push.GetSafeGuardPlanResponse;
import com.velravik.sdk.platform.response.v5.push.GetWechatMsgPushSwitchResponse;
import com.velravik.sdk.platform.response.v5.push.SetPushDurationResponse;
import com.velravik.sdk.platform.response.v5.push.SetSafeGuardPlanResponse;
import com.velravik.sdk.platform.response.v5.push.SetSafeGuardPlanSwitchResponse;
import com.velravik.sdk.platform.response.v5.push.UnbindWechatPushResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 推送相关的接口
 */


@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface PushServiceInterface {

  /**
   * 选择绑定的推送平台
   */
  @POST(value = "/v5/push?client_id=%1s&token=")
  Observable<SelectPushPlatformResponse> selectPushPlatform(@Body SelectPushPlatformRequest request);

  /**
   * 上报推送到达情况
   */
  @POST(value = "/v5/push?client_id=%1s&token=")
  Observable<BaseResponse> reportPushReceived(@Body ReportPushReceivedRequest request);

  /**
   * 设置推送时长
   */
  @POST(value = "/v5/push?client_id=%1s&token=")
  Observable<SetPushDurationResponse>
  setPushDuration(@Body SetPushDurationRequest request);

  /**
   * Reads the push duration that setPushDuration above writes. Both post to the same URL, so as
   * declared only the body type tells them apart.
   */
  @POST(value = "/v5/push?client_id=%1s&token=")
  Observable<GetPushDurationResponse> getPushDuration(@Body GetPushDurationRequest request);

  /**
   * Sets a safeguard plan. The delete, read and switch calls for plans follow and share this URL.
   */
  @POST(value = "/v5/push?client_id=%1s&token=")
  Observable<SetSafeGuardPlanResponse>
  setSafeGuardPlan(@Body SetSafeGuardPlanRequest request);

  /**
   * Removes a safeguard plan and returns its own response type rather than BaseResponse.
   */
  @POST(value = "/v5/push?client_id=%1s&token=")
  Observable<DelSafeGuardPlanResponse> delSafeGuardPlan(@Body DelSafeGuardPlanRequest request);

  /**
   * Reads safeguard plans back after they are set or deleted by the two calls above.
   */
  @POST(value = "/v5/push?client_id=%1s&token=")
  Observable<GetSafeGuardPlanResponse> getSafeGuardPlan(@Body GetSafeGuardPlanRequest request);

  /**
   * Sets the safeguard plan switch, kept as a separate call from editing plan contents.
   */
  @POST(value = "/v5/push?client_id=%1s&token=")
  Observable<SetSafeGuardPlanSwitchResponse>
  setSafeGuardPlanSwitch(@Body SetSafeGuardPlanSwitchRequest request);

  /**
   * Reads the message push switch. Its setter below returns only BaseResponse.
   */
  @POST(value = "/v5/push?client_id=%1s&token=")
  Observable<GetMsgPushSwitchResponse> getMsgPushSwitch(@Body GetMsgPushSwitchRequest request);

  @POST(value = "/v5/push?client_id=%1s&token=")
  Observable<BaseResponse> setMsgPushSwitch(@Body SetMsgPushSwitchRequest request);

  /**
   * Checks the WeChat push binding. The unbind and QR code calls below share the same URL.
   */
  @POST(value = "/v5/push?client_id=%1s&token=")
  Observable<CheckBindWechatPushResponse> checkBindWechatPush(@Body CheckBindWechatPushRequest request);

  @POST(value = "/v5/push?client_id=%1s&token=")
  Observable<UnbindWechatPushResponse> unbindWechatPush(@Body UnBindWechatPushRequest request);

  /**
   * Fetches the QR code for WeChat push binding through the same push URL.
   */
  @POST(value = "/v5/push?client_id=%1s&token=")
  Observable<GetPushWechatQrCodeResponse> getPushWechatQrCode(@Body GetPushWechatQrCodeRequest request);

  /**
   * Posts to /v5/msg rather than /v5/push like its neighbours, even though its types sit in the
   * push request and response packages.
   */
  @POST(value = "/v5/msg?client_id=%1s&token=")
  Observable<GetMsgStatusByDayResponse> getMsgStatusByDay(@Body GetMsgStatusByDayRequest request);

  /**
   * Reads the WeChat message push switch that setWechatMsgPushSwitch, the last call here, writes.
   */
  @POST(value = "/v5/push?client_id=%1s&token=")
  Observable<GetWechatMsgPushSwitchResponse> getWechatMsgPushSwitch(@Body
      GetWechatMsgPushSwitchRequest request);

  /**
   * Posts to /v5/user rather than /v5/push, and takes its request from the push package instead of
   * v5.push.
   */
  @POST(value = "/v5/user?client_id=%1s&token=")
  Observable<BaseResponse> reportPushMetaData(@Body ReportPushMetaDataRequest request);

  /**
   * Writes the WeChat message push switch. Like setMsgPushSwitch, it returns only BaseResponse.
   */
  @POST(value = "/v5/push?client_id=%1s&token=")
  Observable<BaseResponse> setWechatMsgPushSwitch(@Body SetWechatMsgPushSwitchRequest request);

}
