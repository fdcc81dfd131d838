/*
 * Lets the user name a device whose id arrives in the "deviceId" extra, then registers it in one
 * of two ways depending on the id length. Ids longer than 20 characters go through
 * AddDevicePresenter: queryDevice, then onDeviceOnline calls addDevice, and the result comes back
 * through the WifiConnectView callbacks. Shorter ids are checked and saved straight into
 * DeviceCache2 and AppState.deviceHolders, a local broadcast is sent, and MainActivity opens.
 * Eight preset alias labels can fill the alias field.
 */
package com.veldavio.microshare.module.device.view.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.module.device.model.entity.CacheDevice;

import java.util.List;

import android.support.v4.content.LocalBroadcastManager;

import app.camera.AppState;
import app.camera.DeviceHolder;
import app.device.DeviceCache2;
import app.mvp.presenter.BasePresenter;
import app.device.add.AddDevicePresenter;
import app.device.add.DeviceAddPresenterImpl;
import device.view.WifiConnectView;

public class OneKeyAddDeviceVelravikAliasActivity extends BaseActivity implements WifiConnectView {
	private String deviceId;
	private LocalDevice localDevice;
	private EditText aliasEdit;
	private TextView aliasNameViews [];
	private AddDevicePresenter addPresenter;
	private String deviceAlias;

	@Override
	public void onPreCreate(Bundle savedInstanceState) {
		super.onPreCreate(savedInstanceState);
		// Without an id the screen shows a toast and finishes, because saveDevice needs deviceId.
		deviceId = getIntent().getStringExtra("deviceId");
		if(deviceId == null) {
			showToast(R.string.add_device_velravik_ssarch_alias_device_state, 1);
			finish();
		}
	}

	@Override
	public BasePresenter createPresenter() {
		return null;
	}

	@Override
	public void initViewsAfterInflate() {

	}

