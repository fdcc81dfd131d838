/*
 * Renders video decoded into a SurfaceTexture onto a dome-shaped mesh. Frame size and camera type
 * feed computeRadius, and a change to the radius, frame size or cut offset clears initialized. The
 * next drawFrame then rebuilds the skeleton with the current width, height and radius, renders
 * through nativeRender and pulls the newest image with updateTexImage. getSurfaceTexture lazily
 * wraps the program's texture, so initialize should build the program first, and release destroys
 * the native state and the texture. YUV frames passed to updateYuvFrame are ignored.
 */
package com.galvotra.fisheye.install;

import android.content.Context;
import android.graphics.SurfaceTexture;

import com.galvotra.fisheye.program.MediaPlayerProgram;
import com.galvotra.fisheye.skeleton.DomeSkeleton;

import fisheye.api.SceneController;
import fisheye.api.YuvFrameSink;
import app.scene2.DomeMode;
import app.render.view.FisheyeRenderer;

public class DomeMediaPlayerInstaller implements SceneController, YuvFrameSink {
    private FisheyeRenderer.CameraType cameraType = FisheyeRenderer.CameraType.TYPE_AUTO;
    private int radius, offset = 0, frameWidth, frameHeight;
    private Context context;
    private volatile boolean initialized = false;
    private DomeSkeleton skeleton = new DomeSkeleton();
    private MediaPlayerProgram program = new MediaPlayerProgram();
    private SurfaceTexture surfaceTexture;

    private synchronized native void nativeRender(long skeletonHandle, int programHandle, int surfaceTextureHandle, int uMVPMatrixHandle, float[] mMVPMatrix, int aPositionHandle, float[] aPositions,
                                                  int aTextCoorHandle, float[] aTextCoors, short[] indices);

    private synchronized native void nativeDestroy();

    @Override
    public void updateYuvFrame(byte[] y, byte[] u, byte[] v, int width, int height) {

    }

    /**
     * TYPE_AUTO and TYPE_130W size the circle from the frame height and TYPE_100W from the width,
     * less the cut offset. For example, a 1280x960 frame with offset 20 gives 960/2-20 = 460 for
     * TYPE_130W and 1280/2-20 = 620 for TYPE_100W. Any other type yields 0, which both callers
     * decline to store.
     */
    private int computeRadius() {
        int radius = 0;
        switch (cameraType) {
            case TYPE_AUTO:
            case TYPE_130W:
                radius = frameHeight / 2 - offset;
                break;
            case TYPE_100W:
                radius = frameWidth / 2 - offset;
                break;
        }
        return radius;
    }

    @Override
    public void setCutRadius(int cutRadius) {
        // The offset is only applied the next time computeRadius runs, which happens in
        // setCameraType or setFrameSize; this method only marks the skeleton for rebuilding.
        this.offset = cutRadius;
        this.initialized = false;

    }

    private void renderFrame(float[] viewerMatrix) {
        if (skeleton.getIndices()==null||skeleton.getTexCoords()==null||skeleton.getVertices()==null){
            return;
        }
        nativeRender(skeleton.getHandle(),program.getProgramHandle(), program.getTextureHandle(), program.getMvpMatrixHandle(), viewerMatrix, program.getPositionHandle()
                , skeleton.getVertices(),program.getTexCoordHandle(),skeleton.getTexCoords(),skeleton.getIndices());
        // The field is read once into a local, so the null check and the call see the same
        // reference even if release clears the field in between.
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            surfaceTexture.updateTexImage();
        }
    }

    @Override
    public void drawFrame(float[] viewerMatrix) {
        // The mesh is rebuilt only once both frame dimensions and a positive radius are known;
        // initialized takes the result of build, so a failed build is retried on the next frame.
        if (!initialized&&frameWidth>0&&frameHeight>0&&radius>0) {
            synchronized (this) {
                if (!initialized) {
                    skeleton.setParameters(frameWidth, frameHeight, radius);
                    initialized = skeleton.build();
                }
            }
        }
        renderFrame(viewerMatrix);
    }

    @Override
    public void release() {
        nativeDestroy();
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        this.surfaceTexture = null;
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
    }

    @Override
    public void setDomeMode(DomeMode domeMode) {

    }

    @Override
    public void setFrameSize(int width, int height) {
        if (height <= 0 || height <= 0) {
            throw new IllegalArgumentException(this.getClass().getName() + " resetFrameSize frameH <= 0 || frameH <= 0");
        }
        // The same size is a no-op. A new size recomputes the radius, keeps the old radius when
        // the result is not positive, and always forces a rebuild.
        if (this.frameWidth == width && this.frameHeight == height) {
            return;
        }
        this.frameWidth = width;
        this.frameHeight = height;
        final int r = computeRadius();
        if (r > 0) {
            this.radius = r;
        }
        this.initialized=false;
    }

    @Override
    public void setCameraType(FisheyeRenderer.CameraType cameraType) {
        if (cameraType == null) {
            throw new IllegalArgumentException(this.getClass().getName() + " resetCameraType null params");
        }
        if (this.cameraType != cameraType) {
            this.cameraType = cameraType;
            final int r = computeRadius();
            // Unlike setFrameSize, a type change forces a rebuild only when it yields a different
            // positive radius.
            if (radius != r && r > 0) {
                this.radius = r;
                this.initialized = false;
            }
        }

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public String getSceneName() {
        return String.format("%d_%d_%d_%d", frameWidth, frameHeight, cameraType.getIntVal(), 0);
    }

    @Override
    public void initialize() {
        program.build();
    }

    @Override
    public void clear() {

    }

    public SurfaceTexture getSurfaceTexture() {
        if (surfaceTexture == null) {
            this.surfaceTexture = new SurfaceTexture(program.getTextureHandle());
        }
        return surfaceTexture;
    }
}
