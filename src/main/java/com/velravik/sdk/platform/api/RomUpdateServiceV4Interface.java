/*
 * Declares one call that posts a RomUpdateRequestV4 and returns an Observable of
 * RomUpdateResponseV4.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.romupdate.RomUpdateRequestV4;
import com.velravik.sdk.platform.response.romupdate.RomUpdateResponseV4;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.platform.example")
public interface RomUpdateServiceV4Interface {

    /**
     * The interface is tagged CMS_V5 although this path starts with /v4. Unlike the v5 paths
     * elsewhere, it has no client_id query string.
     */
    @POST("/v4/iot_user_device")
    Observable<RomUpdateResponseV4> romUpdateV4(@Body RomUpdateRequestV4 request);
}
