/*
 * Draws raw video frames onto a TextureView and reports the playback state to listeners.
 * setVideoSize sizes a reusable ARGB_8888 bitmap; renderFrame copies each ByteBuffer into it, then
 * draws the srcRect part into displayRect, which is the whole view or one quarter of it, chosen by
 * setDisplayMode. The first renderFrame call sends the playing callback and cancels the timer set
 * by startPlayTimeoutTask; without that call, the timer reports a timeout on the main thread.
 * handleFocusTouch pans or zooms srcRect and redraws the current bitmap. Nothing is drawn until
 * setVideoSize has allocated the bitmap, and after release every frame is ignored.
 */
package app.capture;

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

import android.support.annotation.RequiresApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

import split.ScreenRegion;

/**
 * 对帧数据进行渲染
 */
public class TextureRenderer implements OnWindowSizeChangeListener {

    /**
     * Thirty seconds in milliseconds: 30 * 1000 = 30000.
     */
    private static final long DEFAULT_TIMEOUT = 30 * 1000;

    private static final ScreenRegion DEFAULT_DISPLAY_MODE = ScreenRegion.FULL;

    private TextureView textureView;

    private String label;

    /**
     * -1 means setVideoSize has not been called yet; it is also the size passed to a touch handler
     * created before then.
     */
    private int videoWidth = -1;

    private int videoHeight = -1;

    /**
     * When a view is present, updateDisplayRect overwrites this with the view's measured width.
     */
    private int surfaceWidth = -1;

    private int surfaceHeight = -1;

    /**
     * Target area on the view; it stays null until a display mode is set and the view has a
     * nonzero size, and renderFrame draws nothing while it is null.
     */
    private Rect displayRect = null;

    /**
     * Reused scratch rectangle, copied from displayRect before each lock because lockCanvas may
     * modify the dirty rectangle passed to it.
     */
    private Rect dirtyRect = null;

    /**
     * When null, drawBitmap draws the whole bitmap; the touch handler's callback replaces it, so
     * it is volatile.
     */
    private volatile Rect srcRect; //原图截取的区域

    private ScreenRegion displayMode = null;

    private Bitmap frameBitmap;    //缓冲bitmap

    private int channelId = 0;

    private OnPlayerStateChangeListener stateListener = null;

    private OnFrameTimeOutListener timeoutListener = null;

    /**
     * Gates the one-time playing notification and suppresses a pending timeout report.
     */
    private boolean frameReceived = false;

    private Timer timeoutTimer = null;

    private boolean released = false;

    private RectTouchHandler focusController;

    /**
     * Checked on the main thread just before a timeout is reported, so stopping after the report
     * has been posted still cancels it.
     */
    private boolean timeoutStopped = false;

    private boolean autoRender = false;

    private File snapshotFile = null;

    /**
     * Limits saveBitmap to a single write per renderer.
     */
    private int saveCount = 0;

    public TextureRenderer(TextureView textureView, boolean autoRender, String label) {
        this.textureView = textureView;
        this.autoRender = autoRender;
        this.label = label;
    }

    /**
     * Reallocates only when the size differs. After an OutOfMemoryError it recycles the old
     * bitmap, requests GC and tries once more; a second failure propagates to the caller.
     * Listeners hear of a size change only when reallocation happens.
     */
    private synchronized void allocateBitmap(int videoWidth, int videoHeight) {
        if (frameBitmap == null || frameBitmap.getWidth() != videoWidth || frameBitmap.getHeight() != videoHeight) {
            try {
                frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                if (frameBitmap != null) {
                    frameBitmap.recycle();
                }
                frameBitmap = null;
                System.gc();
                frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
            }
            notifyVideoSizeChange();
        }
    }

    private boolean isReleased() {
        return released;
    }

    private boolean isTimeoutStopped() {
        return timeoutStopped;
    }

    private void setTimeoutStopped(boolean timeoutStopped) {
        this.timeoutStopped = timeoutStopped;
    }

