/*
 * Declares one v3-tagged call that posts a CountryCodeRequest and returns an RxJava Observable of
 * CountryCodeResponse.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.countrycode.CountryCodeRequest;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("video-cms.platform.example")
public interface GetCountryCodeInterface {

    /**
     * The path carries its own query string with a %1s format placeholder for client_id, and
     * nothing in this interface fills it in.
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<CountryCodeResponse> getCountryCode(@Body CountryCodeRequest request);
}
