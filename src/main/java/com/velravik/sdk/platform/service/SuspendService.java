/*
 * Exposes the device online-info and suspend-level endpoints as RxJava Observables. Each method
 * builds a request from its arguments and wraps the Rx proxy's Observable in an anonymous
 * PlatformObservableWrapper. Unlike the other services here, getInstance returns a new object on
 * every call and the class has no fields. Each request method calls getRxCallService, which builds
 * a new Rx proxy from ApiServiceFactory.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.api.SuspendServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.device.GetDeviceOnlineInoRequest;
import com.velravik.sdk.platform.request.device.SetSuspendRequest;
import com.velravik.sdk.platform.response.device.GetDeviceOnlineInfoResponse;
import com.velravik.sdk.platform.response.device.SetSuspendResponse;
import com.velravik.sdk.platform.result.device.GetDeviceOnlineInfoResult;
import com.velravik.sdk.platform.result.device.SetSuspendResult;

import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

/**
 * 挂起服务
 */
public class SuspendService extends ModuleService {

    /**
     * 创建支持RxJava的接口服务
     *
     * @return SuspendServiceInterface
     */
    private SuspendServiceInterface getRxCallService() {
        // Nothing is cached, so getDeviceOnlineInfo and setSuspend each create their own proxy on
        // every call.
        return new ApiServiceFactory<>(SuspendServiceInterface.class)
                .createRxService();
    }

    private SuspendServiceInterface getService() {
        return new ApiServiceFactory<>(SuspendServiceInterface.class)
                .createService();
    }

    private SuspendService() {
    }

    /**
     * 每次创建新实例
     *
     * @return
     */
    public static SuspendService getInstance() {
        // Because the class holds no fields, separate instances behave the same and need no
        // sharing.
        return new SuspendService();
    }

    /**
     * 获取设备在线状态信息
     *
     * @param deviceIds
     * @return
     */
    public Observable<GetDeviceOnlineInfoResult> getDeviceOnlineInfo(final int userId, List<String> deviceIds) {
        // One request covers every id in the deviceIds list for the given userId.
        final GetDeviceOnlineInoRequest request = new GetDeviceOnlineInoRequest(userId, deviceIds);
        return new PlatformObservableWrapper<GetDeviceOnlineInfoResponse, GetDeviceOnlineInfoResult>(
                getRxCallService().getDeviceOnlineInfo(request), request, true) {
        }.get();
    }

    /**
     * 设置设备的挂起等级
     *
     * @param deviceId     设备id
     * @param suspendLevel
     * @return
     */
    public Observable<SetSuspendResult> setSuspend(final int userId, final String deviceId, final SuspendLevel suspendLevel) {
        // suspendLevel is handed to the request as the SuspendLevel object itself. It is not
        // unwrapped here, unlike setMsgPushStatus, which calls getStatus() on its PushStatus
        // first.
        final SetSuspendRequest request = new SetSuspendRequest(userId, deviceId, suspendLevel);
        return new PlatformObservableWrapper<SetSuspendResponse, SetSuspendResult>(
                getRxCallService().setSuspend(request), request, true) {
        }.get();
    }

}
