package com.veldavio.microshare.module.device.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldavio.microshare.module.device.model.entity.CacheDevice;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.sdk.DeviceSDK;

import java.util.List;

import app.camera.AppState;
import app.camera.DeviceHolder;
import app.device.DeviceCache2;
import app.taskpool.ThreadPoolManager;

/**
 * The device list of the AP/LAN mode (page 300): the devices saved on the phone and the hotspot
 * camera just joined (ApConnectActivity), each opened through the device SDK, with no account
 * behind them. The status the library reports for a handle is kept on its device and shown.
 */
public class DeviceFragment1 extends DeviceFragment implements DeviceSDK.DeviceStatusCallback {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DeviceSDK.getInstance().addDeviceStatusCallback(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void refresh() {
        if (getActivity() != null) {
            List<CacheDevice> saved = DeviceCache2.getInstance(getActivity()).getAllDevices();
            if (saved != null) {
                for (CacheDevice cacheDevice : saved) {
                    if (findHolder(cacheDevice) == null) {
                        AppState.deviceHolders.add(new DeviceHolder(null, toLocalDevice(cacheDevice), 10));
                    }
                }
            }
            // every camera of the list without a handle yet gets one and is connected
            for (int i = 0; i < AppState.deviceHolders.size(); i++) {
                LocalDevice device = AppState.deviceHolders.get(i).getLocalDevice();
                if (device != null && device.getUserId() <= 0) {
                    connect(device);
                }
            }
        }
        super.refresh();
    }

    @Override
    public void onDeviceStatusChanged(long userId, int status) {
        for (int i = 0; i < AppState.deviceHolders.size(); i++) {
            LocalDevice device = AppState.deviceHolders.get(i).getLocalDevice();
            if (device != null && device.getUserId() == userId) {
                device.setDeviceStatus(status);
            }
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> super.refresh());
        }
    }

    @Override
    public void onDeviceP2PModeChanged(long userId, int p2pMode) {
    }

    private DeviceHolder findHolder(CacheDevice cacheDevice) {
        for (DeviceHolder holder : AppState.deviceHolders) {
            LocalDevice device = holder.getLocalDevice();
            if (device != null && device.getDeviceId().equalsIgnoreCase(cacheDevice.getDeviceId())
                    && (cacheDevice.getDeviceType() != 39
                    || String.valueOf(device.getDeviceAPName()).equalsIgnoreCase(cacheDevice.getDeviceAPName()))) {
                return holder;
            }
        }
        return null;
    }

    private static LocalDevice toLocalDevice(CacheDevice cacheDevice) {
        LocalDevice device = new LocalDevice();
        device.setDid(cacheDevice.getDid());
        device.setDeviceName(cacheDevice.getDeviceName());
        device.setDeviceId(cacheDevice.getDeviceId());
        device.setDeviceType(cacheDevice.getDeviceType());
        device.setDeviceMgrUser(cacheDevice.getDeviceMgrUser());
        device.setDeviceMgrUserPwd(cacheDevice.getDeviceMgrUserPwd());
        device.setMcuVersion(cacheDevice.getMcuVersion());
        device.setDeviceAPName(cacheDevice.getDeviceAPName());
        return device;
    }

    /** Opens a handle on the device at the camera's AP address, then connects it off the UI thread. */
    private void connect(final LocalDevice device) {
        deviceManager.CreateAPDevice(device);
        ThreadPoolManager.getInstance().execute(new DeviceUpdateTask(this, device));
        reconnect(device);
    }

    private void reconnect(final LocalDevice device) {
        ThreadPoolManager.getInstance().execute(new ReconnectDeviceTask(this, device));
    }

    /** An AP camera that is not online is connected again instead of opening the live view. */
    @Override
    public void openLive(DeviceHolder deviceHolder) {
        LocalDevice device = deviceHolder.getLocalDevice();
        if (device != null && device.getDeviceStatus() != 204) {
            reconnect(device);
            return;
        }
        super.openLive(deviceHolder);
    }
}
