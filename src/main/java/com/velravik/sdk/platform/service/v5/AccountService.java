/*
 * Wraps the platform's account web calls: registration, login and logout, password, agreement,
 * profile and QR-code lookups, third-party account binding, device lock and device records. Each
 * public method builds a typed request and sends it through an Rx service proxy made by
 * ApiServiceFactory for either ThirdAccInterface or AccountServiceInterface. It then wraps the
 * response observable in a PlatformObservableWrapper that yields the matching result type. Some
 * calls hook a response callback that changes shared state: successful logins and account
 * connections go through saveAccount into the static mCache and the device SDK. Alias, password
 * and token updates patch the cached User, and logout clears the user and device caches and stops
 * the push service. One instance is shared through getService, but all cached user state lives in
 * statics and other singletons, not in the instance.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.platform.api.v5.AccountServiceInterface;
import com.velravik.sdk.platform.api.v5.ThirdAccInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.reg.GetUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegRequest;
import com.velravik.sdk.platform.request.v5.reg.VerifyUserNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.AccountComplaintRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ConnectEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.DeleteDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EditDeviceRecordNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneVerifyRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetAllDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeveloperAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeviceLockRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.PlugConnectEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ProduceAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.SetDeviceLockRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UnbindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserHasThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.VerifyUserPassRequset;
import com.velravik.sdk.platform.request.v5.userinfo.AcceptUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.userinfo.GetUserNameByQrCodeRequest;
import com.velravik.sdk.platform.request.v5.userinfo.GetUserQrCodeRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserAgreementCheckRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserEditRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfoRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfosRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetLikeNameRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetPhotoRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetSignRequest;
import com.velravik.sdk.platform.request.v5.userlogin.RefreshAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.AccountComplaintResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ConnectEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.DeleteDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EditDeviceRecordNameResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneVerifyResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeveloperAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeviceLockResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.PlugConnectEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ProduceAccessTokenResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.SetDeviceLockResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UnbindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserHasThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.VerifyUserPassResponse;
import com.velravik.sdk.platform.response.v5.userinfo.AcceptUserAgreementResponse;
import com.velravik.sdk.platform.response.v5.userinfo.GetUserNameByQrCodeResponse;
import com.velravik.sdk.platform.response.v5.userinfo.GetUserQrCodeResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserAgreementCheckResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserEditResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfoResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfosResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetLikeNameResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetPhotoResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetSignResponse;
import com.velravik.sdk.platform.response.v5.userlogin.RefreshAccessTokenResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLogoutResponse;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.userreg.GetUserAgreementResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegResponse;
import com.velravik.sdk.platform.response.v5.userreg.VerifyUserNameResponse;
import com.velravik.sdk.platform.result.v5.thirdlogin.AccountComplaintResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.BindEmailOrPhoneResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.BindThirdAccountResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ConnectEmailOrPhoneResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.DeleteDeviceRecordResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.EditDeviceRecordNameResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.EmailOrPhoneCheckResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.EmailOrPhoneVerifyResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.GetAllDeviceRecordResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.GetDeveloperAccResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.GetDeviceLockResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.PlugConnectEmailOrPhoneResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.SetDeviceLockResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UnbindThirdAccountResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserChangeBindAccCheckResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserChangeBindAccResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserHasThirdAccountResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.VerifyUserPassResult;
import com.velravik.sdk.platform.result.v5.userinfo.AcceptUserAgreementResult;
import com.velravik.sdk.platform.result.v5.userinfo.GetUserNameByQrCodeResult;
import com.velravik.sdk.platform.result.v5.userinfo.GetUserQrCodeResult;
import com.velravik.sdk.platform.result.v5.userinfo.ModifyPasswordResult;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountAliasResult;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountSignResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserAgreementCheckResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfosResult;
import com.velravik.sdk.platform.result.v5.userlogin.RefreshAccessTokenResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.platform.result.v5.userreg.CommonDeviceRecordCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.CommonDeviceRecordResult;
import com.velravik.sdk.platform.result.v5.userreg.GetUserAgreementResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.result.v5.userreg.VerifyUserNameResult;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.video.jni.DanaPush;

import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;
import rx.functions.Action1;

/**
 * Has no instance fields of its own; mCache, the user cache used by saveAccount, logout and
 * refreshAccessToken, comes from ModuleService and is static, since the static saveAccount reads
 * it.
 */
public class AccountService extends ModuleService {
    /**
     * volatile is what makes the double-checked locking in getService correct: without it another
     * thread could see a non-null reference before the constructor's writes are visible.
     */
    private static volatile AccountService mService;

