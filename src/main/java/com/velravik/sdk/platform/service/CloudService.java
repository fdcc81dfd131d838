/*
 * Exposes the platform's cloud recording, file object, free service, pricing, payment and order
 * calls as RxJava Observables, through one lazily created instance obtained from getService.
 * Nearly every public method follows the same path: it creates a CloudServiceInterface
 * implementation with ApiServiceFactory, builds the matching request object from its arguments,
 * passes that request to the interface method, and wraps the returned Observable in a
 * PlatformObservableWrapper whose get() result goes back to the caller. The only state shared
 * between calls is a device-to-server-path map. getDeviceServers fills that map from successful
 * responses and also reads it, so a later single-device call can return at once without a request.
 * getUserCloudInfo is the only other method that adds its own logic, and that logic acts on the
 * wrapped result.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.api.CloudServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.cloud.ActionState;
import com.velravik.sdk.platform.constant.cloud.Country;
import com.velravik.sdk.platform.constant.cloud.Currency;
import com.velravik.sdk.platform.constant.cloud.FileObjectReqType;
import com.velravik.sdk.platform.constant.cloud.FileObjectSortMethod;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.TradeStatus;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.cloud.DeviceServerInfo;
import com.velravik.sdk.platform.entity.cloud.FileObject;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.func.PlatformApiFunc1;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.cloud.BindServiceToDeviceRequest;
import com.velravik.sdk.platform.request.cloud.CheckDeviceStreamTypeRequest;
import com.velravik.sdk.platform.request.cloud.CheckMsgIsLinkRecordRequest;
import com.velravik.sdk.platform.request.cloud.DeviceGetCloudStateRequest;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.request.cloud.GetDanaServicesListRequest;
import com.velravik.sdk.platform.request.cloud.GetDeviceServersRequest;
import com.velravik.sdk.platform.request.cloud.GetDownLoadObjectInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetFreeServiceRequest;
import com.velravik.sdk.platform.request.cloud.GetMsgSecurityTokensRequest;
import com.velravik.sdk.platform.request.cloud.GetObjectsListRequest;
import com.velravik.sdk.platform.request.cloud.GetPayWebServersRequest;
import com.velravik.sdk.platform.request.cloud.GetStatisticalCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUploadObjectInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetUserDeviceCloudTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetUserOrderCloudListRequest;
import com.velravik.sdk.platform.request.cloud.GetUserServicePricesInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetWebPlayUrlRequest;
import com.velravik.sdk.platform.request.cloud.ObjectAddRequest;
import com.velravik.sdk.platform.request.cloud.ObjectDelRequest;
import com.velravik.sdk.platform.request.cloud.ObjectModifyRequest;
import com.velravik.sdk.platform.request.cloud.SetFreeServiceRequest;
import com.velravik.sdk.platform.request.cloud.SwapUserServicesPriceRequest;
import com.velravik.sdk.platform.request.cloud.UserDeviceGetRecordInfoRequest;
import com.velravik.sdk.platform.request.cloud.UserDeviceRecordListRequest;
import com.velravik.sdk.platform.request.cloud.UserGetUpdateCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.UserOrderCloudAddRequest;
import com.velravik.sdk.platform.request.cloud.UserOrderCloudCheckRequest;
import com.velravik.sdk.platform.response.cloud.BindServiceToDeviceResponse;
import com.velravik.sdk.platform.response.cloud.CheckDeviceStreamTypeResponse;
import com.velravik.sdk.platform.response.cloud.CheckMsgIsLinkRecordResponse;
import com.velravik.sdk.platform.response.cloud.DeviceGetCloudStateResponse;
import com.velravik.sdk.platform.response.cloud.GetCloudSecurityTokensResponse;
import com.velravik.sdk.platform.response.cloud.GetDanaServicesListResponse;
import com.velravik.sdk.platform.response.cloud.GetDeviceServersResponse;
import com.velravik.sdk.platform.response.cloud.GetDownLoadObjectInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetFreeServiceResponse;
import com.velravik.sdk.platform.response.cloud.GetMsgSecurityTokensResponse;
import com.velravik.sdk.platform.response.cloud.GetObjectsListResponse;
import com.velravik.sdk.platform.response.cloud.GetPayWebServersResponse;
import com.velravik.sdk.platform.response.cloud.GetStatisticalCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUpLoadObjectInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetUserDeviceCloudTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetUserOrderCloudListResponse;
import com.velravik.sdk.platform.response.cloud.GetUserServicePricesInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetWebPlayUrlResponse;
import com.velravik.sdk.platform.response.cloud.ObjectAddResponse;
import com.velravik.sdk.platform.response.cloud.ObjectDelResponse;
import com.velravik.sdk.platform.response.cloud.ObjectModifyResponse;
import com.velravik.sdk.platform.response.cloud.SetFreeServiceResponse;
import com.velravik.sdk.platform.response.cloud.SwapUserServicesPriceResponse;
import com.velravik.sdk.platform.response.cloud.UserDeviceGetRecordInfoResponse;
import com.velravik.sdk.platform.response.cloud.UserDeviceRecordListResponse;
import com.velravik.sdk.platform.response.cloud.UserGetUpdateCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudAddResponse;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudCheckResponse;
import com.velravik.sdk.platform.result.cloud.BindServiceToDeviceResult;
import com.velravik.sdk.platform.result.cloud.CheckDeviceStreamTypeResult;
import com.velravik.sdk.platform.result.cloud.CheckMsgIsLinkRecordResult;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetDanaServicesListResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.platform.result.cloud.GetDownLoadObjectInfoResult;
import com.velravik.sdk.platform.result.cloud.GetFreeServiceResult;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetObjectsListResult;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.platform.result.cloud.GetStatisticalCloudInfoResult;
import com.velravik.sdk.platform.result.cloud.GetUploadObjectInfoResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudTokenResult;
import com.velravik.sdk.platform.result.cloud.GetUserDeviceCloudTokenResult;
import com.velravik.sdk.platform.result.cloud.GetUserOrderCloudListResult;
import com.velravik.sdk.platform.result.cloud.GetUserServicesPriceInfoResult;
import com.velravik.sdk.platform.result.cloud.GetWebPlayUrlResult;
import com.velravik.sdk.platform.result.cloud.ObjectAddResult;
import com.velravik.sdk.platform.result.cloud.ObjectDelResult;
import com.velravik.sdk.platform.result.cloud.ObjectModifyResult;
import com.velravik.sdk.platform.result.cloud.SetFreeServiceResult;
import com.velravik.sdk.platform.result.cloud.SwapUserServicesPriceResult;
import com.velravik.sdk.platform.result.cloud.UserGetUpdateCloudInfoResult;
import com.velravik.sdk.platform.result.cloud.UserOrderCloudAddResult;
import com.velravik.sdk.platform.result.cloud.UserOrderCloudCheckResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

/**
 * One instance serves the whole process, so the device server map below is shared by every caller
 * of getService. Apart from getDeviceServers, methods keep no per-call state on the instance. Each
 * call builds its own api proxy and request, so requests are independent of one another.
 */
