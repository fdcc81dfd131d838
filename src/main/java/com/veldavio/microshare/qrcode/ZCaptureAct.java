/*
 * Scans QR codes with a camera view and turns a plain-text result into a device binding step.
 * onCreate hands the delegate to the scan view, onStart starts the camera and scanning, and onStop
 * stops them. Each decoded result makes the phone vibrate and is then examined on the UI thread.
 * Only text that fastjson cannot parse into QRCodeContent is passed on, as the deviceId extra, to
 * the alias activity, which then replaces this one.
 */
package com.veldavio.microshare.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.fastjson.JSON;
import com.veldavio.microshare.R;
import com.veldavio.microshare.module.device.model.entity.QRCodeContent;
import com.veldavio.microshare.module.device.view.add.OneKeyAddDeviceVelravikAliasActivity;

import app.core.common.util.StringUtils;

public class ZCaptureAct extends AppCompatActivity {

    private static final String TAG = "----ZCaptureAct";
    /**
     * Bound in onCreate; the lifecycle methods and the brightness callback dereference it, so it
     * must be set before the camera is started.
     */
    private ZXingView scanView;

    private QRCodeView.Delegate scanDelegate = new QRCodeView.Delegate() {
        @Override
        public void onScanQRCodeSuccess(final String result) {
            //震动200毫秒
            triggerVibrate(ZCaptureAct.this);

            //回到主线程
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!StringUtils.isEmpty(result)) {

                        QRCodeContent qrCodeContent = null;

                        //内容不是JSON时解析失败，qrCodeContent保持为null
                        try {
                            qrCodeContent = JSON.parseObject(result, QRCodeContent.class);
                        } catch (Exception e) {
                        }

                        // A result that does parse as QRCodeContent skips this branch, so the
                        // activity stays open and nothing is started.
                        if (null == qrCodeContent) {
                                Intent bindIntent = new Intent(ZCaptureAct.this, OneKeyAddDeviceVelravikAliasActivity.class);
                                bindIntent.putExtra("deviceId", result);
                                startActivity(bindIntent);
                                ZCaptureAct.this.finish();

                        }
                    }
                }
            });
        }

        @Override
        public void onCameraAmbientBrightnessChanged(boolean isDark) {
            String tipText = scanView.getScanBoxView().getTipText();
            if (isDark) {
                // The check stops the dark-scene hint from being appended again on each dark
                // report.
                if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                    scanView.getScanBoxView().setTipText(tipText + "\n环境过暗，请打开闪光灯");
                }
            } else {
                if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                    // Cuts from the hint's first occurrence to the end, so any text after it is
                    // dropped too; for "A" plus the hint, the box shows "A" again.
                    tipText = tipText.substring(0, tipText.indexOf("\n环境过暗，请打开闪光灯"));
                    scanView.getScanBoxView().setTipText(tipText);
                }
            }
        }

        @Override
        public void onScanQRCodeOpenCameraError() {

        }
    };

    /*** 执行震动(震动200毫秒)*/
    public static void triggerVibrate(ZCaptureAct mContext) {
        mContext.vibrate();
    }

    /***震动一次*/
    private void vibrate() {
        long milliseconds = 200;//震动时间
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(milliseconds);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is shown, so the screen timeout does not
        // interrupt scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.act_capture);
        scanView = findViewById(R.id.mZXingView);
        scanView.setDelegate(scanDelegate);

    }

    @Override
    public void onDestroy() {
        scanView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        scanView.startCamera();
        scanView.startSpotAndShowRect();
    }

    @Override
    public void onStop() {
        scanView.stopCamera();
        super.onStop();
    }
}
