/*
 * Collects the Wi-Fi name and password that a camera should join, checks them, and hands them to
 * one of two search screens. Fields are filled in onResume from the connected SSID and from the
 * password saved earlier under the key SSID + "_pw" (for example "Home_pw"). The "next" button
 * checks the typed name and password; an empty password goes through a confirm dialog whose
 * tvConfirm handler continues with the name kept in wifiName. The second button skips the typed
 * name and uses the connected SSID. onCreate asks for the Wi-Fi or location permissions if any are
 * missing.
 */
package com.veldavio.microshare.module.device.view.add;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.camera.CameraProtocol;
import app.camera.CommonUtil;
import app.mvp.presenter.BasePresenter;
import app.update.DisplayUtils;

public class OneKeyAddDeviceVelravikActivity extends BaseActivity {
	private WifiManager wifiManager;
	// Nearby Wi-Fi devices exists from Android 13; below it only location is asked for.
	private final String[] wifiPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
			? new String[]{Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.ACCESS_FINE_LOCATION}
			: new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
	public EditText wifiNameEdit;
	private EditText passwordEdit;
	private ImageView passwordEyeView;
	/**
	 * Trimmed name from the last "next" click; tvConfirm reads it, so it must be set before the
	 * no-password dialog is shown.
	 */
	public String wifiName = "";
	private int localIp;

