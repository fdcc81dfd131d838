/*
 * Groups per-day message flags under one device id: device_msg holds MsgFlagDetail entries, each
 * pairing a day_time value with an integer status. Both classes expose public fields plus matching
 * accessors, and toString nests each detail's own string inside the outer one.
 */
package com.velravik.sdk.platform.entity.v5;

import java.util.List;

public class MsgFlagEntity {

    public String device_id;
    public List<MsgFlagDetail> device_msg;

    public String getDevice_id() {
        return device_id;
    }

    public List<MsgFlagDetail> getDevice_msg() {
        return device_msg;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_msg(List<MsgFlagDetail> device_msg) {
        this.device_msg = device_msg;
    }

    @Override
    public String toString() {
        // A null device_msg prints as null; otherwise each detail's toString appears inside list
        // brackets.
        return "MsgFlagEntity{" +
                "device_id='" + device_id + '\'' +
                ", device_msg=" + device_msg +
                '}';
    }

    /**
     * Holds one day's entry, and both fields default to 0 until set.
     */
    public static class MsgFlagDetail {
        public long day_time;
        public int status;

        public long getDay_time() {
            return day_time;
        }

        public int getStatus() {
            return status;
        }

        public void setDay_time(long day_time) {
            this.day_time = day_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "MsgFlagEntity{" +
                    "day_time=" + day_time +
                    ", status=" + status +
                    '}';
        }
    }
}
