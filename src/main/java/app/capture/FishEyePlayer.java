/*
 * Routes decoded frames and view settings to one of two fisheye renderers, a single VideoRenderer
 * or a four-split RenderProxy, and reports playback events to listeners. renderMode picks which
 * renderer receives frames and answers the getters, while camera, projection, zoom and source
 * settings go to every attached renderer. scheduleTimeout starts a Timer whose task hops to the
 * main looper and reports a timeout only if no frame has rendered. The first renderFrame call, or
 * release, stops that timer. The timerFired flag is shared by the timer path and stopTimeoutTimer
 * so a timeout is not reported after rendering starts, after release, or twice.
 */
package app.capture;

import android.os.Handler;
import android.os.Looper;

import app.render.view.FisheyeRenderer.CameraType;
import app.render.view.FisheyeRenderer.Config;
import app.render.view.FisheyeRenderer.DataSourceType;
import app.render.view.FisheyeRenderer.InstallOrientation;
import app.player.view.DisplayMode;
import app.render.gl.VideoRenderer;

import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.galvotra.fisheye.view.FourSplitFishView;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

public class FishEyePlayer {

    // Player state tracking
    private OnPlayerStateChangeListener stateListener = null;
    private OnFrameTimeOutListener frameTimeOutListener = null;
    private boolean firstFrameRendered = false;
    /**
     * Created lazily by scheduleTimeout and reused by later calls; stopTimeoutTimer cancels it and
     * nulls it, so the next schedule makes a fresh Timer.
     */
    private Timer timeoutTimer = null;
    private static final long TIMEOUT_MILLIS = 30000L;

    // Video dimensions
    private int videoRotation = 0;
    private int videoWidth;
    private int videoHeight;
    private boolean timerFired = false;

    // Display mode: normal or four-split
    private DisplayMode renderMode = DisplayMode.NORMAL;

    // Configuration state
    private CameraType cameraType = CameraType.TYPE_AUTO;
    private InstallOrientation projectionMode = InstallOrientation.DOME_HORIZONTAL;

    // Renderer references
    private VideoRenderer singleRenderer;
    private FourSplitFishView.RenderProxy splitRenderer;
    private String sourceId;

    public FishEyePlayer(VideoRenderer renderer, String deviceUid) {
        this.singleRenderer = renderer;
        this.sourceId = deviceUid;
    }

