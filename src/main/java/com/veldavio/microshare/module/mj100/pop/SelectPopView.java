/*
 * Shows an attached popup that lists strings in a vertical RecyclerView and reports the tapped row
 * to an OnSelectListener. The constructor stores the list and the listener. onCreate builds the
 * list once the popup content exists, and ItemAdapter binds each string into a row. A tap calls
 * onSelect with the position and the text, then dismisses the popup.
 */
package com.veldavio.microshare.module.mj100.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;
import com.veldavio.common.adapter.MultiItemTypeAdapter;
import com.veldavio.common.adapter.RecycleViewHolder;
import com.veldavio.common.adapter.RecyclerViewCommonAdapter;
import com.veldavio.microshare.R;

import android.support.annotation.NonNull;

import java.util.List;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class SelectPopView extends AttachPopupView {
    private static final String TAG = "----"+SelectPopView.class.getSimpleName();
    private Context context;
    private List<String> items;
    private OnSelectListener listener;

    /**
     * data is not copied and must be non-null, since onCreate reads its size.
     */
    public SelectPopView(@NonNull Context context, List<String> data, OnSelectListener listener) {
        super(context);
        this.context = context;
        this.items = data;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId()
    {
        // The popup base class inflates this layout, which must contain the RecyclerView
        // lvRecordModel used in onCreate.
        return R.layout.pop_select_view;
    }


    @Override
    public void onCreate()
    {
        super.onCreate();

        RecyclerView rvRecordModel = findViewById(R.id.lvRecordModel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(rvRecordModel
                .getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecordModel.setLayoutManager(layoutManager);
        ItemAdapter mAdapter = new ItemAdapter(context,items);
        rvRecordModel.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        String msg = "initPopupContent: " + items.size();
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                // With no listener, a tap does nothing and dismiss() is not called.
                if (getListener(SelectPopView.this) != null) {
                    // data is the row's string, so toString() passes it on unchanged.
                    getListener(SelectPopView.this).onSelect(position,data.toString());
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });

    }

    public class ItemAdapter extends RecyclerViewCommonAdapter<String> {
        public ItemAdapter(Context context, List<String> data) {
            super(context, R.layout.item_common_list, data);
        }

        @Override
        public void convert(RecycleViewHolder viewHolder, String item, int position)
        {
            // Writes the string into tvItemName of the item_common_list row.
            viewHolder.setText(R.id.tvItemName,item);
        }
    }

    /**
     * Static accessor that the anonymous click listener uses to read the listener field when a row
     * is tapped.
     */
    public static OnSelectListener getListener(SelectPopView selectModelPop) {
        return selectModelPop.listener;
    }
}
