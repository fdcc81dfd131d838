package app.video.ui.render.gl;

import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.render.gl.GlVideoRenderer;
import app.render.view.FisheyeRenderer;
import app.render.view.FisheyeRenderer.CameraType;
import app.render.view.FisheyeRenderer.Config;
import app.render.view.FisheyeRenderer.DataSourceType;
import app.render.view.FisheyeRenderer.InstallOrientation;

/**
 * Video renderer of a fisheye camera: frames, install orientation, camera type and stream config
 * go to a FisheyeRenderer, which draws the dewarped scene; pan, zoom and snapshots stay as in
 * GlVideoRenderer.
 */
public class FisheyeGlRenderer extends GlVideoRenderer {

    private final FisheyeRenderer fisheye;
    private int rotation;

    public FisheyeGlRenderer(GLSurfaceView view) {
        super(view);
        fisheye = FisheyeRenderer.create(view);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        fisheye.onSurfaceCreated(gl, config);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        fisheye.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        fisheye.onDrawFrame(gl);
    }

    /** One I420 frame: width*height bytes of Y, then a quarter each of U and V. */
    @Override
    public void pushFrame(ByteBuffer byteBuffer, int width, int height) {
        int ySize = width * height;
        byte[] y = new byte[ySize];
        byte[] u = new byte[ySize / 4];
        byte[] v = new byte[ySize / 4];
        ByteBuffer frame = byteBuffer.duplicate();
        frame.position(0);
        frame.get(y).get(u).get(v);
        fisheye.renderFrame(y, u, v, width, height);
    }

    @Override
    public void feedYuv(byte[] y, byte[] u, byte[] v, int yStride, int uStride, int width, int height) {
        fisheye.renderFrame(y, u, v, width, height);
    }

    @Override
    public void setStreamInfo(InstallOrientation info) {
        fisheye.setInstallOrientation(info);
    }

    @Override
    public InstallOrientation getStreamInfo() {
        return fisheye.getInstallOrientation();
    }

    @Override
    public void bindStream(DataSourceType index, Config config) {
        fisheye.setDataSourceConfig(index, config);
    }

    @Override
    public void setCameraType(CameraType type) {
        fisheye.setCameraType(type);
    }

    @Override
    public void setRotation(int rotation) {
        this.rotation = rotation;
        fisheye.setRotation(rotation);
    }

    @Override
    public int getRotation() {
        return rotation;
    }

    @Override
    public void release() {
        fisheye.release();
    }
}
