/*
 * Turns touch input into rotation and camera moves on the scene named BallScene, using the
 * callbacks the base handler dispatches. A one-finger drag turns horizontal motion into rotationX
 * and vertical motion into rotationY. A pinch shifts the camera's lookAtX and lookAtY together. A
 * release starts a decelerating fling that a Timer thread applies to the same rotation fields
 * every 20 ms until the Scroller finishes.
 */
package app.scene;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

import scene.control.SceneManager;
import app.scene2.Scene;

import java.util.Timer;
import java.util.TimerTask;

public class BallGesture extends GestureHandler {

    public BallGesture(SceneManager ctx, Context context, int width, int height) {
        super(ctx, context, width, height);
    }

    @Override
    public void startFling(MotionEvent ev) {
        int start_x = (int) MotionEventCompat.getX(ev, primaryPointerIndex);
        int start_y = (int) MotionEventCompat.getY(ev, primaryPointerIndex);

        // Velocity comes out in pixels per second because of the 1000 ms unit, and is then divided
        // by 5, so a 2000 px/s swipe flings with 400.
        velocityTracker.computeCurrentVelocity(1000);

        int velocityX = (int) velocityTracker.getXVelocity();
        int velocityY = (int) velocityTracker.getYVelocity();
        int range = 9999;

        final int vX = velocityX / 5;
        final int vY = (int) (velocityY / 5f);
        // The fling starts at the origin, so getCurrX and getCurrY are offsets from the rotation
        // captured below, not absolute angles.
        scroller.fling(0, 0, vX, vY,
                -range, range, -range, range);

        final float startRotationX = getCurrentScene().getOrientation().rotationX;
        final float startRotationY = getCurrentScene().getOrientation().rotationY;

        final Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    // Half the scroll offset is subtracted, so an offset of 100 turns the ball 50
                    // from where it started; this runs on the Timer thread.
                    float rotationX = startRotationX - scroller.getCurrX() / 2f;
                    float rotationY = startRotationY - scroller.getCurrY() / 2f;

                    getCurrentScene().getOrientation().rotationX = rotationX;
                    getCurrentScene().getOrientation().rotationY = rotationY;
                } else {
                    timer.cancel();
                }
            }
        }, 0, 20);
        velocityTracker.recycle();
        velocityTracker = null;
    }

    @Override
    public Scene getCurrentScene() {
        return sceneManager.getScene("BallScene");
    }

    @Override
    public void onPinch(MotionEvent ev) {
        float mx1 = MotionEventCompat.getX(ev, primaryPointerIndex);
        float my1 = MotionEventCompat.getY(ev, primaryPointerIndex);
        float mx2 = MotionEventCompat.getX(ev, secondaryPointerIndex);
        float my2 = MotionEventCompat.getY(ev, secondaryPointerIndex);

        PointF prev = new PointF(prevX2 - prevX, prevY2 - prevY);
        PointF current = new PointF(mx2 - mx1, my2 - my1);
        float delta = current.length() - prev.length();
        int width = (int) viewSize.x;
        int height = (int) viewSize.y;
        float diagonal = (float) Math.sqrt(width * width + height * height);
        // delta is the change in finger spacing as a share of the view diagonal, times 3.5:
        // spreading 220 px more on a 2203 px diagonal gives about 0.35.
        delta = delta / diagonal * 3.5f;

        // Keep the camera from moving past -0.5.
        float cam_x = getCurrentScene().getCamera().lookAtX - delta;
        // cam_y holds the gap lookAtX minus lookAtY; with lookAtX -0.4, lookAtY -0.1 and delta
        // 0.2, cam_x is -0.6, so lookAtX pins to -0.5 and lookAtY becomes -0.2, keeping the gap of
        // -0.3.
        float cam_y = getCurrentScene().getCamera().lookAtX - getCurrentScene().getCamera().lookAtY;

        final float minX = -0.5f;
        if (cam_x <= minX) {
            // Fix offset.
            getCurrentScene().getCamera().lookAtX = minX;
            getCurrentScene().getCamera().lookAtY = minX - cam_y;
        } else {
            getCurrentScene().getCamera().lookAtX -= delta;
            getCurrentScene().getCamera().lookAtY -= delta;
        }
        // Update
        prevX = mx1;
        prevY = my1;
        prevX2 = mx2;
        prevY2 = my2;
    }

    @Override
    public void onDrag(MotionEvent ev) {
        float cx = this.lastX;
        float cy = this.lastY;
        float mx = MotionEventCompat.getX(ev, primaryPointerIndex);
        float my = MotionEventCompat.getY(ev, primaryPointerIndex);


        // Dividing by the view diagonal ties the turn to the share of the screen crossed: on a
        // 1080x1920 view (diagonal about 2203), a 110 px move changes the rotation by about 10.
        float dSquare = viewSize.x * viewSize.x + viewSize.y * viewSize.y;
        float distance = (float) Math.sqrt(dSquare);

        // '200' is an experience value to accelerate distance value.
        getCurrentScene().getOrientation().rotationX -= (mx - cx) * 200 / distance;

        float prevRotationY = getCurrentScene().getOrientation().rotationY;
        getCurrentScene().getOrientation().rotationY -= (my - cy) * 200 / distance;

        // Storing the point makes each move event apply only the motion since the one before.
        lastX = mx;
        lastY = my;
    }

    @Override
    public void onTouchEnd() {

    }
}
