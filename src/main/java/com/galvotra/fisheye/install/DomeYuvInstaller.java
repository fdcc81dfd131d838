/*
 * Shows YUV camera frames on a dome-shaped mesh drawn by native code, working out the fisheye
 * circle's radius from the first frame after each reset. Under one lock, updateYuvFrame picks the
 * radius from the camera type (measuring it from the image for TYPE_AUTO), builds the skeleton,
 * reports the resolved type to the ScreenTypeListener and then copies each frame into the
 * YuvProgram; drawFrame draws only after that. Changing the cut radius, camera type or frame size
 * clears initialized and calls native rebuild, so the next frame repeats the setup. release drops
 * the program and the skeleton; the next setup recreates the skeleton and clears released.
 */
package com.galvotra.fisheye.install;

import android.opengl.GLES20;

import com.galvotra.fisheye.program.YuvProgram;
import com.galvotra.fisheye.skeleton.DomeSkeleton;
import com.galvotra.fisheye.util.Constant;

import fisheye.api.SceneController;
import fisheye.api.YuvFrameSink;
import fisheye.api.ScreenTypeListener;
import fisheye.log.Log;
import app.scene2.DomeMode;
import app.render.view.FisheyeRenderer;
import app.render.view.SceneRenderer;

public class DomeYuvInstaller implements SceneController, YuvFrameSink {
    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_STOPPED = 2;
    private final Object lock = new Object();
    private FisheyeRenderer.CameraType cameraType = FisheyeRenderer.CameraType.TYPE_AUTO;
    private SceneRenderer frameHelper;
    private volatile boolean initialized = false;
    /**
     * radius is the circle radius in frame pixels, already reduced by offset, the cut amount from
     * setCutRadius.
     */
    private int radius, offset = 0;
    private ScreenTypeListener listener;
    private DomeMode domeMode = DomeMode.DOME1;
    /**
     * Set by release and cleared by initialize or by the next setup in updateYuvFrame; while it is
     * set, renderFrame does not recreate the program.
     */
    private boolean released = false;
    private YuvProgram program = new YuvProgram();

    private DomeSkeleton skeleton = new DomeSkeleton();


    public DomeYuvInstaller(ScreenTypeListener listener) {
        this.listener = listener;
    }


    private native void nativeRender(long skeletonHandle, int programHandle, int uMVPMatrixHandle, float[] mMVPMatrix, int aPositionHandle, float[] aPositions,
                                     int aTextCoorHandle, float[] aTextCoors, int yuvData_yTextureID, int yuvData_uniform_y, int yuvData_uTextureID, int yuvData_uniform_u,
                                     int yuvData_vTextureID, int yuvData_uniform_v, short[] indices);

    private native void nativeDestroy();

    private native void rebuild(long skeletonHandle);

    @Override
    public void setCutRadius(int cutRadius) {
        this.offset = cutRadius;
        synchronized (lock) {
            if (skeleton == null) return;
            this.initialized = false;
            // Native rebuild runs under the lock, so it cannot overlap with updateYuvFrame
            // rebuilding the skeleton.
            rebuild(skeleton.getHandle());
        }

    }

    /**
     * For TYPE_AUTO, picks the frame side closer to the diameter. With radius 470 on a 1280x960
     * frame, |940-1280| = 340 is not below |940-960| = 20, so the result is TYPE_130W. Any other
     * type is returned unchanged.
     */
    private FisheyeRenderer.CameraType resolveCameraType(int yuv_width, int yuv_height) {
        FisheyeRenderer.CameraType newType = cameraType;
        if (cameraType == FisheyeRenderer.CameraType.TYPE_AUTO) {
            if (Math.abs(radius * 2 - yuv_width) < Math.abs(radius * 2 - yuv_height)) {
                newType = FisheyeRenderer.CameraType.TYPE_100W;
            } else {
                newType = FisheyeRenderer.CameraType.TYPE_130W;
            }
        }
        return newType;
    }

    private void renderFrame(float[] viewMatrix) {
        if (skeleton == null) return;

        if (program == null) {
            if (released) return;
            program = new YuvProgram();
            program.build();
        }

        // Face culling is enabled on every call, even when nothing is drawn afterwards.
        GLES20.glEnable(GLES20.GL_CULL_FACE);

        // initialized is checked as well, because a rebuild request clears it while the old
        // skeleton arrays may still be non-null.
        if (skeleton.getVertices() != null && skeleton.getTexCoords() != null && skeleton.getIndices() != null && initialized) {
            program.bindTextures();

            nativeRender(skeleton.getHandle(), program.getProgramHandle(), program.getMvpMatrixHandle(),
                    viewMatrix, program.getPositionHandle(),
                    skeleton.getVertices(), program.getTexCoordHandle(),
                    skeleton.getTexCoords(), program.getYTexture(),
                    program.getTextYHandle(), program.getUTexture(),
                    program.getTextUHandle(), program.getVTexture(),
                    program.getTextVHandle(), skeleton.getIndices());
        }
    }


