package com.veldavio.microshare.util.media;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of the camera library's decoded video (YUV420 planar frames) on a GLSurfaceView. The
 * library is handed this object (DeviceSDK.setRender / setRecordRender) and calls writeSample for
 * each frame; the first frame of a size tells the listener the stream is up.
 */
public class GLRender implements GLSurfaceView.Renderer {

    public interface RenderListener {
        void initComplete(int size, int width, int height);
    }

    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
                    + "attribute vec2 aTexCoord;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTexCoord = aTexCoord;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform sampler2D tY;\n"
                    + "uniform sampler2D tU;\n"
                    + "uniform sampler2D tV;\n"
                    + "void main() {\n"
                    + "  float y = 1.164 * (texture2D(tY, vTexCoord).r - 0.0625);\n"
                    + "  float u = texture2D(tU, vTexCoord).r - 0.5;\n"
                    + "  float v = texture2D(tV, vTexCoord).r - 0.5;\n"
                    + "  gl_FragColor = vec4(y + 1.596 * v, y - 0.391 * u - 0.813 * v, y + 2.018 * u, 1.0);\n"
                    + "}\n";
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private final GLSurfaceView view;
    private RenderListener listener;
    private final Object lock = new Object();
    private ByteBuffer yPlane, uPlane, vPlane;
    private int videoWidth, videoHeight;
    private boolean frameReady;

    private int program;
    private final int[] textures = new int[3];
    private FloatBuffer vertexBuffer, texBuffer;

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
        program = createProgram();
        GLES20.glGenTextures(3, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        vertexBuffer = floatBuffer(VERTICES);
        texBuffer = floatBuffer(TEX_COORDS);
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
            if (!frameReady || program == 0) {
                return;
            }
            GLES20.glUseProgram(program);
            upload(0, "tY", yPlane, videoWidth, videoHeight);
            upload(1, "tU", uPlane, videoWidth / 2, videoHeight / 2);
            upload(2, "tV", vPlane, videoWidth / 2, videoHeight / 2);
        }
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    private void upload(int unit, String sampler, ByteBuffer plane, int width, int height) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[unit]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, sampler), unit);
    }

    private static int createProgram() {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
