/*
 * Declares Retrofit calls for account work: registration and its checks, password reset, login and
 * logout, profile reads and edits, token refresh, QR codes, common-device records and locks, and
 * user agreements. All 27 methods post their request object as the body to the same /v5/user path,
 * so in these declarations only the body type separates one operation from another. Each returns
 * an rx Observable of its response type. The query holds a %1s slot for client_id, and the token
 * is either the fixed 0.notoken (nine methods) or written as token= with nothing after it (the
 * other eighteen).
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.reg.GetUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegRequest;
import com.velravik.sdk.platform.request.v5.reg.VerifyUserNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.DeleteDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EditDeviceRecordNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetAllDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeviceLockRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.SetDeviceLockRequest;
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
import com.velravik.sdk.platform.request.v5.userlogin.AppDidUpdateRequest;
import com.velravik.sdk.platform.request.v5.userlogin.RefreshAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.DeleteDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EditDeviceRecordNameResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeviceLockResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.SetDeviceLockResponse;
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

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Tagged with the CMS_V5 version and the service.example host. Every path starts with a slash, so
 * Retrofit resolves it from the root of the base URL in use and drops any path segment the base
 * URL carries.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("service.example")
public interface AccountServiceInterface {
    /**
     * Uses the fixed 0.notoken value, as do the code checks, password reset, login, both
     * common-device notification calls and getUserAgreement; every other method here leaves the
     * token parameter with no value.
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserRegResponse> register(@Body UserRegRequest userRegRequest);

    // 检查验证码
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<VerifyUserNameResponse> checkVerifyCode(@Body VerifyUserNameRequest vuRequest);

    /**
     * Emits a UserRegCheckResponse; as with every method here, the result and any request failure
     * arrive through the Observable's callbacks rather than as a direct return value.
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserRegCheckResponse> checkUserReg(@Body UserRegCheckRequest userRegCheckRequest);

    // 检查忘记密码的验证码
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserForgetPwdCheckResponse> checkForgetPassword(@Body UserForgetPwdCheckRequest userForgetPwdCheckRequest);

    // 忘记密码
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserForgetPwdResponse> forgetPassword(@Body UserForgetPwdRequest userForgetPwdRequest);

    /**
     * Login stays in the 0.notoken group, so nothing from an earlier call has to be placed in this
     * URL; most of the calls declared after it switch to the token= form with no value.
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserLoginResponse> login(@Body UserLoginRequest userLoginRequest);

    // 修改资料
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserEditResponse> modifyPassword(@Body UserEditRequest userEditRequest);

    /**
     * Logout's URL is identical to the other no-value-token calls, so the UserLogoutRequest body
     * is the only thing in this declaration that marks it as a logout.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserLogoutResponse> logout(@Body UserLogoutRequest userLogoutRequest);

    /**
     * Singular lookup that takes a UserInfoRequest and yields a UserInfoResponse; getUserInfos
     * further down uses the plural request and response types on the same URL, so the two must not
     * be swapped when picking the call.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserInfoResponse> getUserInfo(@Body UserInfoRequest userInfoRequest);

    // 扫码获取用户名
    @POST("/v5/user?client_id=%1s&token=")
    Observable<GetUserNameByQrCodeResponse> getUsernameByQrcode(@Body GetUserNameByQrCodeRequest getUserNameByQrCodeRequest);

    /**
     * The method name and its request and response type names differ; trace it through
     * UserSetLikeNameRequest and UserSetLikeNameResponse when looking for its fields.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserSetLikeNameResponse> setAccountAlias(@Body UserSetLikeNameRequest userSetLikeNameRequest);

    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserInfosResponse> getUserInfos(@Body UserInfosRequest userInfosRequest);

    /**
     * Sends a UserSetPhotoRequest and yields a UserSetPhotoResponse on the no-value-token URL, the
     * same form as the other profile setters beside it.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserSetPhotoResponse> setAccountPortrait(@Body UserSetPhotoRequest userSetPhotoRequest);

    // 设置个人签名
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserSetSignResponse> setAccountSign(@Body UserSetSignRequest signRequest);

    /**
     * Refresh uses the token= form with no value, not 0.notoken, so its URL is built exactly like
     * the profile and device-record calls.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<RefreshAccessTokenResponse> refreshAccessToken(@Body RefreshAccessTokenRequest refreshAccessTokenRequest);

    /**
     * Fetches the user's own QR code; getUsernameByQrcode above goes the other way, from a scanned
     * code to a user name.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<GetUserQrCodeResponse> getQrcode(@Body GetUserQrCodeRequest getUserQrCodeRequest);


    // 获取常用设备列表
    @POST("/v5/user?client_id=%1s&token=")
    Observable<GetAllDeviceRecordResponse> getAllDeviceRecord(@Body GetAllDeviceRecordRequest getAllDeviceRecordRequest);

    // 企业协议检查
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserAgreementCheckResponse> userAgreementCheck(@Body UserAgreementCheckRequest userAgreementCheckRequest);

    /**
     * Reads the lock state that setDeviceLock writes; both use request and response types from the
     * thirdlogin packages and the no-value-token URL.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<GetDeviceLockResponse> getDeviceLock(@Body GetDeviceLockRequest getDeviceLockRequest);

    // 编辑常用设备名称
    @POST("/v5/user?client_id=%1s&token=")
    Observable<EditDeviceRecordNameResponse> editDeviceRecordName(@Body EditDeviceRecordNameRequest editDeviceRecordNameRequest);

    /**
     * Writes the device lock through a SetDeviceLockRequest and reports back through a
     * SetDeviceLockResponse.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<SetDeviceLockResponse> setDeviceLock(@Body SetDeviceLockRequest setDeviceLockRequest);

    // 常用设备通知接口
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<CommonDeviceRecordCheckResponse> checkCommonDevice(@Body CommonDeviceRecordCheckRequest commonDeviceRecordCheckRequest);

    // 发送消息至常用设备
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<CommonDeviceRecordResponse> sendMsgToCommonDevice(@Body CommonDeviceRecordRequest commonDeviceRecordRequest);

    /**
     * Fetching the agreement sends 0.notoken, while checking it (userAgreementCheck) and accepting
     * it (acceptUserAgreement) both use the token= form with no value.
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<GetUserAgreementResponse> getUserAgreement(@Body GetUserAgreementRequest getUserAgreementRequest);

    // 同意企业服务协议
    @POST("/v5/user?client_id=%1s&token=")
    Observable<AcceptUserAgreementResponse> acceptUserAgreement(@Body AcceptUserAgreementRequest acceptUserAgreementRequest);

    /**
     * The only method here that yields the shared BaseResponse instead of a dedicated response
     * class, so callers see only the fields BaseResponse defines.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<BaseResponse> updateAppDid(@Body AppDidUpdateRequest appDidUpdateRequest);

    // 删除常用设备
    @POST("/v5/user?client_id=%1s&token=")
    Observable<DeleteDeviceRecordResponse> deleteDeviceRecord(@Body DeleteDeviceRecordRequest deleteDeviceRecordRequest);
}