    /**
     * Lazily creates the single shared instance on first call and returns the same object on every
     * later call from any thread.
     */
    public static AccountService getService() {
        // The outer check skips the lock once the instance exists; the inner check, made while
        // holding the class lock, stops two threads that both saw null from each building their
        // own instance.
        if (null == mService) synchronized (AccountService.class) {
            if (null == mService) {
                mService = new AccountService();
            }
        }
        return mService;
    }

    /**
     * Registers this terminal with the native push layer, using the app type and API type held by
     * the DanaPermission singleton, and then starts the push service with the context from the
     * Velravik builder. The order matters only in that the terminal is registered before the
     * service starts.
     */
    private void initVelravik() {
        DanaPermission danaPermission = DanaPermission.getInstance();
        DanaPush.registerTerminal(danaPermission.getAppType(), danaPermission.getApiType());
        DanaPushService.startService(Velravik.get().getBuilder().getContext());
    }

    /**
     * Persists the logged-in user in the shared cache first, then passes the same user id, account
     * and token to the device SDK with AuthType.TOKEN, so device calls authenticate with the token
     * rather than the password. Static, so callbacks and other classes can use it without an
     * instance.
     */
    public static void saveAccount(String token, String account, String password, String userId, boolean autoLogin, boolean isPerfect) {
        mCache.saveUser(token, account, password, userId, autoLogin, isPerfect);
        // Runs after the cache write, so the cache already holds this user when the device SDK is
        // told about it.
        Velravik.get().getDeviceSdk().setUser(userId, account, token, AuthType.TOKEN);
    }

    /**
     * The parameter order here (token, userId, account, password) differs from saveAccount (token,
     * account, password, userId), so callers must not swap them when moving between the two.
     * autoLogin is always true for logins saved this way.
     */
    public static void saveLoginAccountAndInitVelravik(String token, String userId, String account, String password, int is_perfect) {
        // is_perfect is mapped to a boolean by equality with 1: a server value of 1 stores true,
        // while 0, 2 or any other value stores false.
        saveAccount(token, account, password, userId, true, is_perfect == 1);
    }

