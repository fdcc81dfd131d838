/*
 * Declares starting smart configuration with the WiFi details to send, and stopping it again.
 */
package com.velravik.video.addDevice.presenter;

import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.velravik.video.base.mvp.IBasePresenter;

public interface ISmartAddPresenter extends IBasePresenter {

    /**
     * 开始智能配置
     *
     * @param wifiInfoEntity
     */
    void startSmartAdd(WifiInfoEntity wifiInfoEntity);


    /**
     * 停止智能配置
     */
    void stopSmartAdd();
}
