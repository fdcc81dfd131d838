/*
 * Passes smart-configuration start and stop calls straight to a model it creates itself, adding no
 * state, checks or threading of its own.
 */
package com.velravik.video.addDevice.presenter;

import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.velravik.video.addDevice.model.ISmartAddModel;
import com.velravik.video.addDevice.model.SmarAddModelImpl;

public class SmartAddPresenterImpl implements ISmartAddPresenter {

    private ISmartAddModel mMode;

    public SmartAddPresenterImpl() {
        mMode = new SmarAddModelImpl();
    }

    @Override
    public void startSmartAdd(WifiInfoEntity wifiInfoEntity) {
        mMode.startSmartAdd(wifiInfoEntity);
    }

    @Override
    public void stopSmartAdd() {
        mMode.stopSmartAdd();
    }
}
