/*
 * Extends BaseCmdResponse with four optional flood light settings: duration, default brightness,
 * and sunrise and sunset strings. Each value sits beside a has_ flag, and the flag and the value
 * are written through separate setters or public fields, with nothing here keeping them in step.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetFloodLightConfigureResponse extends BaseCmdResponse {

    /**
     * With has_duration false, getDuration still returns the last written duration, 0 by default,
     * because no getter looks at the flag.
     */
    public boolean has_duration;
    public int duration;
    public boolean has_brightness_default;
    public int brightness_default;
    public boolean has_sunrise;
    /**
     * Kept as raw strings; no time format is parsed or checked here, and an unset value stays
     * null.
     */
    public String sunrise;
    public boolean has_sunset;
    public String sunset;

    public int getBrightness_default() {
        return brightness_default;
    }

    public int getDuration() {
        return duration;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public boolean isHas_brightness_default() {
        return has_brightness_default;
    }

    public boolean isHas_duration() {
        return has_duration;
    }

    public boolean isHas_sunrise() {
        return has_sunrise;
    }

    public boolean isHas_sunset() {
        return has_sunset;
    }

    public void setBrightness_default(int brightness_default) {
        this.brightness_default = brightness_default;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHas_brightness_default(boolean has_brightness_default) {
        this.has_brightness_default = has_brightness_default;
    }

    public void setHas_duration(boolean has_duration) {
        this.has_duration = has_duration;
    }

    public void setHas_sunrise(boolean has_sunrise) {
        this.has_sunrise = has_sunrise;
    }

    public void setHas_sunset(boolean has_sunset) {
        this.has_sunset = has_sunset;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    @Override
    public String toString() {
        // The two string fields are quoted, so an unset one prints as sunrise='null' or
        // sunset='null'.
        return "GetFloodLightConfigureResponse{" +
                "has_duration=" + has_duration +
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
