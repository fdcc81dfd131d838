/*
 * Sends a location to the platform. setLocation builds a SetLocationRequestV5 and calls
 * LocationInterface.setLocationV5 with it. It then wraps the returned Observable in a
 * PlatformObservableWrapper that yields a SetLocationResult.
 */
package com.velravik.sdk.location;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetLocationResponse;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetLocationResult;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

public class LocationService extends ModuleService {

    public Observable<SetLocationResult> setLocation(int clientId, int type, String deviceId, double latitude, double lontitude) {
        // A new service proxy is created on every call; nothing is cached between calls.
        LocationInterface locationInterface = new ApiServiceFactory<>(LocationInterface.class).createRxService();
        SetLocationRequestV5 request = new SetLocationRequestV5(clientId, type, deviceId, latitude, lontitude);
        // The trailing braces make an anonymous subclass, so the SetLocationResponse and
        // SetLocationResult type arguments stay readable through reflection. The request itself is
        // handed to the wrapper along with the call.
        return new PlatformObservableWrapper<SetLocationResponse, SetLocationResult>(locationInterface.setLocationV5(request), request, true) {}.get();
    }

}
