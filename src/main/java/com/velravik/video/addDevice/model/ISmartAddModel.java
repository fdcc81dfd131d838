/*
 * Declares starting smart add with the Wi-Fi credentials to send to a device, and stopping it.
 */
package com.velravik.video.addDevice.model;

import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.velravik.video.base.mvp.IBaseModel;

public interface ISmartAddModel extends IBaseModel {
    void startSmartAdd(WifiInfoEntity wifiInfoEntity);

    void stopSmartAdd();
}
