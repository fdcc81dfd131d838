package app.gl.matrix;

/**
 * 4x4 matrix.
 */
public interface Matrix4 {

    /**
     * Save the state of this object.
     */
    void save();

    /**
     * Restore the last saved state of this matrix.
     * @throws FisheyeException if attempted without save first.
     */
    void restore();

    /**
     * @return the 4x4 matrix.
     */
    float[] getMatrix();

    /**
     * @return a new matrix with the same settings.
     */
    Matrix4 clone();

    /**
     * Reset the matrix to its initial values.
     */
    void reset();
}
