package fisheye.api;

import app.render.view.FisheyeRenderer;

/**
 * Told the camera type a scene resolved (in auto mode, from the measured radius).
 */
public interface ScreenTypeListener {

    void setScreenType(FisheyeRenderer.CameraType type);
}
