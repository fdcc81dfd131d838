/*
 * Entry point for IoT ROM checks and update orders. Each method builds a new Retrofit service and
 * a request, calls the matching endpoint, and wraps the response stream in a
 * PlatformObservableWrapper. The wrapper's get() yields an Observable of the typed result. The
 * check result also refreshes the device cache; the update result only reports whether each
 * command was sent.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

public class IoTRomUpgradeService {
    private static IoTRomUpgradeService mInstance;

    private IoTRomUpgradeService() {

    }

    /**
     * Created on the first call; the instance holds no state beyond being shared.
     */
    public static IoTRomUpgradeService getInstance() {
        if (mInstance == null) {
            mInstance = new IoTRomUpgradeService();
        }
        return mInstance;
    }

    public Observable<IoTRomCheckResult> getIoTRomCheck(int format, List<String> device) {
        IoTRomUpgradeInterface serviceInterface = new ApiServiceFactory<>(IoTRomUpgradeInterface.class).createRxService();
        IoTRomCheckRequest request = new IoTRomCheckRequest(format, device);
        Observable<IoTRomCheckResponse> upstream = serviceInterface.iotCheckRom(request);

        // The anonymous wrapper subclass is given the request and true along with the upstream
        // stream.
        return new PlatformObservableWrapper<IoTRomCheckResponse, IoTRomCheckResult>(upstream, request, true) {
        }.get();
    }


    /**
     * Despite its name, deviceIds is a single id string, placed in the body's device_id.
     */
    public Observable<IoTRomUpdateResult> orderIoTUpdateRom(int format, String deviceIds, boolean is_wifi_upfate, String wifi_ver, boolean is_rom_update, String rom_ver) {
        IoTRomUpgradeInterface serviceInterface = new ApiServiceFactory<>(IoTRomUpgradeInterface.class).createRxService();
        IoTRomUpdateRequest request = new IoTRomUpdateRequest(format, deviceIds,is_wifi_upfate,wifi_ver,is_rom_update,rom_ver);
        Observable<IoTRomUpdateResponse> upstream = serviceInterface.iotUpdateRom(request);

        // The wrapper turns the response into an IoTRomUpdateResult, whose flags report whether
        // each command was sent.
        return new PlatformObservableWrapper<IoTRomUpdateResponse, IoTRomUpdateResult>(upstream, request, true) {
        }.get();
    }
}
