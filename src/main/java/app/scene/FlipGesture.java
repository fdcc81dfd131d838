/*
 * Handles touch on the scene named SCENE1 and switches to SCENE2 through an animated transition.
 * Drags rotate the scene around the view center, and flings spin it through a Timer thread. A
 * pinch scales it within bounds and records whether the fingers last spread apart. When touch ends
 * after a spreading pinch, onTouchEnd starts the transition animator, and the shared animating
 * flag stays set while it runs, so the base handler ignores touch input until the end callback
 * clears it.
 */
package app.scene;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

import scene.control.SceneManager;
import lib.fisheye.engine.model.Orientation;
import app.scene2.Scene;
import app.render.util.AnimationEndAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class FlipGesture extends GestureHandler {

    /**
     * True when the most recent pinch step spread the fingers apart; onTouchEnd reads it to decide
     * on the transition and resets it.
     */
    private volatile boolean movingForward = false;
    private boolean autoAdvance = false;

    public FlipGesture(SceneManager context, Context ctx, int width, int height) {
        super(context, ctx, width, height);
    }

    @Override
    public void onTouchEnd() {
        if (movingForward && !animating) {
            // SCENE1 is hidden at once and movingForward is cleared before the animator starts, so
            // a later release does not trigger again unless a new spreading pinch happens.
            sceneManager.hideNow(getCurrentScene().getName());
            movingForward = false;
            ValueAnimator rotateAnimator = sceneManager.createTransitionAnimator("SCENE1", "SCENE2");
            rotateAnimator.addListener(new AnimationEndAdapter() {

                @Override
                public void onAnimationCancel(Animator animator) {
                    super.onAnimationCancel(animator);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    animating = false;
                    // The current scene moves to SCENE2 only if SCENE1 is still current, so a
                    // scene switched elsewhere during the animation is left alone.
                    if (sceneManager.getCurrentScene() != null && sceneManager.getCurrentScene().getName().equalsIgnoreCase("SCENE1")) {
                        sceneManager.setCurrentScene("SCENE2");
                    }
                    Scene scene2 = sceneManager.getScene("SCENE2");
                    Scene scene1 = sceneManager.getScene("SCENE1");
                    if (scene2 != null && scene1 != null) {
                        // restoreState resets SCENE1, but its rotation is read first, written back
                        // and copied to SCENE2, so both continue from the angle reached.
                        float angle = scene1.getOrientation().rotationX;
                        scene1.restoreState();
                        scene1.getOrientation().rotationX = angle;
                        scene2.getOrientation().rotationX = angle;

                        if (sceneManager.getCurrentScene() != null) {
                            // The current scene is then scheduled to be shown again, with a delay
                            // of 6000 passed to scheduleShow.
                            sceneManager.scheduleShow(6000, sceneManager.getCurrentScene().getName());
                        }
                    }
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    animating = true;
                }
            });
            rotateAnimator.start();
        } else {
            if (autoAdvance) {
                sceneManager.scheduleShow(6000, getCurrentScene().getName());
            }
        }

    }

    @Override
    public void startFling(MotionEvent ev) {
        float mx = MotionEventCompat.getX(ev, primaryPointerIndex);
        float my = MotionEventCompat.getY(ev, primaryPointerIndex);

        velocityTracker.computeCurrentVelocity(1000);

        int velocityX = (int) velocityTracker.getXVelocity();
        int velocityY = (int) velocityTracker.getYVelocity();

        // Velocities are in pixels per second and divided by 3; the larger component decides
        // whether the fling counts as horizontal.
        final int vX = velocityX / 3;
        final int vY = (int) (velocityY / 3f);

        boolean horizontal;

        if (Math.abs(vX) > Math.abs(vY)) {
            // fling horizontal
            horizontal = true;
        } else {
            // fling vertical
            horizontal = false;
        }

        // clampFling keeps the sign but raises each nonzero component to at least twice the
        // minimum fling velocity and caps it at the maximum.
        final int _vX = (int) clampFling(vX);
        final int _vY = (int) clampFling(vY);

        int range = 9999;
        scroller.fling(0, 0, _vX, _vY, -range, range, -range, range);

        final float startRotationX = getCurrentScene().getOrientation().rotationX;

        final Timer timer = new Timer();

        // Spin direction depends on where the finger lifted: a horizontal fling in the lower half,
        // or a vertical fling in the left half, gives step 1; otherwise it is -1.
        boolean left = horizontal ? my > viewSize.y / 2f : mx <= viewSize.x / 2f;
        final int step = left ? 1 : -1;
        final boolean isHorizontal = horizontal;

        // The Timer polls every 2 ms, and each tick stops the timer once the Scroller reports it
        // has finished, which includes being aborted by a new ACTION_DOWN.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    float rotationX;

                    if (isHorizontal) {
                        rotationX = startRotationX + step * scroller.getCurrX();
                    } else {
                        rotationX = startRotationX + step * scroller.getCurrY();
                    }

                    if (getCurrentScene() != null) {
                        getCurrentScene().getOrientation().rotationX = rotationX;
                    }
                } else {
                    timer.cancel();
                }
            }
        }, 0, 2);

        velocityTracker.recycle();
        velocityTracker = null;
    }

    @Override
    public Scene getCurrentScene() {
        return sceneManager.getScene("SCENE1");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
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
        // delta is the change in finger spacing over the view diagonal, doubled; after scaling,
        // the same variable is reused as the lower scale limit.
        delta = delta / diagonal * 2.0f;
        // Update
        Orientation orientation = getCurrentScene().getOrientation();
        orientation.scaleX += delta;
        orientation.scaleY += delta;
        orientation.scaleZ += delta;

        if (delta > 0) {
            movingForward = true;
        } else {
            movingForward = false;
        }
        // Lower bound of the scale depends on the view aspect ratio.
        float ratio = 1;
        if (viewSize.x < viewSize.y) {
            ratio = viewSize.x / viewSize.y;
        }
        // On a 1080x1920 view the ratio is 0.5625, giving a floor of about 0.29; each scale axis
        // is then kept between that floor and 2.
        delta = ratio * 0.52f;

        orientation.scaleX = Math.max(delta, orientation.scaleX);
        orientation.scaleY = Math.max(delta, orientation.scaleY);
        orientation.scaleZ = Math.max(delta, orientation.scaleZ);
        orientation.scaleX = Math.min(2, orientation.scaleX);
        orientation.scaleY = Math.min(2, orientation.scaleY);
        orientation.scaleZ = Math.min(2, orientation.scaleZ);
        // Update
        prevX = mx1;
        prevY = my1;
        prevX2 = mx2;
        prevY2 = my2;
    }

    @Override
    public void onDrag(MotionEvent ev) {
        int device_width = (int) viewSize.x;
        int device_height = (int) viewSize.y;
        float centerX = device_width / 2f;
        float centerY = device_height / 2f;
        float distance = (float) Math.sqrt(device_width * device_width + device_height * device_height);

        float mx = MotionEventCompat.getX(ev, primaryPointerIndex);
        float my = MotionEventCompat.getY(ev, primaryPointerIndex);
        float prevX = lastX;
        float prevY = lastY;

        // angleBetween gives how far the finger swept around the view center since the last event;
        // for example, from right of center to straight below center is 0 to 90, so after the sign
        // flip rotationX drops by 90.
        float angle = angleBetween(new PointF(mx - centerX, my - centerY), new PointF(prevX - centerX, prevY - centerY));

        angle = -angle;

        getCurrentScene().getOrientation().rotationX += angle;

        lastX = mx;
        lastY = my;
    }
}
