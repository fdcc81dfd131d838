package com.velravik.video.sdk.player;

/**
 * How the player draws: plain video, fisheye, or Eapil fisheye.
 */
public enum ShowMode {
    NORMAL,
    FISHEYE,
    EAPIL_FISHEYE
}
