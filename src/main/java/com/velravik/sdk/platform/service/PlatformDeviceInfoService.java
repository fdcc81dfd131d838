/*
 * Exposes device-information calls to a remote platform as rx Observables, and every method
 * follows the same steps. It creates a fresh client through ApiServiceFactory, packs its arguments
 * into a request object and calls the matching endpoint. It then passes that endpoint's
 * Observable, the same request and a boolean flag to an anonymous PlatformObservableWrapper
 * subclass, whose get() supplies the returned stream. The methods share no fields, cache nothing
 * between calls and need no call order. V3 methods use DeviceInfoInterfaceV3, V4 methods use the
 * api-package DeviceInfoInterface, and the rest use the v5 DeviceInfoInterface or
 * EPhotoServiceInterface.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.api.DeviceInfoInterface;
import com.velravik.sdk.platform.api.DeviceInfoInterfaceV3;
import com.velravik.sdk.platform.api.v5.EPhotoServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.device.GetDeviceAreaRequest;
import com.velravik.sdk.platform.request.device.GetProductConfigRequest;
import com.velravik.sdk.platform.request.device.SetDeviceAreaRequest;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceAddedOnlineRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceBaseInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceDetailInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceFeatureRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceDetailInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceFeatureRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceRomCheckRequestV4;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceTimeInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceWifiPassRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListTimeZoneRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceTimeInfoRequest;
import com.velravik.sdk.platform.request.v5.ephone.GetPhonePutInfoRequest;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceBaseInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceDetailInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceFeatureResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceDetailInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceFeatureResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceRomCheckResponseV4;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceAreaResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceTimeInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceWifiPassResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListTimeZoneResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceAreaResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceTimeInfoResponse;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;
import com.velravik.sdk.platform.result.deviceinfo.v3.DeviceAddedOnlineResultV3;
import com.velravik.sdk.platform.result.deviceinfo.v3.DeviceBaseInfoResultV3;
import com.velravik.sdk.platform.result.deviceinfo.v3.DeviceDetailInfoResultV3;
import com.velravik.sdk.platform.result.deviceinfo.v3.DeviceFeatureResultV3;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceDetailInfoResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceFeatureResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceRomCheckResultV4;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceAreaResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceTimeInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceWifiResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetProductConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListTimeZoneResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetDeviceAreaResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetDeviceTimeInfoResult;
import com.velravik.sdk.platform.result.v5.ephone.GetPhonePutInfoResult;

import java.util.List;
import java.util.Map;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

/**
 * Declares no fields of its own, so every method here works only from its arguments and the client
 * it builds during that call.
 */
public class PlatformDeviceInfoService extends ModuleService {
    /**
     * Private, so code outside this class can obtain instances only through getInstance.
     */
    private PlatformDeviceInfoService(){ }

    /**
     * Builds a new object on every call rather than returning a shared one, so two calls never
     * yield the same instance.
     */
    public static PlatformDeviceInfoService getInstance(){ return new PlatformDeviceInfoService(); }

    /**
     * Requests configuration for a model, limited to the listed feature names. It hands true to
     * the wrapper as its third argument, which is its only difference from getProductConfigSync.
     */
    public Observable<GetProductConfigResult> getProductConfig(int modelId,List<String> featureList){

        // The v5 interface is written fully qualified because the import already binds the simple
        // name DeviceInfoInterface to the api-package interface used by the V4 methods. A new
        // client is created on each call and is not kept in a field.
        com.velravik.sdk.platform.api.v5.DeviceInfoInterface deviceInfoService = new ApiServiceFactory<>(com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).createRxService();
        GetProductConfigRequest request = new GetProductConfigRequest(modelId,featureList);

        // The trailing empty braces create an anonymous subclass, so its parameterized supertype,
        // with the response and result types, is recorded in the class and can be read by
        // reflection. A plain instantiation would lose those types to erasure, so keep the braces.
        // The same request object goes both to the endpoint call and to the wrapper.
        PlatformObservableWrapper<GetProductConfigResponse, GetProductConfigResult> observableWrapper = new PlatformObservableWrapper<GetProductConfigResponse, GetProductConfigResult>(deviceInfoService.getProductConfig(request), request, true) {};
        return observableWrapper.get();
    }

