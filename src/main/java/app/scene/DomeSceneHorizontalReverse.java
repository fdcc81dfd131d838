/*
 * Handles touch on DomeSceneHorizontal2. Drags turn its camera yaw and pitch at one fifth of the
 * raw rate, and flings keep turning yaw from a Scroller stepped by a Timer. Pinching resizes the
 * SceneManager viewport around the view centre. A pinch at or below the current scene's zoom pins
 * the viewport to that zoom and sets scrolling3, so the next onTouchEnd transitions back to
 * DomeSceneHorizontal1 and copies this scene's heading across; other releases spring pitch back to
 * zero. ACTION_DOWN hides the DomeSceneHorizontal2 overlay, and ACTION_UP schedules it to show
 * again after 500 ms when that scene is current.
 */
package app.scene;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;

import lib.compat.view.touch.TouchCoordinates;
import app.render.util.AnimationEndAdapter;
import app.scene2.Scene;
import scene.control.SceneManager;

import java.util.Timer;
import java.util.TimerTask;

public class DomeSceneHorizontalReverse extends GestureHandler {

    private float startOffset;
    private static final float MAX_LIMIT = 1.6f;
    private static final float MIN_LIMIT = -1.6f;

    private static final float MAX_ROTATION = 0.6f;
    private static final float MIN_ROTATION = -0.6f;

    private boolean scrolling3;

    public DomeSceneHorizontalReverse(SceneManager sceneManager, Context context, int width, int height) {
        super(sceneManager, context, width, height);
    }

    private float rotationMin, rotationMax;
    private float zoomMin;
    private float zoomMax;
    private int mode = 0;
    private ValueAnimator forwardAnimator;
    private ValueAnimator returnAnimator;
    private boolean animating3;

