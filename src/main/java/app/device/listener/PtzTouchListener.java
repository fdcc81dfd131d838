/*
 * Contract for turning touch events and their TouchHandler into converted points and handled
 * touches, and for receiving PTZ command values.
 */
package app.device.listener;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velravik.sdk.device.constant.PTZ;

import touch.TouchHandler;

/**
 * 触摸点转换PTZ监听
 */

public interface PtzTouchListener {

    PointF convertTouchPoint(MotionEvent event, TouchHandler touchHandler);

    void onTouch(MotionEvent event, TouchHandler touchHandler);

    void onPtzCommand(PTZ ptz);
}
