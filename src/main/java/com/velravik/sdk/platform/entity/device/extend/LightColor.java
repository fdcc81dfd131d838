package com.velravik.sdk.platform.entity.device.extend;

import java.io.Serializable;

/**
 * 灯的 RGB 颜色
 */
public class LightColor implements Serializable {

    private long red;
    private long green;
    private long blue;

    public LightColor() {
    }

    public LightColor(long red, long green, long blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public long getRed() {
        return red;
    }

    public void setRed(Long red) {
        this.red = red;
    }

    public long getGreen() {
        return green;
    }

    public void setGreen(Long green) {
        this.green = green;
    }

    public long getBlue() {
        return blue;
    }

    public void setBlue(Long blue) {
        this.blue = blue;
    }
}
