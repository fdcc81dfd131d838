/*
 * Holds touch-gesture state and turns raw MotionEvents into a pan offset, a zoom scale or PTZ
 * camera commands. The caller runs each gesture in phases and records which gesture is active with
 * setMode. Panning uses startDrag, updateDrag and saveLastDragPoint. Pinch zoom uses startScale,
 * updateScale and endScale. Camera movement uses startPtz and detectPtzMove, and resetTouch ends
 * it. An optional PtzTouchListener is told about every drag and scale update, supplies the pinch
 * midpoint and receives the PTZ commands. The static helpers getPtzFromDistance and flipPtz map a
 * finger displacement to a direction and adjust that direction for image flips.
 */
package touch;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.utils.LogUtil;

import app.device.listener.PtzTouchListener;

/**
 * 触屏的逻辑处理类 本类仅做处理逻辑 不改变页面显示
 */

public class TouchHandler {
    /**
     * Zero means no gesture; DRAG_MODE and SCALE_MODE mark the others. The field changes only
     * through setMode, resetTouch or endScale.
     */
    private int mode;

    public static float MIN_SCALE = 1.0f; //触屏最小比例
    public static float MAX_SCALE = 2.0f; // 最大比例
    public static final int DRAG_MODE = 1; // 拖动模式
    public static final int SCALE_MODE = 2; // 比例缩放模式
    /**
     * Minimum raw-pixel displacement along the dominant axis before a move counts as a PTZ
     * command.
     */
    public static final int PTZ_THRESHOLD = 80; // 云台移动触发阈值
    private float startDistance;
    private float scale;
    private float baseScale = 1.0f;
    /**
     * Scale gained per pixel of pinch distance; at 0.01, spreading the fingers 100 px further
     * apart adds 1.0 to the scale.
     */
    private float scaleSensitivity = 0.01f;// 比例缩放敏感度 值越小缩放速度越慢
    // 拖动点记录
    private PointF dragPoint;
    /**
     * Accumulated pan offset from earlier drags; each new drag adds its own displacement to this
     * value.
     */
    private PointF lastDragPoint;
    private PointF startDragPoint;
    /**
     * Raw screen coordinates where the PTZ gesture began. Zero means no PTZ gesture has started,
     * and detectPtzMove then does nothing.
     */
    private float startRawX;
    private float startRawY;
    private PointF midPoint; // 双指中点标记
    private PtzTouchListener listener;
    /**
     * Time of the last evaluated PTZ check, used to throttle detectPtzMove to one evaluation per
     * 200 ms. It starts at 0, so the first call is never throttled.
     */
    private long lastMoveTime;

    public static PTZ getPtzFromDistance(float x, float y) {

        PTZ ptzX = null;
        PTZ ptzY = null;
        // Only the dominant axis is considered, and a tie goes to the vertical axis. Positive x
        // means the finger moved right, which maps to MOVE_LEFT; positive y means it moved down,
        // which maps to MOVE_UP. For example, (100, 30) gives MOVE_LEFT, (50, -90) gives
        // MOVE_DOWN, and (60, 40) gives null because neither axis passes 80.
        if (Math.abs(x) > Math.abs(y)) {
            if (x > PTZ_THRESHOLD) {
                ptzX = PTZ.MOVE_LEFT;
            } else if (x < -PTZ_THRESHOLD) {
                ptzX = PTZ.MOVE_RIGHT;
            }
        } else {
            if (y > PTZ_THRESHOLD) {
                ptzY = PTZ.MOVE_UP;
            } else if (y < -PTZ_THRESHOLD) {
                ptzY = PTZ.MOVE_DOWN;
            }
        }

        // Only one branch above can assign a value, so at most one of the two is set and this
        // simply returns it, or null.
        if (ptzX != null && ptzY == null) {
            return ptzX;
        } else if (ptzX == null && ptzY != null) {
            return ptzY;
        } else {
            return null;
        }
    }

