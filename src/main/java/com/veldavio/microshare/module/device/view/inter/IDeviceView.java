/*
 * View callbacks for device operations: add or update, bind, delete and QR-code requests each
 * report success and a message, while separate callbacks deliver firmware lists keyed by string
 * and a device list with a refresh flag.
 */
package com.veldavio.microshare.module.device.view.inter;

import app.mvp.view.BaseView;
import com.veldavio.microshare.module.device.model.entity.Firmware;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import java.util.List;
import java.util.Map;

public abstract interface IDeviceView
        extends BaseView {
    public abstract void afterAddOrUpdateDevice(boolean success, String message);

    public abstract void afterBindDevice(boolean success, String message);

    public abstract void afterDeleteDevice(boolean success, String message);

    public abstract void afterGetDeviceQRCode(boolean success, String message);

    public abstract void afterGetNewFirmware(Map<String, List<Firmware>> firmwareMap);

    public abstract void loadDevices(List<LocalDevice> devices, boolean isRefresh);
}
