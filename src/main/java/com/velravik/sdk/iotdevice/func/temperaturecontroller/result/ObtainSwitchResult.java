/*
 * Holds the switch state from a device report, decoded from the first long value through
 * Switch.getSwitch; it is the report-side counterpart of ControlSwitchResult.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * 获取开关状态
 * 
 */
public class ObtainSwitchResult extends IotReportCmdResult {

	private Switch mCureentSwitch;

	/**
	 * 返回当前开关状态
	 */
	public Switch getCurrentSwitch() {
		return mCureentSwitch;
	}

	public ObtainSwitchResult(GetDeviceReportDataResult log) {
		super(log);
	}

	@Override
	public void fillData(GetDeviceReportDataResult log) {
		if (log == null || log.getLongDatas() == null || log.getLongDatas().isEmpty()) {
			return;
		}
		// The long is cast to int before the lookup, so only 0 and 1 map to a state, and anything
		// else gives null.
		mCureentSwitch = Switch.getSwitch(log.getLongDatas().get(0).intValue());
	}
}
