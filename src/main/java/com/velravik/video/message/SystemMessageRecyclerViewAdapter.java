/*
 * Feeds system messages into a RecyclerView as a run of message rows followed by one footer row at
 * the last position. The activity replaces the data with setDataSet, appends pages with
 * insertItemsFromTail, and deletes rows with removeNotes or ClearAll. Each of these adjusts the
 * footer's visibility flag, which onBindViewHolder reads when it binds the footer row. Each
 * message row shows a formatted time, a title, a state colored by whether it equals the accepted
 * string, and a timeline marker. Share requests also get agree and reject buttons, which rewrite
 * the message text in place and report the choice through OnHandleSharedDeviceListener.
 */
package com.velravik.video.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.video.message.model.SystemMessage;
import com.mycam.cam.R;

import android.support.annotation.NonNull;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SystemMessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; the footer type is given only to the last position.
     */
    private static final int NORMAL_ITEM = 0;
    private static final int FOOTER_ITEM = 1;
    /**
     * Whether the load-more footer is shown; it becomes true once at least 6 messages are held,
     * and the activity reads it to decide when to load more.
     */
    private boolean footerVisible = false;
    private List<SystemMessage> messages;
    private Context context;
    private OnHandleSharedDeviceListener mOnHandleSharedDeviceListener;
    /**
     * The pattern puts '-' between the date and the time, so splitting the formatted text on '-'
     * yields exactly those two parts.
     */
    private DateFormat formatter;
    private OnItemLongClickListener onItemClickListener;

    public SystemMessageRecyclerViewAdapter(Context context) {
        this.context = context;
        formatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm", Locale.getDefault());
    }

    /**
     * Formats the current time, takes the part before '-', and returns the localized "today"
     * string when d equals that date part; otherwise it returns d unchanged.
     */
    private String checkToday(String d) {
        Date date = new Date();
        String time = formatter.format(date);
        String[] times = time.split("-");
        if(times[0].equals(d)) {
            return context.getResources().getString(R.string.warn_message_today);
        } else {
            return d;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Any other view type returns null; getItemViewType only produces these two.
        if (viewType == NORMAL_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_system_message_recyclerview, parent, false);
            return new SystemMessageViewHolder(view);
        } else if (viewType == FOOTER_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_load_more,
                    parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                         int position) {
        if (holder instanceof SystemMessageViewHolder) {
            SystemMessageViewHolder messageViewHolder = (SystemMessageViewHolder) holder;
            final SystemMessage message = messages.get(position);
             // The position is captured at bind time; the long-click and agree/reject handlers use
             // this value, not the holder's current position.
             int bindPosition=position;
            String[] strings = getFormatDate(message.getUtcTime());
            messageViewHolder.tvDate.setVisibility(View.GONE);
            // Timeline marker: the first row hides view_1 and the last row hides view_3. With a
            // single message only the first branch runs, because position 0 is checked first.
            if(position == 0) {
                messageViewHolder.view_1.setVisibility(View.INVISIBLE);
                messageViewHolder.view_2.setVisibility(View.VISIBLE);
                messageViewHolder.view_3.setVisibility(View.VISIBLE);
            } else if(position == messages.size()-1) {
                messageViewHolder.view_3.setVisibility(View.INVISIBLE);
                messageViewHolder.view_1.setVisibility(View.VISIBLE);
                messageViewHolder.view_2.setVisibility(View.VISIBLE);
            } else {
                messageViewHolder.view_1.setVisibility(View.VISIBLE);
                messageViewHolder.view_2.setVisibility(View.VISIBLE);
                messageViewHolder.view_3.setVisibility(View.VISIBLE);
            }
            // Reports the bound position and message ID to the long-click listener, if one is set,
            // and returns true so the press is consumed.
            messageViewHolder.rootview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(onItemClickListener!=null){
                        onItemClickListener.OnItemLongClick(bindPosition,message.getId());
                    }
                    return true;
                }
            });
            messageViewHolder.tvTime.setText(strings[0] + " " + strings[1]);
            messageViewHolder.tvTitle.setText(message.getTitle());
            // A state equal to the localized accepted string gets the highlight text color and a
            // blue circle; any other state, including null, gets gray text and a red circle.
            if(message != null && message.getState() != null && message.getState().equals(context.getResources()
                    .getString(R.string.system_message_accepted))){
                messageViewHolder.tvState.setTextColor(context.getResources().getColor(R.color.color_n_buttom_select_text_color));
                messageViewHolder.view_2.setBackgroundResource(R.drawable.n_blue_circle);
            }else {
                messageViewHolder.tvState.setTextColor(context.getResources().getColor(R.color.gray));
                messageViewHolder.view_2.setBackgroundResource(R.drawable.n_red_circle);
            }

            messageViewHolder.tvState.setText(message.getState());
            messageViewHolder.tvContent.setText(message.getContent());

            // The buttons are shown only for messages flagged to show them; each tap clears that
            // flag, so the rebind triggered by notifyItemChanged hides them.
            if (message.isShowAgreeReject()) {
                messageViewHolder.tvAgree.setVisibility(View.VISIBLE);
                messageViewHolder.tvReject.setVisibility(View.VISIBLE);
                if (mOnHandleSharedDeviceListener != null) {
                    messageViewHolder.tvAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            message.setShowAgreeReject(false);
                            String desc = message.getContent();
                            // The content must have at least three space-separated words. For
                            // example, "A shares B" splits into [A, shares, B] and becomes "<i
                            // agree text> A <shared text> B"; the middle word is dropped.
                            String[] arr = desc.split(" ");
                            message.setContent(context.getResources().getString(R.string.system_message_i_agree) +
                                    " " + arr[0] + " " + context.getResources().getString(R.string
                                    .system_message_shared) + " " + arr[2]);
                            mOnHandleSharedDeviceListener.onHandleSharedDevice(message.getDeviceId(), message.getId(), true);
                            notifyItemChanged(bindPosition);
                        }
                    });
                    messageViewHolder.tvReject.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            message.setShowAgreeReject(false);
                            String desc = message.getContent();
                            String[] arr = desc.split(" ");
                            message.setContent(context.getResources().getString(R.string.system_message_i_reject) +
                                    " " + arr[0] + " " + context.getResources().getString(R.string
                                    .system_message_shared) + " " + arr[2]);
                            mOnHandleSharedDeviceListener.onHandleSharedDevice(message.getDeviceId(), message.getId(), false);
                            notifyItemChanged(bindPosition);
                        }
                    });
                } else {
                    // Recycled holders lose any handlers from earlier binds when no listener is
                    // registered.
                    messageViewHolder.tvAgree.setOnClickListener(null);
                    messageViewHolder.tvReject.setOnClickListener(null);
                }
            } else {
                messageViewHolder.tvAgree.setVisibility(View.GONE);
                messageViewHolder.tvReject.setVisibility(View.GONE);
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The footer layout is always bound, and footerVisible only toggles it between VISIBLE
            // and GONE.
            footerViewHolder.root.setVisibility(footerVisible ? View.VISIBLE : View.GONE);
        }
    }

    private String[] getFormatDate(long utcTime) {
        // Returns the two halves of the formatted time, the yyyy/MM/dd part and the HH:mm part, in
        // the default locale and time zone.
        Date date = new Date(utcTime);
        String time = formatter.format(date);
        return time.split("-");
    }

    @Override
    public int getItemViewType(int position) {
        // The last index is the footer. For example, 4 messages give a count of 5, so position 4
        // is the footer and positions 0 to 3 are messages.
        if ((position + 1) == getItemCount()) {
            return FOOTER_ITEM;
        } else {
            return NORMAL_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Before the first setDataSet the list is null and nothing is shown; after that the footer
        // adds one extra item, even to an empty list.
        return messages != null ? messages.size() + 1 : 0;
    }

    public synchronized void setDataSet(@NonNull List<SystemMessage> messages) {
        // Keeps the caller's list rather than a copy and sorts it in place by SystemMessage's
        // natural order. For example, 5 messages leave the footer hidden, while 6 show it.
        this.messages = messages;
        Collections.sort(this.messages);
        footerVisible = this.messages.size() >= 6
                ? true : false;
        notifyDataSetChanged();
    }
    public synchronized void ClearAll(){
        if(messages!=null){
            // The list is emptied in place; the footer slot remains, so the item count drops to 1.
            messages.clear();
        }
        notifyDataSetChanged();

    }
    public synchronized void insertItemsFromTail(@NonNull List<SystemMessage> messages) {
        // Does nothing until setDataSet has supplied a list. Only the new batch is sorted before
        // it is appended. For example, 30 existing plus 30 new messages notify an insert at 30 of
        // 30 items, which moves the footer to position 60.
        if (this.messages != null) {
            Collections.sort(messages);
            int count = this.messages.size();
            int extra = messages.size();
            this.messages.addAll(messages);
            notifyItemRangeInserted(count, extra);
            setFooterVisible(this.messages.size() >= 6);
        }
    }
    public void removeNotes(int position){
        // Removes by adapter position and rebinds everything, so the first-row and last-row
        // markers are recomputed.
        messages.remove(position);
        notifyDataSetChanged();
    }

    public void setFooterVisible(boolean visible) {
        this.footerVisible = visible;
        // Rebinds only the footer row, which is the last adapter position.
        notifyItemChanged(getItemCount() - 1);
    }

    public boolean isFooterVisible() {
        return this.footerVisible;
    }

    public void setOnHandleSharedDeviceListener(OnHandleSharedDeviceListener listener) {
        mOnHandleSharedDeviceListener = listener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        onItemClickListener=listener;
    }

    public interface OnHandleSharedDeviceListener {

        /**
         * Called from the agree and reject buttons with isAgree true or false respectively.
         */
        void onHandleSharedDevice(String deviceId, String messageId, boolean isAgree);

    }
    public interface OnItemLongClickListener{
        void OnItemLongClick(int position,String msgID);
    }

    public static class SystemMessageViewHolder extends RecyclerView.ViewHolder {

        public TextView tvDate, tvTitle, tvContent, tvState, tvAgree, tvReject, tvTime;
        public RelativeLayout rlBody,rootview;
        /**
         * view_1 and view_3 are the timeline pieces hidden on the first and last rows; view_2's
         * background circle reflects the state.
         */
        public View view_1, view_2, view_3;

        public SystemMessageViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvState = itemView.findViewById(R.id.tv_state);
            tvAgree = itemView.findViewById(R.id.tv_agree);
            tvReject = itemView.findViewById(R.id.tv_reject);
            tvTime = itemView.findViewById(R.id.tv_time);
            rlBody = itemView.findViewById(R.id.rl_body);
            rootview = itemView.findViewById(R.id.rootview);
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