    /**
     * Uses the same endpoint and builds the same request as getProductConfig. Only the flag handed
     * to the wrapper differs.
     */
    public Observable<GetProductConfigResult> getProductConfigSync(int modelId ,List<String> featureList){
        com.velravik.sdk.platform.api.v5.DeviceInfoInterface deviceInfoService = new ApiServiceFactory<>(com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).createRxService();
        GetProductConfigRequest request = new GetProductConfigRequest(modelId , featureList);
        // Passes false here and true in getProductConfig. This class never reads the flag itself,
        // so its effect lies entirely within PlatformObservableWrapper.
        PlatformObservableWrapper<GetProductConfigResponse, GetProductConfigResult> observableWrapper = new PlatformObservableWrapper<GetProductConfigResponse, GetProductConfigResult>(deviceInfoService.getProductConfig(request), request, false) {};
        return observableWrapper.get();
    }

    /**
     * Puts the daylight-saving mode, time-zone key and lastSummerTime for a model into
     * SetDeviceTimeInfoRequest unchanged. No argument is checked here, so null strings reach the
     * request constructor as given.
     */
    public Observable<SetDeviceTimeInfoResult> setDeviceTimeInfo(int modelId , String dstMode, String timeZoneKey, int lastSummerTime){

        com.velravik.sdk.platform.api.v5.DeviceInfoInterface deviceInfoService = new ApiServiceFactory<>(com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).createRxService();
        SetDeviceTimeInfoRequest request = new SetDeviceTimeInfoRequest(modelId,dstMode,timeZoneKey,lastSummerTime);
        // This method, listTimeZone and getDeviceTimeInfo pass false to the wrapper, as
        // getProductConfigSync does. The product-config, area, wifi, ephoto, V3 and V4 calls pass
        // true.
        PlatformObservableWrapper<SetDeviceTimeInfoResponse, SetDeviceTimeInfoResult> observableWrapper = new PlatformObservableWrapper<SetDeviceTimeInfoResponse, SetDeviceTimeInfoResult>(deviceInfoService.setDeviceTimeInfo(request), request, false) {};
        return observableWrapper.get();
    }

    public Observable<ListTimeZoneResult> listTimeZone(int modelId){

        com.velravik.sdk.platform.api.v5.DeviceInfoInterface deviceInfoService = new ApiServiceFactory<>(com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).createRxService();
        // The request carries nothing but modelId, so this method takes no device list and no
        // paging arguments.
        ListTimeZoneRequest request = new ListTimeZoneRequest(modelId);
        PlatformObservableWrapper<ListTimeZoneResponse, ListTimeZoneResult> observableWrapper = new PlatformObservableWrapper<ListTimeZoneResponse, ListTimeZoneResult>(deviceInfoService.listTimeZone(request), request, false) {};
        return observableWrapper.get();
    }


    /**
     * Targets a single deviceId string, unlike the list-based calls further down.
     */
    public Observable<GetDeviceTimeInfoResult> getDeviceTimeInfo(int modelId , String deviceId){

        com.velravik.sdk.platform.api.v5.DeviceInfoInterface deviceInfoService = new ApiServiceFactory<>(com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).createRxService();
        GetDeviceTimeInfoRequest request = new GetDeviceTimeInfoRequest(modelId,deviceId);
        PlatformObservableWrapper<GetDeviceTimeInfoResponse, GetDeviceTimeInfoResult> observableWrapper = new PlatformObservableWrapper<GetDeviceTimeInfoResponse, GetDeviceTimeInfoResult>(deviceInfoService.getDeviceTimeInfo(request), request, false) {};
        return observableWrapper.get();
    }

