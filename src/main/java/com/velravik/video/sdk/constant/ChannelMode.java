package com.velravik.video.sdk.constant;

/**
 * One channel, or four channels split over the view.
 */
public enum ChannelMode {
    SINGLE,
    FOUR_SPLIT
}