public class CloudService extends ModuleService {
    private static final String TAG = "CloudService";

    /**
     * Holds the single instance. It is null until the first getService call and is never set back
     * to null anywhere in this class.
     */
    private static CloudService mCloudService;

    /**
     * Maps a device id to the server path reported for it. Only the getDeviceServers response
     * callback writes here, and only the getDeviceServers short-circuit reads it. Entries are
     * never removed, so a path stays cached for the life of the singleton. A later response for
     * the same device id replaces the earlier value because HashMap.put overwrites.
     */
    private Map<String, String> mDeviceServerPaths = new HashMap<String, String>();

    /**
     * The private constructor stops other classes from creating instances, so getService is the
     * only way to obtain one.
     */
    private CloudService() {
    }

    public static CloudService getService() {
        // This first check takes no lock, so once the instance exists every later call returns it
        // without entering the synchronized block.
        if (mCloudService == null) {
            synchronized (CloudService.class) {
                // The check is repeated inside the lock. If two threads both saw null above, the
                // second one to enter finds the instance already made and does not create another.
                if (mCloudService == null) {
                    mCloudService = new CloudService();
                }
            }
        }
        return mCloudService;
    }

    /**
     * 设备客户端绑定云服务
     *
     * @param userId    用户id
     * @param deviceId  设备id
     * @param state     操作状态
     * @param channelId 通道号
     * @param serviceId 服务id
     */
    public Observable<BindServiceToDeviceResult> bindServiceToDevice(int userId, String deviceId,
                                                                    ActionState state, int channelId,
                                                                    String serviceId) {
        // Each call builds a fresh proxy instead of reusing one held on the instance. The same
        // pattern appears in every method below.
        CloudServiceInterface api = (CloudServiceInterface) new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // The constructor takes state before deviceId, which is the reverse of this method's
        // parameter order. A request built as (userId, deviceId, state, ...) would not compile,
        // because the two arguments have different types.
        BindServiceToDeviceRequest request = new BindServiceToDeviceRequest(userId, state, deviceId,
                channelId, serviceId);
        // The empty braces create an anonymous subclass, so the response and result type arguments
        // stay recorded in its generic superclass at runtime. The request goes in alongside the
        // api Observable, and true is the third argument, as in most methods here. get() returns
        // the Observable handed to the caller.
        return new PlatformObservableWrapper<BindServiceToDeviceResponse, BindServiceToDeviceResult>(
                api.bindServiceToDevice(request), request, true) {}.get();
    }

