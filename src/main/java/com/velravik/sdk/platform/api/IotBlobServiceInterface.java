/*
 * Declares four v5 calls against a separate blob host. Two upload and fetch device panoramas, and
 * two set and read custom device data. All four post their request as the body to one path whose
 * query string has a %1s placeholder for client_id, and each returns a c typed by its own response
 * class.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCustomDataRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDevicePanoramaRequest;
import com.velravik.sdk.platform.request.iotdevice.SetDeviceCustomDataRequest;
import com.velravik.sdk.platform.request.iotdevice.UploadDevicePanoramaRequest;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCustomDataResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDevicePanoramaResponse;
import com.velravik.sdk.platform.response.iotdevice.SetDeviceCustomDataResponse;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePanoramaResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import s.c;

/**
 * blob服务接口（包括设备定点抓拍、自定义数据存取）
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("app-blob.platform.example")
public interface IotBlobServiceInterface {
    //--------------------------------设备定点抓拍--------------------------------//
    @POST("/api/app/v5/blob?client_id=%1s&token=")
    c<UploadDevicePanoramaResponse> uploadDevicePanorama(@Body UploadDevicePanoramaRequest request);

    /**
     * This uses the same path as the upload above, so only the request body type distinguishes
     * fetching from uploading.
     */
    @POST("/api/app/v5/blob?client_id=%1s&token=")
    c<GetDevicePanoramaResponse> getDevicePanorama(@Body GetDevicePanoramaRequest request);

    //--------------------------------自定义数据存取--------------------------------//
    @POST("/api/app/v5/blob?client_id=%1s&token=")
    c<SetDeviceCustomDataResponse> setDeviceCustomData(@Body SetDeviceCustomDataRequest request);

    /**
     * This shares its path with the three calls above, so reading custom data differs from setting
     * it only by request type.
     */
    @POST("/api/app/v5/blob?client_id=%1s&token=")
    c<GetDeviceCustomDataResponse> getDeviceCustomData(@Body GetDeviceCustomDataRequest request);
}
