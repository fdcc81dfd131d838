/*
 * Resets a forgotten password in two server steps and then returns to login with the new
 * credentials saved. A tap on the code button checks the account for the forgot-password path and
 * runs a 60-second countdown on countdownHandler. A tap on reset captures account, password and
 * code into fields. It asks checkVerifyPresenter to check the code, and only a SUCCESS reply lets
 * setPasswordPresenter submit the new password. The country code used in both steps comes from
 * VerifyAccountPresenterImpl through noyifyCurrentCountryCode. The credentials are written to the
 * "loguserpwd" preferences that LoginActivity reads.
 */
package com.veldavio.microshare.module.index.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.account.presenter.IVerifyAccountPresenter;
import com.velravik.video.account.presenter.InputVerifycodePresenterImpl;
import com.velravik.video.account.presenter.SetPasswordPresenterImpl;
import com.velravik.video.account.presenter.VerifyAccountPresenterImpl;
import com.velravik.video.account.view.IAccountView;
import com.velravik.video.account.view.IInputVerifycodeView;
import com.velravik.video.account.view.ISetPasswordView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import app.camera.CommonUtil;
import app.core.common.util.StringUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import app.constants.ErrorCodeMapper;
import app.account.presenter.AccountPresenter;
import app.account.view.AccountView;

