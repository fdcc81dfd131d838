/*
 * Describes a model transform as per-axis scale, translation and rotation angles, and builds the
 * 4x4 matrix from them with Android's Matrix helpers. The fields are public and volatile, so a
 * write on one thread is seen by the thread that builds the matrix, but the nine values are not
 * updated together atomically. save and restore keep a stack of clones for nested changes. reset
 * returns to the neutral transform, and interpolate blends two orientations and passes each
 * blended angle through normalizeAngle.
 */
package app.gl.matrix;

import android.opengl.Matrix;

import java.util.Stack;

import fisheye.error.FisheyeException;

import static app.render.util.GlScreenshotUtils.lerp;
import static app.render.util.GlScreenshotUtils.normalizeAngle;

/**
 * 方向模型类
 */
public class Orientation implements Matrix4 {
    /**
     * Scale defaults to 1, so a new orientation leaves geometry unchanged.
     */
    public volatile float scaleX;
    public volatile float scaleY;
    public volatile float scaleZ;

    public volatile float translateX;
    public volatile float translateY;
    public volatile float translateZ;

    /**
     * Angles are in degrees, which is the unit Matrix.rotateM expects.
     */
    public volatile float rotateX;
    public volatile float rotateY;
    public volatile float rotateZ;

    /**
     * Created on the first save. It holds clones, so entries stay independent of later edits.
     */
    private Stack<Orientation> savedStates;

    public Orientation() {
        scaleX = scaleY = scaleZ = 1f;
        translateX = translateY = translateZ = 0f;
        rotateX = rotateY = rotateZ = 0f;
    }

    public Orientation(float scaleX, float scaleY, float scaleZ, float translateX,
                       float translateY, float translateZ, float rotateX, float rotateY, float rotateZ) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.scaleZ = scaleZ;
        this.translateX = translateX;
        this.translateY = translateY;
        this.translateZ = translateZ;
        this.rotateX = rotateX;
        this.rotateY = rotateY;
        this.rotateZ = rotateZ;
    }

    private void copyFrom(Orientation other) {
        scaleX = other.scaleX;
        scaleY = other.scaleY;
        scaleZ = other.scaleZ;
        translateX = other.translateX;
        translateY = other.translateY;
        translateZ = other.translateZ;
        rotateX = other.rotateX;
        rotateY = other.rotateY;
        rotateZ = other.rotateZ;
    }

    public static Orientation interpolate(Orientation startOrientation,
                                          Orientation endOrientation, float ratio) {
        // Starts from the neutral defaults, and every field is overwritten below.
        Orientation interpolationOrientation = new Orientation();
        interpolationOrientation.scaleX = lerp(startOrientation.scaleX,
                endOrientation.scaleX, ratio);
        interpolationOrientation.scaleY = lerp(startOrientation.scaleY,
                endOrientation.scaleY, ratio);
        interpolationOrientation.scaleZ = lerp(startOrientation.scaleZ,
                endOrientation.scaleZ, ratio);
        interpolationOrientation.translateX = lerp(
                startOrientation.translateX, endOrientation.translateX,
                ratio);
        interpolationOrientation.translateY = lerp(
                startOrientation.translateY, endOrientation.translateY,
                ratio);
        interpolationOrientation.translateZ = lerp(
                startOrientation.translateZ, endOrientation.translateZ,
                ratio);
        interpolationOrientation.rotateX = lerp(startOrientation.rotateX,
                endOrientation.rotateX, ratio);
        // Only the rotations are normalized after blending. Scale and translation keep the raw
        // lerp result.
        interpolationOrientation.rotateX = normalizeAngle(interpolationOrientation.rotateX);
        interpolationOrientation.rotateY = lerp(startOrientation.rotateY,
                endOrientation.rotateY, ratio);
        interpolationOrientation.rotateY = normalizeAngle(interpolationOrientation.rotateY);
        interpolationOrientation.rotateZ = lerp(startOrientation.rotateZ, endOrientation.rotateZ, ratio);
        interpolationOrientation.rotateZ = normalizeAngle(interpolationOrientation.rotateZ);

        return interpolationOrientation;
    }

    @Override
    public void save() {
        if (savedStates == null || savedStates == null) {
            savedStates = new Stack<Orientation>();
        }
        savedStates.push(this.clone());
    }

    @Override
    public void restore() {
        if (savedStates == null || savedStates.empty()) {
            // A restore without a matching save throws instead of silently doing nothing.
            throw new FisheyeException(getClass().getName() + " : restore must match a save ");
        }
        // Copies back all nine fields from the most recent save.
        this.copyFrom(savedStates.pop());
    }

    @Override
    public float[] getMatrix() {
        float[] identityMatrix = new float[16];
        Matrix.setIdentityM(identityMatrix, 0);
        // Each rotateM, scaleM and translateM call post-multiplies, so a vertex gets the
        // translation first, then the scale, then rotations Z, Y and X. The translation is
        // therefore scaled and rotated: scaleX 2 with translateX 1 moves the model 2 units along
        // the rotated x axis.
        Matrix.rotateM(identityMatrix, 0, rotateX, 1.0f, 0f, 0f);
        Matrix.rotateM(identityMatrix, 0, rotateY, 0f, 1.0f, 0f);
        Matrix.rotateM(identityMatrix, 0, rotateZ, 0f, 0f, 1.0f);
        Matrix.scaleM(identityMatrix, 0, scaleX, scaleY, scaleZ);
        Matrix.translateM(identityMatrix, 0, translateX, translateY, translateZ);
        return identityMatrix;
    }

    @Override
    public Orientation clone() {
        // The copy carries no saved-state stack.
        return new Orientation(scaleX, scaleY, scaleZ, translateX, translateY, translateZ, rotateX, rotateY, rotateZ);
    }

    @Override
    public void reset() {
        // Returns to the fixed neutral transform. Values passed to the nine-argument constructor
        // are not kept for reset.
        scaleX = scaleY = scaleZ = 1f;
        translateX = translateY = translateZ = 0f;
        rotateX = rotateY = rotateZ = 0f;
    }
}
