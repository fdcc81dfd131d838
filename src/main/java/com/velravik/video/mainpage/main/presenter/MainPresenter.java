/*
 * Declares the two actions the view triggers: logout and remote device loading.
 */
package com.velravik.video.mainpage.main.presenter;

public interface MainPresenter {
    /**
     * 登出
     */
    void logout();

    /**
     * loadDevices
     */
    void loadDevicesRemote();
}
