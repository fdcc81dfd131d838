/*
 * Declares one Retrofit POST call that records a device message read time on the v5 message
 * endpoint, posting the v3 SetDevMsgReadTimeRequest and emitting a BaseResponse.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.SetDevMsgReadTimeRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface MsgServiceInterface {

  @POST(value = "/v5/msg?client_id=%1s&token=")
  Observable<BaseResponse> setDevMsgReadTime(@Body SetDevMsgReadTimeRequest request);

}
