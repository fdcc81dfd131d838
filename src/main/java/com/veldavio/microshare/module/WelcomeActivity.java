/*
 * Acts as the launch screen: it gates entry on a stored privacy-terms agreement, checks runtime
 * permissions, copies push-notification extras into AppState, then opens either the main screen or
 * the login screen. onCreate either shows the terms dialog or posts a delayed MSG_ROUTE to the
 * handler. Accepting the terms stores isAgree, runs the application's onCreate again and posts the
 * same message. onResume re-checks permissions and posts MSG_ROUTE only if none is queued, while
 * onRequestPermissionsResult rebuilds the missing-permission text and also posts routing.
 * routeFromHandler picks the target from a saved AP-mode value and saved credentials, restoring
 * cached devices into AppState.deviceHolders first.
 */
package com.veldavio.microshare.module;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.elneren.tools.ContentCommon;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.veldavio.microshare.MicroShareApplication;
import com.veldavio.microshare.R;
import com.veldavio.microshare.module.index.view.LoginActivity;
import com.veldavio.microshare.module.me.view.MenuHelepActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

import app.camera.AppState;
import app.camera.CommonUtil;
import app.camera.DeviceHolder;
import app.camera.DeviceInfo;
import app.camera.common.widget.PrivacyTermsDialog;
import app.gesture.ObjectPrefs;

public class WelcomeActivity extends AppCompatActivity {
    /**
     * Set to true and then cleared by any missing permission in onResume and
     * onRequestPermissionsResult; read by handler case 0 and by onResume's routing guard.
     */
    private boolean permissionGranted = false;
    /**
     * Loaded from the isLOG preference in onCreate.
     */
    private int logFlag = 0;

    private final int stateOff = 0;
    private final int stateOn = 1;
    /**
     * Mirrors the isAgree preference; stateOn (1) means the terms were accepted. AgreeOnClick
     * writes only the preference, so this field keeps its onCreate value for the rest of this
     * instance.
     */
    private int agreeState = 0;
    private SharedPreferences prefs;
    /**
     * One line per missing permission, each ending in lineSeparator; rebuilt in
     * onRequestPermissionsResult and shown as the dialog body in handler case 0.
     */
    public StringBuffer permissionMessage = new StringBuffer();


    private String lineSeparator = "\r\n";


