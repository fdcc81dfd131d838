/*
 * Collects the Wi-Fi name and password for one-key setup and passes them, with this phone's IP on
 * that network, to OneKeyWifiPairActivity. onCreate prefills the name from the current connection.
 * The eye button toggles password masking. The next button checks both fields before starting the
 * pairing screen with the extras wifiName, wifiPwd and wifiLocalIP.
 */
package com.veldavio.microshare.module.device.view.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.mvp.presenter.BasePresenter;
import app.core.common.util.StringUtils;

public class OneKeyStepTwoActivity extends BaseActivity {

    private EditText wifiNameInput;
    private EditText wifiPwdInput;
    private ImageView showPwdButton;
    private WifiManager wifiManager;
    private String ssid;
    /*
    * IP address of this phone on the connected Wi-Fi
    * */
    private int localIp;
    /**
     * False means the password field is masked with PasswordTransformationMethod.
     */
    private boolean pwdVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekey_step_two);
        fillWifiInfo();
    }

    @SuppressLint("WifiManagerLeak")
    private void fillWifiInfo() {
        wifiManager = ((WifiManager) this.getSystemService(Context.WIFI_SERVICE));
        if (!wifiManager.isWifiEnabled()) {
            return;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        ssid = wifiInfo.getSSID();
        int length = ssid.length();
        if (length == 0) {
            return;
        }
        // Android reports a UTF-8 SSID wrapped in double quotes. For "\"HomeNet\"" the length is
        // 9, so substring(1, 8) yields HomeNet. A name without quotes at both ends is kept as is.
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, length - 1);
        }

        localIp = wifiInfo.getIpAddress();
        wifiNameInput.setText(ssid);
        // Puts the cursor after the last character of the prefilled name.
        Selection.setSelection(wifiNameInput.getText(), wifiNameInput.getText().toString().length());
    }

    @Override
    public void initViewsAfterInflate() {
        // showPwdButton is assigned in initViews, so initViews must have run before this method.
        showPwdButton.setOnClickListener(this);
        this.findViewById(R.id.tvNext).setOnClickListener(this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.onekey_wifi_setting));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);

        showPwdButton = findViewById(R.id.ivShowPwd);
        wifiNameInput = findViewById(R.id.etWifiName);
        wifiPwdInput = findViewById(R.id.etWifiPwd);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivShowPwd) {
            if (pwdVisible) {
                pwdVisible = false;
                showPwdButton.setImageResource(R.drawable.btn_eye);
                wifiPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                pwdVisible = true;
                showPwdButton.setImageResource(R.drawable.btn_eye_selected);
                wifiPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the password after the transformation is swapped.
            Selection.setSelection(wifiPwdInput.getText(), wifiPwdInput.getText().toString().length());
        } else if (id == R.id.tvNext) {
            String wifiName = wifiNameInput.getText().toString();
            String wifiPwd = wifiPwdInput.getText().toString();
            // Both fields must be non-empty, so a network without a password cannot pass this
            // step. Each check shows its own long toast and stops before any intent is built.
            if (StringUtils.isEmpty(wifiName)) {
                showToast(R.string.onekey_wifi_name_null, Toast.LENGTH_LONG);
                return;
            }
            if (StringUtils.isEmpty(wifiPwd)) {
                showToast(R.string.onekey_wifi_pwd_null, Toast.LENGTH_LONG);
                return;
            }
            Intent intent = new Intent(this, OneKeyWifiPairActivity.class);
            intent.putExtra("wifiName", wifiName);
            intent.putExtra("wifiPwd", wifiPwd);
            // The raw int from WifiInfo.getIpAddress, or 0 if fillWifiInfo returned early.
            intent.putExtra("wifiLocalIP", localIp);
            startActivity(intent);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
