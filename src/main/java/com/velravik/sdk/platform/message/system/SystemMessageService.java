/*
 * Entry point for four system message calls: list, delete, summary and mark-read. Each method
 * creates a MessageInterface service through ApiServiceFactory and builds the matching request
 * object. It gets an Observable of the raw response from the interface and wraps it in an
 * anonymous PlatformObservableWrapper subclass, whose get() yields an Observable of the typed
 * result. A single instance is shared through getService.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.api.v5.MessageInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

public class SystemMessageService extends ModuleService {
    /**
     * Private, so instances come only from getService.
     */
    private SystemMessageService() {
    }

    private static SystemMessageService messageService;

    public static SystemMessageService getService() {
        // Created on the first call and reused afterwards.
        if (messageService == null) {
            messageService = new SystemMessageService();
        }
        return messageService;
    }

    /**
     * Parameters go straight into the request; this method does no range or null checks of its
     * own.
     */
    public Observable<com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5> getSysMsgListV5(int requestId, long endTime, int totalNum) {
        // A new service object is built on every call rather than kept on the instance.
        MessageInterface messageInterface = new ApiServiceFactory<>(MessageInterface.class)
                .createRxService();
        com.velravik.sdk.platform.request.v5.message.GetSysMsgListRequestV5 request = new com.velravik.sdk.platform.request.v5.message.GetSysMsgListRequestV5(requestId, endTime, totalNum);
        Observable<com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5> observable = messageInterface.getSysMsgListV5(request);
        // The empty braces create an anonymous subclass, so its generic type arguments are
        // recorded in the class file and can be read through reflection.
        return new PlatformObservableWrapper<com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5, com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5>(observable, request, true) {
        }.get();
    }

    /**
     * The confirm flag and the id list go straight into the request constructor; nothing here
     * checks that either is set.
     */
    public Observable<com.velravik.sdk.platform.result.v5.message.DeleteSystemMsgResultV5> deleteSysMsgV5(int requestId, boolean confirm, List<String> msgIds) {
        MessageInterface messageInterface = new ApiServiceFactory<>(MessageInterface.class)
                .createRxService();
        com.velravik.sdk.platform.request.v5.message.DeleteSystemMsgRequestV5 request = new com.velravik.sdk.platform.request.v5.message.DeleteSystemMsgRequestV5(requestId, confirm, msgIds);
        Observable<com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5> observable = messageInterface.deleteSysMsgV5(request);
        return new PlatformObservableWrapper<com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5, com.velravik.sdk.platform.result.v5.message.DeleteSystemMsgResultV5>(observable, request, true) {
        }.get();
    }


    /**
     * Only the request id is needed, since the summary request takes no other input.
     */
    public Observable<com.velravik.sdk.platform.result.v5.message.GetSysMsgAbstractResultV5> getSysMsgAbstractV5(int requestId) {
        MessageInterface messageInterface = new ApiServiceFactory<>(MessageInterface.class)
                .createRxService();
        com.velravik.sdk.platform.request.v5.message.GetSysMsgAbstractRequestV5 request = new com.velravik.sdk.platform.request.v5.message.GetSysMsgAbstractRequestV5(requestId);
        Observable<com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5> observable = messageInterface.getSysMsgAbstractV5(request);
        return new PlatformObservableWrapper<com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5, com.velravik.sdk.platform.result.v5.message.GetSysMsgAbstractResultV5>(observable, request, true) {
        }.get();
    }

    /**
     * msgId goes to the request unchanged; a null id is not rejected here.
     */
    public Observable<com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5> setSysMsgReadV5(int requestId, String msgId) {
        MessageInterface messageInterface = new ApiServiceFactory<>(MessageInterface.class)
                .createRxService();
        com.velravik.sdk.platform.request.v5.message.SetSysMsgReadRequestV5 request = new com.velravik.sdk.platform.request.v5.message.SetSysMsgReadRequestV5(requestId, msgId);
        Observable<com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5> observable = messageInterface.setSysMsgReadV5(request);
        return new PlatformObservableWrapper<com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5, com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5>(observable, request, true) {
        }.get();
    }
}
