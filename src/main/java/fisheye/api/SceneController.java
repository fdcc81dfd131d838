package fisheye.api;

import app.scene2.DomeMode;
import app.render.view.FisheyeRenderer;

public interface SceneController {

    /**
     * The stream's cut radius, taken off the radius of the fisheye circle.
     */
    void setCutRadius(int cutRadius);

    /**
     * Called once per rendered frame with the given matrix.
     */
    void drawFrame(float[] matrix);

    void release();

    String getSceneName();

    void setCameraType(FisheyeRenderer.CameraType type);

    void initialize();

    /**
     * Called when the render view size changes.
     */
    void resize(int width, int height);

    void setDomeMode(DomeMode domeMode);

    void setFrameSize(int width, int height);

}
