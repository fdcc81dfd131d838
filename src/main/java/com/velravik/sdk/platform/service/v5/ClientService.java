/*
 * Wraps the client-side platform queries: app update checks, manual and demo video addresses,
 * phone and region code lists, and address-to-position lookups. Each is exposed as an RxJava
 * observable from one shared instance. Every method follows the same steps: create a
 * ClientServiceInterface proxy through ApiServiceFactory, build the request from the arguments,
 * call the matching interface method, and pass the raw observable with the request to
 * PlatformObservableWrapper, whose get() returns the typed result stream. The class keeps no state
 * between calls except the singleton.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.api.v5.ClientServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.countrycode.Language;
import com.velravik.sdk.platform.constant.v3.location.AddressType;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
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
import com.velravik.sdk.platform.result.v5.client.AppUpdateCheckResult;
import com.velravik.sdk.platform.result.v5.client.GetAppManualUrlResult;
import com.velravik.sdk.platform.result.v5.client.GetCurrentRegionCodeResult;
import com.velravik.sdk.platform.result.v5.client.GetDemoVideoAddressResult;
import com.velravik.sdk.platform.result.v5.client.GetLoginPhoneCodesResult;
import com.velravik.sdk.platform.result.v5.client.GetPosInfoResult;
import com.velravik.sdk.platform.result.v5.client.GetRegPhoneCodesResult;
import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;

import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

public class ClientService extends ModuleService {
    /**
     * Volatile, so a thread that reads a non-null value outside the lock in getService sees the
     * instance fully constructed.
     */
    private static volatile ClientService mService;

    /**
     * The first null check avoids locking once the instance exists. The second check, made under
     * the class lock, stops two threads that both saw null from creating two instances.
     */
    public static ClientService getService() {
        if (null == mService) {
            synchronized (ClientService.class) {
                if (null == mService) {
                    mService = new ClientService();
                }
            }
        }
        return mService;
    }

    /**
     * 应用升级
     *
     * @return 应用升级结果
     */
    public Observable<AppUpdateCheckResult> appUpdateCheck(int timestamp,
                                                           String sign,
                                                           int appId,
                                                           String appKey,
                                                           int platform,
                                                           int[] region,
                                                           int version,
                                                           String channel,
                                                           long bit,
                                                           String appname,
                                                           String sysversion,
                                                           String model,
                                                           String nettype,
                                                           String os) {
        // Each call builds its own proxy, so no proxy or connection object is shared across
        // requests here.
        ClientServiceInterface service = new ApiServiceFactory<ClientServiceInterface>
                (ClientServiceInterface.class)
                .createRxService();
        // All fourteen arguments reach the request constructor in the order they arrive, including
        // the region array and the long bit value. Adding or reordering a parameter means changing
        // AppUpdateCheckRequest's constructor to match.
        AppUpdateCheckRequest request = new AppUpdateCheckRequest(
                timestamp,
                sign,
                appId,
                appKey,
                platform,
                region,
                version,
                channel,
                bit,
                appname,
                sysversion,
                model,
                nettype,
                os
        );
        Observable observable = service.appUpdateCheck(
                request);
        // The anonymous subclass keeps AppUpdateCheckResponse and AppUpdateCheckResult as readable
        // generic type arguments of the wrapper.
        return new PlatformObservableWrapper<AppUpdateCheckResponse, AppUpdateCheckResult>(
                observable,
                request, true) {
        }.get();
    }

    /**
     * 获取引导手册地址
     *
     * @param timestamp 当前系统时间戳
     *
     * @return 引导手册地址
     */
    public Observable<GetAppManualUrlResult> getAppManualUrl(int timestamp) {
        ClientServiceInterface service = new ApiServiceFactory<ClientServiceInterface>
                (ClientServiceInterface.class)
                .createRxService();
        // The timestamp is the only input; the request carries nothing else.
        GetAppManualUrlRequest request = new GetAppManualUrlRequest(timestamp);
        Observable observable = service
                .getAppManualUrl(request);
        return new PlatformObservableWrapper<GetAppManualUrlResponse, GetAppManualUrlResult>(
                observable,
                request, true) {
        }.get();
    }

    /**
     * 根据提供的地址信息获取当前区域编码列表
     *
     * @param timestamp 	秒时间戳
     * @param addresslist 地址信息
     *
     * @return 当前区域列表
     */
    public Observable<GetCurrentRegionCodeResult> getCurrentRegionCode(int timestamp, List<GetCurrentRegionCodeRequest.AddressInfo> addresslist) {
        ClientServiceInterface service = new ApiServiceFactory<ClientServiceInterface>
                (ClientServiceInterface.class)
                .createRxService();
        // The address list is handed over as given. Its element type, AddressInfo, is nested in
        // the request class itself, so callers must build those objects before calling.
        final GetCurrentRegionCodeRequest request = new GetCurrentRegionCodeRequest(timestamp,addresslist);
        Observable observable = service
                .getCurrentRegionCode(request);
        return new PlatformObservableWrapper<GetCurrentRegionCodeResponse, GetCurrentRegionCodeResult>(observable, request, true) {

        }.get();
    }

    /**
     * 获取演示视频文件地址
     *
     * @param timestamp 	秒时间戳
     * @param flag 标志
     * @return {@link GetDemoVideoAddressResult}
     */
    public Observable<GetDemoVideoAddressResult> getDemoVideoAddress(int timestamp, int flag) {
        ClientServiceInterface service = new ApiServiceFactory<ClientServiceInterface>
                (ClientServiceInterface.class).createRxService();
        // The flag goes into the request unchanged; nothing here checks its value.
        GetDemoVideoAddressRequest request = new GetDemoVideoAddressRequest(timestamp, flag);
        Observable observable = service
                .getDemoVideoAddress(request);
        return new PlatformObservableWrapper<GetDemoVideoAddressResponse, GetDemoVideoAddressResult>(
                observable,
                request, true) {

        }.get();
    }

    /**
     * 获取注册支持的国家码列表
     *
     * @param timestamp 秒时间戳
     * @param language 语言，请参考 Language 枚举
     */
    public Observable<GetRegPhoneCodesResult> getRegPhoneCodes(int timestamp,
                                                               Language language) {
        ClientServiceInterface service = new ApiServiceFactory<ClientServiceInterface>
                (ClientServiceInterface.class).createRxService();
        // The request receives the value from language.getValue(), not the enum itself. A null
        // language therefore throws a NullPointerException here, before any request exists.
        GetRegPhoneCodesRequest request = new GetRegPhoneCodesRequest(timestamp,
                language.getValue());
        Observable observable = service
                .getRegPhoneCodes(
                        request);
        return new PlatformObservableWrapper<GetRegPhoneCodesResponse, GetRegPhoneCodesResult>(
                observable,
                request, true) {

        }.get();
    }

    /**
     * 获取登录的国家码列表
     *
     * @param timestamp 秒时间戳
     * @param language 语言，请参考 Language 枚举
     */
    public Observable<GetLoginPhoneCodesResult> getLoginPhoneCodes(int timestamp,
                                                                   Language language) {
        ClientServiceInterface service = new ApiServiceFactory<ClientServiceInterface>
                (ClientServiceInterface.class).createRxService();
        // The same enum-to-value step as getRegPhoneCodes, with the same NullPointerException on a
        // null language.
        GetLoginPhoneCodesRequest request = new GetLoginPhoneCodesRequest(timestamp,
                language.getValue
                        ());
        // Unlike the other methods, this observable has a typed declaration that matches the
        // wrapper's first type argument, GetLoginPhoneCodesResponse.
        Observable<GetLoginPhoneCodesResponse> rxTask = service
                .getLoginPhoneCodes
                        (request);
        return new PlatformObservableWrapper<GetLoginPhoneCodesResponse, GetLoginPhoneCodesResult>(
                rxTask,
                request, true) {
        }.get();
    }

    /**
     * 根据地址信息反解析经纬度信息
     *
     * @param timestamp 秒时间戳
     * @param addressType 地址信息类型
     * @param addressInfo 包含的地址信息
     *
     * @return {@link GetPosInfoResult}
     */
    public Observable<GetPosInfoResult> getPosInfo(int timestamp,
                                                   AddressType addressType,
                                                   List<LocationBaseInfo> addressInfo) {
        ClientServiceInterface service = new ApiServiceFactory<ClientServiceInterface>
                (ClientServiceInterface.class).createRxService();
        // The AddressType enum and the LocationBaseInfo list pass to the request unchanged. How
        // the type and the list entries must agree is left to the request and the server.
        GetPosInfoRequest request = new GetPosInfoRequest(timestamp, addressType, addressInfo);
        Observable observable = service.getPosInfo(request);
        return new PlatformObservableWrapper<GetPosInfoResponse, GetPosInfoResult>(observable,
                request, true) {

        }.get();
    }

    /**
     * 获取支持注册的地区编码列表
     *
     * @param timestamp 秒时间戳
     * @param language 语言，请参考 Language 枚举
     */
    @Deprecated
    public Observable<GetRegionCodesResult> getRegionCodes(int timestamp, Language language) {
        ClientServiceInterface service = new ApiServiceFactory<ClientServiceInterface>
                (ClientServiceInterface.class).createRxService();
        // Unlike getRegPhoneCodes and getLoginPhoneCodes, this passes the Language enum itself
        // rather than its getValue(). A null language therefore reaches the request constructor
        // instead of failing here.
        GetRegionCodesRequest request = new GetRegionCodesRequest(timestamp, language);
        Observable observable = service.getRegionCodes(
                request);
        return new PlatformObservableWrapper<GetRegionCodesResponse, GetRegionCodesResult>(
                observable, request, true) {
        }.get();
    }
}
