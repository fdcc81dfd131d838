/*
 * Holds an alarm event, the sensor and event it answers, and a sleep time. The accessors only read
 * and write the public fields. checkNull counts the event as incomplete when any of its three
 * string fields is null.
 */
package com.velravik.sdk.device.bean;

import app.device.cmd.util.NullCheckable;

/**
 * 报警事件信息: 事件对应的传感器ID、事件ID、事件参数
 */
public class EventInfo implements NullCheckable {
    // 事件源
    public String sensor_id;
    // 事件ID
    public int event_id;
    // 事件参数
    public String event_arg;
    // 是否带事件参数
    public boolean has_event_arg;
    // 应答的传感器id
    public String ans_sensor_id;
    // 应答的事件ID
    public int ans_event_id;
    // 睡眠时间
    public int sleep_time;

    @Override
    public boolean checkNull() {
        // All three strings are checked, including event_arg even when has_event_arg is false. An
        // event without an argument must therefore still carry a non-null event_arg to pass.
        return sensor_id == null || ans_sensor_id == null || event_arg == null;
    }

    public int getAns_event_id() {
        return ans_event_id;
    }

    public void setAns_event_id(int ans_event_id) {
        this.ans_event_id = ans_event_id;
    }

    public String getAns_sensor_id() {
        return ans_sensor_id;
    }

    public void setAns_sensor_id(String ans_sensor_id) {
        this.ans_sensor_id = ans_sensor_id;
    }

    public String getEvent_arg() {
        return event_arg;
    }

    public void setEvent_arg(String event_arg) {
        this.event_arg = event_arg;
    }

    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    /**
     * has_event_arg is set separately from event_arg; changing one does not change the other.
     */
    public boolean isHas_event_arg() {
        return has_event_arg;
    }

    public void setHas_event_arg(boolean has_event_arg) {
        this.has_event_arg = has_event_arg;
    }

    public String getSensor_id() {
        return sensor_id;
    }

    public void setSensor_id(String sensor_id) {
        this.sensor_id = sensor_id;
    }

    /**
     * sleep_time is stored as given, with no range check.
     */
    public int getSleep_time() {
        return sleep_time;
    }

    public void setSleep_time(int sleep_time) {
        this.sleep_time = sleep_time;
    }
}
