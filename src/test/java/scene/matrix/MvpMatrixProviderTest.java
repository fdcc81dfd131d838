package scene.matrix;

import android.opengl.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.gl.matrix.Projection;

import static org.junit.Assert.assertArrayEquals;

@RunWith(RobolectricTestRunner.class)
public class MvpMatrixProviderTest {

    @Test
    public void givesViewTimesProjectionTimesModelFromClonesOfTheMatrices() {
        Projection model = new Projection(-1, 3, -2, 2, 1, 10);
        Projection view = new Projection(-4, 1, -1, 5, 2, 8);
        Projection projection = new Projection(0, 2, -3, 1, 1, 4);
        float[] projectionModel = new float[16];
        Matrix.multiplyMM(projectionModel, 0, projection.getMatrix(), 0, model.getMatrix(), 0);
        float[] expected = new float[16];
        Matrix.multiplyMM(expected, 0, view.getMatrix(), 0, projectionModel, 0);

        MvpMatrixProvider provider = new MvpMatrixProvider();
        provider.setMatrices(model, view, projection);
        model.left = view.left = projection.left = -9;

        assertArrayEquals(expected, provider.getMvpMatrix(), 1e-5f);
    }
}
