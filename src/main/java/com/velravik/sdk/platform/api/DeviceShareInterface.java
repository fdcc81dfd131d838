/*
 * Declares the Retrofit endpoints for device sharing: an owner sharing or cancelling a share,
 * removing a shared user, and listing shared users. Each sends its request as the POST body and
 * returns an rx Observable of the decoded reply.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.share.DelDeviceSharerRequest;
import com.velravik.sdk.platform.share.DelDeviceSharerResponse;
import com.velravik.sdk.platform.share.ListDeviceSharerRequest;
import com.velravik.sdk.platform.share.ListDeviceSharerResponse;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("video-cms.cloud.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DeviceShareInterface {
    /**
     * All three methods reuse the v5 device path of DeviceInfoInterface and
     * DeviceServiceInterface. The request class alone separates sharing calls from other device
     * calls.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceShareResponse> ownerShareOrCancelDevice(@Body UserDeviceShareRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<DelDeviceSharerResponse> delDeviceSharedUser(@Body DelDeviceSharerRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<ListDeviceSharerResponse> getDeviceSharedUser(@Body ListDeviceSharerRequest request);
}
