package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * 获取自动模式温度
 * 
 */
public class ObtainAutoModeTemperatureResult extends IotReportCmdResult{
    private double mRefrigeraTemperature = -1;
    private double mHeatingTemperature = -1;

    public ObtainAutoModeTemperatureResult(GetDeviceReportDataResult result) {
        super(result);
    }
    
    @Override
    public void fillData(GetDeviceReportDataResult log) {
        // Both index 0 and index 1 are read below, so a list with fewer than two values is skipped.
        if (log == null || log.getDoubleDatas() == null || log.getDoubleDatas().size() < 2) {
            return;
        }
        // Index 1 is the cooling temperature and index 0 the heating one. -1 remains when there is
        // no data.
        mRefrigeraTemperature = log.getDoubleDatas().get(1);
        mHeatingTemperature = log.getDoubleDatas().get(0);
    }

    /**
     * 返回当前制冷温度
     * @return 返回当前制冷温度
     */
    public double getCurrentRefrigeraTemperature() {
        return mRefrigeraTemperature;
    }

    /**
     * 返回当前制热温度
     * @return 返回当前制热温度
     */
    public double getCurrentHeatingTemperature() {
        return mHeatingTemperature;
    }
}
