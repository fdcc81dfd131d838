/*
 * Retrofit declarations for the four merged-device-message operations. Each method pairs one
 * request class with its response class. All four POST to the same /v5/msg path, so only the
 * operation name each request passes to its base class tells them apart.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.response.v5.message.DeleteDeviceMsgResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description: 动态详情
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface DynamicInterface {

    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetMergedDevMsgAbstractResponse> getMergedDevMsgAbstract(@Body GetMergedDevMsgAbstractRequest request);

    @POST("/v5/msg?client_id=%1s&token=")
    Observable<DeleteMergedDevMsgAbstractResponse> deleteMergedDeviceMsg(@Body DeleteMergedDevMsgAbstractRequest request);

    @POST("/v5/msg?client_id=%1s&token=")
    Observable<GetMergedDevMsgResponse> getMergedDevMsg(@Body GetMergedDevMsgRequest request);

    @POST("/v5/msg?client_id=%1s&token=")
    Observable<DeleteDeviceMsgResponse> deleteDeviceMsg(@Body DeleteDeviceMsgRequest request);
}
