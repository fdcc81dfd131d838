package com.velravik.video.device.constant;

/**
 * List 中条目类型
 */

public enum ListContentType {

	/**
	 * 设备列表
	 */
	DEVICE_LIST,

	/**
	 * 预置点
	 */
	PRESET_POINT,

	/**
	 * 通道列表
	 */
	CHANNEL
}
