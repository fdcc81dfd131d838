/*
 * A full-screen-themed loading dialog that shows a circular spinner and an optional message. The
 * constructor inflates the layout at once through initDialog, so the text and background setters
 * can be called before show. Show and dismiss listeners toggle the spinner's visibility. Cancel
 * flags are mirrored in fields so callers can read them back.
 */
package com.veldavio.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.veldavio.common.R;

/**
 * 加载动画通用dialog
 */
public class LargerLoadingDialog extends Dialog {

    private Context context;
    private SpinKitView progressBar;
    private TextView tvLoading;
    private LinearLayout llLoadgingBg;
    /**
     * Mirrors the value last passed to the overridden setCancelable; it starts as true.
     */
    private boolean cancelable = true;//点击手机上的back键是否可以返回
    private boolean cancledOnTouchOutside = true;//点击空白处是否消失

    public LargerLoadingDialog(Context context) {
        this(context, R.style.CustomLoadingDialog);
    }

    public LargerLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initDialog();
    }

    /**
     * setCancelable here also updates the mirrored field, because the method is overridden below.
     */
    protected LargerLoadingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        this(context, R.style.CustomLoadingDialog);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }


    private void initDialog() {
        // The layout must provide the loading, loadingText and llLoadgingBg ids found below.
        setContentView(R.layout.dialog_loading_darger);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;

        progressBar = findViewById(R.id.loading);
        Circle circle = new Circle();
        // Circle is the spinner style drawn by the SpinKit view.
        progressBar.setIndeterminateDrawable(circle);

        tvLoading = findViewById(R.id.loadingText);
        llLoadgingBg = findViewById(R.id.llLoadgingBg);
        // Applies the default of true for both flags to the underlying dialog while construction
        // is running.
        setCancelable(isCancelable());
        setCanceledOnTouchOutside(isCancledOnTouchOutside());//设置点击空白处是否退出dialog
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The spinner is only visible while the dialog is on screen, so its animation does
                // not run while the dialog is hidden.
                progressBar.setVisibility(View.VISIBLE);
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置dialog显示文字
     */
    public void setContent(String content) {
        if (tvLoading != null) {
            tvLoading.setText(content);
        }
    }

    /**
     * 设置文字颜色
     *
     * @param color 颜色id R.color()
     */
    public void setContentColor(int color) {
        if (tvLoading != null) {
            // The argument is a color resource id, resolved through the context, not a color
            // value.
            tvLoading.setTextColor(context.getResources().getColor(color));
        }
    }

    /**
     * 设置文字大小
     */
    public void setContentSize(float size) {
        if (tvLoading != null) {
            tvLoading.setTextSize(size);
        }
    }

    /**
     * 设置动画背景
     */
    public void setLoadingBg(int resoucId) {
        if (llLoadgingBg != null) {
            llLoadgingBg.setBackgroundResource(resoucId);
        }
    }

    public boolean isCancelable() {
        return cancelable;
    }


    /**
     * Overridden so that isCancelable reflects every call, including the call made from
     * initDialog.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        super.setCancelable(cancelable);
    }

    public boolean isCancledOnTouchOutside() {
        return cancledOnTouchOutside;
    }

    /**
     * Updates the field and applies the value to the window.
     */
    public void setCancledOnTouchOutside(boolean cancledOnTouchOutside) {
        this.cancledOnTouchOutside = cancledOnTouchOutside;
        setCanceledOnTouchOutside(cancledOnTouchOutside);
    }


}
