/*
 * Couples a GLSurfaceView to a RenderController, turns touch input into renderer calls and tracks
 * whether the first frame has arrived. Single-pointer touches feed a GestureDetector whose
 * listener passes press and drag positions to the renderer. Two-finger moves compute a pinch ratio
 * and send a zoom value instead. The first frame through onFrame marks the view rendered, notifies
 * the player-state listener and cancels the play timeout that startPlayTimeout scheduled on a
 * Timer. Most other public methods forward to the controller when it exists.
 */
package app.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;

import java.util.Timer;
import java.util.TimerTask;

import app.sdk.core.PanoramaRenderer2;
import app.sdk.core.RenderListener;

public class RenderView implements RenderListener, View.OnTouchListener {
    private static final int STATE_ZOOMED = 2;
    private static final int STATE_ZOOMING = 1;
    private static final String VR_MODE_NAME = "VRMODE";
    private static final String NORMAL_MODE_NAME = "NORMALMODE";
    private static final String PLANET_MODE_NAME = "PLANTMODE";
    private static final String WIDE_MODE_NAME = "WIDEMODE";
    private static final String ORTHO_MODE_NAME = "ORTHMODE";
    private static final String TAG = RenderView.class.getSimpleName();
    /**
     * Checked against VR_MODE_NAME in onScroll and onTouch to skip drag and pinch handling;
     * selectNormalMode sets it.
     */
    private String currentMode;
    private PointF downPoint = new PointF();
    private GestureDetector gestureDetector;
    private Context mContext;
    private String modeName;
    private OnFrameTimeOutListener onFrameTimeOutListener = null;
    private OnPlayerStateChangeListener onPlayerStateChangeListener = null;
    private PointF scrollPoint = new PointF();
    private RenderMode renderMode = RenderMode.BALL;
    private RenderController renderer;
    /**
     * False until the first frame reaches onFrame; the timeout task reads it from the timer
     * thread.
     */
    private boolean rendered = false;
    private SurfaceCallback surfaceCallback = new SurfaceCallback();
    private GLSurfaceView surfaceView;
    /**
     * True once a timeout has been reported or cancelled, so the posted timeout runnable reports
     * at most once after each startPlayTimeout.
     */
    private boolean timeoutNotified = false;
    /**
     * Created by startPlayTimeout when null and discarded by cancelTimeout; a cancelled Timer
     * cannot schedule again, and the null reset makes the next start create a new one.
     */
    private Timer timeoutTimerTask = null;
    /**
     * Finger spacing in pixels at the first two-finger move; 0 means not yet recorded, and onDown
     * resets it for each gesture.
     */
    private float touchSpacing;
    /**
     * STATE_ZOOMING during a two-finger move, changed to STATE_ZOOMED on the next ACTION_UP; while
     * zooming, onScroll ignores drags.
     */
    private int touchState;

    public enum RenderMode {
        BALL(0),
        WIDESCREEN(1),
        PLANET(2),
        VR(3),
        NORMAL(101),
        FOUR(102);
        
        public int code;

        private RenderMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Unknown codes fall back to BALL; NORMAL and FOUR use 101 and 102 rather than continuing
         * from 0 to 3.
         */
        public static RenderMode getMode(int code) {
            if (code == 0) {
                return BALL;
            }
            if (code == 1) {
                return WIDESCREEN;
            }
            if (code == 2) {
                return PLANET;
            }
            if (code == 3) {
                return VR;
            }
            if (code == 101) {
                return NORMAL;
            }
            if (code == 102) {
                return FOUR;
            }
            return BALL;
        }
    }

    /**
     * The controller creates its own renderer and installs it on the surface view.
     */
    public RenderView(Context context, GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.mContext = context;
        this.surfaceView.setOnTouchListener(this);
        this.gestureDetector = new GestureDetector(context, new GestureListener());
        this.renderer = new RenderController(surfaceView);
    }

    /**
     * The caller's renderer is used as is; the controller does not attach it to the view.
     */
    public RenderView(Context context, GLSurfaceView surfaceView, PanoramaRenderer2 panoramaRenderer) {
        this.surfaceView = surfaceView;
        this.mContext = context;
        this.surfaceView.setOnTouchListener(this);
        this.gestureDetector = new GestureDetector(context, new GestureListener());
        this.renderer = new RenderController(surfaceView, panoramaRenderer);
    }

    public RenderMode getRenderMode() {
        return this.renderMode;
    }

