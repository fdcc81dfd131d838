/*
 * Declares the CMS v5 account calls as a Retrofit interface: each method posts its request object
 * as the body and returns an rx Observable of the matching response type. Every path sits under
 * /v5/oauth, /v5/user or /v5/client, and each query has a %1s format slot for client_id. Many
 * methods share the same path and query, so for those calls only the request body tells them
 * apart. The token parameter is either the fixed value 0.notoken or left empty.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.thirdlogin.AccountComplaintRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ConnectEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.DeleteDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneVerifyRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetAllDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeveloperAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.PlugConnectEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ProduceAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UnbindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserHasThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.VerifyUserPassRequset;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.AccountComplaintResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ConnectEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.DeleteDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneVerifyResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeveloperAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.PlugConnectEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ProduceAccessTokenResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UnbindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserHasThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.VerifyUserPassResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Host and ApiVersion are set once here for the whole interface, and no method below carries its
 * own.
 */
@Host( "video-cms.example" )
@ApiVersion( ApiVersion.Version.CMS_V5 )
public interface ThirdAccInterface {
    /**
     * 获取开发者接口
     *
     * @param request
     * @return
     */
    @POST( "/v5/oauth?client_id=%1s&token=0.notoken" )
    Observable<GetDeveloperAccResponse> getDevloperAcc( @Body GetDeveloperAccRequest request );

    /**
     * This call has the same path and the same 0.notoken token as getDevloperAcc, so the two
     * differ only in the body they send.
     */
    @POST( "/v5/oauth?client_id=%1s&token=0.notoken" )
    Observable<ProduceAccessTokenResponse> produceAccestoken( @Body ProduceAccessTokenRequest request );

    /**
     * Login posts to /v5/user rather than /v5/oauth, but it still sends the fixed 0.notoken token.
     */
    @POST( "/v5/user?client_id=%1s&token=0.notoken" )
    Observable<UserLoginResponse> login( @Body UserLoginRequest request );

    /**
     * From here on, the oauth calls leave token empty in the template, unlike the calls above that
     * send 0.notoken.
     */
    @POST( "/v5/oauth?client_id=%1s&token=" )
    Observable<UserHasThirdAccountResponse> userHasThirdAcc( @Body UserHasThirdAccountRequest request );

    /**
     * This call and the connect call below use one identical URL and are separated only by their
     * request and response types.
     */
    @POST( "/v5/oauth?client_id=%1s&token=" )
    Observable<PlugConnectEmailOrPhoneResponse> connectPlugEmialOrPhone( @Body PlugConnectEmailOrPhoneRequest request );

    @POST( "/v5/oauth?client_id=%1s&token=" )
    Observable<ConnectEmailOrPhoneResponse> connectEmailorPhone( @Body ConnectEmailOrPhoneRequest request );

    /**
     * The check and verify calls for an email or phone share one URL, so the request type alone
     * separates them on the wire.
     */
    @POST( "/v5/oauth?client_id=%1s&token=" )
    Observable<EmailOrPhoneCheckResponse> checkEmailorPhone( @Body EmailOrPhoneCheckRequest request );

    @POST( "/v5/oauth?client_id=%1s&token=" )
    Observable<EmailOrPhoneVerifyResponse> verifyEmailorPhone( @Body EmailOrPhoneVerifyRequest request );

    @POST( "/v5/oauth?client_id=%1s&token=" )
    Observable<BindEmailOrPhoneResponse> bindEmailorPhone( @Body BindEmailOrPhoneRequest request );

    /**
     * bindThirdAccount and unbindThirdAccount post to the same URL as the email and phone calls
     * above.
     */
    @POST( "/v5/oauth?client_id=%1s&token=" )
    Observable<BindThirdAccountResponse> bindThirdAccount( @Body BindThirdAccountRequest request );

    @POST( "/v5/oauth?client_id=%1s&token=" )
    Observable<UnbindThirdAccountResponse> unbindThirdAccount( @Body UnbindThirdAccountRequest request );

    /**
     * This is the only call under /v5/client, and one of four that send the fixed 0.notoken token
     * instead of an empty one.
     */
    @POST( "/v5/client?client_id=%1s&token=0.notoken" )
    Observable<AccountComplaintResponse> accComplaint( @Body AccountComplaintRequest request );

    /**
     * Device-record listing and deletion go to /v5/user with an empty token, the same URL as the
     * check-code and password calls below.
     */
    @POST( "/v5/user?client_id=%1s&token=" )
    Observable<GetAllDeviceRecordResponse> getAllDeviceRecord( @Body GetAllDeviceRecordRequest request );

    @POST( "/v5/user?client_id=%1s&token=" )
    Observable<DeleteDeviceRecordResponse> deleteDeviceRecord( @Body DeleteDeviceRecordRequest request );

    /**
     * getChangeBindAccCheckCode and verifyChangeBindAccCheckCode share one URL, and each returns a
     * different response type.
     */
    @POST( "/v5/user?client_id=%1s&token=" )
    Observable<UserChangeBindAccResponse> getChangeBindAccCheckCode( @Body UserChangeBindAccRequest request );

    @POST( "/v5/user?client_id=%1s&token=" )
    Observable<UserChangeBindAccCheckResponse> verifyChangeBindAccCheckCode( @Body UserChangeBindAccCheckRequest request );

    /**
     * This call posts to the same /v5/user URL as the device and check-code calls, so again only
     * the body type distinguishes it.
     */
    @POST( "/v5/user?client_id=%1s&token=" )
    Observable<VerifyUserPassResponse> verifyUserPass( @Body VerifyUserPassRequset request );
}
