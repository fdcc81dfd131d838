/*
 * Shows a static feedback screen: initViews sets the title, back button and yellow status bar, and
 * underlines the feedback email text.
 */
package com.veldavio.microshare.module.me.view;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.widget.TextView;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.mvp.presenter.BasePresenter;

public class FeedBackActivity extends BaseActivity {

    private TextView emailView;

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.me_feedback));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        emailView= findViewById(R.id.tvFeedBackEmail);
        TextPaint tp = emailView.getPaint();
        // setFlags replaces the whole paint flag set with the underline flag alone rather than
        // adding it to the flags already set.
        tp.setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下滑线
    }

    @Override
    public void initViewsAfterInflate() {

    }
}