    /**
     * 检验设备的码流类型
     *
     * @param userId 用户id
     * @param list   需要检验的设备信息列表
     */
    public Observable<CheckDeviceStreamTypeResult> checkDeviceStreamType(int userId,
                                                                        List<String> list) {
        CloudServiceInterface api = new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // The device list passes to the request unchanged, together with the user id.
        CheckDeviceStreamTypeRequest request = new CheckDeviceStreamTypeRequest(userId, list);
        return new PlatformObservableWrapper<CheckDeviceStreamTypeResponse, CheckDeviceStreamTypeResult>(
                api.checkDeviceStreamType(request), request, true) {}.get();
    }

    /**
     * 批量请求的关联录像
     */
    public Observable<CheckMsgIsLinkRecordResult> checkMsgIsLinkRecord(int userId,
                                                                      List<String> deviceIdList, List<String> msgIdList,
                                                                      List<Integer> mTypeList, List<Long> timeList, int pageNum, int pageSize) {
        CloudServiceInterface api = new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // The four parallel lists go to the request in the order given; the paging arguments are
        // not passed into it.
        CheckMsgIsLinkRecordRequest request = new CheckMsgIsLinkRecordRequest(userId, deviceIdList, msgIdList,
                mTypeList, timeList);
        return new PlatformObservableWrapper<CheckMsgIsLinkRecordResponse, CheckMsgIsLinkRecordResult>(
                api.checkMsgIsLinkRecord(request), request, true) {}.get();
    }

    /**
     * 用户查看录像列表
     *
     * @param userId    用户id
     * @param deviceId  设备id
     * @param channelId 频道id
     * @param requestId 请求id
     * @param pageNum   页数
     * @param pageSize  每页item数
     */
    public Observable<GetCloudRecordListResult> getCloudRecordList(int userId,
                                                                  String deviceId, int channelId,
                                                                  long requestId, int pageNum,
                                                                  int pageSize
    ) {
        CloudServiceInterface api = new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // Every argument passes through in the same order as this method's parameters: user,
        // device, channel, request id, then page number and page size.
        UserDeviceRecordListRequest request = new UserDeviceRecordListRequest(userId, deviceId,
                channelId, requestId, pageNum, pageSize);
        return new PlatformObservableWrapper<UserDeviceRecordListResponse, GetCloudRecordListResult>(
                api.getCloudRecordList(request), request, true) {}.get();
    }

    /**
     * 用户点播录像
     */
    public Observable<GetCloudRecordPlayInfoResult> getCloudRecordPlayInfo(int userId,
                                                                          String deviceId,
                                                                          int channelId,
                                                                          long startTime) {
        CloudServiceInterface api = new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // startTime is a long, carried straight into the request that selects the recording to
        // play.
        UserDeviceGetRecordInfoRequest request = new UserDeviceGetRecordInfoRequest(userId,
                deviceId, channelId, startTime);
        return new PlatformObservableWrapper<UserDeviceGetRecordInfoResponse, GetCloudRecordPlayInfoResult>(
                api.getCloudRecordPlayInfo(request), request, true) {}.get();
    }

    /**
     * 生成用户访问云存储的临时凭证
     */
    public Observable<GetCloudSecurityTokensResult> getCloudSecurityTokens(int userId,
                                                                          GetCloudSecurityTokensRequest.Request request) {
        CloudServiceInterface api = new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // The caller builds the inner Request itself. This method only pairs it with userId in an
        // outer request, and that outer object is what goes to both the api and the wrapper.
        GetCloudSecurityTokensRequest outerRequest = new GetCloudSecurityTokensRequest(userId, request);
        return new PlatformObservableWrapper<GetCloudSecurityTokensResponse, GetCloudSecurityTokensResult>(
                api.getCloudSecurityTokens(outerRequest), outerRequest, true) {}.get();
    }

