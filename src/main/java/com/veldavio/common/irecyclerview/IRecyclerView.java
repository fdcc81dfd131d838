package com.veldavio.common.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.veldavio.common.irecyclerview.footer.LoadMoreFooterView;

import app.share.common.listener.OnLoadMoreListener;
import app.share.common.listener.OnRefreshListener;

/**
 * RecyclerView with pull-to-refresh (a downward pull at the top, when enabled) and load-more
 * (scrolling onto the last item while the footer allows it). Its adapter is set with setIAdapter,
 * which places two rows before the data: the refresh header (row 0) and the header container
 * (row 1), so a data row's list position is its data position + 2.
 */
public class IRecyclerView extends RecyclerView {

    private static final int PULL_DISTANCE_DP = 60;
    /** Rows before the data: the refresh header and the header container. */
    public static final int HEADER_ROWS = 2;

    private final LoadMoreFooterView loadMoreFooterView;
    private final FrameLayout refreshHeaderContainer;
    private final LinearLayout headerViewContainer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private float downY = -1;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadMoreFooterView = new LoadMoreFooterView(context);
        refreshHeaderContainer = new FrameLayout(context);
        headerViewContainer = new LinearLayout(context);
        headerViewContainer.setOrientation(LinearLayout.VERTICAL);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && loadMoreListener != null && loadMoreFooterView.canLoadMore()
                        && !canScrollVertically(1)) {
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setIAdapter(Adapter adapter) {
        setAdapter(new WrapperAdapter(adapter, refreshHeaderContainer, headerViewContainer));
    }

    public LoadMoreFooterView getLoadMoreFooterView() {
        return loadMoreFooterView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    // The down is seen here even when a row takes it. The list is at the top when its first child is
    // a header row or the first data row, not scrolled up: canScrollVertically(-1) counts the
    // header rows, which have no height, as scrolled past.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = getChildCount() > 0 && (getChildAdapterPosition(getChildAt(0)) > HEADER_ROWS || getChildAt(0).getTop() < getPaddingTop()) ? -1 : e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = getChildCount() > 0 && (getChildAdapterPosition(getChildAt(0)) > HEADER_ROWS || getChildAt(0).getTop() < getPaddingTop()) ? -1 : e.getY();
                break;
            case MotionEvent.ACTION_UP:
                float pull = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                if (refreshEnabled && refreshListener != null && downY >= 0 && e.getY() - downY > pull) {
                    refreshListener.onRefresh();
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(e);
    }
}
