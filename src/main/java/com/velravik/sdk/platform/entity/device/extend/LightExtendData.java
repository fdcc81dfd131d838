/*
 * Carries a light's power status, color, brightness, color theme and timer tasks on top of
 * DeviceExtendData. Every field is public, so callers can read or assign it directly as well as
 * through the accessors, and no setter validates or copies its argument.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;
import com.velravik.sdk.iotdevice.func.smartlight.LightColorTheme;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;

import java.util.List;

public class LightExtendData extends DeviceExtendData {
    public PowerStatus powerStatus;
    /**
     * Starts as a fresh LightColor, so getColor and getLightColor return non-null until
     * setColor(null) is called.
     */
    public LightColor color = new LightColor();
    /**
     * Any long is accepted; no range is enforced here.
     */
    public long brightness;
    public LightColorTheme theme;
    public List<SmartLightTimeTask> timeTasks;

    public long getBrightness() {
        return brightness;
    }

    public LightColor getColor() {
        return color;
    }

    /**
     * Returns the same object as getColor, so a change made through either is seen by both.
     */
    public LightColor getLightColor() {
        return color;
    }

    public PowerStatus getPowerStatus() {
        return powerStatus;
    }

    public LightColorTheme getTheme() {
        return theme;
    }

    public List<SmartLightTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setBrightness(long brightness) {
        this.brightness = brightness;
    }

    public void setColor(LightColor color) {
        this.color = color;
    }

    public void setPowerStatus(PowerStatus powerStatus) {
        this.powerStatus = powerStatus;
    }

    public void setTheme(LightColorTheme theme) {
        this.theme = theme;
    }

    public void setTimeTasks(List<SmartLightTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }
}
