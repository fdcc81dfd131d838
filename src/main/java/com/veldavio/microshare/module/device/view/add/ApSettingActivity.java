/*
 * Runs the AP-mode network setup for a camera. It asks the device, through DeviceSDK, for the
 * Wi-Fi networks it can see and lists them. When the user taps next, a worker thread sends the
 * chosen SSID and password to the device's CGI over HTTP and reads the device ID from the reply.
 * On success it remembers the password per SSID, fires a reboot CGI call, and hands the ID, SSID
 * and password to ApConfigActivity. Presenter callbacks set the shared finished flag and return to
 * MainActivity; the staged status poll checks that flag and destroyed between its sleeps.
 */
package com.veldavio.microshare.module.device.view.add;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.veldavio.common.widget.SwitchView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.device.model.entity.DateModel;
import com.veldavio.microshare.module.device.model.entity.Firmware;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.module.device.model.entity.WifiModel;
import com.veldavio.microshare.sdk.DeviceSDK;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import app.camera.AppState;
import app.camera.CameraProtocol;
import app.camera.CommonUtil;
import app.camera.WifiHelper;
import app.device.add.AddDevicePresenter;
import app.device.add.DeviceAddPresenterImpl;
import device.view.WifiConnectView;
import app.device.DeviceCache2;
import app.constants.ErrorCodeMapper;
import app.presenter.DevicePresenter;
import app.device.message.callback.DeviceFirmwareView;
import com.veldavio.common.adapter.CommonAdapter;
import com.veldavio.common.adapter.ViewHolder;
import com.bigkoo.pickerview.OptionsPickerView;
import app.core.common.util.PreferenceHelper;

