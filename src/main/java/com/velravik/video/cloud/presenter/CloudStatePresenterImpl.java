package com.velravik.video.cloud.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.cloud.CloudHelper;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.cloud.view.CloudStateView;

import java.util.List;

import s.n.a;
import s.n.b;
import s.s.e;

public class CloudStatePresenterImpl implements CloudStatePresenter {
    private CloudStateView mView;

    public CloudStatePresenterImpl(CloudStateView view) {
        this.mView = view;
    }

    @Override
    public void loadCloudState(List<Device> devList) {
        // The lookup runs on a background scheduler and results are delivered on the main thread
        // so the view can update widgets directly.
        CloudHelper.getCloudInoByDevList(devList)
                .k4(e.d())
                .D2(s.k.e.a.a())
                .j4(new b<List<DeviceCloudInfo>>() {
                    @Override
                    public void call(List<DeviceCloudInfo> deviceCloudInfos) {
                        // The view may be absent, so each callback checks it before use.
                        if (mView != null) {
                            mView.onShowCloudState(deviceCloudInfos);
                        }
                    }
                }, new b<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only platform errors carry a description worth showing; any other
                        // failure just ends loading as if it had completed, without an error
                        // message.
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
                }, new a() {
                    @Override
                    public void call() {
                        // Called after the list has been delivered, so the view can stop any
                        // loading indicator.
                        if (mView != null) {
                            mView.onShowCloudStateComplete();
                        }
                    }
                });
    }
}
