/*
 * Shows the checks to make before QR code network setup. initViews builds two dialogs once, one
 * with tips and one with reset steps; each is sized to the screen and closes only through its own
 * confirm button. In onClick, tvCheckTips and tvReset show those dialogs, and tvNext opens
 * QRCodeNetworkConfigActivity.
 */
package com.veldavio.microshare.module.device.view.add;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.mvp.presenter.BasePresenter;
import app.update.DisplayUtils;

public class QRCodeCheckDeviceActivity extends BaseActivity {

    /**
     * Both dialogs are built once in initViews and reused on every tap.
     */
    private Dialog tipsDialog;
    private Dialog resetDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_check_device);
    }

    @Override
    public void initViewsAfterInflate() {
        this.findViewById(R.id.tvCheckTips).setOnClickListener(this);
        this.findViewById(R.id.tvReset).setOnClickListener(this);
        this.findViewById(R.id.tvNext).setOnClickListener(this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.one_key_qrcode_config));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        initTipsDialog();
        initResetDialog();
    }

    private void initResetDialog() {
        resetDialog = new Dialog(this, R.style.customDialog);
        // Tapping outside the dialog does not close it; its tvConfirm button dismisses it.
        resetDialog.setCanceledOnTouchOutside(false);
        resetDialog.setContentView(R.layout.dialog_qrcode_reset_device);
        resetDialog.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDialog.dismiss();
            }
        });

        Window dialogWindow = resetDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The layout width is the screen width in pixels minus the value DisplayUtils.dip2px
        // returns for 40, and the height wraps the content.
        lp.width = getResources().getDisplayMetrics().widthPixels -
                DisplayUtils.dip2px(this, 40.0F);
    }

    /**
     * Same setup as initResetDialog, but with the tips layout.
     */
    private void initTipsDialog() {
        tipsDialog = new Dialog(this, R.style.customDialog);
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.setContentView(R.layout.dialog_qrcode_tips);
        tipsDialog.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
            }
        });

        Window dialogWindow = tipsDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = getResources().getDisplayMetrics().widthPixels -
                DisplayUtils.dip2px(this, 40.0F);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles the click first; the ids below then choose a dialog or the next
        // step.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tvCheckTips) {
            tipsDialog.show();
        } else if (id == R.id.tvNext) {
            startActivity(new Intent(this, QRCodeNetworkConfigActivity.class));
        }else if(id == R.id.tvReset){
            resetDialog.show();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Static accessors that return the dialogs of the given activity.
     */
    public static
    Dialog getResetDialog(QRCodeCheckDeviceActivity activity) {
        return activity.resetDialog;
    }

    public static
    Dialog getTipsDialog(QRCodeCheckDeviceActivity activity) {
        return activity.tipsDialog;
    }
}
