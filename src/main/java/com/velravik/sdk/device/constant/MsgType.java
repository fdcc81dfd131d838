package com.velravik.sdk.device.constant;

/**
 * Kind of data a device callback delivers.
 */
public enum MsgType {
    video_stream,
    audio_stream,
    extend_data
}
