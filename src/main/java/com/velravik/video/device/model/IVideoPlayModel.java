/*
 * Model contract for the player. It takes a device list and reports its VideoDataType. It records
 * the selected screen and exposes its video devices two ways: as a String-keyed LinkedHashMap,
 * which keeps insertion order, and as a LinkedList.
 */
package com.velravik.video.device.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBaseModel;
import com.velravik.video.device.bean.VideoDevice;
import com.velravik.video.device.constant.VideoDataType;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Player Model 接口
 */

public interface IVideoPlayModel extends IBaseModel {

	void setDevices(List<Device> channels);

	VideoDataType getDataType();

	void setCurSelectScreen(int selectScreen);

	LinkedHashMap<String, VideoDevice> getDeviceMap();

	LinkedList<VideoDevice> getDevices();
}
