/*
 * Lazily created singleton that sends account requests to the server: password recovery,
 * registration and its code checks, login, logout, user info and profile edits. Each request
 * method builds an AccountServiceInterface proxy from ApiServiceFactory, packs its arguments into
 * a typed request and calls the matching interface method. It then passes the response, with the
 * request, to a PlatformObservableWrapper and returns that wrapper's get() value; logout chains
 * one further call. Some methods attach a doOnResponseBackFunc0 callback: modifyPassword and
 * setAccountAlias update the local caches only on response code 0, while logout releases the
 * caches and stops the push service in both of its callbacks.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.api.AccountServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.user.Location;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.user.UserAuthRequest;
import com.velravik.sdk.platform.request.user.UserEditRequest;
import com.velravik.sdk.platform.request.user.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.user.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.user.UserInfoRequest;
import com.velravik.sdk.platform.request.user.UserLogoutRequest;
import com.velravik.sdk.platform.request.user.UserRegCheckRequest;
import com.velravik.sdk.platform.request.user.UserRegCheckV2Request;
import com.velravik.sdk.platform.request.user.UserRegRequest;
import com.velravik.sdk.platform.request.user.UserRegV2Request;
import com.velravik.sdk.platform.request.user.UserSetLikeNameRequest;
import com.velravik.sdk.platform.request.user.UserSetPhotoRequest;
import com.velravik.sdk.platform.request.user.UserSetSignRequest;
import com.velravik.sdk.platform.request.user.VerifyUserNameRequest;
import com.velravik.sdk.platform.response.user.UserAuthResponse;
import com.velravik.sdk.platform.response.user.UserEditResponse;
import com.velravik.sdk.platform.response.user.UserForgetPwdCheckResponse;
import com.velravik.sdk.platform.response.user.UserForgetPwdResponse;
import com.velravik.sdk.platform.response.user.UserInfoResponse;
import com.velravik.sdk.platform.response.user.UserLogoutResponse;
import com.velravik.sdk.platform.response.user.UserRegCheckResponse;
import com.velravik.sdk.platform.response.user.UserRegCheckV2Response;
import com.velravik.sdk.platform.response.user.UserRegResponse;
import com.velravik.sdk.platform.response.user.UserRegV2Response;
import com.velravik.sdk.platform.response.user.UserSetLikeNameResponse;
import com.velravik.sdk.platform.response.user.UserSetPhotoResponse;
import com.velravik.sdk.platform.response.user.UserSetSignResponse;
import com.velravik.sdk.platform.response.user.VerifyUserNameResponse;
import com.velravik.sdk.platform.result.user.CheckForgetPasswordResult;
import com.velravik.sdk.platform.result.user.CheckRegistResult;
import com.velravik.sdk.platform.result.user.CheckRegistV2Result;
import com.velravik.sdk.platform.result.user.CheckVerificationCodeResult;
import com.velravik.sdk.platform.result.user.ForgetPasswordResult;
import com.velravik.sdk.platform.result.user.GetUserInfoResult;
import com.velravik.sdk.platform.result.user.LoginResult;
import com.velravik.sdk.platform.result.user.LogoutResult;
import com.velravik.sdk.platform.result.user.ModifyPasswordResult;
import com.velravik.sdk.platform.result.user.RegistGetVerificationCodeResult;
import com.velravik.sdk.platform.result.user.RegistResult;
import com.velravik.sdk.platform.result.user.SetAccountAliasResult;
import com.velravik.sdk.platform.result.user.SetAccountPortraitResult;
import com.velravik.sdk.platform.result.user.SetAccountSignResult;
import com.velravik.sdk.push.DanaPushService;

import java.util.Locale;

import com.cloud.sdk.http.api.ApiServiceFactory;

import s.c;
import s.n.b;

public class AccountService extends ModuleService {
    private static final String TAG = "AccountService";
    /**
     * Holds the single instance and stays null until the first getService call.
     */
    private static AccountService mAccountService;

    private AccountService() {
    }

    /**
     * The field is checked both before and after taking the class lock, so the instance is
     * constructed at most once and later calls return it without locking.
     */
    public static AccountService getService() {
        if (mAccountService == null) {
            synchronized (AccountService.class) {
                if (mAccountService == null) {
                    mAccountService = new AccountService();
                }
            }
        }
        return mAccountService;
    }

    /**
     * 忘记密码时,验证用户输入的验证码
     *
     * @param account          账号
     * @param verificationCode 验证码
     * @param newPassword      新密码
     * @return 验证结果
     */
    public c<CheckForgetPasswordResult> checkForgetPassword(int appId, String account, String verificationCode, String newPassword, String type) {
        // A new proxy is built on every call rather than kept in a field, and each request method
        // below repeats this step for its own request.
        AccountServiceInterface api = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // The request constructor takes the new password before the verification code, the reverse
        // of this method's parameter order, so keep the two aligned when editing either signature.
        UserForgetPwdCheckRequest request = new UserForgetPwdCheckRequest(appId, account, newPassword, verificationCode, type);
        // The interface call returns the response stream, and the request object is handed to the
        // wrapper alongside it.
        c<UserForgetPwdCheckResponse> responseObservable = api.checkForgetPassword(request);
        // The empty braces make an anonymous subclass, so both type arguments are written into
        // that subclass's generic superclass and can be read by reflection at run time; every
        // request method here uses the same pattern.
        return new PlatformObservableWrapper<UserForgetPwdCheckResponse, CheckForgetPasswordResult>(responseObservable, request, true) {
        }.get();
    }

    /**
     * 注册时,验证用户输入的验证码
     *
     * @param account          账号
     * @param verificationCode 验证码
     * @return 验证结果
     */
    public c<CheckRegistResult> checkRegist(int appId, String account, String verificationCode, String type) {
        AccountServiceInterface api = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        UserRegCheckRequest request = new UserRegCheckRequest(appId, account, verificationCode, type);
        // checkRegister on the interface is the call used here, and the verification code and type
        // go into the request in the same order as this method's parameters.
        c<UserRegCheckResponse> responseObservable = api.checkRegister(request);
        return new PlatformObservableWrapper<UserRegCheckResponse, CheckRegistResult>(responseObservable, request, true) {
        }.get();
    }

    /**
     * V2版本注册请求的验证码检查
     *
     * @param account          账号
     * @param verificationCode 验证码
     * @return 验证结果
     */
    public c<CheckRegistV2Result> checkRegistV2(int appId, String account, String verificationCode, String type, String extra) {
        AccountServiceInterface api = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // extra goes second in the request, right after appId, even though it is the last
        // parameter of this method.
        UserRegCheckV2Request request = new UserRegCheckV2Request(appId, extra, account, verificationCode, type);
        // The V2 request goes through checkRegisterV2, a separate interface method from the one
        // checkRegist uses.
        c<UserRegCheckV2Response> responseObservable = api.checkRegisterV2(request);
        return new PlatformObservableWrapper<UserRegCheckV2Response, CheckRegistV2Result>(responseObservable, request, true) {
        }.get();
    }

    /**
     * 校验验证码是否正确
     *
     * @param account          账号
     * @param phoneCode        电话号码国家码
     * @param type             验证码类型
     * @param verificationCode 验证码
     */
    public c<CheckVerificationCodeResult> checkVerificationCode(int appId, String account, String phoneCode, VerifyType type, String verificationCode) {
        AccountServiceInterface api = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // phoneCode comes before account in the request, and the VerifyType is reduced to its
        // getType() value here, so type must not be null.
        VerifyUserNameRequest request = new VerifyUserNameRequest(appId, phoneCode, account, verificationCode, type.getType());
        c<VerifyUserNameResponse> responseObservable = api.checkVerificationCode(request);
        return new PlatformObservableWrapper<VerifyUserNameResponse, CheckVerificationCodeResult>(responseObservable, request, true) {
        }.get();
    }

    /**
     * 忘记密码 获取验证码
     */
    public c<ForgetPasswordResult> forgetPassword(int appId, final String account, final String newPassword) {
        AccountServiceInterface api = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // The new password is sent at this step and again, together with the verification code, in
        // checkForgetPassword.
        UserForgetPwdRequest request = new UserForgetPwdRequest(appId, account, newPassword);
        c<UserForgetPwdResponse> responseObservable = api.forgetPassword(request);
        return new PlatformObservableWrapper<UserForgetPwdResponse, ForgetPasswordResult>(responseObservable, request, true) {
        }.get();
    }

    /**
     * 获取用户信息
     *
     * @param userName 账号
     * @return 用户信息
     */
    public c<GetUserInfoResult> getUserInfo(int appId, final String userName) {
        AccountServiceInterface api = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        UserInfoRequest request = new UserInfoRequest(appId, userName);
        c<UserInfoResponse> userInfo = api.getUserInfo(request);
        return new PlatformObservableWrapper<UserInfoResponse, GetUserInfoResult>(userInfo, request, true) {
        }.get();
    }

    /**
     * 登陆
     *
     * @param userName     用户名
     * @param password     密码
     * @param terminalType app类型
     * @param phoneCode    电话号码国家码
     * @param location     手机定位地址经纬度
     */
    public c<LoginResult> login(int appId, String userName, String password, AppType terminalType, String phoneCode, String appName,
                                Location location) {
        // The password is sent in the request together with the phone code, app name, terminal
        // type, locale tag and location, and the result comes back through the same wrapper path
        // as the other calls.
        AccountServiceInterface api = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();

        // Builds a language_country tag from the JVM default locale. For example, Locale.US gives
        // "en" + "_" + "US" = "en_US", while a locale with no country, such as Locale.ENGLISH,
        // gives "en_" with a trailing underscore.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String strLocale = language + "_" + country;
        UserAuthRequest request = new UserAuthRequest(appId, userName, password, phoneCode, appName, terminalType, strLocale, location);
        c<UserAuthResponse> responseObservable = api.login(request);
        return new PlatformObservableWrapper<UserAuthResponse, LoginResult>(responseObservable, request, true) {
        }
                .doOnResponseBackFunc0(new PlatformApiFunc0<UserAuthResponse>() {
                    @Override
                    public void doWithResponse(UserAuthResponse response) {
                        UserAuthResponse.Body body = response.body;
                        if (response.getCode() == 0 && body != null) {
                            String userId = response.body.user_id;
                        }
                    }
                })
                .get();
    }


    /**
     * Ends the session on the server and clears local account state. Unlike modifyPassword and
     * setAccountAlias, the response callback does not check the response code, so the caches are
     * released whatever code comes back.
     */
    public c<LogoutResult> logout(int appId) {
        AccountServiceInterface api = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // The request carries only appId, so no user name or token is passed by this method.
        UserLogoutRequest request = new UserLogoutRequest(appId);
        c<UserLogoutResponse> responseObservable = api.logout(request);
        return new PlatformObservableWrapper<UserLogoutResponse, LogoutResult>(responseObservable, request, true) {
        }
                .doOnResponseBackFunc0(new PlatformApiFunc0<UserLogoutResponse>() {
                    @Override
                    public void doWithResponse(UserLogoutResponse response) {
                        // mCache comes from ModuleService, since no field of that name is declared
                        // in this class.
                        mCache.release();
                        DeviceCache.getInstance().release();
                        // The context used to stop the push service is read from the Velravik
                        // builder when the callback runs, not when logout is called.
                        DanaPushService.stopService(Velravik.get().getBuilder().getContext());
                    }
                })
                .get().O0(new b<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCache.release();
                        DeviceCache.getInstance().release();
                        DanaPushService.stopService(Velravik.get().getBuilder().getContext());
                    }
                });
    }


    /**
     * 修改密码
     *
     * @param newPass 新密码
     */
    public c<ModifyPasswordResult> modifyPassword(int appId, final String newPass) {
        AccountServiceInterface api = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // UserEditRequest carries only appId and the new password; this method sends no old
        // password.
        UserEditRequest request = new UserEditRequest(appId, newPass);
        c<UserEditResponse> responseObservable = api.modifyPassword(request);
        return new PlatformObservableWrapper<UserEditResponse, ModifyPasswordResult>(responseObservable, request, true) {
        }
                .doOnResponseBackFunc0(new PlatformApiFunc0<UserEditResponse>() {
                    @Override
                    public void doWithResponse(UserEditResponse response) {
                        // Only a code of 0 updates the cached user; any other code leaves the old
                        // password in UserCache.
                        if (response.getCode() == 0) {
                            User user = UserCache.getCache().getUser();
                            // newPass is declared final so the anonymous callback can read it. The
                            // cached User is changed and then written back through updateUser.
                            user.setPassword(newPass);
                            UserCache.getCache().updateUser(user);
                        }
                    }
                })
                .get();
    }

    /**
     * 注册接口
     *
     * @param userName         手机号码或邮箱
     * @param verificationCode 验证码
     * @param phoneCode        电话号码国家码
     */
    public c<RegistResult> regist(int appId, final String userName, final String password, UserType userType, String verificationCode, String phoneCode) {
        // No callback is attached, so a successful registration does not update UserCache or
        // DeviceCache here.
        AccountServiceInterface api = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // The verification code and phone code go last, in the same order as this method's
        // parameters.
        UserRegRequest request = new UserRegRequest(appId, userName, password, userType, verificationCode, phoneCode);
        c<UserRegResponse> responseObservable = api.register(request);
        return new PlatformObservableWrapper<UserRegResponse, RegistResult>(responseObservable, request, true) {
        }.get();
    }

    /**
     * V2版本注册请求验证码，用户注册前获取验证码
     *
     * @param userName  手机号码或邮箱
     * @param phoneCode 电话号码国家码
     * @param language  语言类型
     */
    public c<RegistGetVerificationCodeResult> registGetVerificationCode(int appId, final String userName, UserType userType, String phoneCode, String language) {
        AccountServiceInterface api = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // language goes second in the request, ahead of userName, even though it is the last
        // parameter here. userType is passed as the enum value, whereas checkVerificationCode
        // reduces its VerifyType to getType().
        UserRegV2Request request = new UserRegV2Request(appId, language, userName, userType, phoneCode);
        c<UserRegV2Response> responseObservable = api.registerGetVerificationCode(request);
        return new PlatformObservableWrapper<UserRegV2Response, RegistGetVerificationCodeResult>(responseObservable, request, true) {
        }.get();
    }


    /**
     * 设置用户别名，本地存放数据
     *
     * @param newName 新别名
     */
    public c<SetAccountAliasResult> setAccountAlias(int appId, final String newName) {
        AccountServiceInterface api = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // newName is declared final so the callback below can store it in the caches once the
        // response code is 0.
        UserSetLikeNameRequest request = new UserSetLikeNameRequest(appId, newName);
        c<UserSetLikeNameResponse> responseObservable = api.setAccountAlias(request);
        return new PlatformObservableWrapper<UserSetLikeNameResponse, SetAccountAliasResult>(responseObservable, request, true) {
        }
                .doOnResponseBackFunc0(new PlatformApiFunc0<UserSetLikeNameResponse>() {
                    @Override
                    public void doWithResponse(UserSetLikeNameResponse response) {
                        // On code 0 the alias is written to the cached user first. The device
                        // cache is then updated with that user's account name and the alias just
                        // set, so both caches show the new name.
                        if (response.getCode() == 0) {
                            User user = UserCache.getCache().getUser();
                            user.setAlias(newName);
                            UserCache.getCache().updateUser(user);
                            DeviceCache.getInstance().updateDeviceAccountAlias(user.getAccountName(), user.getAlias());
                        }
                    }
                })
                .get();
    }

    /**
     * 保存用户图片
     *
     * @param portrait 保存图片索引
     */
    public c<SetAccountPortraitResult> setAccountPortrait(int appId, final String portrait) {
        AccountServiceInterface api = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        UserSetPhotoRequest request = new UserSetPhotoRequest(appId, portrait);
        c<UserSetPhotoResponse> responseObservable = api.setAccountPortrait(request);
        return new PlatformObservableWrapper<UserSetPhotoResponse, SetAccountPortraitResult>(responseObservable, request, true) {
        }
                .doOnResponseBackFunc0(new PlatformApiFunc0<UserSetPhotoResponse>() {
                    @Override
                    public void doWithResponse(UserSetPhotoResponse response) {
                    }
                })
                .get();
    }

    /**
     * Sends the signature text and returns the wrapped result without touching any local cache.
     */
    public c<SetAccountSignResult> setAccountSign(int appId, final String sign) {
        AccountServiceInterface api = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        UserSetSignRequest request = new UserSetSignRequest(appId, sign);
        c<UserSetSignResponse> responseObservable = api.setAccountSign(request);
        return new PlatformObservableWrapper<UserSetSignResponse, SetAccountSignResult>(responseObservable, request, true) {
        }.get();
    }
}
