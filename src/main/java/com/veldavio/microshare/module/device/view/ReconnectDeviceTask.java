/*
 * Wraps one device so that running it asks the fragment's device manager to recreate and reconnect
 * that device.
 */
package com.veldavio.microshare.module.device.view;

import com.veldavio.microshare.module.device.model.entity.LocalDevice;

class ReconnectDeviceTask implements Runnable {
    final DeviceFragment1 fragment;
    final LocalDevice device;

    ReconnectDeviceTask(DeviceFragment1 fragment, LocalDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void run() {
        // The manager is read from the fragment when the task runs, not when it is built.
        this.fragment.deviceManager.reCreateAndConnectDevice(this.device);
    }
}
