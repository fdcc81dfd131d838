/*
 * Feeds video frames to either a single fisheye renderer or a four-split render proxy, and
 * mFishMode picks the target for each frame. Orientation, cut radius, fish configuration and
 * camera type go to every target that is set. Getters read only from the target chosen by the
 * mode. The same first-frame and timeout logic as the Eapil helper reports playing or a timeout to
 * the listeners. release destroys both targets and stops the timer, after which frames and
 * settings are dropped.
 */
package com.velravik.video.sdk.helper;

import android.os.Handler;
import android.os.Looper;

import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.sdk.player.FishMode;
import com.velravik.video.view.opengl.VelravikRenderer;
import com.galvotra.fisheye.render.FishEyeRender;
import com.galvotra.fisheye.view.FourSplitFishView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：鱼眼渲染辅助类，完成鱼眼的类型配置、渲染视频流等功能
 */
public class FisheyeRenderHelper {
    private static final long DEFAULT_PLAY_TIME_OUT_TIME = 30 * 1000;

    private OnPlayerStateChangeListener mListener = null;
    private OnFrameTimeOutListener mFrameOutListener = null;
    private VelravikRenderer mFisheyeRender;
    private FourSplitFishView.RenderProxy mFourSplitRenderProxy;
    private boolean mIsFirstFrameRendered = false;
    private Timer mPlayTimeoutTimer = null;
    private int mChannelNo = 0;
    private boolean mStopTimeoutTimer = false;
    private String mDeviceId;
    /**
     * Decides which target receives frames and answers the getters. It does not limit where
     * configuration setters send values.
     */
    private FishMode mFishMode = FishMode.NORMAL;

    /**
     * Stored by setVideoSize and only reported through notifyVideoSizeChange, together with the
     * channel number.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * Stored copies of the last values set; the orientation getter asks the renderer rather than
     * reading these.
     */
    private FishEyeRender.CameraType mCameraType = FishEyeRender.CameraType.TYPE_AUTO;
    private FishEyeRender.DisplayScene mOrientation = FishEyeRender.DisplayScene.DOME_HORIZONTAL;

    public FisheyeRenderHelper(VelravikRenderer render, String deviceId) {
        mFisheyeRender = render;
        mDeviceId = deviceId;
    }

    public void setChannel(int channel) {
        mChannelNo = channel;
    }

    public void setFisheyeRender(VelravikRenderer renderer) {
        mFisheyeRender = renderer;
    }

    public void setFishShowMode(FishMode mode) {
        mFishMode = mode;
    }

    public void setFisheyeFourSplitRender(FourSplitFishView.RenderProxy renderProxy) {
        mFourSplitRenderProxy = renderProxy;
    }

    /**
     * Sent to both targets whatever the mode, so switching modes keeps them in the same
     * orientation.
     */
    public void setFishEyeOrientation(FishEyeRender.DisplayScene orientation) {
        mOrientation = orientation;
        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.setFishEyeOrientation(orientation);
        }

