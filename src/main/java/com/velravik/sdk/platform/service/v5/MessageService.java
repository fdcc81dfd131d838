/*
 * Exposes the message operations of the v5 platform API as RxJava Observables behind one shared
 * service object obtained from getService. Every public method follows the same path: it builds a
 * MessageInterface proxy through ApiServiceFactory, packs its arguments into a request object,
 * passes the interface call's Observable, that request and the flag true to a
 * PlatformObservableWrapper, and returns the wrapper's get() result. The methods keep no state
 * between calls, so they can be called in any order, and only the service instance itself is
 * shared. Device messages, system messages, push settings and doorbell reports each use their own
 * request, response and result classes.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.api.v5.MessageInterface;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.message.DelDevMsgRequest;
import com.velravik.sdk.platform.request.v5.message.DeleteDeviceMsgRequest;
import com.velravik.sdk.platform.request.v5.message.DeleteSystemMsgRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgAbstractRequest;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgListRequest;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgStatusRequest;
import com.velravik.sdk.platform.request.v5.message.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgAbstractRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgListRequestV5;
import com.velravik.sdk.platform.request.v5.message.ReportDoorBellStateRequest;
import com.velravik.sdk.platform.request.v5.message.SetDevMsgReadTimeRequest;
import com.velravik.sdk.platform.request.v5.message.SetDevMsgStatusRequest;
import com.velravik.sdk.platform.request.v5.message.SetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.v5.message.SetSysMsgReadRequestV5;
import com.velravik.sdk.platform.response.v5.message.DelDevMsgResponse;
import com.velravik.sdk.platform.response.v5.message.DeleteDeviceMsgResponse;
import com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgAbstractResponse;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgListResponse;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgStatusResponse;
import com.velravik.sdk.platform.response.v5.message.GetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;
import com.velravik.sdk.platform.response.v5.message.SetDevMsgReadTimeResponse;
import com.velravik.sdk.platform.response.v5.message.SetDevMsgStatusResponse;
import com.velravik.sdk.platform.response.v5.message.SetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5;
import com.velravik.sdk.platform.result.v5.message.DelDevMsgResult;
import com.velravik.sdk.platform.result.v5.message.DeleteDeviceMsgResult;
import com.velravik.sdk.platform.result.v5.message.DeleteSystemMsgResultV5;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgAbstractResult;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgListResult;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgStatusResult;
import com.velravik.sdk.platform.result.v5.message.GetMsgPushStatusResult;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgAbstractResultV5;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.message.ReportDoorBellStateResult;
import com.velravik.sdk.platform.result.v5.message.SetDevMsgReadTimeResult;
import com.velravik.sdk.platform.result.v5.message.SetDevMsgStatusResult;
import com.velravik.sdk.platform.result.v5.message.SetMsgPushStatusResult;
import com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5;

import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

/**
 * @description 消息管理
 */
public class MessageService extends ModuleService {

    /**
     * Holds the instance handed out by getService; it stays null until the first call, and nothing
     * in this class clears it afterwards.
     */
    private static MessageService messageService;

    /**
     * Private so that outside code cannot construct its own instance and has to go through
     * getService.
     */
    private MessageService() {
    }

    /**
     * Returns the stored instance, creating it on the first call while the field is still null;
     * later calls get that same object back.
     */
    public static MessageService getService() {
        if (messageService == null) {
            messageService = new MessageService();
        }
        return messageService;
    }