    /**
     * 第三方绑定相关接口
     */
    public Observable<ProduceAccessTokenResult> produceAccessToken(
            int level_id,
            AccountType account_type,
            String j_authcode,
            int is_login_platform,
            int terminal_check,
            String open_id,
            String device,
            String ver_code) {
        // A fresh Rx proxy for the third-party account interface is built on every call; nothing
        // is kept between requests, so each method is independent of the previous one.
        ThirdAccInterface service = new ApiServiceFactory<>(ThirdAccInterface.class).createRxService();
        // All eight caller arguments go into the request unchanged and in the same order as the
        // method's parameters.
        ProduceAccessTokenRequest request = new ProduceAccessTokenRequest(
                level_id, account_type, j_authcode, is_login_platform, terminal_check, open_id, device, ver_code);

        // The empty braces create an anonymous subclass, so the response and result type arguments
        // are recorded in that subclass's generic superclass at runtime. The callback added next
        // receives the raw response before get() hands back the result observable.
        return new PlatformObservableWrapper<ProduceAccessTokenResponse, ProduceAccessTokenResult>(service.produceAccestoken(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<ProduceAccessTokenResponse>() {
            @Override
            public void doWithResponse(final ProduceAccessTokenResponse produceAccessTokenResponse) {
                // The account is saved only when the code is 0, a body is present, and terminal
                // checking is either off (terminal_check 0) or the server confirmed the terminal
                // (is_terminal 1). For example, terminal_check 1 with is_terminal 0 returns the
                // result but saves nothing, so no user is cached.
                if (produceAccessTokenResponse.getCode() == 0 && produceAccessTokenResponse.body != null && (terminal_check == 0 || produceAccessTokenResponse.body.is_terminal == 1)) {
                    // The stored name is the server's user_name, not anything the caller typed,
                    // and the password stored is the empty string because this path has no
                    // password input.
                    saveLoginAccountAndInitVelravik(produceAccessTokenResponse.body.access_token, produceAccessTokenResponse.body.user_id, produceAccessTokenResponse.body.user_name, "", produceAccessTokenResponse.body.is_perfect);
                }
            }
        }).get();
    }


    /**
     * 第三方绑定相关接口
     */
    public Observable<BindThirdAccountResult> bindThirdAccount(int is_bind, AccountType account_type, String device, int terminal_check) {
        // Binding or unbinding a third-party account does not touch the local user cache; the
        // result is returned as-is.
        ThirdAccInterface service = new ApiServiceFactory<>(ThirdAccInterface.class).createRxService();
        BindThirdAccountRequest request = new BindThirdAccountRequest(is_bind, account_type, device, terminal_check);

        // No response callback is attached, so the caller only gets the converted result and must
        // react to its code itself.
        return new PlatformObservableWrapper<BindThirdAccountResponse, BindThirdAccountResult>(service.bindThirdAccount(request), request, true) {
        }.get();
    }

    /**
     * 第三方绑定相关接口
     */
    public Observable<UnbindThirdAccountResult> unbindThirdAccount(int level_id, AccountType account_type) {
        // Unbinding likewise leaves the cached user and device SDK state unchanged.
        ThirdAccInterface service = new ApiServiceFactory<>(ThirdAccInterface.class).createRxService();
        UnbindThirdAccountRequest request = new UnbindThirdAccountRequest(level_id, account_type);

        return new PlatformObservableWrapper<UnbindThirdAccountResponse, UnbindThirdAccountResult>(service.unbindThirdAccount(request), request, true) {
        }.get();
    }

    /**
     * 第三方绑定相关接口
     */
    public Observable<UserHasThirdAccountResult> userHasThirdAccount(int level_id, List<Integer> open_id_array) {
        // The open_id_array list is passed to the request as given; an empty list is sent as-is.
        ThirdAccInterface service = new ApiServiceFactory<>(ThirdAccInterface.class).createRxService();
        UserHasThirdAccountRequest request = new UserHasThirdAccountRequest(level_id, open_id_array);

        // Result only; no local state is read or written.
        return new PlatformObservableWrapper<UserHasThirdAccountResponse, UserHasThirdAccountResult>(service.userHasThirdAcc(request), request, true) {
        }.get();
    }

    /**
     * 第三方绑定相关接口
     */
    public Observable<ConnectEmailOrPhoneResult> connectEmailOrPhone(int level_id, String company_sign_msg, final String userPass, String third_account) {
        // userPass is declared final so the callback below can store it as the cached password
        // after the server accepts the connection.
        ThirdAccInterface service = new ApiServiceFactory<>(ThirdAccInterface.class).createRxService();
        ConnectEmailOrPhoneRequest request = new ConnectEmailOrPhoneRequest(level_id, company_sign_msg, userPass, third_account);

        // The proxy method name here is connectEmailorPhone, with a lower-case "or", unlike this
        // method's name.
        return new PlatformObservableWrapper<ConnectEmailOrPhoneResponse, ConnectEmailOrPhoneResult>(service.connectEmailorPhone(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<ConnectEmailOrPhoneResponse>() {
            @Override
            public void doWithResponse(ConnectEmailOrPhoneResponse connectEmailOrPhoneResponse) {
                // Reads the body directly; unlike produceAccessToken and login, this callback has
                // no code or terminal condition, so whatever body is returned is saved as the
                // logged-in account.
                ConnectEmailOrPhoneResponse.Body body = connectEmailOrPhoneResponse.body;
                // The cached password is the caller's userPass and the account name is the
                // server's user_name, with autoLogin set to true by
                // saveLoginAccountAndInitVelravik.
                saveLoginAccountAndInitVelravik(body.access_token, body.user_id, body.user_name, userPass, body.is_perfect);
            }
        }).get();
    }

    /**
     * 第三方绑定相关接口
     */
    public Observable<PlugConnectEmailOrPhoneResult> connectPlugAcc(
            int level_id,
            int account_type,
            String cdcpInput,
            String j_authcode,
            final String user_pass,
            String company_sign_msg,
            String company_version) {
        // Same flow as connectEmailOrPhone, but it sends the plug-in variant with company version,
        // auth code and the typed account, through connectPlugEmialOrPhone.
        ThirdAccInterface service = new ApiServiceFactory<>(ThirdAccInterface.class).createRxService();
        // Seven arguments go into the request in the same order as the parameters; user_pass is
        // final so the callback can reuse it.
        PlugConnectEmailOrPhoneRequest request = new PlugConnectEmailOrPhoneRequest(level_id, account_type, cdcpInput, j_authcode, user_pass, company_sign_msg, company_version);

        return new PlatformObservableWrapper<PlugConnectEmailOrPhoneResponse, PlugConnectEmailOrPhoneResult>(service.connectPlugEmialOrPhone(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<PlugConnectEmailOrPhoneResponse>() {
            @Override
            public void doWithResponse(PlugConnectEmailOrPhoneResponse connectPlugEmailOrPhoneResponse) {
                connectPlugEmailOrPhoneResponse.toString();
                // As in connectEmailOrPhone, the body is used without a code check, and its token,
                // id, name and is_perfect flag are saved with user_pass as the password.
                PlugConnectEmailOrPhoneResponse.Body body = connectPlugEmailOrPhoneResponse.body;
                saveLoginAccountAndInitVelravik(body.access_token, body.user_id, body.user_name, user_pass, body.is_perfect);
            }
        }).get();
    }


    /**
     * 第三方绑定相关接口
     */
    public Observable<BindEmailOrPhoneResult> bindEmailOrPhone(
            int level_id,
            int account_type,
            String open_id,
            String j_authcode) {
        // Binding an email or phone to a third-party login returns only the result; the cache
        // keeps whatever user it had.
        ThirdAccInterface service = new ApiServiceFactory<>(ThirdAccInterface.class).createRxService();
        BindEmailOrPhoneRequest request = new BindEmailOrPhoneRequest(level_id, account_type, open_id, j_authcode);

        return new PlatformObservableWrapper<BindEmailOrPhoneResponse, BindEmailOrPhoneResult>(service.bindEmailorPhone(request), request, true) {
        }.get();
    }

    /**
     * 第三方绑定相关接口
     */
    public Observable<EmailOrPhoneVerifyResult> verifyEmailOrPhone(int level_id, String third_account) {
        // Sends the third-party account for verification at the given level; the result carries
        // the server's answer.
        ThirdAccInterface service = new ApiServiceFactory<>(ThirdAccInterface.class).createRxService();
        EmailOrPhoneVerifyRequest request = new EmailOrPhoneVerifyRequest(level_id, third_account);

        return new PlatformObservableWrapper<EmailOrPhoneVerifyResponse, EmailOrPhoneVerifyResult>(service.verifyEmailorPhone(request), request, true) {
        }.get();
    }


    /**
     * 第三方绑定相关接口
     */
    public Observable<EmailOrPhoneCheckResult> checkEmailOrPhone(int level_id, String cdcpInput, String thirdAccount) {
        // cdcpInput and thirdAccount go into the request in that order.
        ThirdAccInterface service = new ApiServiceFactory<>(ThirdAccInterface.class).createRxService();
        EmailOrPhoneCheckRequest request = new EmailOrPhoneCheckRequest(level_id, cdcpInput, thirdAccount);

        // The callback attached here has an empty body, so the call behaves exactly like one with
        // no callback.
        return new PlatformObservableWrapper<EmailOrPhoneCheckResponse, EmailOrPhoneCheckResult>(service.checkEmailorPhone(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<EmailOrPhoneCheckResponse>() {
            @Override
            public void doWithResponse(EmailOrPhoneCheckResponse emailOrPhoneCheckResponse) {
            }
        }).get();
    }

    /**
     * 第三方绑定相关接口
     */
    public Observable<UserChangeBindAccResult> getChangeBindAccCheckCode(int level_id, int account_type, String cdcpInput, String j_authcode) {
        // Despite the result name, this sends the request that asks the server for a check code
        // before a bound account is changed; verifyChangeBindAccCheckCode is the matching second
        // step.
        ThirdAccInterface service = new ApiServiceFactory<>(ThirdAccInterface.class).createRxService();
        UserChangeBindAccRequest request = new UserChangeBindAccRequest(level_id, account_type, cdcpInput, j_authcode);

        return new PlatformObservableWrapper<UserChangeBindAccResponse, UserChangeBindAccResult>(service.getChangeBindAccCheckCode(request), request, true) {
        }.get();
    }


    /**
     * 第三方绑定相关接口
     */
    public Observable<UserChangeBindAccCheckResult> verifyChangeBindAccCheckCode(int level_id, String verify_code) {
        // Second step of the bound-account change: sends the code the user received back to the
        // server for checking.
        ThirdAccInterface service = new ApiServiceFactory<>(ThirdAccInterface.class).createRxService();
        UserChangeBindAccCheckRequest request = new UserChangeBindAccCheckRequest(level_id, verify_code);

        return new PlatformObservableWrapper<UserChangeBindAccCheckResponse, UserChangeBindAccCheckResult>(service.verifyChangeBindAccCheckCode(request), request, true) {
        }.get();
    }

    /**
     * 第三方绑定相关接口
     */
    public Observable<VerifyUserPassResult> verifyUserPass(int level_id, String user_pass) {
        // The local variable keeps the request class's own spelling, VerifyUserPassRequset; the
        // password is sent as given and nothing is cached.
        ThirdAccInterface service = new ApiServiceFactory<>(ThirdAccInterface.class).createRxService();
        VerifyUserPassRequset requset = new VerifyUserPassRequset(level_id, user_pass);

        return new PlatformObservableWrapper<VerifyUserPassResponse, VerifyUserPassResult>(service.verifyUserPass(requset), requset, true) {
        }.get();
    }

    /**
     * 第三方绑定相关接口
     */
    public Observable<GetDeveloperAccResult> getDeveloperAcc(int level_id, AccountType accountType) {
        // Looks up the developer account for the given level and account type; the proxy method is
        // spelled getDevloperAcc.
        ThirdAccInterface service = new ApiServiceFactory<>(ThirdAccInterface.class).createRxService();
        GetDeveloperAccRequest request = new GetDeveloperAccRequest(level_id, accountType);

        return new PlatformObservableWrapper<GetDeveloperAccResponse, GetDeveloperAccResult>(service.getDevloperAcc(request), request, true) {
        }.get();
    }

    /**
     * 设备锁相关接口
     */
    public Observable<GetDeviceLockResult> getDeviceLock() {
        // Device lock calls go through AccountServiceInterface, not ThirdAccInterface, even though
        // their request classes live in the thirdlogin package.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // The request takes no arguments, so whatever identifies the user or device must come from
        // inside the request class or the wrapper.
        GetDeviceLockRequest request = new GetDeviceLockRequest();

        return new PlatformObservableWrapper<GetDeviceLockResponse, GetDeviceLockResult>(service.getDeviceLock(request), request, true) {
        }.get();
    }


    /**
     * 设备锁相关接口
     */
    public Observable<SetDeviceLockResult> setDeviceLock(boolean dev_offline_lock) {
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // The boolean is handed straight to the request; how it is encoded on the wire is up to
        // SetDeviceLockRequest.
        SetDeviceLockRequest request = new SetDeviceLockRequest(dev_offline_lock);

        return new PlatformObservableWrapper<SetDeviceLockResponse, SetDeviceLockResult>(service.setDeviceLock(request), request, true) {
        }.get();
    }

    /**
     * Files an account complaint with the typed account, contact phone and email, and message
     * text; all eight arguments reach the request in parameter order.
     */
    public Observable<AccountComplaintResult> accComplaint(
            int accountType,
            String j_authcode,
            String third_account,
            String cdcpInput,
            int account_perfect,
            String user_phone,
            String user_email,
            String msgContent) {
        // Uses the third-party interface, unlike the device lock and device record calls around
        // it.
        ThirdAccInterface service = new ApiServiceFactory<>(ThirdAccInterface.class).createRxService();
        AccountComplaintRequest request = new AccountComplaintRequest(accountType, j_authcode, third_account, cdcpInput, account_perfect, user_phone, user_email, msgContent);

        return new PlatformObservableWrapper<AccountComplaintResponse, AccountComplaintResult>(service.accComplaint(request), request, true) {
        }.get();
    }


    /**
     * 同类设备实时推送相关
     */
    public Observable<DeleteDeviceRecordResult> deleteDeviceRecord(String dev_id) {
        // Deletes the device record for dev_id; the local DeviceCache is not updated here, so
        // callers refresh it themselves if needed.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        DeleteDeviceRecordRequest request = new DeleteDeviceRecordRequest(dev_id);

        return new PlatformObservableWrapper<DeleteDeviceRecordResponse, DeleteDeviceRecordResult>(service.deleteDeviceRecord(request), request, true) {
        }.get();
    }


    /**
     * 同类设备实时推送相关
     */
    public Observable<GetAllDeviceRecordResult> getAllDeviceRecord() {
        // Fetches every device record for the current user; the request carries no parameters.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        GetAllDeviceRecordRequest request = new GetAllDeviceRecordRequest();

        return new PlatformObservableWrapper<GetAllDeviceRecordResponse, GetAllDeviceRecordResult>(service.getAllDeviceRecord(request), request, true) {
        }.get();
    }

    /**
     * 同类设备实时推送相关
     *
     * @param dev_id
     * @param dev_name
     */
    public Observable<EditDeviceRecordNameResult> editDeviceRecordName(String dev_id, String dev_name) {
        // Renames one device record on the server only; dev_id and dev_name go into the request in
        // that order.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        EditDeviceRecordNameRequest request = new EditDeviceRecordNameRequest(dev_id, dev_name);

        return new PlatformObservableWrapper<EditDeviceRecordNameResponse, EditDeviceRecordNameResult>(service.editDeviceRecordName(request), request, true) {
        }.get();
    }

    /**
     * likeName is final because the callback writes it into the cached user once the server
     * accepts it.
     */
    public Observable<SetAccountAliasResult> setAccountAlias(int is_homeset, final String likeName) {
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // is_homeset is forwarded as-is together with the new alias.
        UserSetLikeNameRequest request = new UserSetLikeNameRequest(is_homeset, likeName);

        return new PlatformObservableWrapper<UserSetLikeNameResponse, SetAccountAliasResult>(service.setAccountAlias(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserSetLikeNameResponse>() {
            @Override
            public void doWithResponse(UserSetLikeNameResponse userSetLikeNameResponse) {
                // Local state changes only on code 0; on any other code the cached alias stays as
                // it was.
                if (userSetLikeNameResponse.getCode() == 0) {
                    // Requires a cached user: getUser's value is used without a null check, so
                    // calling this before any login is saved would fail here.
                    User user = UserCache.getCache().getUser();
                    user.setAlias(likeName);
                    // The modified User is written back through updateUser, so the change is
                    // stored in the cache and not only in this object.
                    UserCache.getCache().updateUser(user);
                    // Also pushes the new alias into the device cache, keyed by the cached account
                    // name, so device entries owned by this account show the same alias as the
                    // user record.
                    DeviceCache.getInstance().updateDeviceAccountAlias(user.getAccountName(), user.getAlias());
                }
            }
        }).get();
    }

    public Observable<SetAccountPortraitResult> setAccountPortrait(int is_homeset, String account_portrait) {
        // Unlike setAccountAlias, a successful portrait change is not copied into the cached user.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        UserSetPhotoRequest request = new UserSetPhotoRequest(is_homeset, account_portrait);

        return new PlatformObservableWrapper<UserSetPhotoResponse, SetAccountPortraitResult>(service.setAccountPortrait(request), request, true) {
        }.get();
    }

    public Observable<SetAccountSignResult> setAccountSign(int is_homeset, String account_sign) {
        // A successful signature change is likewise only reported in the result; the cache is left
        // unchanged.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        UserSetSignRequest request = new UserSetSignRequest(is_homeset, account_sign);

        return new PlatformObservableWrapper<UserSetSignResponse, SetAccountSignResult>(service.setAccountSign(request), request, true) {
        }.get();
    }

    /**
     * 同类设备实时推送相关
     */
    public Observable<CommonDeviceRecordResult> sendMsgToCommonDevice(int level_id, UserType user_type, String devId, String userId) {
        // Sends a record for the given device and user to devices of the same kind; UserType is
        // passed as the enum, not a string.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        CommonDeviceRecordRequest request = new CommonDeviceRecordRequest(level_id, user_type, devId, userId);

        return new PlatformObservableWrapper<CommonDeviceRecordResponse, CommonDeviceRecordResult>(service.sendMsgToCommonDevice(request), request, true) {
        }.get();
    }


    /**
     * 检查是否是同类设备推送
     */
    public Observable<CommonDeviceRecordCheckResult> checkCommonDevice(int level_id, String deviceId, String password, String user_type, String user_id) {


        // Checks whether the device is a same-kind device record for the given user; here
        // user_type is a plain string, unlike sendMsgToCommonDevice.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // The password is sent inside the request and is not written to any cache.
        CommonDeviceRecordCheckRequest request = new CommonDeviceRecordCheckRequest(level_id, deviceId, password, user_type, user_id);

        return new PlatformObservableWrapper<CommonDeviceRecordCheckResponse, CommonDeviceRecordCheckResult>(service.checkCommonDevice(request), request, true) {
        }.get();
    }

    public Observable<GetUserQrCodeResult> getQrcode(int accessLevel) {
        // Requests the QR code for the current user at the given access level.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        GetUserQrCodeRequest request = new GetUserQrCodeRequest(accessLevel);

        return new PlatformObservableWrapper<GetUserQrCodeResponse, GetUserQrCodeResult>(service.getQrcode(request), request, true) {
        }.get();
    }

    public Observable<GetUserNameByQrCodeResult> getUserNameByQrCode(int accessLevel, String userQrcode) {
        // Reverse of getQrcode: resolves a scanned QR string to a user name; the proxy method is
        // getUsernameByQrcode.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        GetUserNameByQrCodeRequest request = new GetUserNameByQrCodeRequest(accessLevel, userQrcode);

        return new PlatformObservableWrapper<GetUserNameByQrCodeResponse, GetUserNameByQrCodeResult>(service.getUsernameByQrcode(request), request, true) {
        }.get();
    }

    public Observable<GetUserAgreementResult> getUserAgreement(int accessLevel, String userName) {
        // Fetches the agreement for the named user; nothing is cached.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        GetUserAgreementRequest request = new GetUserAgreementRequest(accessLevel, userName);

        return new PlatformObservableWrapper<GetUserAgreementResponse, GetUserAgreementResult>(service.getUserAgreement(request), request, true) {
        }.get();
    }

    public Observable<AcceptUserAgreementResult> acceptUserAgreement(int accessLevel, String userName, boolean ver_changed) {
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // The request constructor takes ver_changed before userName, the opposite of this method's
        // parameter order, so keep them matched when editing.
        AcceptUserAgreementRequest request = new AcceptUserAgreementRequest(accessLevel, ver_changed, userName);

        return new PlatformObservableWrapper<AcceptUserAgreementResponse, AcceptUserAgreementResult>(service.acceptUserAgreement(request), request, true) {
        }.get();
    }

    public Observable<UserAgreementCheckResult> userAgreementCheck(int accessLevel, String userName) {
        // Asks whether the named user still has an agreement to accept; the result carries the
        // server's answer.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        UserAgreementCheckRequest request = new UserAgreementCheckRequest(accessLevel, userName);

        return new PlatformObservableWrapper<UserAgreementCheckResponse, UserAgreementCheckResult>(service.userAgreementCheck(request), request, true) {
        }.get();
    }

    /**
     * 单个用户信息查询
     *
     * @return 用户详细信息
     */
    public Observable<UserInfoResult> getUserInfo(int accessLevel, String account_namee) {
        // Looks up one user's details; the parameter account_namee is passed unchanged as the
        // account name.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        UserInfoRequest request = new UserInfoRequest(accessLevel, account_namee);

        return new PlatformObservableWrapper<UserInfoResponse, UserInfoResult>(service.getUserInfo(request), request, true) {
        }.get();
    }

    /**
     * 根据用户名批量查询用户信息
     */
    public Observable<UserInfosResult> getUserInfos(int account_levelId_, List<String> userName) {
        // Batch version of getUserInfo; the third request argument is always null here.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // The list of names is forwarded unchanged, so an empty or null list is whatever the
        // server and request class make of it.
        final UserInfosRequest request = new UserInfosRequest(account_levelId_, userName, null);

        return new PlatformObservableWrapper<UserInfosResponse, UserInfosResult>(service.getUserInfos(request), request, true) {
        }.get();
    }

    /**
     * 用户注册
     */
    public Observable<UserRegResult> register(int version, String account, UserType terminal, String thirdAccount, String cdcp_account_input) {
        // Registration only returns the result; it does not log in or cache the new account, so a
        // separate login is needed afterwards.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        UserRegRequest request = new UserRegRequest(version, account, terminal, thirdAccount, cdcp_account_input);

        return new PlatformObservableWrapper<UserRegResponse, UserRegResult>(service.register(request), request, true) {
        }.get();
    }

    /**
     * 检查用户是否可以注册
     */
    public Observable<UserRegCheckResult> checkUserRegister(int level_id, String account, String verify_code, String phoneNum, String email,
                                                             String add_user_flag, String j_authcode, boolean is_account_onlykey) {
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // The request's argument order differs from the method's: phoneNum comes before account,
        // and is_account_onlykey before j_authcode.
        UserRegCheckRequest request = new UserRegCheckRequest(level_id, phoneNum, account, verify_code, email, add_user_flag, is_account_onlykey, j_authcode);

        return new PlatformObservableWrapper<UserRegCheckResponse, UserRegCheckResult>(service.checkUserReg(request), request, true) {
        }.get();
    }


    /**
     * @param accountId         用户登录账号
     * @param cansee_map        用户当前可用账号1：手机，2：邮箱，3：自定义登陆名
     * @param cdcpAccountInput  用户输入的需要找回密码的账号
     * @param cdcp_account_type 用户输入账号类型，1：手机，2：邮箱，3：自定义登陆名
     */
    public Observable<UserForgetPwdCheckResult> checkForgetPassword(int level_id, String accountId, String cansee_map, String cdcpAccountInput, String cdcp_account_type) {
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // The request takes cdcp_account_type before cdcpAccountInput, swapped relative to this
        // method's parameters.
        UserForgetPwdCheckRequest request = new UserForgetPwdCheckRequest(level_id, accountId, cansee_map, cdcp_account_type, cdcpAccountInput);

        return new PlatformObservableWrapper<UserForgetPwdCheckResponse, UserForgetPwdCheckResult>(service.checkForgetPassword(request), request, true) {
        }.get();
    }

    /**
     * 校验类型为枚举
     */
    public Observable<VerifyUserNameResult> checkVerifyCode(int level_id, String account, String cdcp_account_input, String phoneCode, VerifyType type) {
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // The request takes cdcp_account_input before account, and the VerifyType enum is reduced
        // to its raw value through getType().
        VerifyUserNameRequest request = new VerifyUserNameRequest(level_id, cdcp_account_input, account, phoneCode, type.getType());

        return new PlatformObservableWrapper<VerifyUserNameResponse, VerifyUserNameResult>(service.checkVerifyCode(request), request, true) {
        }.get();
    }

    /**
     * 登陆接口
     *
     * @param userName 用户输入的账号
     * @param userPass 用户明文密码
     * @param type     账号类型
     */
    public Observable<UserLoginResult> login(int level_id, final String userName, final String userPass, final UserType type, String cdcp_account_perfect, String cdcp_signe_acc_input, String j_authcode, final LoginDetect terminal_check, String company_sign_msg) {
        // userName, userPass and terminal_check are final so the callback can save them after the
        // response; level_id does not go into this request.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // LoginDetect is converted to its raw value for the request, while the enum itself is kept
        // for the check in the callback.
        UserLoginRequest request = new UserLoginRequest(userName, userPass, type, cdcp_account_perfect, cdcp_signe_acc_input, j_authcode, terminal_check.getValue(), company_sign_msg);

        return new PlatformObservableWrapper<UserLoginResponse, UserLoginResult>(service.login(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserLoginResponse>() {
            @Override
            public void doWithResponse(UserLoginResponse loginResponse) {
                UserLoginResponse.Body body = loginResponse.body;
                // Saves only when the code is 0, a body is present, and either terminal detection
                // was CLOSE or the server's is_terminal equals OPEN's value. For example, a login
                // with OPEN detection whose body reports a different is_terminal returns its
                // result but leaves the cache unchanged.
                if (loginResponse.getCode() == 0 && body != null
                        && (terminal_check == LoginDetect.CLOSE || body.is_terminal == LoginDetect.OPEN.getValue())) {
                    // The cached account name is the userName the caller typed, not a server
                    // value, and the plain-text userPass becomes the cached password; autoLogin is
                    // set to true.
                    saveLoginAccountAndInitVelravik(loginResponse.body.access_token, loginResponse.body.user_id, userName, userPass, loginResponse.body.is_perfect);

                }
            }
        }).get();
    }

    public Observable<UserLogoutResult> logout(int level_id) {
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        // Logout clears local state on both the success and the error path, so the app ends up
        // logged out locally even if the server call fails.
        UserLogoutRequest request = new UserLogoutRequest(level_id);

        return new PlatformObservableWrapper<UserLogoutResponse, UserLogoutResult>(service.logout(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserLogoutResponse>() {
            @Override
            public void doWithResponse(UserLogoutResponse logoutResponse) {
                // Runs for every response that reaches the callback, whatever its code: the user
                // cache and device cache are released and the push service is stopped.
                mCache.release();
                DeviceCache.getInstance().release();
                // Stopping the push service uses the same builder context that initVelravik uses
                // to start it.
                DanaPushService.stopService(Velravik.get().getBuilder().getContext());
            }
        }).get().doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mCache.release();
                DeviceCache.getInstance().release();
                DanaPushService.stopService(Velravik.get().getBuilder().getContext());
            }
        });
    }


    public Observable<ModifyPasswordResult> modifyPassword(int level_id, final String newPass) {
        // newPass is final so the callback can store it as the cached password after success.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        UserEditRequest request = new UserEditRequest(level_id, newPass);

        return new PlatformObservableWrapper<UserEditResponse, ModifyPasswordResult>(service.modifyPassword(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserEditResponse>() {
            @Override
            public void doWithResponse(UserEditResponse httpResponse) {

                // Only on code 0 is the cached password replaced; on failure the old one is kept.
                if (httpResponse.getCode() == 0) {
                    // Like setAccountAlias, this needs a user already in the cache, because the
                    // value from getUser is used directly.
                    User user = UserCache.getCache().getUser();
                    user.setPassword(newPass);
                    // Writing back through updateUser keeps the stored user in step with the
                    // server; the token and other fields are not touched.
                    UserCache.getCache().updateUser(user);
                }
            }
        }).get();
    }


    /**
     * 忘记密码成功，接口调用
     *
     * @param j_authcode   密码，第一步返回的token
     */
    public Observable<UserForgetPwdResult> forgetPassword(int level_id, final String new_password, final String j_authcode) {
        // Second step of the forgotten-password flow: j_authcode is the token from the first step.
        // The new password is only sent, not stored in the cache.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        UserForgetPwdRequest request = new UserForgetPwdRequest(level_id, new_password, j_authcode);

        return new PlatformObservableWrapper<UserForgetPwdResponse, UserForgetPwdResult>(service.forgetPassword(request), request, true) {
        }.get();
    }


    /**
     * 刷新Access Token
     * 作用：在用户已登录的情况下刷新Access Token，重新获取新的Token
     */
    public Observable<RefreshAccessTokenResult> refreshAccessToken(int level_id) {
        // Renews the token for the logged-in user; needs a user already in mCache, since the
        // callback below modifies the cached User directly.
        AccountServiceInterface service = new ApiServiceFactory<>(AccountServiceInterface.class).createRxService();
        RefreshAccessTokenRequest request = new RefreshAccessTokenRequest(level_id);

        // The response hook below keeps the cache and the device SDK in step with the new token.
        return new PlatformObservableWrapper<RefreshAccessTokenResponse, RefreshAccessTokenResult>(service.refreshAccessToken(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<RefreshAccessTokenResponse>() {
            @Override
            public void doWithResponse(RefreshAccessTokenResponse refreshAccessTokenResponse) {
                // On code 0 only the token on the cached user is replaced, and handed to the device
                // SDK as saveAccount does; account, password and the other fields are kept. On
                // failure the old token stays in the cache.
                if (refreshAccessTokenResponse.getCode() == 0) {
                    User user = mCache.getUser();
                    user.setToken(refreshAccessTokenResponse.body.access_token);
                    mCache.updateUser(user);
                    Velravik.get().getDeviceSdk().setUser(user.getUserId(), user.getAccountName(), user.getToken(), AuthType.TOKEN);
                }
            }
        }).get();
    }
}
