/*
 * Feeds YUV frames from a producer into native fisheye drawing, with the frame hand-off guarded by
 * this object's lock. updateNewData stores the latest plane arrays and size and raises the
 * frame-available flag. draw takes a snapshot of them under the same lock, calls the native draw
 * outside it and pads the call to about 30 ms. It reports success only when the native stream
 * status is 64 and the draw returned a positive value. GL setup and teardown go to the native
 * layer in initGLComponents and deinitGLComponents.
 */
package com.welmevo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

public class VideoTextureSurfaceRenderer extends TextureSurfaceRenderer implements SurfaceTexture.OnFrameAvailableListener {

    public static final String TAG = VideoTextureSurfaceRenderer.class.getSimpleName();

    private Context context;
    private int shaderProgram;
    private int[] textures = new int[1];

    private SurfaceTexture surfaceTexture;
    private boolean frameAvailable = false;

    private float[] videoTextureTransform;

    private int frameWidth, frameHeight;
    private byte[] y, u, v;

    private int update = 0;
    /**
     * Starts at 1, which getInitStatus reports; draw overwrites it with the incoming stream status
     * and sets it to 0 once a new frame is taken.
     */
    private int stop_draw = 1;
    public VideoTextureSurfaceRenderer(Context context, SurfaceTexture texture, int width, int height) {
        super(texture, width, height);
        this.context = context;

        videoTextureTransform = new float[16];
        surfaceTexture = new SurfaceTexture(textures[0]);
        surfaceTexture.setOnFrameAvailableListener(this);
    }

    @Override
    protected int getInitStatus(){
        return stop_draw;
    }

    private long limit_time = 0;


    @Override
    protected boolean draw(int stream_status) {
        byte[] drawY, drawU, drawV;
        int drawWidth, drawHeight;
        synchronized (this) {
            stop_draw = stream_status;
            // With status 1 and no new frame, nothing is drawn and false is returned before the
            // native call.
            if(stop_draw == 1 && !frameAvailable)
                return false;
            if (frameAvailable) {
                update = 1;
                frameAvailable = false;
                stop_draw = 0;
            } else {
                update = 0;
            }
            // Only references are captured, so the native draw runs without holding the lock while
            // updateNewData may swap in newer arrays.
            drawY = y;
            drawU = u;
            drawV = v;
            drawWidth = frameWidth;
            drawHeight = frameHeight;
        }
        long draw_start = System.currentTimeMillis();
        int retval = NativeFisheye.nativeDrawTexture(drawY, drawU, drawV, drawWidth, drawHeight);
        if(retval <= 0){
            Log.d("check", " not jz stream ");
        }

        long delta =  System.currentTimeMillis() - draw_start;
        int status = NativeFisheye.nativeGetStreamStatus();
        // keep each frame at roughly 30 ms
        if(delta < 30) {
            try {
                Thread.sleep(30 - (int)delta);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (status != 64) {
            return false;
        } else {
            return (retval > 0);
        }
    }

    @Override
    protected void initGLComponents() {
        NativeFisheye.nativeSetupGraphics(width, height);
    }

    @Override
    protected void deinitGLComponents() {
        GLES20.glDeleteTextures(1, textures, 0);
        GLES20.glDeleteProgram(shaderProgram);
        NativeFisheye.nativeReleaseWaterMark();
        surfaceTexture.release();
        surfaceTexture.setOnFrameAvailableListener(null);
    }

    // Logs every pending GL error
    public void checkGlError(String op) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e("SurfaceTest", op + ": glError " + GLUtils.getEGLErrorString(error));
        }
    }

    @Override
    public void updateNewData(byte[] y,byte[] u, byte[] v, int width, int height) {
        synchronized (this) {
            this.y = y;
            this.u = u;
            this.v = v;
            this.frameWidth = width;
            this.frameHeight = height;

            // Called while the lock is held; onFrameAvailable is synchronized on the same object,
            // and Java's reentrant monitor lets it run without blocking.
            onFrameAvailable(surfaceTexture);
        }
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    synchronized public void onFrameAvailable(SurfaceTexture surfaceTexture)
    {
       frameAvailable = true;
    }
}
