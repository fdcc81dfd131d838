package com.velravik.video.sdk.constant;

/**
 * Region of the view a channel is drawn into.
 */
public enum RenderOrientation {
    FULL,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
