/*
 * Holds the switch state returned by a switch command, read from the first long argument of the
 * command result.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * 控制开关状态的结果
 * 
 */
public class ControlSwitchResult extends IotRunResult {

	private Switch mCureentSwitch;

	/**
	 * 返回当前开关状态
	 */
	public Switch getCurrentSwitch() {
		return mCureentSwitch;
	}

	public ControlSwitchResult(IotRunCmdResult log) {
		super(log);
	}

	@Override
	public void fillData(IotRunCmdResult log) {
		if (log == null || log.getLongArgs() == null || log.getLongArgs().isEmpty()) {
			return;
		}
		// Only index 0 is read: 1 decodes to OPEN, 0 to CLOSE, and any other value sets the switch
		// to null.
		mCureentSwitch = Switch.getSwitch(log.getLongArgs().get(0).intValue());
	}
}
