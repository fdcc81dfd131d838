/*
 * Declares the v3 device-message calls: getting a message list, getting a message abstract,
 * handling a device share and setting a message read time. All four post to /apiv3/user and return
 * Observables.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgAbstractRequestV3;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgListRequestV3;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequestV3;
import com.velravik.sdk.platform.request.message.v3.SetDevMsgReadTimeRequest;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgAbstractResponse;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgListResponseV3;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("video-cms.platform.example")
public interface MsgServiceInterfaceV3 {

    /**
     * The list and abstract calls each have their own response class, unlike the two calls below.
     */
    @POST("/apiv3/user")
    Observable<GetDevMsgListResponseV3> getDevMsgList(@Body GetDevMsgListRequestV3 request);


    @POST("/apiv3/user")
    Observable<GetDevMsgAbstractResponse> getDevMsgAbstract(@Body GetDevMsgAbstractRequestV3 request);


    /**
     * This call and setDevMsgReadTime are typed with the shared BaseResponse, so callers receive
     * only what BaseResponse itself holds.
     */
    @POST("/apiv3/user")
    Observable<BaseResponse> handleDeviceShare(@Body HandleDeviceShareRequestV3 request);


    @POST("/apiv3/user")
    Observable<BaseResponse> setDevMsgReadTime(@Body SetDevMsgReadTimeRequest request);


}
