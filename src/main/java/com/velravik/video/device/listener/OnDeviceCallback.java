/*
 * Callback that hands over a MultiChannelDevice carrying layout information.
 */
package com.velravik.video.device.listener;

import app.device.model.MultiChannelDevice;

/**
 * 获取到设备布局信息的回调
 */
public interface OnDeviceCallback {

	void onGetLayoutCallback(MultiChannelDevice multiChannelDevice);

}
