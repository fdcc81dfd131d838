/*
 * Shows the cloud-service state of the user's video devices in a pull-to-refresh list. onCreate
 * rebuilds the shared static device list from AppState.deviceHolders and creates the presenter.
 * onResume and pull-to-refresh pass the filtered devices to the presenter. The presenter answers
 * through the CloudStateView callbacks, which fill the adapter and stop the refresh indicator.
 */
package com.velravik.video.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.cloud.presenter.CloudStatePresenter;
import com.velravik.video.cloud.presenter.CloudStatePresenterImpl;
import com.velravik.video.cloud.view.CloudStateView;
import com.mycam.cam.R;

import java.util.ArrayList;
import java.util.List;

import app.camera.AppState;
import app.camera.CommonUtil;

/**
 * 用户我的云服务主页面，显示所有设备云状态。
 */
public class CloudStateActivity extends BaseActivity implements CloudStateView {
    public RecyclerView mCloudRecyclerView;
    public TextView mTitleTv;
    public ImageView mBackBtn;
    public PullRefreshLayout mSwipeLayout;
    public RelativeLayout mCloudListEmptyLayout;

    public CloudStatePresenter cloudStatePresenter;
    /**
     * Static, so it is shared by every instance and written both by startActivity and by onCreate.
     */
    public static List<Device> mMyVideoDevices;

    public CloudStateAdapter mAdapter;

    public static void startActivity(Context context, List<Device> dnDeviceList) {
        Intent intent = new Intent();
        intent.setClass(context, CloudStateActivity.class);
        context.startActivity(intent);
        // Android creates the activity after this method returns. onCreate then overwrites this
        // list with the devices from AppState.deviceHolders.
        mMyVideoDevices = dnDeviceList;
    }

    private List<Device> filterSupportCloudDev() {
        List<Device> usDevices = mMyVideoDevices;//只拿我的设备中的视频设备过来显示我的云服务
        List<Device> devList = new ArrayList<>();
        // Keeps only devices that DeviceHelper reports as both the user's own and a video device.
        for (Device dev : usDevices) {
            if (DeviceHelper.isMyDevice(dev) && DeviceHelper.isVideoDevice(dev)) {
                devList.add(dev);
            }
        }
        return devList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_state);
        mMyVideoDevices = new ArrayList<>();
        // Holders without a device are skipped.
        for (int i = 0; i < (AppState.deviceHolders.size()); i++) {
            Device dnDevice = AppState.deviceHolders.get(i).getDnDevice();
            if (dnDevice != null) {
                mMyVideoDevices.add(dnDevice);
            }
        }
        CommonUtil.logIfDebug(1,"mMyVideoDevices size:"+mMyVideoDevices.size());
        ButterKnife.bind(this);
        // The presenter must exist before onResume and the refresh listener call loadCloudState on
        // it.
        cloudStatePresenter = new CloudStatePresenterImpl(this);
        initViews();
    }

    @OnClick(R.id.img_titlebar_left)
    public void onClickBack() {
        finish();
    }

    private void initViews() {
        mTitleTv = findViewById(R.id.tv_titlebar_title);
        mBackBtn = findViewById(R.id.img_titlebar_left);
        mCloudRecyclerView = findViewById(R.id.rv_cloud_list);
        mSwipeLayout = findViewById(R.id.sl_refresh);
        mCloudListEmptyLayout = findViewById(R.id.rl_cloud_list_empty);
        mTitleTv.setText(R.string.cloud_service);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mCloudRecyclerView.setLayoutManager(layoutManager);
        mSwipeLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cloudStatePresenter.loadCloudState(filterSupportCloudDev());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The empty check uses the unfiltered list. If every device fails the filter, the list
        // layout still shows and the presenter gets an empty list. A load runs on every resume.
        if (mMyVideoDevices != null && mMyVideoDevices.size() > 0) {
            mCloudListEmptyLayout.setVisibility(View.GONE);
            mSwipeLayout.setVisibility(View.VISIBLE);
            mSwipeLayout.setRefreshing(true);
            cloudStatePresenter.loadCloudState(filterSupportCloudDev());
        } else {
            mCloudListEmptyLayout.setVisibility(View.VISIBLE);
            mSwipeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowCloudState(List<DeviceCloudInfo> cloudInfoList) {

        if(cloudInfoList != null){
            CommonUtil.logIfDebug(1,"onShowCloudState size:"+cloudInfoList.size());
        }else{
            CommonUtil.logIfDebug(1,"onShowCloudState == null");
        }
        // Null or empty results return without touching the adapter, so rows from an earlier load
        // stay. The refresh indicator is stopped by onShowCloudStateComplete or
        // onLoadCloudStateFailed, not here.
        if (cloudInfoList == null || cloudInfoList.isEmpty()) {
            return;
        }

        // The adapter is created and attached on the first non-empty result; later results only
        // replace its data.
        if (mAdapter == null) {
            mAdapter = new CloudStateAdapter(this);
            mCloudRecyclerView.setAdapter(mAdapter);
            mAdapter.updateData(cloudInfoList);
        } else {
            mAdapter.updateData(cloudInfoList);
        }
    }

    @Override
    public void onShowCloudStateComplete() {
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void onLoadCloudStateFailed(String msg) {
        // The message is not shown; only the refresh indicator is stopped.
        mSwipeLayout.setRefreshing(false);
    }
}
