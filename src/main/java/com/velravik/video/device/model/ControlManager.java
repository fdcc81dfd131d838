/*
 * Abstract base for a per-screen playback controller. It holds the device, the player, the
 * listeners and the playback state as public fields. It declares live, SD-card and cloud playback,
 * capture, audio, talk, recording and layout operations as empty defaults that subclasses
 * override. Its own behaviour is limited to setters, getters that return zero, and a recording
 * timer. startTimer raises recordCount every second and reports RUNNING to onMediaStateListener;
 * stopTimer cancels the timer and zeroes the count.
 */
package com.velravik.video.device.model;

import com.velravik.player.SPlayer;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.device.bean.VideoDevice;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.listener.OnCallbackListener;
import com.velravik.video.device.listener.OnDeviceCallback;
import com.velravik.video.device.listener.OnMediaStateListener;
import com.velravik.video.device.listener.OnPlayerClickListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.device.session.RawDataListener;
import app.device.session.UniqueId;
import app.device.listener.StreamState;
import app.device.model.ChannelDevice;
import app.device.model.CloudPlayback2;
import app.device.model.LocalRecord;
import app.device.model.MultiChannelDevice;
import app.device.model.SdRecordGroup;
import touch.ScreenType;
import app.render.view.FisheyeRenderer.CameraType;
import app.render.view.FisheyeRenderer.InstallOrientation;

/**
 * 管理视频拉流、截图、录像、对讲、切换屏幕状态（包括旋转屏幕和全屏）、镜头类型、装置安装方式等各种功能的设置
 */

public abstract class ControlManager {

	public String id; // 设备 id ,为设备 deviceId 或 channelId

	public Device device;

	public VideoDataType videoDataType;// 数据类型

	public SPlayer sPlayer;// 视频播放器

	public OnCallbackListener onCallbackListener;// 获取设备信息的回调监听

	public OnDeviceCallback onDeviceCallback;// 获取设备布局信息的回调

	public OnMediaStateListener onMediaStateListener;// 拉流过程中各种状态的监听

	public OnPlayerClickListener onPlayerClickListener;// Player 的点击事件和双击事件的监听

	public boolean isCardPlayer;// 标识是否播放SD卡回放

	public CloudPlayback2 cloudRecordDevice;// 云回放设备

	public SdRecordGroup sdRecordDevice;// SD回放设备

	public MultiChannelDevice multiChannelDevice;

	public VideoDevice currentVideoDevice;// 当前视频设备

	public IVideoPlayModel videoPlayModel;

	public UniqueId uniqueId;

	public int[] channels;// 操作的通道（正在播放视频）

	public ChannelDevice channelDevice;

	/**
	 * Raised by one on each record timer tick and set back to 0 by stopTimer.
	 */
	public int recordCount;// 记录录制时间（单位秒）

	/**
	 * Non-null only between startTimer and stopTimer. stopTimer clears it so the next startTimer
	 * creates a new Timer.
	 */
	public Timer recordTimer;// 录制状态的计时器

	public TimerTask recordTimerTask;// 录制状态的计时任务

	public String cloud_id;

	public String sd_id;

	public String local_id;

	public LocalRecord localRecord;// 本地录像

	public void setId(String id) {
		this.id = id;
	}

	public void setCurrentVideoDevice(VideoDevice currentVideoDevice) {
		this.currentVideoDevice = currentVideoDevice;
	}

	/**
	 * This and the other empty methods do nothing unless a subclass overrides them, so calling one
	 * on a controller that lacks an override is silently a no-op.
	 */
	public void initPlay(int index, float ratio, ScreenType screenType) {
	}

	public void updateData(String type) {
	}

	public void changeChannel(int[] channel) {
	}

	public void resize(int ratio, float rawRatio) {
	}

	public void snapHead() {
	}

	public void getSDRecordList(long startTime) {
	}

	public void getSDRecordList(long time, int channel) {
	}

	public void getSDRecordPlayInfo(long time) {
	}

	public void getSDRecordPlayInfo(long time, int channel) {
	}

