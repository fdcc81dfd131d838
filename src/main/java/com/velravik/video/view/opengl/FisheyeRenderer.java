/*
 * Bridges a GLSurfaceView to a FishEyeRender instance behind the VelravikRenderer interface. The
 * constructor builds the wrapped renderer through init, which also sends the view's touch events
 * to it and registers this object for screenshot completion. The GL callbacks and the YUV update
 * methods forward to the wrapped renderer only while it exists, and configuration, scene, radius
 * and surface calls go straight to it. A screenshot is a round trip: screenShot asks the wrapped
 * renderer to shoot, and its onComplete callback is passed on to the callback set through
 * setScreenShotCallback.
 */
package com.velravik.video.view.opengl;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.video.sdk.helper.ScreenShotHelper;
import com.velravik.video.sdk.player.ShowMode;
import com.galvotra.fisheye.render.FishEyeRender;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Adapts FishEyeRender to the VelravikRenderer interface; most calls are forwarded to the wrapped
 * renderer, and unsupported operations are empty or return zero.
 */
public class FisheyeRenderer implements VelravikRenderer,
        FishEyeRender.OnSurfaceShot {
    /**
     * Set once by init during construction and not replaced anywhere else in this class.
     */
    private FishEyeRender mRenderer;
    private String mScreenShotPath;
    private GLSurfaceView mGlView;
    private ScreenShotHelper.OnScreenshotCallback mScreenShotCallback;

    /**
     * Plane buffers reused across ByteBuffer updates, so frames of the same size allocate nothing;
     * the same arrays are handed to updateYUV on every frame.
     */
    byte[] y = null;
    byte[] u = null;
    byte[] v = null;

    public FisheyeRenderer(GLSurfaceView glSurfaceView) {
        mGlView = glSurfaceView;
        init(glSurfaceView);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (mRenderer != null) {
            mRenderer.onSurfaceCreated(gl, config);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (mRenderer != null) {
            mRenderer.onSurfaceChanged(gl, width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (mRenderer != null) {
            mRenderer.onDrawFrame(gl);
        }
    }

    @Override
    public void update(int width, int height) {

    }

    @Override
    public void update(ByteBuffer buffer, int width, int height) {
        if (mRenderer != null) {

            // I420 layout: full-size Y plane followed by quarter-size U and V planes
            int y_width = width * height;

            // Each plane is reallocated only when the frame size changes; for 640x480 the Y plane
            // holds 307200 bytes and U and V hold 76800 each, so one frame consumes 460800 bytes
            // of the buffer.
            if (y == null || y.length != y_width) {
                y = new byte[y_width];
            }

            if (u == null || u.length != y_width / 4) {
                u = new byte[y_width / 4];
            }

            if (v == null || v.length != y_width / 4) {
                v = new byte[y_width / 4];
            }

            // The reads start at the buffer's current position and advance it, so the planes must
            // lie back to back in Y, U, V order; a buffer with fewer remaining bytes than the
            // three planes makes get throw BufferUnderflowException.
            buffer.get(y, 0, y.length);
            buffer.get(u, 0, u.length);
            buffer.get(v, 0, v.length);

            mRenderer.updateYUV(y, u, v, width, height);
        }
    }

    @Override
    public void update(byte[] y, byte[] u, byte[] v, int y_tride, int uv_tride, int width, int height) {
        if (mRenderer != null) {
            mRenderer.updateYUV(y, u, v, width, height);
        }
    }

    @Override
    public void screenShot(String file, boolean isWatermark, boolean isEncrypt) {
        if (mRenderer != null) {
            // The path is only stored for the request; completion arrives later through onComplete
            // with the path reported by the wrapped renderer, and nothing is requested if no
            // renderer exists.
            mScreenShotPath = file;
            mRenderer.shot(mScreenShotPath);
        }
    }

    protected void init(GLSurfaceView glSurfaceView) {
        mRenderer = FishEyeRender.createRender(glSurfaceView);
        // Every touch on the view goes to the fisheye renderer, and its return value decides
        // whether the event counts as consumed.
        glSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return mRenderer.onTouch(event);
            }
        });
        // This registration is what lets onComplete fire after a shot requested through
        // screenShot.
        mRenderer.registerSurfaceShotListener(this);
    }

    @Override
    public void setFishEyeOrientation(FishEyeRender.DisplayScene displayScene) {
        mRenderer.setDisplayScene(displayScene);
    }

    @Override
    public FishEyeRender.DisplayScene getFishEyeOrientation() {
        return mRenderer.getDisplayScene();
    }

    @Override
    public void stopDisplay(boolean b) {

    }

    @Override
    public void stopRenderData(boolean stopRenderData) {

    }

    @Override
    public int getTransX() {
        return 0;
    }

    @Override
    public int getTransY() {
        return 0;
    }

    @Override
    public void setCutRadiusPx(int radius) {
        mRenderer.setCutRadiusPx(radius);
    }

    @Override
    public int getCutRadiusPx() {
        return mRenderer.getCutRadiusPx();
    }

    @Override
    public void setDeviceType(DeviceType deviceType) {

    }

    @Override
    public Surface getSurface() {
        return mRenderer.getSurface();
    }

    @Override
    public String getCurrConfigText() {
        return mRenderer.getCurrConfigText();
    }

    @Override
    public void setFishConfigure(FishEyeRender.DataSourceType type, FishEyeRender.FishConfigure configure) {
        mRenderer.setConfigure(type, configure);
    }

    @Override
    public void setFishConfigure(FishEyeRender.DataSourceType type, String configureKey) {
        mRenderer.setConfigureWithText(type, configureKey);
    }

    @Override
    public void setCameraType(FishEyeRender.CameraType type) {
        mRenderer.setCameraType(type);
    }

    @Override
    public void setShowMode(ShowMode showMode) {

    }

    @Override
    public void changeRenderSize(float x, float y, float scale, float aspectRatio) {
    }

    @Override
    public void changeRenderRoundTo(float x, float y) {
    }

    @Override
    public void changeRenderBoundBy(float x, float y) {
    }

    @Override
    public void clearGlCache(boolean b) {

    }

    @Override
    public float getBoundX() {
        return 0;
    }

    @Override
    public float getBoundY() {
        return 0;
    }

    @Override
    public void forceRender() {
    }

    @Override
    public void destory() {
        mRenderer.clean();
    }

    @Override
    public void setScreenShotCallback(ScreenShotHelper.OnScreenshotCallback callback) {
        this.mScreenShotCallback = callback;
    }

    /**
     * Called by the wrapped renderer when a shot finishes; the result is dropped if no callback
     * has been set.
     */
    @Override
    public void onComplete(String path) {
        if (mScreenShotCallback != null) {
            mScreenShotCallback.onScreenShot(path);
        }
    }
}
