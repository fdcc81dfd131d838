/*
 * Handles touch on SCENE2 by turning its orientation rather than a camera. Mostly horizontal drags
 * change heading by the angle swept around a pivot at the top or bottom centre of the view, and
 * mostly vertical drags change pitch. A fling continues the heading turn through a Scroller
 * stepped by a Timer and, alongside it, snaps pitch to one of two rest values with an overshoot
 * animation, during which canHandle reports false. Pinching out enlarges the manager viewport
 * around its centre. Pinching in below scale 1 before any zoom step in the same gesture sets
 * pendingSwitch, and onTouchEnd then transitions SCENE2 to SCENE1 and copies the heading across.
 */
package app.scene;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.animation.OvershootInterpolator;

import lib.compat.view.touch.TouchCoordinates;
import app.render.util.AnimationEndAdapter;
import app.scene2.Scene;
import scene.control.SceneManager;

import java.util.Timer;
import java.util.TimerTask;

public class ScrollScene extends GestureHandler {

    /**
     * volatile makes writes from one thread visible to reads on another without locking.
     */
    private volatile boolean pendingSwitch = false;
    private volatile boolean animating4 = false;
    /**
     * Set once a pinch in the current gesture has resized the viewport; while set, a later
     * pinch-in in that gesture cannot flag a switch.
     */
    private boolean scrolled = false;

    private float rotation = 0.0f;

    public ScrollScene(SceneManager sceneManager, Context context, int width, int height, boolean horizontalEnabled, boolean verticalEnabled) {
        super(sceneManager, context, width, height, horizontalEnabled, verticalEnabled);
    }

    private void switchSceneAfter(long millis) {
        // Schedules the SCENE2 overlay only when the manager currently shows SCENE2; otherwise
        // nothing happens.
        if (sceneManager.getCurrentScene() != null && sceneManager.getCurrentScene().getName().equals("SCENE2")) {
            sceneManager.scheduleShow(millis, "SCENE2");
        }
    }

