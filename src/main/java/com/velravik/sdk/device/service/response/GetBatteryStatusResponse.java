/*
 * Reports battery status as an int plus two optional readings, battery_free and battery_size, each
 * paired with a has_ flag. The accessors copy values as given and never tie a value to its flag,
 * so battery_free can still be read when has_battery_free is false.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetBatteryStatusResponse extends BaseCmdResponse {
    public int status;
    /**
     * setBattery_free and setHas_battery_free are separate calls, so setting the value alone
     * leaves the flag false. The same holds for battery_size.
     */
    public boolean has_battery_free;
    public int battery_free;
    public boolean has_battery_size;
    public int battery_size;

    public int getBattery_free() {
        return battery_free;
    }

    public int getBattery_size() {
        return battery_size;
    }

    public int getStatus() {
        return status;
    }

    public boolean isHas_battery_free() {
        return has_battery_free;
    }

    public boolean isHas_battery_size() {
        return has_battery_size;
    }

    public void setBattery_free(int battery_free) {
        this.battery_free = battery_free;
    }

    public void setBattery_size(int battery_size) {
        this.battery_size = battery_size;
    }

    public void setHas_battery_free(boolean has_battery_free) {
        this.has_battery_free = has_battery_free;
    }

    public void setHas_battery_size(boolean has_battery_size) {
        this.has_battery_size = has_battery_size;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
