/*
 * Connects a GLSurfaceView to a native panorama render SDK through an integer handle that start()
 * obtains and releaseRenderer() frees. The GL thread calls createContext, onSurfaceCreated,
 * onSurfaceChanged and onDrawFrame. The decoder reports the video size through onSizeChanged and
 * is given the external texture to fill. Some setters call the SDK at once on the caller's thread
 * with the current handle. Others post a task to a private HandlerThread and read the handle only
 * when that task runs. start() has to come before surface creation and before the posting setters,
 * which do nothing while no handler exists.
 */
package app.sdk.core;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;

import com.eapil.dao.EapilCenterRange;
import com.eapil.dao.EapilDynamicDetectio;
import com.eapil.dao.EapilPanoramaCoordinate;
import com.eapil.lib.EapilRenderSDK;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * destroyContext only frees the native handle when this same instance is also installed as the
 * view's EGL context factory, not only as its renderer.
 */
public class PanoramaRenderer implements GLSurfaceView.Renderer, GLSurfaceView.EGLContextFactory, VideoPlayer.VideoSizeListener {

    /**
     * Also used as the prefix of the worker thread's name in start().
     */
    private static final String TAG = PanoramaRenderer.class.getName();
    /**
     * Attribute key from the EGL standard for the requested client API version. createContext
     * pairs it with 2 to get an OpenGL ES 2 context for the GLES20 calls here.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    /**
     * Textures here use the external OES target rather than GL_TEXTURE_2D, so every bind and
     * parameter call for textureId must name this target.
     */
    private static final int TEXTURE_EXTERNAL = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;

    private VideoPlayer decoder;
    /**
     * Generated on the GL thread in onSurfaceCreated and bound again on texture unit 6 before
     * every draw. It is 0 until the surface exists.
     */
    private int textureId;

    /**
     * -1 means there is no native renderer: this is the value before start() and after
     * releaseRenderer(). Direct calls made in that state pass -1 to the SDK.
     */
    private int renderHandle = -1;

    /**
     * Video size from onSizeChanged, which writes it under lock, and which onDrawFrame reads each
     * frame. Both values stay 0 until the decoder reports a size.
     */
    private int width;
    private int height;
    private Context context;

    /**
     * Set by start() and never cleared, so start() creates a handle and a worker only on its first
     * call, even after releaseRenderer().
     */
    private boolean initialized = false;
    private final Object lock = new Object();

    /**
     * Worker thread whose handler runs the posted tasks in posting order. handler is null before
     * start() and after releaseRenderer(), and that null is what every posting setter tests.
     */
    private HandlerThread handlerThread;
    private Handler handler;


    /**
     * Stores the decoder and the context only. No native handle or worker exists until start().
     */
    public PanoramaRenderer(final Context context, final VideoPlayer decoder) {
        this.decoder = decoder;
        this.context = context;
    }

    /**
     * The anonymous tasks use these static accessors, so they read the handle and context when
     * they run, not when they were posted.
     */
    public static int getHandle(PanoramaRenderer fishRender) {
        return fishRender.renderHandle;
    }

    public static Context getContext(PanoramaRenderer fishRender) {
        return fishRender.context;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Keeps calling eglGetError until it returns EGL_SUCCESS, so errors left by earlier calls are
     * drained before the next check.
     */
    private static void checkEglError(String prompt, EGL10 egl) {
        int error;
        while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
            String.format("%s: EGL error: 0x%x", prompt, error);
        }
    }

    /**
     * Reads a single GL error and throws a RuntimeException naming op for any code other than
     * GL_NO_ERROR, so the loop body runs at most once.
     */
    private static void checkGlError(String op) {
        int error = GLES20.glGetError();
        String msg;
        while (error != GLES20.GL_NO_ERROR) {
            msg = op + ": glError " + error;
            throw new RuntimeException(msg);
        }
    }

