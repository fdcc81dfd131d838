/*
 * Declares Retrofit POST calls for the v5 device endpoint on the video-cms.example host. The calls
 * list a user's devices and sub-devices, add a device, and fetch speed-measurer info, plug device
 * info and assurance-service data. Each method posts its typed request object as the body and
 * emits the typed response through an rx Observable. All six methods share one URL template, so as
 * declared here they differ only by the body object. The template keeps a %1s placeholder after
 * client_id and an empty token value, and nothing in this interface fills them in.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;
import com.velravik.sdk.platform.request.device.GetSpeedMeasurerInfoRequest;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.PlugGetDeviceInfoRequest;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;
import com.velravik.sdk.platform.response.device.GetSpeedMeasurerInfoResponse;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 设备服务接口，包括设备列表拉取和设备添加
 *
 */

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface DeviceServiceInterface {

  /**
   * 获取设备列表
   *
   * @param request 请求体
   * @return 用户设备列表接口响应
   */
  @POST(value = "/v5/device?client_id=%1s&token=")
  Observable<UserDeviceListResponse> getDeviceList(@Body UserDeviceListRequest request);

  /**
   * 子设备列表
   *
   * @param request 请求体
   * @return 子设备列表接口响应
   */
  @POST(value = "/v5/device?client_id=%1s&token=")
  Observable<SubDeviceListResponse> getSubDeviceList(@Body GetSubDeviceListRequest request);

  /**
   * 添加设备
   *
   * @param request 请求体
   * @return 添加设备接口响应
   */
  @POST(value = "/v5/device?client_id=%1s&token=")
  Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest request);

  /**
   * Fetches speed-measurer information through the same device URL. Only the request type
   * separates it from the listing and adding calls above.
   */
  @POST(value = "/v5/device?client_id=%1s&token=")
  Observable<GetSpeedMeasurerInfoResponse> getSpeedMeasurerInfo(@Body GetSpeedMeasurerInfoRequest request);

  /**
   * 获取设备信息
   *
   * @param request 请求体
   * @return 设备信息接口响应
   */
  @POST(value = "/v5/device?client_id=%1s&token=")
  Observable<PlugGetDeviceInfoResponse> getPlugDeviceInfo(@Body PlugGetDeviceInfoRequest request);

  /**
   * Last call on the shared device URL. As with the others, a failed request reaches the
   * subscriber through the Observable's error path rather than as a return value.
   */
  @POST(value = "/v5/device?client_id=%1s&token=")
  Observable<GetAssuranceServiceResponse> getAssuranceService(@Body GetAssuranceServiceRequest request);
}
