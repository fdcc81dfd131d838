/*
 * Loads cloud state rows for a device list through CloudHelper and forwards the result to a
 * CloudStateView. The fetch is subscribed on the IO scheduler and observed on the Android main
 * thread, so every view callback runs on the UI thread.
 */
package com.velravik.video.cloud.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.cloud.CloudHelper;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.cloud.view.CloudStateView;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CloudStatePresenterImpl implements CloudStatePresenter {
    private CloudStateView mView;

    public CloudStatePresenterImpl(CloudStateView view) {
        this.mView = view;
    }

    @Override
    public void loadCloudState(List<Device> devList) {
        // Each emitted list is passed to onShowCloudState, and normal completion then calls
        // onShowCloudStateComplete; every callback checks mView for null first.
        CloudHelper.getCloudInoByDevList(devList)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceCloudInfo>>() {
                    @Override
                    public void call(List<DeviceCloudInfo> deviceCloudInfos) {
                        if (mView != null) {
                            mView.onShowCloudState(deviceCloudInfos);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Platform API errors carry a description that is shown through
                        // onLoadCloudStateFailed; any other error is reported like a normal
                        // completion, with no message.
                        if (throwable instanceof PlatformApiError) {
                            if (mView != null) {
                                mView.onLoadCloudStateFailed(((PlatformApiError) throwable).getErrorDescription());
                            }
                        } else {
                            if (mView != null) {
                                mView.onShowCloudStateComplete();
                            }
                        }
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        if (mView != null) {
                            mView.onShowCloudStateComplete();
                        }
                    }
                });
    }
}
