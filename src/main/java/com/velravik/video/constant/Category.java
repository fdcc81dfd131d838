package com.velravik.video.constant;

/**
 * Source kind of a played or decoded stream.
 */
public enum Category {
    LIVE_VIDEO,
    CLOUD_VIDEO,
    SDCARD_VIDEO,
    MP4_TRANS
}
