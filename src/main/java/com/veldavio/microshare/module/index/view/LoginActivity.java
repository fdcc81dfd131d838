/*
 * Runs the login screen and routes to registration, password reset, area choice, AP mode and the
 * help pages. On each resume it refreshes the area label, either from the serialized country
 * preference or by asking loginPresenter. It also prefills account and password saved in the
 * "loguserpwd" preferences. Login needs the privacy box checked and a non-empty account and
 * password. loginPresenter then answers through notifyloginResult, which saves the credentials and
 * opens MainActivity. AppState.countryCode is the shared area state that gates registration and
 * reset.
 */
package com.veldavio.microshare.module.index.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elneren.tools.ContentCommon;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.account.presenter.LoginPresenterImpl;
import com.velravik.video.account.view.ILoginView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.ChooseAreaActivity;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.me.view.MenuHelepActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import app.camera.AppState;
import app.camera.CameraProtocol;
import app.camera.CommonUtil;
import app.core.common.util.StringUtils;
import app.mvp.presenter.BasePresenter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity implements ILoginView {

    private EditText etAccount, etPwd;
    private ImageView ivShowPwd;
    private boolean pwdVisible = false;//密码的可见性
    private TextView tvArea;

    /**
     * Holds the "loguserpwd" file, whose keys "loginuser" and "loginpwd" are also written by
     * ForgetPwdActivity.
     */
    private SharedPreferences sharedPreferences;

    private LoginPresenterImpl loginPresenter;
    private TextView textView;
    private CheckBox cbPrivacy;

    public String userAccount, userPassword;

    @Override
    public BasePresenter createPresenter() {
        // No base presenter is created; all login work goes through loginPresenter, which onCreate
        // creates.
        return null;
    }

    @Override
    public void initViewsAfterInflate() {
        findViewById(R.id.tvRegister).setOnClickListener(this);
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.tvForgetPwd).setOnClickListener(this);
        findViewById(R.id.ivQQ).setOnClickListener(this);
        findViewById(R.id.ivWeiXin).setOnClickListener(this);
        findViewById(R.id.ivFaceBook).setOnClickListener(this);
        findViewById(R.id.ivTwitter).setOnClickListener(this);
        findViewById(R.id.tvToggleArea).setOnClickListener(this);
        findViewById(R.id.tvLoginAP).setOnClickListener(this);
        findViewById(R.id.tvRead1).setOnClickListener(this);
        findViewById(R.id.tvRead2).setOnClickListener(this);
        // Relies on initViews having bound ivShowPwd before this runs.
        ivShowPwd.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        setStatusBarColor(R.color.white);
        etAccount = findViewById(R.id.etAccount);
        etPwd = findViewById(R.id.etPwd);
        ivShowPwd = findViewById(R.id.ivShowPwd);
        tvArea = findViewById(R.id.tvArea);
        cbPrivacy = findViewById(R.id.checkbox);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        sharedPreferences = getSharedPreferences("loguserpwd", MODE_PRIVATE);
        // Created after setContentView and before onResume, which may call getCurrentCountryCode
        // on it.
        loginPresenter = new LoginPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新区号
        refreshCountryArea();
        // Saved values of five characters or fewer are ignored: "abcde" is not filled in, "abcdef"
        // is.
        String userAccount = sharedPreferences.getString("loginuser", "");
        String userPassword = sharedPreferences.getString("loginpwd", "");
        if (userAccount != null && userAccount.length() > 5) {
            etAccount.setText(userAccount);
        }
        if (userPassword != null && userPassword.length() > 5) {
            etPwd.setText(userPassword);
        }
        // Only a phone code that is set and is not the text "null" in any letter case replaces
        // AppState.countryCode; otherwise the global value stays as it was.
        CountryCode countryCode = (CountryCode) CommonUtil.getSerializedPreference(this, CameraProtocol.condKeyG);
        if (countryCode != null) {
            CommonUtil.logIfDebug( 1, "SHIXCOUN 111" + countryCode.getRegionCode() + "   " + countryCode.getPhoneCode() + "   " + countryCode.getRegionName());
            if (countryCode.getPhoneCode() != null && !countryCode.getPhoneCode().equalsIgnoreCase("null")) {
                AppState.countryCode = countryCode;//选择自己的区号
            }
        }
    }

    /**
     * 未安装的第三方应用隐藏其快捷登录入口
     */
    private void hideUninstalledQuickLogins() {
        // Flags 0 asks for the installed packages with no extra details; the loop only needs each
        // package name.
        List<PackageInfo> installedPackages = getPackageManager().getInstalledPackages(0);
        boolean hasWeiXin = false;
        boolean hasQQ = false;
        boolean hasTwitter = false;
        for (int i = 0; i < installedPackages.size(); i++) {
            String packageName = installedPackages.get(i).packageName;
            if (packageName.equalsIgnoreCase("com.tencent.mm")) {
                hasWeiXin = true;
            }
            if (packageName.equalsIgnoreCase("com.tencent.mobileqq")) {
                hasQQ = true;
            }
            if (packageName.equalsIgnoreCase("com.twitter.android")) {
                hasTwitter = true;
            }
        }
        // If none of the three apps is found, the tip and the whole quick-login row are hidden.
        // Otherwise only the missing tiles are hidden, and the Facebook tile is never changed
        // here.
        if (!hasWeiXin && !hasQQ && !hasTwitter) {
            findViewById(R.id.llQuickLoginTips).setVisibility(View.GONE);
            findViewById(R.id.llQuickLogin).setVisibility(View.GONE);
        } else {
            if (!hasWeiXin) {
                findViewById(R.id.flWeiXin).setVisibility(View.GONE);
            }
            if (!hasQQ) {
                findViewById(R.id.flQQ).setVisibility(View.GONE);
            }
            if (!hasTwitter) {
                findViewById(R.id.flTwitter).setVisibility(View.GONE);
            }
        }
    }

    private void refreshCountryArea() {
        // Reads the country saved under CameraProtocol.condKeyG. If there is none, the presenter
        // is asked, and its reply fills the label in noyifyCurrentCountryCode.
        CountryCode countryCode = (CountryCode) CommonUtil.getSerializedPreference(this, CameraProtocol.condKeyG);
        if (countryCode != null) {
            CommonUtil.logIfDebug( 1, "SHIXCOUN 111" + countryCode.getRegionCode() + "   " + countryCode.getPhoneCode() + "   " + countryCode.getRegionName());
            tvArea.setText(countryCode.getRegionName() + " [" + countryCode.getRegionCode() + "]" + "  [+" + countryCode.getPhoneCode() + "]");
        } else {
            loginPresenter.getCurrentCountryCode();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can finish third-party flows that were started
        // from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 通过 ping 检测网络是否连通
     */
    public static final boolean pingBaidu() {
        String result = null;
        try {
            // Sends three echo requests with an overall deadline of 100 seconds, so the call
            // blocks the calling thread until ping ends.
            Process p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + "www.baidu.com");

            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            // The output is drained before waitFor, so a full pipe cannot stall the ping process
            // while this thread waits.
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            String content = "result content : " + buffer.toString();

            int status = p.waitFor();
            // Exit status 0 means ping got replies; any other status, an IOException or an
            // interruption returns false.
            if (status == 0) {
                result = "success";
                return true;
            } else {
                result = "failed";
                return false;
            }
        } catch (IOException e) {
            result = "IOException";
            return false;
        } catch (InterruptedException e) {
            result = "InterruptedException";
            return false;
        } finally {
            String message = "result = " + result;
        }
    }

    @Override
    public void showCountryCode() {
        // Assumes AppState.countryCode is non-null when the presenter calls this.
        if (AppState.countryCode.getRegionCode() != null) {
            String str = "SHIX countryCode.getPhoneCode():" + AppState.countryCode.getPhoneCode();
        }
    }

    @Override
    public void showCountryFlag() {

    }

    @Override
    public void hideCountry() {

    }

    /**
     * 当前区域码
     *
     * @param countryCode
     */
    @Override
    public void noyifyCurrentCountryCode(CountryCode countryCode) {
        // Also sets the shared AppState value. A region name N, region code AB and phone code 12
        // give the label "N [AB]  [+12]".
        AppState.countryCode = countryCode;
        tvArea.setText(AppState.countryCode.getRegionName() + " [" + AppState.countryCode.getRegionCode() + "]" + "  [+" + AppState.countryCode.getPhoneCode() + "]");
    }

    @Override
    public void hideIllegalLayout() {

    }

    @Override
    public void showloading() {

    }

    @Override
    public void hideloading() {
        // Maps the presenter's hideloading onto the base class hideLoading.
        super.hideLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivShowPwd:
                if (pwdVisible) {
                    pwdVisible = false;
                    ivShowPwd.setImageResource(R.drawable.btn_eye);
                    //隐藏密码
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    pwdVisible = true;
                    ivShowPwd.setImageResource(R.drawable.btn_eye_selected);
                    //显示密码
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Moves the cursor to the end of the text after the display mode changes.
                Selection.setSelection(etPwd.getText(), etPwd.getText().toString().length());
                break;
            case R.id.tvToggleArea:
                startActivity(new Intent(this, ChooseAreaActivity.class));
                break;
            case R.id.tvRegister:
                // Registration opens only when a usable phone code is set, with the same test as
                // onResume; otherwise the user is sent to choose an area first.
                if (AppState.countryCode != null && AppState.countryCode.getPhoneCode() != null && !AppState.countryCode.getPhoneCode().equalsIgnoreCase("null")) {
                    //注冊
                    startActivity(new Intent(this, RegisterActivity.class));
                } else {
                    startActivity(new Intent(this, ChooseAreaActivity.class));
                }
                break;
            case R.id.tvForgetPwd:
                if (AppState.countryCode != null && AppState.countryCode.getPhoneCode() != null && !AppState.countryCode.getPhoneCode().equalsIgnoreCase("null")) {
                    startActivity(new Intent(this, ForgetPwdActivity.class));
                } else {
                    startActivity(new Intent(this, ChooseAreaActivity.class));
                }
                break;
            case R.id.tvLogin:
                // Nothing else happens until the privacy terms box is checked.
                if (!cbPrivacy.isChecked()) {
                    showToast(getString(R.string.privacy_terms_no), 1);
                    return;
                }
                // Account login resets the page to 0 and stores 0 under "LONGIN_FOR_AP", replacing
                // any earlier AP-mode choice.
                AppState.currentPage = 0;
                CommonUtil.saveCommonValues(this, "LONGIN_FOR_AP",null,0);
                // Leading and trailing spaces are removed here, while ForgetPwdActivity keeps its
                // inputs untrimmed.
                userAccount = etAccount.getText().toString().trim();
                userPassword = etPwd.getText().toString().trim();
                if (StringUtils.isEmpty(userAccount)) {
//                    请输入您的帐号信息
                    showToast(getString(R.string.hint_input_account), 1);
                    return;
                }
                userAccount.contains("@");
                if (StringUtils.isEmpty(userPassword)) {
//                    请输入您的密码
                    showToast(getString(R.string.hint_pwd), 1);
                    return;
                }
                showTip(getString(R.string.logining));
                // The reply arrives in notifyloginResult.
                loginPresenter.login(userAccount, userPassword);
                break;
            case R.id.ivQQ:
                thirdPartyLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.ivWeiXin:
                thirdPartyLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ivFaceBook:
                thirdPartyLogin(SHARE_MEDIA.FACEBOOK);
                break;
            case R.id.ivTwitter:
                thirdPartyLogin(SHARE_MEDIA.TWITTER);
                break;
            case R.id.tvLoginAP:
                // AP mode skips account login and stores ContentCommon.LONGIN_FOR_AP both in
                // AppState and in the common values.
                AppState.currentPage = ContentCommon.LONGIN_FOR_AP;
                CommonUtil.saveCommonValues(this, "LONGIN_FOR_AP",null,ContentCommon.LONGIN_FOR_AP);
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.tvRead1:
                Intent intent1 = new Intent(this, MenuHelepActivity.class);
                // putType picks which help page MenuHelepActivity shows: 0 for the first read
                // link, 1 for the second.
                intent1.putExtra("putType", 0);
                startActivity(intent1);
                break;
            case R.id.tvRead2:
                Intent intent2 = new Intent(this, MenuHelepActivity.class);
                intent2.putExtra("putType", 1);
                startActivity(intent2);
                break;
        }
    }

    private void thirdPartyLogin(SHARE_MEDIA media) {
    }

    @Override
    public void notifyloginResult(String result) {
        // Expects a non-null result from the presenter.
        if (result.equals("SUCCESS")) {
            AppState.isFirstLaunch = true;
            SharedPreferences.Editor userEditor = sharedPreferences.edit();
            // Saves the trimmed values, which onResume prefills on the next visit once each is
            // longer than five characters.
            userEditor.putString("loginuser", userAccount);
            userEditor.putString("loginpwd", userPassword);
            userEditor.commit();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // Closing this screen means Back from MainActivity does not return to login.
            finish();
        } else {
            hideLoading();
//            登陆失败
            showToast(result, 3);
        }
    }

}
