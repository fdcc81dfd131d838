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

import app.camera.AppState;
import app.core.common.util.StringUtils;
import app.mvp.presenter.BasePresenter;

/**
 * Registration: account (e-mail or phone), a verification code sent by the platform, and a
 * password; on success the account is saved for the login screen. Same flow as ForgetPwdActivity,
 * with the register variants of the presenters' calls.
 */
public class RegisterActivity extends BaseActivity implements IAccountView, IInputVerifycodeView, ISetPasswordView {
    private EditText etAccount, etPwd, etCode;
    private TextView tvGetCode, tvArea;
    private ImageView ivShowPwd;
    private CountryCode countryCode = new CountryCode();
    private boolean pwdVisible = false;
    public String userAccount, userPassword, verifyCode;
    private int countdownSeconds = 60;
    public static int requestType = 1;

    private IVerifyAccountPresenter verifyAccountPresenter;
    private InputVerifycodePresenterImpl checkVerifyPresenter;
    private SetPasswordPresenterImpl setPasswordPresenter;
    private SharedPreferences sharedPreferences;

    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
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
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViewsAfterInflate() {
        ivShowPwd.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.ms_register));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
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
        setContentView(R.layout.activity_register);
        sharedPreferences = getSharedPreferences("loguserpwd", Context.MODE_PRIVATE);
        verifyAccountPresenter = new VerifyAccountPresenterImpl(this);
        checkVerifyPresenter = new InputVerifycodePresenterImpl(this);
        setPasswordPresenter = new SetPasswordPresenterImpl(this);
        // The region picked on the login screen; without one, the platform's default is used.
        if (AppState.countryCode != null) {
            noyifyCurrentCountryCode(AppState.countryCode);
        } else {
            verifyAccountPresenter.getCurrentCountryCode();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countdownHandler.removeCallbacksAndMessages(null);
    }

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
    public void noyifyCurrentCountryCode(CountryCode countryCode) {
        this.countryCode = countryCode;
        tvArea.setText(countryCode.getRegionName() + "  [+" + countryCode.getPhoneCode() + "]");
    }

    @Override
    public void hideIllegalLayout() {
    }

    @Override
    public void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType illegalType) {
        countdownHandler.removeMessages(1);
        countdownSeconds = 0;
        tvGetCode.setText(getString(R.string.get_validate_code));
        tvGetCode.setEnabled(true);
        showToast(getString(R.string.hint_input_account), 3);
    }

    @Override
    public void showSendVerifycodeProgressBar() {
    }

    @Override
    public void hideSendVerifycodeProgressBar() {
    }

    @Override
    public void sendVerifycodeResult(String result) {
        if (!"SUCCESS".equals(result)) {
            countdownHandler.removeMessages(1);
            countdownSeconds = 0;
            tvGetCode.setText(getString(R.string.get_validate_code));
            tvGetCode.setEnabled(true);
            showToast(result, 3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivShowPwd:
                pwdVisible = !pwdVisible;
                ivShowPwd.setImageResource(pwdVisible ? R.drawable.btn_eye_selected : R.drawable.btn_eye);
                etPwd.setTransformationMethod(pwdVisible ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                Selection.setSelection(etPwd.getText(), etPwd.getText().toString().length());
                break;
            case R.id.tvGetCode:
                countdownSeconds = 60;
                userAccount = etAccount.getText().toString().trim();
                if (StringUtils.isEmpty(userAccount)) {
                    showToast(R.string.hint_input_account, 1);
                    return;
                }
                verifyAccountPresenter.verifyAccountType(userAccount);
                tvGetCode.setEnabled(false);
                countdownHandler.sendEmptyMessage(1);
                verifyAccountPresenter.verifyAccountLegal(userAccount, VerifyAccountPresenterImpl.REGIST_SEND_CODE, countryCode, MetaDataUtil.getCoreCode(this));
                break;
            case R.id.tvSubmit:
                userAccount = etAccount.getText().toString().trim();
                userPassword = etPwd.getText().toString().trim();
                verifyCode = etCode.getText().toString().trim();
                if (StringUtils.isEmpty(userAccount)) {
                    showToast(R.string.hint_input_account, 1);
                    return;
                }
                if (StringUtils.isEmpty(verifyCode)) {
                    showToast(R.string.hint_validate_code, 1);
                    return;
                }
                if (StringUtils.isEmpty(userPassword)) {
                    showToast(R.string.hint_pwd, 1);
                    return;
                }
                showTip("");
                checkVerifyPresenter.checkVerifyCode(userAccount, countryCode.getPhoneCode(), VerifyType.USER_REGIST_VERIFY, verifyCode);
                break;
        }
    }

    @Override
    public void notifyCheckVerifyCodeResult(String result) {
        if ("SUCCESS".equals(result)) {
            setPasswordPresenter.createAccount(userAccount, userPassword, verifyCode, countryCode, requestType);
        } else if (result != null) {
            hideLoading();
            showToast(result, 3);
        }
    }

    @Override
    public void notifyCreateAccountResult(String result) {
        hideLoading();
        if ("SUCCESS".equals(result)) {
            SharedPreferences.Editor userEditor = sharedPreferences.edit();
            userEditor.putString("loginuser", userAccount);
            userEditor.putString("loginpwd", userPassword);
            userEditor.commit();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            showToast(result, 3);
        }
    }

    @Override
    public void notifyResendVerifyCodeState(int state) {
    }
}