    /**
     * Stops the worker looper and waits for the worker to end, then frees the native handle. Tasks
     * still queued are dropped, and clearing handler makes later posting setters return without
     * doing anything.
     */
    private void releaseRenderer() {
        //quit thread
        HandlerThread handlerThread = this.handlerThread;
        if (handlerThread != null) {
            handler = null;
            handlerThread.getLooper().quit();
            try {
                // join makes the GL thread in destroyContext wait for any task that is already
                // running, so the native free below never overlaps a worker call on this handle.
                handlerThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it; the handle is still freed
                // below.
                Thread.currentThread().interrupt();
            }
        }

        EapilRenderSDK.r().p(renderHandle);
        // Resetting to the sentinel makes later direct calls pass -1 instead of the freed handle.
        renderHandle = -1;
    }

    /**
     * Direct call: it runs on the caller's thread with the handle as it is now, without waiting
     * for tasks still queued on the worker.
     */
    public void setMode(int renderType) {
        EapilRenderSDK.r().H0(renderHandle, renderType);
    }

    public void setDisplayType(SinglefishMode type) {
        EapilRenderSDK.r().I0(renderHandle, type.getType());
    }

    /**
     * Copying handler into a local means a concurrent releaseRenderer clearing the field cannot
     * cause a null dereference between the check and post. The task runs later on the worker.
     */
    public void setFeatureEnabled(final int type, final boolean enabled) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().J0(getHandle(PanoramaRenderer.this), type, enabled);
            }
        });
    }

    /**
     * Upper- and lower-case parameters are separate values, sent in the order X, Y, Z, x, y, z,
     * sensitivity.
     */
    public void setCameraParams(float X, float Y, float Z, float x, float y, float z, float sensitivity) {
        EapilRenderSDK.r().K0(renderHandle, X, Y, Z, x, y, z, sensitivity);
    }

    public void setRotation(float x, float y, float z) {
        EapilRenderSDK.r().M0(renderHandle, x, y, z);
    }

    /**
     * Unlike writeBuffer, this passes the renderer's handle along with the buffer, length and
     * index.
     */
    public void pushFrameData(byte[] data, final int len, final int index) {
        EapilRenderSDK.r().N0(renderHandle, data, len, index);
    }

    public void setMirror(boolean xMirror) {
        EapilRenderSDK.r().O0(renderHandle, xMirror);
    }

    public void setInverted(final boolean enabled) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().P0(getHandle(PanoramaRenderer.this), enabled);
            }
        });
    }

    public void start() {
        // Holding lock stops two concurrent callers from each creating a handle and a worker.
        synchronized (lock) {
            if (!initialized) {
                // The handle is obtained first so it can form part of the thread's name; a handle
                // of 3 gives TAG followed by "3".
                renderHandle = EapilRenderSDK.r().o(true);

                handlerThread = new HandlerThread(TAG + renderHandle);
                handlerThread.start();
                // handler must be assigned before initRenderer, which returns without posting
                // while handler is null.
                handler = new Handler(handlerThread.getLooper());

                // Posted on the fresh worker, so it runs ahead of any setter posted after start()
                // returns.
                initRenderer();
                initialized = true;
            }
        }
    }

    public void resetView() {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().S0(getContext(PanoramaRenderer.this), getHandle(PanoramaRenderer.this));
            }
        });
    }

    public void attachSurface() {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().y(getContext(PanoramaRenderer.this), getHandle(PanoramaRenderer.this));
            }
        });
    }

    public void detachSurface() {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().T0(getContext(PanoramaRenderer.this), getHandle(PanoramaRenderer.this));
            }
        });
    }

    /**
     * The task captures these arguments. They do not change the width and height fields, which
     * hold the video size.
     */
    public void setViewSize(final int width, final int height) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().z(
                        width,
                        height,
                        getHandle(PanoramaRenderer.this)
                );
            }
        });
    }

    public void resetCamera() {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().X0(getContext(PanoramaRenderer.this), getHandle(PanoramaRenderer.this));
            }
        });
    }

    public void setTouchPosition(final int x, final int y) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().A(x, y, getHandle(PanoramaRenderer.this));
            }
        });
    }

    /**
     * Only the array reference is captured at post time, so changes made to the array before the
     * worker runs the task reach the SDK.
     */
    public void setDetections(final EapilDynamicDetectio[] detection) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().Z0(getHandle(PanoramaRenderer.this), detection);
            }
        });
    }

    public void setQuality(final short quality) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().B(quality, getHandle(PanoramaRenderer.this));
            }
        });
    }

    public void recenter() {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().a1(getContext(PanoramaRenderer.this), getHandle(PanoramaRenderer.this));
            }
        });

    }


    /**
     * 停止绘制
     */
    public void stopRendering() {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().C(getHandle(PanoramaRenderer.this));
            }
        });
    }

    public void resetTransform() {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().b1(getContext(PanoramaRenderer.this), getHandle(PanoramaRenderer.this));
            }
        });
    }

    /**
     * Direct query on the caller's thread; it does not wait for tasks still queued on the worker.
     */
    public boolean hasFlag(int flag) {
        return EapilRenderSDK.r().D(renderHandle, flag);
    }

    public void setTexturePath(final String path) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null path is dropped on the worker after it has been queued, not rejected at
                // the call.
                if (path == null) return;
                EapilRenderSDK.r().e1(path, getHandle(PanoramaRenderer.this));
            }
        });

    }

    public void saveState() {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().E(getContext(PanoramaRenderer.this), getHandle(PanoramaRenderer.this));
            }
        });

    }

    /**
     * Answered directly on the caller's thread; both doubles pass through unchanged with the
     * current handle.
     */
    public EapilPanoramaCoordinate convertCoordinate(double deskType, double deskID) {
        return EapilRenderSDK.r().G(
                renderHandle,
                deskType,
                deskID
        );
    }

    public void refreshView() {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().J(
                        getContext(PanoramaRenderer.this),
                        getHandle(PanoramaRenderer.this)
                );
            }
        });
    }

    public EapilCenterRange[] getCenterRanges() {
        return EapilRenderSDK.r().K(renderHandle);
    }

    /**
     * Synchronous: the returned matrix comes straight from the SDK for the current handle, with no
     * queueing.
     */
    public float[] computeMatrix(float key, float ratio, float leftTopX, float leftTopY) {
        return EapilRenderSDK.r().L(
                renderHandle,
                key,
                ratio,
                leftTopX,
                leftTopY);
    }

    public void setAutoPlay(final boolean autoPlay) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().N(
                        getContext(PanoramaRenderer.this),
                        getHandle(PanoramaRenderer.this),
                        autoPlay
                );
            }
        });
    }

    public void updateFrame() {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().V(
                        getContext(PanoramaRenderer.this), getHandle(PanoramaRenderer.this)
                );
            }
        });
    }


    /**
     * Takes no handle, and it neither stops the worker nor resets renderHandle; only
     * destroyContext does those.
     */
    public void destroy() {
        EapilRenderSDK.r().W();
    }

    /**
     * This call and the ones down to setOffset pass no handle and run on the caller's thread.
     */
    public void loadConfig(String xmlPath) {
        EapilRenderSDK.r().X(xmlPath);
    }

    public boolean isReady() {
        return EapilRenderSDK.r().Y();
    }


    public void setAxisRange(float x, float y, float z) {

        EapilRenderSDK.r().Z(
                x,
                y,
                z);
    }

    public void setFrameRate(int rateScape) {

        EapilRenderSDK.r().a0(
                rateScape
        );
    }

    /**
     * Separate from the width and height fields and from setViewSize; nothing here stores these
     * values.
     */
    public void setSize(int width, int height) {

        EapilRenderSDK.r().b0(
                width,
                height
        );
    }

    public void setOffset(float cx, float cy, float cz) {

        EapilRenderSDK.r().c0(
                cx,
                cy,
                cz);

    }

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
        // Drains errors left by earlier EGL calls, so the check after creation reflects only
        // eglCreateContext.
        checkEglError("Before eglCreateContext", egl);
        // Asks for client version 2 and ends the attribute list with EGL_NONE, as EGL requires.
        int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
        // EGL_NO_CONTEXT as the share context means this context shares no objects, so textureId
        // is valid only within it.
        EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);

        checkEglError("After eglCreateContext", egl);
        return context;
    }

    public void clearSurface() {
        EapilRenderSDK.r().d0();
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        // The handle goes to the SDK and is then freed by releaseRenderer while the EGL context
        // still exists; eglDestroyContext comes last.
        EapilRenderSDK.r().Y0(renderHandle);
        releaseRenderer();
        egl.eglDestroyContext(display, context);
    }

    /**
     * Unlike pushFrameData, this passes no handle.
     */
    public void writeBuffer(byte[] data, final int len, final int index) {
        EapilRenderSDK.r().e0(data, len, index);
    }

    public void flushPending() {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().h0(
                        getHandle(PanoramaRenderer.this)
                );
            }
        });
    }

    public void setVelocity(final float x, final float y, final float z) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().i0(
                        x,
                        y,
                        z,
                        getHandle(PanoramaRenderer.this)
                );
            }
        });
    }

    public void openFile(final String path, final boolean load) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The catch keeps an exception thrown by this call from propagating out of the
                // task on the worker thread.
                try {
                    EapilRenderSDK.r().j0(
                            getContext(PanoramaRenderer.this),
                            path,
                            getHandle(PanoramaRenderer.this),
                            load
                    );
                } catch (Exception exception) {
                    getTag();
                    exception.getMessage();
                }
            }
        });
    }

    /**
     * Posts the native setup for the handle. start() calls it once, and any later call queues it
     * again on the same worker.
     */
    public void initRenderer() {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().l0(getHandle(PanoramaRenderer.this));
            }
        });
    }

    public void setZoomAt(final int position, final float center, final float factor) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().n0(
                        getHandle(PanoramaRenderer.this),
                        position,
                        center,
                        factor
                );
            }
        });
    }

    public void setCenterOffset(final float offsetX, final float offsetY, final float offsetZ) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().o0(offsetX, offsetY, offsetZ, getHandle(PanoramaRenderer.this));
            }
        });
    }

    public void setPlaneParams(final RenderType type, final float rate, final float h, final float corrent) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // type is checked on the worker, so a null type is skipped after queueing. rate, h
                // and corrent pass through unchanged.
                if (type == null) return;
                EapilRenderSDK.r().p0(
                        getHandle(PanoramaRenderer.this),
                        type.getType(),
                        rate,
                        h,
                        corrent
                );
            }
        });
    }

    @Override
    public void onSizeChanged(int width, int height) {
        synchronized (lock) {
            this.height = height;
            this.width = width;
        }
    }

    public void setRotationSpeed(final float x, final float y, final float z) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().Q(getHandle(PanoramaRenderer.this), x, y, z);
            }
        });
    }

    public void setFilter(final int iFilterType, final boolean bFilterUsed) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().q0(
                        getHandle(PanoramaRenderer.this),
                        iFilterType,
                        bFilterUsed
                );
            }
        });
    }

    /**
     * The height parameter hides the field, so the task captures the argument, not the video
     * height.
     */
    public void setFov(final float fov, final float height, final float outsideRadius) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().r0(
                        getHandle(PanoramaRenderer.this),
                        fov,
                        height,
                        outsideRadius
                );
            }
        });
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Binds the external texture on unit 6, the unit onSurfaceCreated used. The order each
        // frame is bind, decoder update, then the two SDK calls.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
        GLES20.glBindTexture(TEXTURE_EXTERNAL, textureId);

        decoder.updateTexture();

        // width and height are the decoder's video size, 0 until onSizeChanged runs, and they are
        // read here without taking lock.
        EapilRenderSDK.r().V0(width, height, renderHandle);
        EapilRenderSDK.r().F(renderHandle);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Only the SDK receives the surface size; the width and height fields keep the video size.
        EapilRenderSDK.r().L0(width, height, renderHandle);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Registering here means the video-size fields can change only once the surface exists.
        decoder.setVideoInfoListener(this);
        // Uses renderHandle as it is now, so if start() has not run before the surface is created,
        // -1 is passed.
        EapilRenderSDK.r().R(renderHandle);

        int[] textures = new int[1];
        // A new id is generated each time the surface is created, so a recreated context gets a
        // new texture, and the decoder is handed that id below.
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(TEXTURE_EXTERNAL, textureId);
        // Throws a RuntimeException on the GL thread if the bind failed, before the id reaches the
        // decoder.
        checkGlError("glBindTexture mTextureID");

        // External textures accept no mipmap filters, only NEAREST or LINEAR. Minification uses
        // NEAREST here.
        GLES20.glTexParameterf(TEXTURE_EXTERNAL, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(TEXTURE_EXTERNAL, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        // Hand texture ID to video decoder
        decoder.bindTexture(textureId);
        // Leaves the texture bound on unit 6, matching what onDrawFrame binds each frame.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
        GLES20.glBindTexture(TEXTURE_EXTERNAL, textureId);
    }

    public void setInvertY(final boolean enabled) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().s0(
                        getHandle(PanoramaRenderer.this), enabled);
            }
        });

    }

    public void setZoom(final float value) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().t0(
                        getHandle(PanoramaRenderer.this),
                        value);
            }
        });
    }

    public void setLocked(boolean locked) {
        EapilRenderSDK.r().u0(
                renderHandle, locked);
    }

    public void setSmoothing(final boolean smooth) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().S(
                        getHandle(PanoramaRenderer.this), smooth);
            }
        });
    }

    /**
     * Both enums are null-checked on the worker, and only their getType codes reach the SDK;
     * RENDER_CLOCKWISE, for example, sends 1.
     */
    public void setAxisMode(final RenderType type, final RotationMode mode) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (type == null || mode == null) return;
                EapilRenderSDK.r().x0(getHandle(PanoramaRenderer.this),
                        type.getType(),
                        mode.getType());
            }
        });
    }

    public void setSpeedFor(final RenderType type, final float value) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (type == null) return;
                EapilRenderSDK.r().z0(
                        getHandle(PanoramaRenderer.this),
                        type.getType(),
                        value);
            }
        });
    }

    public void setAngles(final float pitch, final float yaw, final float roll) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                EapilRenderSDK.r().B0(
                        getHandle(PanoramaRenderer.this), pitch, yaw, roll
                );
            }
        });
    }

    public void setEnabledFor(final RenderType type, final boolean enabled) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (type == null) return;
                EapilRenderSDK.r().D0(
                        getHandle(PanoramaRenderer.this),
                        type.getType(),
                        enabled);
            }
        });
    }

    /**
     * All four floats pass through unchanged; nothing here checks that min is below max.
     */
    public void setRange(final RenderType type, final float min, final float max, final float angle, final float speed) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (type == null) return;
                EapilRenderSDK.r().E0(
                        getHandle(PanoramaRenderer.this),
                        type.getType(),
                        min,
                        max,
                        angle,
                        speed
                );
            }
        });
    }

    /**
     * modeType is a raw int passed as given, whereas setAxisMode takes a RotationMode and sends
     * its code.
     */
    public void setModeFor(final RenderType type, final int modeType) {
        Handler handler = this.handler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (type == null) return;
                EapilRenderSDK.r().F0(
                        getHandle(PanoramaRenderer.this),
                        type.getType(),
                        modeType
                );
            }
        });
    }

    /**
     * 是否自动旋转
     *
     * @param autoRotation 是否开启自动旋转
     */
    public void setAutoRotation(boolean autoRotation) {
        // Direct call on the caller's thread, unlike the queued setters.
        EapilRenderSDK.r().G0(renderHandle, autoRotation);
    }
}
