/*
 * Shows a help menu of six rows, and each row opens TxtActivity with a different "postion" extra.
 * initViews wires rows rl_1 to rl_6 to this activity's onClick, which maps them to positions 0 to
 * 5 in order.
 */
package com.veldavio.microshare.module.device.view.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.mvp.presenter.BasePresenter;

public class HelpActivity extends BaseActivity{
    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        setTitleText(getResources().getString(R.string.help_title));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        // Status bar is yellow here.
        setStatusBarColor(R.color.yellow);
        // Every row uses this activity as its listener, so a new row needs both this call and a
        // case in onClick.
        findViewById(R.id.rl_1).setOnClickListener(this);
        findViewById(R.id.rl_2).setOnClickListener(this);
        findViewById(R.id.rl_3).setOnClickListener(this);
        findViewById(R.id.rl_4).setOnClickListener(this);
        findViewById(R.id.rl_5).setOnClickListener(this);
        findViewById(R.id.rl_6).setOnClickListener(this);
    }

    @Override
    public void initViewsAfterInflate() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, before the row is matched.
        super.onClick(v);
        switch (v.getId()){
            case R.id.rl_1:
                // The intent variable declared here is reused by the later cases, since all cases
                // share one switch scope.
                Intent intent = new Intent(this,TxtActivity.class);
                // The key is spelled "postion", and the target must read the same key.
                intent.putExtra("postion",0);
                startActivity(intent);
                break;
            case R.id.rl_2:
                intent = new Intent(this,TxtActivity.class);
                intent.putExtra("postion",1);
                startActivity(intent);
                break;
            case R.id.rl_3:
                intent = new Intent(this,TxtActivity.class);
                intent.putExtra("postion",2);
                startActivity(intent);
                break;
            case R.id.rl_4:
                intent = new Intent(this,TxtActivity.class);
                intent.putExtra("postion",3);
                startActivity(intent);
                break;
            case R.id.rl_5:
                intent = new Intent(this,TxtActivity.class);
                intent.putExtra("postion",4);
                startActivity(intent);
                break;
            case R.id.rl_6:
                intent = new Intent(this,TxtActivity.class);
                intent.putExtra("postion",5);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inflates activity_help, whose row IDs initViews expects.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
