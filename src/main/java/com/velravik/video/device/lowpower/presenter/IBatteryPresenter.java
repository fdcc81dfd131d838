/*
 * Presenter contract for battery status: read once or at an interval from a device, or in bulk
 * from the platform, with resume, pause and release hooks.
 */
package com.velravik.video.device.lowpower.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

import java.util.List;

public interface IBatteryPresenter extends IBasePresenter {

    void getBatteryStatusFromDevice(String deviceId);

    void getBatteryStatusFromDeviceRegular(String deviceId, long timeRegular);

    void getBatteryStatusFromPlatform(List<String> deviceIdList);

    void onResume();

    void onPause();

    void release();
}
