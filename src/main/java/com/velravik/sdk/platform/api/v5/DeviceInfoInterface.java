/*
 * Declares a Retrofit service for device operations: each method sends one request object as the
 * body of a POST and returns an RxJava 1 Observable of a typed response. Every method uses the
 * same path and query string, so what differs on the wire is the request object, and the declared
 * return type decides which response class the converter builds. The interface holds no state and
 * Retrofit generates its implementation. Under Retrofit's RxJava adapter nothing is sent until the
 * Observable is subscribed, and each subscription sends its own request. Three names are
 * overloaded with v4 request classes, and the compiler picks the overload from the argument's
 * declared type.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;
import com.velravik.sdk.platform.request.device.GetDeviceAreaRequest;
import com.velravik.sdk.platform.request.device.GetProductConfigRequest;
import com.velravik.sdk.platform.request.device.SetDeviceAreaRequest;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceDetailInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceFeatureRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceRomCheckRequestV4;
import com.velravik.sdk.platform.request.v5.deviceinfo.CheckUserDevPwdNilRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.CheckUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DelDeviceSharerRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceCheckIsAddRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceRomCheckRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDataArchiveDayRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDataArchiveHourRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDevClassPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceBatteryStatusRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceCategoryOrderRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceCmdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceFeatureRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceOnlineInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceReportDataRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceSharedUserRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceTimeInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceWifiPassRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetPrivateDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetSharedPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetSleepStatusRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetUnHandledSharesRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetWatchUrlRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.HandleUserDeviceShareRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDevLocalUserRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDeviceSharerRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDeviceWatchInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListTimeZoneRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ModifyUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ReportDeviceWatchInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ResetUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceCategoryOrderRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceTimeInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetLocationRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetPrivateDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetProductConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSharedPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSleepStatusRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSuspendRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SubDeviceListRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDevShareWithPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDetailInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceListRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareDelRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceDetailInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceFeatureResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceRomCheckResponseV4;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdNilResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DelDeviceSharerResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceCheckIsAddResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceRomCheckResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveDayResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveHourResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDevClassPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceAreaResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceBatteryStatusResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCategoryOrderResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCmdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceFeatureResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceOnlineInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceSharedUserResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceTimeInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceWifiPassResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetPrivateDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSharedPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSleepStatusResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetUnHandledSharesResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetWatchUrlResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.HandleUserDeviceShareResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDevLocalUserResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceSharerResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceWatchInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListTimeZoneResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ModifyUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ResetUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceAreaResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceCategoryOrderResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceTimeInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetLocationResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetPrivateDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetProductConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSharedPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSleepStatusReponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSuspendResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SubDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDevShareWithPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDetailInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareDelResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("video-cms.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface DeviceInfoInterface {

    /**
     * The leading slash makes Retrofit resolve this path from the root of the base URL and drop
     * any path the base URL has: with a base URL ending in /api/, the call goes to /v5/device, not
     * /api/v5/device. Retrofit does not expand the %1s in client_id, and token is declared with an
     * empty value, so whatever fills either one lies outside this interface.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceInfoResponse> deviceInfo(@Body DeviceInfoRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest request);

    /**
     * The return type is a plain response class, not a Retrofit Response wrapper. Under Retrofit's
     * RxJava adapter, a non-2xx HTTP status therefore ends the Observable with an HttpException
     * instead of emitting a UserDeviceDelResponse, and callers must handle that in onError.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceDelResponse> delDevice(@Body UserDeviceDelRequest request);

    /**
     * Retrofit never uses the method name when it builds the call. The body comes only from the
     * UserDeviceEditRequest, so renaming this method changes no traffic.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceEditResponse> setDeviceAlia(@Body UserDeviceEditRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<ListDevLocalUserResponse> listDevLocalUser(@Body ListDevLocalUserRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<ResetUserDevPwdResponse> resetUserDevPwd(@Body ResetUserDevPwdRequest request);

    /**
     * Operators such as retry() resubscribe and so resend the request. That repeats a read like
     * this list harmlessly, but it needs thought before it is applied to the add, delete, share or
     * set calls in this interface.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceListResponse> listAllDevice(@Body UserDeviceListRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceWifiPassResponse> getDeviceWifiPass(@Body GetDeviceWifiPassRequest request);

    /**
     * Overloaded by getDeviceDetailInfo(DeviceDetailInfoRequestV4) further down. Passing a
     * UserDeviceDetailInfoRequest binds here and parses a UserDeviceDetailInfoResponse, while the
     * v4 request parses a DeviceDetailInfoResponseV4, even though both go to the same URL.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceDetailInfoResponse> getDeviceDetailInfo(@Body UserDeviceDetailInfoRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<ListTimeZoneResponse> listTimeZone(@Body ListTimeZoneRequest request);

    /**
     * getDeviceTimeInfo and setDeviceTimeInfo are independent Observables. If both are subscribed
     * at once, nothing here orders them. Chaining the get after the set, for example with flatMap
     * on the set's Observable, makes the read wait for the write's response.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceTimeInfoResponse> getDeviceTimeInfo(@Body GetDeviceTimeInfoRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetDeviceTimeInfoResponse> setDeviceTimeInfo(@Body SetDeviceTimeInfoRequest request);

    /**
     * No method parameter carries the granularity of the archive. The caller chooses day or hour
     * data by choosing the request class, GetDataArchiveDayRequest or GetDataArchiveHourRequest.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDataArchiveDayResponse> getDataArchiveDay(@Body GetDataArchiveDayRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDataArchiveHourResponse> getDataArchiveHour(@Body GetDataArchiveHourRequest request);

    /**
     * Private configuration here, device configuration (getDeviceConfig/setDeviceConfig) and
     * product configuration (getProductConfig/setProductConfig) each have their own request and
     * response classes. They cannot stand in for each other even though they share the URL.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetPrivateDeviceConfigResponse> getPrivateDeviceConfig(@Body GetPrivateDeviceConfigRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetPrivateDeviceConfigResponse> setPrivateDeviceConfig(@Body SetPrivateDeviceConfigRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<SubDeviceListResponse> listSubDevice(@Body SubDeviceListRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceOnlineInfoResponse> getDeviceOnlineInfo(@Body GetDeviceOnlineInfoRequest request);

    /**
     * The password calls (listDevLocalUser, resetUserDevPwd, checkDevPwd, checkDevInitPwd,
     * setUserDevPwd, modifyUserDev) are separate, unordered methods. Any sequence, such as
     * checking a password before changing it, has to be built by the caller by chaining the
     * Observables.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<CheckUserDevPwdResponse> checkDevPwd(@Body CheckUserDevPwdRequest request);
    @POST("/v5/device?client_id=%1s&token=")
    Observable<CheckUserDevPwdNilResponse> checkDevInitPwd(@Body CheckUserDevPwdNilRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetUserDevPwdResponse> setUserDevPwd(@Body SetUserDevPwdRequest request);

    /**
     * modifyUserDev takes a ModifyUserDevPwdRequest and returns a ModifyUserDevPwdResponse; the
     * request and response types, not the shorter method name, are what decide the body and the
     * parsing.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<ModifyUserDevPwdResponse> modifyUserDev(@Body ModifyUserDevPwdRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceCheckIsAddResponse> checkIsAdd$Online(@Body DeviceCheckIsAddRequest request);

    /**
     * Overloaded by checkDeviceRom(DeviceRomCheckRequestV4) near the end. The compiler binds by
     * the argument's declared type, so a variable typed as DeviceRomCheckRequestV4 reaches the v4
     * overload and gets a DeviceRomCheckResponseV4, while a DeviceRomCheckRequest lands here.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceRomCheckResponse> checkDeviceRom(@Body DeviceRomCheckRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceShareResponse> shareDevice2User(@Body UserDeviceShareRequest request);

    /**
     * delSharedDevice takes a UserDeviceShareDelRequest, and delDeviceShare below takes a
     * DelDeviceSharerRequest. The two names are close, so pick between them by the request class
     * you have built and not by the name.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDeviceShareDelResponse> delSharedDevice(@Body UserDeviceShareDelRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<ListDeviceSharerResponse> listDeviceSharer(@Body ListDeviceSharerRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<DelDeviceSharerResponse> delDeviceShare(@Body DelDeviceSharerRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceCmdResponse> getDeviceCmd(@Body GetDeviceCmdRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetWatchUrlResponse> getWatchUrl(@Body GetWatchUrlRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDevClassPermissionResponse> getDevClassPermission(@Body GetDevClassPermissionRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetLocationResponse> setLocation(@Body SetLocationRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<UserDevShareWithPwdResponse> userDevShareWithPwd(@Body UserDevShareWithPwdRequest request);

    /**
     * Each sharing call here, userDevShareWithPwd, getUnUnhandledShares and handleUserDeviceShare,
     * has its own request class and its own response class.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetUnHandledSharesResponse> getUnUnhandledShares(@Body GetUnHandledSharesRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<HandleUserDeviceShareResponse> handleUserDeviceShare(@Body HandleUserDeviceShareRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetSuspendResponse> setSuspend(@Body SetSuspendRequest request);

    /**
     * The response class is referenced exactly as imported, SetSleepStatusReponse, so renaming
     * that class means updating this signature and the import together.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetSleepStatusReponse> setSleepStatus(@Body SetSleepStatusRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetSleepStatusResponse> getSleepStatus(@Body GetSleepStatusRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<ListDeviceWatchInfoResponse> listDeviceWatchInfo(@Body ListDeviceWatchInfoRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetDeviceCategoryOrderResponse> setDeviceCategoryOrder(@Body SetDeviceCategoryOrderRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceCategoryOrderResponse> getDeviceCategoryOrder(@Body GetDeviceCategoryOrderRequest request);

    /**
     * Declared with BaseResponse instead of a dedicated subclass, so subscribers can read only
     * what BaseResponse exposes from this reply.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<BaseResponse> reportDeviceWatchInfo(@Body ReportDeviceWatchInfoRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceReportDataResponse> getDeviceReportData(@Body GetDeviceReportDataRequest request);

    /**
     * getDeviceConfig and setDeviceConfig are a separate pair from the private configuration calls
     * above. A value written with one pair is not read back through the other by anything in this
     * interface.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceConfigResponse> getDeviceConfig(@Body GetDeviceConfigRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetDeviceConfigResponse> setDeviceConfig(@Body SetDeviceConfigRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceFeatureResponse> getDeviceFeature(@Body GetDeviceFeatureRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceSharedUserResponse> getDeviceSharedUser(@Body GetDeviceSharedUserRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetSharedPermissionResponse> getSharedPermission(@Body GetSharedPermissionRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetSharedPermissionResponse> setSharedPermission(@Body SetSharedPermissionRequest request);

    /**
     * The area calls take request classes from the request.device package but return v5 response
     * classes. Retrofit looks only at the declared types, so mixing packages has no effect on the
     * call.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetDeviceAreaResponse> setDeviceArea(@Body SetDeviceAreaRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceAreaResponse> getDeviceArea(@Body GetDeviceAreaRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceBatteryStatusResponse> getDeviceBatteryStatus(@Body GetDeviceBatteryStatusRequest request);

    /**
     * Both the request and response types for the assurance service come from the device packages,
     * not from v5.deviceinfo.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetAssuranceServiceResponse> getAssuranceService(@Body GetAssuranceServiceRequest request);

    /**
     * From here down, the methods use v4 request and response classes but post to the same v5 path
     * as the rest of the interface. Three of them overload earlier names, so renaming one overload
     * in an IDE leaves its twin unchanged.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceRomCheckResponseV4> checkDeviceRom(@Body DeviceRomCheckRequestV4 request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<SetProductConfigResponse> setProductConfig(@Body SetProductConfigRequest request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetProductConfigResponse> getProductConfig(@Body GetProductConfigRequest request);

    /**
     * getDeviceAddedOnline and getDeviceBaseInfo have no v5 counterpart with the same name in this
     * interface, so they are reachable only with their v4 request classes.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceAddedOnlineResponseV4> getDeviceAddedOnline(@Body DeviceAddedOnlineRequestV4 request);

    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceBaseInfoResponseV4> getDeviceBaseInfo(@Body DeviceBaseInfoRequestV4 request);

    /**
     * The overload of getDeviceDetailInfo above. A DeviceDetailInfoRequestV4 argument binds here,
     * and the Observable emits a DeviceDetailInfoResponseV4.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceDetailInfoResponseV4> getDeviceDetailInfo(@Body DeviceDetailInfoRequestV4 request);

    /**
     * Overloads getDeviceFeature(GetDeviceFeatureRequest). A DeviceFeatureRequestV4 argument
     * selects this signature and emits a DeviceFeatureResponseV4, while a GetDeviceFeatureRequest
     * argument goes to the earlier method and emits a GetDeviceFeatureResponse.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<DeviceFeatureResponseV4> getDeviceFeature(@Body DeviceFeatureRequestV4 request);
}
