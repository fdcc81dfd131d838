/*
 * Declares two calls for getting the push-message list and marking push messages read. Despite the
 * V4 in its name, the interface is tagged CMS_V5 and posts to the /v5/msg path, which
 * PushManagerInterface also uses.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.message.v4.GetPushMsgListRequest;
import com.velravik.sdk.platform.request.message.v4.SetPushMsgReadRequestV4;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;
import com.velravik.sdk.platform.response.message.v4.SetPushMsgReadResponseV4;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.platform.example")
public interface MsgServiceInterfaceV4 {

    /**
     * Both calls share this path and its %1s client_id placeholder, so the request type alone
     * tells listing apart from marking read.
     */
    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetPushMsgListResponse> getPushMsgList(@Body GetPushMsgListRequest request);


    @POST("/v5/msg?client_id=%1s&token=")
    Observable<SetPushMsgReadResponseV4> setPushMsgRead(@Body SetPushMsgReadRequestV4 request);

}
