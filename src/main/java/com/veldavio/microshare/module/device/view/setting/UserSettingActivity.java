/*
 * Shows and changes the user name and password stored on a device. onCreate registers this
 * activity as the DeviceSDK parameter callback, requests two parameters and schedules a
 * five-second timeout. onGetParamsResult and onSetParamsResult pass their results to the handler,
 * which updates the views on the thread it was created on. submitPassword validates the typed
 * password and sends it as JSON, and the save result comes back through onSetParamsResult. The
 * fields userName and password are shared by the load and save paths, so they hold whatever the
 * most recent of the two wrote.
 */
package com.veldavio.microshare.module.device.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.device.model.entity.Firmware;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.sdk.DeviceSDK;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.camera.CommonUtil;
import app.core.common.util.PreferenceHelper;
import app.core.common.util.StringUtils;
import app.constants.ErrorCodeMapper;
import app.presenter.DevicePresenter;
import app.device.message.callback.DeviceFirmwareView;
import app.util.PasswordUtils;

/**
 * 用户设置
 *
 */
public class UserSettingActivity extends BaseActivity<DevicePresenter> implements DeviceSDK.DeviceParamsCallback,DeviceFirmwareView {
    private EditText userEdit;
    private EditText pwdEdit;
    private String userName;
    private String password;
    private JSONObject deviceInfo;
    private String accessToken;
    private long userId;
    private LocalDevice device;
    private boolean paramsLoaded = false;
    private int retryCount = 0;
    private boolean showPassword=false;
    private ImageView pwdToggle;
    private DeviceSDK deviceSdk;
    /**
     * Message codes: 1 fills the fields from the loaded values, 2 is the load timeout, and 3
     * carries the save result in arg1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                hideLoading();
                userEdit.setText(userName + "");
                pwdEdit.setText(password + "");
                // Puts the cursor after the last character of the password.
                Selection.setSelection(pwdEdit.getText(), pwdEdit.getText().toString().length());
            } else if (msg.what == 2) {
                hideLoading();
                // paramsLoaded is set by any parameter callback, so this toast appears only if
                // nothing at all came back within five seconds.
                if (!paramsLoaded) {
                    showToast(R.string.user_getparams_failed,3);
                }
            } else if (msg.what == 3) {
                hideLoading();
                int result = msg.arg1;
                // A nonzero device value means the password was accepted. The new password is then
                // stored locally under the device's AP name before MainActivity is opened.
                if (result != 0) {
                    CommonUtil.saveProductPassword(UserSettingActivity.this,device.getDeviceAPName(),password);
                    showToast(R.string.change_password_success,4);
                    Intent intent = new Intent(UserSettingActivity.this,MainActivity.class);
                    startActivity(intent);
                } else {
                    showToast(R.string.user_set_failed,3);
                }
            }
        }
    };

    @Override
    public DevicePresenter createPresenter() {
        return new DevicePresenter(UserSettingActivity.this);
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        accessToken = PreferenceHelper.getInstance().getString("accessToken", "");
        // Requires a LocalDevice extra named device, because the userId used for every SDK call
        // comes from it.
        device = (LocalDevice) getIntent().getSerializableExtra("device");
        userId = device.getUserId();
        CommonUtil.logIfDebug(1,"kpw device:" + device.getDeviceId());
        initHandler(device.getDeviceType());
    }

    @Override
    public void initViewsAfterInflate() {
        pwdToggle.setOnClickListener(this);
        setOperatorOnClickListener(this);
    }

    @Override
    public void onUpgradeResult(boolean success,String msg) {
        // Read but not used; the password used on success is the field set in
        // submitPassword.
        String password = pwdEdit.getText().toString().trim();
        if(!success) {
            showToast(getString(ErrorCodeMapper.getErrorMessageRes(msg)),3);
            return ;
        }

        showToast(R.string.change_password_success,4);
        Intent intent = new Intent(UserSettingActivity.this,MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.setting_user));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        setOperatorTextVisible(true);
        setOperatorOnClickListener(this);
        setOperatorText(getString(R.string.save));

        userEdit = findViewById(R.id.etUser);
        pwdEdit = findViewById(R.id.etPwd);
        pwdToggle = findViewById(R.id.ivShowPwd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOperator:
                submitPassword();
                break;
            case R.id.ivShowPwd:
                // showPassword tracks the current mode, so each tap flips between masked and plain
                // text and swaps the eye icon to match.
                if(showPassword){
                    //隐藏
                    showPassword=false;
                    pwdToggle.setImageResource(R.drawable.btn_eye);
                    pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else{
                    //显示
                    showPassword=true;
                    pwdToggle.setImageResource(R.drawable.btn_eye_selected);
                    pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end after the transformation method changes.
                Selection.setSelection(pwdEdit.getText(), pwdEdit.getText().toString().length());
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_user);
        showTip(getString(R.string.loading_tips));
        deviceSdk = DeviceSDK.getInstance();
        deviceSdk.setDeviceParamsCallback(this);
        // Only the 8195 reply fills the fields (see onGetParamsResult). The delayed message 2
        // hides the loading tip after five seconds and shows a failure toast if no reply has
        // arrived by then.
        deviceSdk.getDeviceParam(userId, 8195);
        deviceSdk.getDeviceParam(userId, 8192);
        handler.sendEmptyMessageDelayed(2, 5000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending timeout and save-result messages so they cannot touch the views after
            // the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        // Unregisters so the SDK stops calling back into this activity.
        deviceSdk.setDeviceParamsCallback(null);
    }

    /**
     * The checks run in order, and the first failure shows its toast and stops: empty password,
     * then weak or repeated password, then forbidden punctuation. Only a password that passes all
     * three is sent, together with the user name, as parameter 8194.
     */
    private void submitPassword() {
        userName = userEdit.getText().toString();
        password = pwdEdit.getText().toString();
        if(StringUtils.isEmpty(password)) {
            showToast(R.string.hint_pwd,1);
            return ;
        } else if(PasswordUtils.isWeakPassword(password) || PasswordUtils.isRepeatedPassword(password)) {
            showToast(R.string.weak_passowrd_tips,1);
            return ;
        } else {
            // The character class holds ASCII and full-width punctuation, and find() succeeds on a
            // single occurrence. So abc#123 is rejected, while abc-123 and abc_123 pass because
            // neither the hyphen nor the underscore is in the class.
            String regEx="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(password);
            boolean canInvoke = !m.find();
            if (!canInvoke) {
                showToast(R.string.user_pwd_no_show,1);
                return ;
            }
        }
        // Shows the loading tip while the set request is pending; handler message 3 hides it.
        showTip("");
        JSONObject param = new JSONObject();
        param.put("user3", userName);
        param.put("pwd3",password);
        deviceSdk.setDeviceParam(userId, 8194, param.toString());
    }

