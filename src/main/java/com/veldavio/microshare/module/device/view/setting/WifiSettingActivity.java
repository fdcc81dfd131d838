/*
 * Lets the user view a camera device's current Wi-Fi, list the networks the device has scanned,
 * and send new Wi-Fi credentials to it. It uses one of two transports, chosen by
 * AppState.maxDevices. When that value is 1, CGI command strings go out through the device SDK's
 * extend-data channel, and JSON replies come back through extendCallback or onMessage. Otherwise
 * DeviceSDK parameter calls are used, and results return through onGetParamsResult and
 * onSetParamsResult. Both paths post status codes to one Handler, which updates the views on its
 * thread. The shared state is wifiList, currentWifi and selectedWifi.
 */
package com.veldavio.microshare.module.device.view.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.NDNCameraLiveActivity;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.device.model.entity.WifiModel;
import com.veldavio.microshare.sdk.DeviceSDK;

import com.veldavio.common.adapter.CommonAdapter;
import com.veldavio.common.adapter.ViewHolder;
import app.camera.AppState;
import app.camera.CommonUtil;
import app.mvp.presenter.BasePresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observer;
import com.elneren.tools.ContentCommon;

/**
 * Serves as the DeviceSDK parameter-result callback and as the live activity's message listener.
 * Both registrations are set in onCreate, and onDestroy clears the one matching the active path.
 */
public class WifiSettingActivity extends BaseActivity implements DeviceSDK.DeviceParamsCallback, NDNCameraLiveActivity.MessageListener {

    private static final String TAG = "----WifiSettingActivity";

    private ListView wifiListView;
    private EditText pwdEdit;
    private ImageView pwdToggle;
    private Dialog pwdDialog; // 输入密码的对话框
    private TextView ssidText,securityText,channelText;

    private DeviceSDK deviceSdk;
    /**
     * Read from the launching Intent in the parameter path only, where -1 means the extra was
     * absent; userId also filters every parameter reply.
     */
    private int deviceType;
    private long userId;

    /**
     * Set only when AppState.maxDevices is 1, from the holder at AppState.playPosition; every
     * extend-data call and the callback registration use its device id.
     */
    private Device device;


    private WifiModel currentWifi; // 当前连接的wifi
    private WifiModel selectedWifi; // 点击选中的wifi
    private List<WifiModel> wifiList; // 搜索到的wifi列表
    private CommonAdapter<WifiModel> wifiAdapter;

    /**
     * These codes are the `what` values handled by the Handler below. For statusScan, arg1 carries
     * the set result: 1 means success and 0 means failure.
     */
    private final int statusIdle = 0;
    private final int statusInfo = 1;
    private final int statusScan = 2;
    private final int statusSet = 3;
    private final int statusTimeout = 4;
    private final int statusFailed = 5;

    private boolean pwdVisible = false;
    /**
     * List position of the device, taken from the Intent, and sent back in the success broadcast
     * so the receiver can tell which entry changed.
     */
    private int position=-1;

