/*
 * Entry point for the ROM check. getRomCheck builds the Retrofit service and the request, makes
 * the call, and wraps the raw response stream in a PlatformObservableWrapper. The wrapper's get()
 * yields an Observable of RomCheckResult, and building that result also updates the device cache.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

public class RomUpgradeCheckService {
    private static RomUpgradeCheckService mInstance;

    private RomUpgradeCheckService() {

    }

    /**
     * The instance is created on the first call; the service itself holds no state.
     */
    public static RomUpgradeCheckService getInstance() {
        if (mInstance == null) {
            mInstance = new RomUpgradeCheckService();
        }
        return mInstance;
    }

    public Observable<RomCheckResult> getRomCheck(int format, List<String> device, boolean is_hota_device) {
        // A fresh service proxy is built on every call.
        RomCheckInterface serviceInterface = new ApiServiceFactory<>(RomCheckInterface.class).createRxService();
        RomCheckRequest request = new RomCheckRequest(format, device, is_hota_device);
        Observable<RomCheckResponse> upstream = serviceInterface.checkRom(request);

        // The empty braces create an anonymous subclass of the wrapper, which receives the request
        // and true along with the upstream stream.
        return new PlatformObservableWrapper<RomCheckResponse, RomCheckResult>(upstream, request, true) {
        }.get();
    }
}
