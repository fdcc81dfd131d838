/*
 * Lets the user pick a device kind from four items and opens the device-check screen for it. Each
 * item carries its numeric type code as a view tag, and one click handler forwards that tag as the
 * "deviceType" extra.
 */
package com.veldavio.microshare.module.device.view.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.mvp.presenter.BasePresenter;

/**
 * 功能：添加设备页面
 */

public class OneKeyChooseDeviceTypeActivity extends BaseActivity {

    private LinearLayout cameraItem;
    private LinearLayout doorbellItem;
    private LinearLayout batCameraItem;
    private LinearLayout riCameraItem;


    @Override
    public void initViewsAfterInflate() {
        // These fields are assigned in initViews, so this method depends on initViews running
        // first. Otherwise the calls hit null fields.
        cameraItem.setOnClickListener(this);
        doorbellItem.setOnClickListener(this);
        batCameraItem.setOnClickListener(this);
        riCameraItem.setOnClickListener(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.activity_choose_device_title));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        cameraItem = findViewById(R.id.llCamera);
        doorbellItem = findViewById(R.id.llDoorbell);
        batCameraItem = findViewById(R.id.llBatCamera);
        riCameraItem = findViewById(R.id.llRiCamera);
        // The tags are the type codes used by the later screens: 16 for the camera item, 22 for
        // the doorbell, 21 for the battery camera and 23 for the remaining item.
        cameraItem.setTag(16);
        doorbellItem.setTag(22);
        batCameraItem.setTag(21);
        riCameraItem.setTag(23);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent i = null;
        // The tag is unboxed to int, so any view that reaches this handler must carry an Integer
        // tag.
        int type = (Integer) v.getTag();
        i = new Intent(this, OneKeyCheckDeviceActivity.class);
        i.putExtra("deviceType", type);
        startActivity(i);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_choose_device_type);
    }
}
