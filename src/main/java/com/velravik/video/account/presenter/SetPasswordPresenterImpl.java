/*
 * Runs the last step of registration or password reset. It calls one of two model requests chosen
 * by the type code and receives the result on the Android main thread. It then reports a single
 * string to the view. Type 2 runs the forgot-password reset, and any other value runs
 * registration. Success always reports "SUCCESS", and a PlatformApiError failure reports its error
 * description. Every callback checks the view for null first.
 */
package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.model.ISetPasswordModel;
import com.velravik.video.account.model.SetPasswordModelImpl;
import com.velravik.video.account.view.ISetPasswordView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SetPasswordPresenterImpl implements ISetPasswordPresenter {
    private ISetPasswordView setPasswordView;
    private ISetPasswordModel setPasswordModel;

    /**
     * The model is created here rather than injected, so every presenter owns its own
     * SetPasswordModelImpl.
     */
    public SetPasswordPresenterImpl(ISetPasswordView setPasswordView) {
        this.setPasswordView = setPasswordView;
        setPasswordModel = new SetPasswordModelImpl();
    }

    @Override
    public void createAccount(String account, final String password, String verifycode, CountryCode countryCode, int registOrForgetType) {

        // For example, 2 goes to the reset request, while 1 or any other number falls through to
        // registration.
        if (registOrForgetType == 2) {
            // countryCode must not be null, because getPhoneCode is called on it before any
            // request starts; only the phone code is sent, not the region code.
            setPasswordModel.forgotPwdResetAccount(account, password, verifycode, countryCode.getPhoneCode())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserForgetPwdCheckResult>() {
                        @Override
                        public void call(UserForgetPwdCheckResult userForgetPwdCheckResult) {
                            // Checked inside the callback because the result arrives later,
                            // asynchronously, and the view field may have been set to null by
                            // then.
                            if (setPasswordView != null) {
                                setPasswordView.notifyCreateAccountResult("SUCCESS");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (setPasswordView != null) {
                                // The description text comes from the platform error and is passed
                                // to the view as is, in the same slot that carries "SUCCESS" on
                                // success.
                                if (throwable instanceof PlatformApiError)
                                    setPasswordView.notifyCreateAccountResult(((PlatformApiError) throwable).getErrorDescription());
                            }
                        }
                    });
        } else {
            // The registration path sends the same four values as the reset path, but the model
            // returns a UserRegCheckResult instead.
            setPasswordModel.createAccount(account, password, verifycode, countryCode.getPhoneCode())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserRegCheckResult>() {
                        @Override
                        public void call(UserRegCheckResult v5Result) {
                            if (setPasswordView != null) {
                                setPasswordView.notifyCreateAccountResult("SUCCESS");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (throwable instanceof PlatformApiError) {
                                if (setPasswordView != null)
                                    setPasswordView.notifyCreateAccountResult(((PlatformApiError) throwable).getErrorDescription());
                            }
                        }
                    });
        }
    }
}
