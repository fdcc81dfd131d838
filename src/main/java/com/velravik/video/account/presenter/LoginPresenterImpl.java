/*
 * Runs the login screen's logic. It shows loading, sends the login request, and on the main thread
 * reports "SUCCESS" or the platform error description to the view. After a successful login it
 * selects a push platform using the application context and whether Google Play services are
 * available. It also shows or hides the country code UI as the username changes, and finds the
 * default country in the locale-dependent country list.
 */
package com.velravik.video.account.presenter;

import android.text.TextUtils;

import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.model.ILoginModel;
import com.velravik.video.account.model.LoginModelImpl;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.account.view.ILoginView;
import com.velravik.video.util.PatternMatchUtil;
import com.veldavio.microshare.MicroShareApplication;

import app.push.PushHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LoginPresenterImpl implements ILoginPresenter {
    private static final String TAG = "----LoginPresenterImpl";


    private ILoginView loginView;

    private ILoginModel loginModel;
    private ObtainCountryModelImpl obtainCountryModel;


    public LoginPresenterImpl(ILoginView view) {
        this.loginView = view;
        loginModel = new LoginModelImpl();
        obtainCountryModel = new ObtainCountryModelImpl();
    }


    /**
     * Push platform selection runs before loading is hidden and before success is reported.
     */
    private void onLoginSuccess(UserLoginResult result) {
        PushHelper.selectPlatform(MicroShareApplication.mContext, "", MicroShareApplication.isGooglePlayServicesAvailable());
        loginView.hideloading();
        loginView.notifyloginResult("SUCCESS");
    }

    /**
     * Loading is always hidden, but only a PlatformApiError produces a result message; any other
     * failure leaves the view without one.
     */
    private void onLoginFailure(Throwable throwable) {
        loginView.hideloading();
        if (throwable instanceof PlatformApiError) {
            PlatformApiError apiError = (PlatformApiError) throwable;
            loginView.notifyloginResult(apiError.getErrorDescription());
            int errorCode = apiError.getPlatformErrorCode();


        } else {
            String errorMsg = throwable.getMessage();
        }
    }


    /**
     * 登录
     */
    @Override
    public void login(String username, String password) {
        // Loading is shown before the request, and both callbacks hide it.
        loginView.showloading();
        loginModel.login(username, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            onLoginSuccess(result);
                        },
                        err -> {
                            onLoginFailure(err);
                        });

    }

    @Override
    public void verifyAccountType(String username) {
        loginView.hideIllegalLayout();
        if (TextUtils.isEmpty(username)) {
            loginView.hideCountry();
            return;
        }
        if (PatternMatchUtil.isNumber(username)) { //输入内容符合手机号码格式，
            loginView.showCountryCode();
            loginView.showCountryFlag();
        } else {
            loginView.hideCountry();
        }
    }

    @Override
    public void getCurrentCountryCode() {
        // Every entry flagged as default is reported to the view, so several defaults mean several
        // calls with the last one winning, and none means no call; errors are ignored.
        obtainCountryModel.obtainCountryCodelist()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CountryCodeResult>() {
                    @Override
                    public void call(CountryCodeResult countryCodeResult) {
                        for (int i = 0; i < countryCodeResult.getCountryCodes().size(); i++) {
                            if (countryCodeResult.getCountryCodes().get(i).isDefault()) {
                                if (loginView != null) {
                                    loginView.noyifyCurrentCountryCode(countryCodeResult.getCountryCodes().get(i));
                                }
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
