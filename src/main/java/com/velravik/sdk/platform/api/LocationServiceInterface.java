/*
 * Declares three v3 location calls: getting the current country code, looking up a location and
 * getting the supported countries. Each posts its request to /apiv3/user and returns an Observable
 * of the matching response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.location.GetCurrentCountryCodeRequest;
import com.velravik.sdk.platform.request.location.GetLocationRequest;
import com.velravik.sdk.platform.request.location.GetSupportCountryRequest;
import com.velravik.sdk.platform.response.location.GetCurrentCountryCodeResponse;
import com.velravik.sdk.platform.response.location.GetLocationResponse;
import com.velravik.sdk.platform.response.location.GetSupportCountryResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("video-cms.platform.example")
public interface LocationServiceInterface {

    /**
     * The family, message, device and ROM v3 interfaces use this same /apiv3/user path, so the
     * request body alone separates these calls from theirs.
     */
    @POST("/apiv3/user")
    Observable<GetCurrentCountryCodeResponse> getCurrentCountryCode(@Body GetCurrentCountryCodeRequest
                                                                            request);

    @POST("/apiv3/user")
    Observable<GetLocationResponse> getLocation(@Body GetLocationRequest request);

    /**
     * The method is named getSupportCountryCode but is typed with GetSupportCountryRequest and
     * GetSupportCountryResponse, so search by both names when tracing it.
     */
    @POST("/apiv3/user")
    Observable<GetSupportCountryResponse> getSupportCountryCode(@Body GetSupportCountryRequest
                                                                        request);

}
