/*
 * Wraps an EapilInstance bound to a GLSurfaceView: decoded frames, mode, camera orientation, VR
 * rotation and screenshots are passed on to it, and touches on the view become press, drag and
 * pinch-scale calls on its render. startPlayTimeoutTask arms a one-shot Timer check that reports a
 * timeout on the main thread unless update has delivered a first frame by then. The first update
 * reports playing and stops that timer. Two-finger moves are measured here for pinch scaling,
 * while single-pointer events go through a GestureDetector whose onDown and onScroll drive press
 * and drag. Most SDK callbacks only log or do nothing.
 */
package com.velravik.video.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.eapil.lib.EapilRender;
import com.eapil.lib.EapilSDKCallback;

import java.util.Timer;
import java.util.TimerTask;

public class EapilRenderHelper implements EapilSDKCallback,View.OnTouchListener {
    private final static String TAG = EapilRenderHelper.class.getSimpleName();

    /**
     * Set by the first update; the timeout task reads it to decide whether to report. It stays
     * true until setFirstFrameRendered(false) is called.
     */
    private boolean mIsFirstFrameRendered = false;
    /**
     * Created lazily by startPlayTimeoutTask and nulled by stopPlayTimeoutTask, so the next start
     * builds a fresh Timer because a cancelled one cannot schedule again.
     */
    private Timer mPlayTimeoutTimer = null;
    /**
     * True once a timeout has been reported or the task stopped. The posted runnable checks it on
     * the main thread, so a stop that lands after posting still suppresses the report.
     */
    private boolean mStopTimeoutTimer = false;
    private OnPlayerStateChangeListener mListener = null;
    private OnFrameTimeOutListener mFrameOutListener = null;

    private EapilInstance mInstance;
    private GLSurfaceView mSurfaceView;
    private Context mContext;
    private SurfaceCallback mSurfaceCallback = new SurfaceCallback();
    /**
     * Last mode given to changeMode. The constructor does not push this BALL default to the
     * instance.
     */
    private EapilMode mCurrentMode = EapilMode.BALL;
    private PointF startPoint = new PointF();
    private PointF startMovePoint = new PointF();
    private GestureDetector mGestureDetector;
    /**
     * currentMode is scaleMode during a two-finger move and goes back to moveMode on finger up.
     * While it is scaleMode, onScroll does not drag. It starts at 0, which is neither value.
     */
    private static final int moveMode = 2;
    private static final int scaleMode = 1;
    private int currentMode;
    /**
     * Finger distance at the start of a pinch, in pixels. Zero means not yet measured, and onDown
     * resets it to zero.
     */
    private float baseValue;
    /**
     * Set to NORMALMODE by start. Pinch and drag are skipped only while it is VRMODE.
     */
    private String current_mode;
    private final static String NORMALMODE = "NORMALMODE";
    private final static String ORTHMODE = "ORTHMODE";
    private final static String PLANTMODE = "PLANTMODE";
    private final static String WIDEMODE = "WIDEMODE";
    private final static String VRMODE = "VRMODE";
    private String devId;

    /**
     * Registers this helper as the view's touch listener and builds the instance on the same view.
     * The overload below hands over an existing EapilRender instead.
     */
    public EapilRenderHelper(Context context, GLSurfaceView surfaceView) {
        mSurfaceView = surfaceView;
        mContext=context;
        mSurfaceView.setOnTouchListener(this);
        mGestureDetector= new GestureDetector(context,new MotionGestureListener());
        mInstance = new EapilInstance(surfaceView);
    }

    public EapilRenderHelper(Context context, GLSurfaceView surfaceView,EapilRender render) {
        mSurfaceView = surfaceView;
        mContext=context;
        mSurfaceView.setOnTouchListener(this);
        mGestureDetector= new GestureDetector(context,new MotionGestureListener());
        mInstance = new EapilInstance(surfaceView,render);
    }

    public void setOnFrameTimeOutListener(OnFrameTimeOutListener listener) {
        mFrameOutListener = listener;
    }

    /**
     * Stores the id and forwards it to the instance through init.
     */
    public void setDeviceInfo(String devId) {
        this.devId=devId;
        init(devId);
    }

    public void renderPicture(String path) {
        if (mInstance != null) mInstance.renderPictureByPath(path);
    }

