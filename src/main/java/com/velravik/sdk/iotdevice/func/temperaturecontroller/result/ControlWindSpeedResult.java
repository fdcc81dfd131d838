/*
 * Holds the wind speed returned by a wind-speed command, decoded from the first long argument of
 * the command result through WindSpeed.getWindSpeed.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * 控制风速的结果
 * 
 */
public class ControlWindSpeedResult extends IotRunResult {
	private WindSpeed mWindSpeed;

	/**
	 * 返回当前风速
	 * 
	 * @return 当前风速
	 */
	public WindSpeed getCurrentWindSpeed() {
		return mWindSpeed;
	}

	public ControlWindSpeedResult(IotRunCmdResult log) {
		super(log);
	}

	@Override
	public void fillData(IotRunCmdResult log) {
		if (log == null || log.getLongArgs() == null || log.getLongArgs().isEmpty()) {
			return;
		}
		// For example, a first argument of 3 gives LOW, while 0 or 6 gives null.
		mWindSpeed = WindSpeed.getWindSpeed(log.getLongArgs().get(0).intValue());
	}
}
