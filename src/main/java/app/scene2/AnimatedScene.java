/*
 * Builds a top-down scene, with the camera above the origin looking down, and starts a
 * scene-switch animation from the host when the scene is set running. create derives the
 * projection, the camera, the orientation scale and a FlipGesture from the screen size. setRunning
 * posts or withdraws a message on a main-looper handler, and the handler asks the host for an
 * animator and starts it. clone calls clone on orientation, camera and projection and passes on
 * the same gesture model.
 */
package app.scene2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import app.render.util.AnimationEndAdapter;
import app.scene.FlipGesture;
import app.scene.GestureHandler;
import java.util.Timer;
import scene.control.SceneManager;
import scene.matrix.MatrixProvider;
import scene.matrix.MvpMatrixProvider;
import scene.model.Camera2;
import scene.model.Orientation;
import scene.model.Projection;

public class AnimatedScene extends Scene {

    public static final String NAME = "SCENE1";


    private static final int MSG_START_ANIMATION =123;


    private ValueAnimator animator;
    private AnimatedScene nextScene;
    private Timer timer = new Timer();
    private boolean running = false;

    /**
     * Bound to the main looper, so the switch animator is created and started on the UI thread
     * whichever thread calls setRunning.
     */
    private Handler handler = new AnimationHandler(Looper.getMainLooper());

    public AnimatedScene(SceneManager host, Orientation orientation, Camera2 camera, Projection projection, GestureHandler model) {
        super(host, orientation, camera, projection, model);
    }

    public static AnimatedScene create(SceneManager host, Context context, int width, int height) {

        // матрица проекции
        float ratio = (float) width / height;
        // The width-to-height ratio is passed as a symmetric first pair of bounds against ±1, so
        // the horizontal extent tracks the screen aspect; 1080x1920 gives a ratio of 0.5625.
        Projection projection = new Projection(-ratio, ratio, -1, 1, 1, 1000);

        //  камера
        Camera2 camera = new Camera2(
                // 3 параметра - положение камеры
                0f, 1f, 0f,
                // 3 параметра - точка в которую смотрит камера
                0f, 0f, 0f,
                // 3 параметра - сторона камеры которая смотрит вверх
                0.0f, 0.0f, -1.0f
        );

        // ориентация
        Orientation orientation = new Orientation();

        // на вертикальном экране масштаб уменьшается пропорционально соотношению сторон
        float k = width >= height ? 1f : ratio;

        // The base scale is 0.52 on every axis. k = 1 on landscape or square screens gives 0.52;
        // portrait 1080x1920 has k = 0.5625, giving about 0.2925.
        orientation.scaleX = 0.5f * 1.04f * k;
        orientation.scaleY = 0.5f * 1.04f * k;
        orientation.scaleZ = 0.5f * 1.04f * k;

        GestureHandler model = new FlipGesture(host, context, width, height);
        return new AnimatedScene(host, orientation, camera, projection, model);
    }



    /**
     * Starting posts the message with zero delay instead of acting inline, so the animator starts
     * on the main thread on a later loop pass. Stopping only removes a message that is still
     * pending and leaves an animator that has already started alone.
     */
    @Override
    public void setRunning(boolean isRun) {
        if(isRun) {
            running = true;
            if(handler!=null)handler.sendEmptyMessageDelayed(MSG_START_ANIMATION, 0);
        }else{
            running = false;
            if(handler!=null)handler.removeMessages(MSG_START_ANIMATION);
        }
    }

    @Override
    public MatrixProvider createRenderer() {
        MvpMatrixProvider renderer = new MvpMatrixProvider();
        renderer.setMatrices(orientation, projection, camera);
        return renderer;
    }

    @Override
    public void dispose() {
        super.dispose();

    }

    @Override
    public boolean isRunning() {
        return running;
    }



    /**
     * Does not look at msg.what, so any message delivered here asks the host for a switch
     * animator; a null result is skipped.
     */
    public class AnimationHandler extends Handler {

        public AnimationHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ValueAnimator animator = host.createSceneSwitchAnimator();
            if(animator!=null)animator.start();
        }
    }

    /**
     * Animates from this scene to RotatingScene, and once the animation ends makes RotatingScene
     * current on the host. The listener is attached before start so the end callback cannot be
     * missed.
     */
    private void playTransition() {
        ValueAnimator animator = host.createTransitionAnimator(getName(), RotatingScene.NAME);
        animator.addListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                host.setCurrentScene(RotatingScene.NAME);
            }
        });
        animator.start();
    }



    @Override
    public AnimatedScene clone() {
        return new AnimatedScene(host, orientation.clone(), camera.clone(), projection.clone(), model);
    }

    @Override
    public String getName() {
        return NAME;
    }

}
