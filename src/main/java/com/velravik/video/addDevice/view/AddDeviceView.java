package com.velravik.video.addDevice.view;

import com.velravik.video.base.mvp.IBaseView;

/**
 * View of the add-device step: the device's add state (free, mine, someone else's, offline,
 * unknown id) and the result of adding it.
 */
public interface AddDeviceView extends IBaseView {
    void onDeviceStatusCheckFailed(String error);

    void onDeviceIdIllegal(String message);

    void onDeviceAddedByOther(String deviceId, String ownerName);

    void onDeviceAddedByMyself();

    void onDeviceOffline(String deviceId);

    void onDeviceCanAdd(String deviceId);

    void onAddDevSuccess();

    void onAddDevFailed(String error);
}
