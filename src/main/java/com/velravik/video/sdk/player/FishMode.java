package com.velravik.video.sdk.player;

/**
 * Fisheye view: one view, or four split views.
 */
public enum FishMode {
    NORMAL,
    FOUR_SPLIT
}
