/*
 * Holds the operating mode echoed after a mode command, decoded from the first long argument of
 * the command result through Mode.getMode.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * 控制模式的结果
 * 
 */
public class ControlModeResult extends IotRunResult {

	private Mode mCureentMode;

	/**
	 * 返回当前模式
	 */
	public Mode getCurrentMode() {
		return mCureentMode;
	}

	public ControlModeResult(IotRunCmdResult log) {
		super(log);
	}

	@Override
	public void fillData(IotRunCmdResult log) {
		if (log == null || log.getLongArgs() == null || log.getLongArgs().isEmpty()) {
			return;
		}
		// The long is narrowed to int before the lookup; a code with no matching Mode sets the
		// field to null, and an empty reply leaves it null.
		mCureentMode = Mode.getMode(log.getLongArgs().get(0).intValue());
	}
}