    /**
     * 设备区域
     */
    public Observable<GetDeviceAreaResult> getDeviceArea(int modelId, List<String> deviceIdList) {
        // Builds a new client of the v5 interface type, the same type the time and product-config
        // methods use, for this single call only.
        com.velravik.sdk.platform.api.v5.DeviceInfoInterface deviceInfoInterface = new ApiServiceFactory<>
                (com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).createRxService();
        // deviceIdList goes into the request as given. No null or empty check is made here, so the
        // request and the server decide how such lists are treated.
        GetDeviceAreaRequest getDeviceAreaRequest = new GetDeviceAreaRequest(modelId, deviceIdList);
        // The client's getDeviceArea is invoked while this argument list is evaluated, before the
        // wrapper exists. Its Observable is what the wrapper turns into the result stream.
        PlatformObservableWrapper<GetDeviceAreaResponse, GetDeviceAreaResult> observableWrapper = new PlatformObservableWrapper<GetDeviceAreaResponse, GetDeviceAreaResult>(
                deviceInfoInterface.getDeviceArea(getDeviceAreaRequest), getDeviceAreaRequest, true){};
        return observableWrapper.get();
    }

    /**
     * 设置设备区域
     */
    public Observable<SetDeviceAreaResult> setDeviceArea(int modelId, Map<String, String> deviceArea){
        com.velravik.sdk.platform.api.v5.DeviceInfoInterface deviceInfoInterface = new ApiServiceFactory<>
                (com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).createRxService();
        // The deviceArea map itself is handed to the request constructor, because this method
        // makes no copy. Changing the map afterwards therefore affects whatever the request keeps
        // of it.
        SetDeviceAreaRequest setDeviceAreaRequest = new SetDeviceAreaRequest(modelId, deviceArea);
        PlatformObservableWrapper<SetDeviceAreaResponse, SetDeviceAreaResult> observableWrapper
                = new PlatformObservableWrapper<SetDeviceAreaResponse, SetDeviceAreaResult>(
                deviceInfoInterface.setDeviceArea(setDeviceAreaRequest), setDeviceAreaRequest, true){};
        return observableWrapper.get();
    }

    /**
     * 获取设备wifi密码信息
     */
    public Observable<GetDeviceWifiResult> getDeviceWifiPassV5(int modelId, List<String> deviceIdList, int page , int perpage){
        // Same v5 client type as the area and time calls, created anew here.
        com.velravik.sdk.platform.api.v5.DeviceInfoInterface deviceInfoService =
                new ApiServiceFactory<>(com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).createRxService();
        // page and perpage reach GetDeviceWifiPassRequest unchanged, with no range check. A zero
        // or negative value is therefore forwarded exactly as the caller gave it.
        GetDeviceWifiPassRequest request = new GetDeviceWifiPassRequest(modelId, deviceIdList, page, perpage);
        // The response type is GetDeviceWifiPassResponse while the result type is
        // GetDeviceWifiResult. The two names differ in stem, so search for both when tracing this
        // call.
        PlatformObservableWrapper<GetDeviceWifiPassResponse, GetDeviceWifiResult> observableWrapper =
                new PlatformObservableWrapper<GetDeviceWifiPassResponse, GetDeviceWifiResult>(deviceInfoService.getDeviceWifiPass(request), request, true) {};
        return observableWrapper.get();
    }


    /**
     * 获取ephoto信息
     */
    public Observable<GetPhonePutInfoResult> getPhonePutInfo(int modelId, List<String> deviceIdList, int page, int perpage) {
        // This is the only method that uses EPhotoServiceInterface instead of a device-info
        // interface, though it follows the same request-then-wrapper steps.
        EPhotoServiceInterface ephotoService = new ApiServiceFactory<>(EPhotoServiceInterface.class).createRxService();
        GetPhonePutInfoRequest getPhonePutInfoRequest = new GetPhonePutInfoRequest(modelId, deviceIdList, page, perpage);
        // The endpoint method is getEPhotoPutInfo even though the request, response and result
        // types are named PhonePutInfo.
        PlatformObservableWrapper<GetPhonePutInfoResponse, GetPhonePutInfoResult> observableWrapper = new PlatformObservableWrapper<GetPhonePutInfoResponse, GetPhonePutInfoResult>
                (ephotoService.getEPhotoPutInfo(getPhonePutInfoRequest), getPhonePutInfoRequest, true) {};
        return observableWrapper.get();
    }


