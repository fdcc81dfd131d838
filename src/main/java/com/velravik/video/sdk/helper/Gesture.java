package com.velravik.video.sdk.helper;

import android.graphics.PointF;

/**
 * Pinch and drag input on a rendered video: the touch point and the move or zoom factor.
 */
public interface Gesture {

    void drag(PointF point, float factor);

    void scale(PointF point, float factor);
}
