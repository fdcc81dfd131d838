/*
 * Parses a device's date and time settings from JSON into an int timestamp, a time zone, an NTP
 * on/off flag and an NTP server name. Two parsers exist because devices name the time-zone key
 * differently; they read the other keys the same way. Missing int keys become 0, and a missing
 * server name becomes null.
 */
package com.veldavio.microshare.module.device.model.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class DateModel {

    /**
     * Read with getIntValue, so the device's "now" value must fit in an int.
     */
    private int now;

    private int timeZone;

    private int ntpEnable;

    private String ntpServer;

    /**
     * Reads the time zone from the "timezone" key.
     */
    public static DateModel jsonToModel(String jsonDate) {
        DateModel dateModel = new DateModel();
        JSONObject jsonDateObj = JSON.parseObject(jsonDate);
        dateModel.setNow(jsonDateObj.getIntValue("now"));
        dateModel.setTimeZone(jsonDateObj.getIntValue("timezone"));
        dateModel.setNtpEnable(jsonDateObj.getIntValue("ntp_enable"));
        dateModel.setNtpServer(jsonDateObj.getString("ntp_svr"));
        return dateModel;
    }

    /**
     * Same as jsonToModel except that the time zone comes from "tz". Callers must pick the parser
     * that matches the device's reply, or timeZone silently ends up 0.
     */
    public static DateModel jsonToModelDN(String jsonDate) {
        DateModel dateModel = new DateModel();
        JSONObject jsonDateObj = JSON.parseObject(jsonDate);
        dateModel.setNow(jsonDateObj.getIntValue("now"));
        dateModel.setTimeZone(jsonDateObj.getIntValue("tz"));
        dateModel.setNtpEnable(jsonDateObj.getIntValue("ntp_enable"));
        dateModel.setNtpServer(jsonDateObj.getString("ntp_svr"));
        return dateModel;
    }

    public int getNow() {
        return now;
    }

    public int getNtpEnable() {
        return ntpEnable;
    }

    public String getNtpServer() {
        return ntpServer;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public void setNtpEnable(int ntpEnable) {
        this.ntpEnable = ntpEnable;
    }

    public void setNtpServer(String ntpServer) {
        this.ntpServer = ntpServer;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

}