    /**
     * Only resets the touch mode string; it does not arm the timeout timer.
     */
    public void start() {
        current_mode=NORMALMODE;
        LogUtil.e(TAG,"EapilRenderHelper  start");
    }

    private boolean isStoppedTimeoutTimer() {
        return mStopTimeoutTimer;
    }

    private void setStoppedTimeoutTimer(boolean stopTimeoutTimer) {
        mStopTimeoutTimer = stopTimeoutTimer;
    }

    /**
     * Each call schedules one more task on the shared Timer after time milliseconds, and a single
     * stopPlayTimeoutTask cancels all of them.
     */
    public void startPlayTimeoutTask(long time) {
        LogUtil.e("dwj12345", "normalRender:" + "startPlayTimeoutTask" + ",timeout = " + time);
        if (mPlayTimeoutTimer == null) {
            mPlayTimeoutTimer = new Timer();
        }
        // Cleared so the posted runnable is allowed to report; stop or a report sets it true
        // again.
        setStoppedTimeoutTimer(false);
        mPlayTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so the listener call is moved onto the main looper.
                if (!isFirstFrameRendered()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked on the main thread because stop or a first frame may come
                            // between posting and running.
                            if (!isStoppedTimeoutTimer()) {
                                notifyPlayTimeout();
                                //超时后置为停止状态，而不是直接执行stop方法
                                setStoppedTimeoutTimer(true);
                            }
                        }
                    });
                }
            }
        }, time);
    }
    /**
     * The frame-timeout listener takes precedence. The state listener gets onVideoTimout only when
     * no frame-timeout listener is set.
     */
    public void notifyPlayTimeout() {
        if (mFrameOutListener != null) {
            mFrameOutListener.onFrameTimeOut();
        }else{
            if (mListener != null) {
                LogUtil.e("dwj12345", "normalRender:" + "notifyPlaytimeout");
                mListener.onVideoTimout();
            }
        }
    }

    /**
     * 停止播放超时任务
     */
    private void stopPlayTimeoutTask() {
        if (mPlayTimeoutTimer != null) {
            // cancel drops any pending tasks. Nulling the field lets a later start create a usable
            // Timer.
            mPlayTimeoutTimer.purge();
            mPlayTimeoutTimer.cancel();
            mPlayTimeoutTimer = null;
        }
        setStoppedTimeoutTimer(true);
    }

    private void init(String devId) {
        if (null != mInstance) {
            mInstance.setDevId(devId);
        }
    }

    public SurfaceCallback getSurfaceCallback() {
        return mSurfaceCallback;
    }


    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener listener) {
        mListener = listener;
    }

    /**
     * Stops only the timeout timer; the instance and surface are left alone.
     */
    public void destroy() {
        stopPlayTimeoutTask();
    }

    @Override
    public void onAuthFailed() {
        Log.e(TAG,"onAuthFailed");
    }

    @Override
    public void onRenderFirstFrameSuccess() {

    }

    @Override
    public void onSaveFileSuccess() {
        Log.e(TAG,"onSaveFileSuccess");
    }

    @Override
    public void onSaveFileSuccessWithBitmap(Bitmap bitmap) {

    }

    @Override
    public void onLoadTemplateSuccess() {
        Log.e(TAG,"onLoadTemplateSuccess");
    }

    @Override
    public void onLoadTemplateFailed() {
        Log.e(TAG,"onLoadTemplateFailed");
    }

    @Override
    public void onMarkerPicCallback(Bitmap bitmap) {

    }

    @Override
    public void onAutoCalSuccess(String s) {

    }

    @Override
    public void onAutoCallFailed() {

    }

    @Override
    public void onAuthSuccess() {

    }

    @Override
    public void onAppKeyExpired() {
        Log.e(TAG,"onAppKeyExpired");
    }

    /**
     * Reports playing to the state listener with the argument 1.
     */
    public void notifyFirstFrameRendered() {
        if (mListener != null) {
            LogUtil.e("mRenderTargetRect", "notifyFirstFrameRendered ");
            mListener.onVideoPlaying(1);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pinch path. The scale is measured against the distance from the first move of the
        // gesture, and changes under 10 px are ignored. Example: a base of 200 and a current
        // distance of 260 give a scale of 1.3, so renderButtonScale gets 39. A current distance of
        // 150 gives 0.75, so it gets -45.
        if (event.getAction() == MotionEvent.ACTION_MOVE && current_mode != VRMODE && event.getPointerCount() == 2) {
            currentMode = scaleMode;
            float tempX = event.getX(0) - event.getX(1);
            float tempY = event.getY(0) - event.getY(1);
            float value = (float) Math.sqrt(tempX * tempX + tempY * tempY);
            if (baseValue == 0) {
                baseValue = value;
            } else {
                if ((value - baseValue) >= 10 || (value - baseValue) <= -10) {
                    float scale = value / baseValue;
                    if (scale > 1) {
                        mInstance.getRender().renderButtonScale((short) (scale * 30));
                    } else {
                        mInstance.getRender().renderButtonScale((short) (-scale * 60));
                    }
                }
            }
            // Consuming here keeps two-finger moves away from the gesture detector and from the
            // ACTION_UP handling below.
            return true;
        }
        // Only single-pointer events reach the detector, so onDown and onScroll never see a pinch.
        if (event.getPointerCount() < 2) {
            mGestureDetector.onTouchEvent(event);
        }
        // Ends the press on the render and returns to move mode, so dragging works again after a
        // pinch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mInstance.getRender().renderButtonUp();
            if (currentMode == scaleMode) {
                currentMode = moveMode;
            }

        }
        return true;
    }



    private class MotionGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Passes the absolute position of the current event, not the scroll distance.
            if (current_mode != VRMODE && currentMode != scaleMode ) {
                float x = e2.getX();
                float y = e2.getY();
                startMovePoint.set(x,y);
                mInstance.getRender().renderButtonMove((int)x,(int)y);
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // A new press resets the pinch baseline so the next two-finger move measures from its
            // own starting distance.
            baseValue=0;
            startPoint.set(e.getX(),e.getY());
            startMovePoint.set(e.getX(),e.getY());
            mInstance.getRender().renderButtonDown((int)e.getX(),(int)e.getY());
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    /**
     * Renders the frame, then on the first frame only reports playing and cancels the timeout
     * timer.
     */
    public void update(byte[] imageBufer, int width, int height) {
        if(mInstance!=null)mInstance.render(imageBufer,width,height);
        if (!isFirstFrameRendered()) {
            setFirstFrameRendered(true);
            notifyFirstFrameRendered();
            stopPlayTimeoutTask();
        }
    }

    public void changeRotateVR(float x,float y,float z) {
        if(mInstance!=null)mInstance.renderRotateVR(x, y, z);
    }

    /**
     * Stores the mode even when there is no instance, so getCurrentMode still returns it.
     */
    public void changeMode(EapilMode mode) {
        mCurrentMode = mode;
        if (null != mInstance) {
            Log.d("renderMode","eapilhelper mode = " + mode);
            mInstance.renderMode(mCurrentMode);
        }
    }

    public EapilMode getCurrentMode() {
        return mCurrentMode;
    }

    public void screenShot(String path, boolean user) {
        if(mInstance!=null) mInstance.screenShot(path,user);
    }

    public void setCameraOrientation(EapilInstance.CameraOrientation orientation) {
        if(mInstance!=null)mInstance.renderOrientation(orientation);
    }

    public void setFirstFrameRendered(boolean firstFrameRendered) {
        mIsFirstFrameRendered = firstFrameRendered;
    }

    public boolean isFirstFrameRendered() {
        return mIsFirstFrameRendered;
    }

    public class SurfaceCallback implements SurfaceHolder.Callback {

        private SurfaceCallback() {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }

    /**
     * Each mode carries an int code. getMode maps a code back to its mode, and any unknown code
     * falls back to BALL; for example, 7 returns BALL.
     */
    public enum EapilMode {
        BALL(0), WIDESCREEN(1), PLANET(2), VR(3), NORMAL(101), FOUR(102);
        int code;

        EapilMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static EapilRenderHelper.EapilMode getMode(int code) {
            switch (code) {
                case 0:
                    return BALL;
                case 1:
                    return WIDESCREEN;
                case 2:
                    return PLANET;
                case 3:
                    return VR;
                case 101:
                    return NORMAL;
                case 102:
                    return FOUR;
                default:
                    return BALL;
            }
        }

    }

}
