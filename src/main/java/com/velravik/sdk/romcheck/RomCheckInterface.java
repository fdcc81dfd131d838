/*
 * Retrofit endpoint for the ROM check: it posts a RomCheckRequest body to the v5 device path on
 * the annotated host and emits the response as an Rx Observable.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface RomCheckInterface {
    @POST("/v5/device?client_id=%1s&token=")
    Observable<RomCheckResponse> checkRom(@Body RomCheckRequest request);
}
