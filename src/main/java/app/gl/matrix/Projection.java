/*
 * Holds the six clip-plane bounds of a projection and turns them into a 4x4 matrix. projectionType
 * chooses between a perspective frustum and an orthographic box. As in the other Matrix4 types,
 * the initial fields record construction values for reset, and a stack of clones created on first
 * use backs save and restore. interpolate blends two projections bound by bound.
 */
package app.gl.matrix;

import android.opengl.Matrix;

import java.util.Stack;

import fisheye.error.FisheyeException;

import static app.render.util.GlScreenshotUtils.lerp;

public class Projection implements Matrix4 {
    public static final int PROJECTION_FRUSTUM = 0;
    public static final int PROJECTION_ORTHO = 1;
    /**
     * Any value other than the two constants makes getMatrix return the identity matrix.
     */
    public int projectionType = PROJECTION_FRUSTUM;
    public float left;
    public float right;
    public float bottom;
    public float top;
    public float near;
    public float far;
    /**
     * Not final, because interpolate fills them on a new instance. With the no-argument
     * constructor they stay zero.
     */
    private float initialLeft;
    private float initialRight;
    private float initialBottom;
    private float initialTop;
    private float initialNear;
    private float initialFar;
    private Stack<Projection> savedStates;

    public Projection() {
    }

    public Projection(float left, float right, float bottom, float top,
                      float near, float far) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.top = top;
        this.near = near;
        this.far = far;
        this.initialLeft = left;
        this.initialRight = right;
        this.initialBottom = bottom;
        this.initialTop = top;
        this.initialNear = near;
        this.initialFar = far;
    }

    private void copyFrom(Projection other) {
        this.left = other.left;
        this.right = other.right;
        this.bottom = other.bottom;
        this.top = other.top;
        this.near = other.near;
        this.far = other.far;
    }

    public static Projection interpolate(Projection start, Projection end, float ratio) {
        // The result keeps the default frustum type, whatever types the inputs have.
        Projection result = new Projection();
        result.left = lerp(start.left, end.left, ratio);
        result.right = lerp(start.right, end.right, ratio);
        result.top = lerp(start.top, end.top, ratio);
        result.bottom = lerp(start.bottom, end.bottom, ratio);
        result.near = lerp(start.near, end.near, ratio);
        result.far = lerp(start.far, end.far, ratio);
        // The blended bounds become the result's own reset values.
        result.initialLeft = result.left;
        result.initialRight = result.right;
        result.initialBottom = result.bottom;
        result.initialTop = result.top;
        result.initialNear = result.near;
        result.initialFar = result.far;
        return result;
    }

    @Override
    public void save() {
        if (savedStates == null) {
            savedStates = new Stack<Projection>();
        }
        savedStates.push(this.clone());
    }

    @Override
    public void restore() {
        if (savedStates == null || savedStates.empty()) {
            throw new FisheyeException(getClass().getName() + " : restore must match a save");
        }
        // copyFrom restores the six bounds but not projectionType, so a type change made after
        // save survives restore.
        this.copyFrom(savedStates.pop());
    }

    @Override
    public float[] getMatrix() {
        float[] identityMatrix = new float[16];
        Matrix.setIdentityM(identityMatrix, 0);
        if (projectionType == PROJECTION_FRUSTUM) {
            Matrix.frustumM(identityMatrix, 0, left, right, bottom, top, near, far);
        } else if (projectionType == PROJECTION_ORTHO) {
            Matrix.orthoM(identityMatrix, 0, left, right, bottom, top, near, far);
        }
        return identityMatrix;
    }

    @Override
    public Projection clone() {
        // The six-argument constructor makes the current bounds the copy's reset values.
        // projectionType is copied separately because that constructor does not set it.
        Projection copy = new Projection(left, right, bottom, top, near, far);
        copy.projectionType = projectionType;
        return copy;
    }

    @Override
    public void reset() {
        // reset leaves projectionType unchanged.
        left = initialLeft;
        right = initialRight;
        bottom = initialBottom;
        top = initialTop;
        near = initialNear;
        far = initialFar;
    }

}
