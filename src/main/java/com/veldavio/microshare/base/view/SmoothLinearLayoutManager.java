/*
 * Makes smoothScrollToPosition scroll until the target item lines up with the start of the list.
 * Each call builds a new inner scroller, which asks the enclosing manager for the scroll direction
 * and pins the vertical snap to the start.
 */
package com.veldavio.microshare.base.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * 控制smoothScrollToPosition功能的布局管理器
 */

public class SmoothLinearLayoutManager extends LinearLayoutManager {

		public SmoothLinearLayoutManager(Context context) {
			super(context, LinearLayoutManager.VERTICAL, false);
		}

		public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
			super(context, orientation, reverseLayout);
		}

		@Override
		public void smoothScrollToPosition(RecyclerView recyclerView,
		                                   RecyclerView.State state, int position) {
			// The scroller takes the RecyclerView's context, so the manager keeps no context of
			// its own.
			RecyclerView.SmoothScroller smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
			smoothScroller.setTargetPosition(position);
			startSmoothScroll(smoothScroller);
		}




		/**
		 * The class is non-static so it can reach the outer manager's
		 * computeScrollVectorForPosition.
		 */
		public class PositionSmoothScroller extends LinearSmoothScroller {

			public PositionSmoothScroller(Context context) {
				super(context);
			}

			@Override
			public PointF computeScrollVectorForPosition(int targetPosition) {
				return SmoothLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
			}

			@Override
			public int getVerticalSnapPreference() {
				// SNAP_TO_START aligns the target's top edge with the list's top edge. This
				// applies only to vertical scrolling; horizontal snapping keeps the default.
				return SNAP_TO_START;
			}

		}

}
