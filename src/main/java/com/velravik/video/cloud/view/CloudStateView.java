/*
 * Declares the callbacks through which a view receives a list of device cloud records, a
 * completion signal after they are shown, or a failure message.
 */
package com.velravik.video.cloud.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.cloud.model.DeviceCloudInfo;

import java.util.List;

public interface CloudStateView extends IBaseView {
    void onShowCloudState(List<DeviceCloudInfo> deviceCloudInfoList);

    void onShowCloudStateComplete();

    void onLoadCloudStateFailed(String errMsg);
}
