/*
 * Builds the camera settings screen and sends each tapped row to a sub-settings screen, passing
 * the extras that screen expects. Two modes run through the same code. With AppState.maxDevices ==
 * 1 the account camera is the Device stored in AppState.deviceHolders at playPosition. Otherwise
 * the LAN camera is a LocalDevice taken from the intent. Which rows stay visible depends on the
 * mode, on product type and mode read through CommonUtil, and on device type or AP name. The
 * restart, reset and update dialogs confirm actions that send command strings over the device
 * SDK's extend-data channel. In account mode with the product-log flag set, an Rx interval polls
 * firmware info and updates the new-firmware badge and the updateAvailable and firmwareUpdating
 * flags, which onClick and onDestroy also use.
 */
package com.veldavio.microshare.module.device.view.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.broadcast.ForceLogoutBroadcastFinishReceiver;
import com.velravik.video.setting.model.SettingModelImpl;
import com.velravik.video.setting.presenter.SettingPresenterImpl;
import com.velravik.video.setting.view.SettingView;
import com.veldavio.microshare.MicroShareApplication;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.sdk.DeviceSDK;

import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.camera.AppState;
import app.camera.CameraProtocol;
import app.camera.CommonUtil;
import app.device.DeviceHelper2;
import app.device.DeviceManager2;
import app.mvp.presenter.BasePresenter;
import app.firmware.check.RomCheckStrategy;
import app.upgrade.model.UpgradeInfo;
import app.upgrade.rx.UpgradeStateApi;
import app.upgrade.strategy.UpgradeStrategy;
import app.firmware.upgrade.util.DeviceTypeCheck;

import rx.Subscription;
import rx.functions.Func1;

/**
 * Implements DeviceParamsCallback so LAN parameter replies reach onGetParamsResult, and
 * SettingView so the delete presenter can report back; most of those callbacks have empty bodies
 * here.
 */
public class DeviceSettingsActivity extends BaseActivity implements DeviceSDK.DeviceParamsCallback, SettingView {
    private static final String TAG13 = "----DeviceSettingsActivity";
	public static final int MAX_SDCARD_CHECKS = 3;

	/**
	 * The LAN camera, read from the "device" extra only when maxDevices is not 1, so it stays null
	 * in account mode.
	 */
	private LocalDevice localDevice;

	/**
	 * The account camera, set in onCreate from AppState.deviceHolders; reboot, factory reset,
	 * firmware update, delete and redeem all address it.
	 */
	private Device dnDevice;

	/**
	 * The row position from the launching list, forwarded unchanged to the Wi-Fi and user screens.
	 */
	private int position = 0;

	/**
	 * The restart, reset and update dialogs are built in initViews; deleteDialog is built lazily
	 * on first use in showDeleteDialog.
	 */
	private Dialog restartDialog, resetDialog, updateDialog, deleteDialog;

	/**
	 * Views inside the update dialog, kept as fields so the llUpdate click can fill them before
	 * showing it.
	 */
	private TextView updateLogText, versionsText;

	private LinearLayout ftpLayout, voiceLayout, emailLayout, leaveMsgLayout;

	private View ftpLine, voiceLine;

	private TextView deleteText;

	private ImageView userPwdImage, newFirmwareImage;

	private ForceLogoutBroadcastFinishReceiver forceLogoutReceiver;

	private TextView userPwdStateText, updateFirmwareText;

	/**
	 * Mirrors the polled isForceUpdate flag; llUpdate opens the update dialog only when this is
	 * true.
	 */
	private boolean updateAvailable = false;
	/**
	 * Set when the user confirms an upgrade and cleared by the poll once the rom status returns to
	 * 0, which also shows the success toast.
	 */
	private boolean firmwareUpdating = false;

	/**
	 * Both versions are rewritten on every firmware poll; newRomVersion is the text shown in the
	 * update dialog and next to the badge.
	 */
	private String curRomVersion = "";
	private String newRomVersion = "";


	/**
	 * Created only for LAN cameras; handler message 1 calls resetControlType on it every 20 s.
	 */
	private DeviceHelper2 devicePresenter;

	@Override
	public void onPreCreate(Bundle savedInstanceState) {
		// Only LAN mode reads intent extras; account mode takes its device from AppState in
		// onCreate instead.
		if (AppState.maxDevices != 1) {
			localDevice = (LocalDevice) getIntent().getSerializableExtra("device");
			position = getIntent().getIntExtra("position", 0);
			if (localDevice==null){
				finish();
			}
			devicePresenter=new DeviceHelper2(DeviceSettingsActivity.this,localDevice);
		}
	}

	@Override
	public void onRestoreState(Bundle savedInstanceState, boolean restored) {
		super.onRestoreState(savedInstanceState, restored);
	}

	@Override
	public void initViewsAfterInflate() {
		// Dereferences ftpLayout, emailLayout, leaveMsgLayout and voiceLayout, which initViews
		// assigns, so it needs initViews to have run first.
		findViewById(R.id.llWifi).setOnClickListener(this);
		ftpLayout.setOnClickListener(this);
		findViewById(R.id.llUser).setOnClickListener(this);
		findViewById(R.id.llWarm).setOnClickListener(this);
		findViewById(R.id.llWarmD).setOnClickListener(this);
		emailLayout.setOnClickListener(this);
		findViewById(R.id.llSd).setOnClickListener(this);
		findViewById(R.id.llTag).setOnClickListener(this);
		findViewById(R.id.llRestart).setOnClickListener(this);
		findViewById(R.id.llUpdate).setOnClickListener(this);
		findViewById(R.id.llEqu).setOnClickListener(this);
		leaveMsgLayout.setOnClickListener(this);
		voiceLayout.setOnClickListener(this);
		findViewById(R.id.llTimeZone).setOnClickListener(this);
		findViewById(R.id.llMODE).setOnClickListener(this);
		findViewById(R.id.llPushManager).setOnClickListener(this);
		findViewById(R.id.llReset).setOnClickListener(this);
	}

