package com.veldavio.common.previewpicture.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable pictures: a pinch can make ViewPager's touch handling throw
 * "pointerIndex out of range", which is swallowed here; touches are reported to the listener.
 */
public class HackyViewPager extends ViewPager {

    public interface ViewPagerDispatchListener {
        void onTouchUp();

        void onTouchDown();

        void onTouchMove();
    }

    private ViewPagerDispatchListener mHackyViewPagerDispatchListener;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmHackyViewPagerDispatchListener(ViewPagerDispatchListener listener) {
        mHackyViewPagerDispatchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mHackyViewPagerDispatchListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mHackyViewPagerDispatchListener.onTouchDown();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mHackyViewPagerDispatchListener.onTouchMove();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mHackyViewPagerDispatchListener.onTouchUp();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
