/*
 * Shows one of six help texts with its title, chosen by the int extra "postion" that initViews
 * reads; onCreate only sets the layout from which initViews takes tv_show.
 */
package com.veldavio.microshare.module.device.view.add;

import android.os.Bundle;
import android.widget.TextView;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.mvp.presenter.BasePresenter;

/**
 * Txt
 */
public class TxtActivity extends BaseActivity {
    /**
     * Index 0 to 5 taken from the extra, or 0 when the extra is missing.
     */
    private int position=0;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
    }
    @Override
    public void initViewsAfterInflate() {
    }
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        // The key is spelled "postion", so callers must use that exact spelling.
        position=getIntent().getIntExtra("postion",0);
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        TextView t=findViewById(R.id.tv_show);
        // Each index sets a matching help_content title and help_txt body; a value outside 0 to 5
        // matches no case and leaves the title and text as the layout has them.
        switch (position){
            case 0:setTitleText(getResources().getString(R.string.help_content_1));
                t.setText(R.string.help_txt_1);
                break;
            case 1:setTitleText(getResources().getString(R.string.help_content_2));
                t.setText(R.string.help_txt_2);
                break;
            case 2:setTitleText(getResources().getString(R.string.help_content_3));
                t.setText(R.string.help_txt_3);
                break;
            case 3:setTitleText(getResources().getString(R.string.help_content_4));
                t.setText(R.string.help_txt_4);
                break;
            case 4:setTitleText(getResources().getString(R.string.help_content_5));
                t.setText(R.string.help_txt_5);
                break;
            case 5:setTitleText(getResources().getString(R.string.help_content_6));
                t.setText(R.string.help_txt_6);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txt);
    }
}
