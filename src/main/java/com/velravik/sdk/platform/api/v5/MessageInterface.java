/*
 * Declares Retrofit POST calls for device and system messages on the v5 host. These cover listing
 * and summarising device messages, deleting them, reading and setting push and message status,
 * marking read times, handling system messages, reporting doorbell state and handling a device
 * share. Each method posts its typed request object as the body and emits the typed response
 * through an rx Observable. Most calls share the /v5/msg URL template, so the body type alone
 * separates them. Calls typed as BaseResponse carry no operation-specific result fields.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequestV3;
import com.velravik.sdk.platform.request.v5.message.DelDevMsgRequest;
import com.velravik.sdk.platform.request.v5.message.DeleteDeviceMsgRequest;
import com.velravik.sdk.platform.request.v5.message.DeleteSystemMsgRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgAbstractRequest;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgListRequest;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgStatusRequest;
import com.velravik.sdk.platform.request.v5.message.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgAbstractRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgListRequestV5;
import com.velravik.sdk.platform.request.v5.message.ReportDoorBellStateRequest;
import com.velravik.sdk.platform.request.v5.message.SetDevMsgReadTimeRequest;
import com.velravik.sdk.platform.request.v5.message.SetDevMsgStatusRequest;
import com.velravik.sdk.platform.request.v5.message.SetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.v5.message.SetSysMsgReadRequestV5;
import com.velravik.sdk.platform.response.v5.message.DelDevMsgResponse;
import com.velravik.sdk.platform.response.v5.message.DeleteDeviceMsgResponse;
import com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgAbstractResponse;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgListResponse;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgStatusResponse;
import com.velravik.sdk.platform.response.v5.message.GetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;
import com.velravik.sdk.platform.response.v5.message.SetDevMsgReadTimeResponse;
import com.velravik.sdk.platform.response.v5.message.SetDevMsgStatusResponse;
import com.velravik.sdk.platform.response.v5.message.SetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @hide
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface MessageInterface {

  /**
   * Returns the full device message list. Its summary counterpart, getDevMsgAbstract, posts to the
   * same URL.
   */
  @POST(value = "/v5/msg?client_id=%1s&token=")
  Observable<GetDevMsgListResponse> getDevMsgList(@Body GetDevMsgListRequest request);

  /**
   * Returns a summary of device messages instead of the list. It differs from getDevMsgList only
   * by request and response types.
   */
  @POST(value = "/v5/msg?client_id=%1s&token=")
  Observable<GetDevMsgAbstractResponse> getDevMsgAbstract(@Body GetDevMsgAbstractRequest request);

  /**
   * One of two device-message delete calls. delDevMsg below posts a different request type to the
   * same URL and returns its own response.
   */
  @POST(value = "/v5/msg?client_id=%1s&token=")
  Observable<DeleteDeviceMsgResponse> deleteDeviceMsg(@Body DeleteDeviceMsgRequest request);

  /**
   * Reads the push status that setMsgPushStatus writes through the identical URL.
   */
  @POST(value = "/v5/msg?client_id=%1s&token=")
  Observable<GetMsgPushStatusResponse> getMsgPushStatus(@Body GetMsgPushStatusRequest request);

  @POST(value = "/v5/msg?client_id=%1s&token=")
  Observable<SetMsgPushStatusResponse> setMsgPushStatus(@Body SetMsgPushStatusRequest request);

  /**
   * Reads the device message status that setDevMsgStatus below writes.
   */
  @POST(value = "/v5/msg?client_id=%1s&token=")
  Observable<GetDevMsgStatusResponse> getDevMsgStatus(@Body GetDevMsgStatusRequest request);

  @POST(value = "/v5/msg?client_id=%1s&token=")
  Observable<SetDevMsgStatusResponse> setDevMsgStatus(@Body SetDevMsgStatusRequest request);

  /**
   * The only call here that posts to /v5/user. It also takes a v3 request type and returns the
   * plain BaseResponse.
   */
  @POST(value = "/v5/user?client_id=%1s&token=")
  Observable<BaseResponse> handleDeviceShare(@Body HandleDeviceShareRequestV3 request);

  @POST(value = "/v5/msg?client_id=%1s&token=")
  Observable<DelDevMsgResponse> delDevMsg(@Body DelDevMsgRequest request);

  /**
   * Records a device message read time using the v5 request type. MsgServiceInterface declares a
   * same-named call that takes the v3 request and returns BaseResponse.
   */
  @POST(value = "/v5/msg?client_id=%1s&token=")
  Observable<SetDevMsgReadTimeResponse> setDevMsgReadTime(@Body SetDevMsgReadTimeRequest request);

  /**
   * System-message summary. Every system-message call from here through setSysMsgReadV5 uses
   * V5-suffixed request and response types.
   */
  @POST(value = "/v5/msg?client_id=%1s&token=")
  Observable<GetSysMsgAbstractResponseV5> getSysMsgAbstractV5(@Body GetSysMsgAbstractRequestV5 request);

  @POST(value = "/v5/msg?client_id=%1s&token=")
  Observable<GetSysMsgListResponseV5> getSysMsgListV5(@Body GetSysMsgListRequestV5 request);

  /**
   * Deletes system messages, whereas setSysMsgReadV5 below marks them read.
   */
  @POST(value = "/v5/msg?client_id=%1s&token=")
  Observable<DeleteSystemMsgResponseV5> deleteSysMsgV5(@Body DeleteSystemMsgRequestV5 request);

  @POST(value = "/v5/msg?client_id=%1s&token=")
  Observable<SetSysMsgReadResponseV5> setSysMsgReadV5(@Body SetSysMsgReadRequestV5 request);

  /**
   * Reports doorbell state. Only the shared BaseResponse comes back, so callers get no
   * state-specific fields.
   */
  @POST(value = "/v5/msg?client_id=%1s&token=")
  Observable<BaseResponse> reportDoorBellState(@Body ReportDoorBellStateRequest request);

}
