/*
 * Settings actions a view can trigger for a device: load its details and firmware version, delete
 * it, and start or cancel a delayed upgrade check.
 */
package com.velravik.video.setting.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface SettingPresenter extends IBasePresenter{

    void loadInfos(String deviceId);

    void deleteDevice(String deviceId, String deviceType);

    /**
     * 设备是否升级
     * @param mDeviceId
     */
    void loadFirmwaveVersion(String mDeviceId);

    /**
     * 开始检查升级
     * @param deviceId
     */
    void startUpdateCheck(String deviceId);

    /**
     * 取消检查
     */
    void cancelUpdateCheck();
}
