/*
 * Feeds warning messages into a RecyclerView as message rows followed by one footer row at the
 * last position, the same layout the system-message adapter uses. setDataSet replaces and sorts
 * the list, and insertItemsFromTail sorts and appends a new batch. Both update the footer's
 * visibility flag, which a caller can read to decide whether to request more. Each row shows a
 * formatted time, a title and a timeline marker, and a tap on the row body passes the view and
 * message to OnRecyclerViewItemClickListener.
 */
package com.velravik.video.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.video.message.model.WarningMessage;
import com.mycam.cam.R;

import android.support.annotation.NonNull;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WarningMessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int NORMAL_ITEM = 0;
    private static final int FOOTER_ITEM = 1;
    private List<WarningMessage> messages;
    private Context context;
    private boolean footerVisible = false;
    private DateFormat formatter;
    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public WarningMessageRecyclerViewAdapter(Context context) {
        // Only the application context is stored, but the inflater is created from the context
        // passed in, so rows keep that context's theme.
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        // The '-' in the pattern separates the date and time halves that getFormatDate splits
        // apart.
        formatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm", Locale.getDefault());

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NORMAL_ITEM) {
            View view = inflater.inflate(R.layout.item_warning_message_recyclerview, parent, false);
            return new WarningMessageViewHolder(view);
        } else if (viewType == FOOTER_ITEM) {
            View view = inflater.inflate(R.layout.footer_load_more, parent, false);
            return new FooterViewHolder(view);
        }
        // Any other view type returns null; getItemViewType only produces these two.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof WarningMessageViewHolder) {
            WarningMessageViewHolder messageHolder = (WarningMessageViewHolder) holder;
            final WarningMessage message = messages.get(position);
            String[] times=getFormatDate(message.getUtcTime());
            // Shows the date half and the HH:mm half joined by a space.
            messageHolder.tvTime.setText(times[0] + " "+times[1]);
            messageHolder.tvTitle.setText(message.getMsgTitle());

            // Timeline marker: the first row hides view_1 and the last row hides view_3; with a
            // single message only the first branch applies.
            if (position == 0) {
                messageHolder.view_1.setVisibility(View.INVISIBLE);
                messageHolder.view_2.setVisibility(View.VISIBLE);
                messageHolder.view_3.setVisibility(View.VISIBLE);
            } else if (position == messages.size() - 1) {
                messageHolder.view_3.setVisibility(View.INVISIBLE);
                messageHolder.view_1.setVisibility(View.VISIBLE);
                messageHolder.view_2.setVisibility(View.VISIBLE);
            } else {
                messageHolder.view_1.setVisibility(View.VISIBLE);
                messageHolder.view_2.setVisibility(View.VISIBLE);
                messageHolder.view_3.setVisibility(View.VISIBLE);
            }
            // The click handler captures this row's message, so a tap reports the message that was
            // bound, if a listener is set.
            messageHolder.rlBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onRecyclerViewItemClickListener != null) {
                        onRecyclerViewItemClickListener.onItemClick(view, message);
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            footerHolder.root.setVisibility(footerVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last index is the footer. For example, 3 messages give a count of 4, and position 3
        // is the footer.
        if ((position + 1) == getItemCount()) {
            return FOOTER_ITEM;
        }
        return NORMAL_ITEM;
    }

    @Override
    public int getItemCount() {
        // There are no rows until setDataSet is called; after that one footer slot is always
        // added.
        return messages == null ? 0 : messages.size() + 1;
    }

    public synchronized void setDataSet(@NonNull List<WarningMessage> messages) {
        // Keeps the caller's list and sorts it in place by WarningMessage's natural order; the
        // footer appears only with at least 6 messages.
        this.messages = messages;
        Collections.sort(messages);
        footerVisible = messages.size() >= 6 ? true : false;
        notifyDataSetChanged();
    }

    public synchronized void insertItemsFromTail(@NonNull List<WarningMessage> messages) {
        // Ignored until setDataSet has run. The new batch alone is sorted and placed after the
        // existing rows, starting at the old footer index.
        if (this.messages != null) {
            Collections.sort(messages);
            int count = this.messages.size();
            int extra = messages.size();
            this.messages.addAll(messages);
            this.notifyItemRangeInserted(count, extra);
            setFooterVisible(this.messages.size() >= 6);
        }
    }

    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
        // Rebinds just the last position, which is the footer row.
        notifyItemChanged(getItemCount() - 1);
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        onRecyclerViewItemClickListener = listener;
    }

    private String[] getFormatDate(long utcTime) {
        Date date = new Date(utcTime);
        String time = formatter.format(date);
        return time.split("-");
    }


    public static final class WarningMessageViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTime, tvTitle, tvContent;
        public RelativeLayout rlBody;
        public View view_1, view_2, view_3;

        public WarningMessageViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_item_msg_title);
            tvContent = itemView.findViewById(R.id.tv_item_msg_content);
            rlBody = itemView.findViewById(R.id.rl_item_body);
            tvTime = itemView.findViewById(R.id.tv_item_time);
            view_1 = itemView.findViewById(R.id.view_1);
            view_2 = itemView.findViewById(R.id.view_2);
            view_3 = itemView.findViewById(R.id.view_3);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public TextView tvLoadMore;
        public RelativeLayout root;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tvLoadMore = itemView.findViewById(R.id.tv_footer_load_more);
            root = itemView.findViewById(R.id.footer_load_more);
        }
    }
}
