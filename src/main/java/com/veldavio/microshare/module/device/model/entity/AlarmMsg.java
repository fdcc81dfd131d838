package com.veldavio.microshare.module.device.model.entity;

/**
 * An alarm message of the app server's list (JSON "resultData"): its id and the URL of its
 * alarm clip.
 */
public class AlarmMsg {
    private int alarmId;
    private String alarmVideo;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public String getAlarmVideo() {
        return alarmVideo;
    }

    public void setAlarmVideo(String alarmVideo) {
        this.alarmVideo = alarmVideo;
    }
}