	@Override
	public void initViews() {
		// Looks up the views, then hides rows in three steps: account camera, LAN camera without
		// the AP-name marker, and LAN camera with it.
		setTitleText(getString(R.string.setting));
		setBackVisible(true);

		setFinishBehavior(false, this);

		setBackImage(R.drawable.live_back);
		setStatusBarColor(R.color.white);
		ftpLayout = findViewById(R.id.llFtp);
		ftpLine = findViewById(R.id.lineFtp);
		emailLayout = findViewById(R.id.llEmail);

		voiceLayout = findViewById(R.id.llVoice);
		voiceLine = findViewById(R.id.lineVoice);
		leaveMsgLayout = findViewById(R.id.llLeaveMsg);
		newFirmwareImage = findViewById(R.id.ivNewFirmware);
		updateFirmwareText = findViewById(R.id.tvUpdateFirmware);
		userPwdImage = findViewById(R.id.ivUserPwd);
		userPwdStateText = findViewById(R.id.tvUserPwdState);
		findViewById(R.id.llDeviceSet).setOnClickListener(this);
		deleteText = findViewById(R.id.tvDelete);
		deleteText.setOnClickListener(this);
		findViewById(R.id.llBacklight).setOnClickListener(this);
		// Account mode first hides LAN-only rows, then the product type below can show some of
		// them again.
		if (AppState.maxDevices == 1) {
			voiceLayout.setVisibility(View.GONE);
			voiceLine.setVisibility(View.GONE);

			ftpLayout.setVisibility(View.GONE);
			ftpLine.setVisibility(View.GONE);
			emailLayout.setVisibility(View.GONE);
			findViewById(R.id.llTag).setVisibility(View.GONE);
			findViewById(R.id.ivTagSplit).setVisibility(View.GONE);

			findViewById(R.id.llWarmD).setVisibility(View.GONE);
			findViewById(R.id.llMODE).setVisibility(View.GONE);
			findViewById(R.id.llLeaveMsg).setVisibility(View.GONE);
			findViewById(R.id.llBacklight).setVisibility(View.GONE);
			findViewById(R.id.lineBacklight).setVisibility(View.GONE);



			// onCreate normally assigns dnDevice already; this reads the same deviceHolders slot
			// when it did not.
			if(dnDevice == null){
				dnDevice = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
			}
			int product_type = CommonUtil.getProductType(DeviceSettingsActivity.this, dnDevice.getDeviceId());
			int product_mode = CommonUtil.getProductMode(DeviceSettingsActivity.this, dnDevice.getDeviceId());
			String modeInfo = "SHIXMODE product_type:" + product_type + "  product_mode:" + product_mode + " DeviceId:" + dnDevice.getDeviceId();

			// Types below 10 use fixed cases. For example, type 2 with mode 3 shows the mode row
			// and mode 4 hides it, while types 8 and 9 swap the plain alarm row for llWarmD. Other
			// values keep the rows hidden above.
			if (product_type < 10) {
				switch (product_type) {
					case 2:
						if (product_mode <= 3) {
							findViewById(R.id.llMODE).setVisibility(View.VISIBLE);
						} else {
							findViewById(R.id.llMODE).setVisibility(View.GONE);
						}
						break;
					case 5:
						findViewById(R.id.llLeaveMsg).setVisibility(View.VISIBLE);
						break;
					case 8:
						findViewById(R.id.llWarm).setVisibility(View.GONE);
						findViewById(R.id.llWarmD).setVisibility(View.VISIBLE);
						break;
					case 9:
						findViewById(R.id.llWarm).setVisibility(View.GONE);
						findViewById(R.id.llWarmD).setVisibility(View.VISIBLE);
						break;
				}
			} else {
				// Types 10 and above hide the redeem text and always use llWarmD for alarms; the
				// code level is derived from product_mode through CameraProtocol.
				deleteText.setVisibility(View.GONE);
				int newType = CameraProtocol.resolveCodeLevel(product_mode);
				findViewById(R.id.llWarm).setVisibility(View.GONE);
				findViewById(R.id.llWarmD).setVisibility(View.VISIBLE);
				switch (newType) {
					case 8:
						deleteText.setVisibility(View.GONE);
						break;
					case 9:
						deleteText.setVisibility(View.GONE);
						break;
				}
			}


		} else if (!localDevice.getDeviceAPName().contains("Mycam_AP")) {
			// LAN cameras whose AP name lacks the marker lose the backlight and push rows and the
			// redeem text, then lose more by device type below.
			findViewById(R.id.llBacklight).setVisibility(View.GONE);
			findViewById(R.id.lineBacklight).setVisibility(View.GONE);
			findViewById(R.id.llPushManager).setVisibility(View.GONE);

			if(CommonUtil.getProductType(this, localDevice.getDeviceId()) == 9) {
				findViewById(R.id.llWarmD).setVisibility(View.GONE);
			}
			deleteText.setVisibility(View.GONE);
			// The warning icon and text appear only for an empty or weak password; when both hold,
			// the empty-password message wins.
			if (localDevice.isEmptyPassword() || localDevice.isWeakPassword()) {
				userPwdImage.setVisibility(View.VISIBLE);
				userPwdStateText.setVisibility(View.VISIBLE);
				userPwdStateText.setText(getString(localDevice.isEmptyPassword() ? R.string.user_pwd_empty : R.string.user_pwd_weak));
			}
			findViewById(R.id.llTag).setVisibility(View.GONE);
			// Device types 21, 39, 16 and 22 each trim their own set of rows; type 39 hides the
			// most, including Wi-Fi, time zone, user and the plain alarm row.
			if (localDevice.getDeviceType() == 21) {
				ftpLayout.setVisibility(View.GONE);
				ftpLine.setVisibility(View.GONE);
				emailLayout.setVisibility(View.GONE);
				voiceLayout.setVisibility(View.GONE);
				voiceLine.setVisibility(View.GONE);
				leaveMsgLayout.setVisibility(View.GONE);
				findViewById(R.id.llTag).setVisibility(View.GONE);
				findViewById(R.id.ivTagSplit).setVisibility(View.GONE);

			} else if (localDevice.getDeviceType() == 39) {
				voiceLayout.setVisibility(View.GONE);
				voiceLine.setVisibility(View.GONE);
				ftpLayout.setVisibility(View.GONE);
				ftpLine.setVisibility(View.GONE);
				emailLayout.setVisibility(View.GONE);
				findViewById(R.id.llTag).setVisibility(View.GONE);
				findViewById(R.id.ivTagSplit).setVisibility(View.GONE);
				findViewById(R.id.llMODE).setVisibility(View.GONE);
				findViewById(R.id.llLeaveMsg).setVisibility(View.GONE);
				findViewById(R.id.llWifi).setVisibility(View.GONE);
				findViewById(R.id.llTimeZone).setVisibility(View.GONE);
				findViewById(R.id.llUser).setVisibility(View.GONE);
				findViewById(R.id.llWarm).setVisibility(View.GONE);
			} else if(localDevice.getDeviceType() == 16){
				leaveMsgLayout.setVisibility(View.GONE);
				findViewById(R.id.llTag).setVisibility(View.GONE);
			}else if(localDevice.getDeviceType() == 22){
				voiceLayout.setVisibility(View.GONE);
				voiceLine.setVisibility(View.GONE);

				ftpLayout.setVisibility(View.GONE);
				ftpLine.setVisibility(View.GONE);
				emailLayout.setVisibility(View.GONE);
				findViewById(R.id.llTag).setVisibility(View.GONE);
				findViewById(R.id.ivTagSplit).setVisibility(View.GONE);

			}
		} else {
			// LAN cameras whose AP name carries the marker keep a reduced list in which the
			// network, time zone, mode, tag, message and plain alarm rows are hidden.
			voiceLayout.setVisibility(View.GONE);
			voiceLine.setVisibility(View.GONE);
			ftpLayout.setVisibility(View.GONE);
			ftpLine.setVisibility(View.GONE);
			emailLayout.setVisibility(View.GONE);
			findViewById(R.id.llTag).setVisibility(View.GONE);
			findViewById(R.id.ivTagSplit).setVisibility(View.GONE);
			findViewById(R.id.llMODE).setVisibility(View.GONE);
			findViewById(R.id.llLeaveMsg).setVisibility(View.GONE);
			findViewById(R.id.llWifi).setVisibility(View.GONE);
			findViewById(R.id.llTimeZone).setVisibility(View.GONE);
			findViewById(R.id.llWarm).setVisibility(View.GONE);
			deleteText.setVisibility(View.GONE);
		}
		// Dialogs are created up front so the restart and update clicks always find them; they
		// register this activity as their button listener.
		createRestartDialog();
		createResetDialog();
		createUpdateDialog();
	}




