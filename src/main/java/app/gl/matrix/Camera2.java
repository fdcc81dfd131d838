/*
 * Holds a look-at camera as an eye position, a target point and an up vector, and turns them into
 * a 4x4 view matrix with Android's Matrix.setLookAtM. The nine public fields are the live state. A
 * parallel set of final fields keeps the values given at construction so that reset can return to
 * them. save and restore use a private stack of clones for nested temporary changes, and
 * interpolate builds a new camera by blending two others field by field.
 */
package app.gl.matrix;

import android.opengl.Matrix;

import java.util.Stack;

import fisheye.error.FisheyeException;

import static app.render.util.GlScreenshotUtils.lerp;

/**
 * 相机模型
 */
public class Camera2 implements Matrix4 {

    /**
     * getMatrix reads eye, center and up on every call, so a change to these fields takes effect
     * on the next matrix request.
     */
    public float eyeX;
    public float eyeY;
    public float eyeZ;
    public float centerX;
    public float centerY;
    public float centerZ;
    public float upX;
    public float upY;
    public float upZ;
    /**
     * Fixed at construction and copied back by reset, so a camera made with the no-argument
     * constructor resets to all zeros.
     */
    private final float initialEyeX;
    private final float initialEyeY;
    private final float initialEyeZ;
    private final float initialCenterX;
    private final float initialCenterY;
    private final float initialCenterZ;
    private final float initialUpX;
    private final float initialUpY;
    private final float initialUpZ;
    /**
     * Created on the first save. Each entry is an independent clone, so later edits to this camera
     * do not alter saved states.
     */
    private Stack<Camera2> savedStates;

    /**
     * The live fields still hold their default zero here, so every initial value recorded is 0.
     */
    public Camera2() {
        this.initialEyeX = this.eyeX;
        this.initialEyeY = this.eyeY;
        this.initialEyeZ = this.eyeZ;
        this.initialCenterX = this.centerX;
        this.initialCenterY = this.centerY;
        this.initialCenterZ = this.centerZ;
        this.initialUpX = this.upX;
        this.initialUpY = this.upY;
        this.initialUpZ = this.upZ;
    }

    public Camera2(float eyeX, float eyeY, float eyeZ, float centerX,
                   float centerY, float centerZ, float upX, float upY, float upZ) {
        this.eyeX = eyeX;
        this.eyeY = eyeY;
        this.eyeZ = eyeZ;
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
        this.upX = upX;
        this.upY = upY;
        this.upZ = upZ;
        this.initialEyeX = eyeX;
        this.initialEyeY = eyeY;
        this.initialEyeZ = eyeZ;
        this.initialCenterX = centerX;
        this.initialCenterY = centerY;
        this.initialCenterZ = centerZ;
        this.initialUpX = upX;
        this.initialUpY = upY;
        this.initialUpZ = upZ;
    }

    private void copyFrom(Camera2 other) {
        this.eyeX = other.eyeX;
        this.eyeY = other.eyeY;
        this.eyeZ = other.eyeZ;
        this.centerX = other.centerX;
        this.centerY = other.centerY;
        this.centerZ = other.centerZ;
        this.upX = other.upX;
        this.upY = other.upY;
        this.upZ = other.upZ;
    }

    public static Camera2 interpolate(Camera2 startCamera, Camera2 endCamera, float ratio) {
        // The result is built with the no-argument constructor, so its reset values are zeros
        // rather than either input's values.
        Camera2 result = new Camera2();
        result.eyeX = lerp(startCamera.eyeX, endCamera.eyeX, ratio);
        result.eyeY = lerp(startCamera.eyeY, endCamera.eyeY, ratio);
        result.eyeZ = lerp(startCamera.eyeZ, endCamera.eyeZ, ratio);
        result.centerX = lerp(startCamera.centerX, endCamera.centerX, ratio);
        result.centerY = lerp(startCamera.centerY, endCamera.centerY, ratio);
        result.centerZ = lerp(startCamera.centerZ, endCamera.centerZ, ratio);
        result.upX = lerp(startCamera.upX, endCamera.upX, ratio);
        result.upY = lerp(startCamera.upY, endCamera.upY, ratio);
        result.upZ = lerp(startCamera.upZ, endCamera.upZ, ratio);
        return result;
    }

    @Override
    public void save() {
        if (savedStates == null) {
            savedStates = new Stack<Camera2>();
        }
        savedStates.push(this.clone());
    }

    @Override
    public void restore() {
        if (savedStates == null || savedStates.empty()) {
            throw new FisheyeException(getClass().getName() + " : restore must match a save");
        }
        // Only the nine live fields are restored and the initial values are untouched, so reset
        // after restore still returns to the construction values.
        this.copyFrom(savedStates.pop());
    }

    @Override
    public float[] getMatrix() {
        float[] identityMatrix = new float[16];
        Matrix.setIdentityM(identityMatrix, 0);
        // Writes the view matrix into a new 16-float array on each call, so callers may keep or
        // modify the returned array.
        Matrix.setLookAtM(identityMatrix, 0, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
        return identityMatrix;
    }

    @Override
    public Camera2 clone() {
        // The copy records the current values as its own initial values, so reset on the clone
        // returns to this snapshot rather than to this camera's construction values. Its
        // saved-state stack starts empty.
        return new Camera2(eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
    }

    @Override
    public void reset() {
        eyeX = initialEyeX;
        eyeY = initialEyeY;
        eyeZ = initialEyeZ;
        centerX = initialCenterX;
        centerY = initialCenterY;
        centerZ = initialCenterZ;
        upX = initialUpX;
        upY = initialUpY;
        upZ = initialUpZ;
    }
}
