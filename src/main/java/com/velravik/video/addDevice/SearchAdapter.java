/*
 * Lists searched devices in a RecyclerView, one row per DeviceInfo. Each row shows the device ID,
 * the owner, a label derived from the source type and an online-state text. The adapter keeps its
 * own list, filled by the constructor and replaced wholesale by updateDevices. On a row with no
 * owner, tapping the button sends an empty message to the supplied Handler, with the row position
 * as its what value. The Handler's owner must map that position back onto the same device order.
 */
package com.velravik.video.addDevice;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.mycam.cam.R;

import java.util.ArrayList;
import java.util.List;

import device.info.DeviceInfo;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private Context context;
    /**
     * Held separately from the caller's list, so later changes to that list do not reach the rows
     * until updateDevices is called.
     */
    private List<DeviceInfo> devices = new ArrayList<>();
    private Handler handler;

    public SearchAdapter(Context context, List<DeviceInfo> devices, Handler handler) {
        this.context = context;
        this.devices.addAll(devices);
        this.handler = handler;
    }

    /**
     * Static accessor used by the click listener to reach this adapter's Handler.
     */
    public static Handler getHandler(SearchAdapter adapter) {
        return adapter.handler;
    }


    @Override
    public void onBindViewHolder(SearchAdapter.ViewHolder holder, final int position) {
        DeviceInfo device = devices.get(position);

        // A null owner is written as empty text, so a recycled row does not keep the previous
        // device's owner.
        if (device.getOwnerName() == null) {
            holder.ownerText.setText("");
        } else {
            holder.ownerText.setText(device.getOwnerName());
        }
        holder.idText.setText(device.getDeviceId());
        // Only the listed source type numbers get a label; any other value clears the text.
        if (device.getSourceType() == 16)
            holder.onlineTypeText.setText("IPC_PTZ_CAMERA");
        else if (device.getSourceType() == 21)
            holder.onlineTypeText.setText("BAT_CAMERA");
        else if (device.getSourceType() == 22)
            holder.onlineTypeText.setText("BAT_DOORBELL");
        else if (device.getSourceType() == 23)
            holder.onlineTypeText.setText("BAT_SUNCAMER");
        else if (device.getSourceType() == 33)
            holder.onlineTypeText.setText("BAT_LED_CAMERA");
        else
            holder.onlineTypeText.setText("");
        // Each of the four online states sets its own string resource on the status text.
        if (device.getOnlineType() == OnlineType.OFFLINE) {
            holder.addStatusText.setText(R.string.search_state_offline);
        } else if (device.getOnlineType() == OnlineType.ONLINE) {
            holder.addStatusText.setText(R.string.search_state_online);
        } else if (device.getOnlineType() == OnlineType.OTHER) {
            holder.addStatusText.setText(R.string.search_state_other);
        } else if (device.getOnlineType() == OnlineType.SUSPEND) {
            holder.addStatusText.setText(R.string.search_state_susend);
        }
        // A blank or whitespace-only owner counts as unowned; for example, "  " shows the button
        // just as null does.
        if (device.getOwnerName() == null || "".equals(device.getOwnerName().trim())) {
            holder.statusButton.setVisibility(View.VISIBLE);
            holder.statusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time becomes the message's what field; a
                    // position of 3 sends what = 3.
                    getHandler(SearchAdapter.this).sendEmptyMessage(position);
                }
            });
            // An offline device hides the button again; OTHER and SUSPEND leave it visible as set
            // above.
            if (device.getOnlineType() == OnlineType.OFFLINE) {
                holder.statusButton.setVisibility(View.GONE);
            } else if (device.getOnlineType() == OnlineType.ONLINE) {
                holder.statusButton.setVisibility(View.VISIBLE);
            } else if (device.getOnlineType() == OnlineType.OTHER) {

            } else if (device.getOnlineType() == OnlineType.SUSPEND) {

            }
        } else {
            // Owned rows hide the button and drop its listener, so a recycled holder cannot post a
            // position left over from an earlier bind.
            holder.statusButton.setVisibility(View.GONE);
            holder.statusButton.setOnClickListener(null);
        }


    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_dev, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Clears and refills the list, then redraws every row; positions sent earlier may then refer
     * to different devices.
     */
    public void updateDevices(List<DeviceInfo> deviceList) {
        devices.clear();
        devices.addAll(deviceList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Caches the row's views once per holder, so binding does not repeat the findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public Button statusButton;
        public TextView idText;
        public TextView ownerText;
        public TextView ownerTitle;
        public TextView onlineTypeText;
        public TextView addStatusText;

        public ViewHolder(View itemView) {
            super(itemView);
            statusButton = itemView.findViewById(R.id.tv_dev_status);
            idText = itemView.findViewById(R.id.tv_id_content);
            ownerText = itemView.findViewById(R.id.tv_owner_content);
            ownerTitle = itemView.findViewById(R.id.tv_owner_title);
            onlineTypeText = itemView.findViewById(R.id.tv_onlinet_content);
            addStatusText = itemView.findViewById(R.id.tv_addstatus_content);
        }
    }
}
