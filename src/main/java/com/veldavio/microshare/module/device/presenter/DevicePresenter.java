/*
 * Holds a DeviceService and an attached IDeviceView for device operations: adding or updating a
 * device, binding by QR code, listing, deleting, fetching a device's QR code and fetching
 * firmware. Every method body is empty, so calling any of them neither uses the service nor
 * notifies the view.
 */
package com.veldavio.microshare.module.device.presenter;

import app.mvp.presenter.BasePresenter;
import com.veldavio.microshare.module.device.model.DeviceService;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.module.device.view.inter.IDeviceView;

import java.util.List;

public class DevicePresenter extends BasePresenter<IDeviceView> {
    private DeviceService service;
    //请求是否成功
    private boolean requestSuccess = true;

    public DevicePresenter(IDeviceView view) {
        attachView(view);
        service = new DeviceService();
    }

    public void addOrUpdateDevice(LocalDevice localDevice, boolean isUpdate, String accessToken) {

    }

    public void bindDeviceByQRCode(final String content, String accessToken) {

    }

    public void loadDevices(final String accessToken){

    }

    public void deleteDevice(String deviceId,String accessToken) {

    }

    public void getDeviceQRCode(String deviceId,String accessToken) {

    }

    public void getNewFireware(final List<Integer> deviceTypes, final String accessToken) {

    }
}
