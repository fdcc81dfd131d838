/*
 * Wraps the device network-setup calls as RxJava observables served from one shared instance.
 * Every call takes the same path: build an AirlinkServiceInterface proxy through
 * ApiServiceFactory, pack the arguments into a request object, pass it to the matching interface
 * method, then hand the raw observable and the request to PlatformObservableWrapper, whose get()
 * gives the typed result stream. No state passes between calls except the singleton.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.api.v5.AirlinkServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.airlink.GetDeviceRegCodeRequest;
import com.velravik.sdk.platform.request.v5.airlink.GetSerialWifiInfoRequest;
import com.velravik.sdk.platform.request.v5.airlink.GetWifiDevicesRequest;
import com.velravik.sdk.platform.response.v5.airlink.GetDeviceRegCodeResponse;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;
import com.velravik.sdk.platform.response.v5.airlink.GetWifiDevicesResponse;
import com.velravik.sdk.platform.result.v5.airlink.GetDeviceRegCodeResult;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.sdk.platform.result.v5.airlink.GetWifiDevicesResult;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

public class AirlinkService extends ModuleService {
    /**
     * Volatile, so a thread that passes the unlocked null check in getService sees a fully
     * constructed instance rather than one whose constructor writes are still reordered.
     */
    private static volatile AirlinkService mService;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check under the class lock keeps two threads that both saw null from each creating
     * one.
     */
    public static AirlinkService getService() {
        if (null == mService) {
            synchronized (AirlinkService.class) {
                if (null == mService) {
                    mService = new AirlinkService();
                }
            }
        }
        return mService;
    }

    /**
     * 获取设备入网指令
     *
     * @param type 设备类型
     *
     * @return {@link GetDeviceRegCodeResult}
     */
    public Observable<GetDeviceRegCodeResult> getDeviceRegCode(int type) {
        // A fresh proxy is built on every call; nothing from an earlier request is reused.
        AirlinkServiceInterface service = new ApiServiceFactory<AirlinkServiceInterface>(
                AirlinkServiceInterface.class).createRxService();
        final GetDeviceRegCodeRequest request = new GetDeviceRegCodeRequest(type);
        Observable observable = service
                .getDeviceReg(request);
        // The empty braces make an anonymous subclass, so the response and result type arguments
        // are recorded in its generic superclass, where reflection can read them at runtime.
        return new PlatformObservableWrapper<GetDeviceRegCodeResponse, GetDeviceRegCodeResult>
                (observable, request, true) {

        }.get();
    }

    /**
     * 获取当前wifi已注册的设备列表请求
     *
     * @param timestamp 	秒时间戳
     * @param sign 	签名
     * @param ssid 		wifi名称
     * @return {@link GetWifiDevicesResult}
     */
    public Observable<GetWifiDevicesResult> getDevicesInTargetWifi(int timestamp, String sign,
                                                                   String ssid) {
        AirlinkServiceInterface service = new ApiServiceFactory<AirlinkServiceInterface>(AirlinkServiceInterface.class).createRxService();
        final GetWifiDevicesRequest request = new GetWifiDevicesRequest(timestamp, sign, ssid);
        Observable observable = service.getWifiDevices(
                request);
        return new PlatformObservableWrapper<GetWifiDevicesResponse, GetWifiDevicesResult>
                (observable, request, true) {

        }.get();
    }

    /**
     * 获取设备的wifi信息
     *
     * @param timestamp 	秒时间戳
     * @param sign 	        签名
     * @param serials		设备号
	 * @param ssid 	        wifi名称
	 * @param password 	    wifi密码
	 * @param slot 	        槽位
     * @return {@link GetSerialWifiInfoResult}
     */
    public Observable<GetSerialWifiInfoResult> getSerialWifiInfo(int timestamp, String sign,
										String serials, String ssid, String password, int[] slot) {
		AirlinkServiceInterface airlinkServiceInterface = new ApiServiceFactory<AirlinkServiceInterface>(AirlinkServiceInterface.class).createRxService();
		// The password and the slot array go into the request exactly as given; no null or empty
		// check happens at this level.
		final GetSerialWifiInfoRequest request = new GetSerialWifiInfoRequest(timestamp, sign, serials, ssid, password, slot);
		Observable observable = airlinkServiceInterface.getSerialWifiInfo(request);
		return new PlatformObservableWrapper<GetSerialWifiInfoResponse, GetSerialWifiInfoResult>(observable, request, true) {

		}.get();
	}
}