public class ApSettingActivity
        extends BaseActivity<DevicePresenter>
        implements DeviceSDK.DeviceStatusCallback, DeviceFirmwareView, WifiConnectView, DeviceSDK.SearchDeviceCallback, DeviceSDK.DeviceParamsCallback {
    /**
     * Only used as a log tag name; nothing in the class reads it.
     */
    private static final String TAG4 = "----ApSettingActivity";
    private String accessToken;
    private LocalDevice currentDevice;
    private long statusUserId;

    private ListView wifiListView;
    public String deviceId;
    public LocalDevice localDevice;
    private EditText ssidEdit;
    private EditText ssidPwdEdit;
    private EditText devPwdEdit;
    private TextView timeZoneView;
    public String wifiSsid;
    public String wifiPassword;
    private int defaultTimeZoneIndex = 22;
    private boolean finished = false;
    private boolean destroyed = false;
    private int selectedTimeZone = 0;
    private int checkCount;
    /**
     * Holds every parsed entry from the device reply, while wifiList holds only the filtered
     * entries that the adapter shows.
     */
    private List<WifiModel> scannedWifis;//获取到的所有WiFi列表
    private List<WifiModel> wifiList;
    private ArrayList<String> timeZoneOptions;
    private SwitchView switchView;
    private WifiModel wifiModel;
    private DateModel dateModel;
    private String userName = "admin";
    private String devicePassword = "";
    private AddDevicePresenter devicePresenter;
    private CommonAdapter<WifiModel> wifiAdapter;
    private TextView equTypeView;
    private OptionsPickerView timeZonePicker;
    private OptionsPickerView equTypePicker;
    private WifiManager wifiManager;
    /**
     * Preference store opened in onCreate. "wifikey" gives the last SSID, and "wifipwdkey" plus an
     * SSID gives the password saved for that SSID by onConfigSuccess.
     */
    private SharedPreferences prefs;
    /**
     * Set in onCreate and used as the host of both CGI URLs, which go to port 81.
     */
    private String gatewayIp;

    /**
     * Created in onCreate; connectToWifi creates it again only if it is null.
     */
    private WifiHelper wifiConnector;

    /**
     * Static bridge that the adapter's convert callback uses to reach the private label lookup on
     * the given activity.
     */
    public static String securityLabelOf(ApSettingActivity activity, int security) {
        return activity.getSecurityLabel(security);

    }

    /**
     * Maps the numeric security code to the text shown in each list row; the values match the
     * SECURITY_* constants declared further down.
     */
    private String getSecurityLabel(int security) {
        // The default branch runs only for codes outside 0 to 5, so 7 gives an empty string. Case
        // 5 breaks out of the switch to the return below, so 5 gives "WPA2_PSK(TKIP)".
        switch (security) {
            default:
                return "";
            case 0:
                return getResources().getString(R.string.wifi_no_safe);
            case 1:

                return "WEP";
            case 2:
                return "WPA_PSK(AES)";
            case 3:
                return "WPA_PSK(TKIP)";
            case 4:
                return "WPA2_PSK(AES)";
            case 5:
        }
        return "WPA2_PSK(TKIP)";
    }

    /**
     * Must run after wifiListView is found in onCreate, since the adapter is attached to it here.
     */
    private void setupWifiAdapter() {
        // Starts with an empty list; refreshWifiList later swaps in wifiList through setData.
        this.wifiAdapter = new CommonAdapter<WifiModel>(this, new ArrayList<>(), R.layout.lv_item_wifi) {
            @Override
            public void convert(ViewHolder holder, WifiModel model) {
                holder.setText(R.id.tvName, model.getSsid());
                holder.setText(R.id.tvSecurity, securityLabelOf(ApSettingActivity.this, model.getSecurity()));
                ImageView levelView = (ImageView) holder.getView(R.id.ivLevel);

                // A missing or non-numeric dbm0 falls back to 0, so that row gets the first icon,
                // the same as any value up to 33.
                int i = 0;
                try {
                    i = Integer.parseInt(model.getDbm0());
                } catch (Exception e) {
                    i = 0;
                }
                // Three bands: a value of 20 gets set_wifi_3, 50 gets set_wifi_2, and 80 gets
                // set_wifi_1.
                if (i <= 33) {
                    levelView.setBackgroundResource(R.drawable.set_wifi_3);
                    return;
                }

                // The variable i is reused here to hold a drawable id instead of the signal value.
                if (i <= 66) {
                    i = R.drawable.set_wifi_2;
                } else {
                    i = R.drawable.set_wifi_1;
                }
                levelView.setBackgroundResource(i);
            }
        };
        wifiListView.setAdapter(wifiAdapter);
        // Tapping a row fills the SSID field and any password saved for it.
        wifiListView.setOnItemClickListener((parent, itemView, position, id) -> onWifiItemSelected(parent,itemView,position,id));
    }

    private void initOptionsPicker() {
        this.timeZonePicker = new OptionsPickerView<>(this);
        this.timeZonePicker.setCancelable(true);
        this.timeZonePicker.setTitle(getResources().getString(R.string.ap_wifi_title_3));
        this.timeZonePicker.setPicker(timeZoneOptions);
        this.timeZonePicker.setSelectOptions(this.selectedTimeZone);
        this.timeZonePicker.setLabels("");
        this.timeZonePicker.setTitleSize(18.0F);
        this.timeZonePicker.setContentTextSize(16.0F);
        this.timeZonePicker.setTitleColor(R.color.z6);
        this.timeZonePicker.setSubmitColor(R.color.green);
        this.timeZonePicker.setCyclic(false);
        this.timeZonePicker.setOnoptionsSelectListener((option1, option2, option3) -> onOptionSelected(option1,option2,option3));

    }

    private String formatIpAddress(int ipAddress) {
        return (ipAddress & 0xFF) + "." + (ipAddress >> 8 & 0xFF) + "." + (ipAddress >> 16 & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
    }

    private void createWifiConnector() {
        this.wifiConnector = new WifiHelper(this);
    }

    /**
     * The position indexes wifiList, the same list given to the adapter, so it matches the row
     * shown.
     */
    private void onWifiItemSelected(AdapterView parent, View itemView, int position, long id){
        WifiModel model = wifiList.get(position);
        ssidEdit.setText(model.getSsid());
        // Gives an empty field when nothing was saved under "wifipwdkey" plus this SSID.
        ssidPwdEdit.setText(prefs.getString("wifipwdkey" + model.getSsid(), ""));
    }

    private WifiHelper connectionHelper = null;
    private final int initialState = 1;
    /**
     * These codes are the same numbers that getSecurityLabel switches on.
     */
    private final int SECURITY_NONE = 0;
    private final int SECURITY_WEP = 1;
    private final int SECURITY_WPA_AES = 2;
    private final int SECURITY_WPA_TKIP = 3;
    private final int SECURITY_WPA2_AES = 4;
    private final int SECURITY_WPA2_TKIP = 5;

    /**
     * Creates dateModel on first use, then takes the first-column choice from timeZoneOptions and
     * closes the picker if it is still open.
     */
    private void onOptionSelected(int option1, int option2, int option3) {
        if (this.dateModel == null) {
            this.dateModel = new DateModel();
        }
        String timezone = this.timeZoneOptions.get(option1);
        this.ssidEdit.setText(timezone);
        ssidPwdEdit.setText(prefs.getString("wifipwdkey" + timezone, ""));
        if (this.timeZonePicker.isShowing()){
            this.timeZonePicker.dismiss();
        }
    }


    /**
     * Called only on a background thread from onConfigSuccess, because HttpURLConnection cannot
     * run on the Android main thread.
     */
    private void sendRebootRequest() {
        try {
            // Nothing reads the body. getResponseCode is the call that sends the GET, and any
            // exception is only printed.
            String strUrl = "http://" + gatewayIp + ":81/" + "reboot_first.cgi?user=admin&pwd=a123";
            String urlLog="run: ZORVAPSETT CGI:"+strUrl;
            URL url = new URL(strUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            con.setRequestMethod("GET");
            con.setConnectTimeout(2000);
            String responseCodeLog="run: ZORVAPSETT reboot--=====================服务器返回的code：" + con.getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Filled from the config reply in sendWifiConfig, then read by onConfigSuccess,
     * onDeviceOnline, onSearchDeviceResult and the status poll.
     */
    private String deviceUuid = "";
    private boolean deviceFound = false;

    /**
     * Set when a rescan starts from the refresh button.
     */
    private boolean scanning = false;
    // Nearby Wi-Fi devices exists from Android 13; below it only location is asked for.
    private final String[] wifiPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{"android.permission.NEARBY_WIFI_DEVICES", "android.permission.ACCESS_FINE_LOCATION"}
            : new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    /**
     * Posted to the UI thread by sendWifiConfig after an HTTP 200 reply. A device ID shorter than
     * 5 characters shows the "null id" status text instead.
     */
    private void onConfigSuccess() {
        if ((deviceUuid != null && deviceUuid.length() >= 5)) {
            showProgressText(deviceUuid);
        } else {
            showProgressText(getResources().getString(R.string.ap_setting_status_nullid));
        }

        // The reboot call goes on its own thread, so this UI callback carries on and leaves
        // without waiting for it.
        new Thread(()->sendRebootRequest()).start();

        hideLoading();
        showProgressText(getResources().getString(R.string.ap_setting_status_waitinternet));

        // Stores the password under "wifipwdkey" plus the SSID, which onCreate and
        // onWifiItemSelected read to prefill the field.
        if (this.wifiPassword != null) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putString("wifipwdkey" + this.wifiSsid, this.wifiPassword);
            edit.commit();
        }
        // Calling finish first takes this screen off the back stack before ApConfigActivity
        // starts.
        finish();
        // ApConfigActivity receives the parsed ID as DNUUID and the credentials as WIFISSID1 and
        // WIFIPWD1.
        Intent intent = new Intent(this, ApConfigActivity.class);
        intent.putExtra("DNUUID", deviceUuid);
        intent.putExtra("WIFISSID1", wifiSsid);
        intent.putExtra("WIFIPWD1", wifiPassword);
        startActivity(intent);

    }

    /**
     * Runs on the thread started by the next button and talks to the device over HTTP, then posts
     * the outcome back to the UI thread.
     */
    private void sendWifiConfig() {
        try {
            // Both values are URL-encoded so that spaces and '&' cannot break the query. For
            // example, "my net&1" becomes "my+net%261". UTF-8 is a charset every JVM must support,
            // so the catch branches only print.
            String strSSID = wifiSsid.toString();
            try {
                strSSID = URLEncoder.encode(strSSID, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String strPassword = wifiPassword.toString();
            try {
                strPassword = URLEncoder.encode(strPassword, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The same encoded password fills both key parameters, and the same encoded SSID fills
            // both name parameters.
            String strUrl = "http://" + gatewayIp + ":81/" + "set_first_config.cgi" + "?user=admin&pwd=a123&user3=admin&pwd3=a123&" + "wifi_key_buff=" + strPassword + "&wpa_psk=" + strPassword + "&wifi_name=" + strSSID + "&ssid=" + strSSID;

            URL url = new URL(strUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            con.setRequestMethod("GET");
            con.setConnectTimeout(5000);
            // Only a 200 status goes on to read the reply and call onConfigSuccess.
            int iReceiveData = con.getResponseCode();


            if (iReceiveData == 200) {
                InputStream is = null;
                // The stream is unzipped only when the Content-Encoding header contains "gzip";
                // otherwise the raw stream is used.
                if (!TextUtils.isEmpty(con.getContentEncoding())) {
                    String contentEn = con.getContentEncoding().toLowerCase();
                    if (!TextUtils.isEmpty(contentEn) && contentEn.indexOf("gzip") >= 0) {
                        is = new GZIPInputStream(con.getInputStream());
                    }
                }
                if (is == null) {
                    is = con.getInputStream();
                }

                String content = null;
                StringBuffer sb = new StringBuffer();
                // The reply is decoded as GBK. Each line gets a trailing newline added back.
                BufferedReader bf = new BufferedReader(new InputStreamReader(is, "gbk"));
                String line = null;
                while ((line = bf.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                content = sb.toString();

                // 设备ID在返回内容的倒数第二个引号段中
                String[] arr = content.split("\"");

                // For a reply of id="ABC123"; the split gives three parts, and the one second from
                // the end is ABC123. With fewer than two parts, deviceUuid keeps its earlier
                // value.
                if (arr != null && arr.length > 1) {
                    String idLog="run: ZORVAPSETT id:"+arr[arr.length - 2];
                    deviceUuid = arr[arr.length - 2];
                }

                con.disconnect();

                runOnUiThread(()->onConfigSuccess());
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Network errors, timeouts and parse errors all end here. The dialog and the toast
            // need the UI thread.
            runOnUiThread(() -> {
                dismissDialog();
                showToast("配置失败，请重试", 3);
            });
        }
    }


    /**
     * Has the DialogInterface click-listener signature so the permission dialog's positive button
     * can call it. It requests every permission in wifiPermissions with request code 0.
     */
    private void requestPermissions(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(ApSettingActivity.this,
                wifiPermissions, 0);
    }

    private void refreshWifiListOnError() {
        wifiAdapter.setData(wifiList);
        wifiAdapter.notifyDataSetChanged();
    }

    /**
     * Posted with runOnUiThread from onGetParamsResult, so the adapter and ListView are changed
     * only on the UI thread.
     */
    private void refreshWifiList() {
        wifiAdapter.setData(wifiList);
        wifiAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDeviceNotExist(String message) {
        showToast(message, 1);
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        this.currentDevice = (LocalDevice) getIntent().getSerializableExtra("device");
    }

    @Override
    public void initViewsAfterInflate() {
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.ap_title));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.white);
        setOperatorImageVisible(true);
        setOperatorImage(R.drawable.icon_equ_refresh);
        setOperatorWord(R.string.refresh);
        setOperatorImageOnClickListener(this);
        findViewById(R.id.tvNext).setOnClickListener(this);
        findViewById(R.id.tvSsid).setOnClickListener(this);
    }

    @Override
    public DevicePresenter createPresenter() {
        return new DevicePresenter(this);
    }

    /**
     * Adds the device using deviceUuid from the config reply; the deviceId argument is not used.
     */
    @Override
    public void onDeviceOnline(String deviceId) {
        AppState.isMuted = true;
        devicePresenter.addDevice(deviceUuid, "Camera");
    }

    @Override
    public void onSaveResult(boolean b, String s) {

    }

    private void showConnectingToServer() {
        //连接服务器
        showProgressText("外网已通，正在添加设备到服务器");
    }

    /**
     * Sets finished so the status poll stops, then returns to MainActivity.
     */
    @Override
    public void onDeviceAddedByOther(String deviceId, String ownerName) {
        this.finished = true;
        showToast(R.string.dev_is_add_by_other, 1);
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onRenameResult(boolean b, String s) {

    }

    @Override
    public void onRemoveResult(boolean b, String s) {

    }

    // 分阶段等待后多次查询设备在服务器上的状态，页面销毁或已有结果时停止
    private void waitAndCheckDeviceStatus() {
        CommonUtil.logIfDebug(1, "AP配置，外网已通，正在搜索局域网设备...");

        CommonUtil.logInternal(1, "ZORVAPSETT，外网已通，正在添加设备到服务器");
        // Each check of destroyed and finished lets the poll leave between its steps once the page
        // is gone or a presenter callback has settled the result.
        if (destroyed) return;
        // The sleeps block the calling thread for about 55 seconds in total (20, 10, 5 and 20), so
        // this method must not run on the UI thread.
        try {
            Thread.sleep(20000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (destroyed) return;
        if (this.finished)
            return;

        runOnUiThread(()->{ showConnectingToServer();});
        // A server query is made only when the parsed ID is longer than 20 characters; a shorter
        // ID skips that step and moves on to the next wait.
        if (deviceUuid != null && deviceUuid.length() > 20) {
            CommonUtil.logInternal(1, "ZORVAPSETT，外网已通，checkDevStatus");
            devicePresenter.queryDevice(deviceUuid);
            CommonUtil.logInternal(1, "ZORVAPSETT，外网已通，checkDevStatus end");
        }

        if (this.finished)
            return;

        if (destroyed) return;


        try {
            Thread.sleep(10000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (destroyed) return;

        if (this.finished)
            return;

        if (deviceUuid != null && deviceUuid.length() > 20) {
            CommonUtil.logInternal(1, "ZORVAPSETT，外网已通2，checkDevStatus");
            devicePresenter.queryDevice(deviceUuid);
            CommonUtil.logInternal(1, "ZORVAPSETT，外网已通2，checkDevStatus end");
        }

        if (this.finished)
            return;

        if (destroyed) return;

        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (destroyed) return;

        if (this.finished)
            return;

        if (deviceUuid != null && deviceUuid.length() > 20) {
            CommonUtil.logInternal(1, "ZORVAPSETT，外网已通3，checkDevStatus");
            devicePresenter.queryDevice(deviceUuid);
            CommonUtil.logInternal(1, "ZORVAPSETT，外网已通3，checkDevStatus end");
        }

        if (this.finished)
            return;

        if (destroyed) return;
        try {
            Thread.sleep(20000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (destroyed) return;

        if (this.finished)
            return;

        if (deviceUuid != null && deviceUuid.length() > 20) {
            CommonUtil.logInternal(1, "ZORVAPSETT，外网已通4，checkDevStatus");
            devicePresenter.queryDevice(deviceUuid);
            CommonUtil.logInternal(1, "ZORVAPSETT，外网已通4，checkDevStatus end");
        }
    }

    @Override
    public void showDevices(List<LocalDevice> devices, boolean refresh) {

    }

    @Override
    public void showFirmwareList(Map<String, List<Firmware>> paramMap) {

    }

    /**
     * On failure, the message is mapped to a string resource through ErrorCodeMapper and shown.
     */
    @Override
    public void onUpgradeResult(boolean success, String message) {
        hideLoading();
        if (!success) {
            showToast(getString(ErrorCodeMapper.getErrorMessageRes(message)), 3);
            return;
        }
        // On success, localDevice is saved to DeviceCache2, the local
        // "add.or.update.device.action" broadcast is sent, and then MainActivity opens.
        Intent intentAction = new Intent();
        intentAction.setAction("add.or.update.device.action");
        DeviceCache2 cache = DeviceCache2.getInstance(this);
        cache.saveDevice(localDevice);
        android.support.v4.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intentAction);
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * The activity is registered as the click listener in initViews for the operator image, tvNext
     * and tvSsid.
     */
    @Override
    public void onClick(View ui) {
        switch (ui.getId()) {
            // Refresh empties the shown list first, because onGetParamsResult appends new results
            // instead of replacing the list.
            case R.id.ivOperator:
                this.wifiList.clear();
                this.wifiList.clear();
                this.wifiAdapter.notifyDataSetChanged();
                showTip(getResources().getString(R.string.ap_wifi_title));
                // The request is sent from here, and its reply arrives in onGetParamsResult.
                scanning = true;
                // 8212：获取设备扫描到的wifi列表
                DeviceSDK.getInstance().getDeviceParam(this.currentDevice.getUserId(), 8212);
                break;
            case R.id.llEquType:
                this.equTypePicker.show();
                break;
            case R.id.llTimeZone:
                this.timeZonePicker.show();
                break;
            // A default written before a later case still applies only to ids that no case
            // matches.
            default:
                return;
            case R.id.tvNext:
                wifiSsid = ssidEdit.getText().toString();
                // An empty SSID stops here with a prompt, and no request is sent.
                if ((wifiSsid == null) || (wifiSsid.length() < 1)) {
                    showToast(R.string.ap_wifi_title_2, 1);
                    return;
                } else {
                    // The password is trimmed but the SSID is not, so " pass " is sent as "pass".
                    wifiPassword = ssidPwdEdit.getText().toString().trim();
                    if (this.wifiPassword == null)
                        this.wifiPassword = "";
                    // wifiModel receives the same values that sendWifiConfig reads from wifiSsid
                    // and wifiPassword.
                    wifiModel.setSsid(wifiSsid);
                    wifiModel.setWpaPsk(wifiPassword);
                }
                devicePassword = devPwdEdit.getText().toString();
                showMessage(getResources().getString(R.string.ap_setting_status_cinfiging));
                deviceFound = false;

                // The HTTP call is moved to a new thread because HttpURLConnection is not allowed
                // on the main thread.
                new Thread(() -> { sendWifiConfig(); }).start();
                break;
        }
    }

    @Override
    public void showQueryFailed(String error) {
        showToast("add failed: " + error, 3);
    }

    @Override
    public void onDeviceOffline(String deviceId) {
        showToast("设备正在和服务器通信，请稍后", 1);
    }

    /**
     * Like onDeviceAdded and onConnectSuccess, this sets finished so the status poll stops, then
     * returns to MainActivity.
     */
    @Override
    public void showAddFailed(String error) {
        finished = true;
        showToast("Add Failed: " + error + "  请重试！", 3);
        finish();
        startActivity(new Intent(this, MainActivity.class));

    }

    @Override
    public void onDeviceAdded() {
        finished = true;
        showToast(R.string.success, 4);
        CommonUtil.logIfDebug(1, "AP配置，退出配置界面");
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onConnectSuccess() {
        AppState.isMuted = true;
        finished = true;
        showToast(R.string.dev_is_add_by_yourself, 1);
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * setContentView must come before any findViewById call, and prefs must be opened before the
     * saved SSID is read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ap_setting);
        this.accessToken = PreferenceHelper.getInstance().getString("accessToken", "");
        // This presenter handles adding and querying devices; the BaseActivity presenter comes
        // from createPresenter.
        devicePresenter = new DeviceAddPresenterImpl(this);
        this.scanning = false;
        this.finished = false;
        destroyed = false;

        this.scannedWifis = new ArrayList();
        this.wifiList = new ArrayList();

        String log = "";
        CommonUtil.logIfDebug(1, log);

        // Creates the helper that connectToWifi uses.
        wifiConnector = new WifiHelper(this);
        this.prefs = getSharedPreferences("shisharekey", MODE_PRIVATE);


        this.equTypeView = ((TextView) findViewById(R.id.tvEquType));
        this.timeZoneView = ((TextView) findViewById(R.id.tvTimeZone));

        this.devPwdEdit = ((EditText) findViewById(R.id.tvDevPwd));

        this.ssidPwdEdit = ((EditText) findViewById(R.id.tvSsidPwd));
        this.ssidEdit = ((EditText) findViewById(R.id.tvSsid));
        // Prefills the form from the last SSID saved under "wifikey", or an empty string.
        wifiSsid = this.prefs.getString("wifikey", "");

        // 跳过保存的未知SSID
        if (wifiSsid.indexOf("nknown") < 0) {
            this.ssidEdit.setText(wifiSsid);
            this.ssidPwdEdit.setText(this.prefs.getString("wifipwdkey" + wifiSsid, ""));

            String log0="ZORV wifi name:" + this.prefs.getString("wifikey", "") + "  wifipwd:" + this.prefs.getString("wifipwdkey" + wifiSsid, "");

        }

        // The time-zone list is only created empty here; nothing in this class adds entries to it.
        if (timeZoneOptions == null) {
            timeZoneOptions = new ArrayList<>();
        }

        wifiModel = new WifiModel();

        wifiListView = ((ListView) findViewById(R.id.lvWifi));


        //获取设备扫描到的wifi列表
        DeviceSDK.getInstance().setDeviceParamsCallback(this);
        // The callback is registered on the line above before this request, so the reply reaches
        // onGetParamsResult. currentDevice comes from the "device" intent extra read in
        // onPreCreate.
        DeviceSDK.getInstance().getDeviceParam(this.currentDevice.getUserId(), 8212);
        String log2="onCreate: ZORVAPSET End:"+this.currentDevice.getUserId();
        gatewayIp="192.168.88.1";


        // Runs after wifiListView is set on the line above, which the adapter setup needs.
        setupWifiAdapter();
        AppState.isNetworkConnected = true;


        // The explanation dialog appears only when at least one permission in wifiPermissions has
        // not been granted; its positive button triggers the request.
        if (!CommonUtil.hasAllPermissions(this, wifiPermissions)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.Permission_prompt)
                    .setMessage(getResources().getString(R.string.ACCESS_WIFI_STATE) + "\n" + getResources().getString(R.string.ACCESS_FINE_LOCATION))
                    .setPositiveButton(R.string.check_app_goMarket, (dialog, which) -> requestPermissions(dialog,which))
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy; the status poll reads it on its own thread between sleeps.
        destroyed = true;
    }

    @Override
    public void onDeviceStatusChanged(long deviceUserId, int status) {

        String log="ZORV----onDeviceStatusChanged userid:" + deviceUserId + "  status:" + status+"   zorvUserId:" + statusUserId;

    }

    @Override
    public void onDeviceP2PModeChanged(long userId, int mode) {

    }

    @Override
    public void onSetParamsResult(long userId, long paramType, int result) {

    }

    /**
     * Only the reply for param type 8212 is handled; other types only hide the loading indicator.
     */
    @Override
    public void onGetParamsResult(long userId, long paramType, String params) {
        String log="onGetParamsResult: ZORVAPSET onGetParamsResult:" + params;

        hideLoading();

        if (paramType == 8212L) {

            try {
                // The params string must be a JSON array of WifiModel. Any parse error falls into
                // the catch below.
                this.scannedWifis = JSON.parseArray(params, WifiModel.class);
                if ((this.scannedWifis != null) && (this.scannedWifis.size() > 0)) {

                    for (int i = 0; i < scannedWifis.size(); i++) {
                        String ssid = scannedWifis.get(i).getSsid();
                        // Entries with a null SSID or an SSID of one character are dropped, so "A"
                        // is skipped and "AB" is kept.
                        if ((ssid != null) && (ssid.length() > 1)) {
                            wifiList.add(scannedWifis.get(i));
                        }

                    }
                    if ((wifiList != null) && (wifiList.size() > 0)) {
                        Collections.sort(this.scannedWifis);
                        // The refresh is posted with runOnUiThread because the adapter may only be
                        // touched on the UI thread.
                        runOnUiThread(()->refreshWifiList());
                    }
                }
            } catch (Exception e) {
                // On error, the raw list is reset but wifiList keeps its current entries, which
                // are shown again.
                scannedWifis = new ArrayList<>();
                runOnUiThread(()->refreshWifiListOnError());

            }

        }

    }

    @Override
    public void onResume() {
        String log="ZORV APConncet onresume wifissid:" + getCurrentSsid();
        super.onResume();
        // Clears destroyed again when the page comes back.
        destroyed = false;
    }

    @Override
    public void onSearchDeviceResult(String strJSON) {

        // Reads the "DeviceID" field from the search result JSON.
        String strDeviceID = JSON.parseObject(strJSON).getString("DeviceID");
        // The tag is removed only when it is found after the first character, so
        // "XYZBAT_DOORBELL123" becomes "XYZ123".
        if (strDeviceID != null && strDeviceID.indexOf("BAT_DOORBELL") > 0) {
            strDeviceID = strDeviceID.replace("BAT_DOORBELL", "");
        }
        CommonUtil.logIfDebug(1, "onSearchDeviceResult:" + deviceUuid + "  strDeviceID" + strDeviceID);


        // A match needs the search ID to start with the configured ID, and that ID must be longer
        // than one character.
        if (strDeviceID.startsWith(deviceUuid)) {
            if (deviceUuid.length() > 1)
                deviceFound = true;
        }

    }

    /**
     * Logs the target SSID and passes it to WifiHelper.connect.
     */
    public  void connectToWifi(String wifi_SSID) {

        if(this.wifiConnector==null){
            runOnUiThread(()->createWifiConnector());

        }
        CommonUtil.logIfDebug(1,"AP配置，正在努力连接到指定的wifi wifi_SSID:"+wifi_SSID);
        this.wifiConnector.connect(wifi_SSID);


    }

    /**
     * Returns "null ssid" when Wi-Fi is off or no SSID can be read.
     */
    private String getCurrentSsid() {
        String strSsid = "null ssid";
        WifiInfo info = null;
        wifiManager=((WifiManager)getApplicationContext().getSystemService(WIFI_SERVICE));
        // When the current SSID is not the device's AP per CameraProtocol, the configured network
        // with the same networkId supplies the SSID instead.
        if (wifiManager.isWifiEnabled()) {
            info = wifiManager.getConnectionInfo();
            String ssid = info.getSSID();
            if (!CameraProtocol.isDeviceApSsid(ssid)) {
                int id = info.getNetworkId();
                for(WifiConfiguration conf : wifiManager.getConfiguredNetworks()){
                    if(conf.networkId == id){
                        ssid = conf.SSID;
                        break;
                    }
                }
            }
            if (ssid != null) {
                int length = ssid.length();
                // Android reports named SSIDs inside double quotes, so "\"Home\"" is trimmed to
                // "Home"; an unquoted value is kept as it is.
                if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    strSsid = ssid.substring(1, length - 1);
                } else {
                    strSsid = ssid;
                }
            }
        }

        return strSsid;
    }



}
