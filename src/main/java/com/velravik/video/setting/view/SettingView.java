/*
 * Callbacks a settings screen gets from its presenter: deletion outcome, device identity, product,
 * owner and firmware details, and loading start and finish, with onFirmwaveInfo taking main and
 * sub ROM upgrade info.
 */
package com.velravik.video.setting.view;

import com.velravik.video.base.mvp.IBaseView;

import app.upgrade.model.UpgradeInfo;

public interface SettingView extends IBaseView {

    void onDeviceDeleted();

    void onDeviceDeletedFail();

    void onGetDeviceId(String id, String owner);

    void onGetProductType(String productType);

    void onGetOwner(String nick);

    void onLoading();

    void onGetProducer(String producer);

    void onGetDeviceFirmwaveVersion(String firmwareVesion, String version, boolean isSupportUpdate);

    void onFirmwaveInfo(UpgradeInfo mainRomInfo, UpgradeInfo subRomInfo);

    void onLoadFinish();

    void onGetUpdateFirmwaveInfo(String version, String url, String log);
}
