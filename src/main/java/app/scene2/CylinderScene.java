/*
 * Builds a static scene for a cylinder gesture model. The camera sits at z 5 looking toward z 4
 * with y up, and the orientation is scaled 2.4 on all axes and tilted 25 about Z. setRunning does
 * nothing and isRunning always returns false, so the scene has no running state for callers to
 * track.
 */
package app.scene2;

import android.content.Context;
import app.scene.CylinderGesture;
import app.scene.GestureHandler;
import scene.control.SceneManager;
import scene.matrix.MatrixProvider;
import scene.matrix.MvpMatrixProvider;
import scene.model.Camera2;
import scene.model.Orientation;
import scene.model.Projection;

public class CylinderScene extends Scene {

    public static final String NAME = "CylinderScene";

    public CylinderScene(SceneManager host, Orientation orientation, Camera2 camera, Projection projection) {
        super(host, orientation, camera, projection);
    }

    public CylinderScene(SceneManager host, Orientation orientation, Camera2 camera, Projection projection, GestureHandler model) {
        super(host, orientation, camera, projection, model);
    }

    public static CylinderScene create(SceneManager host, Context context, int width, int height) {
        // матрица проекции
        float ratio = (float) width / height;

        Projection projection = new Projection(-ratio, ratio, -1, 1, 1, 1000);
        // Sets projection.scale to 1 explicitly; the other scenes here leave it at whatever
        // Projection starts with.
        projection.scale = 1;

        //  камера
        Camera2 camera = new Camera2(
                // 3 параметра - положение камеры
                0f, 0f, 5f,
                // 3 параметра - точка в которую смотрит камера
                0f, 0f, 4f,
                // 3 параметра - сторона камеры которая смотрит вверх
                0.0f, 1.0f, 0.0f
        );

        // Uniform 2.4 scale on every axis, whatever the screen size, unlike the aspect-dependent
        // scale of the dome and rotating scenes.
        Orientation orientation = new Orientation();
        orientation.scaleZ = 2.4f;
        orientation.scaleY = 2.4f;
        orientation.scaleX = 2.4f;
        orientation.rotateZ = 25.0f;


        GestureHandler model = new CylinderGesture(host, context, width, height);
        return new CylinderScene(host, orientation, camera, projection, model);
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

    @Override
    public boolean isRunning() {
        // Always false, while BallScene always reports true; neither scene runs an animation.
        return false;
    }

    @Override
    public Scene clone() {
        return new CylinderScene(host, orientation.clone(), camera.clone(), projection.clone());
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
