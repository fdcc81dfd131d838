/*
 * Draws raw ARGB_8888 video frames onto a TextureView by copying each frame into a reusable bitmap
 * and painting it into either the whole view or one quarter of it. setVideoSize sizes the bitmap,
 * and the window size and orientation decide the target rectangle. render copies the frame, locks
 * only that rectangle and draws the bitmap through the optional clip rectangle produced by
 * GestureHandler. A timer reports a timeout if no frame renders in time, the first render reports
 * playback and cancels that timer, and stop ends rendering and frees the bitmap. Drawing methods
 * and gesture updates share the bitmap and rectangles under the instance lock.
 */
package com.velravik.video.sdk.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.sdk.callback.OnWindowSizeChangeListener;
import com.velravik.video.sdk.constant.RenderOrientation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

public class NormalRenderHelper implements OnWindowSizeChangeListener {
    private TextureView mTextureView;
    private Bitmap mRenderBitmap;
    private int mVideoWidth = -1;
    private int mVideoHeight = -1;
    private int mRenderWindowWidth = -1;
    private int mRenderWindowHeight = -1;
    private Rect mRenderTargetRect = null;
    /**
     * Rectangle handed to lockCanvas; the target rectangle is copied into it before each lock, so
     * mRenderTargetRect itself is never passed.
     */
    private Rect mLocakcanvasRest = null;
    private RenderOrientation mOrientation = null;
    private int mChannel = 0;

    private static final long DEFAULT_PLAY_TIME_OUT_TIME = 30000;

    private static final RenderOrientation DEFALUT_ORIENTATION = RenderOrientation.FULL;

    private OnPlayerStateChangeListener mListener = null;
    private OnFrameTimeOutListener mFrameOutListener = null;

    private boolean mIsFirstFrameRendered = false;
    private Timer mPlayTimeoutTimer = null;
    private boolean mIsStopped = false;
    private boolean mStopTimeoutTimer = false;//定时任务，是否停止该定时器的标志位

    /**
     * 是否是多路播放
     */
    private boolean mIsMutilChannel;

    private String mDevId;

    private GestureHandler mGestureHandler;
    /**
     * Source rectangle in video pixels set by the gesture callback; null draws the whole bitmap.
     */
    private volatile Rect mClipBoundRect;

    private File mFile;
    /**
     * Counts writes by writeDataIntoFile, which allows at most one per instance.
     */
    private int writeTime = 0;

    public NormalRenderHelper(TextureView targetView, boolean isMutiliChannel, String devId) {
        mFile = null;
        writeTime = 0;
        mTextureView = targetView;
        mIsMutilChannel = isMutiliChannel;
        mDevId = devId;
    }

    /**
     * The bitmap is reallocated before the gesture handler learns the new size, and listeners hear
     * of the change only if the size actually differs.
     */
    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        adjustRenderBitmap(mVideoWidth, mVideoHeight);

