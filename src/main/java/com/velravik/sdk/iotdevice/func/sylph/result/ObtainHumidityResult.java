/*
 * Decodes a humidity report in which entry 0 is the raw value and entry 1 is a scale factor. A
 * non-negative factor multiplies the value, and a negative one divides it by the factor's
 * magnitude.
 */
package com.velravik.sdk.iotdevice.func.sylph.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.List;

public class ObtainHumidityResult extends IotReportCmdResult {
    private double humidity;


    public ObtainHumidityResult(GetDeviceReportDataResult deviceReportDataResult) {
        super(deviceReportDataResult);
    }

    @Override
    public void fillData(GetDeviceReportDataResult result) {
        if (result != null) {
            List<Long> datas = result.getLongDatas();
            if (datas != null && datas.size() > 1) {
                // At least the value and the unit are required; a shorter list is skipped.
                long unit = datas.get(1);
                // For example, value 45 with unit 1 gives 45.0, and value 453 with unit -10 gives
                // 45.3. A unit of 0 takes this branch and yields 0. This product is computed in
                // long arithmetic and widened to double only when stored.
                if (unit >= 0) {
                    setHumidity(datas.get(0) * unit);
                } else {
                    setHumidity(datas.get(0).doubleValue() / Math.abs(unit));
                }
            }
        }
    }

    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

}