	@Override
	public void onClick(View v) {
		// One listener serves both the screen rows and the restart, reset and update dialog
		// buttons. The delete dialog uses its own anonymous listeners, so the screen's tvDelete id
		// only reaches the redeem case here.
		switch (v.getId()) {
			case R.id.llDeviceSet:
				Intent devSettingIntent = new Intent(DeviceSettingsActivity.this, DevSettingActivity.class);
				// Extras are added only when maxDevices is exactly 10; the other modes start the
				// screen without them.
				if (AppState.maxDevices == 10) {
					devSettingIntent.putExtra("userId", localDevice.getUserId());
					devSettingIntent.putExtra("deviceType", localDevice.getDeviceType());
				}
				startActivity(devSettingIntent);


                break;
			case R.id.llPushManager:
				startActivity(new Intent(DeviceSettingsActivity.this, PushManagerSettingActivity.class).putExtra("device", localDevice));

				break;
			case R.id.llBacklight:
				startActivity(new Intent(DeviceSettingsActivity.this, PushManagerSettingActivity.class).putExtra("device", localDevice));

				break;
			case R.id.llReset:
				startActivity(new Intent(DeviceSettingsActivity.this, ResetRebootSettingActivity.class).putExtra("device", localDevice));

				break;
			case R.id.llMODE:
				startActivity(new Intent(DeviceSettingsActivity.this, ModeSettingActivity.class));
				break;
			case R.id.llWifi:
				Intent intent = new Intent(DeviceSettingsActivity.this, WifiSettingActivity.class);
				if (AppState.maxDevices == 10) {
					intent.putExtra("userId", localDevice.getUserId());
					intent.putExtra("deviceType", localDevice.getDeviceType());
					intent.putExtra("position", position);
				}
				startActivity(intent);
				break;
			case R.id.llUser:
				Intent userSettingIntent = new Intent(DeviceSettingsActivity.this, UserSettingActivity.class);
				userSettingIntent.putExtra("position", position);
				userSettingIntent.putExtra("device", localDevice);
				startActivity(userSettingIntent);
				break;
			case R.id.llWarm:
				if (AppState.maxDevices == 1) {
					startActivity(new Intent(DeviceSettingsActivity.this, DoorBellAlarmSettingActivity.class));
				} else {
					// LAN mode keys product type and mode by AP name, while account mode keys them
					// by device id.
					int product_type = CommonUtil.getProductType(DeviceSettingsActivity.this, localDevice.getDeviceAPName());
					int product_mode = CommonUtil.getProductMode(DeviceSettingsActivity.this, localDevice.getDeviceAPName());
					CommonUtil.logInfo(1, "SHIX product_type:" + product_type + "  product_mode:" + product_mode);
					// The doorbell alarm screen is used for product type 5, or type 2 with mode 8;
					// for example, type 2 with mode 3 opens AlarmSettingActivity.
					if (product_type == 5 || (product_type == 2 && product_mode == 8)) {
						Intent alarmIntent = new Intent(DeviceSettingsActivity.this, DoorBellAlarmSettingActivity.class);
						alarmIntent.putExtra("userId", localDevice.getUserId());
						alarmIntent.putExtra("deviceType", localDevice.getDeviceType());
						startActivity(alarmIntent);
					} else {
						Intent alarmIntent = new Intent(DeviceSettingsActivity.this, AlarmSettingActivity.class);
						alarmIntent.putExtra("userId", localDevice.getUserId());
						alarmIntent.putExtra("deviceType", localDevice.getDeviceType());

						alarmIntent.putExtra("deviceType", product_type);
						startActivity(alarmIntent);
					}
				}
				break;
			case R.id.llWarmD:
				// Account mode decision: type 110 with mode 110 goes to the doorbell screen. Type
				// 10 or above goes to the battery screen for mode 59, the plain alarm screen for
				// code levels 3 or 0, and the battery screen with level and mode otherwise. Below
				// 10 always opens the plain screen. For example, type 12 with mode 59 opens
				// BatAlarmSettingActivity.
				if (AppState.maxDevices == 1) {
					int product_type = CommonUtil.getProductType(DeviceSettingsActivity.this, dnDevice.getDeviceId());
					int product_mode = CommonUtil.getProductMode(DeviceSettingsActivity.this, dnDevice.getDeviceId());
					int newType = CameraProtocol.resolveCodeLevel(product_mode);
					String typeInfo = "SHIX product_type:" + product_type + "  product_mode:" + product_mode + " newType:" + newType;

					if (product_type == 110 && product_mode == 110) {
						startActivity(new Intent(DeviceSettingsActivity.this, DoorBellAlarmSettingActivity.class));
					} else {
						if (product_type >= 10) {

							if (product_mode == 59) {
								Intent alarmIntent = new Intent(DeviceSettingsActivity.this, BatAlarmSettingActivity.class);

								alarmIntent.putExtra("deviceType", newType);
								alarmIntent.putExtra("productmoduleDN", product_mode);
								startActivity(alarmIntent);
							}else if (newType == 3 || newType==0) {
								startActivity(new Intent(DeviceSettingsActivity.this, AlarmSettingActivity.class));
							} else {
								Intent alarmIntent = new Intent(DeviceSettingsActivity.this, BatAlarmSettingActivity.class);

								alarmIntent.putExtra("deviceType", newType);
								alarmIntent.putExtra("productmoduleDN", product_mode);
								startActivity(alarmIntent);
							}
						} else {
							startActivity(new Intent(DeviceSettingsActivity.this, AlarmSettingActivity.class));
						}
					}
				} else {
					// LAN mode follows the same tree without the 110 case and adds userId; below
					// 10 it uses the same doorbell test as llWarm.
					int product_type = CommonUtil.getProductType(DeviceSettingsActivity.this, localDevice.getDeviceAPName());
					int product_mode = CommonUtil.getProductMode(DeviceSettingsActivity.this, localDevice.getDeviceAPName());
					String typeInfo = "SHIX product_type1:" + product_type + "  product_mode:" + product_mode;
					int newType = CameraProtocol.resolveCodeLevel(product_mode);
					if (product_type >= 10) {
						if(product_mode == 59)
						{
							Intent alarmIntent = new Intent(DeviceSettingsActivity.this, BatAlarmSettingActivity.class);

							alarmIntent.putExtra("deviceType", newType);
							alarmIntent.putExtra("userId", localDevice.getUserId());
							alarmIntent.putExtra("productmoduleDN", product_mode);
							startActivity(alarmIntent);
						}
						else if (newType == 3 || newType==0) {
							Intent alarmIntent = new Intent(DeviceSettingsActivity.this, AlarmSettingActivity.class);
							alarmIntent.putExtra("userId", localDevice.getUserId());
							alarmIntent.putExtra("deviceType", localDevice.getDeviceType());
							startActivity(alarmIntent);
						} else {
							Intent alarmIntent = new Intent(DeviceSettingsActivity.this, BatAlarmSettingActivity.class);
							alarmIntent.putExtra("userId", localDevice.getUserId());
							alarmIntent.putExtra("deviceType", newType);
							alarmIntent.putExtra("productmodule", product_mode);
							alarmIntent.putExtra("productmoduleDN", product_mode);
							startActivity(alarmIntent);
						}

					} else {
						if (product_type == 5 || (product_type == 2 && product_mode == 8)) {

							Intent alarmIntent = new Intent(DeviceSettingsActivity.this, DoorBellAlarmSettingActivity.class);
							alarmIntent.putExtra("userId", localDevice.getUserId());
							alarmIntent.putExtra("deviceType", localDevice.getDeviceType());
							startActivity(alarmIntent);
						} else {
							Intent alarmIntent = new Intent(DeviceSettingsActivity.this, AlarmSettingActivity.class);
							alarmIntent.putExtra("userId", localDevice.getUserId());
							alarmIntent.putExtra("deviceType", localDevice.getDeviceType());
							alarmIntent.putExtra("deviceType", product_type);
							startActivity(alarmIntent);
						}
					}

				}
				break;
			case R.id.llFtp:
				Intent ftpIntent = new Intent(DeviceSettingsActivity.this, FtpSettingActivity.class);
				ftpIntent.putExtra("userId", localDevice.getUserId());
				ftpIntent.putExtra("deviceType", localDevice.getDeviceType());
				startActivity(ftpIntent);
				break;
			case R.id.llEmail:
				Intent emailIntent = new Intent(DeviceSettingsActivity.this, EmailSettingActivity.class);
				emailIntent.putExtra("userId", localDevice.getUserId());
				emailIntent.putExtra("deviceType", localDevice.getDeviceType());
				startActivity(emailIntent);
				break;
			case R.id.llVoice:
				Intent voiceIntent = new Intent(DeviceSettingsActivity.this, VoiceSettingActivity.class);
				if (AppState.maxDevices == 10) {
					voiceIntent.putExtra("userId", localDevice.getUserId());
					voiceIntent.putExtra("deviceType", localDevice.getDeviceType());
				}
				startActivity(voiceIntent);
				break;
			case R.id.llTimeZone:
				Intent timeZoneIntent = new Intent(DeviceSettingsActivity.this, TimeZoneSettingActivity.class);
				if (AppState.maxDevices == 10) {
					timeZoneIntent.putExtra("userId", localDevice.getUserId());
					timeZoneIntent.putExtra("deviceType", localDevice.getDeviceType());
				}
				startActivity(timeZoneIntent);
				break;
			case R.id.llSd:
				// Account mode opens the SD screen without extras.
				if (AppState.maxDevices == 1) {
					startActivity(new Intent(DeviceSettingsActivity.this, SDSettingActivity.class));
				} else {
					int product_type = CommonUtil.getProductType(DeviceSettingsActivity.this, localDevice.getDeviceAPName());
					int product_mode = CommonUtil.getProductMode(DeviceSettingsActivity.this, localDevice.getDeviceAPName());
					// In LAN mode, code level 10 and the fallback branch end with a deviceType
					// extra of 1, while product type 5 keeps the stored device type.
					int newType = CameraProtocol.resolveCodeLevel(product_mode);

					if (newType == 10) {
						Intent sdIntent = new Intent(DeviceSettingsActivity.this, SDSettingActivity.class);
						sdIntent.putExtra("userId", localDevice.getUserId());
						sdIntent.putExtra("deviceType", localDevice.getDeviceType());
						sdIntent.putExtra("deviceType", 1);
						startActivity(sdIntent);
					} else if (product_type == 5) {
						Intent sdIntent = new Intent(DeviceSettingsActivity.this, SDSettingActivity.class);
						sdIntent.putExtra("userId", localDevice.getUserId());
						sdIntent.putExtra("deviceType", localDevice.getDeviceType());
						startActivity(sdIntent);
					} else {
						Intent sdIntent = new Intent(DeviceSettingsActivity.this, SDSettingActivity.class);
						sdIntent.putExtra("userId", localDevice.getUserId());
						sdIntent.putExtra("deviceType", localDevice.getDeviceType());
						sdIntent.putExtra("productmodule", product_mode);

						sdIntent.putExtra("deviceType", 1);
						startActivity(sdIntent);
					}
				}
				break;
			case R.id.llTag:
				Intent tagIntent = new Intent(DeviceSettingsActivity.this, TagSettingActivity.class);
				tagIntent.putExtra("userId", localDevice.getUserId());
				tagIntent.putExtra("deviceType", localDevice.getDeviceType());
				startActivity(tagIntent);
				break;
			case R.id.llLeaveMsg:
				Intent leaveMsgIntent = new Intent(DeviceSettingsActivity.this, LeaveMsgSettingActivity.class);
				if (AppState.maxDevices == 10) {
					leaveMsgIntent.putExtra("userId", localDevice.getUserId());
					leaveMsgIntent.putExtra("deviceType", localDevice.getDeviceType());
				}
				startActivity(leaveMsgIntent);
				break;
			case R.id.tvDelete:
				// The ICCID is read from common storage under "commonICCI" plus the device id; an
				// unset key yields an empty string, which is passed to the redeem screen.
				String iccid = CommonUtil.getCommonString(this, "commonICCI" + dnDevice.getDeviceId(), "");
				Intent redeemIntent = new Intent(this, RedeemVoucherActivity.class);
				redeemIntent.putExtra("ccid", iccid);
				startActivity(redeemIntent);

				break;
			case R.id.llRestart:
				restartDialog.show();
				break;
			case R.id.llUpdate:
				// The dialog appears only after a poll has flagged a forced update; otherwise a
				// toast reports that no new version exists.
				if (updateAvailable) {
					updateLogText.setText(R.string.dialog_new_version_title);
					versionsText.setText(newRomVersion);
					updateDialog.show();
				} else {
					showToast(R.string.setting_update_no_new_version, 1);
				}
				break;
			case R.id.llEqu:
				Intent deviceInfoIntent = new Intent(DeviceSettingsActivity.this, DeviceInfoActivity.class);
				if (AppState.maxDevices == 10) {
					deviceInfoIntent.putExtra("userId", localDevice.getUserId());
					deviceInfoIntent.putExtra("deviceType", localDevice.getDeviceType());
					deviceInfoIntent.putExtra("deviceapname", localDevice.getDeviceAPName());
				}
				startActivity(deviceInfoIntent);

				break;
			// The three cancel buttons below come from the dialogs, which registered this listener
			// in their create methods.
			case R.id.tvCancel:
				restartDialog.dismiss();
				break;
			case R.id.tvResetCancel:
				resetDialog.dismiss();
				break;
			case R.id.tvCancelUpdate:
				updateDialog.dismiss();
				break;
			case R.id.tvReset: {
				// restoreFactory dismisses the reset dialog itself after sending the request.
				restoreFactory();
				break;
			}
			case R.id.tvRestart:
				// The account camera is rebooted over extend data, as restoreFactory does; for a LAN
				// camera the local connection is torn down before the restart request is sent.
				if (AppState.maxDevices == 1) {
					rebootDevice();
				} else {
					DeviceManager2.getInstance().destroyDevice(localDevice);
					DeviceManager2.getInstance().restartDevice(localDevice);
				}
				break;
			case R.id.tvUpdate:
				// The flag is set before starting the upgrade so that the next poll reporting rom
				// status 0 can clear the wait tip and show success.
				firmwareUpdating = true;
				UpgradeStrategy.startUpgrade(MicroShareApplication.get(), UserCache.getCache().getUser().getAccountName(), dnDevice.getDeviceId(),
						DeviceTypeCheck.getType(dnDevice.getDeviceId()));
				updateDialog.dismiss();
				showTip(getString(R.string.dialog_please_wait));
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout is set here; initViews and initViewsAfterInflate need these views to exist.
		setContentView(R.layout.activity_settings);
		if (AppState.maxDevices == 1) {
			// Account mode takes the camera at playPosition and hides the user row.
			dnDevice = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
			findViewById(R.id.llUser).setVisibility(View.GONE);

			initHandler(22);
			// The bounds check guards the heartbeat flag; setSendHeat(true) marks the holder for
			// heartbeat sending while this screen is open.
			if (AppState.playPosition < AppState.deviceHolders.size()) {
				AppState.deviceHolders.get(AppState.playPosition).setSendHeat(true);
				AppState.deviceHolders.get(AppState.playPosition).getDnDevice();

			}

			productType = CommonUtil.getProductType(DeviceSettingsActivity.this, dnDevice.getDeviceId());
			productMode = CommonUtil.getProductMode(DeviceSettingsActivity.this, dnDevice.getDeviceId());
			// Code group B (lower) cameras swap the Wi-Fi row for the reset row; all other account
			// cameras hide reset.
			if (CameraProtocol.isCodeGroupBLower(productMode)) {
				findViewById(R.id.llWifi).setVisibility(View.GONE);
				findViewById(R.id.llReset).setVisibility(View.VISIBLE);

			} else {
				findViewById(R.id.llReset).setVisibility(View.GONE);

			}
			// The product-log flag defaults to 0, so the firmware poll starts only when it has
			// been stored as 1.
			saveProductLog = CommonUtil.getCommonInt(DeviceSettingsActivity.this, "SAVE_PRODUCT_ISLOG", 0);

			// 0x0a is 10, so only product types 10 and above with a group A product mode are
			// polled.
			if (saveProductLog == 1
					&& productType >= 0x0a
					&& CameraProtocol.isCodeGroupA(productMode)) {

				// The one-element id list is built once and reused by every poll tick.
				final List<String> ids = new ArrayList<>();
				ids.add(dnDevice.getDeviceId());
				// After a 4 second delay, query the firmware info of this device
				subscription = rx.Observable.interval(4000L, TimeUnit.MILLISECONDS)
						.flatMap(new Func1<Long, rx.Observable<List<UpgradeInfo>>>() {
							@Override
							public rx.Observable<List<UpgradeInfo>> call(Long aLong) {
								CommonUtil.logLevel4(1, " user");

								CommonUtil.logLevel4(1, " user1:" + UserCache.getCache().getUser().getAccountName() + "  type:" + DeviceTypeCheck.getType(getDevice(DeviceSettingsActivity.this).getDeviceId()));
								// Each tick looks up the account name and device type again and
								// asks RomCheckStrategy for the rom info of this single device.
								return RomCheckStrategy.checkRomByType(MicroShareApplication.get(), UserCache.getCache().getUser().getAccountName(), ids, DeviceTypeCheck.getType(getDevice(DeviceSettingsActivity.this).getDeviceId()));
							}
						})
						.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(new rx.functions.Action1<List<UpgradeInfo>>() {
							@Override
							public void call(List<UpgradeInfo> upgradeInfos) {
								//通过type判断romStatus状态
								UpgradeInfo upgradeInfo = upgradeInfos.get(0);
								// Rom status matters only for types other than 1, and only status
								// 0 acts: it ends a pending upgrade with hideLoading and a success
								// toast.
								int type = DeviceTypeCheck.getType(upgradeInfo.getName());
								int romStatus = UpgradeStateApi.getState(DeviceSettingsActivity.this, upgradeInfo.getName());
								if (type != 1) {
									CommonUtil.logLevel4(1, " romStatus :" + romStatus);
									switch (romStatus) {
										case 1:
											break;
										case 2:
											break;
										case 4:
											break;
										case 0:
											if (firmwareUpdating) {
												firmwareUpdating = false;
												hideLoading();
												showToast(R.string.success, 4);
											}
											break;
										default:
											break;
									}
								}

								// The main rom entry gives the current version and the sub rom
								// entry gives the offered version.
								curRomVersion = upgradeInfo.getMainRomInfo().getRomVersion();
								newRomVersion = upgradeInfo.getSubRomInfo().getRomVersion();
								CommonUtil.logLevel4(1, "UP  :" + upgradeInfo.getMainRomInfo().getRomVersion() + "   :" + upgradeInfo.getSubRomInfo().getRomVersion() + "   :" + upgradeInfo.isForceUpdate());
								// Only a forced update counts as available; a non-forced offer
								// leaves the badge hidden and llUpdate shows the no-new-version
								// toast.
								if (upgradeInfo.isForceUpdate()) {
									updateAvailable = true;
								} else {
									updateAvailable = false;
								}
								// observeOn has already moved delivery to the main thread, so
								// runOnUiThread runs this block at once.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (updateAvailable) {
											getNewFirmwareImage(DeviceSettingsActivity.this).setVisibility(View.VISIBLE);
											getUpdateFirmwareText(DeviceSettingsActivity.this).setVisibility(View.VISIBLE);
											getUpdateFirmwareText(DeviceSettingsActivity.this).setText(getNewRomVersion(DeviceSettingsActivity.this));
										} else {
											getNewFirmwareImage(DeviceSettingsActivity.this).setVisibility(View.GONE);
											getUpdateFirmwareText(DeviceSettingsActivity.this).setVisibility(View.GONE);
											getUpdateFirmwareText(DeviceSettingsActivity.this).setText("");
										}
									}
								});
							}
						}, new rx.functions.Action1<Throwable>() {
							// Errors are swallowed; in RxJava 1 an error also ends the interval
							// stream, so polling stops after a failed check.
							@Override
							public void call(Throwable throwable) {

							}
						});
			}
		} else {

			// Battery LAN cameras hide the reset row and start the handler with their device type.
			if (localDevice.isBatDevice()) {
				findViewById(R.id.llReset).setVisibility(View.GONE);
				initHandler(localDevice.getDeviceType());

			}
			// Registers this activity for the parameter replies handled in onGetParamsResult.
			DeviceSDK.getInstance().setDeviceParamsCallback(this);
			// Page 300 hides the user row; on that page the back key also returns to MainActivity.
			if (AppState.currentPage == 300) {
				findViewById(R.id.llUser).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Set only by the account-mode poll; onDestroy unsubscribes it under the same condition that
	 * started it.
	 */
	public Subscription subscription;

	/**
	 * These three values are captured in onCreate so that onDestroy can repeat the start test;
	 * their zero defaults keep that test false in LAN mode.
	 */
	public int saveProductLog = 0;
	public int productType = 0;
	public int productMode = 0;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The unsubscribe condition matches the start condition in onCreate, so the firmware
		// query stops once the screen is gone.
		if (saveProductLog == 1
				&& productType >= 0x0a
				&& CameraProtocol.isCodeGroupA(productMode)) {
			if (subscription != null && !subscription.isUnsubscribed()) {
				subscription.unsubscribe();
			}
		}
		// Clearing the handler drops the self-rescheduling 20 s refresh and any pending SD card
		// timeout after the screen is gone.
		AppState.loadCount = 0;
		handler.removeCallbacksAndMessages(null);
	}

	// 1: refresh the device and repeat every 20 s, 2: stop refreshing, 3: SD card check timed out
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 re-posts itself every 20000 ms until message 2 or
			// removeCallbacksAndMessages clears the queue.
			switch (msg.what) {
				case 1:
					getDevicePresenter(DeviceSettingsActivity.this).resetControlType();
					getHandler(DeviceSettingsActivity.this).sendEmptyMessageDelayed(1, 20000);
					break;
				case 2:
					getHandler(DeviceSettingsActivity.this).removeCallbacksAndMessages(null);
					break;

				case 3: {
					showToast(R.string.check_sdcard_status_timeout, 1);
					hideLoading();
					break;
				}
			}
		}
	};

	/**
	 * This and the following SettingView and callback overrides, up to onGetDeviceFirmwaveVersion,
	 * have empty bodies, so whatever they report is ignored on this screen.
	 */
	@Override
	public void onGetDeviceId(String deviceId, String cmdDeviceId) {
	}

	@Override
	public void onGetOwner(String owner) {
	}

	@Override
	public void onGetProducer(String producer) {
	}

	@Override
	public void onGetProductType(String type) {
	}

	@Override
	public void onGetUpdateFirmwaveInfo(String currentVersion, String newVersion, String updateLog) {
	}

	@Override
	public void onLoadFinish() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onFirmwaveInfo(UpgradeInfo cur, UpgradeInfo update) {
	}

	@Override
	public void onDeviceDeleted() {
	}

	@Override
	public void onDeviceDeletedFail() {
	}

	@Override
	public void onGetDeviceFirmwaveVersion(String deviceVersion, String deviceCVersion, boolean hasSDCard) {

	}

	@Override
	public void onPause() {
		// Pausing cancels delayed messages and the force-logout receiver, so the receiver is
		// active only between onResume and onPause.
		super.onPause();
		cancelDelayedMessages();

		unregisterForceLogoutReceiver();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume refreshes state: account mode passes the camera to onDeviceChanged, and LAN
		// mode sends a device message keyed by userId.
		if (AppState.maxDevices == 1) {

			onDeviceChanged(dnDevice);
		} else {
			sendDeviceMessage(localDevice.getUserId());
		}
		registerForceLogoutReceiver();
	}

	private void createUpdateDialog() {
		// The dialog's version text views are stored in fields so the llUpdate case can fill them
		// before show.
		updateDialog = new Dialog(this, R.style.customDialog);
		updateDialog.setContentView(R.layout.dialog_update_equ);

		updateDialog.findViewById(R.id.tvCancelUpdate).setOnClickListener(this);
		updateDialog.findViewById(R.id.tvUpdate).setOnClickListener(this);
		updateLogText = updateDialog.findViewById(R.id.tvUpdateLog);
		versionsText = updateDialog.findViewById(R.id.tvVersions);
		updateDialog.findViewById(R.id.tvUpdate).setOnClickListener(this);
	}

	private void showUpdateDialog() {
		// Called from onGetParamsResult once the camera reports an SD card.
		updateDialog.show();
	}

	private void createResetDialog() {
		resetDialog = new Dialog(this, R.style.customDialog);
		resetDialog.setContentView(R.layout.dialog_reset_equ);
		resetDialog.findViewById(R.id.tvResetCancel).setOnClickListener(this);
		resetDialog.findViewById(R.id.tvReset).setOnClickListener(this);
	}

	private void createRestartDialog() {
		restartDialog = new Dialog(this, R.style.customDialog);
		restartDialog.setContentView(R.layout.dialog_restart_equ);
		restartDialog.findViewById(R.id.tvCancel).setOnClickListener(this);
		restartDialog.findViewById(R.id.tvRestart).setOnClickListener(this);
	}

	private void registerForceLogoutReceiver() {
		// A new receiver is built on each resume and registered with LocalBroadcastManager, so
		// only in-app broadcasts of the force-logout action reach it.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.velravik.video.force_logout");
		forceLogoutReceiver = new ForceLogoutBroadcastFinishReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(forceLogoutReceiver, filter);
	}

	private void unregisterForceLogoutReceiver() {
		// The field stays null until the first registration, so an unregister before that does
		// nothing.
		if (forceLogoutReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(forceLogoutReceiver);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Off page 300 both paths simply finish. On page 300 the screen finishes and MainActivity
		// is brought forward with CLEAR_TOP. super.onKeyDown runs in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (AppState.currentPage != 300) {
				if (localDevice != null && localDevice.getDeviceType() == 39) {
					finish();
					CommonUtil.logVerbose(1, "SHIXBACK---finish();");
				} else {
					CommonUtil.logVerbose(1, "SHIXBACK---finish()1;");
					finish();
				}

			} else {
				CommonUtil.logVerbose(1, "SHIXBACK---finish()2;");
				finish();
				Intent intent = new Intent(DeviceSettingsActivity.this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The static accessors below take the activity explicitly; the anonymous handler, Rx and
	 * dialog callbacks above use them to reach its fields, and each setter returns the value it
	 * was given.
	 */
	public static String setCurRomVersion(DeviceSettingsActivity activity, String curRomVersion) {
		activity.curRomVersion = curRomVersion;
		return curRomVersion;
	}

	public static String getNewRomVersion(DeviceSettingsActivity activity) {
		return activity.newRomVersion;
	}

	public static String setNewRomVersion(DeviceSettingsActivity activity, String newRomVersion) {
		activity.newRomVersion = newRomVersion;
		return newRomVersion;
	}

	public static boolean isUpdateAvailable(DeviceSettingsActivity activity) {
		return activity.updateAvailable;
	}

	public static boolean setUpdateAvailable(DeviceSettingsActivity activity, boolean updateAvailable) {
		activity.updateAvailable = updateAvailable;
		return updateAvailable;
	}

	public static ImageView getNewFirmwareImage(DeviceSettingsActivity activity) {
		return activity.newFirmwareImage;
	}

	public static TextView getUpdateFirmwareText(DeviceSettingsActivity activity) {
		return activity.updateFirmwareText;
	}


	public static Device getDevice(DeviceSettingsActivity activity) {
		return activity.dnDevice;
	}

	public static Dialog getDeleteDialog(DeviceSettingsActivity activity) {
		return activity.deleteDialog;
	}

	public static DeviceHelper2 getDevicePresenter(DeviceSettingsActivity activity) {
		return activity.devicePresenter;
	}

	public static Handler getHandler(DeviceSettingsActivity activity) {
		return activity.handler;
	}


	/**
	 * Runs from the delete dialog's confirm button and starts the push-off request that precedes
	 * deletion.
	 */
	public static void confirmDelete(DeviceSettingsActivity activity) {
		activity.disablePushAndDelete();
	}

	public static boolean isFirmwareUpdating(DeviceSettingsActivity activity) {
		return activity.firmwareUpdating;
	}

	public static boolean setFirmwareUpdating(DeviceSettingsActivity activity, boolean upgrading) {
		activity.firmwareUpdating = upgrading;
		return upgrading;
	}


	private void showDeleteDialog() {
		// Before the dialog shows, the capture and send-push flags are raised; cancelling clears
		// send-push but leaves isCapturing set.
		AppState.isCapturing = true;
		AppState.deviceHolders.get(AppState.playPosition).setSendPush(true);
		// The dialog is built and wired once, then reused by later calls.
		if (deleteDialog == null) {
			deleteDialog = new Dialog(this, R.style.customDialog);
			deleteDialog.setCanceledOnTouchOutside(true);
			deleteDialog.setCancelable(false);
			deleteDialog.setContentView(R.layout.dialog_delete_equ);
			Window dialogWindow = deleteDialog.getWindow();
			dialogWindow.setWindowAnimations(R.style.dialog_scale);
			dialogWindow.setGravity(Gravity.CENTER);
			deleteDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppState.deviceHolders.get(AppState.playPosition).setSendPush(false);
					getDeleteDialog(DeviceSettingsActivity.this).dismiss();
				}
			});
			deleteDialog.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					confirmDelete(DeviceSettingsActivity.this);
				}
			});
			deleteDialog.show();
		} else {
			deleteDialog.show();
		}
	}

	public void rebootDevice() {
		// Sends the reboot command string on channel 1 of the extend-data channel, subscribing on
		// the io scheduler and observing on the main thread; the response is not acted on.
		SendExtendDataRequest request = new SendExtendDataRequest();
		request.setCh_no(1);
		request.setData("reboot_first.cgi?user=admin&pwd=a123&".getBytes());
		Velravik.get().getDeviceSdk().command().sendExtendData(dnDevice.getCmdDeviceInfo(), request)
				.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseCmdResponse>() {
					@Override
					public void onNext(BaseCmdResponse baseCmdResponse) {
						String response = "" + baseCmdResponse;
					}

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable t) {
					}
				});
	}

	private void disablePushAndDelete() {
		// The account comes from the "loguserpwd" preferences, defaulting to an empty string, and
		// push_switch 0 switches push off for that account on the camera.
		SharedPreferences logSharedPreferences = getSharedPreferences("loguserpwd", Activity.MODE_PRIVATE);
		String useraccount = logSharedPreferences.getString("loginuser", "");
		Integer pushSwitch = 0;

		// Seconds since the epoch, truncated to int; for example 12345678 ms becomes 12345.
		int endtime = (int) (Calendar.getInstance().getTimeInMillis() / 1000);

		Map<String, Object> pushsparams = new HashMap<String, Object>();
		pushsparams.put("cmd", 33033);
		pushsparams.put("account", useraccount);
		pushsparams.put("push_number", 2);
		pushsparams.put("app_pack_name", "com.mycam.cam");
		pushsparams.put("update_time", endtime);//时间戳
		pushsparams.put("push_switch", pushSwitch);
		pushsparams.put("valid_time", 120);

		// master is 1 only when the stored login account equals the camera's owner account,
		// including two empty strings matching.
		if (useraccount.equals(dnDevice.getOwnerAccount())) {
			pushsparams.put("master", 1);//是否管理员
		} else {
			pushsparams.put("master", 0);//是否管理员
		}
		// "isgoole" defaults to 2. Value 2 sends two push slots, [0] and [1], with retryCount 2
		// choosing type 5 and otherwise type 4 for slot 0, while slot 1 is always type 7. Any
		// other stored value sends a single slot of type 3.
		int isgooglePlayServiceValid = CommonUtil.getCommonInt(DeviceSettingsActivity.this, "isgoole", 2);

		if (isgooglePlayServiceValid == 2) {

			if (AppState.retryCount == 2) {
				pushsparams.put("app_id" + "[0]", "");
				pushsparams.put("app_key" + "[0]", "");
				pushsparams.put("app_secret" + "[0]", "");
				pushsparams.put("device_token" + "[0]", "");
				pushsparams.put("push_type" + "[0]", 5);

				pushsparams.put("push_title" + "[0]", dnDevice.getAlias() + "HW");//订阅标题
				pushsparams.put("ispush_current" + "[0]", 0);


				pushsparams.put("app_id" + "[1]", "");
				pushsparams.put("app_key" + "[1]", "");
				pushsparams.put("app_secret" + "[1]", "");
				pushsparams.put("device_token" + "[1]", "");
				pushsparams.put("push_type" + "[1]", 7);

				pushsparams.put("push_title" + "[1]", dnDevice.getAlias() + "XG");//订阅标题
				pushsparams.put("ispush_current" + "[1]", 0);
			} else {
				pushsparams.put("app_id" + "[0]", "");
				pushsparams.put("app_key" + "[0]", "");
				pushsparams.put("app_secret" + "[0]", "");
				pushsparams.put("device_token" + "[0]", "");
				pushsparams.put("push_type" + "[0]", 4);

				pushsparams.put("push_title" + "[0]", dnDevice.getAlias() + "XM");//订阅标题
				pushsparams.put("ispush_current" + "[0]", 0);


				pushsparams.put("app_id" + "[1]", "");
				pushsparams.put("app_key" + "[1]", "");
				pushsparams.put("app_secret" + "[1]", "");
				pushsparams.put("device_token" + "[1]", "");
				pushsparams.put("push_type" + "[1]", 7);

				pushsparams.put("push_title" + "[1]", dnDevice.getAlias() + "XG");//订阅标题
				pushsparams.put("ispush_current" + "[1]", 0);
			}
		} else {
			pushsparams.put("app_id" + "[0]", "");
			pushsparams.put("app_key" + "[0]", "");
			pushsparams.put("app_secret" + "[0]", "");
			pushsparams.put("device_token" + "[0]", "");
			pushsparams.put("push_type" + "[0]", 3);

			pushsparams.put("push_title" + "[0]", dnDevice.getAlias() + "FCM");//订阅标题
			pushsparams.put("ispush_current" + "[0]", 0);

		}
		// fastjson serializes the map as one JSON object appended to the command prefix, so the
		// bracketed keys stay literal JSON keys.
		String sendStr = "set_push_param.cgi?user=admin&pwd=a123&"
				+ JSON.toJSONString(pushsparams);

		CommonUtil.logIfDebug(1, "发送关闭推送pushsparams:" + sendStr);


		SendExtendDataRequest request = new SendExtendDataRequest();
		request.setCh_no(1);
		request.setData(sendStr.getBytes());
		// On success the camera is deleted through SettingPresenterImpl, the
		// "delete.dn.device.action" broadcast is sent and the screen finishes. On failure a toast
		// is shown and both flags raised in showDeleteDialog are cleared.
		Velravik.get().getDeviceSdk().command().sendExtendData(dnDevice.getCmdDeviceInfo(), request)
				.subscribe(new rx.Subscriber<BaseCmdResponse>() {

					@Override
					public void onCompleted() {
						CommonUtil.logMessage("Send", "发送关闭推送SHIX onCompleted");

					}

					@Override
					public void onError(Throwable throwable) {
						showToast(R.string.delete_fail, 3);
						AppState.isCapturing = false;
						AppState.deviceHolders.get(AppState.playPosition).setSendPush(false);

					}

					@Override
					public void onNext(BaseCmdResponse o) {

						CommonUtil.logMessage("Send", "发送关闭推送onNext:getCode=" + o.getCode() + " Len:" + "set_push_param.cgi?user=admin&pwd=a123&".length() + "  Send:" + "set_push_param.cgi?user=admin&pwd=a123&");
						new SettingPresenterImpl(new SettingModelImpl(), DeviceSettingsActivity.this).deleteDevice(getDevice(DeviceSettingsActivity.this).getDeviceId(), MetaDataUtil.getCoreCode(DeviceSettingsActivity.this));
						Intent intent = new Intent();
						intent.setAction("delete.dn.device.action");
						LocalBroadcastManager.getInstance(DeviceSettingsActivity.this).sendBroadcast(intent);

						finish();
					}

				});
		// The dialog closes right after subscribing, without waiting for the result, so this path
		// needs showDeleteDialog to have created it.
		deleteDialog.dismiss();

	}

	private void restoreFactory() {
		// Sends the factory-restore command; onCompleted then calls rebootDevice, so a reboot
		// always follows a completed reset request.
		SendExtendDataRequest request = new SendExtendDataRequest();
		request.setCh_no(1);
		request.setData("restore_factory.cgi?user=admin&pwd=a123&".getBytes());
		Velravik.get().getDeviceSdk().command().sendExtendData(dnDevice.getCmdDeviceInfo(), request)
				.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseCmdResponse>() {

					@Override
					public void onCompleted() {
						rebootDevice();

					}

					@Override
					public void onError(Throwable throwable) {
					}

					@Override
					public void onNext(BaseCmdResponse o) {
						// The reply message is parsed as an integer: "0" shows the success toast,
						// "-1" shows nothing, and a non-numeric message makes Integer.valueOf
						// throw.
						if (o != null) {
							String response = o.getMessage();
							if (response != null && !response.equals("")) {
								int result = Integer.valueOf(response);
								if (result == 0) {
									showToast("提示:设备重置成功", 4);
								}
							}
						}

					}

				});
		if (resetDialog != null) {
			resetDialog.dismiss();
		}
	}

	@Override
	public void onGetParamsResult(long devId, long sessionId, String result) {


		// Acts only on replies for this LAN camera's userId in session 8225; clearing the handler
		// also cancels the SD card timeout message 3 and the refresh message 1.
		if (localDevice.getUserId() == devId
				&& sessionId == 8225L) {
			hideLoading();
			handler.removeCallbacksAndMessages(null);
			JSONObject jsonObject = JSON.parseObject(result);
			// fastjson's getIntValue yields 0 for a missing key, so a reply without sdcard_status
			// gets the no-SD-card toast; only status 1 opens the update dialog.
			int res = jsonObject.getIntValue("sdcard_status");
			//判断是有sd卡还是没有sd卡
			if (res != 1) {
				showToast(R.string.not_sdcard_upgrade_tips, 3);
			} else {
				runOnUiThread(() -> showUpdateDialog());
			}
		}
	}


	/**
	 * Set-parameter results are ignored on this screen.
	 */
	@Override
	public void onSetParamsResult(long devId, long sessionId, int result) {

	}

	@Override
	public BasePresenter createPresenter() {
		return null;
	}
}
