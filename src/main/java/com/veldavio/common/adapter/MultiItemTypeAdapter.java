package com.veldavio.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldavio.common.irecyclerview.IRecyclerView;

import java.util.List;

/**
 * Base of the list adapters: the rows' data and the row click listener.
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<RecycleViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position);
    }

    protected Context mContext;
    protected List<T> mDatas;
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public List<T> getData() {
        return mDatas;
    }

    /** Replaces the rows; the caller refreshes with notifyDataSetChanged. */
    public void setData(List<T> datas) {
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    protected void bindClicks(final RecycleViewHolder holder) {
        holder.getConvertView().setOnClickListener(v -> {
            int position = dataPosition(holder);
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, holder, mDatas.get(position), position);
            }
        });
        holder.getConvertView().setOnLongClickListener(v -> {
            int position = dataPosition(holder);
            return mOnItemClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemClickListener.onItemLongClick(v, holder, mDatas.get(position), position);
        });
    }

    /** The row's index in the data: an IRecyclerView's list counts its header rows first. */
    private static int dataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && holder.itemView.getParent() instanceof IRecyclerView) {
            position -= IRecyclerView.HEADER_ROWS;
        }
        return position;
    }
}
