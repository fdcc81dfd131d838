package com.velravik.sdk.cloud.v5;

import com.cloud.sdk.http.api.ApiServiceFactory;
import com.velravik.sdk.platform.api.CloudServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import rx.Observable;

/**
 * The v5 cloud service calls that the platform CloudService does not hold.
 */
public class CloudService extends ModuleService {
    private static volatile CloudService mService;

    public static CloudService getInstance() {
        if (mService == null) {
            synchronized (CloudService.class) {
                if (mService == null) {
                    mService = new CloudService();
                }
            }
        }
        return mService;
    }

    /**
     * 查询免费云存服务状态
     *
     * @param requestId 请求id
     */
    public Observable<GetFreeServiceStateResult> getFreeServiceState(int requestId) {
        CloudServiceInterface api = new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        GetFreeServiceStateRequest request = new GetFreeServiceStateRequest(requestId);
        return new PlatformObservableWrapper<GetFreeServiceStateResponse, GetFreeServiceStateResult>(
                api.getFreeServiceState(request), request, true) {}.get();
    }
}
