package app.render.gl;

/**
 * Events of the GL surface a video view draws on.
 */
public interface SurfaceListener {

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroyed();
}