    /**
     * 咨询是否开通云服务
     */
    public Observable<GetCloudStateResult> getCloudState(int userId, List<DeviceChannel> deviceChannels) {
        CloudServiceInterface api = (CloudServiceInterface) new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        DeviceGetCloudStateRequest request = new DeviceGetCloudStateRequest(userId, deviceChannels);
        // This is one of three methods that pass false as the wrapper's third argument; the others
        // are getUserCloudInfo and getUserDeviceCloudToken. Every other method passes true.
        return new PlatformObservableWrapper<DeviceGetCloudStateResponse, GetCloudStateResult>(api
                .getCloudState(request), request, false) {}.get();
    }

    /**
     * 获取丹纳云服务列表
     */
    public Observable<GetDanaServicesListResult> getDanaServiceList(int userId, ServiceType type,
                                                                   int pageNum, int pageSize) {
        CloudServiceInterface api = (CloudServiceInterface) new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // The constructor takes type, pageNum and pageSize in the same order as this method's
        // parameters.
        GetDanaServicesListRequest request = new GetDanaServicesListRequest(userId, type, pageNum,
                pageSize);
        return new PlatformObservableWrapper<GetDanaServicesListResponse, GetDanaServicesListResult>(
                api.getDanaServiceList(request), request, true) {}.get();
    }

    /**
     * 平台客户端请求路由服务获取上报服务状态的服务列表接口
     */
    public Observable<GetDeviceServersResult> getDeviceServers(int userId, List<String> deviceIds) {
        // This short-circuit runs before any proxy is built, so a cache hit costs no network call.
        if (mDeviceServerPaths != null) {
            // Only a list with exactly one id can hit the cache. A null list, an empty list or a
            // list of two or more ids always falls through to a real request, even when every id
            // in it is already stored.
            if (deviceIds != null && deviceIds.size() == 1) {
                String path = mDeviceServerPaths.get(deviceIds.get(0));
                // Example: an earlier successful call stored a path for device "A". Calling again
                // with ["A"] returns here, while ["A","B"] still sends a request.
                if (path != null) { //只有一个设备且已经获取过服务器地址，就不请求服务器
                    // The immediate result is built from a newly constructed response object, not
                    // from the stored path. Observable.just emits it once and then completes.
                    return Observable.just(new GetDeviceServersResult(new GetDeviceServersResponse()));
                }
            }
        }

        // This point is reached when the cache gave no answer, and the request carries the whole
        // id list.
        CloudServiceInterface api = new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        GetDeviceServersRequest request = new GetDeviceServersRequest(userId, deviceIds);
        // doOnResponseBackFunc0 registers a callback on the raw response before get() produces the
        // caller's Observable. This is how the map gets filled as a side effect of the request.
        return new PlatformObservableWrapper<GetDeviceServersResponse, GetDeviceServersResult>(api
                .getDeviceServers(request), request, true) {}.doOnResponseBackFunc0(new
                PlatformApiFunc0<GetDeviceServersResponse>() {
            @Override
            public void doWithResponse(GetDeviceServersResponse response) {
                // The body is a list with one entry per device the server reported, and it may be
                // null.
                List<GetDeviceServersResponse
                        .Body> body = response.body;
                // Entries are stored only when the response code is 0, so a failed response leaves
                // the map exactly as it was.
                if (response.getCode() == 0) {
                    if (body != null) {
                        // Entries are handled in list order. If the same device id appears twice,
                        // the later entry's path is the one that remains stored.
                        for (GetDeviceServersResponse.Body b : body) {
                            // Each entry is copied into a DeviceServerInfo so that the stored
                            // value comes from getServerPath once all four setters below have run.
                            DeviceServerInfo info = new DeviceServerInfo();
                            info.setDeviceId(b.device_id);
                            info.setPath(b.path);
                            info.setPort(b.port);
                            info.setServer(b.server);
                            // The key is the device id as the server returned it. The
                            // short-circuit above can only match it when the caller passes exactly
                            // that string.
                            mDeviceServerPaths.put(info.getDeviceId(), info.getServerPath());
                        }
                    }
                }

            }
        }).get();
    }