    /**
     * Deletes messages identified by String IDs without naming a device; deleteDeviceMsg instead
     * takes a device ID and Long IDs, so the two build different request types and call different
     * interface methods.
     */
    public Observable<DelDevMsgResult> delDevMsg(int session_id, List<String> msg_ids) {
        // A new interface proxy is created on every call rather than cached, so each method works
        // on its own, independent of earlier calls.
        MessageInterface mi = new ApiServiceFactory<MessageInterface>(MessageInterface.class).createRxService();
        DelDevMsgRequest request = new DelDevMsgRequest(session_id, msg_ids);
        // The trailing empty braces declare an anonymous subclass, so the concrete response and
        // result type arguments stay recorded in that subclass's generic superclass at runtime
        // instead of being erased; every method below repeats this pattern.
        PlatformObservableWrapper<DelDevMsgResponse, DelDevMsgResult> wrapper = new PlatformObservableWrapper<DelDevMsgResponse, DelDevMsgResult>(
                mi.delDevMsg(request), request, true) {
        };
        // get() yields an Observable of the result type, so callers work with the result class and
        // never see the raw response type returned by the interface.
        return wrapper.get();
    }

    /**
     * Deletes messages of one device, given as numeric Long IDs together with that device's ID.
     */
    public Observable<DeleteDeviceMsgResult> deleteDeviceMsg(int session_id, String device_id, List<Long> msg_ids) {
        MessageInterface mi = new ApiServiceFactory<MessageInterface>(MessageInterface.class).createRxService();
        DeleteDeviceMsgRequest request = new DeleteDeviceMsgRequest(session_id, device_id, msg_ids);
        PlatformObservableWrapper<DeleteDeviceMsgResponse, DeleteDeviceMsgResult> wrapper = new PlatformObservableWrapper<DeleteDeviceMsgResponse, DeleteDeviceMsgResult>(
                mi.deleteDeviceMsg(request), request, true) {
        };
        return wrapper.get();
    }

    /**
     * 删除系统消息 V5版本
     */
    public Observable<DeleteSystemMsgResultV5> deleteSysMsgV5(int session_id, boolean is_all, List<String> msg_ids) {
        // Both is_all and msg_ids are passed into the request unchanged; this method does not
        // check one against the other, for example an empty list with is_all false.
        MessageInterface mi = new ApiServiceFactory<MessageInterface>(MessageInterface.class).createRxService();
        DeleteSystemMsgRequestV5 request = new DeleteSystemMsgRequestV5(session_id, is_all, msg_ids);
        // Keeping the interface Observable in a local before wrapping behaves the same as the
        // inline call used by the device-message methods.
        Observable<DeleteSystemMsgResponseV5> observable = mi.deleteSysMsgV5(request);
        PlatformObservableWrapper<DeleteSystemMsgResponseV5, DeleteSystemMsgResultV5> wrapper = new PlatformObservableWrapper<DeleteSystemMsgResponseV5, DeleteSystemMsgResultV5>(
                observable, request, true) {
        };
        return wrapper.get();
    }

    /**
     * Asks for message summaries of several devices in one request, filtered by a PushMsgType; the
     * device ID list goes into the request as given.
     */
    public Observable<GetDevMsgAbstractResult> getDevMsgAbstract(int session_id, List<String> device_ids,
            PushMsgType type) {
        MessageInterface mi = new ApiServiceFactory<MessageInterface>(MessageInterface.class).createRxService();
        GetDevMsgAbstractRequest request = new GetDevMsgAbstractRequest(session_id, device_ids, type);
        PlatformObservableWrapper<GetDevMsgAbstractResponse, GetDevMsgAbstractResult> wrapper = new PlatformObservableWrapper<GetDevMsgAbstractResponse, GetDevMsgAbstractResult>(
                mi.getDevMsgAbstract(request), request, true) {
        };
        return wrapper.get();
    }

    /**
     * Fetches one device's messages of the given type; from, to and begin go into the request
     * without any range or ordering check here.
     */
    public Observable<GetDevMsgListResult> getDevMsgList(int session_id, String device_id, PushMsgType type, long from,
            long to, int begin) {
        MessageInterface mi = new ApiServiceFactory<MessageInterface>(MessageInterface.class).createRxService();
        GetDevMsgListRequest request = new GetDevMsgListRequest(session_id, device_id, type, from, to, begin);
        PlatformObservableWrapper<GetDevMsgListResponse, GetDevMsgListResult> wrapper = new PlatformObservableWrapper<GetDevMsgListResponse, GetDevMsgListResult>(
                mi.getDevMsgList(request), request, true) {
        };
        return wrapper.get();
    }

