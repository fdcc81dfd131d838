/*
 * Provides calls that add, remove and set a device within a home area. Each returns the get()
 * value of a PlatformObservableWrapper around a new HomeDeviceServiceInterface proxy. The class is
 * a lazily created singleton that keeps no per-request state, so the three calls are independent.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.api.HomeDeviceServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.homedevice.AddHomeDeviceRequest;
import com.velravik.sdk.platform.request.homedevice.RemoveHomeDeviceRequest;
import com.velravik.sdk.platform.request.homedevice.SetHomeDeviceRequest;
import com.velravik.sdk.platform.response.homedevice.AddHomeDeviceResponse;
import com.velravik.sdk.platform.response.homedevice.RemoveHomeDeviceResponse;
import com.velravik.sdk.platform.response.homedevice.SetHomeDeviceResponse;
import com.velravik.sdk.platform.result.homedevice.AddHomeDeviceResult;
import com.velravik.sdk.platform.result.homedevice.RemoveHomeDeviceResult;
import com.velravik.sdk.platform.result.homedevice.SetHomeDeviceResult;

import com.cloud.sdk.http.api.ApiServiceFactory;

import s.c;

public class HomeDeviceService extends ModuleService {
    private static final String TAG = "AccountService";
    /**
     * Being volatile, a reference written in getService is seen by other threads only as a fully
     * constructed object, which the unlocked first check relies on.
     */
    private static volatile HomeDeviceService mHomeDeviceService = null;

    /**
     * Private, so getService is the only way to obtain an instance.
     */
    private HomeDeviceService() {

    }

    /**
     * Returns the one instance, creating it under the class lock only if no earlier call has done
     * so.
     */
    public static HomeDeviceService getService() {
        if (mHomeDeviceService == null) {
            synchronized (HomeDeviceService.class) {
                if (mHomeDeviceService == null) {
                    mHomeDeviceService = new HomeDeviceService();
                }
            }
        }
        return mHomeDeviceService;
    }

    /**
     * All three device methods take the same four identifiers (account, home, area, device) and
     * differ only in which request type and proxy method they use; the ids are passed through
     * without checks.
     */
    public c<AddHomeDeviceResult> addHomeDeviceV4(int accountId, String homeId, String areaId, String deviceId) {
        HomeDeviceServiceInterface deviceServiceInterface = new ApiServiceFactory<>(HomeDeviceServiceInterface.class).createRxService();
        AddHomeDeviceRequest request = new AddHomeDeviceRequest(accountId, homeId, areaId, deviceId);
        return new PlatformObservableWrapper<AddHomeDeviceResponse, AddHomeDeviceResult>(deviceServiceInterface.addHomeDeviceV4(request), request, true) {
        }.get();
    }

    public c<RemoveHomeDeviceResult> removeHomeDeviceV4(int accountId, String homeId, String areaId, String deviceId) {
        HomeDeviceServiceInterface deviceServiceInterface = new ApiServiceFactory<>(HomeDeviceServiceInterface.class).createRxService();
        RemoveHomeDeviceRequest request = new RemoveHomeDeviceRequest(accountId, homeId, areaId, deviceId);
        return new PlatformObservableWrapper<RemoveHomeDeviceResponse, RemoveHomeDeviceResult>(deviceServiceInterface.removeHomeDeviceV4(request), request, true) {
        }.get();
    }

    public c<SetHomeDeviceResult> setHomeDeviceV4(int accountId, String homeId, String areaId, String deviceId) {
        HomeDeviceServiceInterface deviceInterface = new ApiServiceFactory<>(HomeDeviceServiceInterface.class).createRxService();
        SetHomeDeviceRequest request = new SetHomeDeviceRequest(accountId, homeId, areaId, deviceId);
        return new PlatformObservableWrapper<SetHomeDeviceResponse, SetHomeDeviceResult>(deviceInterface.setHomeDeviceV4(request), request, true) {
        }.get();
    }
}
