/*
 * Collects the Wi-Fi name and password for AP-mode device setup, prefilling both from the current
 * connection and from the password last saved for that SSID. When the user continues, it rejects
 * an empty name, names that CameraProtocol.isMycamDevice flags, and credentials longer than 30
 * bytes. An empty password opens a confirmation dialog, and that dialog's confirm button returns
 * to the same onClick. Both paths start ApConnectActivity with the name, password, device type
 * 2000 and add type 1, save the password under "<ssid>_pw", and close this screen. Wi-Fi
 * permissions are requested on creation if any are missing.
 */
package com.veldavio.microshare.module.device.view.add;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.camera.AppState;
import app.camera.CameraProtocol;
import app.camera.CommonUtil;
import app.mvp.presenter.BasePresenter;
import app.update.DisplayUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NApGetWififActivity extends BaseActivity {

    public EditText wifiNameEdit;
    private EditText passwordEdit;
    private ImageView passwordEyeButton;

    private int unusedCounter;
    private Dialog noPwdTipsDialog;
    private Dialog moreDialog;

    /**
     * Captured by the next-button path and reused by the no-password confirm path, which reads no
     * field itself.
     */
    public String wifiName = "";

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViewsAfterInflate() {
        // Every clickable view routes to this activity's onClick. The password field starts with
        // an email-address input type until the eye button sets a password type.
        findViewById(R.id.add_more).setOnClickListener(this);findViewById(R.id.btn_next).setOnClickListener(this);findViewById(R.id.ivDevice).setOnClickListener(this);findViewById(R.id.btn_next_dana).setOnClickListener(this);passwordEdit=findViewById(R.id.edit_wify_pass);passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);passwordEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);passwordEyeButton=findViewById(R.id.edit_wify_pass_eye);passwordEyeButton.setOnClickListener(this);wifiNameEdit=findViewById(R.id.edit_wify_name);
    }

    @Override
    public void initViews() {
        // Creates the "more" dialog here so it exists before any add_more click shows it.
        setTitleText(getResources().getString(R.string.add_device_velravik_title));setBackVisible(true);setBackImage(R.drawable.live_back);setStatusBarColor(R.color.white);createMoreDialog();
    }

    @Override
    public void onClick(View v) {
        // Next validates in order: trimmed name, device-name check, then name bytes. Password
        // bytes are checked only for passwords longer than one character. An empty password shows
        // the tips dialog and returns. Bytes use the default charset, which is UTF-8 on Android,
        // so ten Chinese characters (30 bytes) pass and eleven (33) fail. tvConfirm sends an empty
        // password. ivDevice refills both fields. The eye toggles its selected state and switches
        // between hidden and visible password input.
        super.onClick(v);switch(v.getId()){ case R.id.add_more: moreDialog.show();break; case R.id.btn_next: wifiName=wifiNameEdit.getText().toString().trim();if( wifiName==null||wifiName.length()<1||CameraProtocol.isMycamDevice(wifiName)){showToast(R.string.add_device_velravik_wifi1_1,1);return;} String wifiPass=passwordEdit.getText().toString().trim();if("".equals(wifiName)){showToast(R.string.add_device_velravik_wifi,1);return;} byte[] wifiNameBytes=toBytes(wifiName);CommonUtil.logIfDebug(1,"DEVWIFI  wifiName:"+wifiName+"  Len:"+wifiNameBytes.length); if(wifiNameBytes.length>30){showToast(R.string.config_wifi_len_show,1);return;} if(wifiPass!=null&&wifiPass.length()>1){ byte[] wifiPwdBytes=toBytes(wifiPass);CommonUtil.logIfDebug(1,"DEVWIFI  pwd  Len:"+wifiPwdBytes.length); if(wifiPwdBytes.length>30){showToast(R.string.config_wifi_len_show,1);return;}}if( wifiPass==null|| wifiPass.length()==0){noPwdTipsDialog.show(); return; } Intent intent=new Intent(NApGetWififActivity.this,ApConnectActivity.class);intent.putExtra("wifyName",wifiName);intent.putExtra("wifyPass",wifiPass);intent.putExtra("deviceType",2000);intent.putExtra("deviceaddType",1); CommonUtil.logLevel5(1,"DEVWIFICONFIG wifyName:"+wifiName+"  wifyPass:");startActivity(intent); CommonUtil.saveCommonValues(this,wifiName+"_pw",wifiPass,-1); finish();break; case R.id.tvConfirm: Intent noPwdIntent=new Intent(NApGetWififActivity.this,ApConnectActivity.class);noPwdIntent.putExtra("wifyName",wifiName);noPwdIntent.putExtra("wifyPass","");noPwdIntent.putExtra("deviceType",2000);noPwdIntent.putExtra("deviceaddType",1); CommonUtil.logLevel5(1,"DEVWIFICONFIG wifyName:"+wifiName+"  wifyPass:");startActivity(noPwdIntent); CommonUtil.saveCommonValues(this,wifiName+"_pw","",-1); finish();break; case R.id.ivDevice: ((TextView)findViewById(R.id.edit_wify_name)).setText(getCurrentSsid());passwordEdit.setText(CommonUtil.getCommonString(NApGetWififActivity.this,getCurrentSsid()+"_pw","")); break; case R.id.edit_wify_pass_eye: if(passwordEyeButton.isSelected()){passwordEyeButton.setSelected(false);passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);}else{passwordEyeButton.setSelected(true);passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);} break; default: break; }
    }

    @Override
    public void onCreate(Bundle basic){
        // The no-password dialog is built here, after setContentView, so it is ready before any
        // next click.
        super.onCreate(basic);AppState.isInitialized=true;setContentView(R.layout.activity_getwifi);createNoPwdDialog();
        // If any listed permission is missing, an explanation dialog offers to request them.
        final boolean checked=CommonUtil.hasAllPermissions(NApGetWififActivity.this, wifiPermissions);
        if(!checked){
            new AlertDialog.Builder(NApGetWififActivity.this)
                    .setTitle(R.string.Permission_prompt)
                    .setMessage(getResources().getString(R.string.ACCESS_WIFI_STATE)
                            +"\n"
                            +getResources().getString(R.string.ACCESS_FINE_LOCATION))
                    .setPositiveButton(R.string.check_app_goMarket,(dialog, which) -> requestWifiPermissions(dialog,which))
                    .setNegativeButton(R.string.cancel,(dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        }
    }

    private void requestWifiPermissions(DialogInterface dialog, int which) {
        // Asks for all listed permissions with request code 0; no result handler appears in this
        // class.
        ActivityCompat.requestPermissions(this,wifiPermissions,0);
    }

    private byte[] toBytes(String text) {
        // Encodes with the platform default charset; a null string gives null.
        if(text==null){return null;}return text.getBytes();
    }

    @Override
    public void onResume() {
        // Runs on each return to the screen and overwrites what the user typed. For example, when
        // connected to "Home", it loads the password saved under "Home_pw", or an empty string if
        // none is saved.
        super.onResume();wifiNameEdit.setText(getCurrentSsid());passwordEdit.setText(CommonUtil.getCommonString(NApGetWififActivity.this,getCurrentSsid()+"_pw",""));
    }

    private boolean containsChinese(String s){Pattern p=Pattern.compile("[\u4e00-\u9fa5]");Matcher m=p.matcher(s);if(m.find()){return true;}return false;}

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
    }

    /**
     * Reassigned on each getCurrentSsid call.
     */
    private WifiManager wifiManager;
    // Nearby Wi-Fi devices exists from Android 13; below it only location is asked for.
    private final String[] wifiPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{"android.permission.NEARBY_WIFI_DEVICES","android.permission.ACCESS_FINE_LOCATION"}
            : new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    /**
     * Returns the literal "null ssid" when Wi-Fi is off. Otherwise it strips the surrounding
     * quotes Android adds to SSIDs. If the name looks unresolved, it falls back to the configured
     * network with the same network ID.
     */
    private String getCurrentSsid() {
        String ssid = "null ssid";
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            ssid = wifiInfo.getSSID();
            int len = ssid.length();
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, len - 1);
            }
            if (ssid == null || ssid.indexOf("null ssid") > 0) {
                int netId = wifiInfo.getNetworkId();
                List<WifiConfiguration> wifiConfigsList = wifiManager.getConfiguredNetworks();
                for (WifiConfiguration wifiConfig : wifiConfigsList) {
                    if (wifiConfig.networkId == netId) {
                        ssid = wifiConfig.SSID;
                        break;
                    }
                }
            }
            // Stripped again because a configured network's SSID also comes quoted.
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
        }
        return ssid;
    }

    /**
     * Static accessors let the anonymous listeners dismiss the dialogs. The "more" dialog can only
     * be closed by its close icon, not by touching outside it. Its window is centred, and its
     * layout width is set to the screen width minus DisplayUtils.dipToPx of 40.
     */
    public static Dialog getNoPwdTipsDialog(NApGetWififActivity nApGetWififActivity) {return nApGetWififActivity.noPwdTipsDialog;}public static Dialog getMoreDialog(NApGetWififActivity nApGetWififActivity) {return nApGetWififActivity.moreDialog;}private void createMoreDialog(){moreDialog=new Dialog(NApGetWififActivity.this,R.style.customDialog);moreDialog.setCanceledOnTouchOutside(false);moreDialog.setContentView(R.layout.dialog_get_more);moreDialog.findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){getMoreDialog(NApGetWififActivity.this).dismiss();}});Window dialogWindow=moreDialog.getWindow();dialogWindow.setGravity(Gravity.CENTER);WindowManager.LayoutParams p=dialogWindow.getAttributes();p.height=ViewGroup.LayoutParams.WRAP_CONTENT;DisplayMetrics d=getResources().getDisplayMetrics();p.width=d.widthPixels-DisplayUtils.dipToPx(NApGetWififActivity.this,40f);}private void createNoPwdDialog()
    {noPwdTipsDialog=new Dialog(NApGetWififActivity.this,R.style.customDialog);noPwdTipsDialog.setCanceledOnTouchOutside(false);noPwdTipsDialog.setContentView(R.layout.dialog_wifi_nopwd_tips);noPwdTipsDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener()
    {@Override public void onClick(View v){getNoPwdTipsDialog(NApGetWififActivity.this).dismiss();}});noPwdTipsDialog.findViewById(R.id.tvConfirm).setOnClickListener(NApGetWififActivity.this);Window dialogWindow=noPwdTipsDialog.getWindow();dialogWindow.setGravity(Gravity.CENTER);}
}