    /**
     * 云服务[查询]文件信息
     * @param userId 用户id
     * @param objIds 文件fileId
     */
    public Observable<GetDownLoadObjectInfoResult> getDownLoadObjectInfo(int userId, List<String> objIds, int pageNum, int pageSize) {
        CloudServiceInterface api = new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // The id list and the paging values go to the request in parameter order.
        GetDownLoadObjectInfoRequest request = new GetDownLoadObjectInfoRequest(userId, objIds, pageNum, pageSize);
        return new PlatformObservableWrapper<GetDownLoadObjectInfoResponse, GetDownLoadObjectInfoResult>(api
                .getDownLoadObjectInfo(request), request, true) {}.get();
    }

    /**
     * 查询单个设备免费项目剩余次数
     *
     * @param userId   用户id
     * @param deviceId 设备id
     */
    public Observable<GetFreeServiceResult> getFreeService(int userId, String deviceId) {
        CloudServiceInterface api = (CloudServiceInterface) new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // The device id is a String here, while setFreeService takes an int.
        GetFreeServiceRequest request = new GetFreeServiceRequest(userId, deviceId);
        return new PlatformObservableWrapper<GetFreeServiceResponse, GetFreeServiceResult>(
                api.getFreeService(request), request, true) {}.get();
    }

    /**
     * 获取消息关联的录像申请
     *
     * @param userId    用户id
     * @param deviceId  设备id
     * @param startTime 消息开始时间
     * @param channelId 消息通道id
     */
    public Observable<GetMsgSecurityTokensResult> getMsgSecurityTokens(int userId,
                                                                      String deviceId,
                                                                      long startTime,
                                                                      int channelId) {
        CloudServiceInterface api = new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // The constructor order is user, device, start time, then channel, which matches this
        // method's parameters.
        GetMsgSecurityTokensRequest request = new GetMsgSecurityTokensRequest(userId,
                deviceId, startTime, channelId);
        return new PlatformObservableWrapper<GetMsgSecurityTokensResponse, GetMsgSecurityTokensResult>(
                api.getMsgSecurityTokens(request), request, true) {}.get();
    }

    /**
     * 云服务[查询]文件列表
     *
     * @param userId     用户id
     * @param deviceId   设备id(设备ID或序列号)
     * @param reqType    请求类型
     * @param objectType 排序方式
     * @param package_id 录像事件包
     * @param start_id   起始分页id
     * @param req_id     用户上次请求的id
     */
    public Observable<GetObjectsListResult> getObjectsList(int userId, String deviceId,
                                                          FileObjectReqType reqType,
                                                          FileObjectSortMethod objectType,
                                                          String package_id, int start_id,
                                                          int req_id) {
        CloudServiceInterface api = new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // All seven arguments pass through unchanged in parameter order. The two enums select the
        // request type and the sort method.
        GetObjectsListRequest request = new GetObjectsListRequest(userId, deviceId, reqType,
                objectType, package_id, start_id, req_id);
        return new PlatformObservableWrapper<GetObjectsListResponse, GetObjectsListResult>(
                api.getObjectsList(request), request, true) {}.get();
    }

    /**
     * 获取支付服务器地址列表
     *
     * @param userId 用户id
     */
    public Observable<GetPayWebServersResult> getPayWebServers(int userId, int count, int type) {
        CloudServiceInterface api = (CloudServiceInterface) new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // count and type are forwarded as given. The one-argument overload further down fixes both
        // values to 1.
        GetPayWebServersRequest request = new GetPayWebServersRequest(userId, count, type);
        return new PlatformObservableWrapper<GetPayWebServersResponse, GetPayWebServersResult>(
                api.getPayWebServers(request), request, true) {}.get();
    }

    /**
     * @param serviceType 云服务类型
     */
    public Observable<GetStatisticalCloudInfoResult> getStatisticalCloudInfo(int userId,
                                                                            ServiceType serviceType,
                                                                            int pageNum,
                                                                            int pageSize) {
        CloudServiceInterface api = (CloudServiceInterface) new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // The service type and paging values go to the request in the same order as this method's
        // parameters.
        GetStatisticalCloudInfoRequest request = new GetStatisticalCloudInfoRequest(userId,
                serviceType, pageNum, pageSize);
        return new PlatformObservableWrapper<GetStatisticalCloudInfoResponse, GetStatisticalCloudInfoResult>(
                api.getStatisticalCloudInfo(request), request, true) {}.get();
    }

