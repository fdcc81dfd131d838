/*
 * Holds one air-quality sensor reading: six float pollutant values and an integer air_quality,
 * each paired with a has_ flag. The getters and setters only read and write the public fields,
 * with no range checks and no defaults beyond Java's 0 and false. Nothing ties a value to its
 * flag: setting pm25 leaves has_pm25 unchanged. A producer must set both, and a reader can only
 * tell an absent value from a real 0 by testing the flag.
 */
package com.velravik.sdk.device.bean;

public class AirQualitySensorStatus {

    public float pm10;
    public float pm25;
    public float co;
    public float so2;
    public float no2;
    public float o3;
    public int air_quality;
    /**
     * Each has_ flag starts false and changes only through its setter or by writing the field
     * directly.
     */
    public boolean has_pm10;
    public boolean has_pm25;
    public boolean has_co;
    public boolean has_so2;
    public boolean has_no2;
    public boolean has_o3;
    public boolean has_air_quality;
    /**
     * Accessors follow the bean pattern, getX and setX for values and isHas_X and setHas_X for
     * flags, each wrapping one public field.
     */
    public float getPm10() {
        return pm10;
    }

    public void setPm10(float pm10) {
        this.pm10 = pm10;
    }

    public float getPm25() {
        return pm25;
    }

    public void setPm25(float pm25) {
        this.pm25 = pm25;
    }

    public float getCo() {
        return co;
    }

    public void setCo(float co) {
        this.co = co;
    }

    public float getSo2() {
        return so2;
    }

    public void setSo2(float so2) {
        this.so2 = so2;
    }

    public float getNo2() {
        return no2;
    }

    public void setNo2(float no2) {
        this.no2 = no2;
    }

    public float getO3() {
        return o3;
    }

    public void setO3(float o3) {
        this.o3 = o3;
    }

    public int getAir_quality() {
        return air_quality;
    }

    public void setAir_quality(int air_quality) {
        this.air_quality = air_quality;
    }

    public boolean isHas_pm10() {
        return has_pm10;
    }

    public void setHas_pm10(boolean has_pm10) {
        this.has_pm10 = has_pm10;
    }

    public boolean isHas_pm25() {
        return has_pm25;
    }

    public void setHas_pm25(boolean has_pm25) {
        this.has_pm25 = has_pm25;
    }

    public boolean isHas_co() {
        return has_co;
    }

    public void setHas_co(boolean has_co) {
        this.has_co = has_co;
    }

    public boolean isHas_so2() {
        return has_so2;
    }

    public void setHas_so2(boolean has_so2) {
        this.has_so2 = has_so2;
    }

    public boolean isHas_no2() {
        return has_no2;
    }

    public void setHas_no2(boolean has_no2) {
        this.has_no2 = has_no2;
    }

    public boolean isHas_o3() {
        return has_o3;
    }

    public void setHas_o3(boolean has_o3) {
        this.has_o3 = has_o3;
    }

    public boolean isHas_air_quality() {
        return has_air_quality;
    }

    public void setHas_air_quality(boolean has_air_quality) {
        this.has_air_quality = has_air_quality;
    }

}
