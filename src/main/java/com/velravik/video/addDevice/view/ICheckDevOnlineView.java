package com.velravik.video.addDevice.view;

import com.velravik.video.base.mvp.IBaseView;

/**
 * View of the wait for a configured device to come online: progress in percent, online, failed.
 */
public interface ICheckDevOnlineView extends IBaseView {
    void onDevOnlineProgress(int process);

    void onDevIsOnline(String deviceId);

    void onDevOnlineFailed(String deviceId);
}
