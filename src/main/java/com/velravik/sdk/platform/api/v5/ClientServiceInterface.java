/*
 * Declares Retrofit calls for client-level lookups: region and phone codes, the app manual link,
 * update checks, position info, the demo video address and the current region code. All eight post
 * their request object as the body to the same /v5/client path, so only the body type differs
 * between them, and each returns an rx Observable of its response. The query carries a %1s slot
 * for client_id and one of two token forms.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.client.AppUpdateCheckRequest;
import com.velravik.sdk.platform.request.v5.client.GetAppManualUrlRequest;
import com.velravik.sdk.platform.request.v5.client.GetCurrentRegionCodeRequest;
import com.velravik.sdk.platform.request.v5.client.GetDemoVideoAddressRequest;
import com.velravik.sdk.platform.request.v5.client.GetLoginPhoneCodesRequest;
import com.velravik.sdk.platform.request.v5.client.GetPosInfoRequest;
import com.velravik.sdk.platform.request.v5.client.GetRegPhoneCodesRequest;
import com.velravik.sdk.platform.request.v5.client.GetRegionCodesRequest;
import com.velravik.sdk.platform.response.v5.client.AppUpdateCheckResponse;
import com.velravik.sdk.platform.response.v5.client.GetAppManualUrlResponse;
import com.velravik.sdk.platform.response.v5.client.GetCurrentRegionCodeResponse;
import com.velravik.sdk.platform.response.v5.client.GetDemoVideoAddressResponse;
import com.velravik.sdk.platform.response.v5.client.GetLoginPhoneCodesResponse;
import com.velravik.sdk.platform.response.v5.client.GetPosInfoResponse;
import com.velravik.sdk.platform.response.v5.client.GetRegPhoneCodesResponse;
import com.velravik.sdk.platform.response.v5.client.GetRegionCodesResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Five of the eight calls use the fixed 0.notoken token: getRegionCodes, getAppManualUrl,
 * appUpdateCheck, getPosInfo and getCurrentRegionCode. getRegPhoneCodes, getLoginPhoneCodes and
 * getDemoVideoAddress write token= with no value.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("service.example")
public interface ClientServiceInterface {
    // 获取国家区号
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<GetRegionCodesResponse> getRegionCodes(@Body GetRegionCodesRequest getRegionCodesRequest);

    /**
     * Returns the manual link in a GetAppManualUrlResponse; with the fixed 0.notoken token, no
     * session token has to be placed in this URL.
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<GetAppManualUrlResponse> getAppManualUrl(@Body GetAppManualUrlRequest getAppManualUrlRequest);

    // 检查更新
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<AppUpdateCheckResponse> appUpdateCheck(@Body AppUpdateCheckRequest appUpdateCheckRequest);

    /**
     * Position info uses the fixed 0.notoken token like the region-code lookup, and what it
     * returns depends on the fields carried in GetPosInfoRequest.
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<GetPosInfoResponse> getPosInfo(@Body GetPosInfoRequest getPosInfoRequest);

    // V5获取注册区号
    @POST("/v5/client?client_id=%1s&token=")
    Observable<GetRegPhoneCodesResponse> getRegPhoneCodes(@Body GetRegPhoneCodesRequest getRegPhoneCodesRequest);

    /**
     * Login phone codes come from a separate call from the registration codes above, with their
     * own request and response types, though both share the same URL and the token= form with no
     * value.
     */
    @POST("/v5/client?client_id=%1s&token=")
    Observable<GetLoginPhoneCodesResponse> getLoginPhoneCodes(@Body GetLoginPhoneCodesRequest getLoginPhoneCodesRequest);

    // 获取demo视频
    @POST("/v5/client?client_id=%1s&token=")
    Observable<GetDemoVideoAddressResponse> getDemoVideoAddress(@Body GetDemoVideoAddressRequest getDemoVideoAddressRequest);

    // 获取当前用户所选的区域码
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<GetCurrentRegionCodeResponse> getCurrentRegionCode(@Body GetCurrentRegionCodeRequest getCurrentRegionCodeRequest);
}
