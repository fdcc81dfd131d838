/*
 * Draws the day cells of a single week row. It uses the same outline circle, blurred circle and
 * day-number paint choices as the month view, but every vertical position is fixed within the row
 * instead of being offset by a cell y. The radius is 0 until f sets it.
 */
package com.elneren.tools.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.WeekView;

import k.i.a.c;

public class SimpleWeekView extends WeekView {

    private int radius;

    public SimpleWeekView(Context context) {
        super(context);
        // A software layer is required for BlurMaskFilter to render, because hardware acceleration
        // does not draw it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        i.setMaskFilter(new BlurMaskFilter(25,BlurMaskFilter.Blur.SOLID));
    }

    @Override
    public void f() {
        // With q = 100 and p = 90, 90 / 5 = 18, doubled to a radius of 36.
        radius = Math.min(q, p) / 5 * 2;
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void l(Canvas canvas, c calendar, int x) {
        // Only x varies between cells, so every circle is centred at half of p vertically.
        canvas.drawCircle(x + q / 2, p / 2, radius, h);
    }

    @Override
    public boolean m(Canvas canvas, c calendar, int x,
                                 boolean hasScheme) {
        canvas.drawCircle(x + q / 2, p / 2, radius, i);
        return false;
    }

    @Override
    public void n(Canvas canvas, c calendar, int x,
                              boolean hasScheme, boolean isSelected) {
        // There is no y offset, so every day in the row shares the baseline r.
        float baselineY = r;
        int cx = x + q / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    k_3);
        } else if (hasScheme) {
            // Days with a scheme use j unless they are the current day. Unlike the month view,
            // there is no paint for days outside the current month.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? l : j);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? l : b);
        }
    }
}
