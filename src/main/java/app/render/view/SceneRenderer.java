package app.render.view;

import android.opengl.GLES20;

/**
 * Frame helper of a scene: build() takes the size of the current GL viewport, on the GL thread,
 * after the surface is created or resized.
 */
public class SceneRenderer {

    private int width;
    private int height;

    public void build() {
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        width = viewport[2];
        height = viewport[3];
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