import java.util.ArrayList;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity<AccountPresenter> implements AccountView
        , IAccountView, IInputVerifycodeView, ISetPasswordView {
    private EditText etAccount, etPwd, etCode;
    private TextView tvGetCode, tvArea;
    private ImageView ivShowPwd;
    /**
     * Starts as an empty CountryCode and is replaced when the presenter calls
     * noyifyCurrentCountryCode. Its phone code goes into the code check, and the whole object goes
     * into createAccount.
     */
    private CountryCode countryCode = new CountryCode();
    private boolean pwdVisible = false;
    /**
     * Read from the inputs when reset is tapped and read again by the later callbacks. The values
     * sent to createAccount are therefore the ones typed at tap time, not what the fields hold
     * when the reply arrives.
     */
    public String userAccount, userPassword, verifyCode;
    private boolean isPhoneAccount = false;
    /**
     * Seconds left before the code button is enabled again; it is reset to 60 on each tap and
     * decremented by countdownHandler.
     */
    private int countdownSeconds = 60;
    /**
     * Passed unchanged as the last argument of createAccount; being public and static, a change to
     * it affects every instance.
     */
    public static int requestType = 2;

    private IVerifyAccountPresenter verifyAccountPresenter;
    private InputVerifycodePresenterImpl checkVerifyPresenter;
    private SetPasswordPresenterImpl setPasswordPresenter;

    private ArrayList<String> accountList = new ArrayList<>();
    private OptionsPickerView optionsPicker;
    private SharedPreferences sharedPreferences;

    /**
     * 倒计时
     */
    private Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message 1 is one tick that reschedules itself. Starting from 60, the first tick
            // shows 59 at once, then one tick follows per second until the value reaches 0. At 0
            // the label and the button are restored and no further message is queued.
            if (msg.what == 1) {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    tvGetCode.setText(getString(R.string.get_validate_code));
                    tvGetCode.setEnabled(true);
                } else {
                    tvGetCode.setText(countdownSeconds + getString(R.string.second));
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    @Override
    public void showCountryCode() {

    }

    @Override
    public void hideCountry() {

    }

    @Override
    public void showCountryFlag() {

    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public void initViewsAfterInflate() {
        // Relies on initViews having already bound ivShowPwd and tvGetCode; otherwise these calls
        // would hit null.
        ivShowPwd.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.tvReset).setOnClickListener(this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.activity_forget_pwd));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        etAccount = findViewById(R.id.etAccount);
        etPwd = findViewById(R.id.etPwd);
        etCode = findViewById(R.id.etCode);
        ivShowPwd = findViewById(R.id.ivShowPwd);
        tvGetCode = findViewById(R.id.tvGetCode);
        tvArea = findViewById(R.id.tvArea);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Same preference file and keys that LoginActivity reads and writes, so a successful reset
        // leaves the login form prefilled.
        sharedPreferences = getSharedPreferences("loguserpwd", Context.MODE_PRIVATE);
        verifyAccountPresenter = new VerifyAccountPresenterImpl(this);
        // Asks for the current country code; the answer arrives through noyifyCurrentCountryCode.
        verifyAccountPresenter.getCurrentCountryCode();
        checkVerifyPresenter = new InputVerifycodePresenterImpl(this);
        setPasswordPresenter = new SetPasswordPresenterImpl(this);
        // This local shadows the field userAccount, which stays unset here. Only a saved account
        // longer than five characters is prefilled, and only when etAccount is already bound.
        String userAccount = sharedPreferences.getString("loginuser", "");
        if (userAccount != null && userAccount.length() > 5) {
            if (etAccount != null) {
                etAccount.setText(userAccount);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownHandler != null) {
            // Dropping the queued ticks stops the countdown from touching views after the activity
            // is destroyed.
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 当前选择的国家码
     *
     * @param countryCode
     */
    @Override
    public void noyifyCurrentCountryCode(CountryCode countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public void hideIllegalLayout() {

    }

    @Override
    public void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType illegalType) {

    }

    @Override
    public void onVerified(boolean isRegistered, String msg) {
        // A registered account sends one more tick. Otherwise the button is enabled again and msg
        // is mapped through ErrorCodeMapper to a string resource for the toast.
        if (isRegistered) {
            countdownHandler.sendEmptyMessage(1);
        } else {
            tvGetCode.setEnabled(true);
            showToast(getString(ErrorCodeMapper.getErrorMessageRes(msg)), 3);
        }
    }

    @Override
    public void showSendVerifycodeProgressBar() {

    }

    @Override
    public void hideSendVerifycodeProgressBar() {

    }

    /**
     * 重发验证码返回结果
     *
     * @param result SUCCESS 或失败信息
     */
    @Override
    public void sendVerifycodeResult(String result) {
        // Expects a non-null result. On SUCCESS the verify presenter runs its own resend
        // countdown; any other text is shown as the error and the button is enabled again.
        if (result.equals("SUCCESS")) {
            checkVerifyPresenter.countDownResend();
        } else {
            hideLoading();
            tvGetCode.setEnabled(true);
            showToast(result, 3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivShowPwd:
                if (pwdVisible) {
                    pwdVisible = false;
                    ivShowPwd.setImageResource(R.drawable.btn_eye);
                    etPwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                } else {
                    pwdVisible = true;
                    ivShowPwd.setImageResource(R.drawable.btn_eye_selected);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                }
                // Moves the cursor to the end of the text after the display mode changes.
                Selection.setSelection(etPwd.getText(), etPwd.getText().toString().length());
                break;
            case R.id.tvGetCode:
                // The countdown restarts at 60 on every tap.
                countdownSeconds = 60;
                userAccount = etAccount.getText().toString();
                if (StringUtils.isEmpty(userAccount)) {
//                    请输入您的帐号信息
                    showToast(R.string.hint_input_account, 1);
                    return;
                }
                // An account containing '@' is treated as mail, and any other account as a phone
                // number.
                if (userAccount.contains("@")) {
                    isPhoneAccount = false;
                } else {
                    isPhoneAccount = true;
                }
                verifyAccountPresenter.verifyAccountType(userAccount);
                // FORGOT_SEND_CODE, together with the chosen country code and the core code from
                // the app metadata, selects the forgot-password send path; the answer comes back
                // through onVerified.
                verifyAccountPresenter.verifyAccountLegal(userAccount, VerifyAccountPresenterImpl.FORGOT_SEND_CODE, countryCode, MetaDataUtil.getCoreCode(this));
                // A disabled view receives no clicks, so no second request can start until a
                // failure callback enables the button again.
                tvGetCode.setEnabled(false);
                countdownHandler.sendEmptyMessage(1);
                break;
            case R.id.tvReset:
                userAccount = etAccount.getText().toString();
                userPassword = etPwd.getText().toString();
                verifyCode = etCode.getText().toString();
                if (StringUtils.isEmpty(userAccount)) {
//                    请输入您的帐号信息
                    showToast(R.string.hint_input_account, 1);
                    return;
                }
                userAccount.contains("@");
                if (StringUtils.isEmpty(userPassword)) {
//                    请输入您的密码
                    showToast(R.string.hint_pwd, 1);
                    return;
                }
                if (StringUtils.isEmpty(userPassword)) {
//                    请输入验证码
                    showToast(R.string.hint_validate_code, 1);
                    return;
                }
                if (StringUtils.isEmpty(verifyCode)) {
//                    请输入验证码
                    showToast(R.string.hint_validate_code, 1);
                    return;
                }
                // Shows a waiting tip with empty text before the network check starts.
                showTip("");
                CommonUtil.logIfDebug(1, "注册 account：" + userAccount + " code:" + countryCode.getPhoneCode() + "  code:" + verifyCode);
                // Step one of two checks the code with type USER_FIND_PWD_VERIFY;
                // notifyCheckVerifyCodeResult continues the flow.
                checkVerifyPresenter.checkVerifyCode(userAccount, countryCode.getPhoneCode(), VerifyType.USER_FIND_PWD_VERIFY, verifyCode);
                break;
        }
    }

    private void resetCountdown(int countdownSeconds) {

    }

    @Override
    public void notifyCheckVerifyCodeResult(String result) {
        // A null result is ignored without calling hideLoading.
        if (result == null) {
            return;
        }
        if (result.equals("SUCCESS")) {
            // Step two submits the new password with the values captured at tap time and
            // requestType; the reply goes to notifyCreateAccountResult.
            setPasswordPresenter.createAccount(userAccount, userPassword, verifyCode, countryCode, requestType);
        } else {
            hideLoading();
            showToast(result, 3);
        }
    }

    /**
     * 开始创建帐号请求返回结果
     *
     * @param result SUCCESS/not success
     */
    @Override
    public void notifyCreateAccountResult(String result) {
        if (result.equals("SUCCESS")) {
            showToast(R.string.success, 4);
            // Stores the new credentials under the keys LoginActivity reads in onResume, so the
            // login form opens prefilled.
            SharedPreferences.Editor userEditor = sharedPreferences.edit();
            userEditor.putString("loginuser", userAccount);
            userEditor.putString("loginpwd", userPassword);
            userEditor.commit();
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK combined with CLEAR_TASK removes every existing activity in the task, so
            // Back cannot return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            hideLoading();
            showToast(result, 3);
        }
    }

    @Override
    public void notifyResendVerifyCodeState(int state) {
        if (state == InputVerifycodePresenterImpl.RESEND_CODE) {
        }
    }

    @Override
    public void onUpdated(boolean success, String info) {
        // On failure, info is mapped to a string resource for the toast; on success a message is
        // shown and only this screen closes.
        hideLoading();
        if (!success) {
            showToast(getString(ErrorCodeMapper.getErrorMessageRes(info)), 3);
        } else {
            showToast(R.string.modify_pwd_success, 4);
            finish();
        }
    }

}
