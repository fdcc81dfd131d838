/*
 * Holds a set of camera status values as a plain mutable bean: thirteen int fields and two String
 * fields, each with one getter and one setter and no other logic.
 */
package com.veldavio.microshare.module.mj100.entity;

/**
 * No setter checks its argument, so any int or string, including null, is stored as given; a new
 * instance holds 0 for each int and null for each string until it is set.
 */
public class CameraParams {
    private int charging;
    private int icut;
    private int lamp;
    /**
     * mcuver and sysver are the only text fields, so callers must handle null before these two are
     * assigned.
     */
    private String mcuver;
    private int mic;
    private int online;
    private int pirstatu;
    private int power;
    private int rotmir;
    private int spk;
    private int stream;
    private String sysver;
    /**
     * time and tz are stored as plain ints, with no unit conversion here.
     */
    private int time;
    private int tz;
    private int watch;


    public int getCharging() {
        return charging;
    }

    public int getIcut() {
        return icut;
    }

    public int getLamp() {
        return lamp;
    }

    public String getMcuver() {
        return mcuver;
    }

    public int getMic() {
        return mic;
    }

    public int getOnline() {
        return online;
    }

    public int getPirstatu() {
        return pirstatu;
    }

    public int getPower() {
        return power;
    }

    public int getRotmir() {
        return rotmir;
    }

    public int getSpk() {
        return spk;
    }

    public int getStream() {
        return stream;
    }

    public String getSysver() {
        return sysver;
    }

    public int getTime() {
        return time;
    }

    public int getTz() {
        return tz;
    }

    public int getWatch() {
        return watch;
    }

    public void setCharging(int charging) {
        this.charging = charging;
    }

    public void setIcut(int icut) {
        this.icut = icut;
    }

    public void setLamp(int lamp) {
        this.lamp = lamp;
    }

    public void setMcuver(String mcuver) {
        this.mcuver = mcuver;
    }

    public void setMic(int mic) {
        this.mic = mic;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPirstatu(int pirstatu) {
        this.pirstatu = pirstatu;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setRotmir(int rotmir) {
        this.rotmir = rotmir;
    }

    public void setSpk(int spk) {
        this.spk = spk;
    }

    public void setStream(int stream) {
        this.stream = stream;
    }

    public void setSysver(String sysver) {
        this.sysver = sysver;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTz(int tz) {
        this.tz = tz;
    }

    public void setWatch(int watch) {
        this.watch = watch;
    }
}
