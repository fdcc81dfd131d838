/*
 * Holds the two target temperatures returned by an auto-mode temperature command. fillData reads
 * them from the double arguments of an IotRunCmdResult, and both fields keep -1 when the reply is
 * missing or too short.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * 控制自动模式温度的结果
 * 
 */
public class ControlAutoModeTemperatureResult extends IotRunResult {
    /**
     * -1 marks a target that no reply has filled.
     */
    private double mRefrigeraTemperature = -1;
    private double mHeatingTemperature = -1;

    /**
     * 返回自动模式下的制冷目标温度
     * 
     * @return 返回自动模式下的制冷目标温度
     */
    public Double getCurrentRefrigeraTemperature() {
        return mRefrigeraTemperature;
    }

    /**
     * 返回自动模式下的制热目标温度
     * 
     * @return 返回自动模式下的制热目标温度
     */
    public Double getCurrentHeatingTemperature() {
        return mHeatingTemperature;
    }

    public ControlAutoModeTemperatureResult(IotRunCmdResult log) {
        super(log);
    }

    @Override
    public void fillData(IotRunCmdResult log) {
        // Both targets are read below, so fewer than two values leaves the defaults in place.
        if (log == null || log.getDoubleArgs() == null || log.getDoubleArgs().size() < 2) {
            return;
        }
        // The order is reversed from the field order: args [26.0, 20.0] give a heating target of
        // 26.0 and a cooling target of 20.0.
        mRefrigeraTemperature = log.getDoubleArgs().get(1);
        mHeatingTemperature = log.getDoubleArgs().get(0);
    }
}
