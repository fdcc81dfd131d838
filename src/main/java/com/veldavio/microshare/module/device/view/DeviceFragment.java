package com.veldavio.microshare.module.device.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.NDNCameraLiveActivity;
import com.velravik.video.cloud.CloudStateActivity;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseFragment;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.device.adapter.DeviceAdapter;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.module.device.view.add.AddDeviceByTypeActivity;
import com.veldavio.microshare.module.device.view.add.ApSettingActivity;
import com.veldavio.microshare.module.device.view.live.APCameraLiveActivity;
import com.veldavio.microshare.module.device.view.live.CameraLiveActivity;
import com.veldavio.microshare.module.device.view.setting.DeviceSettingsActivity;
import com.veldavio.microshare.module.device.view.setting.ShareManagerActivity;
import com.veldavio.microshare.util.DeviceManager;

import app.camera.AppState;
import app.camera.DeviceHolder;
import app.device.DeviceCache2;
import app.mvp.presenter.BasePresenter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The device list tab: the rows of AppState.deviceHolders on DeviceAdapter, pull to refresh, an
 * empty state with "add device", and the row actions.
 */
public class DeviceFragment extends BaseFragment implements DeviceAdapter.OnItemActionListener {

    /** Domain id the device list is loaded with (MainModelImpl). */
    private static final int DOMAIN_ID = 1890;

    public DeviceManager deviceManager;
    public DeviceAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;

