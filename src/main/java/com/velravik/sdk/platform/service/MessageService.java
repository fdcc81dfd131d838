/*
 * Provides device-message and push-message operations as RxJava Observables across three API
 * generations. MsgServiceInterfaceV3 serves message abstracts, device message lists and share
 * handling. MsgServiceInterfaceV4 serves push message lists and marking a push message read, and
 * the v5 MsgServiceInterface sets a device's message read time. Each method creates the needed
 * proxy from ApiServiceFactory, builds one request, and wraps the response Observable with
 * PlatformObservableWrapper so that get() returns the typed result. Share handling and read-time
 * updates receive a plain BaseResponse rather than a dedicated response type.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.api.MsgServiceInterfaceV3;
import com.velravik.sdk.platform.api.MsgServiceInterfaceV4;
import com.velravik.sdk.platform.api.v5.MsgServiceInterface;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgAbstractRequestV3;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgListRequestV3;
import com.velravik.sdk.platform.request.message.v3.HandleDeviceShareRequestV3;
import com.velravik.sdk.platform.request.message.v3.SetDevMsgReadTimeRequest;
import com.velravik.sdk.platform.request.message.v4.GetPushMsgListRequest;
import com.velravik.sdk.platform.request.message.v4.SetPushMsgReadRequestV4;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgAbstractResponse;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgListResponseV3;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;
import com.velravik.sdk.platform.response.message.v4.SetPushMsgReadResponseV4;
import com.velravik.sdk.platform.result.message.v3.GetDevMsgAbstractResult;
import com.velravik.sdk.platform.result.message.v3.GetDevMsgListResultV3;
import com.velravik.sdk.platform.result.message.v3.HandleDeviceShareResult;
import com.velravik.sdk.platform.result.message.v3.SetDevMsgReadTimeResult;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.platform.result.message.v4.SetPushMsgReadResultV4;

import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

public class MessageService extends ModuleService{

    /**
     * volatile ensures that a thread reading a non-null reference outside the lock also sees the
     * fully built instance.
     */
    private volatile static MessageService messageService;

    private MessageService() {}

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * inner test prevents a second instance when two threads race.
     */
    public static MessageService getService(){
        if(messageService == null){
            synchronized (MessageService.class){
                if(messageService == null)
                    messageService = new MessageService();
            }
        }
        return messageService;
    }

    /**
     * Every id in deviceIdList goes into one request together with the PushMsgType, so abstracts
     * for several devices come from a single call.
     */
    public Observable<GetDevMsgAbstractResult> getDevMsgAbstract(int terminal, List<String> deviceIdList, PushMsgType pushMsgType) {
        MsgServiceInterfaceV3 msgServiceInterfaceV3 = new ApiServiceFactory<>(MsgServiceInterfaceV3.class).createRxService();
        GetDevMsgAbstractRequestV3 getDevMsgAbstract = new GetDevMsgAbstractRequestV3(terminal, deviceIdList, pushMsgType);
        Observable<GetDevMsgAbstractResponse> observable = msgServiceInterfaceV3.getDevMsgAbstract(getDevMsgAbstract);
        return new PlatformObservableWrapper<GetDevMsgAbstractResponse, GetDevMsgAbstractResult>(observable, getDevMsgAbstract, true){}.get();
    }

    /**
     * startTime, endTime and item go to the request unchanged; this method does not check that
     * startTime precedes endTime.
     */
    public Observable<GetDevMsgListResultV3> getDevMsgListV3(int terminal, String deviceId, PushMsgType pushMsgType, long startTime, long endTime, int item) {
        MsgServiceInterfaceV3 msgServiceInterfaceV3 = new ApiServiceFactory<>(MsgServiceInterfaceV3.class).createRxService();
        GetDevMsgListRequestV3 getDevMsgListRequestV3 = new GetDevMsgListRequestV3(terminal, deviceId, pushMsgType, startTime, endTime, item);
        Observable<GetDevMsgListResponseV3> response = msgServiceInterfaceV3.getDevMsgList(getDevMsgListRequestV3);
        return new PlatformObservableWrapper<GetDevMsgListResponseV3, GetDevMsgListResultV3>(response, getDevMsgListRequestV3, true){}.get();
    }

    /**
     * The V4 push list takes pushMsgType as a raw int, not the PushMsgType enum used by the V3
     * methods, so no enum mapping happens here.
     */
    public Observable<GetPushMsgListResult> getPushMsgListV4(int terminal, String deviceId, int pushMsgType, long startTime, long endTime, int item) {
        MsgServiceInterfaceV4 msgServiceInterfaceV4 = new ApiServiceFactory<>(MsgServiceInterfaceV4.class).createRxService();
        GetPushMsgListRequest getDevMsgListRequestV4 = new GetPushMsgListRequest(terminal, deviceId, pushMsgType, startTime, endTime, item);
        Observable<GetPushMsgListResponse> response = msgServiceInterfaceV4.getPushMsgList(getDevMsgListRequestV4);
        return new PlatformObservableWrapper<GetPushMsgListResponse, GetPushMsgListResult>(response, getDevMsgListRequestV4, true){}.get();
    }


    /**
     * HandleShareType travels in the request together with message_id; the reply is read as a
     * BaseResponse and converted by the wrapper into a HandleDeviceShareResult.
     */
    public Observable<HandleDeviceShareResult> handleDeviceShare(int terminal, String deviceId, String message_id, HandleShareType handleShareType) {
        MsgServiceInterfaceV3 msgServiceInterfaceV3 = new ApiServiceFactory<>(MsgServiceInterfaceV3.class).createRxService();
        HandleDeviceShareRequestV3 handleDeviceShareRequestV3 = new HandleDeviceShareRequestV3(terminal, deviceId, message_id, handleShareType);
        Observable<BaseResponse> observable = msgServiceInterfaceV3.handleDeviceShare(handleDeviceShareRequestV3);
        return new PlatformObservableWrapper<BaseResponse, HandleDeviceShareResult>(observable, handleDeviceShareRequestV3, true){}.get();
    }

    /**
     * Marks a single push message, identified by messageId on the given device, through the V4
     * interface.
     */
    public Observable<SetPushMsgReadResultV4> setPushMsgReadV4(int terminal, String deviceId, String messageId) {
        MsgServiceInterfaceV4 serviceInterfaceV4 = new ApiServiceFactory<>(MsgServiceInterfaceV4.class).createRxService();
        SetPushMsgReadRequestV4 setPushMsgRead = new SetPushMsgReadRequestV4(terminal, deviceId, messageId);
        Observable<SetPushMsgReadResponseV4> observable = serviceInterfaceV4.setPushMsgRead(setPushMsgRead);
        return new PlatformObservableWrapper<SetPushMsgReadResponseV4, SetPushMsgReadResultV4>(observable, setPushMsgRead, true){}.get();
    }

    public Observable<SetDevMsgReadTimeResult> setDevMsgReadTime(int terminal, String deviceId, long setReadTime) {
        // The request class comes from the v3 message package but is sent through the v5
        // MsgServiceInterface, whose BaseResponse reply the wrapper converts to
        // SetDevMsgReadTimeResult.
        MsgServiceInterface serviceInterface = new ApiServiceFactory<>(MsgServiceInterface.class).createRxService();
        SetDevMsgReadTimeRequest devMsgReadTimeRequest = new SetDevMsgReadTimeRequest(terminal, deviceId, setReadTime);
        Observable<BaseResponse> observable = serviceInterface.setDevMsgReadTime(devMsgReadTimeRequest);
        return new PlatformObservableWrapper<BaseResponse, SetDevMsgReadTimeResult>(observable, devMsgReadTimeRequest, true){}.get();
    }
}
