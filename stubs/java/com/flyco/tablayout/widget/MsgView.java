// Stand-in for FlycoTabLayout's badge view (com.flyco.tablayout.widget.MsgView): a round
// red label whose outline width is set in dp.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        background.setColor(Color.RED);
        background.setCornerRadius(1000);
        setBackground(background);
    }

    public void setStrokeWidth(int strokeWidthDp) {
        background.setStroke((int) (strokeWidthDp * getResources().getDisplayMetrics().density), Color.WHITE);
    }
}
