/*
 * Carries one channel's clock settings as a BaseCmdRequest: a now_time value, a time-zone string
 * and two NTP server names, each paired with a has_ flag. It has plain accessors and a checkNull
 * that covers the three strings.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 设置时间请求类
 */
public class SetTimeRequest extends BaseCmdRequest {

    public int ch_no;
    public long now_time;
    public String time_zone;
    /**
     * Each flag and its server name are set by separate setters, and nothing here keeps the flag
     * in step with the name.
     */
    public boolean has_ntp_server1;
    public String ntp_server1;
    public boolean has_ntp_server2;
    public String ntp_server2;

    @Override
    public boolean checkNull() {
        // Both NTP names must be non-null even when the matching has_ flag is false, so a caller
        // who does not use a server must still set a string for it. now_time is a primitive and is
        // never checked.
        return time_zone == null || ntp_server1 == null || ntp_server2 == null;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public long getNow_time() {
        return now_time;
    }

    public void setNow_time(long now_time) {
        this.now_time = now_time;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public boolean isHas_ntp_server1() {
        return has_ntp_server1;
    }

    public void setHas_ntp_server1(boolean has_ntp_server1) {
        this.has_ntp_server1 = has_ntp_server1;
    }

    public String getNtp_server1() {
        return ntp_server1;
    }

    public void setNtp_server1(String ntp_server1) {
        this.ntp_server1 = ntp_server1;
    }

    public boolean isHas_ntp_server2() {
        return has_ntp_server2;
    }

    public void setHas_ntp_server2(boolean has_ntp_server2) {
        this.has_ntp_server2 = has_ntp_server2;
    }

    public String getNtp_server2() {
        return ntp_server2;
    }

    public void setNtp_server2(String ntp_server2) {
        this.ntp_server2 = ntp_server2;
    }

    @Override
    public String toString() {
        return "SetTimeRequest{" +
                "ch_no=" + ch_no +
                ", now_time=" + now_time +
                ", time_zone='" + time_zone + '\'' +
                ", has_ntp_server1=" + has_ntp_server1 +
                ", ntp_server1='" + ntp_server1 + '\'' +
                ", has_ntp_server2=" + has_ntp_server2 +
                ", ntp_server2='" + ntp_server2 + '\'' +
                '}';
    }
}
