/*
 * Declares Retrofit calls that post device requests to the v5 device path and return rx
 * Observables of the responses: one reads online info, the other sets suspend.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetDeviceOnlineInoRequest;
import com.velravik.sdk.platform.request.device.SetSuspendRequest;
import com.velravik.sdk.platform.response.device.GetDeviceOnlineInfoResponse;
import com.velravik.sdk.platform.response.device.SetSuspendResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 主要是关于设备挂起的
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("service.example")
public interface SuspendServiceInterface {


    /**
     * Both methods share this exact path and query, so in these declarations only the request body
     * type tells them apart.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceOnlineInfoResponse> getDeviceOnlineInfo(@Body GetDeviceOnlineInoRequest getDeviceOnlineInoRequest);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetSuspendResponse> setSuspend(@Body SetSuspendRequest setSuspendRequest);
}