    /**
     * Cancelling drops tasks that have not run yet, but a runnable already posted to the main
     * looper cannot be recalled, so the flag is set to true to make that queued runnable skip
     * notifyPlayTimeout.
     */
    private void stopTimeoutTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.purge();
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        // 计时器触发
        setTimerFired(true);
    }

    /**
     * Static accessor used from the anonymous runnable in scheduleTimeout to read the private flag
     * of the enclosing player.
     */
    public static boolean checkTimerFired(FishEyePlayer fishEyePlayer) {
        return fishEyePlayer.isTimerFired();
    }

    public static void setTimerFiredFor(FishEyePlayer fishEyePlayer, boolean timerFired) {
        fishEyePlayer.setTimerFired(timerFired);
    }

    private boolean isTimerFired() {
        return timerFired;
    }

    private void setTimerFired(boolean timerFired) {
        this.timerFired = timerFired;
    }

    /**
     * Get the stream source identifier.
     */
    public String getSourceId() {
        // Reads from whichever renderer renderMode selects and returns null when that renderer is
        // not attached, even if the other one is.
        if (renderMode == DisplayMode.FOUR_SPLIT) {
            return splitRenderer != null ? splitRenderer.getSourcePath() : null;
        }
        return singleRenderer != null ? singleRenderer.getDeviceUid() : null;
    }

    /**
     * Get current projection mode.
     */
    public InstallOrientation getProjectionMode() {
        // Reads the value back from the active renderer rather than the projectionMode field,
        // falling back to DOME_VERTICAL when that renderer is absent.
        if (renderMode == DisplayMode.FOUR_SPLIT) {
            return splitRenderer != null ? splitRenderer.getMountType() : InstallOrientation.DOME_VERTICAL;
        }
        return singleRenderer != null ? singleRenderer.getStreamInfo() : InstallOrientation.DOME_VERTICAL;
    }

    /**
     * Get four-split configuration string.
     */
    public String getSplitInfo() {
        // Returns an empty string, not null, in normal mode or when no split renderer is attached.
        if (renderMode == DisplayMode.FOUR_SPLIT && splitRenderer != null) {
            return splitRenderer.getAngleConfig();
        }
        return "";
    }

    public boolean isFirstFrameRendered() {
        return firstFrameRendered;
    }

    public void notifyFirstFrameRendered() {
        if (stateListener != null) {
            LogUtil.e("mRenderTargetRect", "notifyFirstFrameRendered ");
            stateListener.onVideoPlaying(1);
        }
    }

    public void notifyPlayTimeout() {
        // A frame-timeout listener takes precedence; the state listener is told only when no
        // frame-timeout listener is set.
        if (frameTimeOutListener != null) {
            frameTimeOutListener.onFrameTimeOut();
        } else if (stateListener != null) {
            LogUtil.e("mRenderTargetRect", "notifyPlayTimeout ");
            stateListener.onVideoTimout();
        }
    }

    public void notifyVideoSizeChanged() {
        if (stateListener != null) {
            // Reports values stored by setVideoRotation and setVideoSize, which do not notify on
            // their own, so call this after them.
            stateListener.onVideoSizeChange(videoRotation, videoWidth, videoHeight);
        }
    }

    /**
     * Release all renderer resources.
     */
    public void release() {
        // Nulling the renderers turns later frame and setting calls into no-ops; stopping the
        // timer also marks it fired, so a pending timeout is not reported.
        if (splitRenderer != null) {
            splitRenderer.release();
            splitRenderer = null;
        }
        if (singleRenderer != null) {
            singleRenderer.release();
            singleRenderer = null;
        }
        stopTimeoutTimer();
    }

    /**
     * Render a single frame.
     */
    public void renderFrame(int width, int height, ByteBuffer buffer) {
        // Rewinding makes the renderer read from position zero even if the caller advanced the
        // buffer.
        buffer.rewind();
        if (renderMode == DisplayMode.FOUR_SPLIT) {
            if (splitRenderer != null) {
                splitRenderer.feedYuvFrame(buffer, width, height);
            }
        } else {
            if (singleRenderer != null) {
                singleRenderer.pushFrame(buffer, width, height);
            }
        }
        // The flag is set before notifying so this runs once per player. Stopping the timer keeps
        // a timeout from following a successful start.
        if (!isFirstFrameRendered()) {
            setFirstFrameRendered(true);
            notifyFirstFrameRendered();
            stopTimeoutTimer();
        }
    }

    /**
     * Set camera type.
     */
    public void setCameraType(CameraType type) {
        // Stored, then forwarded to every attached renderer whatever the renderMode.
        cameraType = type;
        if (splitRenderer != null) {
            splitRenderer.setCameraType(type);
        }
        if (singleRenderer != null) {
            singleRenderer.setCameraType(type);
        }
    }

    /**
     * Store video rotation angle.
     */
    public void setVideoRotation(int rotation) {
        videoRotation = rotation;
    }

    public void setFirstFrameRendered(boolean rendered) {
        firstFrameRendered = rendered;
    }

    /**
     * Pass the source format and its config to both renderers.
     */
    public void setDisplayParams(DataSourceType format, Config mapInfo) {
        if (splitRenderer != null) {
            splitRenderer.setSourceFormat(format, mapInfo);
        }
        if (singleRenderer != null) {
            singleRenderer.bindStream(format, mapInfo);
        }
    }

    /**
     * Pass the source format and a text value to both renderers.
     */
    public void setOverlayText(DataSourceType format, String text) {
        if (splitRenderer != null) {
            splitRenderer.loadImage(format, text);
        }
        if (singleRenderer != null) {
            singleRenderer.setCameraHandle(format, text);
        }
    }

    /**
     * Set projection mode.
     */
    public void setProjectionMode(InstallOrientation mode) {
        projectionMode = mode;
        if (splitRenderer != null) {
            splitRenderer.setMountMode(mode);
        }
        if (singleRenderer != null) {
            singleRenderer.setStreamInfo(mode);
        }
    }

    /**
     * Set display mode.
     */
    public void setRenderMode(DisplayMode mode) {
        // Only changes where later frames and getter calls go; the renderers themselves are not
        // told.
        renderMode = mode;
    }

    public void setOnFrameTimeOutListener(OnFrameTimeOutListener listener) {
        frameTimeOutListener = listener;
    }

    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener listener) {
        stateListener = listener;
    }

    public void setZoom(int level) {
        if (splitRenderer != null) {
            splitRenderer.setRotation(level);
        }
        if (singleRenderer != null) {
            singleRenderer.setRotation(level);
        }
    }

    public void setSplitRenderer(FourSplitFishView.RenderProxy proxy) {
        splitRenderer = proxy;
    }

    public void setSingleRenderer(VideoRenderer r) {
        singleRenderer = r;
    }

    public void setSplitLabel(String label) {
        if (renderMode == DisplayMode.FOUR_SPLIT && splitRenderer != null) {
            splitRenderer.applyAngleConfig(label);
        }
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    /**
     * Each call adds another one-shot task to the shared Timer, so earlier tasks still run, and
     * resetting the flag arms them again.
     */
    public void scheduleTimeout(long delay) {
        if (this.timeoutTimer == null) {
            this.timeoutTimer = new Timer();
        }
        setTimerFired(false);
        timeoutTimer.schedule(new TimerTask() {
            public void run() {
                // Runs on the Timer thread, so only the first-frame check happens here and the
                // listener call is posted to the main looper.
                if (!isFirstFrameRendered()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            // This is rechecked on the main thread because stopTimeoutTimer may
                            // run between posting and running. Setting the flag afterwards stops
                            // other queued runnables from reporting again.
                            if (!FishEyePlayer.checkTimerFired(FishEyePlayer.this)) {
                                notifyPlayTimeout();
                                FishEyePlayer.setTimerFiredFor(FishEyePlayer.this, true);
                            }
                        }
                    });
                }
            }
        }, delay);
    }
}