    /**
     * v3 获取设备详细信息
     */
    public Observable<DeviceDetailInfoResultV3> getDeviceDetailInfoV3(int modelId,String deviceId){

        // V3 calls pair DeviceInfoInterfaceV3 with V3 request, response and result types. This
        // keeps them apart from the V4 family, which uses the api-package DeviceInfoInterface.
        DeviceInfoInterfaceV3 deviceInfoService = new ApiServiceFactory<>(DeviceInfoInterfaceV3.class).createRxService();
        DeviceDetailInfoRequestV3 request = new DeviceDetailInfoRequestV3(modelId,deviceId);
        PlatformObservableWrapper<DeviceDetailInfoResponseV3, DeviceDetailInfoResultV3> observableWrapper = new PlatformObservableWrapper<DeviceDetailInfoResponseV3, DeviceDetailInfoResultV3>(deviceInfoService.getDeviceDetailInfo(request), request, true) {};
        return observableWrapper.get();
    }

    /**
     * v4 获取设备详细信息
     */
    public Observable<DeviceDetailInfoResultV4> getDeviceDetailInfoV4(int modelId,String deviceId){

        // This DeviceInfoInterface is the imported api-package interface, not the v5 interface
        // written out in full in the methods above.
        DeviceInfoInterface deviceInfoService = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        DeviceDetailInfoRequestV4 request = new DeviceDetailInfoRequestV4(modelId,deviceId);
        PlatformObservableWrapper<DeviceDetailInfoResponseV4, DeviceDetailInfoResultV4> observableWrapper = new PlatformObservableWrapper<DeviceDetailInfoResponseV4, DeviceDetailInfoResultV4>(deviceInfoService.getDeviceDetailInfo(request), request, true) {};
        return observableWrapper.get();
    }

    /**
     * V3 查询设备基本信息
     */
    public Observable<DeviceBaseInfoResultV3> getDeviceBaseInfoV3(int modelId , List<String> deviceIdList){

        // Same V3 pairing as getDeviceDetailInfoV3, but it takes a list of device ids instead of
        // one id.
        DeviceInfoInterfaceV3 deviceInfoService = new ApiServiceFactory<>(DeviceInfoInterfaceV3.class).createRxService();
        DeviceBaseInfoRequestV3 request = new DeviceBaseInfoRequestV3(modelId,deviceIdList);
        PlatformObservableWrapper<DeviceBaseInfoResponseV3, DeviceBaseInfoResultV3> observableWrapper = new PlatformObservableWrapper<DeviceBaseInfoResponseV3, DeviceBaseInfoResultV3>(deviceInfoService.getDeviceBaseInfo(request), request, true) {};
        return observableWrapper.get();
    }

    /**
     * V4 查询设备基本信息
     */
    public Observable<DeviceBaseInfoResultV4> getDeviceBaseInfo(int modelId , List<String> deviceIdList) {
        // getDeviceBaseInfo has no version suffix but is the V4 variant, since it uses the
        // api-package interface and V4 types. getDeviceBaseInfoV3 is its V3 counterpart.
        DeviceInfoInterface deviceInfoService =
                new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        DeviceBaseInfoRequestV4 request = new DeviceBaseInfoRequestV4(modelId, deviceIdList);
        // The multi-line anonymous body is still empty, as in every other method. It exists only
        // to make the wrapper an anonymous subclass.
        PlatformObservableWrapper<DeviceBaseInfoResponseV4, DeviceBaseInfoResultV4> observableWrapper =
                new PlatformObservableWrapper<DeviceBaseInfoResponseV4, DeviceBaseInfoResultV4>(
                        deviceInfoService.getDeviceBaseInfo(request), request, true) {
                };
        return observableWrapper.get();
    }

    /**
     * V3 查询设备是否支持某些功能
     */
    public Observable<DeviceFeatureResultV3> getDeviceFeatureV3(int modelId, List<String> deviceIdList) {
        // V3 feature query through DeviceInfoInterfaceV3, using V3 request and result types.
        DeviceInfoInterfaceV3 deviceInfoService =
                new ApiServiceFactory<>(DeviceInfoInterfaceV3.class).createRxService();
        DeviceFeatureRequestV3 request = new DeviceFeatureRequestV3(modelId, deviceIdList);
        PlatformObservableWrapper<DeviceFeatureResponseV3, DeviceFeatureResultV3> observableWrapper =
                new PlatformObservableWrapper<DeviceFeatureResponseV3, DeviceFeatureResultV3>(
                        deviceInfoService.getDeviceFeature(request), request, true) {
                };
        return observableWrapper.get();
    }