    /**
     * 云服务[申请]文件[上传]信息
     *
     * @param userId 用户ID
     * @param files  文件信息列表
     */
    public Observable<GetUploadObjectInfoResult> getUploadObjectInfo(int userId, List<FileObject>files, int pageNum, int pageSize) {
        CloudServiceInterface api = new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // The file list and paging values go to the request unchanged.
        GetUploadObjectInfoRequest request = new GetUploadObjectInfoRequest(userId, files, pageNum, pageSize);
        return new PlatformObservableWrapper<GetUpLoadObjectInfoResponse, GetUploadObjectInfoResult>(api
                .getUploadObjectInfo(request), request, true) {}.get();
    }

    /**
     * 咨询用户云服务
     */
    public Observable<GetUserCloudInfoResult> getUserCloudInfo(int userId,
                                                              ServiceType comboTypeOpts,
                                                              List<DeviceChannel> DCL,
                                                              boolean isNeedFilterAlarmCloud) {
        CloudServiceInterface api = (CloudServiceInterface) new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // Two parallel lists are built, where index i of deviceIds and index i of chnalId come
        // from the same DeviceChannel. Example: entries (A,1),(B,2) give ["A","B"] and [1,2].
        List<String> deviceIds = new ArrayList<>();
        List<Integer> chnalId = new ArrayList<>();
        // A null DCL throws NullPointerException here, before any request is built. An empty list
        // sends a request with two empty lists.
        for (DeviceChannel info : DCL) {
            deviceIds.add(info.getDeviceId());
            chnalId.add(info.getChannel());
        }
        // comboTypeOpts goes to the request as the service type, followed by the two split lists.
        GetUserCloudInfoRequest request = new GetUserCloudInfoRequest(userId, comboTypeOpts, deviceIds, chnalId);
        // This wrapper also passes false, and it registers a result callback rather than a
        // response callback. The callback therefore acts on the converted result object.
        return new PlatformObservableWrapper<GetUserCloudInfoResponse, GetUserCloudInfoResult>(api
                .getUserCloudInfo(request), request, false) {}.doOnResultFunc1(new PlatformApiFunc1<GetUserCloudInfoResult>() {
            @Override
            public void doWithResult(GetUserCloudInfoResult result) {
                // The flag is captured from the method parameter, so the same filtering choice
                // applies to the single result this request produces.
                if (isNeedFilterAlarmCloud) {
                    // The result's list is replaced in place with the one
                    // excludeAlarmCloudInfoList returns. Subscribers therefore see the filtered
                    // list rather than the full one.
                    result.setUserCloudInfoList(result.excludeAlarmCloudInfoList());
                }
            }
        }).get();
    }

    /**
     * 获取用户udp上传的存在有效期的stoken、用户id，用作udp上传
     */
    public Observable<GetUserCloudTokenResult> getUserCloudToken(int userId) {
        CloudServiceInterface api = new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // Only the user id is sent, and the wrapper passes true.
        GetUserCloudTokenRequest request = new GetUserCloudTokenRequest(userId);
        return new PlatformObservableWrapper<GetUserCloudTokenResponse, GetUserCloudTokenResult>(
                api.getUserCloudToken(request), request, true) {}.get();
    }

    /**
     * This takes the same single argument as getUserCloudToken but calls a different endpoint, and
     * its wrapper passes false instead of true.
     */
    public Observable<GetUserDeviceCloudTokenResult> getUserDeviceCloudToken(int userId) {
        CloudServiceInterface api = new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        GetUserDeviceCloudTokenRequest request = new GetUserDeviceCloudTokenRequest(userId);
        return new PlatformObservableWrapper<GetUserDeviceCloudTokenResponse, GetUserDeviceCloudTokenResult>(
                api.getUserDeviceCloudToken(request), request, false) {}.get();
    }

    /**
     * The parameters are ordered with the time range first and the paging values second.
     */
    public Observable<GetUserOrderCloudListResult> getUserOrderCloudList(int userId,
                                                                        long start_time,
                                                                        long end_time,
                                                                        int page_index,
                                                                        int page_size) {

        CloudServiceInterface api = (CloudServiceInterface) new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // The constructor expects the paging values before the time range, so the arguments are
        // reordered here. Because all four are numbers, a swapped order would still compile and
        // would send wrong values silently.
        GetUserOrderCloudListRequest request = new GetUserOrderCloudListRequest(userId, page_index,
                page_size, start_time, end_time);
        return new PlatformObservableWrapper<GetUserOrderCloudListResponse, GetUserOrderCloudListResult>(
                api.getUserOrderCloudList(request), request, true) {}.get();
    }

