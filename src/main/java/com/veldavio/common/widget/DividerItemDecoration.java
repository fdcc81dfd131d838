package com.veldavio.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A plain divider between list rows: below each row (vertical lists) or right of it
 * (horizontal), of the given height in pixels and colour resource.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final int orientation;
    private final Paint paint = new Paint();
    private int dividerHeight = 1;

    public DividerItemDecoration(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
        paint.setColor(0xFFE0E0E0);
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setDividerColorRes(int colorRes) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    private boolean vertical() {
        return orientation != LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (vertical()) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (dividerHeight <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (vertical()) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerHeight, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerHeight, child.getBottom(), paint);
            }
        }
    }
}
