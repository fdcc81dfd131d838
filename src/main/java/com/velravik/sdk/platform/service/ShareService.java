/*
 * Exposes the device-sharing endpoints as RxJava Observables: deleting a sharer, listing shared
 * users, and sharing or cancelling shares for a batch of devices. Every method builds a new Rx
 * proxy of DeviceShareInterface and wraps its arguments in the matching request. It then returns
 * the Observable from an anonymous PlatformObservableWrapper. The lazily created instance is the
 * only shared state.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.api.DeviceShareInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.share.DelDeviceSharerRequest;
import com.velravik.sdk.platform.share.DelDeviceSharerResponse;
import com.velravik.sdk.platform.share.DelDeviceSharerResult;
import com.velravik.sdk.platform.share.ListDeviceSharerRequest;
import com.velravik.sdk.platform.share.ListDeviceSharerResponse;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResponse;
import com.velravik.sdk.platform.share.UserDeviceShareResult;

import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

public class ShareService extends ModuleService {

    /**
     * Private so that outside code obtains the object only through getInstance.
     */
    private ShareService() {

    }

    /**
     * 获取单例
     *
     * @return
     */
    public static ShareService getInstance() {
        // Creates the object on the first call and returns the stored field afterwards; this check
        // and assignment take no lock.
        if (mInstance == null) {
            mInstance = new ShareService();
        }
        return mInstance;
    }

    /**
     * Plain static field, assigned only inside getInstance.
     */
    private static ShareService mInstance;

    /**
     * <p><b>描述:</b>[删除共享用户]
     *
     * @param userId
     * @param sharedUserId
     * @return
     */
    public Observable<DelDeviceSharerResult> delDeviceShared(final int userId, String sharedUserId) {
        DeviceShareInterface deviceShareService =
                new ApiServiceFactory<>(DeviceShareInterface.class).createRxService();
        // userId is an int and sharedUserId a String; both reach the request unchanged.
        final DelDeviceSharerRequest request = new DelDeviceSharerRequest(userId, sharedUserId);
        // The public name delDeviceShared maps to the proxy method delDeviceSharedUser.
        return new PlatformObservableWrapper<DelDeviceSharerResponse, DelDeviceSharerResult>(
                deviceShareService.delDeviceSharedUser(request), request, true) {
        }.get();
    }


    /**
     * <p><b>描述:</b>[获取共享用户列表]
     *
     * @param userId
     * @return
     */
    public Observable<ListDeviceSharerResult> getDeviceSharedUserList(final int userId) {
        DeviceShareInterface deviceShareService =
                new ApiServiceFactory<>(DeviceShareInterface.class).createRxService();
        // Only userId is sent; the call takes no device or paging argument.
        final ListDeviceSharerRequest request = new ListDeviceSharerRequest(userId);
        return new PlatformObservableWrapper<ListDeviceSharerResponse, ListDeviceSharerResult>(
                deviceShareService.getDeviceSharedUser(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[共享或者取消共享设备]
     *
     * @param userId
     * @param shares
     * @return
     */
    public Observable<UserDeviceShareResult> shareOrCancelDevices(final int userId, List<UserDeviceShareRequest.Share> shares) {
        DeviceShareInterface deviceShareService =
                new ApiServiceFactory<>(DeviceShareInterface.class).createRxService();
        // The whole shares list goes into one request, so a batch of share and cancel entries is
        // sent as a single call.
        final UserDeviceShareRequest request = new UserDeviceShareRequest(userId, shares);
        return new PlatformObservableWrapper<UserDeviceShareResponse, UserDeviceShareResult>(
                deviceShareService.ownerShareOrCancelDevice(request), request, true) {
        }.get();
    }
}
