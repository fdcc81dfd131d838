/*
 * Walks the user through joining a device's own Wi-Fi access point, then watches the phone's
 * current SSID and acts once it matches a known device name. onCreate reads the intent extras,
 * starts SsidPollThread and asks for Wi-Fi permissions if any are missing, and the Next button
 * opens the system Wi-Fi settings. On return, onRestart, and from then on the poll thread, store
 * the SSID from getWifiSsid in the shared field ssid and post message initialCode. messageHandler
 * then decides on the main thread, by deviceType, whether to finish, forward to NApConfigActivity,
 * or record the device in DeviceDb or AppState.deviceHolders. isAlive ends the poll loop, and
 * isDestroyed stops the handler from acting again.
 */
package com.veldavio.microshare.module.device.view.add;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.db.DeviceDb;
import com.veldavio.microshare.db.TDevice;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import app.camera.AppState;
import app.camera.CameraProtocol;
import app.camera.CommonUtil;
import app.camera.DeviceHolder;
import app.mvp.presenter.BasePresenter;
import app.update.DisplayUtils;

public class ApConnectActivity extends BaseActivity {
    private static final String LOG_TAG ="----ApConnectActivity";
    private String ssid;
    /**
     * Message code for the SSID check; the poll thread and the retry path post the literal 1,
     * which equals it.
     */
    private final int initialCode = 1;
    private int deviceType = 0;
    private int deviceAddType = 0;
    /**
     * Replaced in onCreate by the "wifyName" extra, which is null when the extra is absent.
     */
    private String wifyName="";
    private String wifyPass="";
    private String apName;
    private String deviceName;
    /**
     * True from onCreate until the first onRestart; the poll thread only reads the SSID while this
     * is false.
     */
    private boolean isActive = false;
    /**
     * Set in onDestroy, and also set by the type 15 and type 2000 branches so later queued checks
     * stop early.
     */
    private boolean isDestroyed = false;
    /**
     * Loop condition of SsidPollThread; it must be true before the thread starts.
     */
    private boolean isAlive = false;
    private TextView showText1,showText2,showText3;
    private Dialog moreDialog;
    /**
     * Fetched again on every getWifiSsid call.
     */
    private WifiManager wifiManager;
    // Nearby Wi-Fi devices exists from Android 13; below it only location is asked for.
    private final String[] wifiPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.ACCESS_FINE_LOCATION}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread, so each check runs on the UI thread.
     */
    private Handler messageHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case initialCode:
                    // Empty or null SSIDs are ignored, and nothing happens unless
                    // CameraProtocol.isKnownDeviceName accepts the SSID.
                    if(null != ssid && ssid.length() > 0){
                        if (CameraProtocol.isKnownDeviceName(ssid)) {
                            showToast(ssid + "  " + "ApMode", 1);
                            if (deviceType == 39) {
                                CommonUtil.logLevel6(1,"SHIXWIFICONFIG wifyName0:" + wifyName + "  wifyPass:***" + "   DeviceAPType:" + deviceType);
                                // indexOf means apName only has to appear inside the SSID; with
                                // apName "CAM_AB", an SSID "CAM_AB12" passes.
                                if (ssid != null && ssid.indexOf(apName) >= 0) {
                                    // The device counts as reached only when the local gateway
                                    // answers a ping; then isAlarmOn is set and the screen closes.
                                    if (CommonUtil.pingLocalGateway()) {
                                        AppState.isAlarmOn = true;
                                        finish();
                                        CommonUtil.logLevel6(1,"SHIXWIFICONFIG APconnect 5");
                                    } else {
                                        if (isDestroyed) {
                                            return;
                                        } else {
                                            showToast(R.string.ping_dev, 1);
                                            ssid = getWifiSsid();
                                            String logmsg = "SHIX APConncet onresume wifissid:" + ssid;
                                            // Clears queued checks so only one retry is pending;
                                            // the SSID is read again and checked after 1000 ms,
                                            // repeating until the ping succeeds or the activity is
                                            // destroyed.
                                            messageHandler.removeMessages(initialCode);
                                            messageHandler.sendEmptyMessageDelayed(1, 1000);
                                        }
                                    }
                                } else {
                                    // Wrong network: the toast quotes both the SSID joined and the
                                    // expected apName.
                                    showToast(getResources().getString(R.string.ap_connect_add_show_error) + " \"" + ssid + "\"  " +
                                            getResources().getString(R.string.ap_connect_add_show_error1) + " \"" + apName + "\"", 1);
                                }

                            } else if (deviceType == 15) {
                                // The device ID is the SSID with hyphens removed, so "ABC-123-XYZ"
                                // becomes "ABC123XYZ".
                                if (!TextUtils.isEmpty(ssid) && CameraProtocol.isHtmDevice(ssid)) {
                                    String did = ssid;
                                    did = did.replace("-", "");
                                    boolean b = DeviceDb.getInstance().isExistDevice(did);
                                    // The device is saved only when DeviceDb does not already hold
                                    // this ID, so repeated checks add nothing twice.
                                    if (!b) {
                                        TDevice device = new TDevice();
                                        device.setDeviceID(did);
                                        device.setDeviceName("T11 Camera");
                                        device.setUserName("admin");
                                        device.setPassWord("6666");
                                        device.setDeviceType(15);
                                        DeviceDb.getInstance().saveDevice(device);
                                        for (DeviceHolder deviceHolder : AppState.deviceHolders){
                                            // A holder whose stored ID contains the new ID as a
                                            // substring counts as a match; isDestroyed then blocks
                                            // adding a second holder.
                                            if (deviceHolder.getTDevice()!=null&&deviceHolder.getTDevice().getDeviceID().indexOf(device.getDeviceID()) >= 0) {
                                                isDestroyed = true;
                                                break;
                                            }
                                        }
                                        if (!isDestroyed) {
                                            DeviceHolder deviceHolder = new DeviceHolder(null, null, device, 15);
                                            AppState.deviceHolders.add(deviceHolder);
                                        }
                                    }
                                    // Set whether or not a new device was saved; this branch does
                                    // not finish the activity.
                                    AppState.isScanning = true;
                                } else {
                                    showToast("类型错误", 2);
                                }
                            } else {
                                // Once an earlier check has forwarded or finished, later queued
                                // messages return here without acting.
                                if (isDestroyed) {
                                    return;
                                } else if (deviceType == 2000) {
                                    CommonUtil.logLevel6(1,"SHIXWIFICONFIG APconnect 1");
                                    // Set before starting the next screen so checks the poll
                                    // thread posts every 3 s cannot launch NApConfigActivity
                                    // twice.
                                    isDestroyed = true;
                                    Intent intent = new Intent(ApConnectActivity.this, NApConfigActivity.class);
                                    // Hands on the AP SSID and the home network credentials from
                                    // the intent extras under the keys APSSID1, WIFISSID1 and
                                    // WIFIPWD1.
                                    intent.putExtra("APSSID1", ssid);
                                    intent.putExtra("WIFISSID1", wifyName);
                                    intent.putExtra("WIFIPWD1", wifyPass);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    if (AppState.currentPage == 300) {
                                        // Builds the AP entry with fixed ID and login values, the
                                        // joined SSID as its AP name, status -1 and type 39.
                                        LocalDevice ap = new LocalDevice();
                                        ap.setDeviceId("HSL-536863-NPHTG");
                                        ap.setDeviceName("AP");
                                        ap.setDeviceMgrUserPwd("a123");
                                        ap.setDeviceMgrUser("admin");
                                        ap.setDeviceAPName(ssid);
                                        ap.setDeviceStatus(-1);
                                        ap.setDeviceType(39);
                                        for (int i = 0; i < AppState.deviceHolders.size(); i++) {
                                            LocalDevice listedDevice = AppState.deviceHolders.get(i).getLocalDevice();
                                            if (listedDevice != null) {
                                                CommonUtil.logInternal(1,"SHIXAP  apname:" + ap.getDeviceAPName() + "  ap2:" + listedDevice.getDeviceAPName());
                                                // Duplicate means same ID and same AP name, ignoring
                                                // case; the user is told and the screen closes
                                                // without adding.
                                                if (ap.getDeviceId().equalsIgnoreCase(listedDevice.getDeviceId()) && ap.getDeviceAPName().equalsIgnoreCase(listedDevice.getDeviceAPName())) {
                                                    showToast(R.string.ap_add_have, 1);
                                                    finish();
                                                    CommonUtil.logLevel6(1,"SHIXWIFICONFIG APconnect 3");
                                                    return;
                                                }
                                            }
                                        }
                                        // Marker values 110 and 10 are passed on as given and read
                                        // elsewhere.
                                        ap.setIsAddOrEditeOrUpdate(110);
                                        DeviceHolder deviceHolder = new DeviceHolder(null, ap, 10);
                                        AppState.deviceHolders.add(deviceHolder);
                                        AppState.isSearching = true;
                                    }
                                    // Runs for every other type, whether or not currentPage is
                                    // 300.
                                    showToast(ssid + "", 1);
                                    finish();
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    // Polls the connected Wi-Fi SSID every 3 seconds while the activity is not in the foreground
    public class SsidPollThread extends Thread{
        @Override
        public void run() {
            super.run();
            while (isAlive){
                if(!isActive){
                    ssid = getWifiSsid();
                    // Zero delay posts the check at once, so the SSID read here is handled on the
                    // main thread.
                    messageHandler.sendEmptyMessageDelayed(1, 0);
                }
                CommonUtil.logInternal(1,"SHIX APConncet --------");
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Checked again after the sleep so the loop ends without one more poll once
                // onDestroy clears isAlive.
                if(!isAlive) break;
            }
        }
    }



    @Override
    public void onPreCreate(Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        // Type 39 shows the device name from the intent as the title; other types use a fixed
        // title.
        if (deviceType == 39){
            setTitleText(""+deviceName);
        }else {
            setTitleText( getString(R.string.n_apconnect_1title));
        }

        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.white);
        // The operator button gets a label and listener but stays hidden.
        setOperatorTextVisible(false);
        setOperatorText(getString(R.string.save));
        setOperatorOnClickListener(this);
        findViewById(R.id.tvNext).setOnClickListener(this);
        showText1 = findViewById(R.id.tv_show1);
        showText2 = findViewById(R.id.tv_show2);
        showText3 = findViewById(R.id.tv_show3);

        // For type 39 both hints quote apName so the user knows which network to join.
        if (deviceType == 39) {
            showText1.setText(getResources().getText(R.string.ap_connect_show1) + " \"" + apName + "\"  " + getResources().getText(R.string.ap_connect_show1_2));
            showText2.setText(getResources().getText(R.string.ap_connect_show2) + " \"" + apName + "\"  " + getResources().getText(R.string.ap_connect_show2_2));
        } else {
            showText1.setText(R.string.ap_add_show1);
        }
    }

    @Override
    public void initViewsAfterInflate() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_more:
                moreDialog.show();
                break;
            // Opens the system Wi-Fi settings; coming back triggers onRestart, which starts the
            // SSID checks.
            case R.id.tvNext:
                AppState.isAlarmOn=true;
                AppState.volumeLevel=0;
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
        }
    }

    private void initMoreDialog(){
        moreDialog=new Dialog(this,R.style.customDialog);
        moreDialog.setCanceledOnTouchOutside(false);
        moreDialog.setContentView(R.layout.dialog_ap_more);
        // The close icon is the only way out of this dialog, since outside touches do not cancel
        // it.
        moreDialog.findViewById(R.id.im_close).setOnClickListener(v -> moreDialog.dismiss());
        Window dialogWindow = moreDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is the screen width less 40 dp; at 1080 px and density 3 that is 1080 - 120 = 960
        // px.
        p.width = getResources().getDisplayMetrics().widthPixels-DisplayUtils.dpToPx(this,40.0F);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceType = getIntent().getIntExtra("deviceType",0);
        apName = getIntent().getStringExtra("deviceapname");
        deviceName = getIntent().getStringExtra("deviceName");
        deviceAddType = getIntent().getIntExtra("deviceaddType", 0);
        wifyName = getIntent().getStringExtra("wifyName");
        wifyPass = getIntent().getStringExtra("wifyPass");
        setContentView(R.layout.activity_ap_connect);
        // Keeps the poll thread idle until the user returns from the Wi-Fi settings.
        isActive = true;
        isDestroyed = false;
        findViewById(R.id.add_more).setOnClickListener(this);
        isAlive = true;
        // Started after isAlive is set; otherwise its loop would exit at once.
        new SsidPollThread().start();
        initMoreDialog();
        ImageView showImage = findViewById(R.id.img_mode_show);
        // Chooses the guide image by add type; unlisted values keep the layout's default image.
        switch (deviceAddType) {
            case 0:
                showImage.setImageResource(R.drawable.n_connect_a79);
                break;
            case 1:
            case 6:
                showImage.setImageResource(R.drawable.n_connect_4g);
                break;
            case 2:
            case 3:
                showImage.setImageResource(R.drawable.n_connect_batcamera);
                break;
            case 4:
                showImage.setImageResource(R.drawable.n_connect_my);
                break;
            case 5:
                showImage.setImageResource(R.drawable.n_connect_zcm);
                break;
            case 7:
                // Type 7 hides the press and password hints and relabels the connect text.
                findViewById(R.id.tvPress).setVisibility(View.GONE);
                findViewById(R.id.tvPwd).setVisibility(View.GONE);
                ((TextView)findViewById(R.id.tvConn)).setText(R.string.wifi_set);
                showImage.setImageResource(R.drawable.ap_wifi_show);
                break;
        }
        // The explanation dialog appears only when at least one permission is missing; its
        // positive button asks for all of them with request code 0.
        if (!CommonUtil.hasAllPermissions(this,wifiPermissions)){
            new AlertDialog.Builder(this).setTitle(R.string.Permission_prompt)
                    .setMessage(getResources().getString(R.string.ACCESS_WIFI_STATE)+"\n"+getResources().getString(R.string.ACCESS_FINE_LOCATION))
                    .setPositiveButton(R.string.check_app_goMarket,(dialog,which)->{requestWifiPermissions(dialog,which);})
                    .setNegativeButton(R.string.cancel,(dialog, which) -> dialog.dismiss())
                    .create().show();
        }
    }

    private void requestWifiPermissions(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(this,wifiPermissions,0);
    }

    @Override
    public void onDestroy() {
        // Stops pending handler branches and lets the poll thread exit after its current sleep.
        isDestroyed = true;
        isAlive = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reads the SSID as soon as the user comes back, shows it, and checks it after 100 ms.
        ssid = getWifiSsid();
        showToast(ssid+" ",1);
        messageHandler.sendEmptyMessageDelayed(initialCode,100);
        // From here on, the poll thread reads the SSID every 3 s.
        isActive = false;
    }

    private String getWifiSsid() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // Returned unchanged when Wi-Fi is off.
        String wifiSsid = "null ssid";
        if (wifiManager.isWifiEnabled()) {
            // 获取当前链接wifi信息
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // wifi ssid
            wifiSsid = wifiInfo.getSSID();
            // For SSIDs CameraProtocol.isMycamDevice rejects, the name is taken from the saved
            // network with the same networkId, if one is found.
            if (!CameraProtocol.isMycamDevice(wifiSsid)) {
                // 获取networkId
                int networkId = wifiInfo.getNetworkId();
                for (WifiConfiguration wifiConfiguration : wifiManager.getConfiguredNetworks()) {
                    if (wifiConfiguration.networkId == networkId) {
                        // 在wifi列表中获取ssid
                        wifiSsid = wifiConfiguration.SSID;
                        break;
                    }
                }
            }
            if (wifiSsid != null) {
                int len = wifiSsid.length();
                // Strips surrounding quotes, so "\"CAM_AB\"" becomes CAM_AB; unquoted names are
                // returned as they are.
                if (wifiSsid.startsWith("\"") && wifiSsid.endsWith("\"")) {
                    wifiSsid = wifiSsid.substring(1, len - 1);
                }
            }
        }
        return wifiSsid;
    }
}
