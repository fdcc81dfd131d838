package com.veldavio.common.irecyclerview;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A list whose rows are clickable refreshes when pulled down from its top row. */
@RunWith(RobolectricTestRunner.class)
public class IRecyclerViewTest {

    @Test
    public void aPullStartingOnAClickableRowRefreshes() {
        IRecyclerView list = new IRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setIAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                row.setOnClickListener(v -> { });
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        boolean[] refreshed = {false};
        list.setOnRefreshListener(() -> refreshed[0] = true);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Down on the top row, then past the touch slop and 60 dp further.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {50, 100, 300, 300};
        for (int i = 0; i < actions.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        }

        assertTrue(refreshed[0]);
    }
}
