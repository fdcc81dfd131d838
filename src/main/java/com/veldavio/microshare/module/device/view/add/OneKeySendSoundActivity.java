/*
 * Shows a device-specific picture and tip before the Wi-Fi details are sent. It then passes the
 * same Wi-Fi name, password, local IP and device type on to the pairing screen. The screen closes
 * itself when the type or Wi-Fi name is missing.
 */
package com.veldavio.microshare.module.device.view.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.core.common.util.StringUtils;
import app.mvp.presenter.BasePresenter;

public class OneKeySendSoundActivity extends BaseActivity {

    private String wifiName;
    private String wifiPwd;
    private int localIp;
    private int deviceType;
    private TextView tipsView;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        wifiName = getIntent().getStringExtra("wifiName");
        wifiPwd = getIntent().getStringExtra("wifiPwd");
        // 0 is the fallback when the caller sent no local IP.
        localIp = getIntent().getIntExtra("wifiLocalIP", 0);
        deviceType = getIntent().getIntExtra("deviceType", -1);
        // An empty password is allowed through, because the previous screen can send "" on
        // purpose.
        if (deviceType == -1 || StringUtils.isEmpty(wifiName)) finish();
    }

    @Override
    public void initViewsAfterInflate() {
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four values are forwarded unchanged under the same extra keys that this
                // screen read them from.
                Intent intent = new Intent(OneKeySendSoundActivity.this, OneKeyWifiPairActivity.class);
                intent.putExtra("wifiName", wifiName);
                intent.putExtra("wifiPwd", wifiPwd);
                intent.putExtra("wifiLocalIP", localIp);
                intent.putExtra("deviceType", deviceType);
                startActivity(intent);
            }
        });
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
        tipsView = findViewById(R.id.tvConfigTips);
        ImageView deviceView = findViewById(R.id.ivDevice);
        // Only types 16, 22 and 21 change the picture and tip. Any other type, such as 23, keeps
        // the layout defaults.
        switch (deviceType) {
            case 16:
                deviceView.setImageResource(R.drawable.wifi_camera);
                tipsView.setText(R.string.tips_send_wifi_warn);
                break;
            case 22:
                deviceView.setImageResource(R.drawable.wifi_bell);
                tipsView.setText(R.string.tips_send_wifi_warn);
                break;
            case 21:
                deviceView.setImageResource(R.drawable.wifi_battery);
                tipsView.setText(R.string.batcamera_netconfig_tips);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_key_send_sound);
    }
}
