/*
 * Declares the single Retrofit endpoint that posts an app update-check request and returns the
 * parsed reply as an rx Observable.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.app.AppUpdateCheckRequest;
import com.velravik.sdk.platform.response.app.AppUpdateCheckResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("video-cms.cloud.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface AppServiceInterface {

    /**
     * If this is filled with String.format, %1s is a plain string slot with minimum width one. A
     * client id abc then yields client_id=abc. The token value stays empty.
     */
    String path = "/v5/client?client_id=%1s&token=";

    @POST(path)
    Observable<AppUpdateCheckResponse> checkUpdate(@Body AppUpdateCheckRequest request);
}
