/*
 * Hands the chosen Wi-Fi name and password to the native layer through NativeCaller, then waits up
 * to 100 seconds for the device to come online. onCreate registers this activity as the native
 * callback and calls WifiConfigInit before it sends a JSON config with WifiConfig. A background
 * CountdownThread ticks once a second and posts redraws to the main-thread handler. It also checks
 * internet reachability and asks the AddDevicePresenter to query the device. The presenter answers
 * through the WifiConnectView callbacks, which append to the same log and, on a final result, stop
 * the thread and return to MainActivity. progress, running, stepIndex and logBuffer are shared
 * between the thread, the handler and those callbacks.
 */
package com.veldavio.microshare.module.device.view.add;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.MainActivity;

import app.camera.AppState;
import app.camera.CommonUtil;
import app.mvp.presenter.BasePresenter;
import app.device.add.AddDevicePresenter;
import app.device.add.DeviceAddPresenterImpl;
import device.view.WifiConnectView;

import hsl.p2pipcam.nativecaller.NativeCaller;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class NApConfigActivity extends BaseActivity implements WifiConnectView {

    private AddDevicePresenter addPresenter;
    private TextView timeCountView;
    private TextView statusView;
    private TextView statusView1;
    /**
     * Total countdown length; the thread adds one per second, so this is both the percentage scale
     * and the number of seconds.
     */
    private final int maxProgress = 100;
    /**
     * Written only by CountdownThread and read by the handler to draw the remaining time and the
     * bar.
     */
    private int progress = 0;
    private RoundProgressBar roundProgressBar;
    private TextView progressText;
    /**
     * Loop flag for CountdownThread. It is set true in onCreate and cleared in onDestroy, at
     * progress 100 and by the final presenter callbacks.
     */
    private boolean running = false;
    /**
     * Prefix number for each numbered status line; it is incremented before each such line is
     * written, so numbering continues across both buffers.
     */
    private int stepIndex = 1;

    private final int initialStep = 1;
    private final int finalStep = 2;

    private String wifiSsid = "";
    private String wifiPassword = "";

    private String deviceUuid = "";
    private String apSsid = "";

    /**
     * Running log of countdown and presenter results, shown in statusView.
     */
    private StringBuffer logBuffer = new StringBuffer("");
    /**
     * Setup summary (AP name, Wi-Fi credentials, device ID), shown in statusView1.
     */
    private StringBuffer statusBuffer = new StringBuffer("");

    private String newline = "\n";
    private LinearLayout addByOtherLayout;
    private TextView addByOtherText;
    private WifiManager wifiManager;

    /**
     * Built with no Looper argument during field initialisation, so it handles messages on the
     * main thread; CountdownThread posts here instead of touching views itself.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // what 1 redraws the log. what 2 shows the remaining seconds as 100 minus progress and
            // moves the bar only while progress is below 95, so the bar stops at 94%. For example,
            // progress 30 shows "70" and 30%. Once the remaining time reaches 0, it shows the
            // timeout toast and returns to MainActivity.
            switch (msg.what){case 1: statusView.setText(logBuffer);break;case 2: if(maxProgress-progress>0){ timeCountView.setText(""+(maxProgress-progress)); if(progress<95){ roundProgressBar.setProgress(progress); progressText.setText(progress+"%");} } else { showToast(R.string.ap_cinfig_show_9,4); finish(); Intent rawIntent=new Intent(NApConfigActivity.this,MainActivity.class); startActivity(rawIntent);} break;default: break;}
        }
    };

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViewsAfterInflate() {
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.n_ap_config_title));setStatusBarColor(R.color.yellow);timeCountView=findViewById(R.id.tv_time_count);statusView=findViewById(R.id.tv_status_show);statusView1=findViewById(R.id.tv_status_show1);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void onCancelClick(View v) {
        finish();
        Intent intent=new Intent(NApConfigActivity.this,MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle basic) {
        super.onCreate(basic);
        // Reads the AP name, device UUID, SSID and password from the intent extras. It registers
        // the native callback before WifiConfigInit, then URL-encodes both credentials as UTF-8,
        // falling back to the raw text on an encoding error. For example, "My Net" becomes
        // "My+Net". The result is sent as {"ssid":…,"wpa_psk":…}. The two setup lines leave
        // stepIndex at 2. running must be true before the thread starts, or the loop exits at
        // once. The thread's first tick comes after a one-second sleep. A long press on the Wi-Fi
        // image toggles the logs.
        CommonUtil.logLevel5(1, "DEVWIFICONFIG  1111111111111:");apSsid=getIntent().getStringExtra("APSSID1"); CommonUtil.logLevel5(1, "DEVWIFICONFIG  apssid:"+apSsid); deviceUuid=getIntent().getStringExtra("DNUUID"); wifiSsid=getIntent().getStringExtra("WIFISSID1"); wifiPassword=getIntent().getStringExtra("WIFIPWD1");setContentView(R.layout.activity_n_ap_config);addByOtherLayout=findViewById(R.id.ll_add_byother);addByOtherText=findViewById(R.id.tv_add_byother); NativeCaller.SetWifiConfigCallBack(NApConfigActivity.this); NativeCaller.WifiConfigInit(); CommonUtil.logLevel5(1, "DEVWIFICONFIG WIFISSID:"+wifiSsid+"  WIFIPWD:");String urlWifi=wifiSsid.toString(); String encode_ssid=urlWifi; try { encode_ssid=URLEncoder.encode(urlWifi,"UTF-8"); }catch(UnsupportedEncodingException e){ e.printStackTrace(); }urlWifi=wifiPassword.toString(); String encode_pwd=urlWifi; try { encode_pwd=URLEncoder.encode(urlWifi,"UTF-8"); }catch(UnsupportedEncodingException e){ e.printStackTrace(); }Map<String,String> wifiConfig=new HashMap<>();wifiConfig.put("ssid",encode_ssid);wifiConfig.put("wpa_psk",encode_pwd);String wifiConfigJson=JSON.toJSONString(wifiConfig); CommonUtil.logLevel5(1, "DEVWIFICONFIG setdata:"); NativeCaller.WifiConfig(wifiConfigJson);progressText=findViewById(R.id.tv_pro);addPresenter=new DeviceAddPresenterImpl(this);stepIndex=initialStep;statusBuffer.append(stepIndex+apSsid+newline); stepIndex++; statusBuffer.append(stepIndex+ getResources().getString(R.string.ap_cinfig_show_2)+ wifiSsid+ getResources().getString(R.string.ap_cinfig_show_2_1)+ wifiPassword+newline);statusView1.setText(statusBuffer);running=true;findViewById(R.id.tvIdCancel).setOnClickListener(v -> onCancelClick(v));findViewById(R.id.tvIdOK).setOnClickListener(v -> {});new NApConfigActivity.CountdownThread().start();try{wifiManager=(WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);}catch(Exception e){wifiManager=null;}roundProgressBar=findViewById(R.id.roundProgressBar);roundProgressBar.setMax(maxProgress);roundProgressBar.setCricleProgressColor(R.color.black);roundProgressBar.setTextColor(R.color.black);roundProgressBar.setTextSize(38);findViewById(R.id.im_wifi).setOnLongClickListener(v -> onStatusLongClick(v));ImageView imageView=findViewById(R.id.im_wifi);imageView.setImageResource(R.drawable.wifi_anim);AnimationDrawable wAnim=(AnimationDrawable)imageView.getDrawable();wAnim.start();
    }

    private boolean onStatusLongClick(View v) {
        // Shows or hides both status views together, based on statusView alone. It returns false,
        // so the long press is not marked as consumed.
        if(statusView.isShown()){statusView.setVisibility(View.GONE);statusView1.setVisibility(View.GONE);}else{statusView.setVisibility(View.VISIBLE);statusView1.setVisibility(View.VISIBLE);}return false;
    }

    @Override
    public void onDestroy() {
        // Releases the native config and clears running; the thread then exits after its current
        // sleep instead of posting to a finished activity.
        super.onDestroy();NativeCaller.WifiConfigUninit();running=false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 定时器线程处理进度
    public class CountdownThread extends Thread {

        @Override
        public void run() {
            super.run();

            while (running) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Checked again after the sleep so that a stop during the wait posts no further
                // tick.
                if (!running) {
                    break;
                }

                handler.sendEmptyMessage(2);

                // Incremented after the tick is posted, so the handler may draw the value before
                // or after this step.
                progress += 1;

                // At 100 the thread logs the timeout line and stops. Above 10, every fifth tick
                // (15, 20 … 95) it pings two public hosts. If either answers, it logs a numbered
                // step and calls queryDevice with the current UUID, but only when
                // AppState.isFirstLaunch is set. Otherwise it logs an unnumbered line while still
                // advancing stepIndex. The query result arrives later through the view callbacks
                // below.
                if(progress==100){running=false;stepIndex++;logBuffer.append(stepIndex+ getResources().getString(R.string.ap_cinfig_show_9)+newline); handler.sendEmptyMessage(1);break;}if(progress>10){if(progress%5==0){if(CommonUtil.pingBaidu()||CommonUtil.pingQq()){if(AppState.isFirstLaunch){stepIndex++;logBuffer.append(stepIndex+ getResources().getString(R.string.ap_cinfig_show_3)+newline); addPresenter.queryDevice(deviceUuid);} handler.sendEmptyMessage(1);}else{if(progress==21){try{if(wifiManager!=null&&wifiManager.isWifiEnabled()){wifiManager.setWifiEnabled(false);}}catch(Exception e){}}if(progress==22){try{if(wifiManager!=null){wifiManager.setWifiEnabled(true);}}catch(Exception e){}}stepIndex++;logBuffer.append(getResources().getString(R.string.ap_cinfig_show_3_1)+newline); handler.sendEmptyMessage(1);}}}

            }
        }

    }

    /**
     * Takes "did" from the JSON text as the device UUID when parsing gives an object, and adds a
     * numbered "ID:" line to the setup summary. For example, with stepIndex at 2, {"did":"X"} adds
     * "3ID:X".
     */
    public void updateDeviceId(String dntoken){JSONObject obj=JSON.parseObject(dntoken);if(null!=obj)deviceUuid=obj.getString("did");stepIndex++;statusBuffer.append(stepIndex+"ID:"+ deviceUuid+newline); statusView1.setText(statusBuffer);}

    @Override
    public void showDeviceNotExist(String message) {
        // Failure lines carry a "--->F:" prefix and no step number, and leave stepIndex and the
        // countdown unchanged, so polling continues.
        logBuffer.append("--->F:"+message + newline); handler.sendEmptyMessage(1);
    }

    @Override
    public void showQueryFailed(String message) {
        logBuffer.append( "--->F:"+message + newline); handler.sendEmptyMessage(1);
    }

    /**
     * Chains the query to an add request; its outcome comes back through onDeviceAdded,
     * onDeviceAddedByOther or showAddFailed.
     */
    @Override
    public void onDeviceOnline(String deviceId) {
        // The device is added under the fixed name "Camera".
        addPresenter.addDevice(deviceId,"Camera");
    }

    @Override
    public void onDeviceAddedByOther(String deviceId, String ownerName) {
        // Logs the owner's name but does not stop the countdown.
        stepIndex++; logBuffer.append(stepIndex+getResources().getString
                (R.string.ap_cinfig_show_6)+ownerName+newline); handler.sendEmptyMessage(1);
    }

    @Override
    public void onDeviceOffline(String deviceId) {
        // Only logs; the thread keeps polling on the next fifth tick until timeout.
        stepIndex++; logBuffer.append(stepIndex+getResources().getString
                (R.string.ap_cinfig_show_4)+newline); handler.sendEmptyMessage(1);
    }

    @Override
    public void showAddFailed(String error) {
        showToast(R.string.ap_cinfig_show_7,
                2);stepIndex++;
        // Ends the flow: clearing running stops the thread, and the activity closes and opens
        // MainActivity.
        logBuffer.append(stepIndex+getResources().getString(R.string.ap_cinfig_show_7)+error+newline); handler.sendEmptyMessage(1);running=false;finish();Intent intent=new Intent(NApConfigActivity.this,MainActivity.class);startActivity(intent);
    }

    @Override
    public void onDeviceAdded() {
        showToast(R.string.ap_cinfig_show_8,
                4);stepIndex++;
        // Same ending as showAddFailed, but after a success toast.
        logBuffer.append(stepIndex+getResources().getString(R.string.ap_cinfig_show_8)+newline); handler.sendEmptyMessage(1);running=false;finish();Intent intent=new Intent(NApConfigActivity.this,MainActivity.class);startActivity(intent);
    }

    @Override
    public void onConnectSuccess() {
        showToast(R.string.ap_cinfig_show_8,
                4);stepIndex++;
        // Uses the same toast as onDeviceAdded but logs a different line, then ends the flow the
        // same way.
        logBuffer.append(stepIndex+getResources().getString(R.string.ap_cinfig_show_5)+newline); handler.sendEmptyMessage(1);running=false;finish();Intent intent=new Intent(NApConfigActivity.this,MainActivity.class);startActivity(intent);
    }

}
