/*
 * Floodlight configuration for one channel, with four optional settings each paired with a has_
 * flag. Duration and default brightness are ints; sunrise and sunset are strings. The class does
 * not override checkNull, and a null sunrise or sunset is left as is. Accessors change only their
 * own field, so each value and its flag must be set together.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetFloodLightConfigureRequest extends BaseCmdRequest {

    public int ch_no;
    /**
     * Starts false; duration is unmarked until this is set true.
     */
    public boolean has_duration;
    public int duration;
    /**
     * Presence flag for brightness_default, independent of the other three flags.
     */
    public boolean has_brightness_default;
    public int brightness_default;
    /**
     * Presence flag for the sunrise string; a true flag with a null sunrise is not rejected here.
     */
    public boolean has_sunrise;
    /**
     * No format check is made on this string.
     */
    public String sunrise;
    public boolean has_sunset;
    /**
     * Same as sunrise: a plain string with a separate flag and no validation.
     */
    public String sunset;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public boolean isHas_duration() {
        return has_duration;
    }

    /**
     * Changes only the flag, leaving duration's value as it was.
     */
    public void setHas_duration(boolean has_duration) {
        this.has_duration = has_duration;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Does not set has_duration.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isHas_brightness_default() {
        return has_brightness_default;
    }

    public void setHas_brightness_default(boolean has_brightness_default) {
        this.has_brightness_default = has_brightness_default;
    }

    public int getBrightness_default() {
        return brightness_default;
    }

    public void setBrightness_default(int brightness_default) {
        this.brightness_default = brightness_default;
    }

    public boolean isHas_sunrise() {
        return has_sunrise;
    }

    public void setHas_sunrise(boolean has_sunrise) {
        this.has_sunrise = has_sunrise;
    }

    public String getSunrise() {
        return sunrise;
    }

    /**
     * Stores the string as given, null included, and does not touch has_sunrise.
     */
    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public boolean isHas_sunset() {
        return has_sunset;
    }

    public void setHas_sunset(boolean has_sunset) {
        this.has_sunset = has_sunset;
    }

    public String getSunset() {
        return sunset;
    }

    /**
     * Does not set has_sunset.
     */
    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    /**
     * The two time strings are quoted, so a null prints as 'null'; the ints print beside their
     * flags.
     */
    @Override
    public String toString() {
        return "SetFloodLightConfigureRequest{" +
                "ch_no=" + ch_no +
                ", has_duration=" + has_duration +
                ", duration=" + duration +
                ", has_brightness_default=" + has_brightness_default +
                ", brightness_default=" + brightness_default +
                ", has_sunrise=" + has_sunrise +
                ", sunrise='" + sunrise + '\'' +
                ", has_sunset=" + has_sunset +
                ", sunset='" + sunset + '\'' +
                '}';
    }
}
