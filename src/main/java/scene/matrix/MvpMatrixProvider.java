/*
 * Stores the three matrices passed to setMatrices and multiplies them into one column-major 4x4
 * float array on each getMvpMatrix call.
 */
package scene.matrix;

import android.opengl.Matrix;

import app.gl.matrix.Matrix4;

public class MvpMatrixProvider implements MatrixProvider {

  private Matrix4 modelMatrix;
  private Matrix4 viewMatrix;
  private Matrix4 projectionMatrix;

  @Override public void setMatrices(Matrix4 model, Matrix4 view, Matrix4 projection) {
    this.modelMatrix = model.clone();
    this.viewMatrix = view.clone();
    this.projectionMatrix = projection.clone();
  }

  /**
   * Reads the fields set by setMatrices, so that must run first. Each call allocates fresh arrays,
   * so the result belongs to the caller.
   */
  @Override public float[] getMvpMatrix() {
    float[] buffer = new float[16];
    Matrix.setIdentityM(buffer, 0);
    float[] projectionModel = new float[16];
    Matrix.multiplyMM(projectionModel, 0, projectionMatrix.getMatrix(), 0, modelMatrix.getMatrix(), 0);
    // Uses a separate array for the right operand, giving view * (projection *
    // model).
    Matrix.multiplyMM(buffer, 0, viewMatrix.getMatrix(), 0, projectionModel, 0);
    return buffer;
  }
}
