/*
 * Builds a scene for a ball gesture model, with the camera at z 0.75 looking toward z -3.25 with y
 * up, and an orientation turned 90 about both Y and X. It has no animation of its own, so
 * setRunning does nothing and isRunning always reports true. clone passes cloned orientation,
 * camera and projection and the same model.
 */
package app.scene2;

import android.content.Context;
import app.scene.BallGesture;
import app.scene.GestureHandler;
import scene.control.SceneManager;
import scene.matrix.MatrixProvider;
import scene.matrix.MvpMatrixProvider;
import scene.model.Camera2;
import scene.model.Orientation;
import scene.model.Projection;

public class BallScene extends Scene {

    public static final String NAME = "BallScene";

    /**
     * Leaves model unset; the five-argument constructor, used by create and clone, is the one that
     * stores a gesture handler.
     */
    public BallScene(SceneManager host, Orientation orientation, Camera2 camera, Projection projection) {
        super(host, orientation, camera, projection);
    }


    public BallScene(SceneManager host, Orientation orientation, Camera2 camera, Projection projection, GestureHandler model) {
        super(host, orientation, camera, projection, model);
    }


    public static BallScene create(SceneManager host, Context context, int width, int height) {
        // матрица проекции
        float ratio = (float) width / height;
        // Same aspect-based projection as the other scenes; 1920x1080 gives a ratio of about 1.78.
        Projection projection = new Projection(-ratio, ratio, -1, 1, 1, 1000);

        //  камера
        Camera2 camera = new Camera2(
                // 3 параметра - положение камеры
                0f, 0f, 0.75f,
                // 3 параметра - точка в которую смотрит камера
                0f, 0f, -3.25f,
                // 3 параметра - сторона камеры которая смотрит вверх
                0.0f, 1.0f, 0.0f
        );

        // Default orientation plus quarter turns about Y and X; scale stays at the Orientation
        // default.
        Orientation orientation = new Orientation();
        orientation.rotateY = 90f;
        orientation.rotateX = 90f;



        GestureHandler model = new BallGesture(host, context, width, height);
        return new BallScene(host, orientation, camera, projection, model);
    }

    @Override
    public void setRunning(boolean isRun) {
    }

    @Override
    public MatrixProvider createRenderer() {
       MvpMatrixProvider renderer = new MvpMatrixProvider();
        renderer.setMatrices(orientation, projection, camera);
        return renderer;
    }

    /**
     * Reports true even though setRunning does nothing, so callers that check isRunning see this
     * scene as active.
     */
    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public Scene clone() {
        return new BallScene(host, orientation.clone(), camera.clone(), projection.clone(), model);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public String getName() {
        return NAME;
    }
}
