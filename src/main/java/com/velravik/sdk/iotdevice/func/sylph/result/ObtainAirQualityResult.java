/*
 * Decodes an air-quality report from a list of longs into double readings. fillData overrides the
 * IotReportCmdResult hook: it takes entry 0 as a shared decimal exponent and scales entries 2 to
 * 11 into PM10, PM2.5, NO2, SO2, O3, CO, CO2, HCHO, temperature and humidity, in that order.
 * SylphFunc reads these values back through the getters after handle().
 */
package com.velravik.sdk.iotdevice.func.sylph.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.List;

public class ObtainAirQualityResult extends IotReportCmdResult {

    private double mPM10;
    private double mPM25;
    private double mNO2;
    private double mSO2;
    private double mO3;
    private double mCO;
    private double mCO2;
    private double mHCHO;
    private double mTemperature;
    private double mHumidity;
    private int mAirQuality;

    public ObtainAirQualityResult(GetDeviceReportDataResult deviceReportDataResult) {
        super(deviceReportDataResult);
    }

    @Override
    public void fillData(GetDeviceReportDataResult result) {
        // A null result or null list leaves every reading at 0. Otherwise the list must hold at
        // least twelve entries, because indices up to 11 are read.
        if (result != null && result.getLongDatas() != null) {
            List<Long> datas = result.getLongDatas();
            // the first value is the power-of-ten exponent applied to every reading
            long ex = datas.get(0);
            long unit = datas.get(1);
            // A non-negative exponent multiplies and a negative one divides by 10 to its
            // magnitude. For example, ex = -1 with a raw PM10 of 253 gives 25.3, and ex = 2 with 5
            // gives 500.0.
            if (ex >= 0) {
                double pow = Math.pow(10, ex);
                // Multiplying a long by a double is done in double, so very large raw values lose
                // precision instead of wrapping.
                setPM10(datas.get(2) * pow);
                setPM25(datas.get(3) * pow);
                setNO2(datas.get(4) * pow);
                setSO2(datas.get(5) * pow);
                setO3(datas.get(6) * pow);
                setCO(datas.get(7) * pow);
                setCO2(datas.get(8) * pow);
                setHCHO(datas.get(9) * pow);
                setTemperature(datas.get(10) * pow);
                setHumidity(datas.get(11) * pow);
            } else {
                double pow = Math.pow(10, Math.abs(ex));
                setPM10(datas.get(2) / pow);
                setPM25(datas.get(3) / pow);
                setNO2(datas.get(4) / pow);
                setSO2(datas.get(5) / pow);
                setO3(datas.get(6) / pow);
                setCO(datas.get(7) / pow);
                setCO2(datas.get(8) / pow);
                setHCHO(datas.get(9) / pow);
                setTemperature(datas.get(10) / pow);
                setHumidity(datas.get(11) / pow);
            }
        }
    }


    /**
     * Getters box the primitive fields, so they never return null; a reading that fillData did not
     * set reads as 0.
     */
    public Integer getAirQuality() {
        return mAirQuality;
    }

    public Double getCO() {
        return mCO;
    }

    public Double getCO2() {
        return mCO2;
    }

    public Double getHCHO() {
        return mHCHO;
    }

    public Double getHumidity() {
        return mHumidity;
    }

    public Double getNO2() {
        return mNO2;
    }

    public Double getO3() {
        return mO3;
    }

    public Double getPM10() {
        return mPM10;
    }

    public Double getPM25() {
        return mPM25;
    }

    public Double getSO2() {
        return mSO2;
    }

    public Double getTemperature() {
        return mTemperature;
    }

    /**
     * Setters unbox their argument, so passing null throws NullPointerException.
     */
    public void setAirQuality(Integer mAirQuality) {
        this.mAirQuality = mAirQuality;
    }

    public void setCO(Double mCO) {
        this.mCO = mCO;
    }

    public void setCO2(Double mCO2) {
        this.mCO2 = mCO2;
    }

    public void setHCHO(Double mHCHO) {
        this.mHCHO = mHCHO;
    }

    public void setHumidity(Double mHumidity) {
        this.mHumidity = mHumidity;
    }

    public void setNO2(Double mNO2) {
        this.mNO2 = mNO2;
    }

    public void setO3(Double mO3) {
        this.mO3 = mO3;
    }

    public void setPM10(Double mPM10) {
        this.mPM10 = mPM10;
    }

    public void setPM25(Double mPM25) {
        this.mPM25 = mPM25;
    }

    public void setSO2(Double mSO2) {
        this.mSO2 = mSO2;
    }

    public void setTemperature(Double mTemperature) {
        this.mTemperature = mTemperature;
    }
}