        if (mGestureHandler != null) {
            mGestureHandler.updateVideoSize(mVideoWidth, mVideoHeight);
        }
    }

    public void setChannel(int channel) {
        this.mChannel = channel;
    }

    public int getChannel() {
        return mChannel;
    }

    public void setFirstFrameRendered(boolean isRendered) {
        mIsFirstFrameRendered = isRendered;
    }

    public void setOnFrameTimeOutListener(OnFrameTimeOutListener frameTimeOutListener) {
        this.mFrameOutListener = frameTimeOutListener;
    }

    public boolean isFirstFrameRendered() {
        return mIsFirstFrameRendered;
    }

    public void notifyFirstFrameRendered() {
        if (mListener != null) {
            mListener.onVideoPlaying(mChannel);
        }
    }

    /**
     * The frame timeout listener takes precedence; the player state listener hears of the timeout
     * only when none is set.
     */
    public void notifyPlayTimeout() {
        if (mFrameOutListener != null) {
            mFrameOutListener.onFrameTimeOut();
        } else {
            if (mListener != null) {
                LogUtil.e("dwj12345", "normalRender:notifyPlaytimeout");
                mListener.onVideoTimout();
            }
        }

    }

    public void notifyVideoSizeChange() {
        if (mListener != null) {
            mListener.onVideoSizeChange(mChannel, mVideoWidth, mVideoHeight);
        }
    }

    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener listener) {
        mListener = listener;
    }

    /**
     * Recomputes the target only when the size changed, but adjustRenderRect then rereads the size
     * from the TextureView when one is set.
     */
    public void updateRenderWindowSize(int width, int height) {
        boolean updated = false;
        if (mRenderWindowWidth != width
                || mRenderWindowHeight != height) {
            updated = true;
        }
        mRenderWindowWidth = width;
        mRenderWindowHeight = height;
        if (updated) {
            adjustRenderRect();
        }
    }

    /**
     * Same-size requests keep the existing bitmap, so neither reallocation nor a size-change
     * notification happens.
     */
    private synchronized void adjustRenderBitmap(int targetWidth, int targetHeight) {
        if (mRenderBitmap != null
                && mRenderBitmap.getWidth() == targetWidth
                && mRenderBitmap.getHeight() == targetHeight) {
            return;
        }
        try {
            mRenderBitmap = Bitmap.createBitmap(targetWidth, targetHeight,
                    Bitmap.Config.ARGB_8888); // 8888
        } catch (OutOfMemoryError e) {
            if (mRenderBitmap != null) {
                mRenderBitmap.recycle();
            }
            mRenderBitmap = null;
            System.gc();
            mRenderBitmap = Bitmap.createBitmap(targetWidth, targetHeight,
                    Bitmap.Config.ARGB_8888); // 8888
        }

        notifyVideoSizeChange();
    }

    /**
     * Each call schedules another task on the shared timer and re-arms the flag, so an earlier
     * pending task can also fire.
     */
    public void startPlayTimeoutTask(long delay) {

        LogUtil.e("dwj12345", "normalRender:startPlayTimeoutTask,timeout = " + delay);

        if (mPlayTimeoutTimer == null) {
            mPlayTimeoutTimer = new Timer();
        }
        setStoppedTimeoutTimer(false);
        mPlayTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread; the flag is checked again on the main thread, so a
                // stop or first frame between the two suppresses the report, and one arming
                // reports at most once.
                if (!isFirstFrameRendered()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isStoppedTimeoutTimer()) {
                                notifyPlayTimeout();
                                setStoppedTimeoutTimer(true);
                            }
                        }
                    });
                }
            }

        }, delay);
    }

    /**
     * A cancelled Timer cannot schedule again, so it is dropped and startPlayTimeoutTask creates a
     * new one.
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
     * The live view size overrides any size stored earlier.
     */
    public void adjustRenderRect() {
        if (mTextureView != null) {
            mRenderWindowWidth = mTextureView.getWidth();
            mRenderWindowHeight = mTextureView.getHeight();
        }

        // 窗口尺寸尚未确定时不计算渲染区域
        if (mOrientation != null
                && mRenderWindowHeight != 0
                && mRenderWindowWidth != 0) {

            // Halves by shifting: a 1080 by 1920 view with TOP_RIGHT gives (540, 0, 1080, 960). If
            // orientation is unset or a dimension is zero, the previous target, possibly null, is
            // kept and render draws nothing.
            switch (mOrientation) {
                case FULL:
                    mRenderTargetRect = new Rect(0, 0, mRenderWindowWidth, mRenderWindowHeight);
                    break;
                case TOP_LEFT:
                    mRenderTargetRect = new Rect(0, 0, mRenderWindowWidth >> 1, mRenderWindowHeight >> 1);
                    break;
                case TOP_RIGHT:
                    mRenderTargetRect = new Rect(mRenderWindowWidth >> 1, 0, mRenderWindowWidth, mRenderWindowHeight >> 1);
                    break;
                case BOTTOM_LEFT:
                    mRenderTargetRect = new Rect(0, mRenderWindowHeight >> 1, mRenderWindowWidth >> 1, mRenderWindowHeight);
                    break;
                case BOTTOM_RIGHT:
                    mRenderTargetRect = new Rect(mRenderWindowWidth >> 1, mRenderWindowHeight >> 1, mRenderWindowWidth, mRenderWindowHeight);
                    break;
                default:
                    break;
            }
        }
        if (mGestureHandler != null) {
            mGestureHandler.updateRenderSize(mRenderWindowWidth, mRenderWindowHeight);
        }
    }

    public void setRenderOrientation(RenderOrientation orientation) {
        mOrientation = orientation;
        adjustRenderRect();
    }


    /**
     * Null data redraws the current bitmap without new pixels, which is how gesture changes
     * repaint.
     */
    public synchronized void render(ByteBuffer data) {
        if (isStopped()) {
            return;
        }

        Canvas canvas = null;
        try {
            if (data != null) {
                // copyPixelsFromBuffer reads from the buffer's current position, so rewinding
                // makes each copy start at the first pixel; the buffer must hold width * height *
                // 4 bytes.
                data.rewind();
                if (mRenderBitmap != null) {
                    mRenderBitmap.copyPixelsFromBuffer(data);
                }
            }

            if (mRenderTargetRect == null) {
                adjustRenderRect();
            }

            if (mRenderBitmap != null
                    && mRenderTargetRect != null
                    && mTextureView != null) {

                if (mLocakcanvasRest == null) {
                    mLocakcanvasRest = new Rect();
                }

                mLocakcanvasRest.set(mRenderTargetRect);

                // Locking only the target rectangle leaves the other quarters of a shared view
                // untouched.
                canvas = mTextureView.lockCanvas(mLocakcanvasRest);

                if (canvas != null) {
                    // Scales the clip rectangle, or the whole bitmap when it is null, into the
                    // target rectangle.
                    canvas.drawBitmap(mRenderBitmap, mClipBoundRect, mRenderTargetRect, null);
                }
            }
        } catch (Exception e) {
            LogUtil.e("TextureTest", "e ;  " + e.getMessage());
            e.printStackTrace();
            // Failures are logged and swallowed so the caller's frame loop continues, with a 5 ms
            // pause before returning.
            SystemClock.sleep(5);
        } finally {
            if (canvas != null) {
                try {
                    mTextureView.unlockCanvasAndPost(canvas);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Set by the first call that gets past the stop check, even if no canvas was drawn and
        // including a gesture repaint; it reports playback and cancels the timeout.
        if (!isFirstFrameRendered()) {
            setFirstFrameRendered(true);
            notifyFirstFrameRendered();
            LogUtil.e("dwj-cloud-speedup", "云录像出图成功!");
            stopPlayTimeoutTask();
        }
    }

    /**
     * Clearing the listener stops further callbacks; with the stop flag set, render returns early,
     * so the recycled bitmap is never drawn.
     */
    public synchronized void stop() {
        mIsStopped = true;
        mListener = null;
        stopPlayTimeoutTask();
        if (mRenderBitmap != null && !mRenderBitmap.isRecycled()) {
            mRenderBitmap.recycle();
        }
        mRenderBitmap = null;
        System.gc();
    }

    private boolean isStopped() {
        return mIsStopped;
    }

    private boolean isStoppedTimeoutTimer() {
        return mStopTimeoutTimer;
    }

    private void setStoppedTimeoutTimer(boolean stopped) {
        mStopTimeoutTimer = stopped;
    }

    //画黑色
    public synchronized void drawBlack() {


        // Blacks out only this channel's target rectangle; unlike render it ignores the stop flag.
        Canvas canvas = null;
        try {


            if (mRenderTargetRect == null) {
                adjustRenderRect();
            }

            if (mRenderTargetRect != null
                    && mTextureView != null) {

                if (mLocakcanvasRest == null) {
                    mLocakcanvasRest = new Rect();
                }

                mLocakcanvasRest.set(mRenderTargetRect);

                canvas = mTextureView.lockCanvas(mLocakcanvasRest);

                if (canvas != null) {
                    canvas.drawColor(Color.BLACK);
                }
            }
        } catch (Exception e) {
            LogUtil.e("TextureTest", "e ;  " + e.getMessage());
            e.printStackTrace();
            SystemClock.sleep(5);
        } finally {
            if (canvas != null) {
                try {
                    mTextureView.unlockCanvasAndPost(canvas);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    //画黑色
    public synchronized void drawAllBlack() {


        // Blacks out the whole view, including quarters used by other channels, by locking with a
        // null dirty rectangle.
        Canvas canvas = null;
        try {

            if (mTextureView != null) {
                canvas = mTextureView.lockCanvas(null);

                if (canvas != null) {
                    canvas.drawColor(Color.BLACK);
                }
            }
        } catch (Exception e) {
            LogUtil.e("TextureTest", "e ;  " + e.getMessage());
            e.printStackTrace();
            SystemClock.sleep(5);
        } finally {
            if (canvas != null) {
                try {
                    mTextureView.unlockCanvasAndPost(canvas);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onWindowSizeChange(int w, int h) {
        updateRenderWindowSize(w, h);
    }

    /**
     * The gesture handler is created on first use with the sizes known at that time; later changes
     * reach it through setVideoSize and adjustRenderRect. Its callback runs on the calling thread
     * and reenters render under the same lock, redrawing without new data.
     */
    public synchronized void setDragAndScaleBound(boolean isDrag, PointF dragPoint, PointF scalePoint, float factor) {
        if (mGestureHandler == null) {
            mGestureHandler = new GestureHandler(mVideoWidth, mVideoHeight, mRenderWindowWidth, mRenderWindowHeight);
            mGestureHandler.setGestureResultCallback(new GestureHandler.GestureResultCallback() {

                @Override
                public void dragOrScale(Rect bound) {
                    mClipBoundRect = bound;
                    render(null);
                }
            });
        }
        // isDrag picks which point is used; the other one is ignored.
        if (isDrag) {
            mGestureHandler.drag(dragPoint, factor);
        } else {
            mGestureHandler.scale(scalePoint, factor);
        }

    }

    /**
     * mFile is set only when the file is newly created; an existing file leaves it unchanged.
     */
    public void createFileIfNotExists(int width, int height) {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "video_" + width + "_" + height + ".png");
        if (!file.exists()) {
            try {
                file.createNewFile();
                mFile = file;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public void writeDataIntoFile(File file, Bitmap data) {

        if (file == null) {
            return;
        }

        // The counter is incremented before writing, so a failed write still uses up the single
        // allowed write.
        if (writeTime == 1) {
            return;
        }

        writeTime++;

        try {
            FileOutputStream fos = new FileOutputStream(file);
            data.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the shared bitmap itself, which is null after stop; render may overwrite its pixels
     * at any time.
     */
    public synchronized Bitmap getRenderBitmap() {
        return mRenderBitmap;
    }

}
