/*
 * Provides create, list, remove and set calls for areas inside a home. Each call returns the value
 * of a PlatformObservableWrapper built around a newly created HomeAreaServiceInterface proxy. One
 * shared instance is handed out by getService, but it holds no per-call state: every method
 * creates its own proxy and request, so calls are independent and may come in any order.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.api.HomeAreaServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.home.CreateHomeAreaRequest;
import com.velravik.sdk.platform.request.home.ListHomeAreaRequest;
import com.velravik.sdk.platform.request.home.RemoveHomeAreaRequest;
import com.velravik.sdk.platform.request.home.SetHomeAreaRequest;
import com.velravik.sdk.platform.response.home.CreateHomeAreaResponse;
import com.velravik.sdk.platform.response.home.ListHomeAreaResponse;
import com.velravik.sdk.platform.response.home.RemoveHomeAreaResponse;
import com.velravik.sdk.platform.response.home.SetHomeAreaResponse;
import com.velravik.sdk.platform.result.homearea.CreateHomeAreaResult;
import com.velravik.sdk.platform.result.homearea.ListHomeAreaResult;
import com.velravik.sdk.platform.result.homearea.RemoveHomeAreaResult;
import com.velravik.sdk.platform.result.homearea.SetHomeAreaResult;

import com.cloud.sdk.http.api.ApiServiceFactory;

import s.c;

public class HomeAreaService extends ModuleService {
    private static HomeAreaService familyAreaService;
    private static final String TAG = "HomeTestService";

    /**
     * Lazily creates the shared instance, checking both outside and inside the class lock, so
     * concurrent first callers end up with one object and later calls skip the lock.
     */
    public static HomeAreaService getService() {
        if (familyAreaService == null) {
            synchronized (HomeAreaService.class) {
                if (familyAreaService == null) {
                    familyAreaService = new HomeAreaService();
                }
            }
        }
        return familyAreaService;
    }

    /**
     * homeId is a string and name is forwarded unchanged; as in each method here, the anonymous
     * subclass created by the empty braces keeps the response and result type arguments for the
     * wrapper.
     */
    public c<CreateHomeAreaResult> createHomeAreaV4(int accountId, String homeId, String name) {
        HomeAreaServiceInterface familyAreaServiceInterface = new ApiServiceFactory<>(HomeAreaServiceInterface.class).createRxService();
        CreateHomeAreaRequest request = new CreateHomeAreaRequest(accountId, homeId, name);
        return new PlatformObservableWrapper<CreateHomeAreaResponse, CreateHomeAreaResult>(familyAreaServiceInterface.createHomeAreaV4(request), request, true) {
        }.get();
    }

    public c<ListHomeAreaResult> listHomeAreaV4(int accountId, String homeId) {
        HomeAreaServiceInterface familyAreaServiceInterface = new ApiServiceFactory<>(HomeAreaServiceInterface.class).createRxService();
        ListHomeAreaRequest request = new ListHomeAreaRequest(accountId, homeId);
        return new PlatformObservableWrapper<ListHomeAreaResponse, ListHomeAreaResult>(familyAreaServiceInterface.listHomeAreaV4(request), request, true) {
        }.get();
    }

    /**
     * Identifies the area by both homeId and areaId; both are placed in the request as given.
     */
    public c<RemoveHomeAreaResult> removeHomeAreaV4(int accountId, String homeId, String areaId) {
        HomeAreaServiceInterface familyAreaServiceInterface = new ApiServiceFactory<>(HomeAreaServiceInterface.class).createRxService();
        RemoveHomeAreaRequest request = new RemoveHomeAreaRequest(accountId, homeId, areaId);
        return new PlatformObservableWrapper<RemoveHomeAreaResponse, RemoveHomeAreaResult>(familyAreaServiceInterface.removeHomeAreaV4(request), request, true) {
        }.get();
    }

    /**
     * Carries the same homeId and areaId as removeHomeAreaV4 plus areaName; none of the strings is
     * checked for null or emptiness here.
     */
    public c<SetHomeAreaResult> setHomeAreaV4(int accountId, String homeId, String areaId, String areaName) {
        HomeAreaServiceInterface familyAreaServiceInterface = new ApiServiceFactory<>(HomeAreaServiceInterface.class).createRxService();
        SetHomeAreaRequest request = new SetHomeAreaRequest(accountId, homeId, areaId, areaName);
        return new PlatformObservableWrapper<SetHomeAreaResponse, SetHomeAreaResult>(familyAreaServiceInterface.setHomeAreaV4(request), request, true) {
        }.get();
    }

}