    public static DeviceManager getDeviceManager(DeviceFragment fragment) {
        return fragment.deviceManager;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void showMessage(String msg) {
        if (activity != null) {
            activity.showMessage(msg);
        }
    }

    @Override
    public void dismissDialog() {
        if (activity != null) {
            activity.dismissDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView(inflater, R.layout.fragment_device, container, false);
        deviceManager = DeviceManager.getInstance();
        adapter = new DeviceAdapter(getActivity());
        adapter.setListener(this);
        RecyclerView recyclerView = rootView.findViewById(R.id.rvDevice);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout = rootView.findViewById(R.id.srlDevice);
        refreshLayout.setOnRefreshListener(() -> ((MainActivity) getActivity()).refreshDevices());
        emptyView = rootView.findViewById(R.id.llDeviceEmpty);
        rootView.findViewById(R.id.tvDeviceEmptyAdd).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), AddDeviceByTypeActivity.class)));
        refresh();
        return rootView;
    }

    /** Shows AppState.deviceHolders again; row n is holder n, so positions serve as playPosition. */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        adapter.refreshData(AppState.deviceHolders);
        emptyView.setVisibility(AppState.deviceHolders.isEmpty() ? View.VISIBLE : View.GONE);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemAction(int action, int position, DeviceHolder deviceHolder) {
        AppState.playPosition = position;
        // 1: the account's device, read by the screens from AppState; else a local device in the extras
        AppState.maxDevices = deviceHolder.getDeviceType() == 1 ? 1 : 10;
        switch (action) {
            case DeviceAdapter.ACTION_CZ:
            case DeviceAdapter.ACTION_EQU:
                openLive(deviceHolder);
                break;
            case DeviceAdapter.ACTION_EDIT:
                showRenameDialog(deviceHolder);
                break;
            case DeviceAdapter.ACTION_ALARM_MSG:
                startWithDevice(new Intent(getActivity(), AlarmMsgActivity.class), position, deviceHolder);
                break;
            case DeviceAdapter.ACTION_SHARE:
                startActivity(new Intent(getActivity(), ShareManagerActivity.class));
                break;
            case DeviceAdapter.ACTION_DELETE:
                showDeleteDialog(deviceHolder);
                break;
            case DeviceAdapter.ACTION_CLOUD:
                // cloud storage state and purchase of the account's devices
                startActivity(new Intent(getActivity(), CloudStateActivity.class));
                break;
            case DeviceAdapter.ACTION_AP_CONFIG:
                startWithDevice(new Intent(getActivity(), ApSettingActivity.class), position, deviceHolder);
                break;
            case DeviceAdapter.ACTION_SETTING:
                startWithDevice(new Intent(getActivity(), DeviceSettingsActivity.class), position, deviceHolder);
                break;
            default:
                break;
        }
    }

    private void startWithDevice(Intent intent, int position, DeviceHolder deviceHolder) {
        if (deviceHolder.getLocalDevice() != null) {
            intent.putExtra("device", deviceHolder.getLocalDevice());
            intent.putExtra("position", position);
        }
        startActivity(intent);
    }

    public void openLive(DeviceHolder deviceHolder) {
        if (deviceHolder.getDnDevice() != null) {
            startActivity(new Intent(getActivity(), NDNCameraLiveActivity.class));
        } else if (deviceHolder.getLocalDevice() != null && deviceHolder.getLocalDevice().getDeviceType() != 39) {
            startActivity(new Intent(getActivity(), CameraLiveActivity.class).putExtra("device", deviceHolder.getLocalDevice()));
        } else if (deviceHolder.getLocalDevice() != null) {
            Intent intent = new Intent(getActivity(), APCameraLiveActivity.class);
            intent.putExtra("apnowssid", deviceHolder.getLocalDevice().getDeviceAPName());
            startActivity(intent);
        }
    }

    private void showRenameDialog(DeviceHolder deviceHolder) {
        EditText nameView = new EditText(getActivity());
        nameView.setId(R.id.etDeviceName);
        nameView.setText(deviceHolder.getDnDevice() != null ? deviceHolder.getDnDevice().getAlias()
                : deviceHolder.getLocalDevice().getDeviceName());
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.edit_equ)
                .setView(nameView)
                .setPositiveButton(R.string.btn_confirm, (dialog, which) -> {
                    String name = nameView.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        showToast(R.string.main_device_name_empty, 3);
                        return;
                    }
                    rename(deviceHolder, name);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void rename(DeviceHolder deviceHolder, String name) {
        Device device = deviceHolder.getDnDevice();
        if (device == null) {
            LocalDevice localDevice = deviceHolder.getLocalDevice();
            localDevice.setDeviceName(name);
            DeviceCache2.getInstance(getActivity()).saveDevice(localDevice);
            refresh();
            return;
        }
        showLoading("");
        Velravik.get().getPlatformDeviceService().setDeviceAlias(DOMAIN_ID, device.getDeviceId(), name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    hideLoading();
                    device.setAlias(name);
                    refresh();
                }, throwable -> {
                    hideLoading();
                    showToast(R.string.main_rename_fail, 4);
                });
    }

    private void showDeleteDialog(DeviceHolder deviceHolder) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.main_delete_device_confirm)
                .setPositiveButton(R.string.btn_confirm, (dialog, which) -> delete(deviceHolder))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void delete(DeviceHolder deviceHolder) {
        Device device = deviceHolder.getDnDevice();
        if (device == null) {
            LocalDevice localDevice = deviceHolder.getLocalDevice();
            DeviceCache2.getInstance(getActivity()).removeDevice(localDevice);
            deviceManager.destoryDevice(localDevice);
            AppState.deviceHolders.remove(deviceHolder);
            refresh();
            return;
        }
        // the owner removes the device, a user it is shared with only gives the share back
        String user = getActivity().getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).getString("loginuser", "");
        Observable<?> call = user.equals(device.getOwnerAccount())
                ? Velravik.get().getPlatformDeviceService().deleteDevice(DOMAIN_ID, device.getDeviceId())
                : Velravik.get().getPlatformDeviceService().deleteOtherSharedDev(DOMAIN_ID, device.getDeviceId());
        showLoading("");
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    hideLoading();
                    AppState.deviceHolders.remove(deviceHolder);
                    refresh();
                }, throwable -> {
                    hideLoading();
                    showToast(R.string.delete_fail, 4);
                });
    }
}