    /**
     * Animates pitch from startRot to min or max with an overshoot, keeping animating4 set for the
     * whole run.
     */
    private void animateSnap(final float startRot, final float min, final float max, int velocity) {
        final float mid = (min + max) * 0.5f;
        final float endRot;
        // Fast flings, above 600 in magnitude, choose by direction: velocity ≤ 0 goes to min and
        // positive to max. Slower ones choose by position against the midpoint: with the -45/-132
        // pair used by startFling, mid is -88.5, so pitch -60 snaps to -45 and -100 snaps to -132.
        if (Math.abs(velocity) > 600) {
            endRot = velocity <= 0 ? min : max;
        } else {
            endRot = startRot > mid ? min : max;
        }
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(startRot, endRot);
        // Duration scales with distance, with the full 87-unit span taking 2000 ms. From -60 to
        // -45 this gives 15*2000/87 ≈ 344; results under 100 become 100, results from 100 to below
        // 1300 become 1300, so 344 becomes 1300.
        long duration = (long) (Math.abs((startRot) - (endRot)) * 2000 / Math.abs(max - min));
        if (duration < 100) {
            duration = 100;
        } else if (duration < 1300) {
            duration = 1300;
        }
        valueAnimator.setDuration(duration).setInterpolator(new OvershootInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the animated value to pitch through applyRotation.
                applyRotation((float) valueAnimator.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating4 = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating4 = false;
            }
        });
        valueAnimator.start();
    }

    private void applyRotation(final float value) {
        if (getCurrentScene() != null) {
            // Writes the orientation's pitch and does nothing when the manager has no SCENE2.
            this.getCurrentScene().getOrientation().pitch = value;
        }
    }

    @Override
    public boolean canHandle() {
        // Reports false while a pitch snap runs.
        return !animating4;
    }

    @Override
    public void onTouchEnd() {
        // pendingSwitch comes from a pinch-in below scale 1; it is left set if a transition is
        // already animating.
        if (pendingSwitch && !animating) {
            sceneManager.hideNow("SCENE2");
            pendingSwitch = false;
            ValueAnimator va = sceneManager.createTransitionAnimator("SCENE2", "SCENE1");
            va.addListener(new AnimationEndAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animating = true;
                }

                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                    // Switches only if the manager still shows SCENE2.
                    if (sceneManager != null && sceneManager.getCurrentScene() != null && sceneManager.getCurrentScene().getName().equalsIgnoreCase("SCENE2")) {
                        sceneManager.setCurrentScene("SCENE1");
                    }


                    Scene scene1 = sceneManager.getScene("SCENE1");
                    Scene scene2 = sceneManager.getScene("SCENE2");

                    if (scene1 != null && scene2 != null) {
                        // The heading is saved before restoreState and written back to both
                        // scenes, so the restore cannot change it and SCENE1 continues from the
                        // same heading.
                        float heading = scene2.getOrientation().heading;

                        scene2.restoreState();

                        scene2.getOrientation().heading = heading;
                        scene1.getOrientation().heading = heading;

                        // switchSceneAfter only schedules the show when the manager's current
                        // scene is SCENE2 at this point.
                        switchSceneAfter(6000);
                    }
                }
            });
            va.start();
        } else if (!scrolling) {
            // A release with no pending switch, while not scrolling, queues the overlay after 500
            // ms.
            switchSceneAfter(500);
        }

    }

    @Override
    public void startFling(final MotionEvent e) {
        final float x = TouchCoordinates.getX(e, primaryPointerIndex);
        final float y = TouchCoordinates.getY(e, primaryPointerIndex);

        // Initialize the algorithm by picking up the fling
        velocityTracker.computeCurrentVelocity(1000);
        // Velocities are divided by 3. X is cast to int before dividing and Y after, so both end
        // truncated toward zero.
        int initialVelocityX = (int) velocityTracker.getXVelocity() / 3;
        int initialVelocityY = (int) (velocityTracker.getYVelocity() / 3f);
        initialVelocityX = clampFling(initialVelocityX);
        initialVelocityY = clampFling(initialVelocityY);

        // Calculate the total distance to travel down the flick
        scroller.fling(0, 0, initialVelocityX, initialVelocityY, -9999, 9999, -9999, 9999);

        final float startRot = getCurrentScene().getOrientation().heading;
        // The heading direction flips when pitch is at or below -88.5, the same threshold onDrag
        // uses to move its pivot to the bottom edge.
        final int signValue = getCurrentScene().getOrientation().pitch > -88.5f ? 1 : -1;
        final Timer timer = new Timer();
        // Every 2 ms on the Timer's thread, heading becomes the captured start plus the unscaled
        // scroller offset, so an offset of 30 turns it by 30 (or -30 when flipped). When the fling
        // ends, the overlay is queued if the user is not scrolling, and the timer stops.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    float rot = startRot + (signValue * scroller.getCurrX());
                    if (getCurrentScene() != null) {
                        getCurrentScene().getOrientation().heading = rot;
                    }
                } else {
                    if (!scrolling) {
                        switchSceneAfter(500);
                    }
                    timer.cancel();
                }
            }
        }, 0, 2);

        // The velocities have already been read, so the tracker is released before the pitch snap
        // starts.
        velocityTracker.recycle();
        velocityTracker = null;

        // Pitch snaps to one of these rest values using the Y velocity, and the snap runs
        // alongside the heading timer.
        final float min = -45.0f;
        final float max = -132.0f;
        animateSnap(getCurrentScene().getOrientation().pitch, min, max, initialVelocityY);
    }

    @Override
    public Scene getCurrentScene() {
        // Fixed-name lookup of SCENE2, independent of the manager's current scene.
        return sceneManager.getScene("SCENE2");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // scrolled is reset on every ACTION_DOWN and release, so each gesture starts able
                // to flag a switch.
                scrolled = false;
                if (!scrolling) {
                    sceneManager.hideNow("SCENE2");
                    scrolling = true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrolled = false;
                scrolling = false;
                break;
        }
        return super.onTouchEvent(event);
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

        final float distAdjusted = 2 * distDiff / radius;

        final float currentScale = sceneManager.getViewport().width / viewSize.x;

        final float newScale = Math.min(4f, currentScale + distAdjusted);

        // Shrinking to below scale 1 leaves the viewport unchanged. From scale 1.0 a change of
        // -0.05 gives 0.95, which flags a switch only if horizontal handling is enabled and no
        // zoom step has happened yet in this gesture.
        if (newScale < 1.0f && distAdjusted < 0.0f) {
            if (isHorizontalEnabled() && !scrolled) {
                pendingSwitch = true;
            }
        } else {
            // Any step that resizes, including zooming out while staying at or above 1 (1.5 - 0.1
            // → 1.4), marks the gesture as scrolled and clears a pending switch.
            scrolled = true;
            pendingSwitch = false;
            final int width = (int) (viewSize.x * newScale);
            final int height = (int) (viewSize.y * newScale);
            final int left = (int) (((width - viewSize.x) / 2f) * -1);
            final int top = (int) (((height - viewSize.y) / 2f) * -1);
            sceneManager.getViewport().left = left;
            sceneManager.getViewport().top = top;
            sceneManager.getViewport().width = width;
            sceneManager.getViewport().height = height;
        }

        // Stored so the next pinch measures its spacing change from this event.
        prevX = x1;
        prevY = y1;
        prevX2 = x2;
        prevY2 = y2;
    }

    @Override
    public void onDrag(MotionEvent e) {
        // Calculate the dome properties
        final int domeWidth = (int) viewSize.x;
        final int domeHeight = (int) viewSize.y;
        final float radiusX = domeWidth / 2.0f;
        // The y offset of the bottom pivot used when pitch is at or below -88.5.
        final float offsetY = domeHeight;
        final float circumference = (float) Math.sqrt((domeWidth * domeWidth) + (domeHeight * domeHeight));

        // Touch coordinates
        final float x = TouchCoordinates.getX(e, primaryPointerIndex);
        final float y = TouchCoordinates.getY(e, primaryPointerIndex);
        final float lastX = this.lastX;
        final float lastY = this.lastY;

        // If the difference in X is greater than that in Y then rotate by calculating the angle between the points
        if (Math.abs(x - lastX) > Math.abs(y - lastY)) {
            // The dominant axis decides the branch; ties, including no movement, take the vertical
            // branch. At pitch ≤ -88.5 the pivot moves from the top centre to the bottom centre.
            final boolean switchPY = this.getCurrentScene().getOrientation().pitch > -88.5f ? false : true;
            if (!switchPY) {
                final float prevAngle = angleBetween(new PointF(x - radiusX, y), new PointF(lastX - radiusX, lastY));
                // Heading is reduced by the value angleBetween returns for the current and
                // previous points.
                this.getCurrentScene().getOrientation().heading += -prevAngle;
            } else {
                final float prevAngle = angleBetween(new PointF(x - radiusX, y - offsetY), new PointF(lastX - radiusX, lastY - offsetY));
                this.getCurrentScene().getOrientation().heading += -prevAngle;
            }
        } else {
            //Calculate how far in terms of arclength the vertical movement is
            final float deltaY = y - lastY;
            // deltaY over the view diagonal, converted with toDegrees and multiplied by -4. A 100
            // px downward move on 1080x1920 (diagonal ≈ 2203) gives ≈ 2.60, so about -10.4 is
            // added to pitch, which applyRotation writes without clamping.
            final float angle = (float) Math.toDegrees(deltaY / circumference);
            final float adjustment = -angle * 4.0f;
            applyRotation(this.getCurrentScene().getOrientation().pitch + adjustment);
        }

        // Update the last X and Y
        this.lastX = x;
        this.lastY = y;
    }
}
