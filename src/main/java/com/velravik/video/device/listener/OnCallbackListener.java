package com.velravik.video.device.listener;

import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.bean.CloudRecordInfo;

import java.util.ArrayList;
import java.util.List;

import app.device.model.CloudPlayback2;
import app.device.model.SdRecordGroup;

/**
 * 获取设备信息回调监听
 */

public interface OnCallbackListener {

	/**
	 * 获取 SD 状态回调
	 */
	void onSDStateCallback(GetBaseInfoResponse response);

	/**
	 * 获取设备云服务状态回调
	 */
	void onCloudStateCallback(DeviceCloudInfo deviceCloudInfo);

	/**
	 * 批量获取设备云服务状态回调
	 */
	void onCloudStateListCallback(List<DeviceCloudInfo> deviceCloudInfoList);

	/**
	 * 获取录像列表回调
	 */
	void onRecordListCallback(ArrayList<CloudRecordInfo> recordList);

	/**
	 * 点击 SD 回放 item 回调
	 */
	void onSDRecordStartCallback(SdRecordGroup device);

	/**
	 * 点击云回放 item 回调
	 */
	void onCloudRecordStartCallback(boolean b, int i, CloudPlayback2 playback);
}
