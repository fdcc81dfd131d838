package com.velravik.video.device.bean;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.device.listener.StreamState;

/**
 * A device as the player sees it: id, type, online state, current channel, and the video, audio,
 * talk and record state of each channel (IDLE until set).
 */
public abstract class VideoDevice {
    protected String device_id;
    protected List<ProductType> deviceType;
    protected OnlineType onlineType;
    protected int chan_num;
    private final Map<Integer, StreamState> videoStates = new HashMap<>();
    private final Map<Integer, StreamState> audioStates = new HashMap<>();
    private final Map<Integer, StreamState> talkStates = new HashMap<>();
    private final Map<Integer, StreamState> recordStates = new HashMap<>();

    public String getDevice_id() {
        return device_id;
    }

    public List<ProductType> getDeviceType() {
        return deviceType;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public int getChan_num() {
        return chan_num;
    }

    public void setChan_num(int chan_num) {
        this.chan_num = chan_num;
    }

    private static StreamState get(Map<Integer, StreamState> states, int channel) {
        StreamState state = states.get(channel);
        return state == null ? StreamState.IDLE : state;
    }

    public StreamState getVideoState(int channel) {
        return get(videoStates, channel);
    }

    public void setVideoState(int channel, StreamState state) {
        videoStates.put(channel, state);
    }

    public void setAudioState(int channel, StreamState state) {
        audioStates.put(channel, state);
    }

    public void setTalkState(int channel, StreamState state) {
        talkStates.put(channel, state);
    }

    public StreamState getRecordState(int channel) {
        return get(recordStates, channel);
    }

    public void setRecordState(int channel, StreamState state) {
        recordStates.put(channel, state);
    }
}