    /**
     * Springs the pitch of the manager's current scene, read once here, from its present value to
     * zero over 500 ms; yaw is left as it is. animating3 stops a restart mid-run.
     */
    private void startAnimation() {
        if (animating3) return;
        final Scene scene = sceneManager.getCurrentScene();
        final float startPitch = scene.getCamera().pitch;
        // The start value given here only matters until the setFloatValues call below, which
        // refreshes it on every call because the animator is kept.
        if (forwardAnimator == null) {
            (forwardAnimator = ValueAnimator.ofFloat(startPitch, 0.0f)).setDuration(500).setInterpolator(interpolator);
        }
        forwardAnimator.removeAllUpdateListeners();
        forwardAnimator.removeAllListeners();
        forwardAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                final float progress = (float) valueAnimator.getAnimatedValue();
                // The animated value is the pitch itself. The overshoot carries it past zero and
                // back, so a start of 0.3 dips below 0 before resting at 0.
                scene.getCamera().pitch = progress;
            }
        });
        forwardAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                animating3 = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // cancel() also calls onAnimationEnd, so a touch that cancels the spring clears
                // the flag here.
                animating3 = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        forwardAnimator.setFloatValues(startPitch, 0);
        forwardAnimator.start();
    }

    public TimeInterpolator interpolator = new OvershootInterpolator(2.0f);

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            startAnimation();
            super.handleMessage(msg);
        }
    };

    /**
     * Case-sensitive name check. The overlay is queued to reappear 500 ms later only when the
     * manager shows DomeSceneHorizontal2.
     */
    private void returnToScene() {
        if (sceneManager.getCurrentScene().getName().equals("DomeSceneHorizontal2")) {
            sceneManager.scheduleShow(500, "DomeSceneHorizontal2");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event cancels a running spring so the finger controls the camera directly;
        // while animating3 is set, the animator is known to exist.
        if (!animating3) {
            if (forwardAnimator != null && forwardAnimator.isRunning()) forwardAnimator.cancel();
        } else {
            forwardAnimator.cancel();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scrolling) {
                    sceneManager.hideNow("DomeSceneHorizontal2");
                    scrolling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrolling = false;
                returnToScene();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onTouchEnd() {
        // scrolling3 comes from a pinch that ended at or below the zoom. While a transition is
        // animating, this branch is skipped, and the else branch may still spring pitch back if
        // scrolling is false.
        if (scrolling3 && !animating) {
            scrolling3 = false;
            // The overlay is hidden first so it is not visible while the transition plays.
            sceneManager.hideNow("DomeSceneHorizontal2");
            ValueAnimator va = sceneManager.createTransitionAnimator("DomeSceneHorizontal2", "DomeSceneHorizontal1");
            va.addListener(new AnimationEndAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animating = true;
                }

                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                    // Switches only if the manager still shows DomeSceneHorizontal2, so a change
                    // made during the transition stands.
                    if (sceneManager.getCurrentScene() != null && sceneManager.getCurrentScene().getName().equalsIgnoreCase("DomeSceneHorizontal2")) {
                        sceneManager.setCurrentScene("DomeSceneHorizontal1");
                    }
                    Scene scene2 = sceneManager.getScene("DomeSceneHorizontal2");
                    Scene scene1 = sceneManager.getScene("DomeSceneHorizontal1");

                    if (scene2 != null && scene1 != null) {
                        // Here the heading flows from DomeSceneHorizontal2 to
                        // DomeSceneHorizontal1. It is saved before restoreState and reapplied
                        // afterward so the restore cannot alter it, and no reshow is scheduled on
                        // this path.
                        float heading = scene2.getOrientation().heading;

                        scene2.restoreState();

                        scene2.getOrientation().heading = heading;
                        scene1.getOrientation().heading = heading;
                    }
                }
            });
            va.start();
        } else if (!scrolling) {
            // A plain release with no pending switch springs pitch back toward zero.
            startAnimation();
        }
    }

    @Override
    public void startFling(final MotionEvent e) {
        final float x = TouchCoordinates.getX(e, primaryPointerIndex);
        final float y = TouchCoordinates.getY(e, primaryPointerIndex);

        // Initialize the algorithm by picking up the fling
        velocityTracker.computeCurrentVelocity(1000);
        // After computeCurrentVelocity(1000) velocities are in px per second, then halved. X is
        // cast to int before dividing and Y after, so 1001.7 px/s gives 500 for X and 500 for Y
        // (500.85 truncated).
        int initialVelocityX = (int) velocityTracker.getXVelocity() / 2;
        int initialVelocityY = (int) (velocityTracker.getYVelocity() / 2f);
        initialVelocityX = clampFling(initialVelocityX);
        initialVelocityY = clampFling(initialVelocityY);

        // Calculate the total distance to travel down the flick
        scroller.fling(0, 0, initialVelocityX, initialVelocityY, -9999, 9999, -9999, 9999);

        // Yaw is captured once; each tick sets yaw from this start plus the scroller's total
        // offset, so errors do not build up from tick to tick.
        final float startRot = getCurrentScene().getCamera().yaw;
        final Timer timer = new Timer();
        // The task runs every 20 ms on the Timer's own thread, not the main looper, and cancels
        // the timer once computeScrollOffset reports the fling finished.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    // The scroller's x offset is scaled by 1/100 and subtracted, so an offset of
                    // 250 lowers yaw by 2.5. The result is then clamped to
                    // getTranslateX()..getScaleX(), with the min applied last.
                    float rot = startRot - (scroller.getCurrX() / 100.0f);
                    rot = Math.max(sceneManager.getTranslateX(), rot);
                    rot = Math.min(sceneManager.getScaleX(), rot);
                    if (getCurrentScene() != null) {
                        getCurrentScene().getCamera().yaw = rot;
                    }
                } else {
                    timer.cancel();
                }
            }
        }, 0, 20);

        // The tracker is released right after its velocity is read; from here on the scroller
        // carries the motion, so the timer task does not need it.
        velocityTracker.recycle();
        velocityTracker = null;
    }

    @Override
    public int getAxisMode() {
        return mode;
    }

    @Override
    public Scene getCurrentScene() {
        // Fixed-name lookup, independent of which scene the manager currently shows.
        return sceneManager.getScene("DomeSceneHorizontal2");
    }

    @Override
    public void onPinch(MotionEvent e) {
        final float x1 = TouchCoordinates.getX(e, primaryPointerIndex);
        final float y1 = TouchCoordinates.getY(e, primaryPointerIndex);
        final float x2 = TouchCoordinates.getX(e, secondaryPointerIndex);
        final float y2 = TouchCoordinates.getY(e, secondaryPointerIndex);

        final float distPrev = new PointF(prevX2 - prevX, prevY2 - prevY).length();
        final float distCurrent = new PointF(x2 - x1, y2 - y1).length();
        final float distDiff = (distCurrent - distPrev);
        final int viewWidth = (int) viewSize.x;
        final int viewHeight = (int) viewSize.y;
        final float radius = (float) Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);

        // Spacing change normalised by the view diagonal and doubled, as in the other handlers.
        final float distAdjusted = 2 * distDiff / radius;

        // Current viewport scale relative to the view width. newScale adds the pinch change and
        // caps it at 4: a 1620 px viewport on a 1080 px view is 1.5, and +0.1 gives 1.6.
        final float currentScale = sceneManager.getViewport().width / viewSize.x;

        final float newScale = Math.min(4f, currentScale + distAdjusted);

        // Compared with the zoom of the manager's current scene. At or below it, the viewport is
        // held at exactly that zoom and a switch is flagged for touch end; above it, the viewport
        // follows newScale and the flag is cleared.
        if (newScale <= sceneManager.getCurrentScene().getZoom()) {
            scrolling3 = true;
            final int width = (int) (viewSize.x * sceneManager.getCurrentScene().getZoom());
            final int height = (int) (viewSize.y * sceneManager.getCurrentScene().getZoom());
            // A negative offset centres the enlarged viewport: a zoom of 1.5 on a 1080 px wide
            // view gives width 1620 and left -270.
            final int left = (int) (((width - viewSize.x) / 2f) * -1);
            final int top = (int) (((height - viewSize.y) / 2f) * -1);
            sceneManager.getViewport().left = left;
            sceneManager.getViewport().top = top;
            sceneManager.getViewport().width = width;
            sceneManager.getViewport().height = height;
        } else {
            scrolling3 = false;
            final int width = (int) (viewSize.x * newScale);
            final int height = (int) (viewSize.y * newScale);
            final int left = (int) (((width - viewSize.x) / 2f) * -1);
            final int top = (int) (((height - viewSize.y) / 2f) * -1);
            sceneManager.getViewport().left = left;
            sceneManager.getViewport().top = top;
            sceneManager.getViewport().width = width;
            sceneManager.getViewport().height = height;
        }

        prevX = x1;
        prevY = y1;
        prevX2 = x2;
        prevY2 = y2;
    }

    @Override
    public void onDrag(MotionEvent e) {
        final float x = TouchCoordinates.getX(e, primaryPointerIndex);
        final float y = TouchCoordinates.getY(e, primaryPointerIndex);
        final float x2 = lastX;
        final float y2 = lastY;

        final float width = viewSize.x;
        final float height = viewSize.y;

        if (Math.abs(x - x2) >= 0.001f) {
            double xx = x - x2;
            double xxx = Math.pow(x - x2, 2f);
            float abs = Math.abs(x - x2);
            xxx *= xx;
            xxx /= abs;

            // Signed square of dx over the width, then divided by 5: a 10 px move on a 1000 px
            // wide view changes yaw by 0.02, a fifth of the DomeSceneHorizontal1 rate.
            float touchX = ((float) xxx) / width / 5f;

            float newTouchX = getCurrentScene().getCamera().yaw - touchX;
            // The bounds here are not divided by 5, unlike DomeSceneHorizontal1's yaw clamp; min
            // is applied last, so the upper bound wins if they cross.
            newTouchX = Math.max(sceneManager.getTranslateX(), newTouchX);
            newTouchX = Math.min(sceneManager.getScaleX(), newTouchX);

            getCurrentScene().getCamera().yaw = newTouchX;
        }

        if (Math.abs(y - y2) < 0.001f) {
            lastX = x;
            lastY = y;
            return;
        }
        double xx = y - y2;
        double xxx = Math.pow(y - y2, 2f);
        float abs = Math.abs(y - y2);
        xxx *= xx;
        xxx /= abs;

        float touchY = ((float) xxx) / height;
        // Pitch also moves at one fifth: a 10 px move on a 2000 px tall view gives 100/2000/5 =
        // 0.01.
        touchY = touchY / 5f;

        // Opposite sign to the finger's y delta, then clamped to getTranslateY()..getScaleY().
        float newTouchY = getCurrentScene().getCamera().pitch + -1 * touchY;

        newTouchY = Math.max(sceneManager.getTranslateY(), newTouchY);
        newTouchY = Math.min(sceneManager.getScaleY(), newTouchY);


        getCurrentScene().getCamera().pitch = newTouchY;

        lastX = x;
        lastY = y;
    }

    public void updateZoomBounds() {
        final float c = viewSize.x / (viewSize.y * 1f);

        // Portrait-like ratios below 1.1 (for example 1080x1920 → 0.5625) get ±3.36; wider views
        // get ±MAX_LIMIT.
        if (c < 1.1) {
            zoomMin = -3.36f;
            zoomMax = 3.36f;
        } else {
            zoomMin = MIN_LIMIT;
            zoomMax = MAX_LIMIT;
        }
    }

    public void resetRotationBounds() {
        // Resets the rotation range to the ±0.6 constants.
        rotationMin = MIN_ROTATION;
        rotationMax = MAX_ROTATION;
    }
}
