/*
 * Camera screen that scans a QR code and treats its text as a device ID to add. The QRCodeView
 * found in initViews drives the camera. onStart opens the camera, draws the scan frame and starts
 * recognition; onStop releases the camera, and onDestroy turns the flash off before destroying the
 * view. A decoded result arrives in onScanQRCodeSuccess, which opens
 * OneKeyAddDeviceVelravikAliasActivity and finishes. The flash button toggles the light and tracks
 * its state in flashOn.
 */
package com.veldavio.microshare.module.device.view.add;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.mvp.presenter.BasePresenter;
import app.core.common.util.StringUtils;

/**
 * 二维码扫一扫页面
 */
public class QRCodeScanActivity extends BaseActivity implements QRCodeView.Delegate {

    private static final String TAG = QRCodeScanActivity.class.getSimpleName();
    private ImageView flashButton;
    private QRCodeView qrCodeView;
    /**
     * Records whether the flash button last turned the light on, and so decides which icon the
     * button shows.
     */
    private boolean flashOn=false;

    @Override
    public void initViewsAfterInflate() {

    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) this.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /*************扫码*****************/

    /**
     * 处理扫描结果
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // Any non-empty text is passed on unchanged as the "deviceId" extra; its format is not
        // checked here.
        if (!StringUtils.isEmpty(result)) {
            Intent i=new Intent(QRCodeScanActivity.this, OneKeyAddDeviceVelravikAliasActivity.class);
            i.putExtra("deviceId",result);
            startActivity(i);
            finish();
        } else {
            showToast("扫描二维码失败，请重新扫描", 1);
        }
        // Recognition is restarted after each callback, so a failed scan can be retried without
        // reopening the screen.
        qrCodeView.startSpot();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);

    }


    /*************扫码>>>>>>>>>>>>>>>>>***************/

    @Override
    public void onDestroy() {
        // The flash is turned off before the view is torn down.
        qrCodeView.closeFlashlight();
        qrCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        qrCodeView.startCamera();
        qrCodeView.showScanRect();
        qrCodeView.startSpot();//开始识别
        // The light is switched off each time the screen becomes visible.
        qrCodeView.closeFlashlight();
    }

    @Override
    public void onStop() {
        // Frees the camera while the screen is not visible; onStart opens it again.
        qrCodeView.stopCamera();
        super.onStop();
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        qrCodeView=findViewById(R.id.zxingview);
        qrCodeView.setDelegate(this);

        setTitleText(getString(R.string.scan));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);


        flashButton=findViewById(R.id.ivOpenFlashLight);
        flashButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivOpenFlashLight:
                // flashOn decides whether this tap turns the light on or off, and the button
                // background follows.
                if(!flashOn){
                    qrCodeView.openFlashlight();//开启闪光灯
                    flashOn=true;
                    flashButton.setBackgroundResource(R.drawable.icon_light_selected);
                }else{
                    qrCodeView.closeFlashlight();    //关闭闪光灯
                    flashOn=false;
                    flashButton.setBackgroundResource(R.drawable.icon_light);
                }
                break;
        }

    }
}