    @Override
    public void onGetParamsResult(long userID, long id, String param) {
        // Set before the id and user checks, so a reply for any parameter or device also
        // suppresses the timeout toast.
        paramsLoaded = true;
        if (id == 8195 && userId == userID) {
            try {
                JSONObject jsonObj = JSON.parseObject(param);
                userName = jsonObj.getString("user3");
                password = jsonObj.getString("pwd3");
                handler.sendEmptyMessage(1);
            } catch (Exception e) {
                showToast(R.string.user_getparams_failed,3);
            }
        } else if (id == 8193 && userId == userID) {
            deviceInfo = JSON.parseObject(param);

        }
    }

    /**
     * These DeviceFirmwareView callbacks are not needed by this screen and do nothing.
     */
    @Override
    public void showDevices(List<LocalDevice> devices, boolean loadFinish) {

    }

    @Override
    public void onSaveResult(boolean success,String msg) {

    }

    @Override
    public void onRenameResult(boolean success, String errorMsg) {

    }

    @Override
    public void onRemoveResult(boolean success, String errorMsg) {

    }

    @Override
    public void showFirmwareList(Map<String, List<Firmware>> firmwares) {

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
    public void onSetParamsResult(long userID, long id, int value) {
        // Only the reply to this screen's 8194 request for this device is handled. The result
        // reaches the handler three seconds later, so the loading tip stays up at least that long.
        if (id == 8194 && userId == userID) {
            Message mess = handler.obtainMessage(3, value, 0);
            handler.sendMessageDelayed(mess, 3000);
        }
    }

}
