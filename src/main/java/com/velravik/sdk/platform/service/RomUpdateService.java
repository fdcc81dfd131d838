/*
 * Wraps two ROM update endpoints as RxJava Observables. checkDeviceRomVersion sends a version
 * check for a list of devices through the V3 interface. romUpdateV4 sends an update request for
 * one device through the V4 interface. Both build a fresh Rx proxy from ApiServiceFactory, pack
 * their arguments into a request and return the Observable from an anonymous
 * PlatformObservableWrapper. The lazily created instance is the only shared state.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.api.RomUpdateServiceV3Interface;
import com.velravik.sdk.platform.api.RomUpdateServiceV4Interface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.romupdate.CheckDeviceRomRequest;
import com.velravik.sdk.platform.request.romupdate.RomUpdateRequestV4;
import com.velravik.sdk.platform.response.romupdate.CheckDeviceRomResponse;
import com.velravik.sdk.platform.response.romupdate.RomUpdateResponseV4;
import com.velravik.sdk.platform.result.romupdate.CheckDeviceRomVersionResult;
import com.velravik.sdk.platform.result.romupdate.RomUpdateResultV4;

import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

public class RomUpdateService extends ModuleService {

    /**
     * Written only inside the class lock in getService.
     */
    private static RomUpdateService mRomUpdateService;

    /**
     * Checks for null, takes the class lock, and checks again. A thread that waited on the lock
     * while another thread was creating the instance therefore does not construct a second one.
     */
    public static RomUpdateService getService() {
        if (mRomUpdateService == null) {
            synchronized (RomUpdateService.class) {
                if (mRomUpdateService == null) {
                    mRomUpdateService = new RomUpdateService();
                }
            }
        }
        return mRomUpdateService;
    }

    private RomUpdateService() {

    }

    /**
     * 设备APP版本更新检测，RxJava已开启
     *
     * @param userId
     * @param deviceIds
     * @param appId
     * @param appType
     * @return
     */
    public Observable<CheckDeviceRomVersionResult> checkDeviceRomVersion(final int userId, List<String> deviceIds, final int appId, final int appType) {
        // Uses the V3 interface, while romUpdateV4 uses V4; the two calls return different
        // response and result types.
        RomUpdateServiceV3Interface ups = new ApiServiceFactory<>(RomUpdateServiceV3Interface.class).createRxService();
        // One request covers every id in deviceIds; appId and appType are forwarded unchanged.
        final CheckDeviceRomRequest request = new CheckDeviceRomRequest(userId, deviceIds, appId, appType);
        return new PlatformObservableWrapper<CheckDeviceRomResponse, CheckDeviceRomVersionResult>(ups.checkDeviceRomVersion(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[设备APP更新接口 RxJava已开启]
     *
     * @param userId
     * @param deviceId
     * @param isForceUpdate 是否强制升级
     * @param appVersion    版本号
     * @param isForbidRand  是否禁止随机升级
     * @param appMd5        app md5
     * @return
     */
    public Observable<RomUpdateResultV4> romUpdateV4(int userId, String deviceId, boolean isForceUpdate, String appVersion, boolean isForbidRand, String appMd5) {
        RomUpdateServiceV4Interface ups = new ApiServiceFactory<>(RomUpdateServiceV4Interface.class).createRxService();
        // Six arguments go to the request in this order, including two booleans and two Strings.
        // Swapping isForceUpdate with isForbidRand, or appVersion with appMd5, still compiles, so
        // callers must keep the order.
        final RomUpdateRequestV4 request = new RomUpdateRequestV4(userId, deviceId, isForceUpdate, appVersion, isForbidRand, appMd5);
        return new PlatformObservableWrapper<RomUpdateResponseV4, RomUpdateResultV4>(ups.romUpdateV4(request), request, true) {
        }.get();

    }
}