    @Override
    public void updateYuvFrame(byte[] y, byte[] u, byte[] v, int yuv_width, int yuv_height) {
        if (yuv_width > 0 && yuv_height > 0 && y != null && u != null && v != null) {
            synchronized (lock) {
                if (!initialized) {
                    Log.log(getClass().getName() + " " + this.cameraType);
                    if (cameraType == FisheyeRenderer.CameraType.TYPE_AUTO) {
                        // 定位半径
                        radius = Constant.measureRadius(y, u, v, yuv_width, yuv_height) - offset;
                        this.cameraType = resolveCameraType(yuv_width, yuv_height);
                        String desc = "width = " + yuv_width + " ; height =  " + yuv_height + "; r =  " + radius + "; mCameraType = " + cameraType;
                        Log.log(getClass().getName() + " measureRadius " + yuv_width + " " + yuv_height + " " + radius);
                    } else if (cameraType == FisheyeRenderer.CameraType.TYPE_100W) {
                        // 100w 半径
                        radius = yuv_width / 2 - offset;
                        String desc = "TYPE_100W" + " ; r =  " + radius;
                    } else if (cameraType == FisheyeRenderer.CameraType.TYPE_130W) {
                        // 130w 半径
                        radius = yuv_height / 2 - offset;
                    }
                    if (skeleton == null) {
                        skeleton = new DomeSkeleton();
                    }
                    skeleton.setParameters(yuv_width, yuv_height, radius);
                    skeleton.build();
                    // The listener receives the resolved type on every rebuild, not just the
                    // first.
                    listener.setScreenType(cameraType);
                    initialized = true;
                    released = false;
                }
                // Every valid frame after setup is copied in; frames that arrive while program is
                // null after release are dropped.
                if (initialized && program != null) {
                    program.updateYuvFrame(y, u, v, yuv_width, yuv_height);
                }
            }
            return;
        }
        // Invalid input is only logged, and no state changes.
        Log.log(getClass().getSimpleName() + " : update err params");
    }

    @Override
    public void drawFrame(float[] viewMatrix) {
        synchronized (lock) {
            renderFrame(viewMatrix);
        }
    }

    @Override
    public void release() {
        synchronized (lock) {
            if (program != null) {
                program.clear();
                program = null;
            }
            if (skeleton != null) {
                skeleton.reset();
                skeleton = null;
            }
            this.initialized = false;
            nativeDestroy();
            System.gc();
            System.gc();
            released = true;
        }
    }

    @Override
    public void setDomeMode(DomeMode domeMode) {
        this.domeMode = domeMode;
    }

    @Override
    public void setFrameSize(int width, int height) {
        synchronized (lock) {
            if (program == null || skeleton == null) {
                return;
            }
            // A rebuild is requested only when both the width and the height differ from the
            // program's last frame.
            if (width != program.getWidth() && height != program.getHeight()) {
                synchronized (lock) {
                    this.initialized = false;
                    rebuild(skeleton.getHandle());
                }
            }
        }
    }

    @Override
    public void setCameraType(FisheyeRenderer.CameraType cameraType) {
        synchronized (lock) {
            this.cameraType = cameraType;
            this.initialized = false;
            if (skeleton == null) {
                return;
            }
            rebuild(skeleton.getHandle());
        }
    }

    @Override
    public void resize(int width, int height) {
        // Rebuilds the SceneRenderer created in initialize, so initialize must have run first.
        this.frameHelper.build();
    }

    @Override
    public void initialize() {
        // 初始化资源
        synchronized (lock) {
            if (program == null) {
                program = new YuvProgram();
            }
            if (program != null) {
                program.build();
            }
            frameHelper = new SceneRenderer();
            frameHelper.build();
            released = false;
        }
    }

    @Override
    public String getSceneName() {
        synchronized (lock) {
            if (program == null) {
                return "";
            }
            // The name uses the program's last frame size and the type that TYPE_AUTO would
            // resolve to with the current radius; it is empty before initialize and after release.
            FisheyeRenderer.CameraType newType = resolveCameraType(program.getWidth(), program.getHeight());
            return String.format("%d_%d_%d_%d", program.getWidth(), program.getHeight(), newType.getIntVal(), 0);
        }

    }

    @Override
    public void clear() {
        synchronized (lock) {

        }

    }

    public FisheyeRenderer.CameraType getCameraType() {
        return cameraType;
    }
}
