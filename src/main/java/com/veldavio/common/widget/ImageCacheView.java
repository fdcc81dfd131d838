package com.veldavio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Picture view of a device row: the last snapshot of the camera, or a placeholder.
 */
public class ImageCacheView extends ImageView {

    public ImageCacheView(Context context) {
        super(context);
    }

    public ImageCacheView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
