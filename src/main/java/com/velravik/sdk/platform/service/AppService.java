/*
 * Lazily created singleton that asks the server whether an app update exists. checkUpdate packs
 * its eight arguments into an AppUpdateCheckRequest and sends it through a fresh
 * AppServiceInterface proxy. It then wraps the response Observable in a PlatformObservableWrapper
 * and returns that wrapper's get() result.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.api.AppServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.app.AppUpdateCheckRequest;
import com.velravik.sdk.platform.response.app.AppUpdateCheckResponse;
import com.velravik.sdk.platform.result.app.AppUpdateCheckResult;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

public class AppService extends ModuleService {
    private static AppService sAppService;

    private AppService() {

    }

    /**
     * The second null check, made while holding the class lock, keeps the instance from being
     * built twice when first calls race.
     */
    public static AppService getService() {
        if (sAppService == null) {
            synchronized (AppService.class) {
                if (sAppService == null) {
                    sAppService = new AppService();
                }
            }
        }
        return sAppService;
    }

    public Observable<AppUpdateCheckResult> checkUpdate(int appId, String appName,
                                               int platformId, String appCode, int versionCode, int type, String appType, String appVersion) {

        AppServiceInterface api = new ApiServiceFactory<>(AppServiceInterface.class).createRxService();
        AppUpdateCheckRequest request = new AppUpdateCheckRequest(appId, appName, platformId, appCode, versionCode, type, appType, appVersion);
        Observable<AppUpdateCheckResponse> responseObservable = api.checkUpdate(request);
        // The empty braces create an anonymous subclass, which keeps both type arguments readable
        // by reflection at run time.
        return new PlatformObservableWrapper<AppUpdateCheckResponse, AppUpdateCheckResult>(responseObservable, request, true) {
        }.get();
    }
}