    public Observable<GetUserServicesPriceInfoResult> getUserServicesPriceInfo(int userId,
                                                                              int serviceType,
                                                                              int chargeType,
                                                                              int serviceItemType,
                                                                              Country country,
                                                                              int serviceTariffPolicy) {
        CloudServiceInterface api = (CloudServiceInterface) new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // All six arguments keep parameter order. The three type codes are plain ints, and country
        // is the enum.
        GetUserServicePricesInfoRequest request = new GetUserServicePricesInfoRequest(userId,
                serviceType, chargeType, serviceItemType, country, serviceTariffPolicy);
        return new PlatformObservableWrapper<GetUserServicePricesInfoResponse, GetUserServicesPriceInfoResult>(
                api.getUserServicesPriceInfo(request), request, true) {}.get();
    }

    /**
     * 获取web播放地址及验证码
     */
    public Observable<GetWebPlayUrlResult> getWebPlayUrl(int userId, String channelId) {
        CloudServiceInterface api = new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // The channel id is a String here, whereas the other methods take it as an int.
        GetWebPlayUrlRequest request = new GetWebPlayUrlRequest(userId, channelId);
        return new PlatformObservableWrapper<GetWebPlayUrlResponse, GetWebPlayUrlResult>(api
                .getWebPlayUrl(request), request, true) {}.get();
    }

    /**
     * 云服务[添加]
     *
     * @param userId     用户id
     * @param file       文件信息
     * @param cover_id   封面文件id
     * @param cover_name 封面文件名称
     * @param upload_url 二次上传的url
     */
    public Observable<ObjectAddResult> objectAdd(int userId,
                                                FileObject file,
                                                String cover_id,
                                                String cover_name,
                                                String upload_url) {
        CloudServiceInterface api = new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // The single file goes with its cover id, cover name and upload url in parameter order.
        ObjectAddRequest request = new ObjectAddRequest(userId, file, cover_id, cover_name, upload_url);
        return new PlatformObservableWrapper<ObjectAddResponse, ObjectAddResult>(api.objectAdd(request),
                request, true) {}.get();
    }

    /**
     * 云服务[删除]文件
     *
     * @param userId  用户id
     * @param file_id 文件id
     */
    public Observable<ObjectDelResult> objectDel(int userId, List<String> file_id) {
        CloudServiceInterface api = new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // All ids in the list go in one request.
        ObjectDelRequest request = new ObjectDelRequest(userId, file_id);
        return new PlatformObservableWrapper<ObjectDelResponse, ObjectDelResult>(api.objectDel(request),
                request, true) {}.get();
    }

    /**
     * 云服务[修改]文件信息
     *
     * @param userId 用户id
     * @param list   文件信息列表
     */
    public Observable<ObjectModifyResult> objectModify(int userId, List<FileObject> list,
                                                      int pageNum, int pageSize) {
        CloudServiceInterface api = new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // The file list and paging values go to the request in parameter order.
        ObjectModifyRequest request = new ObjectModifyRequest(userId, list, pageNum, pageSize);
        return new PlatformObservableWrapper<ObjectModifyResponse, ObjectModifyResult>(
                api.objectModify(request), request, true) {}.get();
    }

    /**
     * 申请单个设备免费服务
     *
     * @param userId   用户id
     * @param deviceId 设备id
     */
    public Observable<SetFreeServiceResult> setFreeService(int userId, int deviceId) {
        // The device id is an int here, unlike the String that getFreeService takes.
        CloudServiceInterface api = (CloudServiceInterface) new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        SetFreeServiceRequest request = new SetFreeServiceRequest(userId, deviceId);
        return new PlatformObservableWrapper<SetFreeServiceResponse, SetFreeServiceResult>(api
                .setFreeService(request), request, true) {}.get();
    }

