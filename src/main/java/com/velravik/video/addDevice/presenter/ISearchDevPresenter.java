/*
 * Declares starting and stopping a device search as a matching pair of calls.
 */
package com.velravik.video.addDevice.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ISearchDevPresenter extends IBasePresenter {

    /**
     * 开始搜索设备
     */
    void startSearchDevice();


    /**
     * 停止扫描设备
     */
    void stopSearchDevice();
}
