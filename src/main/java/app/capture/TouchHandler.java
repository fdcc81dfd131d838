package app.capture;

import android.graphics.PointF;

/**
 * 手指按下事件处理接口
 */
public interface TouchHandler {
    /**
     * 手指按下事件触发时执行此方法,X Y坐标为手指按下时的坐标,scale为当前canvas和Bitmap的缩放比例
     */
    void zoom(PointF startTouchPoint, float currentScale);

    /**
     * 手指拖动功能,X Y为手指移动的距离,currentScale为当前的缩放比例
     */
    void pan(PointF startTouchPoint, float currentScale);
}
