/*
 * Contract for a presenter that checks a device's cloud state and then loads its alarm messages.
 */
package com.velravik.video.message.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface DeviceMsgPresenter extends IBasePresenter {
    void loadWarningMessage(String deviceId, long utcTime, int count);
    void checkCloudInfo(String deviceId);
}
