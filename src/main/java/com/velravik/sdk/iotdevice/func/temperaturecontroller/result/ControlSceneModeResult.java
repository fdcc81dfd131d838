/*
 * Holds the scene mode returned by a scene-mode command, decoded from the first long argument of
 * an IotRunCmdResult.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.SceneMode;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * 控制场景模式的结果
 * 
 */
public class ControlSceneModeResult extends IotRunResult {

	private SceneMode mCurrentMode;

	/**
	 * 返回当前场景模式
	 * 
	 * @return 当前场景模式
	 */
	public SceneMode getCurrentSceneMode() {
		return mCurrentMode;
	}

	public ControlSceneModeResult(IotRunCmdResult log) {
		super(log);
	}

	@Override
	public void fillData(IotRunCmdResult log) {
		// With no reply or no long arguments the scene stays null, which is also what an unknown
		// code such as 5 yields through getSceneMode.
		if (log == null || log.getLongArgs() == null || log.getLongArgs().isEmpty()) {
			return;
		}
		mCurrentMode = SceneMode.getSceneMode(log.getLongArgs().get(0).intValue());
	}
}
