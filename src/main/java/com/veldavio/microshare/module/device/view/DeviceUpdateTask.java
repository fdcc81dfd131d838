/*
 * Wraps one device update as a Runnable whose run hands the held LocalDevice to updateDevice on
 * the manager DeviceFragment.getDeviceManager returns.
 */
package com.veldavio.microshare.module.device.view;

import com.veldavio.microshare.module.device.model.entity.LocalDevice;

public class DeviceUpdateTask implements Runnable {
    public final DeviceFragment fragment;
    public final LocalDevice device;

    public DeviceUpdateTask(DeviceFragment fragment, LocalDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void run() {
        DeviceFragment.getDeviceManager(fragment).updateDevice(device);
    }

}
