/*
 * Shows one list row per device with its cloud storage state: a device name, a status line and an
 * action button that opens the order detail page. updateData replaces the rows and redraws them.
 * onBindViewHolder looks up each row's name in the global AppState device holders, then
 * showCloudState picks the text, button label, color and click target. The choice depends first on
 * whether the cached user is in automatic-payment mode, then on the row's CloudDetailState. In
 * that mode it also depends on the subscription status parsed from the cloud info's cycle state.
 */
package com.velravik.video.cloud;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.util.ClassCodeUtil;
import com.velravik.video.device.util.ServiceTypeUtil;
import com.mycam.cam.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.camera.AppState;
import app.pay.subscription.SubscriptionStatus;

public class CloudStateAdapter extends RecyclerView.Adapter<CloudStateAdapter.CloudViewHolder> {
    /**
     * Activity used to inflate rows and load strings, and as the context that starts the order
     * detail activity from button clicks.
     */
    private Activity mContext;
    /**
     * Rows backing the list; created empty so getItemCount returns zero until updateData is
     * called, and only refilled in place by updateData.
     */
    private List<DeviceCloudInfo> mDatas = new ArrayList<>();

    public CloudStateAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * Holds the three views of an item_cloud_state row so binding does not look them up again each
     * time the row is recycled.
     */
    public class CloudViewHolder extends RecyclerView.ViewHolder {

        private TextView mDevAliasTv;
        private TextView mCloudStateTv;
        private Button mCloudBtn;

        public CloudViewHolder(View itemView) {
            super(itemView);
            mDevAliasTv = itemView.findViewById(R.id.tv_dev_alias);
            mCloudStateTv = itemView.findViewById(R.id.tv_cloud_state);
            mCloudBtn = itemView.findViewById(R.id.cloud_btn);
        }
    }

