package com.veldavio.microshare.module.device.view.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.setting.model.SettingModelImpl;
import com.velravik.video.setting.presenter.SettingPresenterImpl;
import com.velravik.video.setting.view.SettingView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.camera.AppState;
import app.mvp.presenter.BasePresenter;
import app.upgrade.model.UpgradeInfo;

/**
 * Information about one camera. In single-device mode (AppState.maxDevices == 1) the id, name,
 * owner, product type, producer and firmware version come from the platform through
 * SettingPresenterImpl; otherwise the screen shows the AP name and device type that
 * DeviceSettingsActivity passes ("deviceapname", "deviceType").
 */
public class DeviceInfoActivity extends BaseActivity implements SettingView {

    private TextView idText, nameText, ownerText, typeText, producerText, firmwareText;

    private SettingPresenterImpl settingPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        if (AppState.maxDevices == 1) {
            Device device = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
            settingPresenter = new SettingPresenterImpl(new SettingModelImpl(), this);
            settingPresenter.loadInfos(device.getDeviceId());
            settingPresenter.loadFirmwaveVersion(device.getDeviceId());
        } else {
            nameText.setText(getIntent().getStringExtra("deviceapname"));
            typeText.setText(String.valueOf(getIntent().getIntExtra("deviceType", 0)));
        }
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.setting_device_info));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        setOperatorTextVisible(false);
        idText = findViewById(R.id.tvDeviceId);
        nameText = findViewById(R.id.tvDeviceName);
        ownerText = findViewById(R.id.tvDeviceOwner);
        typeText = findViewById(R.id.tvDeviceType);
        producerText = findViewById(R.id.tvDeviceProducer);
        firmwareText = findViewById(R.id.tvDeviceFirmware);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onGetDeviceId(String id, String alias) {
        idText.setText(id);
        nameText.setText(alias);
    }

    @Override
    public void onGetOwner(String nick) {
        ownerText.setText(nick);
    }

    @Override
    public void onGetProductType(String productType) {
        typeText.setText(productType);
    }

    @Override
    public void onGetProducer(String producer) {
        producerText.setText(producer);
    }

    @Override
    public void onGetDeviceFirmwaveVersion(String firmwareVesion, String version, boolean isSupportUpdate) {
        firmwareText.setText(version);
    }

    @Override
    public void onLoading() {
        showTip(getString(R.string.loading_tips));
    }

    @Override
    public void onLoadFinish() {
        hideLoading();
    }

    @Override
    public void onFirmwaveInfo(UpgradeInfo mainRomInfo, UpgradeInfo subRomInfo) {
        // The cached main entry, as DeviceSettingsActivity reads the current version.
        if (mainRomInfo != null) {
            firmwareText.setText(mainRomInfo.getMainRomInfo().getRomVersion());
        }
    }

    @Override
    public void onGetUpdateFirmwaveInfo(String version, String url, String log) {
    }

    @Override
    public void onDeviceDeleted() {
        finish();
    }

    @Override
    public void onDeviceDeletedFail() {
        showToast(R.string.delete_fail, 3);
    }
}