    /**
     * 服务价格的货币转换
     *
     * @param amount      需要转换的金额
     * @param source_code 源货币代码
     * @param dest_code   目标货币代码
     */
    public Observable<SwapUserServicesPriceResult> swapUserServicesPrice(int userId,
                                                                         float amount,
                                                                         Currency source_code,
                                                                         Currency dest_code) {
        CloudServiceInterface api = (CloudServiceInterface) new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // The float amount is sent with both currency enums, source before destination.
        SwapUserServicesPriceRequest request = new SwapUserServicesPriceRequest(userId, amount,
                source_code, dest_code);
        return new PlatformObservableWrapper<SwapUserServicesPriceResponse, SwapUserServicesPriceResult>(
                api.swapUserServicesPrice(request), request, true) {}.get();
    }

    /**
     * 用户续算云记录
     */
    public Observable<UserGetUpdateCloudInfoResult> userGetUpdateCloudInfo(int userId, String deviceId, String service_id, int service_type, int period,
                                                                          int tariff_type, int currency_code, Country quantity) {
        CloudServiceInterface api = (CloudServiceInterface) new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // All eight arguments keep parameter order. Here service_id comes before service_type,
        // which is the reverse of userOrderCloudAdd.
        UserGetUpdateCloudInfoRequest request = new UserGetUpdateCloudInfoRequest(userId, deviceId, service_id, service_type, period, tariff_type, currency_code, quantity);
        return new PlatformObservableWrapper<UserGetUpdateCloudInfoResponse, UserGetUpdateCloudInfoResult>(
                api.userGetUpdateCloudInfo(request), request, true) {}.get();
    }


    /**
     * 用户订购云记录
     */
    public Observable<UserOrderCloudAddResult> userOrderCloudAdd(int userId, String deviceId, int service_type, String service_id,
                                                                int period, int tariff_type, int billing_model, Country quantity) {
        CloudServiceInterface api = (CloudServiceInterface) new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // All eight arguments keep parameter order. Here service_type comes before service_id, so
        // callers moving between this method and userGetUpdateCloudInfo must swap those two
        // positions.
        UserOrderCloudAddRequest request = new UserOrderCloudAddRequest(userId, deviceId, service_type, service_id, period, tariff_type, billing_model, quantity);
        return new PlatformObservableWrapper<UserOrderCloudAddResponse, UserOrderCloudAddResult>(
                api.userOrderCloudAdd(request), request, true) {}.get();
    }


    /**
     * 检查用户支付云服务订单
     */
    public Observable<UserOrderCloudCheckResult> userOrderCloudCheck(int userId, String order_id, TradeStatus order_status,
                                                                    String trade_no, String buyer_id, String trade_time,
                                                                    String order_amount, String order_currency,
                                                                    String sign, String sign_type, String request_id) {
        CloudServiceInterface api = (CloudServiceInterface) new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        // The eleven payment fields go to the request in parameter order. Only order_status is an
        // enum, and every other field is passed as a String.
        UserOrderCloudCheckRequest request = new UserOrderCloudCheckRequest(userId, order_id, order_status, trade_no, buyer_id, trade_time,
                order_amount, order_currency, sign, sign_type, request_id);
        return new PlatformObservableWrapper<UserOrderCloudCheckResponse, UserOrderCloudCheckResult>(
                api.userOrderCloudCheck(request), request, true) {}.get();
    }

    /**
     * This overload calls the same endpoint as the three-argument version, with count and type
     * both fixed to 1.
     */
    public Observable<GetPayWebServersResult> getPayWebServers(int userId) {
        CloudServiceInterface api = (CloudServiceInterface) new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        GetPayWebServersRequest request = new GetPayWebServersRequest(userId, 1,1);
        return new PlatformObservableWrapper<GetPayWebServersResponse, GetPayWebServersResult>(api
                .getPayWebServers(request), request, true) {}.get();
    }

    /** BrainTree支付生成token */
    public Observable<com.velravik.sdk.platform.result.cloud.GenerateBraintreeTokenResult> generateBraintreeToken(int requestId) {
        // This is the only request built from a requestId alone, with no user id. The request,
        // response and result types are named by their full package paths.
        CloudServiceInterface api = (CloudServiceInterface) new ApiServiceFactory<>(CloudServiceInterface.class).createRxService();
        com.velravik.sdk.platform.request.cloud.GenerateBraintreeTokenRequest request = new com.velravik.sdk.platform.request.cloud.GenerateBraintreeTokenRequest(requestId);
        return new PlatformObservableWrapper<com.velravik.sdk.platform.response.cloud.GenerateBraintreeTokenResponse, com.velravik.sdk.platform.result.cloud.GenerateBraintreeTokenResult>(
                api.generateBraintreeToken(request), request, true) {}.get();
    }
}
