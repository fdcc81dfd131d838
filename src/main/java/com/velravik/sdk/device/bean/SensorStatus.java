/*
 * Gathers the state of one sensor: two int status codes, an optional name, optional nested
 * readings for air quality, battery, temperature, the humiditysensor field and a smart light, and
 * an array of switch settings with a count. Each optional part has a has_ flag, and every field is
 * public with a plain getter and setter, so nothing keeps a flag and its object, or the array and
 * its count, in step.
 */
package com.velravik.sdk.device.bean;

public class SensorStatus {
    /**
     * work_status has a has_work_status flag but status has none, so status is read as given, with
     * 0 as its default.
     */
    public int work_status;
    public int status;
    /**
     * Nested objects start null; check both the matching has_ flag and the reference before
     * reading, since setting one never sets the other.
     */
    public AirQualitySensorStatus airqualitysensor;
    public BatteryStatus battery;
    public TemperatureStatus tempsensor;
    public HumanSensorStatus humiditysensor;
    /**
     * A LightStatus, which carries its own has_ flags for brightness and each colour channel.
     */
    public LightStatus smartlight;
    public String sensor_name;
    public SwitchSetStatus[] switchset;
    public boolean has_sensor_name;
    public boolean has_smartlight;
    public boolean has_work_status;
    public boolean has_battery;
    public boolean has_airqualitysensor;
    public boolean has_tempsensor;
    public boolean has_humiditysensor;
    /**
     * Stored apart from the switchset array and no setter keeps them equal, e.g. an array of three
     * may sit beside a count of 0.
     */
    public int  switchset_count;

    public AirQualitySensorStatus getAirqualitysensor() {
        return airqualitysensor;
    }

    public BatteryStatus getBattery() {
        return battery;
    }

    public HumanSensorStatus getHumiditysensor() {
        return humiditysensor;
    }

    public String getSensor_name() {
        return sensor_name;
    }

    public LightStatus getSmartlight() {
        return smartlight;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored array itself, so changes to its elements show up in this object.
     */
    public SwitchSetStatus[] getSwitchset() {
        return switchset;
    }

    public int getSwitchset_count() {
        return switchset_count;
    }

    public TemperatureStatus getTempsensor() {
        return tempsensor;
    }

    public int getWork_status() {
        return work_status;
    }

    public boolean isHas_airqualitysensor() {
        return has_airqualitysensor;
    }

    public boolean isHas_battery() {
        return has_battery;
    }

    public boolean isHas_humiditysensor() {
        return has_humiditysensor;
    }

    public boolean isHas_sensor_name() {
        return has_sensor_name;
    }

    public boolean isHas_smartlight() {
        return has_smartlight;
    }

    public boolean isHas_tempsensor() {
        return has_tempsensor;
    }

    public boolean isHas_work_status() {
        return has_work_status;
    }

    public void setAirqualitysensor(AirQualitySensorStatus airqualitysensor) {
        this.airqualitysensor = airqualitysensor;
    }

    public void setBattery(BatteryStatus battery) {
        this.battery = battery;
    }

    public void setHas_airqualitysensor(boolean has_airqualitysensor) {
        this.has_airqualitysensor = has_airqualitysensor;
    }

    public void setHas_battery(boolean has_battery) {
        this.has_battery = has_battery;
    }

    public void setHas_humiditysensor(boolean has_humiditysensor) {
        this.has_humiditysensor = has_humiditysensor;
    }

    public void setHas_sensor_name(boolean has_sensor_name) {
        this.has_sensor_name = has_sensor_name;
    }

    public void setHas_smartlight(boolean has_smartlight) {
        this.has_smartlight = has_smartlight;
    }

    public void setHas_tempsensor(boolean has_tempsensor) {
        this.has_tempsensor = has_tempsensor;
    }

    public void setHas_work_status(boolean has_work_status) {
        this.has_work_status = has_work_status;
    }

    public void setHumiditysensor(HumanSensorStatus humiditysensor) {
        this.humiditysensor = humiditysensor;
    }

    public void setSensor_name(String sensor_name) {
        this.sensor_name = sensor_name;
    }

    public void setSmartlight(LightStatus smartlight) {
        this.smartlight = smartlight;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the caller's array as is and leaves switchset_count untouched; set the count
     * separately.
     */
    public void setSwitchset(SwitchSetStatus[] switchset) {
        this.switchset = switchset;
    }

    public void setSwitchset_count(int switchset_count) {
        this.switchset_count = switchset_count;
    }

    public void setTempsensor(TemperatureStatus tempsensor) {
        this.tempsensor = tempsensor;
    }

    public void setWork_status(int work_status) {
        this.work_status = work_status;
    }
}
