/*
 * Callbacks the presenter uses to drive the screen: loading indicator, error, empty and
 * device-list pages, logout state and error text.
 */
package com.velravik.video.mainpage.main.view;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

public interface MainView {
    /**
     * 显示错误页面
     */
    void showErrorPage();

    /**
     * 显示无设备页面
     */
    void showEmptyPage();

    /**
     * 显示载入等待框
     */
    void showLoading();

    /**
     * 隐藏等待框
     */
    void hideLoading();


    void showDeviceListPage(List<Device> deviceInfoList);

    /**
     * 通知登出状态
     */
    void notifyLogoutState(String state);

    void showError(String showText);
}
