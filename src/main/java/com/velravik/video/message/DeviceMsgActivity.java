/*
 * Shows one device's warning messages in a pull-to-refresh list that loads more at the bottom. The
 * device is found by id in AppState.deviceHolders, and the activity closes if it is missing. A
 * DeviceMsgPresenter performs the loads and reports back through onLoadWarningMessage or
 * onHandleFailed. Before each request mRefreshType records whether the coming list replaces or
 * extends the shown one. mEarliestMsgTime is the paging cursor, updated from each result.
 */
package com.velravik.video.message;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.camera.AppState;
import app.camera.DeviceHolder;
import app.util.StatusBarUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.message.model.RefreshType;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.message.presenter.DeviceMsgPresenter;
import com.velravik.video.message.presenter.DeviceMsgPresenterImpl;
import com.velravik.video.message.view.DeviceMsgView;
import com.mycam.cam.R;

import android.support.annotation.NonNull;

import java.util.List;

public class DeviceMsgActivity extends BaseActivity implements DeviceMsgView {
    public PullRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mRecyclerView;
    public TextView mEmptyView;

    private DeviceMsgPresenter mPresenter;
    private LinearLayoutManager mLayoutManager;
    private WarningMessageRecyclerViewAdapter mAdapter;
    private View lyHeader;
    private View lyBack;
    private TextView tvTitle;


    private Device mDevice;
    /**
     * Set just before each request and read when its results arrive, to choose between replacing
     * and appending.
     */
    private RefreshType mRefreshType;

    /**
     * 最早的那条报警消息的发生时间
     */
    private long mEarliestMsgTime;

    @OnClick(R.id.lyBack)
    public void onClickTitleBack() {
        this.finish();
    }

    private void init() {
        // Read from the extra that startActivity puts under the same key.
        String deviceId = getIntent().getStringExtra("DeviceId");

        if (AppState.deviceHolders != null) {
            // The loop does not break, so the last matching holder wins. Matching ignores case,
            // and holders with a null device are skipped. A null id matches nothing, because
            // equalsIgnoreCase(null) is false.
            for (int i = 0; i < AppState.deviceHolders.size(); i++){
                DeviceHolder holder = AppState.deviceHolders.get(i);
                if (holder.getDnDevice()!=null&&holder.getDnDevice().getDeviceId().equalsIgnoreCase(deviceId)){
                    mDevice = holder.getDnDevice();
                }
            }
        }

        // The activity closes when the device is unknown or its online type is OTHER.
        if (this.mDevice == null) {
            finish();
            return;
        }

        if (mDevice.getOnlineType()== OnlineType.OTHER){
            finish();
            return;
        }

        // Views are looked up only after the device checks pass, so after an early finish they
        // stay null. onCreate and onDestroy depend on that.
        lyHeader = findViewById(R.id.lyHeader);
        lyBack = lyHeader.findViewById(R.id.lyBack);
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lyBack.setVisibility(View.VISIBLE);
        tvTitle = lyHeader.findViewById(R.id.tvHeaderTitle);
        ((ImageView) lyHeader.findViewById(R.id.ivBack)).setImageResource(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        mEmptyView = findViewById(R.id.empty_view);
        mSwipeRefreshLayout = findViewById(R.id.swiperefreshlayout_warning_msg);
        mRecyclerView = findViewById(R.id.recyclerview_warning_msg);
        // The presenter gets the application context, not this activity, as its context.
        mPresenter = new DeviceMsgPresenterImpl(this, getApplicationContext());

        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new WarningMessageRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshType = RefreshType.SET_DATA;
                // A pull refresh asks for 30 messages with a time bound 600000 ms after the
                // current time, and the result replaces the list.
                mPresenter.loadWarningMessage(mDevice.getDeviceId(), System.currentTimeMillis() + 600000L, 30);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // More loads only when scrolling stops on the adapter's last item, for example
                // last visible position 30 with 31 items. The footer must also be visible. Hiding
                // it before the request stops repeat idle events from sending duplicate loads.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLayoutManager.findLastVisibleItemPosition() + 1 == mLayoutManager.getItemCount()) {
                        if (mAdapter.isFooterVisible()) {
                            mAdapter.setFooterVisible(false);
                            mRefreshType = RefreshType.LOAD_MORE;

                            // 从最早的那条报警消息的时间点-1毫秒开始加载
                            mPresenter.loadWarningMessage(mDevice.getDeviceId(), mEarliestMsgTime, 30);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
        // Forwards row taps to onWarningItemClick.
        mAdapter.setOnRecyclerViewItemClickListener((view, warningMessage) -> {
            onWarningItemClick(view, warningMessage);
        });
    }

    /**
     * Starts this activity for a device, passing its id under the key init reads.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceMsgActivity.class);
        intent.putExtra("DeviceId", deviceId);
        context.startActivity(intent);
    }

    private void onWarningItemClick(View itemView, WarningMessage warningMessage) {
        // A tap only shows a toast, when the message's cloud service is not open. Otherwise
        // nothing happens.
        if (!warningMessage.isCloudOpened()) {
            showToast("state of cloud service is not normal", 3);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_msg);
        ButterKnife.bind(this);
        init();
        // init may have called finish, leaving mDevice or the views null. Returning here avoids
        // dereferencing them.
        if (isFinishing()) return;
        setListener();
        tvTitle.setText(mDevice.getAlias());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets to SET_DATA and shows loading, so the next list that arrives replaces
        // the shown one. Then it asks the presenter to check the device's cloud info.
        mRefreshType = RefreshType.SET_DATA;
        loading();
        mPresenter.checkCloudInfo(mDevice.getDeviceId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity that finished in init before the RecyclerView was
        // found.
        if (mRecyclerView != null) mRecyclerView.clearOnScrollListeners();
    }

    @Override
    public void onLoadWarningMessage(@NonNull List<WarningMessage> warningMessageList) {
        cancelLoading();
        // Replace path: an empty list shows the empty view. Otherwise the cursor becomes the last
        // item's time minus one, treating that item as the earliest. A last utcTime of 1000 gives
        // 999, so the next page starts strictly before it.
        if (mRefreshType == RefreshType.SET_DATA) {
            if (warningMessageList.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mEarliestMsgTime = warningMessageList.get(warningMessageList.size() - 1).getUtcTime() - 1;
                mAdapter.setDataSet(warningMessageList);
            }
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (mRefreshType == RefreshType.LOAD_MORE) {
            if (warningMessageList.size() == 0) {
                showToast(R.string.message_no_more, 1);
                mAdapter.setFooterVisible(false);
            } else {
                mEarliestMsgTime = warningMessageList.get(warningMessageList.size() - 1).getUtcTime() - 1;
                mAdapter.insertItemsFromTail(warningMessageList);
            }
        }
    }

    @Override
    public void onHandleFailed(String error) {
        cancelLoading();
        showToast(error, 3);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * On API 23 and above, or on a translucent or immersive ROM, the bar is made translucent with
     * the color at alpha 0. Otherwise the color is set directly. The method always returns 0.
     */
    @android.support.annotation.ColorRes
    public int setStatusBarColor(int colorID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || StatusBarUtil.isTranslucentRom() || StatusBarUtil.isImmersiveRom()) {
            StatusBarUtil.setTranslucent(this);
            StatusBarUtil.setColorWithAlpha(this, getResources().getColor(colorID), 0.0F);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(colorID));
        }
        return 0;
    }
}
