package com.veldavio.microshare.module.device.model.entity;

/**
 * One alarm in a camera's alarm log: its number, type and time (device seconds).
 */
public class Alarm {
    private int alarmId;
    private int alarmType;
    private long alarmTime;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }
}
