/*
 * Reads the device's hotspot SSID and key, lets the user edit them and writes them back with fixed
 * network settings. onCreate registers this activity as the DeviceSDK params callback, requests
 * the current values and queues a five-second timeout message. onGetParamsResult parses the JSON
 * reply, and message 1 fills the fields on the main thread. Saving passes through a confirmation
 * dialog to applyHotspot, whose result returns in onSetParamsResult as message 3. On success that
 * message sends one more request, waits a second and returns to MainActivity.
 */
package com.veldavio.microshare.module.device.view.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.sdk.DeviceSDK;

import app.camera.CommonUtil;
import app.mvp.presenter.BasePresenter;

public class TagSettingActivity extends BaseActivity implements  DeviceSDK.DeviceParamsCallback {

    private DeviceSDK deviceSdk;
    private long userId;
    private EditText ssidInput;
    private EditText pwdInput;
    private int deviceType;
    public String newSsid = "";

    public TextView tipsView;

    private Dialog exitDialog;
    /**
     * Set by any params callback; the timeout message 2 shows its failure toast only while this is
     * still false.
     */
    private boolean paramsLoaded = false;

    private String currentSsid = "";
    private String currentKey = "";

    /**
     * Runs on the main thread, so SDK results arrive as messages: 1 fills the fields, 2 is the
     * load timeout, 3 carries the set result in arg1.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ssidInput.setText(currentSsid);
                pwdInput.setText(currentKey);
                // Moves the cursor after the last character of the loaded SSID.
                Selection.setSelection(ssidInput.getText(), ssidInput.getText().toString().length());
            } else if (msg.what == 2) {
                hideLoading();
                if (!paramsLoaded) showToast("获取热点信息失败", 3);
            } else if (msg.what == 3) {
                // arg1 holds ret from onSetParamsResult; 0 counts as failure and any other value
                // as success.
                if (msg.arg1 == 0) {
                    hideLoading();
                    showToast(R.string.tag_setting_failes, 3);
                } else {
                    showToast(R.string.tag_setting_success, 4);
                    // onPreExecute issues a further getDeviceParam request on this thread before
                    // the one-second background sleep; onPostExecute then hides the tip, closes
                    // this screen and opens MainActivity.
                    AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

                        @Override
                        public Void doInBackground(Void... params) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        public void onPostExecute(Void aVoid) {
                            hideLoading();
                            finish();
                            Intent intent = new Intent(TagSettingActivity.this, MainActivity.class);
                            // CLEAR_TOP reuses an existing MainActivity in the task and removes
                            // the activities above it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            super.onPostExecute(aVoid);
                        }

                        @Override
                        public void onPreExecute() {
                            deviceSdk.getDeviceParam(userId, 9984);
                            super.onPreExecute();
                        }
                    };
                    task.execute();
                }
            }
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // Both default to -1 when the intent lacks them; userId must match in both SDK callbacks
        // for a result to be applied.
        userId = getIntent().getLongExtra("userId", -1);
        deviceType = getIntent().getIntExtra("deviceType", -1);
        initHandler(deviceType);
    }

    @Override
    public void initViewsAfterInflate() {
        setOperatorOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设备需要添加BCM前缀
                String ssid = ssidInput.getText().toString();
                if (ssid == null || ssid.length() < 1) {
                    showToast("请输入SSID", 1);
                } else {
                    // Example: "home" becomes "BCM_home", while "BCM_home" is kept; applyHotspot
                    // reads the field again and adds the prefix itself.
                    newSsid = ssid.startsWith("BCM_") ? ssid : "BCM_" + ssid;
                    tipsView.setText("设备将重启，请等待一分钟后重新到WIFI列表寻找新的热点添加,新的热点名称：" + newSsid);
                    // Confirming the dialog runs applyHotspot; cancelling only dismisses it.
                    exitDialog.show();

                }
            }
        });
    }

    @Override
    public void initViews() {
        setTitleText("热点设置");
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        setOperatorTextVisible(true);
        setOperatorText(getString(R.string.save));

        ssidInput =findViewById(R.id.etTag);
        pwdInput = findViewById(R.id.etPwd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_tag);
        showTip(getString(R.string.loading_tips));
        deviceSdk = DeviceSDK.getInstance();
        deviceSdk.setDeviceParamsCallback(this);
        // request the current hotspot configuration
        deviceSdk.getDeviceParam(userId, 9987);
        // If no params callback arrives within five seconds, message 2 hides the loading tip and
        // shows a failure toast.
        resultHandler.sendEmptyMessageDelayed(2, 5000);
        initExitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout and any queued results so no message reaches views after
        // destruction; clearing the callback stops further SDK results reaching this activity.
        if (resultHandler != null) resultHandler.removeCallbacksAndMessages(null);
        deviceSdk.setDeviceParamsCallback(null);
    }

    @Override
    public void onGetParamsResult(long userID, long paramType, String params) {
        CommonUtil.logLevel5(1, "onGetParamsResult paramType:" + paramType + "  param：" + params);
        // Set before the type and user check, so a reply of any type cancels the timeout toast.
        paramsLoaded = true;
        hideLoading();
        if (paramType == 9987L && userID == userId) {
            // Expects a JSON object with ssid and key fields; the values are handed to message 1
            // so the fields are set on the main thread.
            JSONObject jsonObject = JSON.parseObject(params);
            currentSsid = jsonObject.getString("ssid");
            currentKey = jsonObject.getString("key");
            resultHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelDelayedMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        sendDeviceMessage(userId);
    }

    @Override
    public void onSetParamsResult(long userID, long paramType, int ret) {
        if (paramType == 9988L && userID == userId) {
            // ret travels as arg1, which message 3 compares against 0.
            Message msg = resultHandler.obtainMessage(3, ret, 1);
            resultHandler.sendMessage(msg);
        }
    }

    private void initExitDialog() {
        exitDialog = new Dialog(TagSettingActivity.this, R.style.customDialog);
        exitDialog.setContentView(R.layout.dialog_exit_play);
        tipsView = exitDialog.findViewById(R.id.tvTips);
        exitDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        exitDialog.findViewById(R.id.tvExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                 showTip("");
                 applyHotspot();

            }
        });
    }


    private void applyHotspot() {
        String ssid = ssidInput.getText().toString();
        String key = pwdInput.getText().toString();
        // An empty field sends nothing; the save button makes the same check before the dialog
        // opens.
        if (ssid == null || ssid.length() < 1) {
            showToast("请输入SSID", 1);
            return;
        }
        // The prefix is added here unless the name in the text field already carries it.
        if (!ssid.startsWith("BCM_")) ssid = "BCM_" + ssid;
        // Sent as the string form of this object; the reply comes back through onSetParamsResult
        // with the same parameter type.
        JSONObject params = new JSONObject();
        params.put("ssid", ssid);
        params.put("key", key);
        params.put("encrypt", 1);
        params.put("port", 8080);
        params.put("ipaddr", "192.168.88.1");
        params.put("mask", "255.255.255.0");
        params.put("startip", "192.168.88.1");
        params.put("endip", "192.168.88.100");
        // Network settings are fixed; only the SSID and key come from the user.
        deviceSdk.setDeviceParam(userId, 9988,
                params.toString());
    }
}
