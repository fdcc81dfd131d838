/*
 * Base class that turns a raw MotionEvent stream into drag, pinch and fling callbacks for one
 * scene. onTouchEvent tracks velocity and stores pointer indexes and last positions in public
 * fields that subclasses read and update. It picks a callback by pointer state: one finger drags,
 * two fingers pinch, and lifting a single finger starts a fling before onTouchEnd. The shared
 * Scroller, VelocityTracker and animating flag link these steps.
 */
package app.scene;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;

import scene.control.SceneManager;
import app.scene2.Scene;

public abstract class GestureHandler {
    // Pointer states.
    public static int STATE_IDLE = -1,STATE_ONE_FINGER = 0,STATE_TWO_FINGERS = 1;

    public final SceneManager sceneManager;

    // Physics effect - fling.
    public VelocityTracker velocityTracker;
    public Scroller scroller;
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;

    // Support dual pointer's multi-touch.
    public int pointerState;
    public int primaryPointerIndex;
    public int secondaryPointerIndex;

    /**
     * Start offset.
     */
    public float startX, startY;

    /**
     * Track dual pointer history.
     */
    public float lastX, lastY; // For pointer 1.
    public float prevX, prevY, prevX2, prevY2; // For pointer 1  & 2.

    /**
     * Scrolling flag
     */
    public boolean scrolling = false;
    public volatile boolean animating = false;

    public boolean horizontalEnabled = true, verticalEnabled = true;

    public PointF viewSize;

    /**
     * Stores the view size used to scale gesture distances, builds the fling Scroller and reads
     * touch slop and fling limits in device-scaled pixels; the shorter constructor does the same
     * but leaves both axes enabled.
     */
    public GestureHandler(SceneManager context, Context ctx, int width, int height, boolean horizontal, boolean vertical) {
        sceneManager = context;

        viewSize = new PointF(width, height);

        scroller = new Scroller(ctx, new DecelerateInterpolator(1f));

        ViewConfiguration configuration = ViewConfiguration.get(ctx);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        horizontalEnabled = horizontal;
        verticalEnabled = vertical;
    }

    public GestureHandler(SceneManager context, Context ctx, int width, int height) {
        sceneManager = context;

        viewSize = new PointF(width, height);

        scroller = new Scroller(ctx, new DecelerateInterpolator(1f));

        ViewConfiguration configuration = ViewConfiguration.get(ctx);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Returns the difference of the two polar angles in degrees, so the result lies between -360
     * and 360, exclusive.
     */
    public float angleBetween(PointF p1, PointF p2) {
        float ret = angleOf(p1) - angleOf(p2);

        return ret;
    }

    public boolean isHorizontalEnabled() {
        return horizontalEnabled;
    }

    public boolean isVerticalEnabled() {
        return verticalEnabled;
    }

    public void setVerticalEnabled(boolean b) {
        verticalEnabled = b;
    }

    public void setHorizontalEnabled(boolean b) {
        horizontalEnabled = b;
    }

    public int clampFling(int v) {
        if (v == 0) { // Do not accelerate.
            return 0;
        }
        // With a minimum of 50 and a maximum of 8000, v = -30 becomes -100 and v = 9000 becomes
        // 8000; v / Math.abs(v) is integer division that yields only the sign.
        int base = Math.abs(v) > maxFlingVelocity ? maxFlingVelocity : Math.abs(v);
        if (base < minFlingVelocity * 2) { // At least accelerating to 0x2.
            base = minFlingVelocity * 2;
        }
        return v / Math.abs(v) * base;
    }

    /**
     * Returns the direction of p in degrees, from 0 up to but not including 360, measured from the
     * positive x axis with positive y at 90; the zero vector returns 0.
     */
    public float angleOf(PointF p) {
        float k;

        if (p.x == 0 && p.y == 0) {
            return 0f;
        }
        if (p.x == 0f && p.y > 0f) {
            return 90f;
        }
        if (p.x == 0f && p.y < 0f) {
            return 270f;
        }
        if (p.x > 0f && p.y == 0f) {
            return 0f;
        }
        if (p.x < 0f && p.y == 0f) {
            return 180f;
        }

        // The quadrant branches below mirror the first-quadrant angle: for p = (-1, 1), atan(1) is
        // 45 and the result is 180 - 45 = 135.
        k = (float) Math.abs(p.y / p.x);

        float digree = (float) Math.toDegrees((float) Math.atan(k));
        if (p.x > 0f && p.y > 0f) {
            // Right top.
        } else if (p.x < 0f && p.y > 0f) {
            // Left top.
            digree = 180f - digree;
        } else if (p.x < 0f && p.y < 0f) {
            // Left bottom.
            digree = 180f + digree;
        } else if (p.x > 0 && p.y < 0f) {
            // Right bottom.
            digree = 360 - digree;
        }
        return digree;
    }

    public abstract Scene getCurrentScene();

    public boolean onTouchEvent(MotionEvent ev) {
        // Both checks return before the event reaches the tracker, so events rejected during an
        // animation leave no velocity history.
        if (!canHandle()) {
            return false;
        }

        if (animating) {
            return false;
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN: {
                pointerState = STATE_ONE_FINGER;

                primaryPointerIndex = MotionEventCompat.getActionIndex(ev);
                final float currentX = MotionEventCompat.getX(ev, primaryPointerIndex);
                final float currentY = MotionEventCompat.getY(ev, primaryPointerIndex);

                lastX = currentX;
                lastY = currentY;

                prevX = currentX;
                prevY = currentY;

                // Resert dragging start point.
                startX = currentX;
                startY = currentY;

                // Finish scroller.
                if (!scroller.isFinished()) {
                    // Aborting marks the Scroller finished, so a running fling's timer cancels
                    // itself on its next tick.
                    scroller.abortAnimation();
                }

                // Only ACTION_DOWN returns true; every other event ends at the final return false.
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (pointerState == STATE_TWO_FINGERS) { // More fingers.
                    return false;
                }
                pointerState = STATE_TWO_FINGERS;

                secondaryPointerIndex = MotionEventCompat.getActionIndex(ev);
                final float currentX = MotionEventCompat.getX(ev, secondaryPointerIndex);
                final float currentY = MotionEventCompat.getY(ev, secondaryPointerIndex);

                prevX2 = currentX;
                prevY2 = currentY;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A pinch needs both the two-finger state and at least two pointers in the event;
                // a drag runs only in the one-finger state, so moves in the idle state do nothing.
                if (ev.getPointerCount() >= 2 && pointerState == STATE_TWO_FINGERS) {
                    onPinch(ev);
                } else if (pointerState == STATE_ONE_FINGER) {
                    onDrag(ev);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                if (ev.getPointerCount() == 1) {
                    pointerState = STATE_IDLE;
                    secondaryPointerIndex = -1;
                }
                break;
            }
            case MotionEvent.ACTION_UP: // Fall through
            case MotionEvent.ACTION_CANCEL: {
                // onTouchEnd runs after startFling, so subclasses see the fling already started;
                // the state then returns to idle.
                if (pointerState == STATE_ONE_FINGER) { // Physics effect will start only when ONE fingers.
                    startFling(ev);
                }
                onTouchEnd();
                pointerState = STATE_IDLE;

                break;
            }
        }

        return false;
    }

    public abstract void startFling(MotionEvent ev);

    public abstract void onPinch(MotionEvent ev);

    public abstract void onDrag(MotionEvent ev);

    public abstract void onTouchEnd();

    public boolean canHandle() {
        return true;
    }

    public int getAxisMode() {
        return 0;
    }
}
