/*
 * Declares Retrofit POST calls for managing face users on the v5 ai endpoint: adding, deleting,
 * updating, listing and describing them, plus reading and setting the face-recognition switch. All
 * seven methods post their typed request as the body to one identical URL template. As declared,
 * the request type is the only thing that differs between them. The interface carries @Port(10090)
 * alongside the CMS_V5 version annotation, unlike the device, message and push interfaces.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.http.annotation.Port;
import com.velravik.sdk.platform.request.v5.message.AddFaceUserRequestV5;
import com.velravik.sdk.platform.request.v5.message.DeleteFaceUserRequestV5;
import com.velravik.sdk.platform.request.v5.message.FaceUserInfoRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetFaceListRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetFaceUserRequestStatusV5;
import com.velravik.sdk.platform.request.v5.message.UpdateFaceRequestStatusV5;
import com.velravik.sdk.platform.request.v5.message.UpdateFaceUserRequestV5;
import com.velravik.sdk.platform.response.v5.message.DeleteFaceUserResponse;
import com.velravik.sdk.platform.response.v5.message.FaceRStatusResponse;
import com.velravik.sdk.platform.response.v5.message.FaceUserInfoResponse;
import com.velravik.sdk.platform.response.v5.message.FaceUserListResponse;
import com.velravik.sdk.platform.response.v5.message.GetHQfrsAddUserResponse;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserResponse;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserRsStatusResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 人脸检测
 */


@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("")
@Port(10090)
public interface FaceDetectInterface {


  /**
   * Together with the delete and update calls below, this forms the write side of face-user
   * management, and all three post to the identical ai URL.
   */
  @POST(value = "/api/app/v5/com/haique/ai?client_id=%1s&token=")
  Observable<GetHQfrsAddUserResponse> HQfrsAddFaceUserV5(@Body AddFaceUserRequestV5 request);

  /**
   * Deletes a face user. The method name has no V5 suffix, yet it still posts a
   * DeleteFaceUserRequestV5 body.
   */
  @POST(value = "/api/app/v5/com/haique/ai?client_id=%1s&token=")
  Observable<DeleteFaceUserResponse> HQfrsDelFaceUser(@Body DeleteFaceUserRequestV5 request);

  /**
   * Updates stored face-user data. Its UpdateFaceUserResponse is distinct from the switch response
   * returned by HQfrsUpdateFaceRStatus.
   */
  @POST(value = "/api/app/v5/com/haique/ai?client_id=%1s&token=")
  Observable<UpdateFaceUserResponse> HQfrsUpdateFaceUserV5(@Body UpdateFaceUserRequestV5 request);

  /**
   * Lists face users. The declared call adds no URL parameters beyond the fixed client_id and
   * token template, so anything that narrows the list comes from the request body.
   */
  @POST(value = "/api/app/v5/com/haique/ai?client_id=%1s&token=")
  Observable<FaceUserListResponse> getHQfrsListV5(@Body GetFaceListRequestV5 request);

  /**
   * Reads the details of a face user and returns its own FaceUserInfoResponse rather than the list
   * response.
   */
  @POST(value = "/api/app/v5/com/haique/ai?client_id=%1s&token=")
  Observable<FaceUserInfoResponse> HQfrsFaceUserInfo(@Body FaceUserInfoRequestV5 request);


  /**
   * 人脸识别开关--查询状态
   */
  @POST(value = "/api/app/v5/com/haique/ai?client_id=%1s&token=")
  Observable<FaceRStatusResponse> HQfrsGetFaceRStatus(@Body GetFaceUserRequestStatusV5 request);

  /**
   * 人脸识别开关--设置开关
   */
  @POST(value = "/api/app/v5/com/haique/ai?client_id=%1s&token=")
  Observable<UpdateFaceUserRsStatusResponse> HQfrsUpdateFaceRStatus(@Body UpdateFaceRequestStatusV5 request);





}