    /**
     * On API 26 and above, when the activity is translucent or floating, the orientation request
     * is dropped and only logged; otherwise it is passed on.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && CommonUtil.isTranslucentOrFloating(this)) {
            CommonUtil.logIfDebug(6, "api 26 全屏横竖屏切换 crash");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }


    /**
     * Coming back to the activity asks for permissions again on major version 6 or later; the
     * outcome arrives in onRequestPermissionsResult.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        permissionGranted = true;
        if(CommonUtil.getAndroidMajorVersion()>=6) {

            CommonUtil.requestAppPermissions(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        int ver = CommonUtil.getAndroidMajorVersion();
        //检测是否获得了敏感权限
        permissionGranted = true;
        // Checks run only when the major version is 6 or more, or exactly 1; on any other version
        // permissionGranted stays true.
        if (ver >= 6 || ver == 1) {
            //does the phone allow access to storage? permission
            if (!CommonUtil.hasPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionGranted = false;
            }

            //does the phone allow use of microphone? permission
            if (!CommonUtil.hasPermission(this,Manifest.permission.RECORD_AUDIO)) {
                permissionGranted = false;
            }
            //does the phone allow access to camera? permission
            if (!CommonUtil.hasPermission(this,Manifest.permission.CAMERA)) {
                permissionGranted = false;
            }
            //does the phone allow access to wifi? permission
            if (!CommonUtil.hasPermission(this,Manifest.permission.ACCESS_WIFI_STATE)) {
                permissionGranted = false;
            }
            //does the phone allow access to Location? permission
            //ACCESS_FINE_LOCATION  ACCESS_COARSE_LOCATION相当于同一个权限组
            if (!CommonUtil.hasPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissionGranted = false;
            }
            if (!CommonUtil.hasPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)) {
                permissionGranted = false;
            }
            //READ_PHONE_STATE
            if (!CommonUtil.hasPermission(this,Manifest.permission.READ_PHONE_STATE)) {
                permissionGranted = false;
            }
        }
        // Routes only when every permission is held, the terms are accepted and no MSG_ROUTE is
        // queued. Right after onCreate posts its own MSG_ROUTE, this first onResume finds it
        // pending, so it is not posted twice.
        if (permissionGranted && agreeState == stateOn && !handler.hasMessages(MSG_ROUTE)) {
            handler.sendEmptyMessageDelayed(MSG_ROUTE, 500);
        }
        // Cleared on every resume, then refilled below only from this launch intent's push data.
        AppState.accessToken = null;
        AppState.userName = null;
        if(agreeState==stateOn) {
            // FCM id 在此处获取
            if (getIntent().getExtras() != null) {
                // Each extra is scanned; a devicetime key can end the scan early, so keys after it
                // are then never read.
                for (String key : getIntent().getExtras().keySet()) {
                    Object value = getIntent().getExtras().get(key);
                    String fcm = "FCM -----1Key: " + key + " Value: " + value.toString().trim();
                    if("devicetime".equals(key)){
                        // devicetime is treated as epoch seconds, matching curTime, which is
                        // milliseconds divided by 1000.
                        long devicetime = Long.valueOf(value.toString().trim());
                        long millisPerSecond = 1000;
                        long curTime =0;
                        try {
                            curTime = System.currentTimeMillis() / millisPerSecond;
                        }catch (Exception ee){
                            continue;
                        }
                        long cha = curTime - devicetime;
                        String fcm1 ="FCM -----time:"+devicetime+"  curTime: "+curTime+"  cha:"+cha;


                        // A push older than 300 seconds drops the call data and stops the loop.
                        // Example: devicetime = now - 400 gives cha 400 > 300, so anything a
                        // deviceid key set earlier is cleared and a later deviceid key is never
                        // reached.
                        if(cha>5*60){
                            AppState.accessToken = null;
                            AppState.userName = null;
                            //保证不走接口
                            break;
                        }else{
                            String fcm2 ="FCM -----cha: "+(curTime-curTime);
                        }

                    }


                    // A deviceid key marks the launch as a door call by putting a fixed marker in
                    // accessToken and the trimmed device id in userName.
                    if("deviceid".equals(key.trim())){
                        String fcm3 ="FCM -----deviceid="+value.toString().trim();
                        AppState.accessToken = "BAT_DOORBELL fcm door call";//FCM主动下发
                        AppState.userName = value.toString().trim();
                    }

                }//end for
            }//end if
            //小米推送 id 在此处获取
            if (getIntent() != null) {
                // A push message may also arrive as a serialized extra under key_message; when
                // present it overrides the values set from the bundle scan.
                MiPushMessage message = (MiPushMessage) getIntent().getSerializableExtra("key_message");
                String fcm = "小米推送 welcomActivity -----message="+message;
                if (message != null) {
                    try {
                        // Concatenating with an empty string turns a null title into the text
                        // "null" rather than a null reference.
                        AppState.accessToken = message.getTitle() + "";
                        AppState.userName = message.getContent();
                        String fcm2 = "小米推送SystemValue.RecivePushId="+AppState.userName;
                        long curTime = System.currentTimeMillis() / 1000;
                        long sendTime =0;
                        try {
                            // sendtime is read as epoch seconds; if it is missing or not a number,
                            // sendTime falls back to curTime, so cha is 0 and the message is kept.
                            sendTime = Long.valueOf(message.getExtra().get("sendtime"));
                        }catch (Exception ee){
                            sendTime=curTime;
                        }
                        long cha = curTime - sendTime;
                        // Same five-minute limit as the bundle path: older messages clear both
                        // fields.
                        if(cha>300){
                            AppState.accessToken = null;
                            AppState.userName = null;
                            //保证不走接口
                        }
                    }catch (Exception e){
                        // An exception keeps whatever fields were assigned before it was thrown.
                        e.printStackTrace();
                        fcm ="小米推送 e="+e.getMessage();
                    }


                }

            }
        }



    }/*end onResume*/


