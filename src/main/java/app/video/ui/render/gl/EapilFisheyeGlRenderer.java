package app.video.ui.render.gl;

import android.opengl.GLSurfaceView;

import app.render.gl.GlVideoRenderer;

/**
 * Renderer of the panorama (Eapil) fisheye mode. The Eapil render library is not in the build, so
 * the frames are drawn as they come, undewarped, by GlVideoRenderer.
 */
public class EapilFisheyeGlRenderer extends GlVideoRenderer {

    public EapilFisheyeGlRenderer(GLSurfaceView view) {
        super(view);
    }

    /** Makes this the view's renderer, drawing when a frame asks for it. */
    public void attachTo(GLSurfaceView view) {
        view.setRenderer(this);
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }
}
