/*
 * Builds a dome scene for the reverse horizontal gesture model with the same camera as
 * DomeHorizontal1Scene, and on setRunning drives a camera sweep instead of an animator. The
 * main-looper handler starts the sweep timer on MSG_START and cancels it on MSG_STOP. The timer
 * task moves camera.position by 0.003 every 10 ms between host.getTranslateX() and
 * host.getScaleX(), reversing at each end. getZoom picks a value from the screen aspect, and
 * dispose cancels the timer.
 */
package app.scene2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import app.scene.DomeSceneHorizontalReverse;
import app.scene.GestureHandler;
import java.util.Timer;
import java.util.TimerTask;
import scene.control.SceneManager;
import scene.matrix.MatrixProvider;
import scene.matrix.MvpMatrixProvider;
import scene.model.Camera2;
import scene.model.Orientation;
import scene.model.Projection;

public class DomeHorizontal2Scene extends Scene {

    private static final int MSG_START = 892;
    private static final int MSG_STOP = 566;

    public static final String NAME = "DomeSceneHorizontal2";

    private Timer timer;
    private boolean running;
    private float minBound = -4.1f;
    private float maxBound = 4.1f;


    private int direction = 0;

    private Handler handler = new DomeHorizontal2Handler(Looper.getMainLooper());

    private static final int DIRECTION_DOWN = 0;
    private static final int DIRECTION_UP = 1;

    private static final float NARROW_MIN = -1.6f;
    private static final float NARROW_MAX = 1.6f;

    public DomeHorizontal2Scene(SceneManager host, Orientation orientation, Camera2 camera, Projection projection, GestureHandler model) {
        super(host, orientation, camera, projection, model);
        // Sets the inherited zoom field to 1.8; the getZoom override below computes its result
        // from the screen aspect and does not return this field.
        this.zoom = 1.8f;
    }

    /**
     * Stopping withdraws any undelivered start before posting MSG_STOP. A start still in the queue
     * is dropped; one already handled has its timer cancelled when MSG_STOP arrives.
     */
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

    public class DomeHorizontal2Handler extends Handler {

        public DomeHorizontal2Handler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both cases run on the main thread in posting order, so a start followed by a stop
            // always leaves the timer cancelled.
            switch (msg.what) {
                case MSG_START:
                    startTimerFor(DomeHorizontal2Scene.this);
                    break;
                case MSG_STOP:
                    stopTimerFor(DomeHorizontal2Scene.this);
                    break;
            }
        }
    }


    public static DomeHorizontal2Scene create(SceneManager host, Context context, int width, int height) {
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

        // на вертикальном экране масштаб фиксированный, иначе равен соотношению сторон
        float scale = ratio;
        // Portrait uses a fixed scale of 2.0. Landscape or square uses the ratio, so 1920x1080
        // gives about 1.78 and a square screen 1.0.
        if (width < height) {
            scale = 2.0f;
        }
        orientation.scaleX = scale;
        orientation.scaleY = scale;
        orientation.scaleZ = scale;
        orientation.rotateZ = -90f;
        // Unlike DomeHorizontal1Scene, no vertical shift is applied.
        orientation.translateY = 0f;


        DomeSceneHorizontalReverse model = new DomeSceneHorizontalReverse(host, context, width, height);
        model.updateZoomBounds();
        model.resetRotationBounds();

        DomeHorizontal2Scene scene = new DomeHorizontal2Scene(host, orientation, camera, projection, model);
        scene.adjustBounds(camZ);
        return scene;
    }

    /**
     * Same sweep as DomeHorizontal1Scene but with a 0.003 step, about 0.3 units per second at one
     * tick per 10 ms; moving up from 0, the position reaches 0.3 after 100 ticks. Any earlier
     * timer is cancelled first, so repeated starts leave a single sweep.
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
                    setDirection(DomeHorizontal2Scene.this, DIRECTION_UP);
                }
                if(value >= host.getScaleX()){
                    setDirection(DomeHorizontal2Scene.this, DIRECTION_DOWN);
                }
                if(getDirection(DomeHorizontal2Scene.this)==DIRECTION_DOWN){
                    value -= 0.003f;
                }else
                if(getDirection(DomeHorizontal2Scene.this)==DIRECTION_UP){
                    value += 0.003f;
                }
                getCamera().position = value;
            }
        },0, 10);
    }

    /**
     * Cancels without clearing the reference; startTimer always builds a fresh Timer because a
     * cancelled one cannot schedule again.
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
        return new DomeHorizontal2Scene(host, orientation.clone(), camera.clone(), projection.clone(), model);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Cancelled after super.dispose, so a running sweep stops together with the scene.
        stopTimer();
    }

    /**
     * A width-to-height ratio below 1.1 gives ±3.36; anything wider gives ±1.6, so 0.56 maps to
     * ±3.36 and 1.78 to ±1.6.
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

    /**
     * Returns 1.1 when neither the width-to-height test nor the height-to-width test exceeds 1.2,
     * and 1.8 otherwise. 1000x900 gives 1.11, so 1.1; 1920x1080 gives 1.78, so 1.8.
     */
    @Override
    public float getZoom() {
        // экран близок к квадратному
        if (!(host.getScreenWidth() / (host.getScreenHeight() * 1f) > 1.2) && !(host.getScreenHeight() / host.getScreenWidth() * 1f > 1.2)) {
            return 1.1f;
        }
        return 1.8f;
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Entry points the handler calls with its outer scene to start or cancel the sweep timer.
     */
    public static void startTimerFor(DomeHorizontal2Scene scene) {
        scene.startTimer();
    }

    public static void stopTimerFor(DomeHorizontal2Scene scene) {
        scene.stopTimer();
    }

    public static int setDirection(DomeHorizontal2Scene scene, int direction) {
        return scene.direction = direction;
    }

    public static int getDirection(DomeHorizontal2Scene scene) {
        return scene.direction;
    }
}
