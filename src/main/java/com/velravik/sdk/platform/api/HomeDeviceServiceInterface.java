/*
 * Declares the v4 calls that add, remove and set devices in a home. Each posts its request body to
 * the shared path constant and returns a c of the matching response. The path has the same value
 * that the family-relationship and home-area interfaces use.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.homedevice.AddHomeDeviceRequest;
import com.velravik.sdk.platform.request.homedevice.RemoveHomeDeviceRequest;
import com.velravik.sdk.platform.request.homedevice.SetHomeDeviceRequest;
import com.velravik.sdk.platform.response.homedevice.AddHomeDeviceResponse;
import com.velravik.sdk.platform.response.homedevice.RemoveHomeDeviceResponse;
import com.velravik.sdk.platform.response.homedevice.SetHomeDeviceResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import s.c;

@ApiVersion(ApiVersion.Version.CMS_V4)
@Host("video-cms.platform.example")
public interface HomeDeviceServiceInterface {

    @POST(path)
    c<AddHomeDeviceResponse> addHomeDeviceV4(@Body AddHomeDeviceRequest request);


    @POST(path)
    c<RemoveHomeDeviceResponse> removeHomeDeviceV4(@Body RemoveHomeDeviceRequest request);


    @POST(path)
    c<SetHomeDeviceResponse> setHomeDeviceV4(@Body SetHomeDeviceRequest request);

    /**
     * This field is implicitly static final, which is why it can feed the annotations above.
     * Changing it moves all three calls.
     */
    String path = "/v4/user/home";
}
