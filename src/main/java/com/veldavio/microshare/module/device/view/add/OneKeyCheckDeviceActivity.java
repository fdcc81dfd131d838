/*
 * Shows the device-check step of adding a device for the numeric deviceType passed in by the type
 * chooser. It picks a layout, a picture, a button label and the dialog pictures from that type.
 * The tips and reset buttons open dialogs. The next button leads to network configuration, or for
 * type 110 first checks the phone's current Wi-Fi and stores its SSID. A missing deviceType (-1)
 * closes the screen.
 */
package com.veldavio.microshare.module.device.view.add;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.camera.CameraProtocol;
import app.update.DisplayUtils;
import app.mvp.presenter.BasePresenter;

public class OneKeyCheckDeviceActivity extends BaseActivity {

    private Dialog tipsDialog;
    private Dialog resetDialog;
    /**
     * Type code from the intent. The chooser sends 16, 21, 22 or 23, type 110 takes its own path
     * here, and -1 means the extra was absent.
     */
    private int deviceType;
    private WifiManager wifiManager;
    private SharedPreferences prefs;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        deviceType = getIntent().getIntExtra("deviceType", -1);
        if (deviceType == -1) finish();
    }

    @Override
    public void initViewsAfterInflate() {
        findViewById(R.id.tvCheckTips).setOnClickListener(this);
        findViewById(R.id.tvReset).setOnClickListener(this);
        findViewById(R.id.tvNext).setOnClickListener(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.activity_check_device_title));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        createTipsDialog();
        createResetDialog();
        // For types 21, 22 and 110 the next button shows a different prompt text. The other types
        // keep the label from the layout.
        if(deviceType==22||deviceType==21||deviceType==110){
            TextView tvNext = findViewById(R.id.tvNext);
            tvNext.setText(getString(R.string.bat_check_device_tips));
        }
        ImageView ivDevice = findViewById(R.id.ivDevice);
        // Types 16, 21, 22 and 23 each get a device picture. Any other type keeps the layout's
        // default image.
        switch (deviceType){
            case 21:
                ivDevice.setImageResource(R.drawable.icon_addcam_3);
                break;
            case 22:
                ivDevice.setImageResource(R.drawable.icon_addcam_2);
                break;
            case 23:
                ivDevice.setImageResource(R.drawable.icon_addcam_4);
                break;
            case 16:
                ivDevice.setImageResource(R.drawable.icon_addcam_1);
                break;
            default:
                break;
        }
        // Type 110 has no picture shown. INVISIBLE hides the image but keeps its space in the
        // layout.
        if(deviceType==110)
            ivDevice.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvCheckTips:
                tipsDialog.show();
                break;
            case R.id.tvNext:
                if (deviceType == 110) {
                    String ssid = getCurrentSsid();
                    // The check fails on an empty SSID, which is what getCurrentSsid returns when
                    // Wi-Fi is off. It also fails when CameraProtocol.isMycamDevice flags the
                    // SSID. In either case a toast is shown and the user stays on this screen.
                    if (ssid == null || ssid.length() < 1 || CameraProtocol.isMycamDevice(ssid)) {
                        showToast(R.string.ap_setting_wifi_show, Toast.LENGTH_LONG);
                        return;
                    }
                    // commit() writes synchronously, so the stored "wifikey" is on disk before the
                    // next screen starts.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("wifikey", ssid);
                    editor.commit();
                    // finish() only marks this activity to close, so the startActivity below still
                    // runs. Back from the AP screen will not return here.
                    finish();
                    Intent i = new Intent(this, ApConnectActivity.class);
                    i.putExtra("deviceType", deviceType);
                    startActivity(i);
                } else {
                    // Every type other than 110 continues to the network config screen with its
                    // type passed on.
                    Intent i = new Intent(this, OneKeyNetworkConfigActivity.class);
                    i.putExtra("deviceType", deviceType);
                    startActivity(i);
                }
                break;
            case R.id.tvReset:
                resetDialog.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type is read again here because onCreate needs it to choose the layout, and the 110
        // layout is different.
        deviceType = getIntent().getIntExtra("deviceType", -1);
        if(deviceType==110) {
            setContentView(R.layout.activity_on_key_check_device1);
        }else {
            setContentView(R.layout.activity_on_key_check_device);
        }
        // prefs is only assigned here, and the type 110 branch of onClick writes to it.
        prefs = getSharedPreferences("shisharekey", MODE_PRIVATE);
    }

    private String getCurrentSsid() {
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            String ssid = connectionInfo.getSSID();
            int length = ssid.length();
            // The platform returns the SSID in double quotes when it can be read as text. The
            // quotes are stripped, so "Home" in quotes becomes Home, and a value without quotes is
            // returned unchanged.
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, length - 1);
            }
            return ssid;
        }
        // An empty string, not null, stands for Wi-Fi being turned off.
        return "";
    }

    private int getPopupImageRes(int deviceType){
        // Putting default first is legal Java, and cases 21 and 22 still match. For example, 22
        // gives the bell picture, 21 gives the battery picture, and 16, 23 or 110 give the camera
        // picture.
        switch (deviceType){
            default:return R.drawable.checkout_popup_camera;
            case 22:
                return R.drawable.checkout_popup_bell;
            case 21:
                return R.drawable.checkout_popup_battery;
        }
    }

    private void createTipsDialog(){
        tipsDialog = new Dialog(OneKeyCheckDeviceActivity.this, R.style.customDialog);
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.setContentView(R.layout.dialog_onkey_tips);
        tipsDialog.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
            }
        });
        ImageView tipsView = tipsDialog.findViewById(R.id.ivReset);
        // Both dialogs are built in initViews after deviceType is set, so they get the picture for
        // the current type.
        tipsView.setImageResource(getPopupImageRes(deviceType));
        Window dialogWindow = tipsDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dp2px(this, 40.0F);
    }


    private void createResetDialog(){
        resetDialog = new Dialog(OneKeyCheckDeviceActivity.this, R.style.customDialog);
        resetDialog.setCanceledOnTouchOutside(false);
        resetDialog.setContentView(R.layout.dialog_reset_device);
        resetDialog.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog.dismiss();
            }
        });
        ImageView tipsView = resetDialog.findViewById(R.id.ivReset);
        tipsView.setImageResource(getPopupImageRes(deviceType));
        Window dialogWindow = resetDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dp2px(this, 40.0F);
    }
}