    /**
     * Reads the message status of a single device; setDevMsgStatus sends the same session and
     * device ID together with a MsgStatus value.
     */
    public Observable<GetDevMsgStatusResult> getDevMsgStatus(int session_id, String device_id) {
        MessageInterface mi = new ApiServiceFactory<MessageInterface>(MessageInterface.class).createRxService();
        GetDevMsgStatusRequest request = new GetDevMsgStatusRequest(session_id, device_id);
        PlatformObservableWrapper<GetDevMsgStatusResponse, GetDevMsgStatusResult> wrapper = new PlatformObservableWrapper<GetDevMsgStatusResponse, GetDevMsgStatusResult>(
                mi.getDevMsgStatus(request), request, true) {
        };
        return wrapper.get();
    }

    /**
     * The request carries only the session ID, so the push status it reads is not scoped to any
     * device; setMsgPushStatus sends the matching value back.
     */
    public Observable<GetMsgPushStatusResult> getMsgPushStatus(int session_id) {
        MessageInterface mi = new ApiServiceFactory<MessageInterface>(MessageInterface.class).createRxService();
        GetMsgPushStatusRequest request = new GetMsgPushStatusRequest(session_id);
        PlatformObservableWrapper<GetMsgPushStatusResponse, GetMsgPushStatusResult> wrapper = new PlatformObservableWrapper<GetMsgPushStatusResponse, GetMsgPushStatusResult>(
                mi.getMsgPushStatus(request), request, true) {
        };
        return wrapper.get();
    }

    /**
     * 获取系统消息摘要 V5版本
     */
    public Observable<GetSysMsgAbstractResultV5> getSysMsgAbstractV5(int session_id) {
        // As with getMsgPushStatus, the request carries only the session ID and no device or
        // message filter.
        MessageInterface mi = new ApiServiceFactory<MessageInterface>(MessageInterface.class).createRxService();
        GetSysMsgAbstractRequestV5 request = new GetSysMsgAbstractRequestV5(session_id);
        Observable<GetSysMsgAbstractResponseV5> observable = mi.getSysMsgAbstractV5(request);
        PlatformObservableWrapper<GetSysMsgAbstractResponseV5, GetSysMsgAbstractResultV5> wrapper = new PlatformObservableWrapper<GetSysMsgAbstractResponseV5, GetSysMsgAbstractResultV5>(
                observable, request, true) {
        };
        return wrapper.get();
    }

    /**
     * 获取系统消息列表 v5版本
     */
    public Observable<GetSysMsgListResultV5> getSysMsgListV5(int session_id, long start_time, int count) {
        // start_time and count go straight into the request; no bounds are applied here, so a zero
        // or negative count reaches the request as is.
        MessageInterface mi = new ApiServiceFactory<MessageInterface>(MessageInterface.class).createRxService();
        GetSysMsgListRequestV5 request = new GetSysMsgListRequestV5(session_id, start_time, count);
        Observable<GetSysMsgListResponseV5> observable = mi.getSysMsgListV5(request);
        PlatformObservableWrapper<GetSysMsgListResponseV5, GetSysMsgListResultV5> wrapper = new PlatformObservableWrapper<GetSysMsgListResponseV5, GetSysMsgListResultV5>(
                observable, request, true) {
        };
        return wrapper.get();
    }

