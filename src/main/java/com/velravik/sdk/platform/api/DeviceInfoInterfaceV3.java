/*
 * Declares the CMS_V3 variants of four device queries: base info, added-online status, detail info
 * and features. Each sends a V3 request class as the POST body and returns an rx Observable of the
 * matching V3 response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceAddedOnlineRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceBaseInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceDetailInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceFeatureRequestV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceBaseInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceDetailInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceFeatureResponseV3;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * These endpoints carry the CMS_V3 version constant, matching AccountServiceInterface rather than
 * the v5 device interfaces.
 */
@Host("video-cms.cloud.example")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface DeviceInfoInterfaceV3 {

    /**
     * This literal equals AccountServiceInterface.path but does not reference it, so changing
     * either one leaves the other untouched. The device queries and account calls reach the same
     * URL and differ only in body class.
     */
    @POST("/apiv3/user")
    Observable<DeviceBaseInfoResponseV3> getDeviceBaseInfo(@Body DeviceBaseInfoRequestV3 request);

    @POST("/apiv3/user")
    Observable<DeviceAddedOnlineResponseV3> getDeviceAddedOnline(@Body DeviceAddedOnlineRequestV3 request);

    @POST("/apiv3/user")
    Observable<DeviceDetailInfoResponseV3> getDeviceDetailInfo(@Body DeviceDetailInfoRequestV3 request);

    @POST("/apiv3/user")
    Observable<DeviceFeatureResponseV3> getDeviceFeature(@Body DeviceFeatureRequestV3 request);
}
