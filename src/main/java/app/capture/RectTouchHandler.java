/*
 * Keeps a movable window inside the display area for scales above 1 up to maxScale, recomputes it
 * on zoom and pan, and reports it as a Rect through OnRectChangeListener. The window is held as
 * targetX/targetY, its left and top, and offsetX/offsetY, how far its right and bottom edges sit
 * inside the display, so right equals displayWidth minus offsetX. pan works from those stored
 * values without writing them back and keeps its clamped step in lastDeltaX/lastDeltaY. The next
 * zoom folds that step in and clears it. A scale of exactly 1 drops the window and reports null.
 */
package app.capture;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * 矩形类型截取方式手指处理器
 */
public class RectTouchHandler implements TouchHandler {
    private float displayWidth = -1;//显示区域宽
    private float displayHeight = -1;//显示区域高

    private float contentWidth = -1;//内容宽
    private float contentHeight = -1;//内容高


    /**
     * Null until a scale above 1 arrives, and null again after scale 1; the same instance is
     * mutated in place, so a listener that keeps it sees later changes.
     */
    private volatile Rect visibleRect;//可视区域

    private float targetX;//可移动窗口左横坐标
    private float targetY;//可移动窗口纵坐标

    private float offsetX;//可移动窗口横坐标偏移量

    private float offsetY;//可移动窗口纵坐标偏移量

    private float lastDeltaX;//上一次移动步长X
    private float lastDeltaY;//上一次移动步长Y

    private final float maxScale = 2.0f;//窗口最大缩放比例

    private OnRectChangeListener listener;

    public RectTouchHandler(float displayWidth, float displayHeight, float contentWidth, float contentHeight) {
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
    }

    /**
     * argument X Y参数提供按下手指的坐标值,currentScale参数为当前拖动比例
     */
    @Override
    public void zoom(PointF currentPoint, float currentScale) {
        float dx, dy;
        if (currentScale > 1 && currentScale <= maxScale) {
            //有可能放大比例刚刚大于1,此时视图没有超出边界,visibleRect仍为null,现需要新建一个视图区域
            //初始化视图区域
            if (visibleRect == null) {
                visibleRect = new Rect();
            }
            //得到当前手指的坐标值
            float px = currentPoint.x;
            float py = currentPoint.y;

            //由于放大后,视图范围变小,所以焦点移动到放大后的位置
            dx = displayWidth / 2 * (1 - (1 / currentScale));
            dy = (displayHeight / displayWidth) * dx;

            // 由于是以视图中心进行等比例放大,所以x方向需要平移的值最小为0,y方向的平移值需要乘上视图区域的比例
            //记录原窗口横坐标
            float originalX = targetX - lastDeltaX;

            //更新窗口横坐标为经过等比放大后的值
            targetX = originalX;
            //更新窗口左横坐标偏移量,实际上是一个可以移动空间的宽度OffsetX
            offsetX = offsetX + lastDeltaX;

            //记录原窗口纵坐标
            float originalY = targetY - lastDeltaY;

            //更新窗口纵坐标为经过等比放大后的值
            targetY = originalY;
            //更新窗口纵坐标偏移量为经过等比放大后的值
            offsetY = offsetY + lastDeltaY;

            // The new left edge is a mix of the old left edge and 2*dx - offsetX, weighted by the
            // finger position in the content, and offsetX keeps the insets summing to 2*dx.
            // Example: on a first zoom with content 1000, px 500 and dx 250, targetX is 250 and
            // offsetX is 250, giving a window from 250 to 750.
            targetX = ((px + originalX) * (2 * dx - offsetX) + (contentWidth
                    - px + offsetX) * originalX) / (contentWidth + offsetX + originalX);
            offsetX = 2 * dx - targetX;

            targetY = ((py + originalY) * (2 * dy - offsetY) + (contentHeight
                    - py + offsetY) * originalY) / (contentHeight + offsetY + originalY);
            offsetY = 2 * dy - targetY;

            // Cleared so a later zoom does not fold in the same pan step twice.
            if (lastDeltaX != 0) {
                lastDeltaX = 0;
            }
            if (lastDeltaY != 0) {
                lastDeltaY = 0;
            }

            //检查新窗口的位置,防止超出边界
            float x = targetX;
            float y = targetY;
            float xx = displayWidth - offsetX;
            float yy = displayHeight - offsetY;
            //左右边界
            if (x < 0) {
                xx -= x;
                x = 0;
            }
            if (xx > displayWidth) {
                x -= xx - displayWidth;
                xx = displayWidth;
            }

            //上下边界
            if (y < 0) {
                yy -= y;
                y = 0;
            }
            if (yy > displayHeight) {
                y -= yy - displayHeight;
                yy = displayHeight;
            }

            //设置新窗口区域
            visibleRect.left = (int) x;
            visibleRect.top = (int) y;
            visibleRect.right = (int) xx;
            visibleRect.bottom = (int) yy;

            visibleRect.toString();
        } else if (currentScale == 1) {
            // 缩放比例恢复为1时,恢复原态
            visibleRect = null;
            targetX = 0;
            offsetX = 0;
            targetY = 0;
            offsetY = 0;
        }
        // Notified on every call, including scales outside both branches, where the rect is
        // unchanged and may be null.
        if (listener != null) {
            listener.onRectChanged(visibleRect);//通知回调
        }

    }

    @Override
    public void pan(PointF currentPoint, float currentScale) {
        if (currentScale > 1 && currentScale <= maxScale) {
            //初始化视图区域
            if (visibleRect == null) {
                visibleRect = new Rect();
            }

            float x = targetX;
            float y = targetY;
            float xx = displayWidth - offsetX;
            float yy = displayHeight - offsetY;
            // deltaX>0，向右，deltaX<0向左，坐标系是向下正向
            float deltaX = currentPoint.x;
            float deltaY = currentPoint.y;
            x = x - deltaX;
            xx = xx - deltaX;
            y = y - deltaY;
            yy = yy - deltaY;

            //更新最近步长
            lastDeltaX = deltaX;
            lastDeltaY = deltaY;

            //检查新窗口是否越界
            //左右边界
            if (x < 0) {
                xx = xx + (-x);
                lastDeltaX = deltaX + (x);
                x = 0;
            }
            if (xx > displayWidth) {
                x = x - (xx - displayWidth);
                lastDeltaX = lastDeltaX + (xx - displayWidth);
                xx = displayWidth;
            }

            //上下边界
            if (y < 0) {
                yy = yy + (-y);
                lastDeltaY = deltaY + (y);
                y = 0;
            }
            if (yy > displayHeight) {
                y = y - (yy - displayHeight);
                lastDeltaY = lastDeltaY + (yy - displayHeight);
                yy = displayHeight;
            }

            visibleRect.left = (int) x;
            visibleRect.top = (int) y;
            visibleRect.right = (int) xx;
            visibleRect.bottom = (int) yy;
        }
        if (listener != null) {
            listener.onRectChanged(visibleRect);
        }

    }


    public void setListener(OnRectChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the sizes; the rect is not recomputed until the next zoom or pan.
     */
    public void setContentSize(float width, float height) {
        contentWidth = width;
        contentHeight = height;
    }

    public void setDisplaySize(float width, float height) {
        displayWidth = width;
        displayHeight = height;
    }

    /**
     * 可视区域更改监听器
     */
    public interface OnRectChangeListener {
        void onRectChanged(Rect rect);
    }
}