    /**
     * V4 查询设备是否支持某些功能
     */
    public Observable<DeviceFeatureResultV4> getDeviceFeatureV4(int modelId, List<String> deviceIdList) {
        // V4 counterpart of getDeviceFeatureV3, which takes the same arguments but uses the
        // api-package interface and V4 types.
        DeviceInfoInterface deviceInfoService =
                new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        DeviceFeatureRequestV4 request = new DeviceFeatureRequestV4(modelId, deviceIdList);
        PlatformObservableWrapper<DeviceFeatureResponseV4, DeviceFeatureResultV4> observableWrapper =
                new PlatformObservableWrapper<DeviceFeatureResponseV4, DeviceFeatureResultV4>(
                        deviceInfoService.getDeviceFeature(request), request, true) {
                };
        return observableWrapper.get();
    }



    /**
     * 获取设备已添加当前APP的设备列表及设备在线状态
     * @param deviceIdList 设备ID列表
     * @param page 当前页
     * @param perpage 每页数目
     * @return 设备列表
     */
    public Observable<DeviceAddedOnlineResultV3> getDeviceAddedOnlineV3(int modelId, List<String> deviceIdList, int page, int perpage) {
        // modelId, deviceIdList, page and perpage go unchanged into the V3 request. No checks are
        // made, so an empty list or an out-of-range page reaches the request constructor as given.
        DeviceInfoInterfaceV3 deviceInfoService =
                new ApiServiceFactory<>(DeviceInfoInterfaceV3.class).createRxService();
        DeviceAddedOnlineRequestV3 request = new DeviceAddedOnlineRequestV3(modelId, deviceIdList, page, perpage);
        PlatformObservableWrapper<DeviceAddedOnlineResponseV3, DeviceAddedOnlineResultV3> observableWrapper =
                new PlatformObservableWrapper<DeviceAddedOnlineResponseV3, DeviceAddedOnlineResultV3>(
                        deviceInfoService.getDeviceAddedOnline(request), request, true) {
                };
        return observableWrapper.get();
    }

    /**
     * V4 获取设备已添加当前APP的设备列表及设备在线状态
     * @param deviceIdList 设备ID列表
     * @param page 当前页
     * @param perpage 每页数目
     * @return 设备列表
     */
    public Observable<DeviceAddedOnlineResultV4> getDeviceAddedOnline(int modelId, List<String> deviceIdList, int page, int perpage) {
        // Like getDeviceBaseInfo, this is the unsuffixed V4 form, and callers wanting V3 must call
        // getDeviceAddedOnlineV3. It also forwards its arguments without any checks.
        DeviceInfoInterface deviceInfoService =
                new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        DeviceAddedOnlineRequestV4 request = new DeviceAddedOnlineRequestV4(modelId, deviceIdList, page, perpage);
        PlatformObservableWrapper<DeviceAddedOnlineResponseV4, DeviceAddedOnlineResultV4> observableWrapper =
                new PlatformObservableWrapper<DeviceAddedOnlineResponseV4, DeviceAddedOnlineResultV4>(
                        deviceInfoService.getDeviceAddedOnline(request), request, true) {
                };
        return observableWrapper.get();
    }

    /**
     * V4 获取升级信息
     */
    public Observable<DeviceRomCheckResultV4> checkDeviceRomV4(int modelId, List<String> deviceIdList) {
        // The rom check has only a V4 form in this class, and it goes through the api-package
        // DeviceInfoInterface.
        DeviceInfoInterface deviceInfoService =
                new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        // The endpoint method is checkDeviceRom, and the request keeps the model id and the device
        // list exactly as passed.
        DeviceRomCheckRequestV4 request = new DeviceRomCheckRequestV4(modelId, deviceIdList);
        PlatformObservableWrapper<DeviceRomCheckResponseV4, DeviceRomCheckResultV4> observableWrapper =
                new PlatformObservableWrapper<DeviceRomCheckResponseV4, DeviceRomCheckResultV4>(
                        deviceInfoService.checkDeviceRom(request), request, true) {
                };
        // As in every method here, the Observable comes from the wrapper's get(). Any conversion
        // from response to result therefore happens inside PlatformObservableWrapper, not in this
        // class.
        return observableWrapper.get();
    }
}