    /**
     * Message code that runs routeFromHandler; code 0 is the permission-dialog path.
     */
    private final static int MSG_ROUTE = 1;
    /**
     * Created during construction on the main thread, so every message is handled there and can
     * start activities or show dialogs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // When permissions are held, routing is deferred by 500 ms; otherwise a dialog
                // lists permissionMessage, with a button to the system settings and one that
                // finishes the activity.
                case 0:
                    CommonUtil.logLevel5(1,"checkPermission1  isQXOK1:"+permissionGranted);
                    if (permissionGranted) {
                        handler.sendEmptyMessageDelayed(MSG_ROUTE, 500);
                    }else{
                        //当获取权限不成功，就弹出提示框
                        new AlertDialog.Builder(WelcomeActivity.this)
                                .setTitle(R.string.Permission_prompt)
                                .setMessage(permissionMessage.toString())
                                .setPositiveButton(R.string.setting, (dialog, which) -> {
                                    open(dialog,which);
                                })
                                .setNegativeButton(R.string.cancel, (dialog, which) ->  {
                                    //不获取任何权限，退出这个app
                                    close(dialog,which);
                                }).create().show();
                    }//end else

                    break;

                case MSG_ROUTE:
                    CommonUtil.logIfDebug(1,"LaunchGo 1-3");
                    routeFromHandler();
                    CommonUtil.logIfDebug(1,"LaunchGo 1-4");
                    break;


            }
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }


        // Opens the system app-details settings page for this package so the user can grant
        // permissions by hand; the activity stays open.
        private void  open(DialogInterface dialog,int which) {

            //跳到手机设置界面
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);

        }

        private void  close(DialogInterface dialog,int which) {
            //不获取任何权限，退出这个app
            finish();
        }

    };// end handler

    private void initLayout(){

    }


    /**
     * The orientation lock is released before super.onCreate on API 26 and above for translucent
     * or floating activities, matching the guard in setRequestedOrientation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Android 8.0 透明或浮动页面设置屏幕方向会崩溃，先解除方向锁定
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(CommonUtil.isTranslucentOrFloating(WelcomeActivity.this)){
                CommonUtil.unlockOrientation(WelcomeActivity.this);
                CommonUtil.logIfDebug(6,"api 26 全屏横竖屏切换 crash");
            }
        }

        super.onCreate(savedInstanceState);


        // The loguserpwd file also holds isAgree, loginuser and loginpwd, which routeFromHandler
        // reads.
        prefs = getSharedPreferences("loguserpwd", MODE_PRIVATE);
        logFlag = prefs.getInt("isLOG", 0);
        setContentView(R.layout.activity_welcome);

        CommonUtil.logIfDebug(1,"LaunchGo 1-1");

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        permissionGranted = true;
        WelcomeActivity activity = WelcomeActivity.this;
        int ver = CommonUtil.getAndroidMajorVersion();
        // On first launch the key is absent, so the default stateOff shows the terms dialog.
        agreeState = prefs.getInt("isAgree", stateOff);
        CommonUtil.logIfDebug(1,"isAgree: " + agreeState + "  ver:"+ver);
        //未同意隐私条款时先弹出条款对话框
        if(agreeState!=stateOn) {
            // The two tags open MenuHelepActivity with putType 0 or 1; Cancel finishes the
            // activity and Agree stores the agreement and routes.
            new PrivacyTermsDialog(activity).builder()
                    .setTitle(activity.getString(R.string.terms_of_service))
                    .full(false)
                    .setContent(activity.getString(R.string.privacy_terms_no))
                    .setServiceProtocolTag("《" + getString(R.string.terms_of_service) + "》", new ServiceOnClick())
                    .setPrivacyTag("《" + getString(R.string.privacy_protocol) + "》", new PrivacyOnClick())
                    .setDisAgreeButton(getString(R.string.cancel), R.color.color_n_top_bg, new DisagreeOnClick())
                    .setAgreeButton(getString(R.string.system_message_device_agree), R.color.white, new AgreeOnClick())
                    .show();
        }else{
            // Terms already accepted: routing is scheduled here without any permission check;
            // onResume's guard sees this pending message.
            handler.sendEmptyMessageDelayed(MSG_ROUTE, 500);
        }
        CommonUtil.logIfDebug(1,"LaunchGo 1-2");
        initLayout();
        CommonUtil.logIfDebug(1,"LaunchGo 1-3");
    }

   /**
    * Opens MenuHelepActivity with putType 0 from the terms-of-service tag.
    */
   public class ServiceOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(WelcomeActivity.this, MenuHelepActivity.class);
            intent.putExtra("putType", 0);
            startActivity(intent);
        }
    }

  /**
   * Same target as ServiceOnClick but with putType 1, from the privacy tag.
   */
  public   class PrivacyOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(WelcomeActivity.this, MenuHelepActivity.class);
            intent.putExtra("putType", 1);
            startActivity(intent);

        }
    }

 public    class DisagreeOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            //不同意
            WelcomeActivity.this.finish();
        }
    }

   /**
    * commit writes synchronously, so isAgree is stored before the application's onCreate runs
    * again and before routing is posted. Routing here skips the permission check.
    */
   public class AgreeOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            //同意
            SharedPreferences.Editor e = prefs.edit();
            e.putInt("isAgree", stateOn);
            e.commit();
            MicroShareApplication.get().onCreate();
            handler.sendEmptyMessageDelayed(MSG_ROUTE, 500);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // grantResults is not read; each permission is checked again directly. The flag is only
        // ever cleared here, never reset to true, so a false from onResume stays false.
        CommonUtil.logLevel5(1,"checkPermission1:"+requestCode+"\n");
        permissionMessage = new StringBuffer("");
        //does the phone allow access to Location? permission
        //ACCESS_FINE_LOCATION  ACCESS_COARSE_LOCATION相当于同一个权限组
        if (!CommonUtil.hasPermission(WelcomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionMessage.append(getResources().getString(R.string.ACCESS_FINE_LOCATION)+lineSeparator);
            permissionGranted=false;
        }
        // Coarse location clears the flag but adds no message line, since the fine-location line
        // above covers the same permission group.
        if (!CommonUtil.hasPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissionGranted = false;
        }

        if (!CommonUtil.hasPermission(WelcomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionMessage.append(getResources().getString(R.string.WRITE_EXTERNAL_STORAGE)+lineSeparator);
            permissionGranted=false;
        }
        if (!CommonUtil.hasPermission(WelcomeActivity.this, Manifest.permission.RECORD_AUDIO)) {
            permissionMessage.append(getResources().getString(R.string.RECORD_AUDIO)+lineSeparator);
            permissionGranted=false;
        }
        if (!CommonUtil.hasPermission(WelcomeActivity.this, Manifest.permission.CAMERA)) {
            permissionMessage.append(getResources().getString(R.string.CAMERA)+lineSeparator);
            permissionGranted=false;
        }
        if (!CommonUtil.hasPermission(WelcomeActivity.this, Manifest.permission.ACCESS_WIFI_STATE)) {
            permissionMessage.append(getResources().getString(R.string.ACCESS_WIFI_STATE)+lineSeparator);
            permissionGranted=false;
        }
        if (!CommonUtil.hasPermission(WelcomeActivity.this,Manifest.permission.READ_PHONE_STATE)) {
            permissionMessage.append(getResources().getString(R.string.ACCESS_WIFI_STATE)+lineSeparator);
            permissionGranted=false;
        }
        CommonUtil.logLevel5(1,"checkPermission1  isQXOK:"+permissionGranted);
        // Routing is posted whatever the result; the flag only decides whether onResume posts
        // routing and which branch case 0 takes.
        handler.sendEmptyMessageDelayed(MSG_ROUTE, 500);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Chooses the next screen and always finishes this activity. A saved LONGIN_FOR_AP value equal
     * to ContentCommon.LONGIN_FOR_AP goes straight to MainActivity. Otherwise a non-empty saved
     * user name and password lead to MainActivity after restoring cached devices, and anything
     * else leads to LoginActivity.
     */
    private void routeFromHandler() {
        CommonUtil.logLevel5(1,"checkPermission1  GoTO:");
        AppState.currentPage = CommonUtil.getCommonInt(this, "LONGIN_FOR_AP", 0);
        if (AppState.currentPage == ContentCommon.LONGIN_FOR_AP) {
            CommonUtil.logIfDebug(1,"LaunchGo 1-5");
            startActivity(new Intent(this, MainActivity.class));
            finish();
            CommonUtil.logIfDebug(1,"LaunchGo 1-6");
        } else {
            Intent dashboard = null;
            String savedString = prefs.getString("loginuser", "");
            String savedPasswd = prefs.getString("loginpwd", "");
            if (savedString != null && savedString.length() > 0
                    && savedPasswd != null && savedPasswd.length() > 0) {


                // The cached device list is stored under the saved user name as its key.
                List<DeviceInfo> temp = (List<DeviceInfo>) ObjectPrefs.loadObject(this, savedString);
                if (temp != null && temp.size() > 0) {
                    CommonUtil.logNoop(1, "DEV_SAVE 获取设备数目:" + temp.size());
                    // Holders are replaced only when the cache has entries; a missing or empty
                    // cache leaves the existing AppState.deviceHolders untouched.
                    AppState.deviceHolders.clear();
                    for (int i = 0; i < temp.size(); i++) {
                        // Only entries with dev_type 1 become holders. Example: cached types 1, 2,
                        // 1 give two holders, each with online type OTHER and the cached name, id
                        // and share owner.
                        if (temp.get(i).getDev_type() == 1) {
                            Device dev = new Device();
                            dev.setAlias(temp.get(i).getDev_name());
                            dev.setDeviceId(temp.get(i).getDev_id());
                            dev.setOwnerAccount(temp.get(i).getDev_share());
                            dev.setOnlineType(OnlineType.OTHER);
                            DeviceHolder holder = new DeviceHolder(dev, null, 1);
                            AppState.deviceHolders.add(holder);
                        }
                    }
                }


                dashboard = new Intent(this, MainActivity.class);
                startActivity(dashboard);
                finish();
            } else {
                dashboard = new Intent(this, LoginActivity.class);
                startActivity(dashboard);
                finish();
            }


        }

    }

}
