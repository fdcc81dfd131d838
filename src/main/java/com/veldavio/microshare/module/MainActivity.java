package com.veldavio.microshare.module;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.mainpage.main.model.MainModelImpl;
import com.velravik.video.mainpage.main.presenter.MainPresenterImpl;
import com.velravik.video.mainpage.main.view.MainView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.camera.AppState;
import app.camera.DeviceHolder;
import app.mvp.presenter.BasePresenter;

/**
 * The main screen: the account's device list, loaded through MainPresenterImpl. In the AP/LAN
 * mode (page 300) there is no account, and the list shows the devices already held in AppState.
 */
public class MainActivity extends BaseActivity implements MainView {

    private MainPresenterImpl mainPresenter;
    private ListView deviceList;
    private TextView emptyText;
    private ArrayAdapter<String> deviceAdapter;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainPresenter = new MainPresenterImpl(this, new MainModelImpl());
        AppState.mainPresenter = mainPresenter;
        if (AppState.currentPage == 300) {
            showHolders();
        } else {
            mainPresenter.loadDevicesRemote();
        }
    }

    @Override
    public void initViews() {
        setBackVisible(false);
        setTitleText(getString(R.string.app_name));
        deviceList = findViewById(R.id.lvDevice);
        emptyText = findViewById(R.id.tvEmpty);
        deviceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        deviceList.setAdapter(deviceAdapter);
    }

    private void showHolders() {
        List<String> names = new ArrayList<>();
        for (DeviceHolder holder : AppState.deviceHolders) {
            if (holder.getDnDevice() != null) {
                names.add(holder.getDnDevice().getAlias());
            } else if (holder.getLocalDevice() != null) {
                names.add(holder.getLocalDevice().getDeviceName());
            } else if (holder.getTDevice() != null) {
                names.add(holder.getTDevice().getDeviceName());
            }
        }
        deviceAdapter.clear();
        deviceAdapter.addAll(names);
        emptyText.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeviceListPage(List<Device> deviceInfoList) {
        AppState.deviceHolders.clear();
        for (Device device : deviceInfoList) {
            AppState.deviceHolders.add(new DeviceHolder(device, null, 1));
        }
        showHolders();
    }

    @Override
    public void showEmptyPage() {
        AppState.deviceHolders.clear();
        showHolders();
    }

    @Override
    public void showErrorPage() {
        showHolders();
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public void notifyLogoutState(String state) {
    }

    @Override
    public void showError(String showText) {
        showWarning(showText);
    }
}