    /**
     * HORIZONTAL mirrors the left and right parts of a direction, VERTICAL mirrors the up and down
     * parts, and TURN180 mirrors both. Directions without the mirrored part, such as STOP, come
     * back unchanged.
     */
    public static PTZ flipPtz(PTZ ptz, FlipType type) {
        if (type == FlipType.UPRIGHT) {
            String msg = "UPRIGHT,ptz = " + ptz.name();
            return ptz;
        } else if (type == FlipType.HORIZONTAL) {
            String msg = "HORIZONTAL,ptz = " + ptz.name();
            if (ptz == PTZ.MOVE_LEFT) {
                return PTZ.MOVE_RIGHT;
            } else if (ptz == PTZ.MOVE_RIGHT) {
                return PTZ.MOVE_LEFT;
            } else if (ptz == PTZ.MOVE_DOWNRIGHT) {
                return PTZ.MOVE_DOWNLEFT;
            } else if (ptz == PTZ.MOVE_DOWNLEFT) {
                return PTZ.MOVE_DOWNRIGHT;
            } else if (ptz == PTZ.MOVE_UPRIGHT) {
                return PTZ.MOVE_UPLEFT;
            } else if (ptz == PTZ.MOVE_UPLEFT) {
                return PTZ.MOVE_UPRIGHT;
            } else {
                return ptz;
            }

        } else if (type == FlipType.VERTICAL) {
            String msg = "VERTICAL,ptz = " + ptz.name();
            if (ptz == PTZ.MOVE_UP) {
                return PTZ.MOVE_DOWN;
            } else if (ptz == PTZ.MOVE_DOWN) {
                return PTZ.MOVE_UP;
            } else if (ptz == PTZ.MOVE_DOWNRIGHT) {
                return PTZ.MOVE_UPRIGHT;
            } else if (ptz == PTZ.MOVE_DOWNLEFT) {
                return PTZ.MOVE_UPLEFT;
            } else if (ptz == PTZ.MOVE_UPRIGHT) {
                return PTZ.MOVE_DOWNRIGHT;
            } else if (ptz == PTZ.MOVE_UPLEFT) {
                return PTZ.MOVE_DOWNLEFT;
            } else {
                return ptz;
            }
        } else if (type == FlipType.TURN180) {
            String msg = "TURN180,ptz = " + ptz.name();
            if (ptz == PTZ.MOVE_LEFT) {
                return PTZ.MOVE_RIGHT;
            } else if (ptz == PTZ.MOVE_RIGHT) {
                return PTZ.MOVE_LEFT;
            } else if (ptz == PTZ.MOVE_UP) {
                return PTZ.MOVE_DOWN;
            } else if (ptz == PTZ.MOVE_DOWN) {
                return PTZ.MOVE_UP;
            } else if (ptz == PTZ.MOVE_DOWNRIGHT) {
                return PTZ.MOVE_UPLEFT;
            } else if (ptz == PTZ.MOVE_DOWNLEFT) {
                return PTZ.MOVE_UPRIGHT;
            } else if (ptz == PTZ.MOVE_UPRIGHT) {
                return PTZ.MOVE_DOWNLEFT;
            } else if (ptz == PTZ.MOVE_UPLEFT) {
                return PTZ.MOVE_DOWNRIGHT;
            } else {
                return ptz;
            }

        }
        // UPRIGHT and any other flip type leave the direction as it is.
        return ptz;
    }

    /**
     * Dropping lastDragPoint as well means the next drag starts again from a zero offset.
     */
    public void clearDragPoints() {
        dragPoint = null;
        lastDragPoint = null;
        startDragPoint = null;
    }

    public PointF updateDrag(MotionEvent event) {
        if (dragPoint == null) {
            return null;
        }
        // New offset = previous offset + (current finger − drag start). For example, previous (10,
        // 0), start (100, 100) and current (130, 90) give (40, -10). Returns null until startDrag
        // has run, because the first check guards all three points.
        dragPoint.x = event.getX() - startDragPoint.x + lastDragPoint.x;
        dragPoint.y = event.getY() - startDragPoint.y + lastDragPoint.y;
        LogUtil.d("dragPoint", dragPoint.x + "\t" + dragPoint.y + "\t lastDragPoint"
                + lastDragPoint.x + "\t" + lastDragPoint.y);
        // The listener reads the new offset through getDragPoint on this handler.
        if (listener != null)
            listener.onTouch(event, this);
        return dragPoint;
    }

    public PointF getDragPoint() {
        return dragPoint;
    }

    public float getBaseScale() {
        return baseScale;
    }

    public PointF getMidPoint() {
        return midPoint;
    }

    /**
     * Calculate the mid point of the first two fingers
     */

    public PointF calculateMidPoint(MotionEvent event) {
        // Reads pointers 0 and 1, so the event must hold at least two pointers.
        PointF point = new PointF();
        final float x = (event.getX(0) + event.getX(1)) / 2;
        final float y = (event.getY(0) + event.getY(1)) / 2;
        point.set(x, y);
        return point;
    }

    public TouchHandler() {
    }


