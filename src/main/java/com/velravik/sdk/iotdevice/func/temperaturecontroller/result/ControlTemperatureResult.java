/*
 * Holds the target temperature returned by a temperature command, taken from the first double
 * argument of the command result.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * 控制温度的结果
 * 
 */
public class ControlTemperatureResult extends IotRunResult {
	/**
	 * Stays -1 when the reply is missing or has no double arguments, so -1 marks an unfilled
	 * result.
	 */
	private double mCureentTemperature = -1;



	/**
	 * 返回当前目标温度
	 * @return 返回当前目标温度
	 */
	public double getCurrentTemperature() {
		return mCureentTemperature;
	}

	public ControlTemperatureResult(IotRunCmdResult log) {
		super(log);
	}

	@Override
	public void fillData(IotRunCmdResult log) {
		if (log == null || log.getDoubleArgs() == null || log.getDoubleArgs().isEmpty()) {
			return;
		}
		mCureentTemperature = log.getDoubleArgs().get(0);
	}
	
}
