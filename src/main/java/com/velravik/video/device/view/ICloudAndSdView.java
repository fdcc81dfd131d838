/*
 * View contract for a device's storage screen: it shows the SD card state from a base-info
 * response, the cloud record list and cloud service info, and marks a selected date-time.
 */
package com.velravik.video.device.view;

import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.bean.CloudRecordInfo;

import java.util.ArrayList;

public interface ICloudAndSdView extends IBaseView {

    void showSDState(GetBaseInfoResponse response);

    void showRecordList(ArrayList<CloudRecordInfo> list);

    void showCloudInfo(DeviceCloudInfo cloudInfo);

    void selectDateTime(long dateTime);
}