    /**
     * Stored here and applied through the controller, which ignores it until rendering is running.
     */
    public void setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
        RenderController renderController = this.renderer;
        if (renderController != null) {
            this.renderer.setMode(this.renderMode);
        }
    }

    public boolean isRendered() {
        return this.rendered;
    }

    public void setRendered(boolean rendered) {
        this.rendered = rendered;
    }

    /**
     * Every callback is empty, so registering this holder callback has no effect on rendering.
     */
    public class SurfaceCallback implements SurfaceHolder.Callback {
        private SurfaceCallback() {
        }

        @Override // android.view.SurfaceHolder.Callback
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override // android.view.SurfaceHolder.Callback
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override // android.view.SurfaceHolder.Callback
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

    public SurfaceCallback getSurfaceCallback() {
        return this.surfaceCallback;
    }

    @Override // app.sdk.core.RenderListener
    public void onOpen() {
    }

    @Override // app.sdk.core.RenderListener
    public void onPlay() {
    }

    @Override // app.sdk.core.RenderListener
    public void onPause() {
    }

    @Override // app.sdk.core.RenderListener
    public void onStop() {
    }

    @Override // app.sdk.core.RenderListener
    public void onClose() {
    }

    @Override // app.sdk.core.RenderListener
    public void onBuffering() {
    }

    @Override // app.sdk.core.RenderListener
    public void onFrameCaptured(Bitmap bitmap) {
    }

    @Override // app.sdk.core.RenderListener
    public void onComplete() {
    }

    @Override // app.sdk.core.RenderListener
    public void onError() {
    }

    @Override // app.sdk.core.RenderListener
    public void onMessage(String message) {
    }

    @Override // app.sdk.core.RenderListener
    public void onThumbnailReady(Bitmap bitmap) {
    }

    public void rotate(float rotationx, float rotationY, float rotationZ) {
        RenderController renderController = this.renderer;
        if (renderController != null) {
            renderController.rotateView(rotationx, rotationY, rotationZ);
        }
    }

    /**
     * Only cancels the play timeout and marks it notified; rendering itself is not stopped.
     */
    public void stop() {
        cancelTimeout();
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        /**
         * Ignored in VR mode or mid-pinch; otherwise the latest finger position, truncated to
         * whole pixels, goes to the renderer's setResolution.
         */
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (RenderView.this.currentMode == RenderView.VR_MODE_NAME || RenderView.this.touchState == STATE_ZOOMING) {
                return true;
            }
            RenderView.this.scrollPoint.x = e2.getX();
            RenderView.this.scrollPoint.y = e2.getY();
            RenderView.this.renderer.getRenderer().setResolution((int) RenderView.this.scrollPoint.x, (int) RenderView.this.scrollPoint.y);
            return true;
        }

        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        /**
         * Resets the pinch baseline so each new gesture measures spacing afresh, then records the
         * press point in both downPoint and scrollPoint and passes it to setViewSize.
         */
        public boolean onDown(MotionEvent e) {
            RenderView.this.touchSpacing = 0.0f;
            RenderView.this.downPoint.x = e.getX();
            RenderView.this.scrollPoint.x = RenderView.this.downPoint.x;
            RenderView.this.downPoint.y = e.getY();
            RenderView.this.scrollPoint.y = RenderView.this.downPoint.y;
            RenderView.this.renderer.getRenderer().setViewSize((int) RenderView.this.scrollPoint.x, (int) RenderView.this.scrollPoint.y);
            return true;
        }
    }

    public boolean onTouch(View v, MotionEvent ev) {
        // Every event except a two-pointer move outside VR mode lands here: events with one
        // pointer feed the gesture detector, and an ACTION_UP calls finishRender and ends any
        // pinch.
        if (ev.getAction() != MotionEvent.ACTION_MOVE || this.currentMode == VR_MODE_NAME || ev.getPointerCount() != 2) {
            if (ev.getPointerCount() < 2) {
                this.gestureDetector.onTouchEvent(ev);
            }
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                this.renderer.getRenderer().finishRender();
                if (this.touchState == STATE_ZOOMING) {
                    this.touchState = STATE_ZOOMED;
                }
            }
            return true;
        }
        // Two-finger move: zoom by the ratio to the spacing recorded at the first move.
        this.touchState = STATE_ZOOMING;
        float dx = ev.getX(0) - ev.getX(1);
        float dy = ev.getY(0) - ev.getY(1);
        float spacing = (float) Math.sqrt(dx * dx + dy * dy);
        float baseSpacing = this.touchSpacing;
        // The first move of a pinch only records the baseline; later moves act only once the
        // spacing differs from it by at least 10 pixels either way.
        if (baseSpacing == 0.0f) {
            this.touchSpacing = spacing;
        } else if (spacing - baseSpacing >= 10.0f || spacing - baseSpacing <= -10.0f) {
            // The ratio is always against the first spacing. Spreading sends ratio times 30, so
            // 200 px to 300 px gives 1.5 and a flag of 45; pinching in sends minus ratio times 60,
            // so 200 px to 100 px gives 0.5 and a flag of -30.
            float changed = spacing / baseSpacing;
            if (changed > 1.0f) {
                this.renderer.getRenderer().setFlags((short) ((int) (changed * 30.0f)));
            } else {
                this.renderer.getRenderer().setFlags((short) ((int) ((-changed) * 60.0f)));
            }
        }
        return true;
    }

    public void showTip(String filePath, boolean ishelp) {
        RenderController renderController = this.renderer;
        if (renderController != null) {
            renderController.showTip(filePath, ishelp);
        }
    }

    public void selectNormalMode() {
        this.currentMode = NORMAL_MODE_NAME;
        LogUtil.e("EapilRenderHelper", "EapilRenderHelper  start");
    }

    public void setOnFrameTimeOutListener(OnFrameTimeOutListener onFrameTimeOutListener) {
        this.onFrameTimeOutListener = onFrameTimeOutListener;
    }

    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener onPlayerStateChangeListener) {
        this.onPlayerStateChangeListener = onPlayerStateChangeListener;
    }

    private void setTimeoutNotified(boolean notified) {
        this.timeoutNotified = notified;
    }

    private boolean isTimeoutNotified() {
        return this.timeoutNotified;
    }

    /**
     * Reports the playing state with value 1, if a player-state listener is set.
     */
    public void notifyFirstFrame() {
        if (this.onPlayerStateChangeListener != null) {
            LogUtil.e("mRenderTargetRect", "notifyFirstFrameRendered ");
            this.onPlayerStateChangeListener.onVideoPlaying(1);
        }
    }

    /**
     * A frame-timeout listener takes precedence; the player-state listener hears onVideoTimout
     * only when no frame-timeout listener is set.
     */
    public void notifyPlayTimeout() {
        if (this.onFrameTimeOutListener != null) {
            this.onFrameTimeOutListener.onFrameTimeOut();
        } else if (this.onPlayerStateChangeListener != null) {
            LogUtil.e("devtrace", "normalRender:notifyPlaytimeout");
            this.onPlayerStateChangeListener.onVideoTimout();
        }
    }

    /**
     * Marks the timeout as notified even when no timer exists, so a runnable already posted to the
     * main looper skips its report.
     */
    private void cancelTimeout() {
        if (this.timeoutTimerTask != null) {
            this.timeoutTimerTask.purge();
            this.timeoutTimerTask.cancel();
            this.timeoutTimerTask = null;
        }
        setTimeoutNotified(true);
    }

    /**
     * Reuses an existing Timer, so calling again before the first task fires schedules a second
     * task on the same timer; the shared flag still lets only one of them report.
     */
    public void startPlayTimeout(long timeout) {
        LogUtil.e("devtrace", "normalRender:startPlayTimeoutTask,timeout = " + timeout);
        if (this.timeoutTimerTask == null) {
            this.timeoutTimerTask = new Timer();
        }
        setTimeoutNotified(false);
        this.timeoutTimerTask.schedule(new TimerTask() {

            // Runs on the timer thread. If no frame has arrived by then, it moves to the main
            // looper, where the notified flag is checked again so a frame or cancel that landed in
            // between suppresses the report.
            public void run() {
                if (!RenderView.this.isRendered()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        public void run() {
                            if (!RenderView.this.isTimeoutNotified()) {
                                RenderView.this.notifyPlayTimeout();
                                RenderView.this.setTimeoutNotified(true);
                            }
                        }
                    });
                }
            }
        }, timeout);
    }

    /**
     * The name is stored and passed on as the device id for setDeviceInfo, which also starts
     * rendering in the controller.
     */
    public void setCurrentModeName(String name) {
        this.modeName = name;
        setDeviceInfo(this.modeName);
    }

    private void setDeviceInfo(String configParams) {
        RenderController renderController = this.renderer;
        if (renderController != null) {
            renderController.setDeviceInfo(configParams);
        }
    }

    public void setOrientation(RenderController.Orientation orientation) {
        RenderController renderController = this.renderer;
        if (renderController != null) {
            renderController.setOrientation(orientation);
        }
    }

    public void loadImage(String url) {
        RenderController renderController = this.renderer;
        if (renderController != null) {
            renderController.loadImage(url);
        }
    }

    /**
     * The frame is forwarded before the first-frame check, so a frame that the controller drops
     * while not running still counts as the first frame.
     */
    public void onFrame(byte[] img_data, int w, int h) {
        RenderController renderController = this.renderer;
        if (renderController != null) {
            renderController.pushFrame(img_data, w, h);
        }
        if (!isRendered()) {
            setRendered(true);
            notifyFirstFrame();
            cancelTimeout();
        }
    }
}