    @Override
    public CloudViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_state, parent, false);
        return new CloudViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CloudViewHolder holder, int position) {
        final DeviceCloudInfo info = mDatas.get(position);
        Device device = null;
        // Linear scan of the global device holder list for the first device whose id equals the
        // row's id; holders with no device are skipped.
        for (int i = 0; i < AppState.deviceHolders.size(); i++) {
            Device candidate = AppState.deviceHolders.get(i).getDnDevice();
            if (candidate != null && candidate.getDeviceId().equals(info.getDeviceId())) {
                device = candidate;
                break;
            }
        }
        // The alias comes from this looked-up device rather than from the row's own device object.
        if (device != null) {
            holder.mDevAliasTv.setText(device.getAlias());
        } else {
            // With no matching device the raw device id is shown, so the row still has a label.
            holder.mDevAliasTv.setText(info.getDeviceId());
        }

        showCloudState(info, holder);
    }

    private void showCloudState(DeviceCloudInfo info, CloudViewHolder holder) {
        TextView cloudStateTv = holder.mCloudStateTv;
        Button cloudStateBtn = holder.mCloudBtn;

        //自动续费模式
        if (UserCache.getCache().isAutoPay()) {
            // Automatic-payment mode: the shown state combines the cloud detail state with the
            // subscription status, so the same detail state can read as normal, abnormal or
            // needing a subscription.
            CloudDetailState cloudDetailState = info.getCloudState();
            //订阅状态：活跃 - Active, 过期 - Expired, 拖欠 - PastDue, 待确定 - Pending, 未订阅 - NoSubscribe, 取消 - Canceled
            SubscriptionStatus subscriptionState = SubscriptionStatus.type(info.getCloudInfo().getCycleState());

            // A missing detail state is treated like an unsupported device: only the text is set
            // and the button is hidden.
            if (cloudDetailState == null || cloudDetailState == CloudDetailState.NOT_SUPPORT) {
                cloudStateTv.setText(R.string.not_support);
                // The button is hidden here and made visible again in every other branch, because
                // holders are recycled and would otherwise keep a previous row's visibility.
                cloudStateBtn.setVisibility(View.GONE);
            } else if (cloudDetailState == CloudDetailState.NOT_OPEN) {
                // Cancelled, expired or never subscribed means nothing will renew, so the user is
                // offered Subscribe; any other status while the service is not open is shown as
                // abnormal with an Examine button.
                if (subscriptionState == SubscriptionStatus.CANCELED || subscriptionState == SubscriptionStatus.EXPIRED || subscriptionState == SubscriptionStatus.NO_SUBSCRIBE) {
                    cloudStateTv.setText(R.string.dev_not_yet_open_cloud);
                    cloudStateBtn.setVisibility(View.VISIBLE);
                    cloudStateBtn.setText(R.string.subscribe);
                    cloudStateBtn.setTextColor(Color.parseColor("#ff6600"));
                } else {
                    cloudStateTv.setText(R.string.service_abnormal);
                    cloudStateBtn.setVisibility(View.VISIBLE);
                    cloudStateBtn.setText(R.string.examine);
                    cloudStateBtn.setTextColor(Color.parseColor("#0acc7a"));
                }
                // A row that is not opened has no cloud order yet, so the click starts the order
                // page from the device id, service type and class code instead of from the user's
                // cloud info.
                cloudStateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailWebViewActivity.startForDevice(mContext, info.getDevice().getDeviceId(), ServiceTypeUtil.getServiceType(info.getDevice()), info.getDevice().getAlias(), ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()), false, 0);
                    }
                });
            } else if (cloudDetailState == CloudDetailState.OPENED_NORMAL || cloudDetailState == CloudDetailState.NEAR_EXPIRE) {
                // Service still open but not renewing: the text is the expire time formatted as
                // year.month.day in the default locale, followed by the localized expire string.
                if (subscriptionState == SubscriptionStatus.CANCELED || subscriptionState == SubscriptionStatus.EXPIRED || subscriptionState == SubscriptionStatus.NO_SUBSCRIBE) {
                    cloudStateTv.setText(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(info.getCloudInfo().getExpireTime())) + " " + mContext.getString(R.string.expire));
                    cloudStateBtn.setVisibility(View.VISIBLE);
                    cloudStateBtn.setText(R.string.subscribe);
                    cloudStateBtn.setTextColor(Color.parseColor("#ff6600"));
                } else if (subscriptionState == SubscriptionStatus.ACTIVE || subscriptionState == SubscriptionStatus.PENDING) {
                    cloudStateTv.setText(R.string.service_normal);
                    cloudStateBtn.setVisibility(View.VISIBLE);
                    cloudStateBtn.setText(R.string.examine);
                    cloudStateBtn.setTextColor(Color.parseColor("#0acc7a"));
                } else if (subscriptionState == SubscriptionStatus.PAST_DUE) {
                    // A past-due subscription beside an open or near-expiry service is shown as
                    // abnormal with an Examine button.
                    cloudStateTv.setText(R.string.service_abnormal);
                    cloudStateBtn.setVisibility(View.VISIBLE);
                    cloudStateBtn.setText(R.string.examine);
                    cloudStateBtn.setTextColor(Color.parseColor("#0acc7a"));
                }
                // Open, near-expiry and expired rows all have a cloud order, so their clicks open
                // the order page for the row's UserCloudInfo.
                cloudStateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailWebViewActivity.startForUserCloudInfo(mContext, info.getCloudInfo(), info.getDevice().getAlias(), ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()), false, 0);
                    }
                });
            } else if (cloudDetailState == CloudDetailState.HAS_EXPIRED) {
                // An expired service with no renewing subscription offers Subscribe; a
                // subscription in any other status beside an expired service is shown as abnormal.
                if (subscriptionState == SubscriptionStatus.CANCELED || subscriptionState == SubscriptionStatus.EXPIRED || subscriptionState == SubscriptionStatus.NO_SUBSCRIBE) {
                    cloudStateTv.setText(R.string.has_expired);
                    cloudStateBtn.setVisibility(View.VISIBLE);
                    cloudStateBtn.setText(R.string.subscribe);
                    cloudStateBtn.setTextColor(Color.parseColor("#ff6600"));
                } else {
                    cloudStateTv.setText(R.string.service_abnormal);
                    cloudStateBtn.setVisibility(View.VISIBLE);
                    cloudStateBtn.setText(R.string.examine);
                    cloudStateBtn.setTextColor(Color.parseColor("#0acc7a"));
                }
                cloudStateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailWebViewActivity.startForUserCloudInfo(mContext, info.getCloudInfo(), info.getDevice().getAlias(), ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()), false, 0);
                    }
                });
            }
        } else {
            // Without automatic payment each detail state maps to one fixed layout: Renew for
            // open, near-expiry and expired rows, Purchase for rows not opened, and a hidden
            // button for unsupported ones.
            switch (info.getCloudState()) {
                case OPENED_NORMAL:
                    cloudStateBtn.setText(R.string.renew);
                    cloudStateBtn.setVisibility(View.VISIBLE);
                    cloudStateBtn.setTextColor(Color.parseColor("#ff6600"));
                    cloudStateTv.setText(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(info.getCloudInfo().getExpireTime())) + " " + mContext.getString(R.string.expire));
                    // Each bind installs a new listener that captures this row's info, replacing
                    // the one left by a previous row on a recycled holder.
                    cloudStateBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startForUserCloudInfo(mContext, info.getCloudInfo(), info.getDevice().getAlias(), ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()), false, 0);
                        }
                    });
                    break;
                case NEAR_EXPIRE:
                    cloudStateBtn.setText(R.string.renew);
                    cloudStateBtn.setVisibility(View.VISIBLE);
                    cloudStateBtn.setTextColor(Color.parseColor("#ff6600"));
                    // Whole days left, truncated by integer division by 86,400,000 ms per day; for
                    // example, 2.5 days remaining (216,000,000 ms) gives 2.
                    long remainDays = (info.getCloudInfo().getExpireTime() - System.currentTimeMillis()) / (1000 * 60 * 60 * 24);
                    // The day count fills the format argument of the near_expire string.
                    cloudStateTv.setText(mContext.getString(R.string.near_expire, remainDays));
                    cloudStateBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startForUserCloudInfo(mContext, info.getCloudInfo(), info.getDevice().getAlias(), ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()), false, 0);
                        }
                    });
                    break;
                case HAS_EXPIRED:
                    cloudStateBtn.setText(R.string.renew);
                    cloudStateBtn.setVisibility(View.VISIBLE);
                    cloudStateBtn.setTextColor(Color.parseColor("#ff6600"));
                    cloudStateTv.setText(R.string.has_expired);
                    cloudStateBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startForUserCloudInfo(mContext, info.getCloudInfo(), info.getDevice().getAlias(), ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()), false, 0);
                        }
                    });
                    break;
                case NOT_OPEN:
                    cloudStateBtn.setText(R.string.purchase);
                    cloudStateBtn.setVisibility(View.VISIBLE);
                    cloudStateBtn.setTextColor(Color.parseColor("#0acc7a"));
                    cloudStateTv.setText(R.string.dev_not_yet_open_cloud);
                    // As in automatic-payment mode, rows that are not opened start the order page
                    // from the device rather than from cloud info.
                    cloudStateBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startForDevice(mContext, info.getDevice().getDeviceId(), ServiceTypeUtil.getServiceType(info.getDevice()), info.getDevice().getAlias(), ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()), false, 0);
                        }
                    });
                    break;
                // Unsupported rows set no click listener; the button is hidden instead.
                case NOT_SUPPORT:
                    cloudStateBtn.setText(R.string.not_support);
                    cloudStateBtn.setVisibility(View.GONE);
                    cloudStateTv.setText(R.string.not_support);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Copies the references of the given rows into the adapter's own list, so adding or removing
     * items in the caller's list later does not change what is shown; notifyDataSetChanged then
     * rebinds every visible row.
     */
    public void updateData(List<DeviceCloudInfo> infos) {
        this.mDatas.clear();
        this.mDatas.addAll(infos);
        notifyDataSetChanged();
    }
}
