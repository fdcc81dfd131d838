/*
 * Static entry points for merged device messages. Each method builds a DynamicInterface service
 * through ApiServiceFactory, builds the matching request and calls the service. It then wraps the
 * response Observable in a PlatformObservableWrapper and returns the typed result Observable from
 * get(). getMultiMergedDevMsgAbstract fans the abstract query out over several devices and zips
 * the answers into one list.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.response.v5.message.DeleteDeviceMsgResponse;
import com.velravik.sdk.platform.result.v5.message.DeleteDeviceMsgResult;

import java.util.ArrayList;
import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;
import rx.functions.FuncN;

public class DynamicService {

    /**
     * 删除聚合消息内的设备消息
     *
     * @param requestId     请求id
     * @param device_id     设备ID
     * @param merge_id      聚合消息ID
     * @param create_times  设备消息时间戳列表
     */
    public static Observable<DeleteDeviceMsgResult> deleteDeviceMsg(int requestId, String device_id, String merge_id, List<Long> create_times) {
        // A new factory and service are created on every call; nothing is cached. The same steps
        // repeat in each method below, with only the request, interface method and result types
        // changing.
        ApiServiceFactory<DynamicInterface> factory = new ApiServiceFactory<DynamicInterface>(DynamicInterface.class);
        DynamicInterface service = factory.createRxService();
        DeleteDeviceMsgRequest request = new DeleteDeviceMsgRequest(requestId, device_id, merge_id, create_times);
        Observable<DeleteDeviceMsgResponse> observable = service.deleteDeviceMsg(request);
        // The empty braces create an anonymous subclass, so the concrete response and result types
        // are recorded in its generic superclass signature instead of being erased.
        return new PlatformObservableWrapper<DeleteDeviceMsgResponse, DeleteDeviceMsgResult>(observable, request, true) {
        }.get();
    }

    /**
     * 删除设备聚合消息
     */
    public static Observable<DeleteMergedDevMsgAbstractResult> deleteMergedDeviceMsg(List<MergedDevMsgModel> list) {
        ApiServiceFactory<DynamicInterface> factory = new ApiServiceFactory<DynamicInterface>(DynamicInterface.class);
        DynamicInterface service = factory.createRxService();
        DeleteMergedDevMsgAbstractRequest request = new DeleteMergedDevMsgAbstractRequest(list);
        Observable<DeleteMergedDevMsgAbstractResponse> observable = service.deleteMergedDeviceMsg(request);
        return new PlatformObservableWrapper<DeleteMergedDevMsgAbstractResponse, DeleteMergedDevMsgAbstractResult>(observable, request, true) {
        }.get();
    }

    /**
     * 获取设备聚合消息
     */
    public static Observable<GetMergedDevMsgResult> getMergedDevMsg(int requestId, String merge_id) {
        ApiServiceFactory<DynamicInterface> factory = new ApiServiceFactory<DynamicInterface>(DynamicInterface.class);
        DynamicInterface service = factory.createRxService();
        GetMergedDevMsgRequest request = new GetMergedDevMsgRequest(requestId, merge_id);
        Observable<GetMergedDevMsgResponse> observable = service.getMergedDevMsg(request);
        return new PlatformObservableWrapper<GetMergedDevMsgResponse, GetMergedDevMsgResult>(observable, request, true) {
        }.get();
    }

    /**
     * 获取设备聚合消息的摘要信息
     *
     * @param requestId   请求id
     * @param device_id   设备ID
     * @param msg_type    消息所属的类型
     * @param end_time    时间戳
     * @param total_num   消息条数
     */
    public static Observable<GetMergedDevMsgAbstractResult> getMergedDevMsgAbstract(int requestId, String device_id, int msg_type, long end_time, int total_num) {
        ApiServiceFactory<DynamicInterface> factory = new ApiServiceFactory<DynamicInterface>(DynamicInterface.class);
        DynamicInterface service = factory.createRxService();
        GetMergedDevMsgAbstractRequest request = new GetMergedDevMsgAbstractRequest(requestId, device_id, msg_type, end_time, total_num);
        Observable<GetMergedDevMsgAbstractResponse> observable = service.getMergedDevMsgAbstract(request);
        return new PlatformObservableWrapper<GetMergedDevMsgAbstractResponse, GetMergedDevMsgAbstractResult>(observable, request, true) {
        }.get();
    }

    /**
     * Sends one abstract query per device ID, all sharing requestId, msg_type, end_time and
     * total_num. A null deviceIds throws at size() before anything is built. zip needs one item
     * from every source, so the list is emitted only after each device has answered, and an error
     * from any one ends the combined stream with that error.
     */
    public static Observable<List<GetMergedDevMsgAbstractResult>> getMultiMergedDevMsgAbstract(int requestId, List<String> deviceIds, int msg_type, long end_time, int total_num) {
        List<Observable<GetMergedDevMsgAbstractResult>> requests = new ArrayList<>(deviceIds.size());
        for (String deviceId : deviceIds) {
            Observable<GetMergedDevMsgAbstractResult> observable = DynamicService.getMergedDevMsgAbstract(requestId, deviceId, msg_type, end_time, total_num);
            requests.add(observable);
        }
        // The array is raw, so the combiner receives Object values and casts each back. zip hands
        // them over in array order, so devices [A, B] give [result for A, result for B].
        return Observable.zip(requests.toArray(new Observable[deviceIds.size()]), new FuncN<List<GetMergedDevMsgAbstractResult>>() {
            @Override
            public List<GetMergedDevMsgAbstractResult> call(Object... args) {
                List<GetMergedDevMsgAbstractResult> resultList = new ArrayList<>();
                if (null != args && args.length > 0) {
                    for (Object result : args) {
                        resultList.add((GetMergedDevMsgAbstractResult) result);
                    }
                }
                return resultList;
            }
        });
    }
}