    public TouchHandler(PtzTouchListener listener) {
        this.listener = listener;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Determine the space between the first two fingers
     */
    public float getDistance(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1; fingers at (0, 0) and (30, 40) give 50. A
        // single-pointer event gives 0.
        if (event.getPointerCount() > 1) {
            LogUtil.d("DistanceXY", "x=(" + event.getX(0) + "," + event.getX(1) + ")" + '\n' +
                    "y=(" + event.getY(0) + "," + event.getY(1) + ")");
            final float x = event.getX(0) - event.getX(1);
            final float y = event.getY(0) - event.getY(1);

            return (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        } else {
            return 0;
        }
    }

    public float getScale() {
        return scale;
    }

    public void startDrag(MotionEvent event){
        LogUtil.d("TouchEventHandler", "preDrag");
        dragPoint = new PointF();
        startDragPoint = new PointF();
        // An existing offset is kept so that a new drag continues from where the last one ended;
        // only the start point is reset.
        if (lastDragPoint == null) {
            lastDragPoint = new PointF();
        }
        startDragPoint.x = event.getX();
        startDragPoint.y = event.getY();
    }

    public void startScale(MotionEvent event){
        // Serves as the zero point for updateScale, so the scale changes only as the finger gap
        // changes from this value.
        startDistance = getDistance(event);
        LogUtil.d("TouchEventHandler", "preScale");
        if (listener != null) {
            // The midpoint comes only from the listener; without one, midPoint keeps its previous
            // value, which may be null.
            midPoint = listener.convertTouchPoint(event,this);
            LogUtil.d("MidPoint", "MidPoint x:" + midPoint.x + "\t" + " y:" + midPoint.y);
        }
    }
    public void startPtz(MotionEvent event){
        LogUtil.e("OnTouch", "preStartPTZ");
        // Raw screen coordinates are used, so the displacement does not depend on the view's own
        // position.
        startRawX = event.getRawX();
        startRawY = event.getRawY();
    }

    public void saveLastDragPoint(MotionEvent event){
        if (lastDragPoint == null){
            return;
        }
        // Wherever lastDragPoint is non-null, dragPoint is too, because startDrag creates both and
        // clearDragPoints and endScale null both. Call this at the end of a drag so the next one
        // accumulates from here.
        lastDragPoint.x = dragPoint.x;
        lastDragPoint.y = dragPoint.y;

        LogUtil.e("saveLastDragPoint", lastDragPoint.x + "\t" + lastDragPoint.y);
    }

    /**
     * fix the scale value
     */
    public void commitScale(){
        // The next pinch then starts from the committed scale instead of jumping back to 1.0.
        baseScale = scale;
    }

    public void setMode(int mode){
        this.mode =mode;
    }

    public void resetTouch(){

        // 重置混动 停止云台
        if (listener != null) {
            // Tells the camera to stop before the gesture state is cleared.
            listener.onPtzCommand(PTZ.STOP);
        }
        // Zeroing these disables detectPtzMove until startPtz runs again.
        startRawX = 0;
        startRawY = 0;
        setMode(0);
    }

    public void endScale(){

        // change mode to none if scale = 1.0f
        commitScale();
        // Scale is exactly 1.0 only when updateScale clamped it to MIN_SCALE. Then the mode is
        // cleared and the pan offset is dropped.
        if (scale == 1.0f) {
            setMode(0);
            dragPoint = null;
            lastDragPoint = null;
        }
    }

    public void setOnScreenTouchListener(PtzTouchListener listener){
        this.listener = listener;
    }

    public PTZ detectPtzMove(MotionEvent event) {

        // Returns early without updating lastMoveTime, so the 200 ms window counts from the last
        // check that was actually evaluated.
        if (System.currentTimeMillis() - lastMoveTime < 200) {
            return null;
        }

        if (startRawX == 0 || startRawY == 0) {
            return null;
        }
        // Distance is measured from the gesture start, not from the previous move, so a finger
        // held past the threshold repeats the same command at most once every 200 ms.
        float distanceX = event.getRawX() - startRawX;
        float distanceY = event.getRawY() - startRawY;
        PTZ ptz = null;

        LogUtil.e("OnTouch", "move distanceXY:" + distanceX + "\t" + distanceY);
        if (Math.abs(distanceX) > PTZ_THRESHOLD || Math.abs(distanceY) > PTZ_THRESHOLD) {
            ptz = getPtzFromDistance(distanceX, distanceY);
        }
        if (listener != null && ptz != null) {
            listener.onPtzCommand(ptz);
        }
        // Updated even when no command was sent, so any evaluated move restarts the throttle
        // window.
        lastMoveTime = System.currentTimeMillis();
        return ptz;
    }

    public float updateScale(MotionEvent event){

        // update scale when scale mode
        scale = getDistance(event);
        scale -= startDistance;
        // scale = baseScale + (distance − startDistance) × 0.01. With baseScale 1.0 and a start
        // gap of 200, a gap of 260 gives 1.6, and a gap of 350 gives 2.5, which the next lines
        // clamp to 2.0.
        scale = baseScale + scale * scaleSensitivity;
        // Keeps the scale within [MIN_SCALE, MAX_SCALE], so pinching closed never goes below 1.0.
        if (scale < MIN_SCALE) scale = MIN_SCALE;
        if (scale > MAX_SCALE) scale = MAX_SCALE;
        LogUtil.d("updateScale", scale);
        if (listener != null)
            listener.onTouch(event,this);
        return scale;
    }
}
