package com.veldavio.microshare.module.me.view;

import android.os.Bundle;
import android.widget.TextView;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.mvp.presenter.BasePresenter;

/**
 * Shows the terms of service (extra "putType" 0, the default) or the privacy policy (1).
 */
public class MenuHelepActivity extends BaseActivity {

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        int type = getIntent().getIntExtra("putType", 0);
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        TextView t = findViewById(R.id.tv_show);
        if (type == 1) {
            setTitleText(getString(R.string.privacy_protocol));
            t.setText(R.string.privacy_policy_txt);
        } else {
            setTitleText(getString(R.string.terms_of_service));
            t.setText(R.string.terms_of_service_txt);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txt);
    }
}