        if (mFisheyeRender != null) {
            mFisheyeRender.setFishEyeOrientation(orientation);
        }
    }

    /**
     * Returns DOME_VERTICAL when the active target is missing, even though the stored default is
     * DOME_HORIZONTAL.
     */
    public FishEyeRender.DisplayScene getFishEyeOrientation() {
        if (mFishMode == FishMode.FOUR_SPLIT) {
            if (mFourSplitRenderProxy != null) {
                return mFourSplitRenderProxy.getFishEyeOrientation();
            } else {
                return FishEyeRender.DisplayScene.DOME_VERTICAL;
            }
        } else {
            if (mFisheyeRender != null) {
                return mFisheyeRender.getFishEyeOrientation();
            } else {
                return FishEyeRender.DisplayScene.DOME_VERTICAL;
            }
        }
    }

    public void setFisheyeCutRadius(int radius) {
        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.setCutRadiusPx(radius);
        }
        if (mFisheyeRender != null) {
            mFisheyeRender.setCutRadiusPx(radius);
        }
    }

    /**
     * Returns null when the target for the current mode is missing.
     */
    public String getCurrConfigText() {
        if (mFishMode == FishMode.FOUR_SPLIT) {
            if (mFourSplitRenderProxy != null) {
                return mFourSplitRenderProxy.getCurrConfigText();
            }
        } else {
            if (mFisheyeRender != null) {
                return mFisheyeRender.getCurrConfigText();
            }
        }
        return null;
    }

    /**
     * 配置鱼眼参数
     * @param type        数据源的类型：主流，子流
     * @param configStr   配置字符串
     */
    public void setFishConfigure(final FishEyeRender.DataSourceType type, final String configStr) {
        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.setFishConfigure(type, configStr);
        }

        if (mFisheyeRender != null) {
            mFisheyeRender.setFishConfigure(type, configStr);
        }
    }

    /**
     * 配置鱼眼参数
     * @param type        数据源的类型：主流，子流
     * @param fishConfigure 鱼眼镜头配置类
     */
    public void setFishConfigure(final FishEyeRender.DataSourceType type, final FishEyeRender.FishConfigure fishConfigure) {
        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.setFishConfigure(type, fishConfigure);
        }

        if (mFisheyeRender != null) {
            mFisheyeRender.setFishConfigure(type, fishConfigure);
        }
    }

    /**
     * 设置当前的相机类型
     * @param cameraType    相机类型
     */
    public void setCameraType(FishEyeRender.CameraType cameraType) {
        this.mCameraType = cameraType;
        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.setCameraType(cameraType);
        }

        if (mFisheyeRender != null) {
            mFisheyeRender.setCameraType(cameraType);
        }
    }

    /**
     * 绘制视频帧
     * @param videoWidth  视频宽
     * @param videoHeight 视频高
     * @param videoData   视频数据
     */
    public void render(int videoWidth, int videoHeight, ByteBuffer videoData) {
        ((Buffer) videoData).rewind();
        // The buffer was rewound just above so the target reads from position 0. Only the target
        // for the current mode gets the frame, and a missing target drops it silently.
        if (mFishMode == FishMode.FOUR_SPLIT) {
            if (mFourSplitRenderProxy != null) {
                mFourSplitRenderProxy.update(videoData, videoWidth, videoHeight);
            }
        } else {
            if (mFisheyeRender != null) {
                mFisheyeRender.update(videoData, videoWidth, videoHeight);
            }
        }
        // Happens once per armed state; the flag must be reset with setFirstFrameRendered(false)
        // before another first-frame report.
        if (!isFirstFrameRendered()) {
            setFirstFrameRendered(true);
            notifyFirstFrameRendered();
            stopPlayTimeoutTask();
        }
    }

    /**
     * Nulling both references makes later render and configuration calls no-ops.
     */
    public void release() {
        if (mFourSplitRenderProxy != null) {
            mFourSplitRenderProxy.destory();
            mFourSplitRenderProxy = null;
        }

        if (mFisheyeRender != null) {
            mFisheyeRender.destory();
            mFisheyeRender = null;
        }

        stopPlayTimeoutTask();
    }

    public void setFirstFrameRendered(boolean firstFrameRendered) {
        mIsFirstFrameRendered = firstFrameRendered;
    }

    public void setOnFrameTimeOutListener(OnFrameTimeOutListener listener) {
        mFrameOutListener = listener;
    }
    
    public boolean isFirstFrameRendered() {
        return mIsFirstFrameRendered;
    }

    private boolean isStoppedTimeoutTimer() {
        return mStopTimeoutTimer;
    }

    private void setStoppedTimeoutTimer(boolean stopTimeoutTimer) {
        mStopTimeoutTimer = stopTimeoutTimer;
    }

    public void notifyFirstFrameRendered() {
        if (mListener != null) {
            LogUtil.e("mRenderTargetRect", "notifyFirstFrameRendered ");
            mListener.onVideoPlaying(1);
        }
    }

    /**
     * Each call adds another one-shot task to the shared Timer. The task reports only if no frame
     * has arrived and the task was not stopped before the main thread ran it.
     */
    public void startPlayTimeoutTask(long timeout) {
        if (mPlayTimeoutTimer == null) {
            mPlayTimeoutTimer = new Timer();
        }
        setStoppedTimeoutTimer(false);
        mPlayTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isFirstFrameRendered()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isStoppedTimeoutTimer()) {
                                notifyPlayTimeout();
                                //超时后置为停止状态，而不是直接执行stop方法
                                setStoppedTimeoutTimer(true);
                            }
                        }
                    });
                }
            }
        }, timeout);
    }

    /**
     * Cancelling the Timer discards all pending tasks. The flag stops a report that was already
     * posted to the main thread.
     */
    private void stopPlayTimeoutTask() {
        if (mPlayTimeoutTimer != null) {
            mPlayTimeoutTimer.purge();
            mPlayTimeoutTimer.cancel();
            mPlayTimeoutTimer = null;
        }
        setStoppedTimeoutTimer(true);
    }

    /**
     * The frame-timeout listener wins; the state listener gets onVideoTimout only when no
     * frame-timeout listener is set.
     */
    public void notifyPlayTimeout() {
        if (mFrameOutListener != null) {
            mFrameOutListener.onFrameTimeOut();
        }else {
            if (mListener != null) {
                LogUtil.e("mRenderTargetRect", "notifyPlayTimeout ");
                mListener.onVideoTimout();
            }
        }
    }

    /**
     * Reports the last values from setVideoSize, which are zero if it was never called.
     */
    public void notifyVideoSizeChange() {
        if (mListener != null) {
            mListener.onVideoSizeChange(mChannelNo, mVideoWidth, mVideoHeight);
        }
    }

    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener listener) {
        mListener = listener;
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    /**
     * 设置四画面的角度配置字符串
     * @param config 配置字符串
     */
    public void setFourSplitAngleConfig(String config) {
        // Ignored unless the helper is in four-split mode with a proxy set.
        if (mFishMode == FishMode.FOUR_SPLIT) {
            if (mFourSplitRenderProxy != null) {
                mFourSplitRenderProxy.setCurrentAngleConfig(config);
            }
        }
    }

    /**
     * 获取当前四分割的角度配置字符串
     * @return 角度配置字符串
     */
    public String getFourSplitAngleConfig() {
        // Returns an empty string, not null, when not in four-split mode or when the proxy is
        // missing.
        if (mFishMode == FishMode.FOUR_SPLIT) {
            if (mFourSplitRenderProxy != null) {
                return mFourSplitRenderProxy.getCurrentAngleConfig();
            }
        }
        return "";
    }
}
