/*
 * Wraps the remote calls of DeviceInfoInterface as RxJava 1 Observables, with one public method
 * per call, reached through one lazily created shared instance. Each method builds a request
 * object from its arguments and gets a DeviceInfoInterface service from ApiServiceFactory. It then
 * passes the interface's observable and the request to a PlatformObservableWrapper, whose get()
 * gives the typed result stream. Three methods also update local state: delDevice drops the device
 * from DeviceCache and DeviceDao, and setDeviceAlia renames it in DeviceCache, both only on
 * response code 0. setSharedPermission rewrites the cached device's shared-to-other permissions as
 * each result passes. The class keeps no state besides the singleton field, so its methods need no
 * call order.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.api.v5.DeviceInfoInterface;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.constant.deviceinfo.LiveDataType;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.SharePermission;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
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
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdNilResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DelDeviceSharerResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceCheckIsAddResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceRomCheckResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveDayResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveHourResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDevClassPermissionResponse;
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
import com.velravik.sdk.platform.result.v5.deviceinfo.CheckUserDevPwdNilResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.CheckUserDevPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.DelDeviceSharerResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceCheckIsAddResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceRomCheckResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDataArchiveDayResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDataArchiveHourResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDevClassPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceBatteryStatusResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceCategoryOrderResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceCmdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceFeatureResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceOnlineInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceSharedUserResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceTimeInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceWifiResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetPrivateDeviceConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSharedPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSleepStatusResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetUnHandledSharesResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetWatchUrlResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.HandleUserDeviceShareResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDevLocalUserResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDeviceSharerResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDeviceWatchInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListTimeZoneResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ModifyUserDevPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ReportDeviceWatchInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ResetUserDevPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetDeviceCategoryOrderResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetDeviceConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetDeviceTimeInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetLocationResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetPrivateDeviceConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetProductConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSharedPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSleepStatusResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSuspendResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetUserDevPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SubDeviceListResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDevShareWithPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceAddResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDetailInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceEditResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceListResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareResult;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.ArrayList;
import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;
import rx.functions.Action1;

public class DeviceInfoService {
    /**
     * Holds the one shared instance. It is volatile so that a thread reading it as non-null
     * outside the lock also sees every write the constructor made, which the double-checked
     * locking in getDeviceInfoService depends on.
     */
    private volatile static DeviceInfoService deviceInfoService;
    /**
     * Returns the shared instance and creates it on first use. The outer null check skips the lock
     * once the instance exists, so later calls cost only a volatile read.
     */
    public static DeviceInfoService getDeviceInfoService() {
        if (deviceInfoService == null) {
            synchronized (DeviceInfoService.class) {
                // This second check runs under the class lock. It stops two threads that both saw
                // null above from each building an instance, so every caller gets the same object.
                if (deviceInfoService == null) {
                    deviceInfoService = new DeviceInfoService();
                }
            }
        }
        return deviceInfoService;
    }

    /**
     * Links device_id to the given account. name, password, user_code and subscrip_type go into
     * UserDeviceAddRequest unchanged, and the result stream comes straight from the wrapper;
     * nothing is added to DeviceCache or DeviceDao here.
     */
    public Observable<UserDeviceAddResult>        addDevice(int account, final String device_id, String name, String password, String user_code, SubscripType subscrip_type) {
        // Every method builds a fresh service proxy this way on each call. Nothing is kept between
        // calls, so changing one method cannot affect the others through shared objects.
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final UserDeviceAddRequest request = new UserDeviceAddRequest(account, device_id, name, password, user_code, subscrip_type);
        // The empty braces create an anonymous subclass of PlatformObservableWrapper, so its two
        // type arguments stay recorded at run time in that subclass's generic superclass; every
        // method in this class keeps the braces. The request goes in beside the api observable,
        // and the boolean argument is true in every call in this class.
        return new PlatformObservableWrapper<UserDeviceAddResponse, UserDeviceAddResult>(api.addDevice(request), request , true) {}.get();
    }


    /**
     * Checks a whole list of device ids in one CheckUserDevPwdNilRequest instead of one request
     * per device. The list reaches the request as given, and an empty list is not rejected here.
     */
    public Observable<CheckUserDevPwdNilResult>   checkDevInitPwd(int account, List<String> device_id_list) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final CheckUserDevPwdNilRequest request = new CheckUserDevPwdNilRequest(account,device_id_list);
        return new PlatformObservableWrapper<CheckUserDevPwdNilResponse, CheckUserDevPwdNilResult>(api.checkDevInitPwd(request), request,true) {}.get();
    }

    /**
     * Sends one device's candidate password with the account. The outcome comes back only in
     * CheckUserDevPwdResult; nothing is stored locally, so a correct password does not change
     * DeviceCache.
     */
    public Observable<CheckUserDevPwdResult>      checkDevPwd(int account, String device_id, String password) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final CheckUserDevPwdRequest request = new CheckUserDevPwdRequest(account, device_id, password);
        return new PlatformObservableWrapper<CheckUserDevPwdResponse, CheckUserDevPwdResult>(api.checkDevPwd(request),request ,true) {}.get();
    }

    /**
     * The parameter is named device_id but holds a list of ids, all sent together in one
     * DeviceRomCheckRequest.
     */
    public Observable<DeviceRomCheckResult>       checkDeviceRom(int account, List<String> device_id) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final DeviceRomCheckRequest request = new DeviceRomCheckRequest(account, device_id);
        return new PlatformObservableWrapper<DeviceRomCheckResponse, DeviceRomCheckResult>(api.checkDeviceRom(request),request , true) {}.get();
    }

    /**
     * The dollar sign is a legal Java identifier character, and it matches the interface method
     * api.checkIsAdd$Online, so renaming needs both changed together. page_index and page_num go
     * into the request as given, with no range check here.
     */
    public Observable<DeviceCheckIsAddResult>     checkIsAdd$Online(int account, List<String> device_id, int page_index, int page_num) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final DeviceCheckIsAddRequest request = new DeviceCheckIsAddRequest(account, device_id, page_index, page_num);
        return new PlatformObservableWrapper<DeviceCheckIsAddResponse, DeviceCheckIsAddResult>(api.checkIsAdd$Online(request), request,true) {}.get();
    }

    /**
     * Removes the device remotely and, on success, locally as well. device_id is final because the
     * anonymous PlatformApiFunc0 below captures it.
     */
    public Observable<UserDeviceDelResult>        delDevice(int account, final String device_id) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final UserDeviceDelRequest request = new UserDeviceDelRequest(account, device_id);
        return new PlatformObservableWrapper<UserDeviceDelResponse, UserDeviceDelResult>(api.delDevice(request),request , true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceDelResponse>() {
            @Override
            public void doWithResponse(UserDeviceDelResponse userDeviceDelResponse) {
                // A null response leaves both stores untouched. Only code 0 counts as success: any
                // other code, for example 1, keeps the device in both DeviceCache and DeviceDao.
                if (userDeviceDelResponse != null) {
                    if (userDeviceDelResponse.getCode() == 0) {
                        // The in-memory entry is removed first, then the persisted row. Dropping
                        // either call would leave the deleted device in that store while the other
                        // no longer has it.
                        DeviceCache.getInstance().removeDevice(device_id);
                        DeviceDao.getInstance().deleteDevice(device_id);
                    }
                }
            }

        }).get();
    }

    /**
     * Builds DelDeviceSharerRequest from the account and one device id. Unlike delDevice it
     * touches neither DeviceCache nor DeviceDao, whatever the response code.
     */
    public Observable<DelDeviceSharerResult>      delDeviceShare(int account, String device_id) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final DelDeviceSharerRequest request = new DelDeviceSharerRequest(account, device_id);
        return new PlatformObservableWrapper<DelDeviceSharerResponse, DelDeviceSharerResult>(api.delDeviceShare(request),request ,true) {}.get();
    }

    /**
     * Takes the same two arguments as delDeviceShare but sends UserDeviceShareDelRequest through
     * api.delSharedDevice. Swapping the two methods compiles fine yet calls a different interface
     * method.
     */
    public Observable<UserDeviceShareDelResult>   delSharedDevice(int account, String device_id) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final UserDeviceShareDelRequest request = new UserDeviceShareDelRequest(account, device_id);
        return new PlatformObservableWrapper<UserDeviceShareDelResponse, UserDeviceShareDelResult>(api.delSharedDevice(request),request ,true) {}.get();
    }

    /**
     * Fetches information for a batch of device ids in one DeviceInfoRequest. The returned data is
     * not written to DeviceCache here, so cached devices keep their old fields.
     */
    public Observable<DeviceInfoResult>           deviceInfo(int account, List<String> device_id_list) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final DeviceInfoRequest request = new DeviceInfoRequest(account, device_id_list);
        return new PlatformObservableWrapper<DeviceInfoResponse, DeviceInfoResult>(api.deviceInfo(request),request , true) {}.get();
    }

    /**
     * token, chanel, start_time and record_num go into GetDataArchiveDayRequest unchanged and in
     * this order. start_time is a long and record_num an int, and neither is checked here, so a
     * zero or negative count reaches the request as is.
     */
    public Observable<GetDataArchiveDayResult>    getDataArchiveDay(int account, String device_id, String token, int chanel, long start_time, int record_num) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetDataArchiveDayRequest request = new GetDataArchiveDayRequest(account, device_id, token, chanel, start_time, record_num);
        return new PlatformObservableWrapper<GetDataArchiveDayResponse, GetDataArchiveDayResult>(api.getDataArchiveDay(request),request , true) {}.get();
    }

    /**
     * Takes exactly the same arguments as getDataArchiveDay, in the same order. The two differ
     * only in the request, response and result types and in calling api.getDataArchiveHour.
     */
    public Observable<GetDataArchiveHourResult>   getDataArchiveHour(int account, String device_id, String token, int chanel, long start_time, int record_num) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetDataArchiveHourRequest request = new GetDataArchiveHourRequest(account, device_id, token, chanel, start_time, record_num);
        return new PlatformObservableWrapper<GetDataArchiveHourResponse, GetDataArchiveHourResult>(api.getDataArchiveHour(request),request , true) {}.get();
    }

    /**
     * The request takes strings, so the ProductType values are turned into their getType() strings
     * before it is built.
     */
    public Observable<GetDevClassPermissionResult> getDevClassPermission(int account, List<ProductType> product_type) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        // Fills product_type_list in the same order as product_type: [P1, P2] becomes
        // [P1.getType(), P2.getType()]. An empty input gives an empty list, and a null list or a
        // null element throws NullPointerException before any request exists.
        List<String> product_type_list = new ArrayList<>();
        for (ProductType productType : product_type) {
            product_type_list.add(productType.getType());
        }
        final GetDevClassPermissionRequest request = new GetDevClassPermissionRequest(account, product_type_list);
        return new PlatformObservableWrapper<GetDevClassPermissionResponse, GetDevClassPermissionResult>(api.getDevClassPermission(request),request , true) {}.get();
    }

    /**
     * Asks for the battery status of a list of device ids in one request; the list is forwarded
     * unchanged.
     */
    public Observable<GetDeviceBatteryStatusResult> getDeviceBatteryStatus(int account, List<String> device_id) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetDeviceBatteryStatusRequest request = new GetDeviceBatteryStatusRequest(account, device_id);
        return new PlatformObservableWrapper<GetDeviceBatteryStatusResponse, GetDeviceBatteryStatusResult>(api.getDeviceBatteryStatus(request),request , true) {}.get();
    }


    /**
     * Needs only the account. The public name differs from the interface method it calls,
     * api.getDeviceCategoryOrder, so trace the endpoint by that name.
     */
    public Observable<GetDeviceCategoryOrderResult> getDeviceCategoryMNOrder(int account) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetDeviceCategoryOrderRequest request = new GetDeviceCategoryOrderRequest(account);
        return new PlatformObservableWrapper<GetDeviceCategoryOrderResponse, GetDeviceCategoryOrderResult>(api.getDeviceCategoryOrder(request),request ,true) {}.get();
    }


    /**
     * Keyed by device_key rather than device_id, like getDeviceConfig, getDeviceFeature and
     * getDeviceOnlineInfo. The key list goes into GetDeviceCmdRequest unchanged.
     */
    public Observable<GetDeviceCmdResult>         getDeviceCmd(int account, List<String> device_key) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetDeviceCmdRequest request = new GetDeviceCmdRequest(account, device_key);
        return new PlatformObservableWrapper<GetDeviceCmdResponse, GetDeviceCmdResult>(api.getDeviceCmd(request), request,true) {}.get();
    }

    /**
     * Reads config for many device keys at once, while setDeviceConfig writes one device_key with
     * a config string.
     */
    public Observable<GetDeviceConfigResult>      getDeviceConfig(int account, List<String> device_key) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetDeviceConfigRequest request = new GetDeviceConfigRequest(account, device_key);
        return new PlatformObservableWrapper<GetDeviceConfigResponse, GetDeviceConfigResult>(api.getDeviceConfig(request) ,request , true) {}.get();
    }


    /**
     * Fetches the detail of one device by id. The detail is returned only through the Observable
     * and is not copied into DeviceCache.
     */
    public Observable<UserDeviceDetailInfoResult> getDeviceDetailInfo(int account, String device_id) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final UserDeviceDetailInfoRequest request = new UserDeviceDetailInfoRequest(account, device_id);
        return new PlatformObservableWrapper<UserDeviceDetailInfoResponse, UserDeviceDetailInfoResult>(api.getDeviceDetailInfo(request),request ,true) {}.get();
    }

    /**
     * Same shape as getDeviceCmd: a list of device keys in, one GetDeviceFeatureResult stream out.
     */
    public Observable<GetDeviceFeatureResult>     getDeviceFeature(int account, List<String> device_key) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetDeviceFeatureRequest request = new GetDeviceFeatureRequest(account, device_key);
        return new PlatformObservableWrapper<GetDeviceFeatureResponse, GetDeviceFeatureResult>(api.getDeviceFeature(request) ,request , true) {}.get();
    }

    /**
     * Online info is queried by device key, like getDeviceCmd, and the answer is not written back
     * to DeviceCache here.
     */
    public Observable<GetDeviceOnlineInfoResult>  getDeviceOnlineInfo(int account, List<String> device_key) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetDeviceOnlineInfoRequest request = new GetDeviceOnlineInfoRequest(account, device_key);
        return new PlatformObservableWrapper<GetDeviceOnlineInfoResponse, GetDeviceOnlineInfoResult>(api.getDeviceOnlineInfo(request) ,request , true) {}.get();
    }

    /**
     * Unlike the id-list queries, each element is a GetDeviceReportDataRequest.RequestBody built
     * by the caller, so any per-device parameters are set before this call and are sent as given.
     */
    public Observable<GetDeviceReportDataResult>  getDeviceReportData(int account, List<GetDeviceReportDataRequest.RequestBody> list) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetDeviceReportDataRequest request = new GetDeviceReportDataRequest(account, list);
        return new PlatformObservableWrapper<GetDeviceReportDataResponse, GetDeviceReportDataResult>(api.getDeviceReportData(request),request , true) {}.get();
    }

    /**
     * Queries the users a batch of devices is shared with. Nothing is merged into the cached
     * devices here, unlike setSharedPermission.
     */
    public Observable<GetDeviceSharedUserResult>  getDeviceSharedUser(int account, List<String> device_id_list) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetDeviceSharedUserRequest request = new GetDeviceSharedUserRequest(account, device_id_list);
        return new PlatformObservableWrapper<GetDeviceSharedUserResponse, GetDeviceSharedUserResult>(api.getDeviceSharedUser(request) ,request, true) {}.get();
    }

    /**
     * Takes a single device id and reads what setDeviceTimeInfo writes: a time zone offset string
     * and a DST type.
     */
    public Observable<GetDeviceTimeInfoResult>    getDeviceTimeInfo(int account, String device_id) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetDeviceTimeInfoRequest request = new GetDeviceTimeInfoRequest(account, device_id);
        return new PlatformObservableWrapper<GetDeviceTimeInfoResponse, GetDeviceTimeInfoResult>(api.getDeviceTimeInfo(request) ,request , true) {}.get();
    }

    /**
     * The result type is GetDeviceWifiResult, while the request and response keep the WifiPass
     * name. page_index and page_num are passed unchecked with the id list.
     */
    public Observable<GetDeviceWifiResult>        getDeviceWifiPass(int account, List<String> device_id_list, int page_index, int page_num) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetDeviceWifiPassRequest request = new GetDeviceWifiPassRequest(account, device_id_list, page_index, page_num);
        return new PlatformObservableWrapper<GetDeviceWifiPassResponse, GetDeviceWifiResult>(api.getDeviceWifiPass(request),request , true) {}.get();
    }

    /**
     * Uses the same GetSharedPermissionRequest, api.getSharedPermission call and result type as
     * getSharedToOthersDevPermission. The integer 2 here, against 1 there, is the only thing that
     * tells the two requests apart, so changing it mixes them up.
     */
    public Observable<GetSharedPermissionResult> getOtherSharedToMeDevPermission(int account, List<String> device_id) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetSharedPermissionRequest request = new GetSharedPermissionRequest(account, 2, device_id);
        return new PlatformObservableWrapper<GetSharedPermissionResponse, GetSharedPermissionResult>(api.getSharedPermission(request),request ,true) {}.get();
    }

    /**
     * Reads private config for a list of ids, while setPrivateDeviceConfig writes one device_key
     * at a time.
     */
    public Observable<GetPrivateDeviceConfigResult> getPrivateDeviceConfig(int account, List<String> device_id) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetPrivateDeviceConfigRequest request = new GetPrivateDeviceConfigRequest(account, device_id);
        return new PlatformObservableWrapper<GetPrivateDeviceConfigResponse, GetPrivateDeviceConfigResult>(api.getPrivateDeviceConfig(request),request , true) {}.get();
    }

    /**
     * Passes 1 where getOtherSharedToMeDevPermission passes 2; everything else is identical. The
     * permissions returned are not written to DeviceCache, whereas setSharedPermission does update
     * the cached device.
     */
    public Observable<GetSharedPermissionResult> getSharedToOthersDevPermission(int account, List<String> device_id) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetSharedPermissionRequest request = new GetSharedPermissionRequest(account, 1, device_id);
        return new PlatformObservableWrapper<GetSharedPermissionResponse, GetSharedPermissionResult>(api.getSharedPermission(request),request , true) {}.get();
    }

    /**
     * Reads status for plain device ids, while setSleepStatus sends SetSleepStatusRequest.Body
     * entries instead.
     */
    public Observable<GetSleepStatusResult>       getSleepStatus(int account, List<String> device_id_list) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetSleepStatusRequest request = new GetSleepStatusRequest(account, device_id_list);
        return new PlatformObservableWrapper<GetSleepStatusResponse, GetSleepStatusResult>(api.getSleepStatus(request),request , true) {}.get();
    }

    /**
     * Takes only the account. The method name matches api.getUnUnhandledShares, while the request,
     * response and result types are spelled GetUnHandledShares.
     */
    public Observable<GetUnHandledSharesResult>   getUnUnhandledShares(int account) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetUnHandledSharesRequest request = new GetUnHandledSharesRequest(account);
        return new PlatformObservableWrapper<GetUnHandledSharesResponse, GetUnHandledSharesResult>(api.getUnUnhandledShares(request),request , true) {}.get();
    }

    /**
     * The live data type is fixed to LiveDataType.RTMP's value, so callers of this method cannot
     * ask for any other type.
     */
    public Observable<GetWatchUrlResult>          getWatchUrl(int account, String device_id) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final GetWatchUrlRequest request = new GetWatchUrlRequest(account, device_id, LiveDataType.RTMP.getValue());
        return new PlatformObservableWrapper<GetWatchUrlResponse, GetWatchUrlResult>(api.getWatchUrl(request) ,request , true) {}.get();
    }


    /**
     * handshare_code goes into the request as the HandleShareType enum itself, not converted the
     * way getDevClassPermission converts ProductType; mail is forwarded unchanged. No local cache
     * is updated after the share is handled.
     */
    public Observable<HandleUserDeviceShareResult> handleUserDeviceShare(int account, String device_id, HandleShareType handshare_code, String mail) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final HandleUserDeviceShareRequest request = new HandleUserDeviceShareRequest(account, device_id, handshare_code, mail);
        return new PlatformObservableWrapper<HandleUserDeviceShareResponse, HandleUserDeviceShareResult>(api.handleUserDeviceShare(request),request , true) {}.get();
    }

    /**
     * Pages through the account's devices with page_index and page_num, passed unchecked. The
     * returned page is not merged into DeviceCache or DeviceDao by this method.
     */
    public Observable<UserDeviceListResult>       listAllDevice(int account, int page_index, int page_num) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final UserDeviceListRequest request = new UserDeviceListRequest(account, page_index, page_num);
        return new PlatformObservableWrapper<UserDeviceListResponse, UserDeviceListResult>(api.listAllDevice(request),request , true) {}.get();
    }

    /**
     * Lists the local users of one device; only the account and device id are sent.
     */
    public Observable<ListDevLocalUserResult>     listDevLocalUser(int account, String device_id) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final ListDevLocalUserRequest request = new ListDevLocalUserRequest(account, device_id);
        return new PlatformObservableWrapper<ListDevLocalUserResponse, ListDevLocalUserResult>(api.listDevLocalUser(request),request , true) {}.get();
    }

    /**
     * Takes only the account, so the request carries no device filter.
     */
    public Observable<ListDeviceSharerResult>     listDeviceSharer(int account) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final ListDeviceSharerRequest request = new ListDeviceSharerRequest(account);
        return new PlatformObservableWrapper<ListDeviceSharerResponse, ListDeviceSharerResult>(api.listDeviceSharer(request),request , true) {}.get();
    }

    /**
     * Reads the watch records of one device, the records reportDeviceWatchInfo sends with a
     * start_time.
     */
    public Observable<ListDeviceWatchInfoResult>  listDeviceWatchInfo(int account, String device_id) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final ListDeviceWatchInfoRequest request = new ListDeviceWatchInfoRequest(account, device_id);
        return new PlatformObservableWrapper<ListDeviceWatchInfoResponse, ListDeviceWatchInfoResult>(api.listDeviceWatchInfo(request),request , true) {}.get();
    }

    /**
     * Lists the sub-devices under one device id; the children are not added to DeviceCache here.
     */
    public Observable<SubDeviceListResult>        listSubDevice(int account, String device_id) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final SubDeviceListRequest request = new SubDeviceListRequest(account, device_id);
        return new PlatformObservableWrapper<SubDeviceListResponse, SubDeviceListResult>(api.listSubDevice(request),request , true) {}.get();
    }

    /**
     * Account-only query. setDeviceTimeInfo takes its time zone as a plain time_zone_offset
     * string, so nothing here ties the two together.
     */
    public Observable<ListTimeZoneResult>         listTimeZone(int account) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final ListTimeZoneRequest request = new ListTimeZoneRequest(account);
        return new PlatformObservableWrapper<ListTimeZoneResponse, ListTimeZoneResult>(api.listTimeZone(request),request , true) {}.get();
    }

    /**
     * The method takes new_pwd before old_pwd, but ModifyUserDevPwdRequest receives old_pwd before
     * new_pwd. Both are Strings, so swapping either order compiles without error. The interface
     * method called is modifyUserDev.
     */
    public Observable<ModifyUserDevPwdResult>     modifyUserDevPwd(int account, String device_id, String new_pwd, String old_pwd) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final ModifyUserDevPwdRequest request = new ModifyUserDevPwdRequest(account, device_id, old_pwd, new_pwd);
        return new PlatformObservableWrapper<ModifyUserDevPwdResponse, ModifyUserDevPwdResult>(api.modifyUserDev(request) ,request, true) {}.get();
    }

    /**
     * The wrapper's response type is the plain BaseResponse, while every other method here names
     * its own response class. The result type is still ReportDeviceWatchInfoResult.
     */
    public Observable<ReportDeviceWatchInfoResult> reportDeviceWatchInfo(int account, String device_id, long start_time) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final ReportDeviceWatchInfoRequest request = new ReportDeviceWatchInfoRequest(account, device_id, start_time);
        return new PlatformObservableWrapper<BaseResponse, ReportDeviceWatchInfoResult>(api.reportDeviceWatchInfo(request) ,request, true) {}.get();
    }

    /**
     * Needs no old password, unlike modifyUserDevPwd; key goes in with new_pwd, and the argument
     * order here matches the request constructor's.
     */
    public Observable<ResetUserDevPwdResult>      resetUserDevPwd(int account, String device_id, String new_pwd, String key) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final ResetUserDevPwdRequest request = new ResetUserDevPwdRequest(account, device_id, new_pwd, key);
        return new PlatformObservableWrapper<ResetUserDevPwdResponse, ResetUserDevPwdResult>(api.resetUserDevPwd(request),request , true) {}.get();
    }

    /**
     * Renames the device remotely, then copies the new name into DeviceCache on success. device_id
     * and like_name are final because the callback below captures both.
     */
    public Observable<UserDeviceEditResult>       setDeviceAlia(int account, final String device_id, final String like_name) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final UserDeviceEditRequest request = new UserDeviceEditRequest(account, device_id, like_name);
        return new PlatformObservableWrapper<UserDeviceEditResponse, UserDeviceEditResult>(api.setDeviceAlia(request) ,request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceEditResponse>() {
            @Override
            public void doWithResponse(UserDeviceEditResponse userDeviceEditResponse) {
                // A null response or any non-zero code leaves the cached alias as it was.
                if (userDeviceEditResponse != null) {
                    if (userDeviceEditResponse.getCode() == 0) {
                        // Only the in-memory cache gets the alias; unlike delDevice, this path
                        // makes no DeviceDao call.
                        DeviceCache.getInstance().updateDeviceAlias(device_id,like_name);
                    }
                }
            }
        }).get();
    }

    /**
     * category_order is one string the caller has already formatted. No parsing or checking
     * happens here; it is sent as given.
     */
    public Observable<SetDeviceCategoryOrderResult> setDeviceCategoryOrder(int account, String category_order) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final SetDeviceCategoryOrderRequest request = new SetDeviceCategoryOrderRequest(account, category_order);
        return new PlatformObservableWrapper<SetDeviceCategoryOrderResponse, SetDeviceCategoryOrderResult>(api.setDeviceCategoryOrder(request) ,request, true) {}.get();
    }

    /**
     * Writes one config string for one device_key. The string is forwarded as given, with no
     * format check in this class.
     */
    public Observable<SetDeviceConfigResult>      setDeviceConfig(int account, String device_key, String config) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final SetDeviceConfigRequest request = new SetDeviceConfigRequest(account, device_key, config);
        return new PlatformObservableWrapper<SetDeviceConfigResponse, SetDeviceConfigResult>(api.setDeviceConfig(request),request , true) {}.get();
    }

    /**
     * time_zone_offset is a String and dst_type an int, both forwarded to SetDeviceTimeInfoRequest
     * as given, without validation.
     */
    public Observable<SetDeviceTimeInfoResult>    setDeviceTimeInfo(int account, String device_id, String time_zone_offset, int dst_type) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final SetDeviceTimeInfoRequest request = new SetDeviceTimeInfoRequest(account, device_id, time_zone_offset, dst_type);
        return new PlatformObservableWrapper<SetDeviceTimeInfoResponse, SetDeviceTimeInfoResult>(api.setDeviceTimeInfo(request) ,request, true) {}.get();
    }

    /**
     * Takes page_index alongside latitude and longitude, which are Strings. Nothing here turns
     * them into numbers or checks their range, so a bad value reaches the request unchanged.
     */
    public Observable<SetLocationResult>          setLocation(int account, int page_index, String latitude, String longitude) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final SetLocationRequest request = new SetLocationRequest(account, page_index, latitude, longitude);
        return new PlatformObservableWrapper<SetLocationResponse, SetLocationResult>(api.setLocation(request),request , true) {}.get();
    }

    /**
     * Same shape as setDeviceConfig but sent through api.setPrivateDeviceConfig with its own
     * request type.
     */
    public Observable<SetPrivateDeviceConfigResult> setPrivateDeviceConfig(int account, String device_key, String config) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final SetPrivateDeviceConfigRequest request = new SetPrivateDeviceConfigRequest(account, device_key, config);
        return new PlatformObservableWrapper<SetPrivateDeviceConfigResponse, SetPrivateDeviceConfigResult>(api.setPrivateDeviceConfig(request),request , true) {}.get();
    }

    /**
     * Keyed by product_id rather than a device, which makes it the only setter here that targets a
     * product; config is forwarded as a string.
     */
    public Observable<SetProductConfigResult>     setProductConfig(int account, String product_id, String config) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final SetProductConfigRequest request = new SetProductConfigRequest(account, product_id, config);
        return new PlatformObservableWrapper<SetProductConfigResponse, SetProductConfigResult>(api.setProductConfig(request),request , true) {}.get();
    }

    /**
     * DevSharePermission.convertToJsonStr turns permissionList into JSON text before the request
     * is built, and the same list later goes to the cached device. shareTo_account, device_id and
     * permissionList are final because the Action1 below captures them.
     */
    public Observable<SetSharedPermissionResult>  setSharedPermission(int account, final String shareTo_account, final String device_id, final List<DevSharePermission> permissionList) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final SetSharedPermissionRequest request = new SetSharedPermissionRequest(account, shareTo_account, device_id, DevSharePermission.convertToJsonStr(permissionList));
        return new PlatformObservableWrapper<SetSharedPermissionResponse, SetSharedPermissionResult>(api.setSharedPermission(request) ,request, true) {
        }.get().doOnNext(new Action1<SetSharedPermissionResult>() {
            @Override
            public void call(SetSharedPermissionResult setSharedPermissionResult) {
                // A device missing from DeviceCache is skipped and no entry is created for it;
                // only devices already cached get the new permissions.
                Device device = DeviceCache.getInstance().getDevice(device_id);
                if(device!=null){
                    //更新sharedToOtherList的内存数据
                    device.updateSharedToOtherPermission(shareTo_account,permissionList);
                }
            }
        });
    }

    /**
     * The response type is spelled SetSleepStatusReponse. The whole body_list is sent in one
     * request as given.
     */
    public Observable<SetSleepStatusResult>       setSleepStatus(int account, List<SetSleepStatusRequest.Body> body_list) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final SetSleepStatusRequest request = new SetSleepStatusRequest(account, body_list);
        return new PlatformObservableWrapper<SetSleepStatusReponse, SetSleepStatusResult>(api.setSleepStatus(request),request , true) {}.get();
    }

    /**
     * level is a SuspendLevel enum passed into SetSuspendRequest as is, not converted to a string
     * here.
     */
    public Observable<SetSuspendResult>           setSuspend(int account, String device_id, SuspendLevel level) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final SetSuspendRequest request = new SetSuspendRequest(account, device_id, level);
        return new PlatformObservableWrapper<SetSuspendResponse, SetSuspendResult>(api.setSuspend(request),request , true) {}.get();
    }

    /**
     * Sets a device password from the password alone, with no old password as in modifyUserDevPwd
     * and no key as in resetUserDevPwd.
     */
    public Observable<SetUserDevPwdResult>        setUserDevPwd(int account, String device_id, String password) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final SetUserDevPwdRequest request = new SetUserDevPwdRequest(account, device_id, password);
        return new PlatformObservableWrapper<SetUserDevPwdResponse, SetUserDevPwdResult>(api.setUserDevPwd(request),request , true) {}.get();
    }

    /**
     * Takes ready-made UserDeviceShareRequest.Share entries, so several shares go in one request.
     * No local sharing list is updated after the call.
     */
    public Observable<UserDeviceShareResult> shareDevice2User(int account, List<UserDeviceShareRequest.Share> shares) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final UserDeviceShareRequest request = new UserDeviceShareRequest(account, shares);
        return new PlatformObservableWrapper<UserDeviceShareResponse, UserDeviceShareResult>(api.shareDevice2User(request),request , true) {}.get();
    }

    /**
     * Shares one device to mail with a password, an int validity and SharePermission objects. The
     * objects go in directly, whereas setSharedPermission first turns DevSharePermission entries
     * into a JSON string.
     */
    public Observable<UserDevShareWithPwdResult>  userDevShareWithPwd(int account, String device_id, String mail, String pwd, int validity, List<SharePermission> permissions) {
        DeviceInfoInterface api = new ApiServiceFactory<>(DeviceInfoInterface.class).createRxService();
        final UserDevShareWithPwdRequest request = new UserDevShareWithPwdRequest(account, device_id, mail, pwd, validity, permissions);
        return new PlatformObservableWrapper<UserDevShareWithPwdResponse, UserDevShareWithPwdResult>(api.userDevShareWithPwd(request),request , true) {}.get();
    }
}