    public Observable<ReportDoorBellStateResult> reportDoorBellState(int session_id, String device_id, String msg_id,
            String event_time, DoorbellAction doorbell_action) {
        // event_time is a String rather than a number, so its format is whatever the caller
        // supplies.
        MessageInterface mi = new ApiServiceFactory<MessageInterface>(MessageInterface.class).createRxService();
        ReportDoorBellStateRequest request = new ReportDoorBellStateRequest(session_id, device_id, msg_id, event_time, doorbell_action);
        // Unlike the other methods, the response type here is the shared BaseResponse, so
        // ReportDoorBellStateResult is built from it rather than from a dedicated response class.
        PlatformObservableWrapper<BaseResponse, ReportDoorBellStateResult> wrapper = new PlatformObservableWrapper<BaseResponse, ReportDoorBellStateResult>(
                mi.reportDoorBellState(request), request, true) {
        };
        return wrapper.get();
    }


    /**
     * Sends a batch of read times, one SetDevMsgReadTimeRequest.SetTimeRead per entry, in a single
     * request; the list is handed to the request constructor as given.
     */
    public Observable<SetDevMsgReadTimeResult> setDevMsgReadTime(int session_id, List<SetDevMsgReadTimeRequest.SetTimeRead>  setTimeReads) {
        MessageInterface mi = new ApiServiceFactory<MessageInterface>(MessageInterface.class).createRxService();
        SetDevMsgReadTimeRequest request = new SetDevMsgReadTimeRequest(session_id, setTimeReads);
        PlatformObservableWrapper<SetDevMsgReadTimeResponse, SetDevMsgReadTimeResult> wrapper = new PlatformObservableWrapper<SetDevMsgReadTimeResponse, SetDevMsgReadTimeResult>(
                mi.setDevMsgReadTime(request), request, true) {
        };
        return wrapper.get();
    }

    /**
     * The MsgStatus parameter is named device but is the status value sent for device_id.
     */
    public Observable<SetDevMsgStatusResult> setDevMsgStatus(int session_id, String device_id, MsgStatus device) {
        MessageInterface mi = new ApiServiceFactory<MessageInterface>(MessageInterface.class).createRxService();
        SetDevMsgStatusRequest request = new SetDevMsgStatusRequest(session_id, device_id, device);
        PlatformObservableWrapper<SetDevMsgStatusResponse, SetDevMsgStatusResult> wrapper = new PlatformObservableWrapper<SetDevMsgStatusResponse, SetDevMsgStatusResult>(
                mi.setDevMsgStatus(request), request, true) {
        };
        return wrapper.get();
    }

    public Observable<SetMsgPushStatusResult> setMsgPushStatus(int session_id, PushStatus status) {
        MessageInterface mi = new ApiServiceFactory<MessageInterface>(MessageInterface.class).createRxService();
        // status.getStatus() is read here, so a null status throws NullPointerException before any
        // request object is built.
        SetMsgPushStatusRequest request = new SetMsgPushStatusRequest(session_id, status.getStatus());
        PlatformObservableWrapper<SetMsgPushStatusResponse, SetMsgPushStatusResult> wrapper = new PlatformObservableWrapper<SetMsgPushStatusResponse, SetMsgPushStatusResult>(
                mi.setMsgPushStatus(request), request, true) {
        };
        return wrapper.get();
    }


    /**
     * 设置系统消息已读 V5版本
     */
    public Observable<SetSysMsgReadResultV5> setSysMsgReadV5(int session_id, String msg_id) {
        // Acts on a single system message named by msg_id; unlike deleteSysMsgV5 there is no list
        // or all-messages flag.
        MessageInterface mi = new ApiServiceFactory<MessageInterface>(MessageInterface.class).createRxService();
        SetSysMsgReadRequestV5 request = new SetSysMsgReadRequestV5(session_id, msg_id);
        Observable<SetSysMsgReadResponseV5> observable = mi.setSysMsgReadV5(request);
        PlatformObservableWrapper<SetSysMsgReadResponseV5, SetSysMsgReadResultV5> wrapper = new PlatformObservableWrapper<SetSysMsgReadResponseV5, SetSysMsgReadResultV5>(observable, request, true) {
        };
        return wrapper.get();
    }

}
