/*
 * Holds the operating mode from a device report, decoding the first long value with Mode.getMode.
 * It reads report data, while ControlModeResult reads command arguments.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * 获取当前模式
 * 
 */
public class ObtainModeResult extends IotReportCmdResult {

	private Mode mCureentMode;

	/**
	 * 返回当前模式
	 */
	public Mode getCurrentMode() {
		return mCureentMode;
	}

	public ObtainModeResult(GetDeviceReportDataResult log) {
		super(log);
	}

	@Override
	public void fillData(GetDeviceReportDataResult log) {
		if (log == null || log.getLongDatas() == null || log.getLongDatas().isEmpty()) {
			return;
		}
		// A value of 5 gives AUTO; codes outside 1 to 5 give null.
		mCureentMode = Mode.getMode(log.getLongDatas().get(0).intValue());
	}
}
