/*
 * Wraps the platform's device endpoints as RxJava Observables. Each public method packs its
 * arguments into a request object and obtains a fresh API proxy from ApiServiceFactory for one of
 * three interfaces (PlatformDeviceServiceInterface, DeviceServiceInterface or
 * CloudServiceInterface). It then wraps the call in an anonymous PlatformObservableWrapper and
 * returns that wrapper's get() Observable. Some methods attach a hook that updates local state
 * (DeviceCache in memory, DeviceDao in the database) from the reply, most of them only when the
 * response code is 0. The service holds no fields of its own, so all shared state lives in those
 * caches.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.api.CloudServiceInterface;
import com.velravik.sdk.platform.api.PlatformDeviceServiceInterface;
import com.velravik.sdk.platform.api.v5.DeviceServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.DbDevice;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.ShareActionType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.func.PlatformApiFunc1;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;
import com.velravik.sdk.platform.request.device.GetSpeedMeasurerInfoRequest;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeleteSharedDevRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.device.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeviceShareRequest;
import com.velravik.sdk.platform.request.device.UserDevicesShareListRequest;
import com.velravik.sdk.platform.request.device.UserGetLikeRequest;
import com.velravik.sdk.platform.request.device.UserSetLikeRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.PlugGetDeviceInfoRequest;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;
import com.velravik.sdk.platform.response.device.GetSpeedMeasurerInfoResponse;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeleteSharedDevResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceShareResponse;
import com.velravik.sdk.platform.response.device.UserDevicesShareListResponse;
import com.velravik.sdk.platform.response.device.UserGetLikeResponse;
import com.velravik.sdk.platform.response.device.UserSetLikeResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoResponse;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.platform.result.device.DeleteDeviceResult;
import com.velravik.sdk.platform.result.device.DeleteOtherSharedDev;
import com.velravik.sdk.platform.result.device.GetAssuranceServiceResult;
import com.velravik.sdk.platform.result.device.GetDeviceCollectionListResult;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.device.GetDeviceShareToUserListResult;
import com.velravik.sdk.platform.result.device.GetSubDeviceListResult;
import com.velravik.sdk.platform.result.device.SetDeviceAliasResult;
import com.velravik.sdk.platform.result.device.SetDeviceCollectionResult;
import com.velravik.sdk.platform.result.device.ShareDeviceResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetProductConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSharedPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSpeedMeasurerInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoResult;

import java.util.ArrayList;
import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;
import rx.functions.Action1;

public class PlatformDeviceService extends ModuleService {

    /**
     * The constructor is private, so instances are only obtained through getInstance.
     */
    private PlatformDeviceService(){}

    /**
     * Returns a new object on every call rather than a shared one; this works because the class
     * keeps no state.
     */
    public static PlatformDeviceService getInstance(){
        return new PlatformDeviceService();
    }

    /**
     * Builds a new Rx-returning proxy for PlatformDeviceServiceInterface on each call; the delete,
     * share, collection, alias and share-list methods go through it.
     */
    private PlatformDeviceServiceInterface getRxCallService(){
        return new ApiServiceFactory<>(PlatformDeviceServiceInterface.class).createRxService();
    }

    /**
     * Builds the plain, non-Rx proxy for the same interface from the same factory.
     */
    private PlatformDeviceServiceInterface getService(){
        return new ApiServiceFactory<>(PlatformDeviceServiceInterface.class).createService();
    }

    /**
     * 增加设备
     * @param domain_id id 当前登录用户
     * @param device_id 当前需要添加的设备
     * @param liker_name 设备别名
     * @param product_key 产品key
     * @param product_secret 产品secret
     */
    public Observable<AddDeviceResult> addDevice(int domain_id, final String device_id,
                                                 final String liker_name, String product_key,
                                                 String product_secret, SubscripType subscrip_type){
        // subscrip_type is reduced to its value here, so a null subscrip_type fails at this line
        // before any request is built or sent.
        UserDeviceAddRequest req = new UserDeviceAddRequest(domain_id,device_id,liker_name,product_key,product_secret,subscrip_type.getValue());
        // The request goes to DeviceServiceInterface, not to the proxy from getRxCallService, and
        // the reply hook below runs on the raw response.
        return new PlatformObservableWrapper<UserDeviceAddResponse,AddDeviceResult>(new ApiServiceFactory<>(DeviceServiceInterface.class)
                .createRxService().addDevice(req),req,true){}
                .doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceAddResponse>() {
                    // This hook does not check the response code, unlike deleteDevice and
                    // setDeviceAlias. It writes the alias to the local database whenever a
                    // response comes back.
                    @Override
                    public void doWithResponse(UserDeviceAddResponse response) {
                        //保存liker_name到DB
                        DbDevice deviceEntity = DeviceDao.getInstance().getDeviceById(device_id);
                        // setLikename is called directly on the row returned by getDeviceById, so
                        // the device row must already exist in DeviceDao when the response
                        // arrives.
                        deviceEntity.setLikename(liker_name);
                        // Persists the alias in the database only; DeviceCache is not touched
                        // here, whereas setDeviceAlias does the opposite.
                        DeviceDao.getInstance().saveOrUpdateDevice(deviceEntity);
                    }
                }).get();
    }

    /**
     * 删除设备
     * @param domain_id id 当前用户
     * @param device_id 被删除的设备id
     */
    public Observable<DeleteDeviceResult> deleteDevice(final int domain_id, final String device_id){
        // Removes the device from the current user's account on the server; local state changes
        // only after a successful reply.
        UserDeviceDelRequest req = new UserDeviceDelRequest(domain_id,device_id);
        return new PlatformObservableWrapper<UserDeviceDelResponse,DeleteDeviceResult>(getRxCallService()
                .deleteDevice(req),req,true){}
                .doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceDelResponse>() {
                    @Override
                    public void doWithResponse(UserDeviceDelResponse response) {
                        // Only code 0 counts as success. A failed or null response leaves both the
                        // memory cache and the database row in place, so the device still shows
                        // locally.
                        if (response != null && response.getCode() == 0){
                            // The in-memory cache is cleared first, then the database row, so both
                            // stores drop the device together.
                            DeviceCache.getInstance().removeDevice(device_id);
                            DeviceDao.getInstance().deleteDevice(device_id);
                        }
                    }
                }).get();
    }

    /**
     * 删除其他用户分享给自己的设备
     * @param domain_id id 当前用户
     * @param device_id 分享的设备
     */
    public Observable<DeleteOtherSharedDev> deleteOtherSharedDev(int domain_id,String device_id){
        // Removes a device that another user shared with the caller. Unlike deleteDevice, no hook
        // is attached, so DeviceCache and DeviceDao are left unchanged by this call.
        UserDeleteSharedDevRequest req = new UserDeleteSharedDevRequest(domain_id,device_id);
        return new PlatformObservableWrapper<UserDeleteSharedDevResponse,DeleteOtherSharedDev>(getRxCallService()
                .deleteOtherSharedDevice(req),req,true){}.get();
    }

    /**
     * 获取设备的服务状态，并更新缓存
     * @param domain_id id 当前用户
     * @param device_id 当前设备的ID
     */
    public Observable<GetAssuranceServiceResult> getAssuranceServState(int domain_id, final String device_id){
        // This request goes to CloudServiceInterface rather than to one of the device interfaces.
        GetAssuranceServiceRequest req = new GetAssuranceServiceRequest(domain_id,device_id);
        return new PlatformObservableWrapper<GetAssuranceServiceResponse,GetAssuranceServiceResult>(new ApiServiceFactory<>(CloudServiceInterface.class)
                .createRxService().getAssuranceService(req),req,true){}
                .doOnResponseBackFunc0(new PlatformApiFunc0<GetAssuranceServiceResponse>() {
                    @Override
                    public void doWithResponse(GetAssuranceServiceResponse response) {
                        // The cache is updated only when the code is 0 and the response carries a
                        // body; any other reply passes through without touching the cache.
                        if (response != null && response.getCode() == 0){
                            if (response.body != null){
                                // The raw state is mapped to an AssuranceServState and stored on
                                // the cached Device. getDevice's result is used directly, so the
                                // device must already be in DeviceCache.
                                DeviceCache.getInstance().getDevice(device_id)
                                        .setServState(AssuranceServState.getAssuranceServState(response.body.state));
                            }
                        }
                    }
                }).get();
    }

    /**
     * 获取收藏过的设备列表
     * @param domain_id id 当前用户
     * @param page 起始页
     * @param pageSize 每页大小
     *
     */
    public Observable<GetDeviceCollectionListResult> getDeviceCollectionList(int domain_id, int page, int pageSize){
        // page and pageSize are forwarded as given, and the collected-device list is returned
        // without being cached here.
        UserGetLikeRequest req = new UserGetLikeRequest(domain_id,page,pageSize);
        return new PlatformObservableWrapper<UserGetLikeResponse,GetDeviceCollectionListResult>(getRxCallService()
                .getDeviceCollectionList(req),req,true){}.get();
    }

    /**
     * 获取用户的设备列表
     * @param domain_id id 当前登录用户
     * @param page 起始页
     * @param pagesize 每页大小
     */
    public Observable<GetDeviceListResult> getDeviceList(int domain_id, int page, int pagesize){
        // Fetches one page of the user's devices. It then starts two further requests based on the
        // converted result.
        UserDeviceListRequest req = new UserDeviceListRequest(domain_id,page,pagesize);
        // This uses doOnResultFunc1, so the hook sees the converted GetDeviceListResult rather
        // than the raw response.
        return new PlatformObservableWrapper<UserDeviceListResponse,GetDeviceListResult>(new ApiServiceFactory<>(DeviceServiceInterface.class)
                .createRxService().getDeviceList(req),req,true){}
                .doOnResultFunc1(new PlatformApiFunc1<GetDeviceListResult>() {
                    @Override
                    public void doWithResult(GetDeviceListResult result) {
                        // A null device list skips both follow-up requests.
                        List<Device> deviceList = result.getDeviceList();
                        ArrayList<String> sharedDeviceIdList = new ArrayList<String>();
                        // 收集分享给我的设备id
                        if (deviceList != null) {
                            for (Device device : deviceList) {
                                // A device counts as shared with the current user when its owner
                                // account differs from the logged-in user's account name.
                                // getOwnerAccount() is the receiver of equals, so it must not be
                                // null, and UserCache must hold a user.
                                if (!device.getOwnerAccount().equals(UserCache.getCache().getUser().getAccountName())) {
                                    sharedDeviceIdList.add(device.getDeviceId());
                                }
                            }
                            // The permission lookup is sent only when at least one shared device
                            // was found. For example, a page of three devices with one foreign
                            // owner sends a one-element list.
                            if (sharedDeviceIdList.size() > 0) {
                                // 获取分享给我的设备的权限
                                Velravik.get().getDeviceInfoService()
                                        .getOtherSharedToMeDevPermission(1001, sharedDeviceIdList)
                                        .subscribe(new Action1<GetSharedPermissionResult>() {
                                            // Both callbacks are empty, so this request is
                                            // fire-and-forget. Passing an error action keeps a
                                            // failure from surfacing as an unhandled RxJava error,
                                            // and it does not affect the device list result.
                                            @Override
                                            public void call(GetSharedPermissionResult getSharedPermissionResult) {
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                            }
                                        });
                            }

                            // 获取产品info
                            Velravik.get().getPlatformDeviceInfoService()
                                    .getProductConfigSync(111, result.getDeviceIds())
                                    .subscribe(new Action1<GetProductConfigResult>() {
                                        // As with the permission request, the result is ignored
                                        // here and errors are swallowed, so the device list is
                                        // still delivered if this call fails.
                                        @Override
                                        public void call(GetProductConfigResult getProductConfigResult) {

                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {

                                        }
                                    });

                        }
                    }
                }).get();

    }

    /**
     * 获取设备被分享的用户列表
     * @param domain_id id 当前用户
     * @param device_list  设备列表
     * @param page 起始页
     * @param pageSize 每页大小
     */
    public Observable<GetDeviceShareToUserListResult> getDeviceShareToUserList(int domain_id, List<String> device_list, int page, int pageSize){
        // device_list lets one request cover several devices; the paging values and the list are
        // forwarded unchanged.
        UserDevicesShareListRequest req = new UserDevicesShareListRequest(domain_id,device_list,page,pageSize);
        return new PlatformObservableWrapper<UserDevicesShareListResponse,GetDeviceShareToUserListResult>(getRxCallService()
                .getDeviceShareToUserList(req),req,true){}.get();
    }


    /**
     * 获取排插的设备信息
     * @param domain_id id 当前用户
     * @param device_id 设备ID
     * @param ability_set 请求的属性集合
     */
    public Observable<PlugGetDeviceInfoResult> getPlugDeviceInfo(int domain_id, String device_id,String ability_set){
        // Uses a proxy for DeviceServiceInterface; ability_set is forwarded as one string without
        // parsing.
        DeviceServiceInterface service = new ApiServiceFactory<>(DeviceServiceInterface.class).createRxService();
        PlugGetDeviceInfoRequest req = new PlugGetDeviceInfoRequest(domain_id,device_id,ability_set);
        return new PlatformObservableWrapper<PlugGetDeviceInfoResponse,PlugGetDeviceInfoResult>(service.getPlugDeviceInfo(req),req,true){}.get();
    }

    /**
     * 获取设备的测速信息
     * @param domain_id id 当前登陆用户
     * @param device_id 设备ID
     */
    public Observable<GetSpeedMeasurerInfoResult> getSpeedMeasurerInfo(int domain_id, String device_id){
        DeviceServiceInterface service = new ApiServiceFactory<>(DeviceServiceInterface.class).createRxService();
        // The request type takes a list of ids, so the single device_id is wrapped in a
        // one-element list.
        List<String> deviceIdList = new ArrayList<>();
        deviceIdList.add(device_id);

        GetSpeedMeasurerInfoRequest req = new GetSpeedMeasurerInfoRequest(domain_id,deviceIdList);
        // The reply is returned without updating any cache.
        return new PlatformObservableWrapper<GetSpeedMeasurerInfoResponse,GetSpeedMeasurerInfoResult>(service.getSpeedMeasurerInfo(req),req,true){}.get();
    }

    /**
     * 获取子设备列表
     * @param domain_id id 当前用户
     * @param parent_id 父类设备
     */
    public Observable<GetSubDeviceListResult> getSubDeviceList(int domain_id, String parent_id){
        // Lists the children of parent_id; nothing is cached locally.
        GetSubDeviceListRequest req = new GetSubDeviceListRequest(domain_id,parent_id);
        return new PlatformObservableWrapper<SubDeviceListResponse,GetSubDeviceListResult>(new ApiServiceFactory<>(DeviceServiceInterface.class)
                .createRxService().getSubDeviceList(req),req,true){}.get();
    }

    /**
     * 设备别名变更
     * @param domain_id id 当前登录用户
     * @param device_id 设备ID
     * @param likerName 设备别名
     */
    public Observable<SetDeviceAliasResult> setDeviceAlias(int domain_id,final String device_id,final String likerName){
        // The new alias is sent to the server first, and the local copy changes only on a
        // successful reply.
        UserDeviceEditRequest req = new UserDeviceEditRequest(domain_id,device_id,likerName);
        return new PlatformObservableWrapper<UserDeviceEditResponse,SetDeviceAliasResult>(getRxCallService()
                .setDeviceAlias(req),req,true){}
                .doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceEditResponse>() {
                    @Override
                    public void doWithResponse(UserDeviceEditResponse response) {
                        // On code 0 only the in-memory DeviceCache entry is renamed; the database
                        // row is not rewritten here.
                        if (response != null && response.getCode() == 0){
                            //更新缓存中的设备别名
                            DeviceCache.getInstance().updateDeviceAlias(device_id,likerName);
                        }
                    }
                }).get();
    }

    /**
     * 对设备进行收藏/取消收藏
     * @param domain_id id 当前用户
     * @param device_id 设备ID
     * @param like 收藏或取消收藏
     */
    public Observable<SetDeviceCollectionResult> setDeviceCollection(int domain_id, String device_id, CollectionType like){
        // The CollectionType value chooses between adding and removing the collection mark; local
        // state is not updated.
        UserSetLikeRequest req = new UserSetLikeRequest(domain_id,device_id,like);
        return new PlatformObservableWrapper<UserSetLikeResponse,SetDeviceCollectionResult>(getRxCallService()
                .setDeviceCollection(req),req,true){}.get();
    }

    /**
     * 分享设备
     * @param domain_id id 分享用户
     * @param device_id 设备ID
     * @param action_type 分享或取消分享 ShareActionType
     * @param to_mail 被分享用户
     */
    public Observable<ShareDeviceResult> shareDevice(int domain_id, String device_id, ShareActionType action_type,String to_mail){
        // action_type chooses between sharing and revoking, and to_mail names the other user; no
        // local cache is changed by the reply.
        UserDeviceShareRequest req = new UserDeviceShareRequest(domain_id,device_id,action_type,to_mail);
        return new PlatformObservableWrapper<UserDeviceShareResponse, ShareDeviceResult>(getRxCallService()
                .shareDevice(req),req,true){}.get();
    }

}
