/*
 * Holds two float humidity values, abs_humidity and pha_humidity, each with a has_ flag. The
 * fields are declared after their accessors, which only read and write them.
 */
package com.velravik.sdk.device.bean;

public class HumanSensorStatus {

    public float getAbs_humidity() {
        return abs_humidity;
    }

    public void setAbs_humidity(float abs_humidity) {
        this.abs_humidity = abs_humidity;
    }

    public float getPha_humidity() {
        return pha_humidity;
    }

    public void setPha_humidity(float pha_humidity) {
        this.pha_humidity = pha_humidity;
    }

    public boolean isHas_pha_humidity() {
        return has_pha_humidity;
    }

    public void setHas_pha_humidity(boolean has_pha_humidity) {
        this.has_pha_humidity = has_pha_humidity;
    }

    public boolean isHas_abs_humidity() {
        return has_abs_humidity;
    }

    public void setHas_abs_humidity(boolean has_abs_humidity) {
        this.has_abs_humidity = has_abs_humidity;
    }

    /**
     * Both values default to 0 and both flags to false. Setting a value leaves its flag unchanged.
     */
    public float abs_humidity;
    public float pha_humidity;
    public boolean has_pha_humidity;
    public boolean has_abs_humidity;
}