    /**
     * Nulls the timer because a cancelled Timer cannot schedule again, so the next
     * startPlayTimeoutTask creates a fresh one.
     */
    private void stopTimeoutTask() {
        if (timeoutTimer != null) {
            timeoutTimer.purge();
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        setTimeoutStopped(true);
    }

    /**
     * Recomputes only on a real change, but updateDisplayRect then prefers the view's own measured
     * size over these values.
     */
    public void setSurfaceSize(int surfaceWidth, int surfaceHeight) {
        if (this.surfaceWidth != surfaceWidth || this.surfaceHeight != surfaceHeight) {
            this.surfaceWidth = surfaceWidth;
            this.surfaceHeight = surfaceHeight;
            updateDisplayRect();
        }
    }

    /**
     * Writes a lossless PNG (quality 100 is ignored for PNG); returns early on a null file or once
     * one save has happened.
     */
    public void saveBitmap(File file, Bitmap bm) {
        if (file == null || saveCount == 1){
            return;
        }
        saveCount++;
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Halves with >> 1. For a 1080x1920 view, TOP_RIGHT gives Rect(540, 0, 1080, 960) and
     * BOTTOM_LEFT gives Rect(0, 960, 540, 1920). The touch handler gets the surface size even when
     * no mode is set.
     */
    public void updateDisplayRect() {
        if (textureView != null) {
            surfaceWidth = textureView.getWidth();
            surfaceHeight = textureView.getHeight();
        }
        if (displayMode != null && surfaceHeight !=0 && surfaceWidth != 0) {
            switch (displayMode) {
                case FULL:
                    displayRect = new Rect(0, 0, surfaceWidth, surfaceHeight);
                    break;
                case TOP_LEFT:
                    displayRect = new Rect(0, 0, surfaceWidth >> 1, surfaceHeight >> 1);
                    break;
                case TOP_RIGHT:
                    displayRect = new Rect(surfaceWidth >> 1, 0, surfaceWidth, surfaceHeight >> 1);
                    break;
                case BOTTOM_LEFT:
                    displayRect = new Rect(0, surfaceHeight >> 1, surfaceWidth >> 1, surfaceHeight);
                    break;
                case BOTTOM_RIGHT:
                    displayRect = new Rect(surfaceWidth >> 1, surfaceHeight >> 1, surfaceWidth, surfaceHeight);
                    break;
                default:
                    break;
            }
        }
        if (focusController != null) {
            focusController.setContentSize(surfaceWidth, surfaceHeight);
        }
    }

    /**
     * Builds a path such as video_1280_720.png under external storage; snapshotFile is assigned
     * only when that file is newly created here.
     */
    public void prepareSnapshotFile(int surfaceWidth, int surfaceHeight) {
        String filePath = Environment.getExternalStorageDirectory() + File.separator + "video_" + surfaceWidth
                + "_" + surfaceHeight + ".png";
        File mSnapshotFile = new File(filePath);
        if (!mSnapshotFile.exists()) {
            try {
                mSnapshotFile.createNewFile();
                this.snapshotFile = mSnapshotFile;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Paints the whole view black. On failure it logs and sleeps 5 ms, and a locked canvas is
     * still posted in finally so the surface is not left locked.
     */
    public synchronized void clearCanvas() {
        Canvas canvas = null;
        try {
            if (textureView != null) {
                canvas = textureView.lockCanvas(null);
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
                    textureView.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Locks only the display region, so a renderer sharing the view through another quarter keeps
     * its pixels.
     */
    public synchronized void clearDisplayRect() {
        Canvas canvas = null;
        try {

            if (displayRect == null) {
                updateDisplayRect();
            }

            if (displayRect != null && textureView != null) {
                if (dirtyRect == null) {
                    dirtyRect = new Rect();
                }
                dirtyRect.set(displayRect);
                canvas = textureView.lockCanvas(dirtyRect);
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
                    textureView.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public int getChannelId() {
        return channelId;
    }

    public synchronized Bitmap getBitmap() {
        return frameBitmap;
    }

    public boolean isFrameReceived() {
        return frameReceived;
    }

    public void notifyVideoPlaying() {
        if (stateListener != null) {
            stateListener.onVideoPlaying(channelId);
        }
    }

    /**
     * The dedicated timeout listener takes precedence; the state listener hears of a timeout only
     * when none is set.
     */
    public void notifyTimeout() {
        if (timeoutListener != null) {
            timeoutListener.onFrameTimeOut();
            return;
        }
        if (stateListener != null) {
            LogUtil.e("xyz12345", "normalRender:notifyPlaytimeout");
            stateListener.onVideoTimout();
        }
    }

    @Override
    public void onWindowSizeChange(int width, int height) {
        setSurfaceSize(width, height);
    }

    public void notifyVideoSizeChange() {
        if (stateListener != null) {
            stateListener.onVideoSizeChange(channelId, videoWidth, videoHeight);
        }
    }

    /**
     * A null buffer redraws the current bitmap contents, which is how pan and zoom refresh the
     * view.
     */
    @RequiresApi(api = 14)
    synchronized public void renderFrame(ByteBuffer bitmapBuffer) {
        synchronized (this) {
            if (isReleased()) {
                return;
            }
            Canvas canvas = null;
            try {
                // a failed copy skips drawing for this frame
                if (bitmapBuffer != null) {
                    // copyPixelsFromBuffer reads from the buffer's current position, so rewinding
                    // starts the copy at byte 0; the buffer needs width*height*4 bytes.
                    bitmapBuffer.rewind();
                    if (frameBitmap != null) {
                        frameBitmap.copyPixelsFromBuffer(bitmapBuffer);
                    }
                }

                // Lazily computes the region in case the view was not measured when the mode was
                // set.
                if (displayRect == null) {
                    updateDisplayRect();
                }

                if (frameBitmap != null && displayRect != null && textureView != null) {
                    if (dirtyRect == null) {
                        dirtyRect = new Rect();
                    }
                    dirtyRect.set(displayRect);
                    canvas = textureView.lockCanvas(dirtyRect);
                    if (canvas != null) {
                        // Scales srcRect, or the whole bitmap when it is null, to fill
                        // displayRect.
                        canvas.drawBitmap(frameBitmap, srcRect, displayRect, null);
                    }
                }
            } catch (Exception e) {
                LogUtil.e("TextureTest", "e ;  " + e.getMessage());
                e.printStackTrace();
                SystemClock.sleep(5);
            } finally {
                if (canvas != null) {
                    try {
                        textureView.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs even when drawing threw, so the first call of any kind counts as the first
            // frame, including a null redraw from a touch.
            if (!isFrameReceived()) {
                setFrameReceived(true);
                notifyVideoPlaying();
                LogUtil.e("xyz-cloud-speedup", "云录像出图成功!");
                stopTimeoutTask();
            }
        }
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * Creates the touch handler lazily with the sizes known at that moment; later size changes
     * reach it through setVideoSize and updateDisplayRect.
     */
    public synchronized void handleFocusTouch(boolean isPan, PointF p1, PointF p2, float scale) {
        if (focusController == null) {
            focusController = new RectTouchHandler(videoWidth, videoHeight, surfaceWidth, surfaceHeight);
            focusController.setListener(new RectTouchHandler.OnRectChangeListener() {
                @Override
                public void onRectChanged(final Rect rect) {
                    srcRect = rect;
                    // Redraws the last copied frame with the new crop and does not consume a new
                    // buffer.
                    renderFrame(null); //只显示不使用
                }
            });
        }
        // A pan uses p1 and a zoom uses p2; the other point is ignored.
        if (isPan) {
            focusController.pan(p1, scale);
        } else {
            focusController.zoom(p2, scale);
        }
    }

    public void setOnFrameTimeOutListener(OnFrameTimeOutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener playerStateChangeListener) {
        this.stateListener = playerStateChangeListener;
    }

    public void setFrameReceived(boolean frameReceived) {
        this.frameReceived = frameReceived;
    }

    public void setDisplayMode(ScreenRegion regionId) {
        this.displayMode = regionId;
        // Recomputes at once so the next frame goes to the new quarter.
        updateDisplayRect();
    }

    public void setVideoSize(int w, int h) {
        this.videoWidth = w;
        this.videoHeight = h;
        // Listeners are notified inside allocateBitmap only if the bitmap was actually
        // reallocated.
        allocateBitmap(videoWidth, videoHeight);

        if (focusController != null) {
            focusController.setDisplaySize(videoWidth, videoHeight);
        }
    }

    /**
     * Schedules a one-shot check after millis. It reuses the existing Timer, so calling this twice
     * queues two checks.
     */
    public void startPlayTimeoutTask(long millis) {
        LogUtil.e("xyz12345", "normalRender:startPlayTimeoutTask,timeout = " + millis);
        if (timeoutTimer == null) {
            timeoutTimer = new Timer();
        }
        setTimeoutStopped(false);
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread, so the report is posted to the main looper for
                // listeners that touch UI.
                if (!isFrameReceived()) {
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Marks the timeout as stopped after reporting so that a second queued
                            // check cannot report again.
                            if (!isTimeoutStopped()) {
                                notifyTimeout();
                                setTimeoutStopped(true);
                            }
                        }
                    });
                }
            }
        }, millis);
    }

    /**
     * The listener is cleared and the timer stopped before the bitmap is recycled. Later
     * renderFrame calls return at the released check, and getBitmap returns null.
     */
    public synchronized void release() {
        released = true;
        stateListener = null;
        stopTimeoutTask();
        if (frameBitmap != null) {
            if (!frameBitmap.isRecycled()) {
                frameBitmap.recycle();
            }
        }
        frameBitmap = null;
        System.gc();
    }
}
