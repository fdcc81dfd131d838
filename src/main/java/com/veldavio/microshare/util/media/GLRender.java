package com.veldavio.microshare.util.media;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.render.gl.GlDrawer;

/**
 * Renderer of the camera library's decoded video (YUV420 planar frames) on a GLSurfaceView. The
 * library is handed this object (DeviceSDK.setRender / setRecordRender) and calls writeSample for
 * each frame; the first frame of a size tells the listener the stream is up.
 */
public class GLRender implements GLSurfaceView.Renderer {

    public interface RenderListener {
        void initComplete(int size, int width, int height);
    }

    private final GLSurfaceView view;
    private RenderListener listener;
    private final Object lock = new Object();
    private ByteBuffer yPlane, uPlane, vPlane;
    private int videoWidth, videoHeight;
    private boolean frameReady;

    /** Draws the planes: the app's I420 quad drawer on texture units 0 to 2. */
    private final GlDrawer drawer = new GlDrawer(0);

    public GLRender(GLSurfaceView view) {
        this.view = view;
    }

    public void setListener(RenderListener listener) {
        this.listener = listener;
    }

    /**
     * One decoded frame from the library: width*height bytes of Y, then a quarter each of U and V.
     */
    public void writeSample(byte[] yuv, int width, int height) {
        int ySize = width * height;
        if (width <= 0 || height <= 0 || yuv == null || yuv.length < ySize * 3 / 2) {
            return;
        }
        boolean newSize;
        synchronized (lock) {
            newSize = width != videoWidth || height != videoHeight;
            if (newSize) {
                videoWidth = width;
                videoHeight = height;
                yPlane = ByteBuffer.allocate(ySize);
                uPlane = ByteBuffer.allocate(ySize / 4);
                vPlane = ByteBuffer.allocate(ySize / 4);
            }
            yPlane.clear();
            yPlane.put(yuv, 0, ySize).position(0);
            uPlane.clear();
            uPlane.put(yuv, ySize, ySize / 4).position(0);
            vPlane.clear();
            vPlane.put(yuv, ySize + ySize / 4, ySize / 4).position(0);
            frameReady = true;
        }
        if (newSize && listener != null) {
            listener.initComplete(yuv.length, width, height);
        }
        view.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        drawer.initialize();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        synchronized (lock) {
            if (!frameReady || !drawer.isInitialized()) {
                return;
            }
            drawer.updateYuv(yPlane, uPlane, vPlane, videoWidth, videoHeight);
        }
        drawer.draw();
    }
}
