package com.veldavio.common.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.veldavio.common.irecyclerview.footer.LoadMoreFooterView;

import app.share.common.listener.OnLoadMoreListener;
import app.share.common.listener.OnRefreshListener;

/**
 * RecyclerView with pull-to-refresh (a downward pull at the top, when enabled) and load-more
 * (scrolling onto the last item while the footer allows it).
 */
public class IRecyclerView extends RecyclerView {

    private static final int PULL_DISTANCE_DP = 60;

    private final LoadMoreFooterView loadMoreFooterView;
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
        setAdapter(adapter);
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

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = canScrollVertically(-1) ? -1 : e.getY();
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
