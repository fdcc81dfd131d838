/*
 * Drives the account-entry screen. It finds the default country code, sorts the typed account into
 * an email or a number, and sends a verification code for registration or a forgotten password.
 * verifyAccountLegal is the entry point that validates the account and then calls sendVerifycode
 * with the detected UserType. verifyAccountType only toggles the country-code widgets as the user
 * types. Request results are observed on the main thread, and their callbacks null-check the view.
 * The validation methods call the view directly, so they need a non-null view.
 */
package com.velravik.video.account.presenter;

import android.text.TextUtils;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.model.ForgotModelImpl;
import com.velravik.video.account.model.IForgotModel;
import com.velravik.video.account.model.ISendVerifyCodeModel;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.account.model.SendVerifycodeModelImpl;
import com.velravik.video.account.view.IAccountView;
import com.velravik.video.util.PatternMatchUtil;

import app.core.common.util.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VerifyAccountPresenterImpl implements IVerifyAccountPresenter {
    private IAccountView iAccountView;
    private ISendVerifyCodeModel sendVerifyCodeModel;
    private IForgotModel iForgotModel;
    private ObtainCountryModelImpl obtainCountryModel;

    /**
     * Mode codes compared against the accountCheckResult argument; 1 selects the registration
     * request and 2 the forgot-password request.
     */
    public static int REGIST_SEND_CODE = 1;
    public static int FORGOT_SEND_CODE = 2;

    /**
     * All three models are built here, so the presenter needs nothing else before its methods are
     * called.
     */
    public VerifyAccountPresenterImpl(IAccountView iAccountView) {
        this.iAccountView = iAccountView;
        sendVerifyCodeModel = new SendVerifycodeModelImpl();
        iForgotModel = new ForgotModelImpl();
        obtainCountryModel = new ObtainCountryModelImpl();
    }

    @Override
    public void getCurrentCountryCode() {
        obtainCountryModel.obtainCountryCodelist()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CountryCodeResult>() {
                    @Override
                    public void call(CountryCodeResult result) {
                        // Walks the whole list rather than stopping at the first match, so the
                        // view is notified once for each entry flagged as default.
                        for (int i = 0; i < result.getCountryCodes().size(); i++) {
                            if (result.getCountryCodes().get(i).isDefault()) {
                                if (iAccountView != null) {
                                    iAccountView.noyifyCurrentCountryCode(result.getCountryCodes().get(i));
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // errors are ignored here
                    }
                });
    }

    @Override
    public void sendVerifycode(String account, UserType accountType, CountryCode countryCode, int accountCheckResult, String countryName) {
        if (iAccountView != null) {
            // The progress bar is shown before the mode is checked; each success and error
            // callback below hides it again after reporting.
            iAccountView.showSendVerifycodeProgressBar();
        }
        if (accountCheckResult == REGIST_SEND_CODE) {
            // Registration sends the phone code, region code and country name, but not
            // accountType.
            sendVerifyCodeModel.sendVerifyCode(account, countryCode.getPhoneCode(), countryCode.getRegionCode(), countryName).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserRegResult>() {
                @Override
                public void call(UserRegResult userRegResult) {
                    if (iAccountView != null) {
                        iAccountView.sendVerifycodeResult("SUCCESS");
                        iAccountView.hideSendVerifycodeProgressBar();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Errors that are not PlatformApiError report their own text instead of a
                    // platform description.
                    if (iAccountView != null) {
                        // A PlatformApiError yields the platform's description, and any other
                        // throwable yields its toString text.
                        iAccountView.sendVerifycodeResult(throwable instanceof PlatformApiError
                                ? ((PlatformApiError) throwable).getErrorDescription() : throwable.toString());
                        iAccountView.hideSendVerifycodeProgressBar();
                    }
                }
            });
        } else if (accountCheckResult == FORGOT_SEND_CODE) {
            // The forgot-password request sends accountType and the phone code only, with no
            // region code or country name.
            iForgotModel.sendForgotPwdCode(account, accountType, countryCode.getPhoneCode()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserForgetPwdResult>() {
                @Override
                public void call(UserForgetPwdResult userForgetPwdResult) {
                    if (iAccountView != null) {
                        iAccountView.sendVerifycodeResult("SUCCESS");
                        iAccountView.hideSendVerifycodeProgressBar();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (iAccountView != null) {
                        // Any other error type reports its own text instead of a platform
                        // description.
                        iAccountView.sendVerifycodeResult(throwable instanceof PlatformApiError
                                ? ((PlatformApiError) throwable).getErrorDescription() : throwable.toString());
                        iAccountView.hideSendVerifycodeProgressBar();
                    }
                }
            });
        }
    }

    @Override
    public void verifyAccountLegal(String account, int accountCheckResult, CountryCode countryCode, String countryName) {
        // A null or empty account reports ACC_NULL and returns, so no request or progress bar
        // starts.
        if (TextUtils.isEmpty(account)) {
            iAccountView.notifyIllegalAccount(IllegalType.ACC_NULL);
            return;
        }
        if (StringUtils.isEmail(account)) {
            sendVerifycode(account, UserType.EMAIL, countryCode, accountCheckResult, countryName);
        } else if (PatternMatchUtil.isNumber(account)) {
            sendVerifycode(account, UserType.PHONE, countryCode, accountCheckResult, countryName);
        } else {
            iAccountView.notifyIllegalAccount(IllegalType.ACC_ILLEGAL);
        }
    }

    @Override
    public void verifyAccountType(String account) {
        // Any previous illegal-account message is cleared on every call, before the new text is
        // classified.
        iAccountView.hideIllegalLayout();
        if (TextUtils.isEmpty(account)) {
            iAccountView.hideCountry();
            return;
        }

        // Only an all-digit account shows the country code and flag; empty or mixed text hides
        // them.
        if (PatternMatchUtil.isNumber(account)) {
            iAccountView.showCountryCode();
            iAccountView.showCountryFlag();
        } else {
            iAccountView.hideCountry();
        }
    }

    /**
     * Reasons passed to notifyIllegalAccount so the view can choose its message.
     */
    public enum IllegalType {
        ACC_NULL, ACC_EXIST, ACC_ILLEGAL
    }
}
