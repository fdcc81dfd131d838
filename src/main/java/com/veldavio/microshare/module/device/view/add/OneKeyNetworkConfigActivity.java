/*
 * Collects the Wi-Fi name and password that will be sent to the device. It fills them in from the
 * phone's current connection and from passwords saved per SSID. Confirming saves the password
 * under "<ssid>_PWD" and opens the send-sound screen with the name, password, local IP and device
 * type. An empty name is refused. An empty password needs a second confirmation in a dialog, which
 * then continues with "" as the password. An eye icon switches the password between hidden and
 * plain text.
 */
package com.veldavio.microshare.module.device.view.add;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.core.common.util.PreferenceHelper;
import app.core.common.util.StringUtils;
import app.mvp.presenter.BasePresenter;

public class OneKeyNetworkConfigActivity extends BaseActivity {

    private EditText wifiNameInput;
    private EditText wifiPwdInput;
    private ImageView pwdToggleIcon;
    private Dialog wifiListDialog;
    private Dialog noPasswordDialog;
    private boolean passwordVisible = false;
    private int deviceType;
    /** 当前手机的内网ip地址 */
    private int localIp;
    private String lastSsid;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        deviceType = getIntent().getIntExtra("deviceType", -1);
        if (deviceType == -1) finish();
    }

    @Override
    public void initViewsAfterInflate() {
        pwdToggleIcon.setOnClickListener(this);
        findViewById(R.id.tvConnect).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String wifiName;
        String wifiPwd;
        Intent intent;
        switch (v.getId()) {
            case R.id.tvConnect:
                wifiName = wifiNameInput.getText().toString();
                wifiPwd = wifiPwdInput.getText().toString();
                // The name is checked before the password, so an empty name gives only the toast
                // and the no-password dialog is not shown.
                if (StringUtils.isEmpty(wifiName)) {
                    showToast(R.string.onekey_wifi_name_null, Toast.LENGTH_LONG);
                    return;
                }
                // An empty password does not continue directly. The dialog's confirm button,
                // handled in the tvConfirm case, is the only way forward without a password.
                if (StringUtils.isEmpty(wifiPwd)) {
                    noPasswordDialog.show();
                    return;
                }
                // The password is saved per SSID before navigating, so fillCurrentWifi can refill
                // it next time for the same network.
                PreferenceHelper.getInstance().putString(wifiName + "_PWD", wifiPwd);
                intent = new Intent(this, OneKeySendSoundActivity.class);
                intent.putExtra("wifiName", wifiName);
                intent.putExtra("wifiPwd", wifiPwd);
                intent.putExtra("wifiLocalIP", localIp);
                intent.putExtra("deviceType", deviceType);
                startActivity(intent);
                break;
            // This id belongs to the no-password dialog's confirm button, which was registered
            // with this activity. It continues with an empty password and also overwrites any
            // saved password for that name with "".
            case R.id.tvConfirm:
                wifiName = wifiNameInput.getText().toString();
                intent = new Intent(this, OneKeySendSoundActivity.class);
                intent.putExtra("wifiName", wifiName);
                intent.putExtra("wifiPwd", "");
                intent.putExtra("wifiLocalIP", localIp);
                intent.putExtra("deviceType", deviceType);
                startActivity(intent);
                noPasswordDialog.dismiss();
                PreferenceHelper.getInstance().putString(wifiName + "_PWD", "");
                break;
            case R.id.ivViewPwd:
                // passwordVisible holds the current state. The icon and transformation are
                // switched to the other state before the flag is flipped.
                if (passwordVisible) {
                    pwdToggleIcon.setImageResource(R.drawable.btn_eye);
                    wifiPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    pwdToggleIcon.setImageResource(R.drawable.btn_eye_selected);
                    wifiPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the password text after the transformation
                // method changes.
                Selection.setSelection(wifiPwdInput.getText(), wifiPwdInput.getText().toString().length());
                passwordVisible = !passwordVisible;
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.activity_connect_wifi_title));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        wifiNameInput = findViewById(R.id.etWifiName);
        wifiPwdInput = findViewById(R.id.etWifiPwd);
        pwdToggleIcon = findViewById(R.id.ivViewPwd);
        findViewById(R.id.ivChooseWifi).setOnClickListener(this);
        createNoPasswordDialog();
        createWifiListDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_key_network_config);
        // fillCurrentWifi writes into wifiNameInput and wifiPwdInput, so those fields must already
        // be looked up when setContentView returns.
        fillCurrentWifi();
    }

    private void createWifiListDialog() {
        wifiListDialog = new Dialog(OneKeyNetworkConfigActivity.this, R.style.customDialog);
        wifiListDialog.setCanceledOnTouchOutside(false);
        wifiListDialog.setContentView(R.layout.dialog_choose_wifi);
        wifiListDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wifiListDialog.dismiss();
            }
        });
        wifiListDialog.getWindow().setGravity(Gravity.CENTER);
    }

    private void createNoPasswordDialog() {
        noPasswordDialog = new Dialog(OneKeyNetworkConfigActivity.this, R.style.customDialog);
        noPasswordDialog.setCanceledOnTouchOutside(false);
        noPasswordDialog.setContentView(R.layout.dialog_wifi_nopwd_tips);
        noPasswordDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noPasswordDialog.dismiss();
            }
        });
        // Routes the confirm button to this activity's onClick, where the tvConfirm case handles
        // it.
        noPasswordDialog.findViewById(R.id.tvConfirm).setOnClickListener(this);
        noPasswordDialog.getWindow().setGravity(Gravity.CENTER);
    }

    private void fillCurrentWifi() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm.isWifiEnabled()) {
            WifiInfo connectionInfo = wm.getConnectionInfo();
            String ssid = connectionInfo.getSSID();
            int length = ssid.length();
            // An empty SSID leaves both inputs and localIp untouched.
            if (length == 0) return;
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                // For example, Office in quotes becomes Office, and its saved password is then
                // looked up under "Office_PWD".
                ssid = ssid.substring(1, length - 1);
            }
            localIp = connectionInfo.getIpAddress();
            wifiNameInput.setText(ssid);
            // An "" default means a network with no saved password shows an empty password field.
            String pwd = PreferenceHelper.getInstance().getString(ssid + "_PWD", "");
            wifiPwdInput.setText(pwd);
            Selection.setSelection(wifiNameInput.getText(), wifiNameInput.getText().toString().length());
        }
    }
}