	@Override
	public void initViews() {
		setTitleText(getResources().getString(R.string.add_device_velravik_ssarch_alias_title));
		setBackVisible(true);
		setBackImage(R.drawable.live_back);
		setStatusBarColor(R.color.yellow);
		findViewById(R.id.alias_next).setOnClickListener(this);
		// Eight preset labels; selectAliasName indexes this array with 0 to 7.
		aliasNameViews = new TextView [8];
		aliasEdit = findViewById(R.id.alias_edt);
		aliasNameViews[0] = findViewById(R.id.alias_name_1);
		aliasNameViews[0].setOnClickListener(this);
		aliasNameViews[1] = findViewById(R.id.alias_name_2);
		aliasNameViews[1].setOnClickListener(this);
		aliasNameViews[2] = findViewById(R.id.alias_name_3);
		aliasNameViews[2].setOnClickListener(this);
		aliasNameViews[3] = findViewById(R.id.alias_name_4);
		aliasNameViews[3].setOnClickListener(this);
		aliasNameViews[4] = findViewById(R.id.alias_name_5);
		aliasNameViews[4].setOnClickListener(this);
		aliasNameViews[5] = findViewById(R.id.alias_name_6);
		aliasNameViews[5].setOnClickListener(this);
		aliasNameViews[6] = findViewById(R.id.alias_name_7);
		aliasNameViews[6].setOnClickListener(this);
		aliasNameViews[7] = findViewById(R.id.alias_name_8);
		aliasNameViews[7].setOnClickListener(this);
		addPresenter = new DeviceAddPresenterImpl(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.alias_name_1:
			selectAliasName(0);
			break;
		case R.id.alias_name_2:
			selectAliasName(1);
			break;
		case R.id.alias_name_3:
			selectAliasName(2);
			break;
		case R.id.alias_name_4:
			selectAliasName(3);
			break;
		case R.id.alias_name_5:
			selectAliasName(4);
			break;
		case R.id.alias_name_6:
			selectAliasName(5);
			break;
		case R.id.alias_name_7:
			selectAliasName(6);
			break;
		case R.id.alias_name_8:
			selectAliasName(7);
			break;
		case R.id.alias_next:
			// An empty or whitespace-only alias is rejected; any other alias starts registration.
			deviceAlias = aliasEdit.getText().toString().trim();
			if ("".equals(deviceAlias)) {
				showToast(R.string.add_device_velravik_ssarch_alias_select_state, 3);
				return;
			} else {
				saveDevice();
			}
		}
	}
	private void saveDevice() {
		// Ids over 20 characters are checked through the presenter, with a loading indicator that
		// every result callback hides.
		if(deviceId.length() > 20) {
			showLoading("");
			addPresenter.queryDevice(deviceId);
		} else {
			boolean flag = false;
			String deviceIdSub;
			//截取8个字符串检查是否有数字，如果没有则输入错误
			if (deviceId.length()>8){
				deviceIdSub = deviceId.substring(0,8);
			}else {
				deviceIdSub = deviceId;
			}
			for(int j = 0; j < deviceIdSub.length() ; j++) {
				if((deviceIdSub.charAt(j)) >= '0' && (deviceIdSub.charAt(j)) <= '9') {
					flag = true;
					break;
				}
			}
			if (flag == false){
				showToast(R.string.input_equ_id_error, 1);
				return;
			}
			List<CacheDevice> deives = DeviceCache2.getInstance(OneKeyAddDeviceVelravikAliasActivity.this).getAllDevices();
			// Registration stops once the local cache holds 50 or more devices.
			if(deives.size() >= 50) {
				showToast(R.string.input_equ_max_num, 1);
				return ;
			}
			// Ids are stored in upper case, so "ab12cd" and "AB12CD" count as the same device in
			// the duplicate lookup below.
			deviceId = deviceId.toUpperCase();
			if (localDevice == null) {
				localDevice = new LocalDevice();
			}
			localDevice.setDeviceId(deviceId);
			localDevice.setDeviceName(deviceAlias);
			localDevice.setDeviceMgrUserPwd("");
			localDevice.setDeviceMgrUser("admin");
			localDevice.setDeviceType(22);
			CacheDevice deviceById = DeviceCache2.getInstance(OneKeyAddDeviceVelravikAliasActivity.this).getDeviceById(localDevice.getDeviceId());
			// A new device is marked with flag 110, wrapped in a DeviceHolder and added to the
			// shared AppState list. AppState.isSearching is set, and "add.or.update.device.action"
			// is broadcast before MainActivity opens. An id already in the cache only shows a
			// toast.
			if (deviceById == null) {
				localDevice.setIsAddOrEditeOrUpdate(110);
				DeviceHolder deviceHolder = new DeviceHolder(null, localDevice, 10);
				AppState.deviceHolders.add(deviceHolder);
				DeviceCache2.getInstance(OneKeyAddDeviceVelravikAliasActivity.this).saveDevice(localDevice);
				AppState.isSearching = true;
				Intent intent = new Intent();
				intent.setAction("add.or.update.device.action");
				DeviceCache2.getInstance(OneKeyAddDeviceVelravikAliasActivity.this).saveDevice(localDevice);
				LocalBroadcastManager.getInstance(OneKeyAddDeviceVelravikAliasActivity.this).sendBroadcast(intent);
				Intent mainIntent = new Intent(this, MainActivity.class);
				startActivity(mainIntent);
			}else {
				showToast(R.string.input_equ_is_exist,1);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_on_key_add_device_velravik_alias);
	}


	/**
	 * 选择相应的别名
	 */
	private void selectAliasName(int position) {
		// Resets all eight labels to the default colour, highlights the chosen one and copies its
		// text into the alias field, which the user can still edit.
		for(int i = 0; i < aliasNameViews.length; i++) {
			aliasNameViews[i].setTextColor(getResources().getColor(R.color.z5));
		}
		aliasNameViews[position].setTextColor(getResources().getColor(R.color.color_n_buttom_select_text_color));
		aliasEdit.setText(aliasNameViews[position].getText().toString());
	}
	@Override
	public void onConnectSuccess() {
		hideLoading();
		showToast(R.string.dev_is_add_by_yourself, 1);
		Intent intent = new Intent(OneKeyAddDeviceVelravikAliasActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onDeviceOffline(String deviceId) {
		hideLoading();
		showToast(R.string.dev_is_offline,1);
	}

	@Override
	public void onDeviceAddedByOther(String deviceId, String ownerName) {
		hideLoading();
		showToast(R.string.dev_is_add_by_other, 1);
	}

	@Override
	public void showDeviceNotExist(String message) {
		hideLoading();
		showToast(message, 1);
	}

	@Override
	public void showQueryFailed(String error) {
		hideLoading();
		showToast("add failed: "+error, 3);
	}

	@Override
	public void showAddFailed(String error) {
		hideLoading();
		showToast("Add Failed: "+error, 3);
	}

	@Override
	public void onDeviceOnline(String onlineDeviceId) {
		System.out.println("+++++++++++++deviceId===" +onlineDeviceId);
		addPresenter.addDevice(deviceId, deviceAlias);
	}

	@Override
	public void onDeviceAdded() {
		hideLoading();
		showToast(R.string.success, 4);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
