/*
 * Declares the Retrofit endpoint for setting a location under the CMS V5 API, with the response
 * delivered as an RxJava Observable.
 */
package com.velravik.sdk.location;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetLocationResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("api.service.example")
public interface LocationInterface {

    /**
     * The request object is serialized as the POST body by whatever converter Retrofit is set up
     * with.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetLocationResponse> setLocationV5(@Body SetLocationRequestV5 request);


}
