/*
 * Declares the Retrofit endpoints for user accounts: registration and its checks, login and
 * logout, password change and recovery, profile reads and edits, and verification-code checks.
 * Retrofit turns each method into an HTTP POST whose body is the request object, encoded by
 * whatever converter the Retrofit instance is built with. The reply is decoded into the matching
 * response class. The methods share no state except the path constant, and no call order is
 * enforced here. Each call is independent, and its result comes back wrapped in the c type.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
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

import retrofit2.http.Body;
import retrofit2.http.POST;

import s.c;

/**
 * The custom Host and ApiVersion annotations tag the whole interface with a host name and the
 * CMS_V3 version constant. Nothing in this interface reads them itself.
 */
@Host("video-cms.cloud.example")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface AccountServiceInterface {

    String path = "/apiv3/user";

    @POST(path)
    c<UserRegV2Response> registerGetVerificationCode(@Body UserRegV2Request request);

    @POST(path)
    c<UserRegResponse> register(@Body UserRegRequest request);

    @POST(path)
    c<UserRegCheckResponse> checkRegister(@Body UserRegCheckRequest request);

    /**
     * This method and checkRegister hit the same URL. Choosing the V2 method changes only which
     * request type is serialized and which response type the reply is parsed into.
     */
    @POST(path)
    c<UserRegCheckV2Response> checkRegisterV2(@Body UserRegCheckV2Request request);

    @POST(path)
    c<UserAuthResponse> login(@Body UserAuthRequest request);

    @POST(path)
    c<UserLogoutResponse> logout(@Body UserLogoutRequest request);

    @POST(path)
    c<UserEditResponse> modifyPassword(@Body UserEditRequest request);

    @POST(path)
    c<UserInfoResponse> getUserInfo(@Body UserInfoRequest request);

    @POST(path)
    c<UserSetSignResponse> setAccountSign(@Body UserSetSignRequest request);

    @POST(path)
    c<UserSetLikeNameResponse> setAccountAlias(@Body UserSetLikeNameRequest request);

    @POST(path)
    c<UserSetPhotoResponse> setAccountPortrait(@Body UserSetPhotoRequest request);

    @POST(path)
    c<UserForgetPwdResponse> forgetPassword(@Body UserForgetPwdRequest request);

    @POST(path)
    c<UserForgetPwdCheckResponse> checkForgetPassword(@Body UserForgetPwdCheckRequest request);

    @POST(path)
    c<VerifyUserNameResponse> checkVerificationCode(@Body VerifyUserNameRequest request);
}
