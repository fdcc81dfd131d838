// Stand-in for the Eapil panorama renderer (com.eapil.lib.EapilRender, native, not served).
// A plain renderer: the GL callbacks clear the surface; the view and data calls draw nothing.
package com.eapil.lib;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class EapilRender {
    public EapilRender(Context context) {
    }

    public void initRender() {
    }

    public void unInitRender() {
    }

    public void renderBallType() {
    }

    public void renderFourScreenType() {
    }

    public void renderSmallPlant() {
    }

    public void renderVR() {
    }

    public void renderWideScreen() {
    }

    public void renderInitCameraAttribute(float x, float y, float r) {
    }

    public void renderRotateVR(float x, float y, float z) {
    }

    public void renderSetBallPosRange(float min, float max, float def) {
    }

    public void renderSaveScreenShot(String path, boolean wide) {
    }

    public void renderTranslateRGBAData(byte[] data, int width, int height) {
    }

    public void renderTranslateYUVData(byte[] data, int width, int height) {
    }

    public void setVideoType(String type, String param) {
    }

    public void renderButtonDown(int x, int y) {
    }

    public void renderButtonMove(int x, int y) {
    }

    public void renderButtonScale(short scale) {
    }

    public void renderButtonUp() {
    }

    /** Creates an OpenGL ES 2 context for the panorama surface. */
    public class EapilGLContextFactory implements GLSurfaceView.EGLContextFactory {
        private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
            int[] attribs = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attribs);
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    /** Clears the surface each frame. */
    public class EapilGLSurfaceRender implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }
}
