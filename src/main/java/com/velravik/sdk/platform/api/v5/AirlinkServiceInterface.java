/*
 * Declares three Retrofit calls for device network setup. Each posts its request body to its own
 * /v5/airlink sub-path, with a client_id placeholder and a token parameter written with no value,
 * and returns an rx Observable of the response.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.airlink.GetDeviceRegCodeRequest;
import com.velravik.sdk.platform.request.v5.airlink.GetSerialWifiInfoRequest;
import com.velravik.sdk.platform.request.v5.airlink.GetWifiDevicesRequest;
import com.velravik.sdk.platform.response.v5.airlink.GetDeviceRegCodeResponse;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;
import com.velravik.sdk.platform.response.v5.airlink.GetWifiDevicesResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Unlike the account and client interfaces, each method here has a distinct path; Retrofit sends
 * the mixed-case Serial and GetDevices segments exactly as written.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("service.example")
public interface AirlinkServiceInterface {
    // 编排获取regcode
    @POST("/v5/airlink/regcode?client_id=%1s&token=")
    Observable<GetDeviceRegCodeResponse> getDeviceReg(@Body GetDeviceRegCodeRequest getDeviceRegRequest);

    // 获取用户名下所有硬件网关信息
    @POST("/v5/airlink/Serial?client_id=%1s&token=")
    Observable<GetSerialWifiInfoResponse> getSerialWifiInfo(@Body GetSerialWifiInfoRequest getSerialWifiInfoRequest);

    // 获取SerialId下关联的设备Id
    @POST("/v5/airlink/GetDevices?client_id=%1s&token=")
    Observable<GetWifiDevicesResponse> getWifiDevices(@Body GetWifiDevicesRequest getWifiDevicesRequest);

}
