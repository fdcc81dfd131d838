/*
 * Declares a single v3 call that posts a CheckDeviceRomRequest to /apiv3/user and returns an
 * Observable of CheckDeviceRomResponse.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.romupdate.CheckDeviceRomRequest;
import com.velravik.sdk.platform.response.romupdate.CheckDeviceRomResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("video-cms.platform.example")
public interface RomUpdateServiceV3Interface {

    /**
     * This path is the v3 user endpoint shared with several other interfaces, so only the body
     * type sets this call apart.
     */
    @POST("/apiv3/user")
    Observable<CheckDeviceRomResponse> checkDeviceRomVersion(@Body CheckDeviceRomRequest request);
}
