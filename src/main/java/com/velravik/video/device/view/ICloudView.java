/*
 * View callback that receives a list of cloud service info entries to display.
 */
package com.velravik.video.device.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.cloud.model.DeviceCloudInfo;

import java.util.List;

public interface ICloudView extends IBaseView {
    void showCloudInfoList(List<DeviceCloudInfo> list);
}