	private Dialog moreDialog,nopwdTipsDialog;
    /**
     * Returns true as soon as one character falls in U+4E00 to U+9FA5, the common CJK ideographs;
     * an empty string returns false.
     */
    private boolean containsChinese(String text) {
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return true;
        }
        return false;
    }
	@Override
	public void onPreCreate(Bundle savedInstanceState) {
		super.onPreCreate(savedInstanceState);
	}

	@Override
	public BasePresenter createPresenter() {
		return null;
	}

	@Override
	public void initViewsAfterInflate() {
		// All four buttons and the eye icon route to this activity's onClick.
		findViewById(R.id.add_more).setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);
		findViewById(R.id.ivDevice).setOnClickListener(this);
		findViewById(R.id.btn_next_dana).setOnClickListener(this);

		passwordEdit = findViewById(R.id.edit_wify_pass);
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		passwordEyeView = findViewById(R.id.edit_wify_pass_eye);
		passwordEyeView.setOnClickListener(this);
		wifiNameEdit = findViewById(R.id.edit_wify_name);
	}

	@Override
	public void initViews() {
		setTitleText(getResources().getString(R.string.add_device_velravik_title));
		setBackVisible(true);
		setBackImage(R.drawable.live_back);
		setStatusBarColor(R.color.white);
		initMoreDialog();
	}

	/**
	 * The cancel button only dismisses the dialog; the confirm button goes to onClick under
	 * R.id.tvConfirm, which continues with an empty password.
	 */
	private void initNopwdTipsDialog() {
		nopwdTipsDialog = new Dialog(this, R.style.customDialog);
		nopwdTipsDialog.setCanceledOnTouchOutside(false);
		nopwdTipsDialog.setContentView(R.layout.dialog_wifi_nopwd_tips);

		nopwdTipsDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The anonymous listener reaches the dialog through the static accessor, which
				// reads the field of the given activity.
				getNopwdTipsDialog(OneKeyAddDeviceVelravikActivity.this).dismiss();
			}
		});
		nopwdTipsDialog.findViewById(R.id.tvConfirm).setOnClickListener(this);

		Window window = nopwdTipsDialog.getWindow();
		window.setGravity(Gravity.CENTER);
	}

	/**
	 * Info dialog opened by the add_more button, closed only by its close icon because outside
	 * touches are ignored.
	 */
	private void initMoreDialog() {
		moreDialog = new Dialog(this, R.style.customDialog);
		moreDialog.setCanceledOnTouchOutside(false);
		moreDialog.setContentView(R.layout.dialog_get_more);

		moreDialog.findViewById(R.id.im_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       getMoreDialog(OneKeyAddDeviceVelravikActivity.this).dismiss();
                    }
                });

		Window window = moreDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// 对话框宽度为屏幕宽度减去40dp
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		attributes.width = displayMetrics.widthPixels - DisplayUtils.dip2px(this, 40.0F);
	}
	public static Dialog getNopwdTipsDialog(OneKeyAddDeviceVelravikActivity activity){
	    return  activity.nopwdTipsDialog;
    }
	public static Dialog getMoreDialog(OneKeyAddDeviceVelravikActivity activity){
        return  activity.moreDialog;
    }

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.add_more:
			moreDialog.show();
			break;
		case R.id.btn_next:
            // The typed name is rejected when it is empty or when CameraProtocol identifies it as
            // a camera's own network.
            wifiName = wifiNameEdit.getText().toString().trim();
            if (wifiName==null||wifiName.length()<1||CameraProtocol.isMycamDevice(wifiName)) {
                showToast(R.string.add_device_velravik_wifi1_1, 1);
                return;
            }
            String wifyPass = passwordEdit.getText().toString().trim();
            if ("".equals(wifiName) ) {
                showToast(R.string.add_device_velravik_wifi, 1);
                return;
            }

            // The byte length uses the platform default charset, which is UTF-8 on Android, so a
            // CJK character counts as 3 bytes. For example, 10 such characters give 30 bytes and
            // pass, while 11 give 33 and are rejected.
            byte[] wifiNameByte = toBytes(wifiName);
            CommonUtil.logIfDebug(1, "CAMWIFI  wifiName:" + wifiName + "  Len:" + wifiNameByte.length);
            if (wifiNameByte.length > 30){
                showToast(R.string.config_wifi_len_show, 1);
                return;
            }
            // The password byte limit is checked only when the password has at least two
            // characters.
            if ( wifyPass != null && wifyPass.length() > 1 ) {
                byte[] wifyPassByte =  toBytes(wifyPass);
                CommonUtil.logIfDebug(1, "CAMWIFI  pwd Len:" + wifyPassByte.length);
                if (wifyPassByte.length > 30){
                    showToast(R.string.config_wifi_len_show, 1);
                    return;
                }
            }

            // With no password the user must confirm in the tips dialog, and tvConfirm then starts
            // the search. Otherwise the password is saved under name + "_pw" so that onResume can
            // fill it in next time.
            if ((wifyPass==null || wifyPass.length()==0)) {
                nopwdTipsDialog.show();
            }else {
                Intent intent = new Intent(OneKeyAddDeviceVelravikActivity.this,
                        OneKeyAddDeviceVelravikSearchActivity.class);
                intent.putExtra("wifyName", wifiName);
                intent.putExtra("wifyPass", wifyPass);
                intent.putExtra("localIp", localIp);
                CommonUtil.saveCommonValues(this,
                        wifiName + "_pw",
                        wifyPass, -1);
                startActivity(intent);
            }
			break;
		// Uses the connected SSID instead of the typed name and opens the second search screen.
		// Only an empty or "null ssid" result and CJK characters are rejected; no byte-length
		// check applies here.
		case R.id.btn_next_dana:
			String currentSsid = getCurrentSsid();
			wifyPass = passwordEdit.getText().toString().trim();
			if ("".equals(currentSsid) || ("null ssid".equals(currentSsid))) {
				showToast(R.string.add_device_velravik_wifi, 1);
				return;
			}

            if (containsChinese(currentSsid)){
                showToast(R.string.add_device_velravik_wifi_name, 1);
                return;
            }

			Intent intent = new Intent(OneKeyAddDeviceVelravikActivity.this,
					OneKeyAddDeviceVelravikSearchActivity2.class);
			intent.putExtra("wifyName", currentSsid);
			intent.putExtra("wifyPass", wifyPass);
			intent.putExtra("localIp", localIp);
			CommonUtil.saveCommonValues(this,
					currentSsid + "_pw",
					wifyPass, -1);
			startActivity(intent);
			break;
		// The eye icon's selected state tracks visibility: selected shows the password as plain
		// text, and unselected masks it again.
		case R.id.edit_wify_pass_eye:
			if (passwordEyeView.isSelected()) {
				passwordEyeView.setSelected(false);
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			} else {
				passwordEyeView.setSelected(true);
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}
			break;
		// Continues the "next" flow with an empty password and overwrites any saved password for
		// wifiName with "".
		case R.id.tvConfirm:
				nopwdTipsDialog.dismiss();
            CommonUtil.saveCommonValues(this,
                    wifiName + "_pw",
                    "", -1);

			Intent noPwdIntent = new Intent(OneKeyAddDeviceVelravikActivity.this,
                    OneKeyAddDeviceVelravikSearchActivity.class);
			noPwdIntent.putExtra("wifyName", wifiName);
			noPwdIntent.putExtra("wifyPass", "");
			noPwdIntent.putExtra("localIp", localIp);
			startActivity(noPwdIntent);
			break;
		// Fills both fields again from the connected network, the same way onResume does.
		case R.id.ivDevice:
			((TextView) findViewById(R.id.edit_wify_name)).setText(getCurrentSsid());
			passwordEdit.setText(CommonUtil.getCommonString(this, getCurrentSsid() + "_pw",""));

			break;

		}

	}
	
	/**
	 * Asks for the same permissions that onCreate checks. The dialog arguments are not used.
	 */
	private void requestWifiPermissions(final DialogInterface dialog,
			final int which) {
		ActivityCompat.requestPermissions(OneKeyAddDeviceVelravikActivity.this,
				wifiPermissions,0);
	}
	/**
	 * The tips dialog is built here, before any click can reach the "next" button. If any
	 * permission is missing, a rationale dialog is shown; its positive button requests the
	 * permissions and its negative button only closes it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_on_key_add_device_velravik);
        initNopwdTipsDialog();
		if (!CommonUtil.hasAllPermissions(this, wifiPermissions)){
            String msgStr =  getResources().getString(R.string.ACCESS_WIFI_STATE)+
                            "\n" +
                            getResources().getString(R.string.ACCESS_FINE_LOCATION);
			new AlertDialog.Builder(OneKeyAddDeviceVelravikActivity.this).setTitle(
					R.string.Permission_prompt).setMessage(msgStr).setPositiveButton(R.string.check_app_goMarket,
                    (dialog,  which) -> requestWifiPermissions(dialog, which)).setNegativeButton(R.string.cancel,
                    (dialog,  which) -> dialog.dismiss()).create().show();
		}
	}

	/**
	 * 获取当前SSID
	 */
	private String getCurrentSsid() {
	    // "null ssid" is returned unchanged when Wi-Fi is off; callers treat it as "no network".
	    String ssid = "null ssid";
		wifiManager = (WifiManager) getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager.isWifiEnabled()) {
			WifiInfo info = wifiManager.getConnectionInfo();
			ssid = info.getSSID();
			int len = ssid.length();
			// The SSID comes back wrapped in double quotes when it is valid UTF-8, so the quotes
			// are stripped. For example, "\"Home\"" becomes "Home".
			if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
				ssid = ssid.substring(1, len-1);
			}
			// As a fallback, the SSID is looked up among the configured networks by the
			// connection's network id. The quote strip is repeated because configured SSIDs are
			// also quoted.
			if (ssid == null || ssid.indexOf("null ssid") > 0) {
				int networkId = info.getNetworkId();
				List<WifiConfiguration> wifiConfigurations = wifiManager
                        .getConfiguredNetworks();
				for (WifiConfiguration wifiConfiguration : wifiConfigurations) {
					if (wifiConfiguration.networkId == networkId) {
						ssid = wifiConfiguration.SSID;
						break;
					}
				}
			}
			if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
				ssid = ssid.substring(1, ssid.length()-1);
			}
		}
		return ssid;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing here picks up a network change made while the user was away, for example in
		// system settings.
		wifiNameEdit.setText(getCurrentSsid());
		passwordEdit.setText(CommonUtil.getCommonString(this, getCurrentSsid() + "_pw", ""));
	}

	private byte[] toBytes(String arg) {
		if (arg == null) {
			return null;
		}
		return arg.getBytes();
	}

}
