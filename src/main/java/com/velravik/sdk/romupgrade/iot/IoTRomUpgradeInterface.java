/*
 * Retrofit endpoints for IoT ROM work. Both methods post to the same v5 IoT device path on the
 * annotated host and differ only in their request and response types.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface IoTRomUpgradeInterface {
    @POST("/v5/iot_user_device?client_id=%1s&token=")
    Observable<IoTRomCheckResponse> iotCheckRom(@Body IoTRomCheckRequest request);

    /**
     * Shares its path with the check call; the update request carries the name "RomUpdate" where
     * the check carries "DeviceRomCheck".
     */
    @POST("/v5/iot_user_device?client_id=%1s&token=")
    Observable<IoTRomUpdateResponse> iotUpdateRom(@Body IoTRomUpdateRequest request);

}
