/*
 * Draws YUV camera frames onto a ball-shaped mesh through a native renderer. The first valid frame
 * passed to updateYuvFrame sets the skeleton's frame size and builds the mesh. After that, each
 * frame's planes are copied into the YuvProgram, and drawFrame binds the textures and passes the
 * mesh arrays and shader handles to nativeRender. initialize must build the program before frames
 * are drawn. One lock object guards the initialized flag, frame uploads, drawing and release, so
 * these calls can come from different threads.
 */
package com.galvotra.fisheye.install;

import com.galvotra.fisheye.program.YuvProgram;
import com.galvotra.fisheye.skeleton.BallSkeleton;

import fisheye.api.SceneController;
import fisheye.api.YuvFrameSink;
import app.scene2.DomeMode;
import app.render.view.FisheyeRenderer;

public class BallYuvInstaller implements SceneController, YuvFrameSink {
    /**
     * Set by the first valid frame and never reset in this class, so later frames of another size
     * do not rebuild the mesh; volatile lets drawFrame read it before taking the lock.
     */
    private volatile boolean initialized = false;
    private final Object lock = new Object();
    private BallSkeleton skeleton = new BallSkeleton();
    private YuvProgram yuvData = new YuvProgram();

    @Override
    public void updateYuvFrame(byte[] y, byte[] u, byte[] v, int width, int height) {
        // Null planes and non-positive sizes are dropped silently, before the lock is taken.
        if (y == null || u == null || v == null || width <= 0 || height <= 0) return;
        synchronized (lock) {
            if (!initialized) {
                // 初始化骨架依赖于帧大小，需要保证帧大小合理
                skeleton.setFrameSize(width, height);
                skeleton.build();
                initialized = true;
            }
            // 将 YUV 数据填充到 YuvProgram 的缓冲区
            if (initialized) {
                yuvData.updateYuvFrame(y, u, v, width, height);
            }
        }
    }

    private void renderFrame(float[] viewMatrix) {
        // Nothing is drawn until the skeleton has produced all three arrays.
        if (skeleton.getVertices() == null || skeleton.getIndices() == null || skeleton.getTexCoords() == null)
            return;

        yuvData.bindTextures();

        nativeRender(
                skeleton.getHandle(),
                yuvData.getProgramHandle(),
                yuvData.getMvpMatrixHandle(),
                viewMatrix,
                yuvData.getPositionHandle(),
                skeleton.getVertices(),
                yuvData.getTexCoordHandle(),
                skeleton.getTexCoords(),
                yuvData.getYTexture(),
                yuvData.getTextYHandle(),
                yuvData.getUTexture(),
                yuvData.getTextUHandle(),
                yuvData.getVTexture(),
                yuvData.getTextVHandle(),
                skeleton.getIndices()
        );
    }

    @Override
    public void drawFrame(float[] viewerMatrix) {
        // 用 lock 保护 initialized 状态
        if (!initialized) return;
        synchronized (lock) {
            if (!initialized) return;
            renderFrame(viewerMatrix);
        }
    }

    @Override
    public void initialize() {
        yuvData.build();
    }

    @Override
    public void release() {
        synchronized (lock) {
            yuvData.clear();
        }
    }

    @Override
    public void setCutRadius(int cutRadius) {
    }

    @Override
    public void setDomeMode(DomeMode mode) {

    }

    @Override
    public void setFrameSize(int width, int height) {

    }

    @Override
    public void setCameraType(FisheyeRenderer.CameraType cameraType) {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public String getSceneName() {
        return null;
    }

    @Override
    public void clear() {

    }

    private native void nativeRender(
            long skeletonHandle,
            int programHandle,
            int uMVPMatrixHandle,
            float[] mMVPMatrix,
            int aPositionHandle,
            float[] aPositions,
            int aTextCoorHandle,
            float[] aTextCoors,
            int yuvData_yTextureID,
            int yuvData_uniform_y,
            int yuvData_uTextureID,
            int yuvData_uniform_u,
            int yuvData_vTextureID,
            int yuvData_uniform_v,
            short[] indices
    );
}
