/*
 * Declares the v5 device-operation calls, all returning RxJava Observables on one host and spread
 * over four paths. A v2 user-device path serves visit points and infrared sub-devices. An older
 * /v5/iot_user_device path runs commands. The blob path, which IotBlobServiceInterface uses on its
 * own host, takes position snapshots. A device path serves commands, reported data and statistics.
 * Each method posts its request object as the body, and within one path the request type is the
 * only thing that tells calls apart.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.iotdevice.EditInfraredDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDataStatisticsRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCmdRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceReportDataRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceVisitPointRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubAddDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubDelDeviceRequest;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubListDevicesRequest;
import com.velravik.sdk.platform.request.iotdevice.IotRunCmdRequest;
import com.velravik.sdk.platform.request.iotdevice.SetDeviceVisitPointRequest;
import com.velravik.sdk.platform.request.iotdevice.UploadDevicePositionSnapRequest;
import com.velravik.sdk.platform.response.iotdevice.EditInfraredDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDataStatisticsResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCmdResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceVisitPointResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubAddDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubDelDeviceResponse;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubListDevicesResponse;
import com.velravik.sdk.platform.response.iotdevice.IotRunCmdResponse;
import com.velravik.sdk.platform.response.iotdevice.SetDeviceVisitPointResponse;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePositionSnapResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 操作设备的接口
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.platform.example")
public interface IotDeviceServiceInterface {
    /**
     * The visit-point get and set calls share one path, and the request type decides which
     * operation runs.
     */
    @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
    Observable<GetDeviceVisitPointResponse> getDeviceVisitPoint(@Body GetDeviceVisitPointRequest request);

    /**
     * When this interface is created through Retrofit, the Observable return type needs an RxJava
     * 1 call adapter registered. With that adapter, the request is sent on subscription, not when
     * the method is called.
     */
    @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
    Observable<SetDeviceVisitPointResponse> setDeviceVisitPoint(@Body SetDeviceVisitPointRequest request);

    /**
     * The three infrared sub-device calls here and the list call below all use this same v2 path,
     * next to the visit-point calls.
     */
    @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
    Observable<InfraredHubAddDeviceResponse> addInfraredSubDevice(@Body InfraredHubAddDeviceRequest request);

    @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
    Observable<InfraredHubDelDeviceResponse> deleteInfraredSubDevices(@Body InfraredHubDelDeviceRequest request);

    /**
     * The list call after this one still uses the v2 path. iotRunCmd then switches to
     * /v5/iot_user_device without the /api/app prefix, so the methods are not grouped by path in
     * order.
     */
    @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
    Observable<EditInfraredDeviceResponse> editInfraredSubDevice(@Body EditInfraredDeviceRequest request);

    //获取红外子设备列表
    @POST("/api/app/v5/iot-user-device-v2?client_id=%1s&token=")
    Observable<InfraredHubListDevicesResponse> listInfraredSubDevices(@Body InfraredHubListDevicesRequest request);

    //下发控制指令
    @POST("/v5/iot_user_device?client_id=%1s&token=")
    Observable<IotRunCmdResponse> iotRunCmd(@Body IotRunCmdRequest request);

    //定点抓拍，走blob路径
    @POST("/api/app/v5/blob?client_id=%1s&token=")
    Observable<UploadDevicePositionSnapResponse> uploadDevicePositionSnap(@Body UploadDevicePositionSnapRequest request);

    // 获取设备指令
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceCmdResponse> getDeviceCmd(@Body GetDeviceCmdRequest request);

    // 获取设备上报数据
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceReportDataResponse> getDeviceReportData(@Body GetDeviceReportDataRequest request);

    //获取历史数据统计
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDataStatisticsResponse> getDataStatistics(@Body GetDataStatisticsRequest request);
}
