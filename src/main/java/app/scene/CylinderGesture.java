/*
 * Drives the scene named CylinderScene from touch input passed in by the base handler. Dragging
 * and flinging both turn only rotationX, with a Timer thread applying the fling offset every 10
 * ms. A pinch grows or shrinks the scene evenly on all three scale axes.
 */
package app.scene;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

import scene.control.SceneManager;
import app.scene2.Scene;
import lib.fisheye.engine.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class CylinderGesture extends GestureHandler {

    public CylinderGesture(SceneManager ctx, Context context, int width, int height) {
        super(ctx, context, width, height);
    }

    @Override
    public void startFling(MotionEvent ev) {
        int start_x = (int) MotionEventCompat.getX(ev, primaryPointerIndex);
        int start_y = (int) MotionEventCompat.getY(ev, primaryPointerIndex);

        velocityTracker.computeCurrentVelocity(1000);

        int velocityX = (int) velocityTracker.getXVelocity();
        int velocityY = (int) velocityTracker.getYVelocity();
        int range = 9999;

        final int vX = velocityX / 5;
        final int vY = (int) (velocityY / 5f);
        // Vertical velocity is passed as 0, so the fling moves only along X and getCurrY stays at
        // 0.
        scroller.fling(0, 0, vX, 0, -range, range, -range, range);

        // FIXME : speed on axis X.
        final float startRotationX = getCurrentScene().getOrientation().rotationX;

        final Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    // The raw offset is added, so a fling that travels 300 turns the cylinder 300
                    // further in the direction of the swipe.
                    float rotationX = startRotationX + scroller.getCurrX() * 1;
                    getCurrentScene().getOrientation().rotationX = rotationX;

                } else {
                    timer.cancel();
                }
            }
        }, 0, 10);
        velocityTracker.recycle();
        velocityTracker = null;
    }

    @Override
    public Scene getCurrentScene() {
        return sceneManager.getScene("CylinderScene");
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
        // delta is the change in finger spacing over the view diagonal, doubled; on a 2203 px
        // diagonal, spreading 110 px more adds about 0.1 to each scale.
        delta = delta / diagonal * 2.0f;
        // Update
        getCurrentScene().getOrientation().scaleX += delta;
        getCurrentScene().getOrientation().scaleY += delta;
        getCurrentScene().getOrientation().scaleZ += delta;
        prevX = mx1;
        prevY = my1;
        prevX2 = mx2;
        prevY2 = my2;

        Log.debug("cylinder : " + getCurrentScene().getOrientation().scaleX);
    }

    @Override
    public void onDrag(MotionEvent ev) {
        float dSquare = viewSize.x * viewSize.x + viewSize.y * viewSize.y;
        float distance = (float) Math.sqrt(dSquare);
        distance = viewSize.x;

        float mx = MotionEventCompat.getX(ev, primaryPointerIndex);
        float my = MotionEventCompat.getY(ev, primaryPointerIndex);

        // One full view width of drag maps to 360, so on a 1080 px wide view a 108 px move turns
        // the cylinder by 36.
        float xSpeed = (mx - lastX) * 360f / distance;
        getCurrentScene().getOrientation().rotationX += xSpeed;

        lastX = mx;
        lastY = my;
    }

    @Override
    public void onTouchEnd() {

    }

    @Override
    public int clampFling(int v) {
        return v;
    }

}