	public void getCloudRecordList(long startTime) {
	}

	public void getCloudRecordList(long time, int channel) {
	}

	public void getCloudRecordPlayInfo(long time) {
	}

	public void getCloudRecordPlayInfo(long time, int channel) {
	}

	public void getCloudRecordPlayInfoByPushMsg(PushMsg pushMsg) {
	}

	public void setChannel(int selectChannel) {
	}

	public void stopVideoData() {
	}

	public void setLocalRecordData(String path) {
	}

	public void setMultiChanDevice(MultiChannelDevice multiChannelDevice) {
	}

	public void setIsSilence(boolean silence){}

	public void startVideo() {
	}

	public void startVideo(boolean isSubStream) {
	}

	public void stopVideo() {
	}

	public void stopVideo(boolean isSubStream) {
	}

	public void capture() {
	}

	/**
	 * Position and duration both default to 0 when a subclass does not override them.
	 */
	public int getCurrentPosition() {
		return 0;
	}

	public int getDuration() {
		return 0;
	}

	public void prepare() {
	}

	public void seekTo(int progress) {
	}

	public void pause() {
	}

	public void startAudio() {
	}

	public void stopAudio() {
	}

	public void startTalk() {
	}

	public void stopTalk() {
	}

	public void stopRecord() {
	}

	public void release() {
	}

	public void getLayout() {
	}

	public void setRecordCallback(RawDataListener listener) {
	}

	/**
	 * Each setter replaces any previously set listener.
	 */
	public void setOnCallbackListener(OnCallbackListener listener) {
		this.onCallbackListener = listener;
	}

	public void setOnDeviceCallback(OnDeviceCallback callback) {
		this.onDeviceCallback = callback;
	}

	/**
	 * The record timer calls this listener without a null check, so set it before startTimer.
	 */
	public void setOnMediaStateListener(OnMediaStateListener listener) {
		this.onMediaStateListener = listener;
	}

	public void setOnPlayerClickListener(OnPlayerClickListener listener) {
		this.onPlayerClickListener = listener;
	}

	public void resume() {
	}

	public void getSdState() {
	}

	public void getCloudState() {
	}

	public void getCloudStateByList(List<Device> deviceList) {
	}

	public void switchScreenState() {
	}

	public void setInstallOrientation(InstallOrientation orientation) {

	}

	public void setCameraType(CameraType cameraType) {

	}

	/**
	 * The task and the Timer are each created only when absent, so calling this again while
	 * recording does not start a second ticker. The count is not reset here; it continues from the
	 * value stopTimer left, which is 0.
	 */
	public void startTimer() {
		if (recordTimerTask == null) {
			recordTimerTask = new TimerTask() {
				@Override
				public void run() {
					// The delay is 0, so the first tick fires at once. recordCount goes 1, 2, 3 at
					// 0 s, 1 s and 2 s. The listener runs on the Timer's background thread, not
					// the caller's thread.
					recordCount++;
					onMediaStateListener.onRecordStateChange(StreamState.RUNNING,
							recordCount, "");
				}
			};
		}
		if (recordTimer == null) {
			recordTimer = new Timer();
			recordTimer.schedule(recordTimerTask, 0, 1000);
		}
	}

	public void clickRecord() {

	}

	public void controlGarageDoor(int i){}

	/**
	 * Zeroes the count before cancelling. Both references are nulled because a cancelled TimerTask
	 * cannot be rescheduled, and startTimer only rebuilds when the references are null.
	 */
	public void stopTimer() {
		recordCount = 0;
		if (null != recordTimerTask) {
			recordTimerTask.cancel();
			recordTimerTask = null;
		}

		if (null != recordTimer) {
			recordTimer.cancel();
			recordTimer = null;
		}
	}

	public void clickAudio() {

	}

	public void clickTalk() {

	}

	public void selectSubScreen(String id) {
	}

	public void setCloudRecordData(CloudPlayback2 mCloudPlayBackDevice) {
	}

	public void setSDRecordData(SdRecordGroup device) {
	}

}
