/*
 * Configures one event for a sensor: event id, sleep time, an optional string argument and an int
 * for trigger_eventlink. checkNull requires both strings to be non-null.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetEventRequest extends BaseCmdRequest {

    public String sensor_id;
    /**
     * Plain int with no presence flag; it starts at 0.
     */
    public int event_id;
    public int sleep_time;
    /**
     * Marks event_arg as present, but checkNull ignores this flag.
     */
    public boolean has_event_arg;
    /**
     * Must be non-null to pass checkNull even when has_event_arg is false; for example, sensor_id
     * "a" with event_arg null reports true.
     */
    public String event_arg;
    public int trigger_eventlink;

    /**
     * The two null tests are joined with ||, so either string missing is enough to report true;
     * empty strings pass.
     */
    @Override
    public boolean checkNull() {
        if (sensor_id == null || event_arg == null) {
            return true;
        }
        return false;
    }

    public String getSensor_id() {
        return sensor_id;
    }

    public void setSensor_id(String sensor_id) {
        this.sensor_id = sensor_id;
    }

    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public int getSleep_time() {
        return sleep_time;
    }

    public void setSleep_time(int sleep_time) {
        this.sleep_time = sleep_time;
    }

    public boolean isHas_event_arg() {
        return has_event_arg;
    }

    public void setHas_event_arg(boolean has_event_arg) {
        // Does not change event_arg.
        this.has_event_arg = has_event_arg;
    }

    public String getEvent_arg() {
        return event_arg;
    }

    public void setEvent_arg(String event_arg) {
        this.event_arg = event_arg;
    }

    public int getTrigger_eventlink() {
        return trigger_eventlink;
    }

    public void setTrigger_eventlink(int trigger_eventlink) {
        this.trigger_eventlink = trigger_eventlink;
    }

    /**
     * Both strings are printed in quotes, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "SetEventRequest{" +
                "sensor_id='" + sensor_id + '\'' +
                ", event_id=" + event_id +
                ", sleep_time=" + sleep_time +
                ", has_event_arg=" + has_event_arg +
                ", event_arg='" + event_arg + '\'' +
                ", trigger_eventlink=" + trigger_eventlink +
                '}';
    }
}
