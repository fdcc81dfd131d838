/*
 * Drives the verification-code screen. It checks an entered code with AccountService, sends
 * registration or password-reset codes through two models, and runs a resend countdown on a
 * Handler. Network results arrive on the main thread and reach the view as a message string or a
 * resend state. The countdown and the send-failure path share the time field, and each of them
 * ends by resetting it to 60 and reporting RESEND_CODE.
 */
package com.velravik.video.account.presenter;

import android.os.Handler;
import android.os.Message;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.result.v5.userreg.VerifyUserNameResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.model.ForgotModelImpl;
import com.velravik.video.account.model.IForgotModel;
import com.velravik.video.account.model.ISendVerifyCodeModel;
import com.velravik.video.account.model.SendVerifycodeModelImpl;
import com.velravik.video.account.view.IInputVerifycodeView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InputVerifycodePresenterImpl implements IInputVerifycodePresenter {


    /**
     * The what code of countdown tick messages; it is also used to remove pending ticks when a
     * send fails.
     */
    private static final int UPDATE_TIME = 1;

    /**
     * 重新发送验证码时间
     */
    private int time = 60;
    private IInputVerifycodeView inputVerifycodeView;
    private ISendVerifyCodeModel sendVerifyCodeModel;
    private IForgotModel iForgotModel;
    /**
     * Passed to notifyResendVerifyCodeState instead of a seconds count to signal that the
     * countdown is over; ticks report 60 down to 1, so -1 never collides with a count.
     */
    public static int RESEND_CODE = -1;

    public InputVerifycodePresenterImpl(IInputVerifycodeView inputVerifycodeView) {
        this.inputVerifycodeView = inputVerifycodeView;
        sendVerifyCodeModel = new SendVerifycodeModelImpl();
        iForgotModel = new ForgotModelImpl();
    }


    @Override
    public void checkVerifyCode(String username, String verifycode, VerifyType verifyType, String randomcode) {
        inputVerifycodeView.hideIllegalLayout();
        // Success is reported as the string "SUCCESS" through the same method that carries error
        // text; only PlatformApiError failures reach the view, and other throwables are dropped.
        AccountService.getService().checkVerifyCode(1, username, verifycode, randomcode, verifyType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VerifyUserNameResult>() {
                    @Override
                    public void call(VerifyUserNameResult verifyUserNameResult) {
                        if (inputVerifycodeView != null) {
                            inputVerifycodeView.notifyCheckVerifyCodeResult("SUCCESS");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (inputVerifycodeView != null && throwable instanceof PlatformApiError) {
                            inputVerifycodeView.notifyCheckVerifyCodeResult(((PlatformApiError) (throwable)).getErrorDescription());
                        }
                    }
                });
    }


    @Override
    public void countDownResend() {
        // The first tick comes after 101 ms, so 60 appears almost at once, and later ticks are
        // 1000 ms apart; each call starts its own tick chain over the shared time field.
        mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 100 + 1);
    }

    /**
     * Pending ticks are not removed: the next tick reports 0 and leaves time at -1, and the one
     * after resets it to 60 and reports RESEND_CODE.
     */
    public void countDownStop() {
        time = 0;
    }

    /**
     * The registration type sends the phone code plus the region code, and the forgot type sends
     * only the phone code; any other type sends nothing. countryCode must not be null. Only
     * failures call back, through onSendCodeFailed.
     */
    public void sendVerifycode(String username, UserType accountType, CountryCode countryCode, int sendVerifyCodeType, String randomCode) {
        inputVerifycodeView.hideIllegalLayout();
        if (sendVerifyCodeType == VerifyAccountPresenterImpl.REGIST_SEND_CODE) {
            sendVerifyCodeModel.sendVerifyCode(username, countryCode.getPhoneCode(), countryCode.getRegionCode(), randomCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserRegResult>() {
                        @Override
                        public void call(UserRegResult result) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onSendCodeFailed(throwable);
                        }
                    });
        } else if (sendVerifyCodeType == VerifyAccountPresenterImpl.FORGOT_SEND_CODE) {
            iForgotModel.sendForgotPwdCode(username, accountType, countryCode.getPhoneCode())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserForgetPwdResult>() {
                        @Override
                        public void call(UserForgetPwdResult result) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onSendCodeFailed(throwable);
                        }
                    });
        }


    }

    private void onSendCodeFailed(Throwable throwable) {
        // Removes pending ticks first so the countdown stops, then resets to 60 so the next
        // countDownResend starts from the full count.
        mHandler.removeMessages(UPDATE_TIME);
        time = 60;
        if (inputVerifycodeView != null) {
            inputVerifycodeView.notifyResendVerifyCodeState(RESEND_CODE);
            if (throwable instanceof PlatformApiError) {
                inputVerifycodeView.notifyCheckVerifyCodeResult(((PlatformApiError) throwable).getErrorDescription());
            }
        }
    }


    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this presenter
     * must be built on the main thread or another Looper thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Each tick reports time and then decrements it. From 60 the view sees 60, 59 … 1, and
            // the tick that reports 1 brings time to 0, resets it and schedules nothing more. A
            // negative time ends the chain without reporting a count.
            if (time < 0) {
                reObainCode();
            } else if (msg.what == UPDATE_TIME) {
                inputVerifycodeView.notifyResendVerifyCodeState(time);
                time--;
                if (time == 0) {
                    reObainCode();
                } else {
                    sendEmptyMessageDelayed(UPDATE_TIME, 1000);
                }
            }
            super.handleMessage(msg);
        }

        private void reObainCode() {
            time = 60;
            inputVerifycodeView.notifyResendVerifyCodeState(InputVerifycodePresenterImpl.RESEND_CODE);
        }
    };

}
