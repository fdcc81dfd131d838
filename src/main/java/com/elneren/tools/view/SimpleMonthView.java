/*
 * Draws each day cell of a month grid on a Canvas. Each cell gets two circles, an outline drawn
 * with paint h and a blurred fill drawn with paint i, plus the day number as text whose paint
 * depends on the isSelected and hasScheme flags and on whether the day is the current day or in
 * the current month. The shared radius stays 0 until f runs.
 */
package com.elneren.tools.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.MonthView;

import k.i.a.c;

public class SimpleMonthView extends MonthView {

    private int radius;

    public SimpleMonthView(Context context) {
        super(context);
        // BlurMaskFilter is not drawn by hardware-accelerated rendering, so this view uses a
        // software layer to make the glow on paint i visible.
        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        i.setMaskFilter(new BlurMaskFilter(25,BlurMaskFilter.Blur.SOLID));
    }

    @Override
    public void f() {
        // Integer division truncates before doubling; with q = 100 and p = 90 this gives 90 / 5 *
        // 2 = 36.
        radius = Math.min(q, p) / 5 * 2;
        // The stroke style turns circles drawn with h into outlines, while i keeps its own style.
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void m(Canvas canvas, c calendar, int x, int y) {
        canvas.drawCircle(x + q / 2, y + p / 2, radius, h);
    }

    @Override
    public boolean n(Canvas canvas, c calendar, int x, int y,
                                 boolean hasScheme) {
        canvas.drawCircle(x + q / 2, y + p / 2, radius, i);
        // Returns false whatever hasScheme is.
        return false;
    }

    @Override
    public void o(Canvas canvas, c calendar, int x, int y,
                              boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;

        // The baseline is r measured from the cell's top edge y.
        float baselineY = r + y;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    k_3);
        } else if (hasScheme) {
            // The current-day test comes first, so today's number uses l even when it lies outside
            // the current month.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? l : calendar.isCurrentMonth() ? j : c);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? l : calendar.isCurrentMonth() ? b : c);
        }
    }

    @Override
    public void p(int width, int height) {

    }
}
