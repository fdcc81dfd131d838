/*
 * Holds one temperature reading and a flag saying whether it is present, read and written through
 * plain getters and setters on the two public fields.
 */
package com.velravik.sdk.device.bean;

public class TemperatureStatus {
    public boolean has_temperature;
    public int temperature;

    public int getTemperature() {
        return temperature;
    }

    public boolean isHas_temperature() {

        return has_temperature;
    }

    public void setHas_temperature(boolean has_temperature) {
        this.has_temperature = has_temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
}
