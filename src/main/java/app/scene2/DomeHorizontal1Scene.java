/*
 * Builds a dome scene for the forward horizontal gesture model, with the camera at the origin
 * looking toward z 4.1 and y pointing down, and starts a dome-switch animator from the host when
 * set running. setRunning posts MSG_START, or when stopping removes a pending start and posts
 * MSG_STOP, to a main-looper handler that acts on MSG_START alone. A timer routine moves
 * camera.position back and forth between two host values, and adjustBounds picks sweep bounds from
 * the screen aspect.
 */
package app.scene2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import app.scene.DomeSceneHorizontalForward;
import app.scene.GestureHandler;
import java.util.Timer;
import java.util.TimerTask;
import scene.control.SceneManager;
import scene.matrix.MatrixProvider;
import scene.matrix.MvpMatrixProvider;
import scene.model.Camera2;
import scene.model.Orientation;
import scene.model.Projection;

public class DomeHorizontal1Scene extends Scene {

    /**
     * Codes for the handler's what field; DomeHorizontal2Scene uses the same numbers, but each
     * scene posts to its own handler instance.
     */
    private static final int MSG_START = 892;
    private static final int MSG_STOP = 566;

    public static final String NAME = "DomeSceneHorizontal1";

    private Timer timer;
    private boolean running;
    /**
     * Sweep bounds default to ±4.1 until adjustBounds replaces them.
     */
    private float minBound = -4.1f;
    private float maxBound = 4.1f;
    /**
     * Starts at DIRECTION_DOWN, so the first timer tick moves down unless the position is already
     * at or below the lower limit.
     */
    private int direction = 0;

    private static final int DIRECTION_DOWN = 0;
    private static final int DIRECTION_UP = 1;

    /**
     * Narrower bounds that adjustBounds chooses for wide screens.
     */
    private static final float NARROW_MIN = -1.6f;
    private static final float NARROW_MAX = 1.6f;

    private Handler handler = new DomeHorizontal1Handler(Looper.getMainLooper());

    public DomeHorizontal1Scene(SceneManager host, Orientation orientation, Camera2 camera, Projection projection, GestureHandler model) {
        super(host, orientation, camera, projection, model);
    }

    @Override
    public void setRunning(boolean isRun) {
        if (isRun) {
            running = true;
            if(handler!=null)handler.sendEmptyMessageDelayed(MSG_START, 0);
        } else {
            running = false;
            if (handler != null) {
                handler.removeMessages(MSG_START);
                handler.sendEmptyMessage(MSG_STOP);
            }
        }
    }

    public class DomeHorizontal1Handler extends Handler {

        public DomeHorizontal1Handler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // MSG_STOP and any other code do nothing here, so stopping only withdraws a start that
            // has not been delivered yet.
            if(msg.what==MSG_START)host.createDomeSwitchAnimator().start();
        }
    }



    public static DomeHorizontal1Scene create(SceneManager host, Context context, int width, int height) {
        // матрица проекции
        float ratio = (float) width / height;
        Projection projection = new Projection(-ratio, ratio, -1, 1, 1, 1000);

        //  камера
        float camZ = 4.1f / ratio;
        Camera2 camera = new Camera2(
                0f, 0f, 0f,     // положение камеры
                0f, 0f, 4.1f,   // куда смотрит камера
                0f, -1f, 0f     // верхняя сторона камеры
        );

        // ориентация
        Orientation orientation = new Orientation();

        // экран шире высоты не менее чем в 1.2 раза
        if(!(width/(height*1f) < 1.2) && !(height/(width*1f) > 1.2)) {
            // Taken when width/height is at least 1.2 and height/width is at most 1.2. For
            // 1920x1080 these are 1.78 and 0.56, so the wide 2.6/0.9/2.5 scale applies; 1080x1920
            // gives 0.56 on the first test and goes to the else branch.
            orientation.scaleX = 2.6f;
            orientation.scaleY = 0.9f;
            orientation.scaleZ = 2.5f;
            orientation.rotateZ = -90f;
            orientation.translateY = -3.2f;
        }else{
            // Portrait and near-square screens, for example 1000x900 at 1.11. The rotation and
            // vertical shift are the same as in the wide branch.
            orientation.scaleX = 1.9f;
            orientation.scaleY = 1.2f;
            orientation.scaleZ = 1.8f;
            orientation.rotateZ = -90f;
            orientation.translateY = -3.2f;
        }

        DomeSceneHorizontalForward model = new DomeSceneHorizontalForward(host, context, width, height);
        // Zoom and rotation limits are set on the model before it is handed to the scene.
        model.updateZoomBounds();
        model.resetRotationBounds();

        DomeHorizontal1Scene scene = new DomeHorizontal1Scene(host, orientation, camera, projection, model);
        // adjustBounds reads the screen size from the host, not from width and height, so the host
        // must already report it when create runs.
        scene.adjustBounds(camZ);
        return scene;
    }

    /**
     * Cancels any earlier timer so only one sweep runs, then ticks every 10 ms on the Timer's
     * background thread, moving camera.position by 0.005, about 0.5 units per second. The
     * direction turns up at or below host.getTranslateX() and down at or above host.getScaleX(),
     * and both checks come before the step. With position 0, lower 0 and upper 1, the first tick
     * turns up and moves to 0.005.
     */
    private void startTimer() {
        if(timer!=null){
            timer.cancel();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                float value = getCamera().position;
                if(value <= host.getTranslateX()){
                    setDirection(DomeHorizontal1Scene.this, DIRECTION_UP);
                }
                if(value >= host.getScaleX()){
                    setDirection(DomeHorizontal1Scene.this, DIRECTION_DOWN);
                }
                if(getDirection(DomeHorizontal1Scene.this)==DIRECTION_DOWN){
                    value -= 0.005f;
                }else
                if(getDirection(DomeHorizontal1Scene.this)==DIRECTION_UP){
                    value += 0.005f;
                }
                getCamera().position = value;
            }
        },0, 10);
    }

    /**
     * Only cancels; startTimer then builds a new Timer, because a cancelled Timer cannot schedule
     * again.
     */
    private void stopTimer(){
        if(timer!=null){
            timer.cancel();
        }
    }


    @Override
    public MatrixProvider createRenderer() {
        MvpMatrixProvider renderer = new MvpMatrixProvider();
        renderer.setMatrices(orientation, projection, camera);
        return renderer;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public Scene clone() {
        return new DomeHorizontal1Scene(host, orientation.clone(), camera.clone(), projection.clone(), model);
    }

    @Override
    public void dispose() {
        super.dispose();

    }

    /**
     * A width-to-height ratio below 1.1 selects ±3.36; otherwise the narrower ±1.6 applies. A
     * ratio of 0.56 gives ±3.36, and 1.78 gives ±1.6.
     */
    public void adjustBounds(float camZ) {
        float isH = host.getScreenWidth() / host.getScreenHeight();
        if(isH < 1.1){
            // для вертикальных и почти квадратных экранов
            minBound = -3.36f;
            maxBound = 3.36f;
        }else{
            // для горизонтальных экранов
            minBound = NARROW_MIN;
            maxBound = NARROW_MAX;
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Static accessors for the direction field that the timer task calls with the outer scene;
     * setDirection returns the value it assigned.
     */
    public static int getDirection(DomeHorizontal1Scene scene) {
        return scene.direction;
    }

    public static int setDirection(DomeHorizontal1Scene scene, int direction) {
        return scene.direction = direction;
    }
}
