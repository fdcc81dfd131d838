/*
 * Handles touch on the DomeSceneHorizontal1 scene. One-finger drags turn its camera yaw and pitch
 * within bounds read from the SceneManager. A release without a spread pinch springs the camera
 * back to zero with an overshoot. A pinch that spreads the fingers sets scrolling2, so the next
 * onTouchEnd runs a manager transition to DomeSceneHorizontal2, carries the heading across and
 * schedules the overlay to show again. ACTION_DOWN hides the overlay, any touch event cancels a
 * running spring-back, and the inherited animating flag blocks pinches and touch-end handling
 * while the transition runs.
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

public class DomeSceneHorizontalForward extends GestureHandler {

    private float startOffset;
    private static final float MAX_LIMIT = 1.6f;
    private static final float MIN_LIMIT = -1.6f;

    private static final float MAX_OFFSET = 0.6f;
    private static final float MIN_OFFSET = -0.6f;

    private boolean scrolling2;
    private final static String SCENE_NAME = "DomeSceneHorizontal1";

    public DomeSceneHorizontalForward(SceneManager sceneManager, Context context, int width, int height) {
        super(sceneManager, context, width, height);
    }

    private float rotationMin, rotationMax;
    private float zoomMin;
    private float zoomMax;
    private int mode = 0;
    private ValueAnimator forwardAnimator;
    private ValueAnimator returnAnimator;
    private boolean animating2;

    /**
     * Eases the camera of the manager's current scene from its present pitch and yaw to zero over
     * 600 ms. That scene is read once at call time and can differ from getCurrentScene().
     * animating2 turns a second call into a no-op while a run is in progress.
     */
    private void startAnimation() {
        if (animating2) return;
        final Scene scene = sceneManager.getCurrentScene();
        final float startPitch = scene.getCamera().pitch;
        final float startYaw = scene.getCamera().yaw;
        // Created lazily on the first call and then kept, so later calls only rebind listeners and
        // restart it.
        if (forwardAnimator == null) {
            (forwardAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)).setDuration(600).setInterpolator(interpolator);
        }
        // Listeners are cleared before new ones are added; otherwise closures from earlier calls,
        // holding older start values, would also write the camera on every frame.
        forwardAnimator.removeAllUpdateListeners();
        forwardAnimator.removeAllListeners();
        forwardAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                final float progress = (float) valueAnimator.getAnimatedValue();
                // Linear blend toward zero: with startPitch 0.4 and progress 0.5 the pitch becomes
                // 0.2. The overshoot interpolator pushes progress past 1 near the end, so pitch
                // and yaw briefly cross zero before settling.
                scene.getCamera().pitch = startPitch - (startPitch - 0) * progress;
                scene.getCamera().yaw = startYaw - (startYaw - 0) * progress;
            }
        });
        forwardAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                animating2 = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // ValueAnimator.cancel() also calls onAnimationEnd, so a cancelled run clears the
                // flag here as well.
                animating2 = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        forwardAnimator.setFloatValues(0, 1);
        forwardAnimator.start();
    }

    /**
     * Read only when forwardAnimator is first created, so assigning a new interpolator later does
     * not affect an animator that already exists.
     */
    public TimeInterpolator interpolator = new OvershootInterpolator(2.0f);

    /**
     * Any message posted to this handler runs startAnimation on the main looper.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            startAnimation();
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event stops a running spring-back so the finger takes over the camera. When
        // animating2 is true the animator exists, because only its own listener sets that flag.
        if (!animating2) {
            if (forwardAnimator != null && forwardAnimator.isRunning()) forwardAnimator.cancel();
        } else {
            forwardAnimator.cancel();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The scrolling flag is set on every ACTION_DOWN and cleared on release, so each
                // press hides this scene's overlay at once.
                if (!scrolling) {
                    sceneManager.hideNow(SCENE_NAME);
                    scrolling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrolling = false;
                onSingleTap();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onTouchEnd() {
        // While the scene transition runs, a release does nothing, so neither a second transition
        // nor a spring-back can start.
        if (animating) return;
        if (!scrolling2) {
            startAnimation();
        } else {
            // The flag is cleared before the transition starts, so a later release without a new
            // spread pinch springs back instead of switching again.
            scrolling2 = false;
            sceneManager.hideNow(getCurrentScene().getName());
            ValueAnimator va = sceneManager.createTransitionAnimator(SCENE_NAME, "DomeSceneHorizontal2");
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
                    // Switches only if the manager still shows this scene, so a scene change made
                    // during the transition is not overridden.
                    if (sceneManager.getCurrentScene() != null && sceneManager.getCurrentScene().getName().equalsIgnoreCase(SCENE_NAME)) {
                        sceneManager.setCurrentScene("DomeSceneHorizontal2");
                    }


                    Scene scene2 = sceneManager.getScene("DomeSceneHorizontal2");
                    Scene scene1 = sceneManager.getScene(SCENE_NAME);

                    if (scene2 != null && scene1 != null) {
                        // The heading is read before restoreState and written back afterward, so
                        // restoreState cannot change it, and both scenes end with the same
                        // heading.
                        float heading = scene1.getOrientation().heading;

                        scene1.restoreState();

                        scene1.getOrientation().heading = heading;
                        scene2.getOrientation().heading = heading;

                        if (sceneManager.getCurrentScene() != null) {
                            // Queues the overlay of whichever scene is current after the switch to
                            // show again 6000 ms later.
                            sceneManager.scheduleShow(6000, sceneManager.getCurrentScene().getName());
                        }
                    }
                }
            });
            va.start();
        }
    }

    @Override
    public void startFling(final MotionEvent e) {
    }

    @Override
    public int getAxisMode() {
        // mode is private and never reassigned in this class, so this always returns 0.
        return mode;
    }

    @Override
    public Scene getCurrentScene() {
        // Returns this handler's scene by fixed name, whichever scene the manager currently shows.
        return sceneManager.getScene(SCENE_NAME);
    }

    @Override
    public void onPinch(MotionEvent e) {
        if (animating) return;
        final float x1 = TouchCoordinates.getX(e, primaryPointerIndex);
        final float y1 = TouchCoordinates.getY(e, primaryPointerIndex);
        final float x2 = TouchCoordinates.getX(e, secondaryPointerIndex);
        final float y2 = TouchCoordinates.getY(e, secondaryPointerIndex);

        // Change in finger spacing since the previous pinch event, measured from the stored prev
        // points.
        final float distPrev = new PointF(prevX2 - prevX, prevY2 - prevY).length();
        final float distCurrent = new PointF(x2 - x1, y2 - y1).length();
        final float distDiff = (distCurrent - distPrev);
        final int viewWidth = (int) viewSize.x;
        final int viewHeight = (int) viewSize.y;
        final float radius = (float) Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);

        // Normalised by the view diagonal: on a 1080x1920 view the diagonal is about 2203 px, so
        // spreading by 110 px gives 2*110/2203 ≈ 0.1.
        final float distAdjusted = 2 * distDiff / radius;

        // the resulting scale is not applied to the viewport in this scene
        Math.min(4f, sceneManager.getViewport().width / viewSize.x + distAdjusted);

        // spreading the fingers marks a switch to the second scene on touch end
        if (distAdjusted > 0) {
            scrolling2 = true;
        }

        // Stored so the next pinch event measures its change from this one.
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

        // Horizontal movement below 0.001 px is treated as none. This skips the yaw update and its
        // division by abs, which would be zero, and goes on to the vertical pass.
        if (Math.abs(x - x2) >= 0.001f) {
            // These steps leave xxx equal to dx·|dx|, a signed square: a 10 px move gives 100 and
            // a -10 px move gives -100, so faster moves turn much more than slow ones.
            double xx = x - x2;
            double xxx = Math.pow(x - x2, 2f);
            float abs = Math.abs(x - x2);
            xxx *= xx;
            xxx /= abs;

            // Divided by the view width: on a 1000 px wide view that 10 px move becomes 0.1 of
            // yaw.
            float touchX = ((float) xxx) / width;

            float newTouchX = getCurrentScene().getCamera().yaw - touchX;
            // Clamped between one fifth of the manager's getTranslateX() and getScaleX(). The min
            // is applied last, so if the lower bound ever exceeds the upper one, the upper bound
            // wins.
            newTouchX = Math.max(sceneManager.getTranslateX() / 5f, newTouchX);
            newTouchX = Math.min(sceneManager.getScaleX() / 5f, newTouchX);

            getCurrentScene().getCamera().yaw = newTouchX;
        }

        // Below the threshold there is no pitch change, but lastX/lastY are still updated before
        // returning so the next event measures from here.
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

        // Pitch moves against the finger: a downward move with a positive delta lowers it. Unlike
        // yaw, its bounds from getTranslateY()/getScaleY() are used without dividing by 5.
        float newTouchY = getCurrentScene().getCamera().pitch + -1 * touchY;

        newTouchY = Math.max(sceneManager.getTranslateY(), newTouchY);
        newTouchY = Math.min(sceneManager.getScaleY(), newTouchY);


        getCurrentScene().getCamera().pitch = newTouchY;

        lastX = x;
        lastY = y;
    }

    private void onSingleTap() {
    }

    public void updateZoomBounds() {
        // Width-to-height ratio. A 1080x1920 portrait view gives 0.5625, which is below 1.1, so
        // the wider ±3.36 range is chosen; a 1920x1080 view gives about 1.78 and gets ±1.6.
        final float c = viewSize.x / (viewSize.y * 1f);

        if (c < 1.1) {
            zoomMin = -3.36f;
            zoomMax = 3.36f;
        } else {
            zoomMin = -1.6f;
            zoomMax = 1.6f;
        }
    }

    public void resetRotationBounds() {
        // Restores the fixed ±0.6 rotation range.
        rotationMin = -0.6f;
        rotationMax = 0.6f;
    }
}
