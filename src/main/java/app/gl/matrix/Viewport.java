/*
 * Stores a GL viewport rectangle in window pixels, applies it with glViewport, and can return to
 * the rectangle it was built with.
 */
package app.gl.matrix;

import android.opengl.GLES20;

public class Viewport {

    public int x;
    public int y;
    public int width;
    public int height;

    private final int initialHeight;
    private final int initialWidth;
    private final int initialX;
    private final int initialY;

    public Viewport(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        this.initialHeight = height;
        this.initialWidth = width;
        this.initialX = x;
        this.initialY = y;
    }

    @Override
    public Viewport clone() {
        // The clone takes the current rectangle as its own reset values.
        return new Viewport(this.x, this.y, this.width, this.height);
    }

    public void apply() {
        // Must run on a thread with a current GL context. The rectangle is read from the public
        // fields at call time.
        GLES20.glViewport(x, y, width, height);
    }

    public void reset() {
        x = initialX;
        y = initialY;
        width = initialWidth;
        height = initialHeight;
    }
}
