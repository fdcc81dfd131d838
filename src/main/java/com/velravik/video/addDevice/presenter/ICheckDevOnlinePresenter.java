/*
 * Declares start and stop pairs for a progress countdown and a device online-status check that run
 * side by side.
 */
package com.velravik.video.addDevice.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ICheckDevOnlinePresenter extends IBasePresenter {
    /**
     * 开始进度
     */
    void startProgress();

    /**
     * 停止进度
     */
    void stopProgress();

    /**
     * 开始设备在线状态检测
     *
     * @param deviceId
     */
    void startCheckOnlineStatus(String deviceId);

    /**
     * 停止设备在线状态检测
     */
    void stopCheckOnlineStatus();
}
