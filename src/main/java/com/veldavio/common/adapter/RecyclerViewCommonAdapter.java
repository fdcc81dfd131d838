package com.veldavio.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter with one row layout; subclasses fill each row in convert.
 */
public abstract class RecyclerViewCommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public RecyclerViewCommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    public abstract void convert(RecycleViewHolder holder, T item, int position);

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        RecycleViewHolder holder = new RecycleViewHolder(mContext, itemView);
        bindClicks(holder);
        return holder;
    }

    /** convert gets the row's list position, which in an IRecyclerView counts its two header rows. */
    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        convert(holder, mDatas.get(position), holder.getAdapterPosition());
    }
}
