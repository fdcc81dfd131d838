/*
 * Carries one flood-light command as a BaseCmdRequest: a channel number, a mode and an optional
 * brightness. It has plain getters and setters and a toString that prints all four fields.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetFloodLightRequest extends BaseCmdRequest {

    public int ch_no;
    public int mode;
    /**
     * This flag travels alongside brightness, but no setter links the two, so a caller who sets
     * brightness must also set this flag.
     */
    public boolean has_brightness;
    public int brightness;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setHas_brightness(boolean has_brightness) {
        this.has_brightness = has_brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getCh_no() {
        return ch_no;
    }

    public int getMode() {
        return mode;
    }

    public boolean isHas_brightness() {
        return has_brightness;
    }

    public int getBrightness() {
        return brightness;
    }

    @Override
    public String toString() {
        return "SetFloodLightRequest{" +
                "ch_no=" + ch_no +
                ", mode=" + mode +
                ", has_brightness=" + has_brightness +
                ", brightness=" + brightness +
                '}';
    }

}
