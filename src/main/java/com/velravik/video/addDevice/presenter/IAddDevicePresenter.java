package com.velravik.video.addDevice.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

/**
 * Presenter contract for checking a device's state and then adding it.
 */
public interface IAddDevicePresenter extends IBasePresenter {

    /**
     * 检查设备状态
     *
     * @param deviceId
     */
    void checkDevStatus(String deviceId);

    /**
     * 添加设备
     *
     * @param deviceId
     * @param password
     */
    void addDevice(String deviceId, String password);
}
