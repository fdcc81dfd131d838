/*
 * Shows a QR code that encodes the Wi-Fi name and password passed in the launching intent.
 * onCreate reads the two extras and closes the screen at once if the name is empty. Otherwise it
 * formats both values into a small JSON object and draws it with QrCodeBitmap. The tvScan button
 * opens SearchLanDeviceActivity and finishes this screen, so pressing back does not return to the
 * code.
 */
package com.veldavio.microshare.module.device.view.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.mvp.presenter.BasePresenter;
import app.qrcode.QrCodeBitmap;
import app.update.DisplayUtils;
import app.core.common.util.StringUtils;

/**
 * 动态生成config二维码
 * */
public class QRCodeGenerateActivity extends BaseActivity {
    /**
     * Read from the extras "wifiName" and "wifiPwd", the keys QRCodeNetworkConfigActivity writes.
     */
    private String wifiName,wifiPassword;
    private ImageView qrCodeImage;

    @Override
    public void initViewsAfterInflate() {
        findViewById(R.id.tvScan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(QRCodeGenerateActivity.this, SearchLanDeviceActivity.class);
                startActivity(i);
                finish();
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

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_config);
        qrCodeImage=findViewById(R.id.ivQRCode);

        wifiName=getIntent().getStringExtra("wifiName");
        wifiPassword=getIntent().getStringExtra("wifiPwd");

        // Without a network name there is nothing to encode, so the screen closes before the image
        // is filled.
        if (StringUtils.isEmpty(wifiName)){
            finish();
            return;
        }

        //生成二维码图片
        //  json格式：{"ssid":"abc", "psk":"123456"}
        String data = String.format("{\"ssid\":\"%s\", \"psk\":\"%s\"}", escapeJson(wifiName), escapeJson(wifiPassword));
        // The code is square: 300 dp is converted to pixels for this screen's density and used for
        // both sides, and no logo is overlaid.
        int width = DisplayUtils.dp2px(this, 300.0F);
        int height = width;
        Bitmap logo = null;
        Bitmap qrBitmap = QrCodeBitmap.createQRCode(data, width, height, logo);
        qrCodeImage.setImageBitmap(qrBitmap);
    }

    /**
     * Escapes only backslashes and double quotes, so the value cannot end the JSON string early;
     * e.g. a"b\c becomes a\"b\\c. Null is returned as null.
     */
    private static String escapeJson(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
