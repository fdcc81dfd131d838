/*
 * Holds a light's brightness and red, green and blue channel values as public fields, each beside
 * a has_ flag, with getters and setters. Nothing ties a flag to its value, so a caller who sets a
 * value must set its flag as well.
 */
package com.velravik.sdk.device.bean;

public class LightStatus {
    /**
     * Every flag starts false and every value starts at 0, so on a fresh object only these flags
     * tell an unset value apart from a real 0.
     */
    public boolean has_brightness;
    public boolean has_color_b;
    public boolean has_color_g;
    public boolean has_color_r;
    public int brightness;
    public int color_b;
    public int color_g;
    public int color_r;

    public int getBrightness() {
        return brightness;
    }

    public int getColor_b() {
        return color_b;
    }

    public int getColor_g() {
        return color_g;
    }

    public int getColor_r() {
        return color_r;
    }

    public boolean isHas_brightness() {
        return has_brightness;
    }

    public boolean isHas_color_b() {
        return has_color_b;
    }

    public boolean isHas_color_g() {
        return has_color_g;
    }

    public boolean isHas_color_r() {
        return has_color_r;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setColor_b(int color_b) {
        this.color_b = color_b;
    }

    public void setColor_g(int color_g) {
        this.color_g = color_g;
    }

    public void setColor_r(int color_r) {
        this.color_r = color_r;
    }

    public void setHas_brightness(boolean has_brightness) {
        this.has_brightness = has_brightness;
    }

    public void setHas_color_b(boolean has_color_b) {
        this.has_color_b = has_color_b;
    }

    public void setHas_color_g(boolean has_color_g) {
        this.has_color_g = has_color_g;
    }

    public void setHas_color_r(boolean has_color_r) {
        this.has_color_r = has_color_r;
    }
}
