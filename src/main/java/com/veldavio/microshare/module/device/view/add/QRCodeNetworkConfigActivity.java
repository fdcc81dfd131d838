/*
 * Lets the user enter a Wi-Fi name and password and hands them to QRCodeGenerateActivity to be
 * turned into a QR code. The fields are prefilled from the network the phone is connected to.
 * onCreate inflates the layout and calls fillCurrentWifi, which relies on initViews having found
 * the edit fields; initViews also builds the two dialogs up front. Clicks on this activity's
 * buttons, and on the no-password dialog's confirm button, go through onClick. tvConnect checks
 * the inputs, saves the password per network in PreferenceHelper under "<ssid>_PWD" and starts the
 * generator. An empty password first shows the dialog, whose confirm goes on with an empty
 * password.
 */
package com.veldavio.microshare.module.device.view.add;

import android.app.Dialog;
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
import android.widget.TextView;
import android.widget.Toast;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.mvp.presenter.BasePresenter;
import app.core.common.util.PreferenceHelper;
import app.core.common.util.StringUtils;

/**
 * 一键配网页面
 * */
public class QRCodeNetworkConfigActivity extends BaseActivity {
    private EditText wifiNameEdit,passwordEdit;
    //是否密码可见
    private boolean passwordVisible=false;
    private ImageView viewPwdButton;
    private TextView connectButton;
    /**
     * Both are created once in initViews and kept for the activity's life; the anonymous cancel
     * listeners reach them through the static getters.
     */
    private Dialog noPwdTipsDialog,chooseWifiDialog;

    @Override
    public void initViewsAfterInflate() {
        viewPwdButton.setOnClickListener(this);
        connectButton.setOnClickListener(this);
    }
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * The cancel button only dismisses the dialog. The confirm button is bound to the activity
     * itself, so its tap is handled by the tvConfirm case in onClick. Touches outside do not close
     * the dialog.
     */
    private void initNoPwdTipsDialog(){
        noPwdTipsDialog=new Dialog(this,R.style.customDialog);
        noPwdTipsDialog.setCanceledOnTouchOutside(false);
        noPwdTipsDialog.setContentView(R.layout.dialog_wifi_nopwd_tips);
        noPwdTipsDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNoPwdTipsDialog(QRCodeNetworkConfigActivity.this).dismiss();
            }
        });
        noPwdTipsDialog.findViewById(R.id.tvConfirm).setOnClickListener(this);
        noPwdTipsDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Built like the no-password dialog, with only its cancel button wired here.
     */
    private void initChooseWifiDialog(){
        chooseWifiDialog=new Dialog(this,R.style.customDialog);
        chooseWifiDialog.setCanceledOnTouchOutside(false);

        chooseWifiDialog.setContentView(R.layout.dialog_choose_wifi);
        chooseWifiDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChooseWifiDialog(QRCodeNetworkConfigActivity.this).dismiss();
            }
        });

        chooseWifiDialog.getWindow().setGravity(Gravity.CENTER);
    }


    @Override
    public void initViews() {
        setTitleText(getString(R.string.activity_connect_wifi_title));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);

        wifiNameEdit=findViewById(R.id.etWifiName);
        passwordEdit=findViewById(R.id.etWifiPwd);

        viewPwdButton=findViewById(R.id.ivViewPwd);
        connectButton=findViewById(R.id.tvConnect);

        findViewById(R.id.ivChooseWifi).setOnClickListener(this);

        initNoPwdTipsDialog();
        initChooseWifiDialog();
        connectButton.setText(R.string.generate_qrcode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_key_network_config);
        fillCurrentWifi();
    }

    /**
     * Prefills the name field with the connected network and, if a password was saved for that
     * name earlier, the password field too. Does nothing when Wi-Fi is off or the SSID is empty.
     */
    private void fillCurrentWifi() {
        WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(WIFI_SERVICE);
        if (wifiManager.isWifiEnabled())
        {
            String ssid;
            //获取当前WIFI连接信息
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();
            ssid=wifiinfo.getSSID();
            int len=ssid.length();
            if(len==0)
                return;
            // Android reports a UTF-8 SSID wrapped in double quotes, so "\"HomeNet\"" becomes
            // HomeNet here; a name without quotes at both ends is kept as is.
            if(ssid.startsWith("\"") && ssid.endsWith("\""))
                ssid=ssid.substring(1,len-1);
            wifiNameEdit.setText(ssid);
            // Looks up the password saved by an earlier tvConnect or tvConfirm under the same
            // name, e.g. the key HomeNet_PWD, and gives an empty string when there is none.
            String pwd=PreferenceHelper.getInstance().getString(ssid+"_PWD","");
            passwordEdit.setText(pwd);
            // Puts the cursor after the prefilled name.
            Selection.setSelection(wifiNameEdit.getText(),wifiNameEdit.getText().toString().length());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivViewPwd:
                // Flips between masked and plain text; btn_eye_selected marks the password as
                // shown and btn_eye as hidden.
                if(passwordVisible){
                    viewPwdButton.setImageResource(R.drawable.btn_eye);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else{
                    viewPwdButton.setImageResource(R.drawable.btn_eye_selected);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Keeps the cursor at the end of the password after the display change.
                Selection.setSelection(passwordEdit.getText(),passwordEdit.getText().toString().length());
                passwordVisible=!passwordVisible;
                break;

            // Comes from the no-password dialog's confirm button. It starts the generator with an
            // empty password and overwrites any saved password for this name with an empty one, so
            // the next prefill leaves the field blank.
            case R.id.tvConfirm:
                String wifiName=wifiNameEdit.getText().toString();
                Intent i=new Intent(QRCodeNetworkConfigActivity.this, QRCodeGenerateActivity.class);
                i.putExtra("wifiName",wifiName);
                i.putExtra("wifiPwd","");
                startActivity(i);
                noPwdTipsDialog.dismiss();
                PreferenceHelper.getInstance().putString(wifiName+"_PWD","");
                break;

            case R.id.tvConnect:
                String wifiName2=wifiNameEdit.getText().toString();
                String password=passwordEdit.getText().toString();
                // An empty name stops here with a toast. An empty password instead asks, through
                // the dialog, whether to go on without one, and nothing is saved or started until
                // the user confirms.
                if (StringUtils.isEmpty(wifiName2)){
                    showToast(R.string.onekey_wifi_name_null,Toast.LENGTH_LONG);
                    return;
                }
                if (StringUtils.isEmpty(password)){
                    noPwdTipsDialog.show();
                    return;
                }

                // Saved before the generator starts, so fillCurrentWifi can restore the password
                // the next time the phone is on this network.
                PreferenceHelper.getInstance().putString(wifiName2+"_PWD",password);

                Intent intent=new Intent(QRCodeNetworkConfigActivity.this, QRCodeGenerateActivity.class);
                intent.putExtra("wifiName",wifiName2);
                intent.putExtra("wifiPwd",password);
                startActivity(intent);
                break;
        }
    }

    /**
     * Static accessors used by the dialogs' cancel listeners; each returns the field of the given
     * activity.
     */
    public static Dialog getNoPwdTipsDialog(QRCodeNetworkConfigActivity activity){
        return activity.noPwdTipsDialog;
    }
    public static Dialog getChooseWifiDialog(QRCodeNetworkConfigActivity activity){
        return activity.chooseWifiDialog;
    }
}
