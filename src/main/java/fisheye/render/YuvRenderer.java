/*
 * Buffers YUV frames from a producer and draws them through SceneRenderer when drawFrame issues
 * its GL calls. frameReady acts as a one-slot handoff: updateYuvFrame fills the three byte buffers
 * and sets it, and drops new frames while it is set. drawFrame hands the buffers over, clears,
 * draws and resets the flag. Frames are accepted only after initialize or resize has created the
 * renderer.
 */
package fisheye.render;

import android.opengl.GLES20;

import fisheye.api.SceneController;
import fisheye.api.YuvFrameSink;
import app.scene2.DomeMode;
import app.render.view.FisheyeRenderer;
import app.render.view.SceneRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class YuvRenderer implements SceneController, YuvFrameSink {

    private SceneRenderer sceneRenderer = new SceneRenderer();

    private FisheyeRenderer.CameraType scaleMode = FisheyeRenderer.CameraType.TYPE_AUTO;

    private int viewWidth = -1;
    private int viewHeight = -1;

    /**
     * volatile so that a thread calling drawFrame which sees it true also sees the buffers written
     * before it was set.
     */
    private volatile boolean frameReady = false;

    @Override
    public void setDomeMode(DomeMode domeMode) {
    }

    @Override
    public void setFrameSize(int width, int height) {
    }

    @Override
    public String getSceneName() {
        return null;
    }

    @Override
    public void drawFrame(float[] matrix) {
        if (!sceneRenderer.isReady()) {
            return;
        }
        // The viewport uses the size of the last accepted frame.
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        if(frameReady){
            //render
            sceneRenderer.render(yBuffer,uBuffer,vBuffer,viewWidth,viewHeight);
            GLES20.glClearColor(0f,0f,0f,1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            //draw
            sceneRenderer.draw();
            //clear state
            frameReady = false;
        }
    }

    @Override
    public void initialize() {
        if (!sceneRenderer.isReady()) {
            sceneRenderer.create();
        }
    }

    // Call back when render view size changes.
    @Override
    public void resize(int width, int height) {
        if (!sceneRenderer.isReady()) {
            sceneRenderer.create();
        }
    }

    @Override
    public void setCutRadius(int cutRadius) {
    }

    @Override
    public void setCameraType(FisheyeRenderer.CameraType type) {
    }

    @Override
    public void release() {
    }

    @Override
    public void clear() {
    }

    public ByteBuffer yBuffer, uBuffer, vBuffer;

    private int spareIndex1 = -1;
    private int spareIndex2 = -1;

    @Override
    public void updateYuvFrame(byte[] ydata, byte[] udata, byte[] vdata, int width, int height) {
        if (!sceneRenderer.isReady()) {
            return;
        }
        // A frame that arrives before the previous one was drawn is discarded, not queued.
        if (frameReady){
            return;
        }
        this.viewWidth = width;
        this.viewHeight = height;
        uploadYuvPlanes(ydata, udata, vdata, width, height);
    }

    private void uploadYuvPlanes(byte[] ydata, byte[] udata, byte[] vdata, int width, int height) {

        if(yBuffer == null || uBuffer == null || vBuffer == null){
            // The chroma planes get a quarter of the luma size: a 640x480 frame needs 307200 bytes
            // of Y and 76800 each of U and V.
            yBuffer = ByteBuffer.allocate(width * height).order(ByteOrder.nativeOrder());
            uBuffer = ByteBuffer.allocate(width * height / 4).order(ByteOrder.nativeOrder());
            vBuffer = ByteBuffer.allocate(width * height / 4).order(ByteOrder.nativeOrder());
        }
        // Reallocate the planes when the frame no longer fits.
        if (yBuffer.capacity() < width * height || uBuffer.capacity() < width * height / 4 || vBuffer.capacity() < width * height / 4) {
            yBuffer.clear();
            uBuffer.clear();
            vBuffer.clear();

            yBuffer = ByteBuffer.allocate(width * height).order(ByteOrder.nativeOrder());
            uBuffer = ByteBuffer.allocate(width * height / 4).order(ByteOrder.nativeOrder());
            vBuffer = ByteBuffer.allocate(width * height / 4).order(ByteOrder.nativeOrder());
        }
        // Buffers only grow, so a smaller frame reuses larger ones; clear resets the position so
        // put starts at 0, and put throws BufferOverflowException if an array exceeds the
        // capacity.
        yBuffer.clear();
        uBuffer.clear();
        vBuffer.clear();
        yBuffer.put(ydata).position(0);
        uBuffer.put(udata).position(0);
        vBuffer.put(vdata).position(0);

        // Set last, after the planes are written and rewound, so a reader that sees it true finds
        // complete planes.
        frameReady = true;
    }
}
