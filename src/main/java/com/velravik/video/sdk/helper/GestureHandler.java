/*
 * Turns pinch-zoom and pan gestures into a source rectangle, in video pixel coordinates, that
 * selects which part of the decoded frame is shown. Zoom state is kept as four insets trimmed from
 * the video's edges. scale recomputes these insets around the pinch point and folds in any pending
 * drag, while drag shifts the rectangle from those insets without changing them. Both methods keep
 * the rectangle inside the video by sliding it back rather than shrinking it. They then hand it to
 * the registered callback, which may receive null when no zoom is active.
 */
package com.velravik.video.sdk.helper;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;

public class GestureHandler implements Gesture {

    /**
     * Drag offset actually applied by the last drag after clamping; the next scale folds it into
     * the edge insets and resets it to zero.
     */
    private float mDragDx;
    private float mDragDy;
    private float mVideoWidth = -1;
    private float mVideoHeight = -1;
    private float mRenderWindowWidth = -1;
    private float mRenderWindowHeight = -1;
    /**
     * Pixels trimmed from the left edge of the video; with the right, top and bottom counterparts
     * it defines the zoomed area set by the last scale.
     */
    private float mLastDxLeft;
    private float mLastDxRight;
    private float mLastDyTop;
    private float mLastDyBottom;
    private final float MAX_SCALE_FACTOR = 2.0f;
    private GestureResultCallback mCallback;

    /**
     * Current source rectangle in video pixels, or null when unzoomed; the same instance is
     * mutated in place and passed to the callback.
     */
    private volatile Rect mClipBoundRect;

    public GestureHandler(float videoWidth, float videoHeight, float windowWidth, float windowHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        mRenderWindowWidth = windowWidth;
        mRenderWindowHeight = windowHeight;
    }

    public void setGestureResultCallback(GestureResultCallback callback) {
        mCallback = callback;
    }

    public void updateRenderSize(float w, float h) {
        mRenderWindowWidth = w;
        mRenderWindowHeight = h;
    }

    public void updateVideoSize(float w, float h) {
        mVideoWidth = w;
        mVideoHeight = h;
    }

    @Override
    /**
     *
     * 位移
     * @param point 本次拖动的偏移量
     * @param factor 当前缩放倍数
     */
    public void drag(final PointF point, float factor) {
        // Only factors above 1 up to 2 move the rectangle; at 1 or outside that range the previous
        // rectangle, possibly null, is passed on unchanged.
        if (factor > 1 && factor <= MAX_SCALE_FACTOR) {

            if (mClipBoundRect == null) {
                mClipBoundRect = new Rect();
            }

            // Starts from the insets stored by the last scale, not from the previous drag, so
            // point is taken as the offset from that scaled position.
            float left = mLastDxLeft;
            float right = mVideoWidth - mLastDxRight;
            float top = mLastDyTop;
            float bottom = mVideoHeight - mLastDyBottom;


            left -= point.x;
            right -= point.x;
            top -= point.y;
            bottom -= point.y;

            mDragDx = point.x;
            mDragDy = point.y;

            // Each overflow slides the whole rectangle back inside the video and reduces the
            // recorded drag by the overshoot; for example, left at -30 shifts the rectangle right
            // by 30 and drag x shrinks by 30.
            if (left < 0) {
                right -= left;
                mDragDx += left;
                left = 0;
            }

            if (right > mVideoWidth) {
                left = left - (right - mVideoWidth);
                mDragDx += right - mVideoWidth;
                right = mVideoWidth;
            }

            if (top < 0) {
                bottom -= top;
                mDragDy += top;
                top = 0;
            }

            if (bottom > mVideoHeight) {
                top = top - (bottom - mVideoHeight);
                mDragDy += bottom - mVideoHeight;
                bottom = mVideoHeight;
            }

            mClipBoundRect.left = (int) left;
            mClipBoundRect.top = (int) top;
            mClipBoundRect.right = (int) right;
            mClipBoundRect.bottom = (int) bottom;
        }

        if (mCallback != null) {
            mCallback.dragOrScale(mClipBoundRect);
        }
    }

    @Override
    /**
     * 缩放
     */
    public void scale(PointF point, float factor) {
        if (factor > 1 && factor <= MAX_SCALE_FACTOR) {

            if (mClipBoundRect == null) {
                mClipBoundRect = new Rect();
            }


            // Half the width trimmed at this factor: a 1920-wide video at factor 2 gives dx 480,
            // so 960 pixels are cut in total; dy keeps the aspect ratio, giving 270 for a height
            // of 1080.
            float dx = mVideoWidth / 2 * (1 - 1 / factor);
            float dy = dx * (mVideoHeight / mVideoWidth);

            // Pending drag becomes part of the insets before the zoom is recomputed, so the new
            // zoom builds on the panned view.
            mLastDxLeft -= mDragDx;
            mLastDxRight += mDragDx;

            mLastDyTop -= mDragDy;
            mLastDyBottom += mDragDy;


            // Splits the new total trim 2*dx between left and right according to where the pinch
            // point falls across the window plus current insets; from zero insets, a 1080-wide
            // window and point x 540 give left = 540*960/1080 = 480 and right = 480.
            mLastDxLeft = ((point.x + mLastDxLeft) * (2 * dx - mLastDxRight) + mLastDxLeft * (mRenderWindowWidth - point.x + mLastDxRight)) / (mRenderWindowWidth + mLastDxRight + mLastDxLeft);
            mLastDxRight = 2 * dx - mLastDxLeft;

            mLastDyTop = ((point.y + mLastDyTop) * (2 * dy - mLastDyBottom) + mLastDyTop * (mRenderWindowHeight - point.y + mLastDyBottom)) / (mRenderWindowHeight + mLastDyBottom + mLastDyTop);
            mLastDyBottom = 2 * dy - mLastDyTop;

            if (mDragDx != 0) {
                mDragDx = 0;
            }

            if (mDragDy != 0) {
                mDragDy = 0;
            }

            float left = mLastDxLeft;
            float top = mLastDyTop;
            float right = mVideoWidth - mLastDxRight;
            float bottom = mVideoHeight - mLastDyBottom;
            if (left < 0) {
                right -= left;
                left = 0;
            }

            if (right > mVideoWidth) {
                left = left - (right - mVideoWidth);
                right = mVideoWidth;
            }

            if (top < 0) {
                bottom -= top;
                top = 0;
            }

            if (bottom > mVideoHeight) {
                top = top - (bottom - mVideoHeight);
                bottom = mVideoHeight;
            }

            mClipBoundRect.left = (int) left;
            mClipBoundRect.top = (int) top;
            mClipBoundRect.right = (int) right;
            mClipBoundRect.bottom = (int) bottom;

            Log.e("mClipBoundRect", mClipBoundRect.toString());

        } else if (factor == 1) {
            mClipBoundRect = null;
            mLastDxLeft = 0;
            mLastDxRight = 0;
            mLastDyTop = 0;
            mLastDyBottom = 0;
        }

        if (mCallback != null) {
            mCallback.dragOrScale(mClipBoundRect);
        }
    }

    public interface GestureResultCallback {
        void dragOrScale(Rect bound);
    }
}
