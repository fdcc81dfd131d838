/*
 * Kinds of video data that ControlManager and IVideoPlayModel report.
 */
package com.velravik.video.device.constant;

/**
 * 数据类型
 */
public enum VideoDataType {
    CLOUD,
    DISK,
    ONLINE_IPC,
    ONLINE_NVR,
    RECORD,
    CLOUD_SINGLE,
    GARAGE,
    DOORBELL,
    IPC_HUB,
}
