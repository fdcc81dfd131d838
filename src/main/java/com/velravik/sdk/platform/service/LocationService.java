/*
 * Wraps two location lookups as RxJava Observables: country codes for a language, and location
 * details for a list of LocationBaseInfo entries of a given AddressType. Each call builds its own
 * API proxy from ApiServiceFactory, sends one request and converts the response through
 * PlatformObservableWrapper. A single instance is shared through getService().
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.api.GetCountryCodeInterface;
import com.velravik.sdk.platform.api.LocationServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.countrycode.Language;
import com.velravik.sdk.platform.constant.v3.location.AddressType;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.countrycode.CountryCodeRequest;
import com.velravik.sdk.platform.request.location.GetLocationRequest;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;
import com.velravik.sdk.platform.response.location.GetLocationResponse;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.location.GetLocationResult;

import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

public class LocationService extends ModuleService {
    /**
     * volatile ensures that a thread reading a non-null reference outside the lock also sees the
     * fully built instance.
     */
    private static volatile LocationService mLocationService;

    private LocationService(){}

    /**
     * Double-checked locking: only early callers take the class lock, and the inner test prevents
     * a second instance when two threads race past the outer one.
     */
    public static LocationService getService(){
        if(mLocationService == null){
            synchronized (LocationService.class){
                if(mLocationService == null)
                    mLocationService = new LocationService();
            }
        }
        return mLocationService;
    }

    public Observable<CountryCodeResult> getCountryCodes(int terminal, Language language){
        // A new GetCountryCodeInterface proxy is made on each call; nothing is cached between
        // calls.
        GetCountryCodeInterface getCountryCodeInterface = new ApiServiceFactory<>(GetCountryCodeInterface.class).createRxService();
        CountryCodeRequest countryCodeRequest = new CountryCodeRequest(terminal, language);
        Observable<CountryCodeResponse> responseObservable = getCountryCodeInterface.getCountryCode(countryCodeRequest);
        return new PlatformObservableWrapper<CountryCodeResponse, CountryCodeResult>(responseObservable, countryCodeRequest, true){}.get();
    }

    /**
     * The whole list goes into one GetLocationRequest, so many entries are resolved in a single
     * call through a freshly built LocationServiceInterface.
     */
    public Observable<GetLocationResult> getLocation(int terminal, AddressType type, List<LocationBaseInfo> locationBaseInfoList){
        LocationServiceInterface serviceInterface = new ApiServiceFactory<>(LocationServiceInterface.class).createRxService();
        GetLocationRequest getLocationRequest = new GetLocationRequest(terminal, type, locationBaseInfoList);
        Observable<GetLocationResponse> responseObservable = serviceInterface.getLocation(getLocationRequest);
        return new PlatformObservableWrapper<GetLocationResponse, GetLocationResult>(responseObservable, getLocationRequest, true){}.get();
    }
}
