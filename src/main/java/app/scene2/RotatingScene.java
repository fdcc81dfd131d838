/*
 * Builds a scene that spins about X on a timer. The scene takes rotations supplied by the caller
 * and a ScrollScene gesture model set up with vertical and horizontal scrolling flags. setRunning
 * maps to setRotating with no delay. The timer task lowers orientation.rotateX by 0.05 every 10
 * ms, about 5 per second, and running records whether rotation was requested. dispose cancels the
 * timer.
 */
package app.scene2;

import android.content.Context;
import app.scene.GestureHandler;
import app.scene.ScrollScene;
import java.util.Timer;
import java.util.TimerTask;
import scene.control.SceneManager;
import scene.matrix.MatrixProvider;
import scene.matrix.MvpMatrixProvider;
import scene.model.Camera2;
import scene.model.Orientation;
import scene.model.Projection;

// сцена, вращаемая по таймеру
public class RotatingScene extends Scene {

    public static final String NAME = "SCENE2";

    /**
     * Replaced by setRotating on each start, because a cancelled Timer cannot take new tasks.
     */
    public Timer timer = new Timer();

    public float startAngle = -132.0f;
    public float tiltX = 0;

    public float tiltY = 0;

    private boolean running;

    public RotatingScene(SceneManager host, Orientation orientation, Camera2 camera, Projection projection, GestureHandler model) {
        super(host, orientation, camera, projection, model);
    }

    public static RotatingScene create(SceneManager host, Context context, int width, int height, float rotateZ, float rotateX, float rotateY, boolean isScrollingVertical, boolean isScrollingHorizontal) {

        // матрица проекции
        float ratio = (float) width / height;
        Projection projection = new Projection(-ratio, ratio, -1, 1, 1, 1000);

        //  камера
        Camera2 camera = new Camera2(
                // 3 параметра - положение камеры
                0f, 0f, 0f,
                // 3 параметра - точка в которую смотрит камера
                0f, 0f, 4.1f,
                // 3 параметра - сторона камеры которая смотрит вверх
                0.0f, -1.0f, 0.0f
        );

        // ориентация
        Orientation orientation = new Orientation();

        // на вертикальном экране масштаб фиксированный, иначе равен соотношению сторон
        float scale = width < height ? 2f : ratio;
        orientation.scaleX = scale;
        orientation.scaleY = scale;
        orientation.scaleZ = scale;

        // Starting rotations come from the caller rather than being fixed as in the other scenes.
        orientation.rotateZ = rotateZ;
        orientation.rotateX = rotateX;
        orientation.rotateY = rotateY;

        ScrollScene model = new ScrollScene(host, context, width, height, isScrollingVertical, isScrollingHorizontal);
        return new RotatingScene(host, orientation, camera, projection, model);
    }

    @Override
    public MatrixProvider createRenderer() {
        MvpMatrixProvider renderer = new MvpMatrixProvider();
        renderer.setMatrices(orientation, projection, camera);
        return renderer;
    }


    @Override
    public void setRunning(boolean isRun) {
        setRotating(isRun, 0);
    }

    @Override
    public void dispose() {
        super.dispose();
        if (timer != null) timer.cancel();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public RotatingScene clone() {
        return new RotatingScene(host, orientation.clone(), camera.clone(), projection.clone(), model);
    }

    @Override
    public String getName() {
        return NAME;
    }

    // запуск (с задержкой) или остановка вращения сцены по таймеру
    public void setRotating(boolean rotating, long delay) {
        // Negative delays are clamped to 0, since Timer rejects a negative delay with an
        // exception.
        if (delay < 0) delay = 0;
        // A start while already running is ignored, so repeated calls keep one task. A stop always
        // cancels, even when already stopped.
        if (rotating && !running) {
            running = true;
            timer.cancel();
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's thread at 100 ticks per second, so after one second a
                    // rotateX of 0 becomes about -5.
                    getOrientation().rotateX -= 0.05f;
                }
            }, delay, 10);
        } else if (!rotating) {
            running = false;
            timer.cancel();
        }
    }

}
