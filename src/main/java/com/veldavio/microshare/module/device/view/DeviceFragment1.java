package com.veldavio.microshare.module.device.view;

import com.veldavio.microshare.module.device.model.entity.CacheDevice;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import java.util.List;

import app.camera.AppState;
import app.camera.DeviceHolder;
import app.device.DeviceCache2;
import app.taskpool.ThreadPoolManager;

/**
 * The device list of the AP/LAN mode (page 300): the devices saved on the phone, each opened
 * through the device SDK, with no account behind them.
 */
public class DeviceFragment1 extends DeviceFragment {

    @Override
    public void refresh() {
        if (getActivity() != null) {
            List<CacheDevice> saved = DeviceCache2.getInstance(getActivity()).getAllDevices();
            if (saved != null) {
                for (CacheDevice cacheDevice : saved) {
                    if (findHolder(cacheDevice) == null) {
                        LocalDevice device = toLocalDevice(cacheDevice);
                        AppState.deviceHolders.add(new DeviceHolder(null, device, 10));
                        connect(device);
                    }
                }
            }
        }
        super.refresh();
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
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                deviceManager.reCreateAndConnectDevice(device);
            }
        });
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
