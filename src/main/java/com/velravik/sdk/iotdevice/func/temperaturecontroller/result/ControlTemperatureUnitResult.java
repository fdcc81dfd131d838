/*
 * Holds the temperature unit returned by a unit command, decoded from the first long argument: 1
 * gives CENTIGRADE, and 2 gives FAHRENHEIT.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * 控制温度单位的结果
 * 
 */
public class ControlTemperatureUnitResult extends IotRunResult {

	private TemperatureUnit mCurrentUnit;

	/**
	 * 返回当前温度单位
	 */
	public TemperatureUnit getCurrentTemperatureUnit() {
		return mCurrentUnit;
	}



	public ControlTemperatureUnitResult(IotRunCmdResult log) {
		super(log);
	}

	@Override
	public void fillData(IotRunCmdResult log) {
		if (log == null || log.getLongArgs() == null || log.getLongArgs().isEmpty()) {
			return;
		}
		// Any other code sets the unit to null, and a reply with no long arguments leaves it null.
		mCurrentUnit = TemperatureUnit.getTemperatureUnit(log.getLongArgs().get(0).intValue());
	}
}
