/*
 * Holds the current scene mode from a device report: the first long value is narrowed to int and
 * decoded with SceneMode.getSceneMode.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.SceneMode;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * 获取当前场景
 *
 */
public class ObtainSceneModeResult extends IotReportCmdResult {

	private SceneMode mCurrentMode;

	/**
	 * 返回当前场景模式
	 * 
	 * @return 当前场景模式
	 */
	public SceneMode getCurrentSceneMode() {
		return mCurrentMode;
	}

	public ObtainSceneModeResult(GetDeviceReportDataResult log) {
		super(log);
	}

	@Override
	public void fillData(GetDeviceReportDataResult log) {
		// A missing report or an empty long list leaves the mode null, and so does a code outside
		// 0 to 2, such as 3.
		if (log == null || log.getLongDatas() == null || log.getLongDatas().isEmpty()) {
			return;
		}
		mCurrentMode = SceneMode.getSceneMode(log.getLongDatas().get(0).intValue());
	}
}
