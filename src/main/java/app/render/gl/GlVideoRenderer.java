/*
 * Draws planar YUV video onto a GLSurfaceView and can save what is on screen as an image. Frames
 * come through pushFrame as one packed buffer, queued for a RenderThread that copies the Y, U and
 * V planes into shared buffers, or through feedYuv, which copies strided planes straight in. The
 * drawing itself happens in onDrawFrame on the GL thread. lock guards those buffers and their
 * sizes across the three threads. Pan and zoom only move and widen the GL viewport, and a snapshot
 * reads the drawn frame back for a BitmapSaver thread to write.
 */
package app.render.gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Environment;
import android.view.Surface;
import android.view.SurfaceView;

import app.render.view.FisheyeRenderer.CameraType;
import app.render.view.FisheyeRenderer.Config;
import app.render.view.FisheyeRenderer.DataSourceType;
import app.render.view.FisheyeRenderer.InstallOrientation;
import app.capture.ScreenshotHelper;
import app.player.view.RenderMode;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlVideoRenderer implements VideoRenderer {
    private final String tag = GlVideoRenderer.class.getSimpleName();
    private int paddingPx = 0; // 补齐边框
    private GlDrawer glDrawer;
    private ByteBuffer yBuffer;
    private ByteBuffer uBuffer;
    private ByteBuffer vBuffer;
    /**
     * -1 means no stream has been sized yet, so the first frame of any positive size reconfigures
     * the buffers and starts a render thread; stopRendering puts it back to -1.
     */
    private int videoWidth = -1;
    private int videoHeight = -1;
    private int surfaceWidth = 1024;
    private int surfaceHeight = 1280;
    /**
     * Holds at most 10 packed frames; pushFrame uses offer, so a frame that arrives while 10 are
     * waiting is dropped instead of blocking the caller.
     */
    private BlockingQueue<FrameData> frameQueue;
    private byte[] yBytes;
    private byte[] uBytes;
    private byte[] vBytes;
    /**
     * Guards the Y/U/V buffers, the byte arrays and the size fields shared by the render thread,
     * the feeding thread and the GL thread.
     */
    private Object lock = new Object();
    private volatile boolean clearPending = false; // 暂停时清除
    private volatile boolean running = true;
    private SurfaceView surfaceView;
    private SurfaceListener surfaceListener = null; // surface view事件
    private ScreenshotHelper.PathCallback snapshotListener; // 截屏回调
    private volatile boolean snapshotRequested = false; // 如果在截屏时，改成true
    private String savePath;
    private boolean pngFormat;

    /**
     * Turns the pixels read back from GL into a bitmap and writes it to path on its own thread;
     * data holds the read pixels and buf, of the same length, receives the reordered ones.
     */
    public class BitmapSaver implements Runnable {
        private IntBuffer pixels;
        private int h, w;
        private int[] data, buf;
        private String path;
        private boolean isPng;

        public BitmapSaver(IntBuffer pixels, int w, int h, int[] data, int[] buf,
                           String path, boolean isPng) {
            this.pixels = pixels;
            this.h = h;
            this.w = w;
            this.data = data;
            this.buf = buf;
            this.path = path;
            this.isPng = isPng;
        }

        @Override
        public void run() {
            int p;
            int pix;
            // flip vertically and swap the red and blue channels
            for (int i = 0; i < h; i++) {
                for (int k = 0; k < w; k++) {
                    p = data[i * w + k];
                    // The alpha and green bits stay where they are while the lowest and third
                    // bytes trade places, so 0xFF0000FF becomes 0xFFFF0000; with h = 480, row 0 of
                    // the read lands in row 479.
                    pix = (p & 0xff00ff00) | ((p & 0x000000ff) << 16)
                            | ((p & 0x00ff0000) >> 16);
                    buf[(h - i - 1) * w + k] = pix;
                }
            }
            System.currentTimeMillis();
            Bitmap bitmap = null;
            FileOutputStream fos = null;
            ByteArrayOutputStream baos = null;
            try {
                bitmap = Bitmap.createBitmap(buf, w, h, Bitmap.Config.ARGB_8888);
                System.currentTimeMillis();
                if (path != null) {
                    // Opening the stream creates or empties the file at path before the size
                    // check, so the file exists on both branches below.
                    fos = new FileOutputStream(path);
                    baos = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        if (pngFormat) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        }
                        else {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        }
                        System.currentTimeMillis();
                        if (baos.toByteArray().length > 10 * 1024) {
                            baos.writeTo(fos);
                            if (snapshotListener != null) {
                                snapshotListener.onSaved(path);
                            }
                            System.currentTimeMillis();
                        }
                        else {
                            // image too small, capture again on the next frame
                            snapshotRequested = true;
                            requestRender();
                        }
                    }
                }
            }
            catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                if (fos != null) {
                    try {
                        fos.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (baos != null) {
                    try {
                        baos.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            bitmap.recycle();
        }
    }

    public class FrameData {
        public ByteBuffer data;

        public FrameData(ByteBuffer data) {
            // Wraps the caller's backing array without copying, so that array must stay unchanged
            // while the frame waits in the queue; array() also requires a buffer backed by an
            // accessible array.
            this.data = ByteBuffer.wrap(data.array());
        }
    }

    public float pivotX = 0.f;
    public float pivotY = 0.f;

    /**
     * Dumps the whole backing array to external storage in a file named after the size, such as
     * yuv_640_480; if that file already exists nothing is written, so only the first dump for each
     * size is kept.
     */
    private void saveYuvFile(ByteBuffer buffer, int w, int h) {
        File YUVFile = new File(Environment.getExternalStorageDirectory().getAbsoluteFile()
                + File.separator + "yuv_" + w + "_" + h);
        if (YUVFile.exists()) {
            return; // exist, do nothing
        }
        try {
            YUVFile.createNewFile();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        try {
            byte[] writeBuf = buffer.array();
            FileOutputStream fos = new FileOutputStream(YUVFile);
            fos.write(writeBuf);
            fos.flush();
            fos.close();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumes the frame queue until running goes false or the thread is interrupted, and take
     * blocks while the queue is empty. It holds the view only weakly, asks for a redraw after each
     * frame, and skips that redraw once the view has been collected.
     */
    public class RenderThread extends Thread {
        private WeakReference<SurfaceView> viewRef;
        private FrameData currentFrame;

        public RenderThread(SurfaceView wsv) {
            viewRef = new WeakReference<>(wsv);
        }

        @Override
        public void run() {
            while (running) {
                try {
                    currentFrame = frameQueue.take();
                    if (currentFrame == null) {
                        continue;
                    }
                    synchronized (lock) {
                        // buffers are cleared to null when rendering stops; a frame taken before
                        // a change to a larger size is too short for them and is skipped
                        if (yBuffer != null && uBuffer != null && vBuffer != null
                                && currentFrame.data.capacity()
                                        >= yBytes.length + uBytes.length + vBytes.length) {
                            yBuffer.clear();
                            uBuffer.clear();
                            vBuffer.clear();
                            // The planes are read back to back from the start: for 640x480 the
                            // first 307200 bytes are Y, the next 76800 are U and the last 76800
                            // are V.
                            currentFrame.data.position(0);
                            currentFrame.data.get(yBytes, 0, yBytes.length);
                            currentFrame.data.get(uBytes, 0, uBytes.length);
                            currentFrame.data.get(vBytes, 0, vBytes.length);
                            currentFrame.data.position(0);
                            yBuffer.put(yBytes, 0, yBytes.length);
                            uBuffer.put(uBytes, 0, uBytes.length);
                            vBuffer.put(vBytes, 0, vBytes.length);
                        }
                        if (viewRef != null && viewRef.get() != null) {
                            if (!frameUpdated) {
                                frameUpdated = true;
                            }
                            ((GLSurfaceView) viewRef.get()).requestRender();
                        }
                    }
                }
                catch (InterruptedException e) {
                    System.gc();
                    break;
                }
            }
        }
    }

    /**
     * The flag makes the next onDrawFrame skip the video once; paused decides whether that pass
     * also wipes the surface to transparent.
     */
    @Override
    public void setPaused(boolean paused) {
        clearPending = true;
        clearWhenPaused = paused;
    }

    @Override
    public void setSnapshotListener(ScreenshotHelper.PathCallback listener) {
        snapshotListener = listener;
    }

    public void setRenderScale(float scale) {
        glDrawer.setScale(scale);
    }

    public float panX, panY;
    public float baseOffsetX, baseOffsetY;

    public GlVideoRenderer(SurfaceView view) {
        glDrawer = new GlDrawer(0);
        surfaceView = view;
        videoWidth = videoHeight = -1;
        surfaceWidth = 1024;
        surfaceHeight = 1280;
        frameQueue = new LinkedBlockingQueue<FrameData>(10);
        lock = new Object();
        clearPending = false;
        running = true;
        surfaceListener = null;
        snapshotRequested = false;
        scaleX = scaleY = 1.0f;
        viewportX = viewportY = 0;
        clearWhenPaused = true;
        renderThread = null;
        frameUpdated = false;
    }

    @Override
    public void setDrawParams(RenderMode mode) {
    }

    @Override
    public void setCameraType(CameraType type) {
    }

    /**
     * The buffers are resized before this frame is queued, so they already fit its size when the
     * render thread reads it.
     */
    @Override
    public void pushFrame(ByteBuffer byteBuffer, int width, int height) {
        if (width != videoWidth || height != videoHeight) {
            synchronized (lock) {
                configureSize(width, height);
                running = true;
                // One render thread runs until stopRendering, which drops it so the next frame
                // starts a new one.
                if (renderThread == null) {
                    renderThread = new RenderThread(surfaceView);
                    renderThread.start();
                }
            }
        }
        frameQueue.offer(new FrameData(byteBuffer));
    }

    @Override
    public void setCameraHandle(DataSourceType index, String handle) {
    }

    @Override
    public void bindStream(DataSourceType index, Config config) {
    }

    @Override
    public String getDeviceUid() {
        return null;
    }

    @Override
    public InstallOrientation getStreamInfo() {
        return null;
    }

    @Override
    public int getRotation() {
        return 0;
    }

    @Override
    public void setRotation(int rotation) {
    }

    @Override
    public void setStreamInfo(InstallOrientation info) {
    }

    @Override
    public void setPan(float x, float y) {
        this.panX = x;
        this.panY = y;
    }

    @Override
    public float getPanY() {
        return panY;
    }

    /**
     * isPicture picks PNG, otherwise JPEG; forCloudAlbum is not read. The pixels are read after
     * the draw that this call requests.
     */
    @Override
    public void startSnapshot(String path, boolean isPicture, boolean forCloudAlbum) {
        this.savePath = path;
        this.pngFormat = isPicture;
        snapshotRequested = true;
        requestRender();
    }

    @Override
    public void release() {
    }

    @Override
    public float getPanX() {
        return panX;
    }

    /**
     * The viewport origin is the zoom offset plus the pan, truncated to an int; the getter also
     * stores it in viewportY.
     */
    @Override
    public int getViewportY() {
        viewportY = (int) (baseOffsetY + panY);
        return viewportY;
    }

    @Override
    public int getViewportX() {
        viewportX = (int) (baseOffsetX + panX);
        return viewportX;
    }

    /**
     * A pending clear takes the whole pass, so no video is drawn on that frame. Otherwise the
     * viewport is moved and widened by pan, zoom and padding: with scale 2, surfaceWidth 1024, pan
     * 0, offset -512 and padding 7, it starts at x -519 and is 2055 wide.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        if (!glDrawer.isInitialized()) {
            glDrawer.initialize();
        }
        synchronized (lock) {
            if (clearPending) {
                if (clearWhenPaused) {
                    GLES20.glClearColor(0f, 0f, 0f, 0f);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                }
                clearPending = false;
            }
            else if (yBuffer != null && uBuffer != null && vBuffer != null) {
                GLES20.glViewport(getViewportX() - paddingPx, getViewportY(),
                        (int) (scaleX * surfaceWidth) + paddingPx,
                        (int) (scaleY * surfaceHeight) + 1);

                yBuffer.position(0);
                uBuffer.position(0);
                vBuffer.position(0);

                glDrawer.updateYuv(yBuffer, uBuffer, vBuffer, videoWidth, videoHeight);
                GLES20.glClearColor(0f, 0f, 0f, 1f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                glDrawer.draw();
            }
        }
        // The frame is drawn before the snapshot reads it back.
        if (snapshotRequested) {
            snapshotRequested = false;
            // Pixels are read from the whole surface at its stored size, not from the zoomed
            // viewport, and the conversion and file work run on a new thread so the draw is not
            // held up.
            int readWidth = surfaceWidth;
            int readHeight = surfaceHeight;
            int bitmapBuffer[] = new int[readWidth * readHeight];
            int bitmapSource[] = new int[readWidth * readHeight];
            IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
            intBuffer.position(0);
            GLES20.glReadPixels(0, 0, readWidth, readHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE,
                    intBuffer);
            new Thread(new BitmapSaver(intBuffer, readWidth, readHeight, bitmapBuffer,
                    bitmapSource, savePath, pngFormat)).start();
        }
    }

    private float scaleX = 1.0f, scaleY = 1.0f;
    private int viewportX = 0, viewportY = 0;

    /**
     * Pan adds up and redraws at once; setPan replaces it without a redraw.
     */
    @Override
    public void addPan(float x, float y) {
        this.panX += x;
        this.panY += y;
        requestRender();
    }

    /**
     * The offset keeps the pivot fixed: with scale 2, surfaceWidth 1024 and pivotX 0.5,
     * baseOffsetX is -512, so the doubled viewport is centred. No redraw is requested until the
     * render thread has handled a frame.
     */
    @Override
    public void setZoom(float pivotX, float pivotY, float sx, float sy) {
        scaleX = sx;
        scaleY = sy;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        baseOffsetX = -(int) ((scaleX - 1.0f) * surfaceWidth * pivotX);
        baseOffsetY = -(int) ((scaleY - 1.0f) * surfaceHeight * pivotY);
        if (frameUpdated) {
            requestRender();
        }
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    /**
     * The view given to the constructor must be a GLSurfaceView, or this cast fails.
     */
    @Override
    public void requestRender() {
        ((GLSurfaceView) surfaceView).requestRender();
    }

    /**
     * In onDrawFrame and onSurfaceChanged the padding shifts the viewport left and widens it by
     * the same amount.
     */
    @Override
    public void setDeviceType(DeviceType type) {
        if (type == DeviceType.IPC || type == DeviceType.RING) {
            paddingPx = 12;
        }
        else {
            paddingPx = 7;
        }
    }

    /**
     * Does nothing unless release is true. Dropping the buffers and resetting the size to -1 makes
     * the next pushFrame or feedYuv reallocate and start a fresh render thread. The interrupt
     * breaks the old thread out of take, and clearing the queue discards frames it never drew.
     */
    @Override
    public void stopRendering(boolean release) {
        if (release) {
            if (running) {
                synchronized (lock) {
                    running = false;
                    yBuffer = null;
                    uBuffer = null;
                    vBuffer = null;
                    videoWidth = -1;
                    videoHeight = -1;
                }
            }
            if (renderThread != null) {
                renderThread.interrupt();
                renderThread = null;
            }
            if (frameQueue != null) {
                frameQueue.clear();
            }
        }
    }

    /**
     * After a full stop, this queues a single clear for the next draw, transparent when hidden,
     * and cancels any pending snapshot.
     */
    @Override
    public void resetState(boolean hidden) {
        stopRendering(true);
        setPaused(hidden);
        setPaused(hidden);
        snapshotRequested = false;
        savePath = null;
    }

    @Override
    public void configureSize(int width, int height) {
        // Non-positive sizes, such as the -1 passed from onSurfaceChanged before any frame
        // arrives, leave both the vertices and the buffers untouched.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (surfaceWidth > 0 && surfaceHeight > 0) {
            // Both values are height over width. For a 1024x1280 surface (1.25) and a 1920x1080
            // stream (0.5625), the last branch gives r = 1.25 / 0.5625 ≈ 2.22, so x spans -2.22 to
            // 2.22 while y stays at -1 to 1.
            float dstWidthFloat = surfaceHeight * 1.0f / surfaceWidth;
            float videoWidthFloat = height * 1.0f / width;
            if (dstWidthFloat == videoWidthFloat) {
                glDrawer.setVertices(GlDrawer.DEFAULT_VERTICES);
            }
            else if (dstWidthFloat < videoWidthFloat) {
                float r = videoWidthFloat / dstWidthFloat;
                glDrawer.setVertices(new float[] { -1, -r, 1, -r, -1, r, 1, r, });
            }
            else {
                float r = dstWidthFloat / videoWidthFloat;
                glDrawer.setVertices(new float[] { -r, -1, r, -1, -r, 1, r, 1 });
            }
        }
        // The buffers are rebuilt only on a real size change, so a call from onSurfaceChanged with
        // the current size only refits the vertices. Callers hold lock, and the monitor taken
        // below is the renderer itself.
        if (width != videoWidth || height != videoHeight) {
            videoWidth = width;
            videoHeight = height;
            int yFrameSize = videoWidth * videoHeight;
            int uvFrameSize = yFrameSize / 4;
            synchronized (this) {
                if (yBuffer != null) {
                    yBuffer.clear();
                    yBuffer = null;
                }
                if (uBuffer != null) {
                    uBuffer.clear();
                    uBuffer = null;
                }
                if (vBuffer != null) {
                    vBuffer.clear();
                    vBuffer = null;
                }
                try {
                    yBuffer = ByteBuffer.allocate(yFrameSize);
                    uBuffer = ByteBuffer.allocate(uvFrameSize);
                    vBuffer = ByteBuffer.allocate(uvFrameSize);
                }
                catch (Throwable e) {
                    // Allocation is tried once more after asking for a GC; a second failure
                    // propagates, though the finally block still resizes the byte arrays.
                    System.gc();
                    yBuffer = ByteBuffer.allocate(yFrameSize);
                    uBuffer = ByteBuffer.allocate(uvFrameSize);
                    vBuffer = ByteBuffer.allocate(uvFrameSize);
                }
                finally {
                    yBytes = new byte[yFrameSize];
                    uBytes = new byte[uvFrameSize];
                    vBytes = new byte[uvFrameSize];
                }
            }
        }
        System.gc();
    }

    /**
     * Copies separately supplied planes straight into the draw buffers under lock, bypassing the
     * queue and the render thread, and requests no redraw of its own. Both chroma planes are read
     * with uStride.
     */
    @Override
    public void feedYuv(byte[] y, byte[] u, byte[] v, int yStride, int uStride, int width,
                        int height) {
        synchronized (lock) {
            if(width != videoWidth || height != videoHeight) {
                configureSize(width, height);
                running = true;
                if (renderThread == null) {
                    renderThread = new RenderThread(surfaceView);
                    renderThread.start();
                }
            }
            yBuffer.clear();
            uBuffer.clear();
            vBuffer.clear();
            // Rows are taken at their stride, so padding past the width is left out.
            for (int row = 0; row < height; row++) {
                // With width 640 and yStride 704, row 3 reads bytes 2112 to 2751 of y.
                yBuffer.put(y, row * yStride, width);
            }
            // Chroma has half the rows and half the width, so 640x480 copies 240 rows of 320 bytes
            // into each of U and V.
            for (int row = 0; row < height / 2; row++) {
                uBuffer.put(u, row * uStride, width / 2);
                vBuffer.put(v, row * uStride, width / 2);
            }
        }
    }

    private RenderThread renderThread = null;
    /**
     * Set by the render thread after its first handled frame, and only the constructor sets it
     * false; setZoom skips its redraw while it is false.
     */
    private boolean frameUpdated = false;
    /**
     * Read only when clearPending is consumed; true means that pass wipes the surface to
     * transparent black.
     */
    private boolean clearWhenPaused = true;

    /**
     * On Lollipop and later the viewport starts paddingPx to the left and is that much wider,
     * while earlier versions use the plain surface. The surface size is stored before
     * configureSize runs because the vertex fit reads it.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        LogUtil.d("SurfaceChanged", "width: " + width + "  height:" + height);
        String TAG = getClass().getSimpleName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GLES20.glViewport(-paddingPx, 0, width + paddingPx, height);
        }
        else {
            GLES20.glViewport(0, 0, width, height);
        }
        glDrawer.setViewSize(width, height);
        surfaceHeight = height;
        surfaceWidth = width;
        // The quad's vertices follow the surface's aspect ratio, so a stream already sized gets
        // them again for the new surface.
        synchronized (lock) {
            configureSize(videoWidth, videoHeight);
        }
        if (surfaceListener != null) {
            surfaceListener.onSurfaceChanged(width, height);
        }
        requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        String TAG = getClass().getSimpleName();
        if (!glDrawer.isInitialized()) {
            glDrawer.initialize();
        }
        if (surfaceListener != null) {
            surfaceListener.onSurfaceCreated();
        }
    }
}
