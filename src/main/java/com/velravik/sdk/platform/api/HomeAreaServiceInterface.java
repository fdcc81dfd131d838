/*
 * Declares the v4 home-area calls to list, create, set and remove areas. Each posts its request as
 * the body to /v4/user/home and returns a c of the matching response, so on the wire the four
 * calls differ only by body type.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.home.CreateHomeAreaRequest;
import com.velravik.sdk.platform.request.home.ListHomeAreaRequest;
import com.velravik.sdk.platform.request.home.RemoveHomeAreaRequest;
import com.velravik.sdk.platform.request.home.SetHomeAreaRequest;
import com.velravik.sdk.platform.response.home.CreateHomeAreaResponse;
import com.velravik.sdk.platform.response.home.ListHomeAreaResponse;
import com.velravik.sdk.platform.response.home.RemoveHomeAreaResponse;
import com.velravik.sdk.platform.response.home.SetHomeAreaResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import s.c;

@ApiVersion(ApiVersion.Version.CMS_V4)
@Host("video-cms.platform.example")
public interface HomeAreaServiceInterface {
    /**
     * This literal equals the path constant in FamilyRelationshipServiceInterface and
     * HomeDeviceServiceInterface, so all three interfaces reach one endpoint. A change to either
     * constant does not reach this literal.
     */
    @POST("/v4/user/home")
    c<ListHomeAreaResponse> listHomeAreaV4(@Body ListHomeAreaRequest request);

    @POST("/v4/user/home")
    c<CreateHomeAreaResponse> createHomeAreaV4(@Body CreateHomeAreaRequest request);

    @POST("/v4/user/home")
    c<SetHomeAreaResponse> setHomeAreaV4(@Body SetHomeAreaRequest request);

    @POST("/v4/user/home")
    c<RemoveHomeAreaResponse> removeHomeAreaV4(@Body RemoveHomeAreaRequest request);
}
