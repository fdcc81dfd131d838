/*
 * Contract for combining model, view and projection matrices into one float array.
 */
package scene.matrix;

import app.gl.matrix.Matrix4;

public interface MatrixProvider {
  void setMatrices(Matrix4 model, Matrix4 view, Matrix4 projection);

  float[] getMvpMatrix();
}
