package com.veldavio.common.irecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * The adapter an IRecyclerView shows: its refresh header and header container as rows 0 and 1,
 * then the data adapter's rows, each bound with its data position (list position - 2).
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int REFRESH_HEADER = Integer.MIN_VALUE;
    protected static final int HEADER = Integer.MIN_VALUE + 1;
    private static final int HEADER_ROWS = IRecyclerView.HEADER_ROWS;

    private final RecyclerView.Adapter adapter;
    private final View refreshHeaderContainer;
    private final View headerContainer;

    public WrapperAdapter(RecyclerView.Adapter adapter, View refreshHeaderContainer, View headerContainer) {
        this.adapter = adapter;
        this.refreshHeaderContainer = refreshHeaderContainer;
        this.headerContainer = headerContainer;
        // The data adapter's changes, moved past the header rows.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + HEADER_ROWS, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + HEADER_ROWS, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + HEADER_ROWS, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + HEADER_ROWS, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + HEADER_ROWS, toPosition + HEADER_ROWS);
            }
        });
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + HEADER_ROWS;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return REFRESH_HEADER;
        } else if (position == 1) {
            return HEADER;
        }
        return adapter.getItemViewType(position - HEADER_ROWS);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == REFRESH_HEADER) {
            return new RecyclerView.ViewHolder(refreshHeaderContainer) {
            };
        } else if (viewType == HEADER) {
            return new RecyclerView.ViewHolder(headerContainer) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= HEADER_ROWS) {
            adapter.onBindViewHolder(holder, position - HEADER_ROWS);
        }
    }
}
