/*
 * Stores a set of readings as doubles named CO, SO2, NO2, O3, PM25, CO2, PM10, Temperature,
 * Humidity and HCHO, plus an int airQuality, each behind a getter and setter. Nothing is validated
 * or converted. Unset fields read as 0, which cannot be told apart from a real zero reading.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.platform.entity.device.DeviceExtendData;

public class SylphExtentData extends DeviceExtendData {
    private double CO;
    private double SO2;
    private double NO2;
    private double O3;
    private double PM25;
    private double CO2;
    private double PM10;
    private double Temperature;
    private double Humidity;
    /**
     * The only integer field; every other reading is a double.
     */
    private int airQuality;
    private double HCHO;

    public int getAirQuality() {
        return airQuality;
    }

    public double getCO() {
        return CO;
    }

    public double getCO2() {
        return CO2;
    }

    public double getHCHO() {
        return HCHO;
    }

    public double getHumidity() {
        return Humidity;
    }

    public double getNO2() {
        return NO2;
    }

    public double getO3() {
        return O3;
    }

    public double getPM10() {
        return PM10;
    }

    public double getPM25() {
        return PM25;
    }

    public double getSO2() {
        return SO2;
    }

    public double getTemperature() {
        return Temperature;
    }

    public void setAirQuality(int airQuality) {
        this.airQuality = airQuality;
    }

    public void setCO(double CO) {
        this.CO = CO;
    }

    public void setCO2(double CO2) {
        this.CO2 = CO2;
    }

    public void setHCHO(double HCHO) {
        this.HCHO = HCHO;
    }

    /**
     * The parameter differs from the field only in case, so this plain assignment targets the
     * field; setO3 and setTemperature rely on the same.
     */
    public void setHumidity(double humidity) {
        Humidity = humidity;
    }

    public void setNO2(double NO2) {
        this.NO2 = NO2;
    }

    public void setO3(double o3) {
        O3 = o3;
    }

    public void setPM10(double PM10) {
        this.PM10 = PM10;
    }

    public void setPM25(double PM25) {
        this.PM25 = PM25;
    }

    public void setSO2(double SO2) {
        this.SO2 = SO2;
    }

    public void setTemperature(double temperature) {
        Temperature = temperature;
    }
}
