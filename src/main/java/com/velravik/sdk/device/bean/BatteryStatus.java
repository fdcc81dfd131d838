/*
 * Holds a battery report of four integer values, each with a has_ flag that marks whether the
 * value was supplied. The accessors only read and write the public fields, with no range checks.
 */
package com.velravik.sdk.device.bean;

public class BatteryStatus {

    /**
     * battery_capacity and capacity are separate fields with no link between them in this class,
     * and neither is range-checked.
     */
    public int battery_capacity;
    public int capacity;
    public int on_time;
    public int battery_flag;
    /**
     * Flags default to false, and setting a value does not set its flag. A producer must set both,
     * and a reader should test the flag before trusting a 0.
     */
    public boolean has_battery_capacity;
    public boolean has_capacity;
    public boolean has_on_time;
    public boolean has_battery_flag;

    public int getBattery_capacity() {
        return battery_capacity;
    }

    public void setBattery_capacity(int battery_capacity) {
        this.battery_capacity = battery_capacity;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getOn_time() {
        return on_time;
    }

    public void setOn_time(int on_time) {
        this.on_time = on_time;
    }

    public int getBattery_flag() {
        return battery_flag;
    }

    public void setBattery_flag(int battery_flag) {
        this.battery_flag = battery_flag;
    }

    public boolean isHas_battery_capacity() {
        return has_battery_capacity;
    }

    public void setHas_battery_capacity(boolean has_battery_capacity) {
        this.has_battery_capacity = has_battery_capacity;
    }

    public boolean isHas_capacity() {
        return has_capacity;
    }

    public void setHas_capacity(boolean has_capacity) {
        this.has_capacity = has_capacity;
    }

    public boolean isHas_on_time() {
        return has_on_time;
    }

    public void setHas_on_time(boolean has_on_time) {
        this.has_on_time = has_on_time;
    }

    public boolean isHas_battery_flag() {
        return has_battery_flag;
    }

    public void setHas_battery_flag(boolean has_battery_flag) {
        this.has_battery_flag = has_battery_flag;
    }

}