    /**
     * Holds the first CGI command sent in onCreate; the send observer reads it again for its log
     * text.
     */
    public String lastCommand;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.setting_wifi));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        setOperatorImageVisible(true);
        setOperatorImage(R.drawable.icon_equ_refresh);
        setOperatorWord(R.string.refresh);
        // The activity is the single click listener, so the refresh button and the dialog's
        // buttons all arrive in onClick and are told apart by view id.
        setOperatorImageOnClickListener(this);

        // Built here so that pwdEdit and pwdToggle exist before any click can reach onClick or
        // sendWifiSettings.
        initPwdDialog();

        wifiListView=findViewById(R.id.lvWifi);
        ssidText=findViewById(R.id.tvSsid);
        securityText=findViewById(R.id.tvSecurity);
        channelText=findViewById(R.id.tvChannel);
    }

    @Override
    public void initViewsAfterInflate() {

    }

    @Override
    public void onClick(View v) {
    switch (v.getId())
    {
        case R.id.ivOperator://刷新
            showLoading(getString(R.string.loading_tips));
            // Refresh asks again for the scan list only. In the extend path the list arrives later
            // through extendCallback; this observer just logs the send.
            if (AppState.maxDevices==1){
                SendExtendDataRequest request = new SendExtendDataRequest();
                request.setCh_no(1);
                String command = "get_wifi_scan_result.cgi?user=admin&pwd=DEVICE_PASSWORD";
                request.setData(command.getBytes());
                Velravik.get().getDeviceSdk().command()
                        .sendExtendData(device.getCmdDeviceInfo(), request)
                        .subscribe(new Observer<BaseCmdResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                String s = "SHIXWIFI " + e;
                                // A send failure hides the loading indicator through statusSet;
                                // nothing else is retried.
                                handler.sendEmptyMessage(statusSet);
                            }
                            @Override
                            public void onNext(BaseCmdResponse baseCmdResponse) {
                                String i = "SHIXWIFI " + "send " + baseCmdResponse.getCode() + " Len:" + command.length() + "  Send:" + command;
                            }
                        });
            }else {
                // The reply arrives in onGetParamsResult, where 8212 is parsed as a JSON array of
                // networks.
                deviceSdk.getDeviceParam(userId, 8212);
            }
            break;
        case R.id.tvCancel:
            pwdDialog.dismiss();
            break;
        case R.id.tvConnect:
            if (AppState.maxDevices==1){
                // In the extend path the dialog is closed before sending. In the other path it
                // stays open until the statusScan handler closes it on success.
                if (pwdDialog!=null&&pwdDialog.isShowing()){
                    pwdDialog.dismiss();
                }
                // MainActivity is opened once the command has been sent, in sendWifiSettings.
                sendWifiSettings();
            }else {
                sendWifiSettings();
            }
            break;
        case R.id.ivPwd:
            // Toggles between masked and plain text; the eye icon follows the state so it always
            // shows the current mode.
            if (pwdVisible) {
                pwdVisible = false;
                pwdToggle.setImageResource(R.drawable.btn_eye);
                pwdEdit.setTransformationMethod(
                        PasswordTransformationMethod.getInstance());
            } else {
                pwdVisible = true;
                pwdToggle.setImageResource(R.drawable.btn_eye_selected);
                pwdEdit.setTransformationMethod(
                        HideReturnsTransformationMethod.getInstance());
            }

            // Moves the cursor to the end of the text so typing continues after the last character
            // once the display mode changes.
            Selection.setSelection(pwdEdit.getText(),
                    pwdEdit.getText().toString().length());
            break;
    }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWifiList, called at the end of this method, uses wifiListView, so the views looked
        // up in initViews must already exist by then.
        setContentView(R.layout.activity_setting_wifi);
        // A value of 1 selects the Velravik extend-data path, which sends CGI commands and receives
        // JSON through extendCallback and onMessage. Other values use DeviceSDK parameter calls.
        if (AppState.maxDevices==1){
            // Only this path creates wifiList up front, because its callbacks clear and refill it.
            // In the other path it stays null until the first 8212 reply replaces it.
            wifiList = new ArrayList<>();
            device = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
            // The callback is registered before any command is sent, so the reply cannot be
            // missed. It is unregistered in onDestroy or when the initial or scan request fails.
            registerExtendCallback(device.getDeviceId(),extendCallback);
            NDNCameraLiveActivity.setMessageListener(WifiSettingActivity.this);
            String i = "SHIXWIFI " + "registerCallback  ID:" + device.getDeviceId();

            lastCommand = "get_params.cgi?user=admin&pwd=DEVICE_PASSWORD";
            // selectedWifi starts as an empty model here, so the null check in sendWifiSettings
            // cannot stop a send in this path; the channel-text check still applies.
            currentWifi = new WifiModel();
            selectedWifi = new WifiModel();
            SendExtendDataRequest request = new SendExtendDataRequest();
            request.setCh_no(1);
            request.setData(lastCommand.getBytes());
            // Asks for the device parameters first. The reply (CGI_IEGET_PARAM) fills currentWifi
            // and posts statusIdle, and that handler case then requests the scan list, which
            // chains the two requests.
            Velravik.get().getDeviceSdk().command()
                    .sendExtendData(device.getCmdDeviceInfo(), request)
                    .subscribe(new Observer<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            String s = "SHIX " + e;
                            // If the first request cannot be sent, the callback is dropped so that
                            // late replies are not processed, and loading is hidden.
                            unregisterExtendCallback(device.getDeviceId(), extendCallback);
                            hideLoading();
                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                            String i = "SHIXWIFI " + "SHIX send " + baseCmdResponse.getCode() + " Len:" + lastCommand.length() + "  Send:" + lastCommand;
                        }
                    });

            initHandler(22);
        }else {
            deviceSdk = DeviceSDK.getInstance();
            deviceSdk.setDeviceParamsCallback(this);

            // Missing extras default to -1, and a reply is then accepted only if its srcId also
            // equals -1.
            userId = getIntent().getLongExtra("userId", -1);
            deviceType = getIntent().getIntExtra("deviceType", -1);
            position = getIntent().getIntExtra("position",-1);

            initHandler(deviceType);

            // Two separate requests: 8211 for the connected network and 8212 for the scan list.
            // Their replies may come back in either order.
            deviceSdk.getDeviceParam(userId, 8211);
            deviceSdk.getDeviceParam(userId, 8212);

            // A fallback that hides the loading indicator after five seconds even if neither reply
            // arrives; onDestroy removes it in this path.
            handler.sendEmptyMessageDelayed(statusSet, 5000);
        }
        initWifiList();
        // Shown last; the statusInfo, statusSet and statusIdle cases, or an error handler, later
        // hide it.
        showLoading(getString(R.string.loading_tips));
    }


    private void initWifiList(){
        // The adapter starts empty; the statusInfo handler later swaps in wifiList with setData.
        wifiAdapter=new CommonAdapter<WifiModel>(this, new ArrayList<WifiModel>(), R.layout.lv_item_wifi) {
            @Override
            public void convert(ViewHolder holder, WifiModel wifiModel) {
                holder.setText(R.id.tvName, wifiModel.getSsid());
                holder.setText(R.id.tvSecurity, securityName(wifiModel.getSecurity()));

                ImageView ivLevel = (ImageView) holder.getView(R.id.ivLevel);
                // A dbm0 value that is null or not an integer counts as 0. The thresholds then
                // pick an icon: 0 to 33 and any negative value give sige_3, 34 to 66 give sige_2,
                // and above 66 gives sige_1. For example, "50" gives sige_2.
                int dbm = 0;
                try {
                    dbm = Integer.parseInt(wifiModel.getDbm0());
                } catch (Exception e) { }
                if (dbm <= 33) {
                    ivLevel.setBackgroundResource(R.drawable.n_wifi_sige_3);
                } else if (dbm <= 66) {
                    ivLevel.setBackgroundResource(R.drawable.n_wifi_sige_2);
                } else {
                    ivLevel.setBackgroundResource(R.drawable.n_wifi_sige_1);
                }
            }
        };
        wifiListView.setAdapter(wifiAdapter);

        // The lambda's position parameter shadows the field of the same name; it indexes the
        // clicked row.
        wifiListView.setOnItemClickListener((parent, view, position, id) -> onWifiItemClick(parent,view,position,id));
    }

    private void onWifiItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Indexes wifiList rather than the adapter, which relies on statusInfo having given the
        // adapter this same list so that row positions match.
        WifiModel wifiModel = wifiList.get(position);
        // sendWifiSettings chooses how to store the password from authType, so it is copied from
        // the scanned security code here.
        wifiModel.setAuthType(wifiModel.getSecurity());

        if (!TextUtils.isEmpty(wifiModel.getSsid())) {
            ssidText.setText(wifiModel.getSsid());
        }else {
            ssidText.setText(getResources().getString(R.string.wifi_no_safe));
        }

        // The channel shown here is parsed back in sendWifiSettings, so this TextView also carries
        // the channel to be sent.
        channelText.setText(wifiModel.getChannel()+"");

        String security = securityName(wifiModel.getAuthType());
        securityText.setText(security);
        // Keeps a reference to the list entry itself, so the password set later in
        // sendWifiSettings is written into that entry.
        selectedWifi = wifiModel;



        pwdDialog.show();
    }

    /**
     * Maps security codes 0 to 5 to display names; any other code, such as 6, returns an empty
     * string.
     */
    private String securityName(int security) {
        String name = "";
        switch (security) {
            case 0: name = getResources().getString(R.string.wifi_no_safe); break;
            case 1: name = "WEP"; break;
            case 2: name = "WPA_PSK(AES)"; break;
            case 3: name = "WPA_PSK(TKIP)"; break;
            case 4: name = "WPA2_PSK(AES)"; break;
            case 5: name = "WPA2_PSK(TKIP)"; break;
        }
        return name;
    }

    private void initPwdDialog() {
        // The dialog holds the password field and the Cancel and Connect buttons, and all of them
        // send their clicks back to this activity.
        pwdDialog = new Dialog(this, R.style.customDialog);
        pwdDialog.setContentView(R.layout.dialog_wifi_pwd);

        pwdDialog.findViewById(R.id.tvCancel)
                .setOnClickListener(this);
        pwdDialog.findViewById(R.id.tvConnect)
                .setOnClickListener(this);


        pwdEdit=pwdDialog.findViewById(R.id.etPwd);
        pwdToggle=pwdDialog.findViewById(R.id.ivPwd);
        pwdToggle.setOnClickListener(this);
    }

    /**
     * Checks run in this order: a selected network, a channel shown, password length, then a
     * non-empty password for secured networks. Each failing check shows a toast and returns before
     * loading is shown.
     */
    private void sendWifiSettings() {
        if (selectedWifi == null) {
            showToast(R.string.wifi_set_no_change, 1);
            return;
        }

        if (TextUtils.isEmpty(channelText.getText().toString())){
            showToast(R.string.wifi_set_channel_show, 1);
            return;
        }

        String pwd = pwdEdit.getText().toString();
        try {
            // The password is URL-encoded before the length check, so the 32-byte limit counts
            // encoded bytes: "a b" becomes "a+b", which is 3 bytes, and "é" becomes "%C3%A9",
            // which is 6 bytes. If encoding throws, the raw text is kept.
            pwd = URLEncoder.encode(pwd, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (pwd.getBytes().length > 32) {
            showToast(R.string.wifi_set_pwd_show, 1);
            return;
        }

        // Auth type 0 is an open network, so both keys are cleared. Type 1 stores the password in
        // key1, and every other type stores it in wpaPsk.
        if (selectedWifi.getAuthType() == 0) {
            selectedWifi.setWpaPsk("");
            selectedWifi.setKey1("");
        } else {
            if (TextUtils.isEmpty(pwd) || pwd.length() < 1) {
                showToast(R.string.wifi_set_pwd_no_empty, 1);
                return;
            }
            if (selectedWifi.getAuthType() == 1) {
                selectedWifi.setKey1(pwd);
            } else {
                selectedWifi.setWpaPsk(pwd);
            }
        }


        showLoading("");
        // The channel is taken from the text set by an item click or by the statusIdle handler,
        // not from the scan entry.
        selectedWifi.setChannel(Integer.parseInt(channelText.getText().toString().trim()));
        try {
            // The toJson string is appended after "&" as the rest of the set_wifi.cgi query in the
            // extend path, and it is passed unchanged as parameter 8210 in the other path.
            String con = selectedWifi.toJson(selectedWifi);
            if (AppState.maxDevices==1){
                SendExtendDataRequest request = new SendExtendDataRequest();
                request.setCh_no(1);
                String command = "set_wifi.cgi?user=admin&pwd=DEVICE_PASSWORD&"+con.toString();
                request.setData(command.getBytes());
                Velravik.get().getDeviceSdk().command()
                        .sendExtendData(device.getCmdDeviceInfo(), request)
                        .subscribe(new Observer<BaseCmdResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                String s = "SHIXWIFI " + e;
                                // On a send failure, statusSet hides loading, then statusScan with
                                // arg1 0 shows the failure toast.
                                handler.sendEmptyMessage(statusSet);
                                handler.sendMessage(handler.obtainMessage(statusScan, 0, 1));
                            }
                            @Override
                            public void onNext(BaseCmdResponse baseCmdResponse) {
                                String i = "SHIXWIFI " + "send " + baseCmdResponse.getCode() + " Len:" + command.length() + "  Send:" + command;
                                // Once the command has gone out, MainActivity is opened without
                                // waiting for any reply from the device; runOnUiThread puts the
                                // start on the UI thread.
                                runOnUiThread(() -> startActivity(new Intent(WifiSettingActivity.this, MainActivity.class)));
                            }
                        });
            }else {
                // The result comes back in onSetParamsResult, which forwards it as a statusScan
                // message.
                deviceSdk.setDeviceParam(userId, 8210, con);
            }
        } catch (Exception e) {
            // Any exception thrown while building or sending the request ends the attempt with
            // loading hidden and a failure toast.
            hideLoading();
            showToast(R.string.wifi_set_failed, 3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup follows the path chosen in onCreate. The extend path drops both message sources,
        // while the other path clears pending Handler messages, such as the five-second fallback,
        // and its SDK callback.
        if (AppState.maxDevices==1){
            NDNCameraLiveActivity.setMessageListener(null);
            unregisterExtendCallback(device.getDeviceId(), extendCallback);
        }else {
            if(handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            deviceSdk.setDeviceParamsCallback(null);
        }
    }

    @Override
    public void onGetParamsResult(long srcId, long param, String resultMsg) {

        // Replies for any other source id are ignored. A null parse result becomes an empty list,
        // and lists with more than one entry are sorted by WifiModel's natural order before the
        // adapter is refreshed.
        if (param==8212&&srcId==userId) {
            wifiList = JSON.parseArray(resultMsg, WifiModel.class);
            if (wifiList == null) {
                wifiList = new ArrayList<>();
            }
            if (wifiList != null && wifiList.size() > 1)
                Collections.sort(wifiList);
            handler.sendEmptyMessage(statusInfo);
        }else if (param==8211&&srcId==userId){
            // The connected network's fields use the keys ssid, channel, mode and authtype here.
            // The extend path uses the wifi_-prefixed keys instead.
            JSONObject object = JSON.parseObject(resultMsg);

            if (currentWifi==null){
                currentWifi=new WifiModel();
            }
            currentWifi.setSsid(object.get("ssid").toString());
            currentWifi.setChannel(object.getIntValue("channel"));
            currentWifi.setMode(object.getIntValue("mode"));
            currentWifi.setSecurity(object.getIntValue("authtype"));
            handler.sendEmptyMessage(statusIdle);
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
        if (AppState.maxDevices==1){
            onDeviceChanged(device);
        }else {
            sendDeviceMessage(userId);
        }
    }

    @Override
    public void onSetParamsResult(long srcId, long param, int result) {

        // Loading is hidden for every set reply, but only parameter 8210 from this user reaches
        // the handler. A result other than 0 or 1 then produces no toast.
        hideLoading();
        if (srcId == userId && param == 8210) {
            Message msg = handler.obtainMessage(statusScan, result, 1);
            handler.sendMessage(msg);
        }
    }

    /**
     * Created during field initialization, so it is bound to the looper of the thread that
     * constructs the activity. Callbacks from other threads post here instead of touching views
     * directly.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {

                case statusInfo:
                    hideLoading();
                    CommonUtil.logIfDebug(1,"listWifiModel:"+wifiList.size());
                    CommonUtil.logIfDebug(1,"listWifiModel:"+wifiList.size());
                    // The adapter takes wifiList itself, which is the same list onWifiItemClick
                    // indexes into.
                    wifiAdapter.setData(wifiList);
                    wifiAdapter.notifyDataSetChanged();
                    break;
                case statusSet:
                    hideLoading();
                    break;
                case statusScan:

                    int setResult = msg.arg1;
                    // Success closes the dialog, broadcasts the change locally with the device
                    // position, and returns to MainActivity. Failure only shows a toast, so the
                    // dialog stays open for a retry.
                    if (setResult == 1) {
                        showToast(R.string.wifi_set_success, 4);
                        pwdDialog.dismiss();
                        //发送广播WIFIName->修改成功
                        Intent intent = new Intent("device.wifi.changed.action");
                        intent.putExtra("position", position);
                        LocalBroadcastManager.getInstance(WifiSettingActivity.this).sendBroadcast(intent);
                        Intent mainIntent = new Intent(WifiSettingActivity.this, MainActivity.class);
                        startActivity(mainIntent);
                    }else if (setResult == 0) {
                        showToast(R.string.wifi_set_failed, 3);
                    }

                    break;
                // Shows the connected network, using the unsecured text when the SSID is empty,
                // and in the extend path it then asks for the scan list. This is the second step
                // of the chain started in onCreate.
                case statusIdle: {
                    hideLoading();
                    channelText.setText(currentWifi.getChannel()+"");
                    if (!TextUtils.isEmpty(currentWifi.getSsid())) {
                        ssidText.setText(currentWifi.getSsid());
                    } else {
                        ssidText.setText(getResources().getString(R.string.wifi_no_safe));
                    }
                    securityText.setText(securityName(currentWifi.getSecurity())+"");
                    if (AppState.maxDevices==1){
                        // 获取当前wifi后再请求扫描结果
                        SendExtendDataRequest request = new SendExtendDataRequest();
                        request.setCh_no(1);
                        String command = "get_wifi_scan_result.cgi?user=admin&pwd=DEVICE_PASSWORD";
                        request.setData(command.getBytes());
                        Velravik.get().getDeviceSdk().command()
                                .sendExtendData(device.getCmdDeviceInfo(), request)
                                .subscribe(new Observer<BaseCmdResponse>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        String s = "SHIXWIFI " + e;
                                        // If the scan request cannot be sent, the callback is
                                        // unregistered, so no later extend replies are handled on
                                        // this screen.
                                        unregisterExtendCallback(device.getDeviceId(), extendCallback);
                                    }
                                    @Override
                                    public void onNext(BaseCmdResponse baseCmdResponse) {
                                        String i = "SHIXWIFI " + "send " + baseCmdResponse.getCode() + " Len:" + command.length() + "  Send:" + command;
                                    }
                                });
                    }
                    break;
                }

            }
        }
    };



    @Override
    public void onMessage(String serverMsg) {
        JSONObject object = JSON.parseObject(serverMsg);
        int result = object.getIntValue("result");
        int cmd = object.getIntValue("cmd");

        if (result == 0) {
            if (cmd==ContentCommon.CGI_IEGET_WIFI_SCAN){
                String key1;
                String key2;
                String key3;
                String key4;
                String key5;
                String key6;
                // Each access point i is read from indexed keys; for example, i equal to 2 reads
                // "ap_ssid[2]" and "ap_channel[2]".
                int number = object.getIntValue("ap_number");

                // The list is cleared first, so it holds only the latest scan; entries without an
                // SSID are left out.
                wifiList.clear();
                //所有界面回传数据都需要有数据有效性判断;
                for (int i = 0; i < number; i++) {
                    key1 = "ap_ssid[" + i + "]";
                    key2 = "ap_security[" + i + "]";
                    key3 = "ap_dbm0[" + i + "]";
                    key4 = "ap_dbm1[" + i + "]";
                    key5 = "ap_mode[" + i + "]";
                    key6 = "ap_channel[" + i + "]";
                    CommonUtil.logIfDebug(1,"key1:" + key1 + "  key3:" + key2);
                    WifiModel wifi = new WifiModel();

                    wifi.setSsid(object.get(key1).toString());

                    wifi.setSecurity(object.getIntValue(key2));
                    wifi.setDbm0(object.get(key3).toString());
                    wifi.setDbm1(object.get(key4).toString());
                    wifi.setMode(object.getIntValue(key5));
                    wifi.setChannel(object.getIntValue(key6));
                    if (wifi.getSsid()==null){
                        continue;
                    }
                    if (wifi.getSsid().length()>0){
                        wifiList.add(wifi);
                    }
                }
                // When more than one network is kept, the list is sorted before statusInfo pushes
                // it to the adapter.
                if (wifiList != null && wifiList.size() > 1)
                    Collections.sort(wifiList);

                String s = "SHIXWIFI " + "OnListener" + ".add  size:" + wifiList.size();
                handler.sendEmptyMessage(statusInfo);
            }
        }
    }


    /**
     * Parses each extend-data reply as UTF-less platform-default text into JSON and acts only when
     * result is 0. A scan reply rebuilds wifiList and posts statusInfo, and a parameter reply
     * fills currentWifi and posts statusIdle.
     */
    public final OnExtendDataCallback extendCallback = new OnExtendDataCallback() {
        @Override
        public void onRecieve(String devId, MsgType msgType, byte[] bytes) {
            String i = "SHIXWIFI " + "recive id:" + devId + "\n" + " type:" + msgType + "\nLen:" + bytes.length + "\n" + new String(bytes);
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(new String(bytes));
            int result = jsonObject.getIntValue("result");
            if (result == 0) {
                int cmd = jsonObject.getIntValue("cmd");
                // Prints the command code in hex to standard output.
                System.out.format("SHIXWIFI cmd2：%x ", cmd);
                if (cmd == ContentCommon.CGI_IEGET_WIFI_SCAN) {

                    String key1;
                    String key2;
                    String key3;
                    String key4;
                    String key5;
                    String key6;
                    int number = jsonObject.getIntValue("ap_number");

                    wifiList.clear();
                    WifiModel wifi;
                    //所有界面回传数据都需要有数据有效性判断;
                    for (int j = 0; j < number; j++) {
                        key1 = "ap_ssid[" + j + "]";
                        key2 = "ap_security[" + j + "]";
                        key3 = "ap_dbm0[" + j + "]";
                        key4 = "ap_dbm1[" + j + "]";
                        key5 = "ap_mode[" + j + "]";
                        key6 = "ap_channel[" + j + "]";
                        CommonUtil.logIfDebug(1,"key1:" + key1+ "  key3:" + key2);
                        wifi = new WifiModel();

                        wifi.setSsid(jsonObject.get(key1).toString());

                        wifi.setSecurity(jsonObject.getIntValue(key2));
                        wifi.setDbm0(jsonObject.get(key3).toString());
                        wifi.setDbm1(jsonObject.get(key4).toString());
                        wifi.setMode(jsonObject.getIntValue(key5));
                        wifi.setChannel(jsonObject.getIntValue(key6));
                        if (wifi.getSsid() != null && wifi.getSsid().length()>0){
                            wifiList.add(wifi);
                        }
                    }
                    if (wifiList != null && wifiList.size() > 1)
                        Collections.sort(wifiList);

                    String s = "SHIXWIFI " + "callback" + ".add  size:" + wifiList.size();
                    // The value 1 is statusInfo, which hands the rebuilt list to the adapter.
                    handler.sendEmptyMessage(1);
                }else   if (cmd== ContentCommon.CGI_IEGET_PARAM) {
                    if (currentWifi == null) {
                        currentWifi = new WifiModel();
                    }
                    // Uses the wifi_-prefixed keys of the get_params reply. Posting statusIdle
                    // then shows these values and requests the scan.
                    currentWifi.setSsid(jsonObject.get("wifi_ssid").toString());
                    currentWifi.setChannel(jsonObject.getIntValue("wifi_channel"));
                    currentWifi.setMode(jsonObject.getIntValue("wifi_mode"));
                    currentWifi.setSecurity(jsonObject.getIntValue("wifi_authtype"));
                    handler.sendEmptyMessage(statusIdle);
                }
            }

        }
    };

    /**
     * Registration is keyed by device id, so unregistering must pass the same id and callback
     * instance, as onDestroy and the error handlers do.
     */
    private void registerExtendCallback(String devId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(devId, callback);
    }

    private void unregisterExtendCallback(String devId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(devId, callback);
    }

}
