/*
 * Decodes a temperature report the same way as the humidity result, with the raw value in entry 0
 * and the scaling unit in entry 1.
 */
package com.velravik.sdk.iotdevice.func.sylph.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.List;

public class ObtainTemperatureResult extends IotReportCmdResult {

    private double temperature;

    public ObtainTemperatureResult(GetDeviceReportDataResult deviceReportDataResult) {
        super(deviceReportDataResult);
    }

    @Override
    public void fillData(GetDeviceReportDataResult result) {
        // The list must hold at least two entries: the raw value first, then the unit. A
        // shorter list is skipped.
        if (result != null && result.getLongDatas() != null && result.getLongDatas().size() > 1) {
            List<Long> datas = result.getLongDatas();
            long unit = datas.get(1);
            // For example, value 21 with unit 1 gives 21.0, and value 215 with unit -10 gives 21.5
            // because doubleValue() makes the division fractional. A unit of 0 lands in this
            // branch and gives 0.
            if (unit >= 0) {
                setTemperature(datas.get(0) * unit);
            } else {
                setTemperature(datas.get(0).doubleValue() / Math.abs(unit));
            }
        }
    }

    /**
     * Reads 0 when fillData found no usable list, since the field is never set in that case.
     */
    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

}
