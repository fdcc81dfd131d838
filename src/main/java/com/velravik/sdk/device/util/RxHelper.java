/*
 * Runs one device command by reflection inside an RxJava Observable and turns the integer code it
 * returns into either onNext plus onCompleted or onError. The public call overloads only pick the
 * response object and the scheduler, then hand off to _call. _call rejects a null device info,
 * request or response before anything is subscribed. On subscription it creates the command,
 * invokes its call method, retries on two codes, and stamps the final code onto the response. Each
 * stage is logged through LogTool and appended to the shared DeviceLogReportCache.
 */
package com.velravik.sdk.device.util;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import app.DeviceLogReportCache;
import app.device.cmd.util.NullChecks;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.StartVideo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * T is the response type handed to subscribers; the response is cast to T unchecked, so a
 * mismatched T only fails where a subscriber uses the value.
 */
public class RxHelper<T extends BaseCmdResponse>{
    private static final String TAG = "RxHelper";
    /**
     * Log上报对象
     */
    DeviceLogReportCache deviceLogReportCache =  DeviceLogReportCache.getInstance();

    /**
     * The null checks return an error Observable instead of throwing, so the problem reaches
     * onError. The returned Observable is cold: every new subscription runs the command again.
     */
    private Observable<T> _call(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo deviceInfo, final BaseCmdRequest request, final BaseCmdResponse response) {
        if(NullChecks.isNull(deviceInfo)) {
            return Observable.error(ExceptionUtil.getNullException(CmdDeviceInfo.class, "RxHelper.call"));
        }
        if(NullChecks.isNull(request)) {
            return Observable.error(ExceptionUtil.getNullException(BaseCmdRequest.class, "RxHelper.call"));
        }
        if(NullChecks.isNull(response)) {
            return Observable.error(ExceptionUtil.getNullException(BaseCmdResponse.class, "RxHelper.call"));
        }
        Log.e("rxcall","RxHelper.call request = "+request +", deviceId = "+deviceInfo.getDevice_id());
        return Observable.create((Observable.OnSubscribe<T>) subscriber -> {
            // checkNull is the request's own validity test; when it is true the command is never
            // invoked.
            if(request.checkNull()) {
                subscriber.onError(ExceptionUtil.getNullException(request.getClass(), "RxHelper.call request.checkNull is true"));
            }else {
                LogTool.logCmd(cmdClass.getSimpleName() + " begin request:" + String.valueOf(request) + "; connect = " + deviceInfo.getConnectWay());

                /// Log上报数据
                deviceLogReportCache.setDeviceCoverCachePut(LogFileUtil.getCurrentTime() + " : " + "RxHelper : " + cmdClass.getSimpleName() + " begin request:" + String.valueOf(request) + "; connect = " + deviceInfo.getConnectWay() + "\n");

                // The budget of 3 caps the total number of invocations: codes 8009, 8020, 8009
                // take retry to 2, 1 and 0, and the loop stops after the third call with 8009
                // kept. needRetry compares simple names, so any command class whose simple name is
                // StartVideo runs exactly once.
                int retry = 3;
                boolean needRetry= cmdClass.getSimpleName().equals(StartVideo.class.getSimpleName())? false:true;       //如果是StartVideo，不进行重试
                // The 0 is never read as a result, because each pass either assigns the invoke
                // result or returns from a catch.
                Integer responseCode = Integer.valueOf(0);
                do {
                    try {
                        // A fresh instance is made on every attempt, so the class needs an
                        // accessible no-arg constructor. getMethod matches the runtime classes of
                        // the three arguments exactly; a call method declared with a supertype
                        // parameter throws NoSuchMethodException.
                        Object cmd = cmdClass.newInstance();
                        Method callMethod = cmdClass.getMethod("call", deviceInfo.getClass(), request.getClass(), response.getClass());
                        Log.e("rxcall","RxHelper.call.invoke before");
                        responseCode = (Integer) callMethod.invoke(cmd, deviceInfo, request, response);
                        Log.e("rxcall","RxHelper.call.invoke end");
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                        // The reflective wrapper is removed so subscribers see the exception the
                        // command itself threw. Every catch returns, so onCompleted is never sent
                        // after an error.
                        subscriber.onError(e.getCause() != null ? e.getCause() : e);
                        return;
                    }
                    /// Log上报数据
                    deviceLogReportCache.setDeviceCoverCachePut(LogFileUtil.getCurrentTime() + " : " + "RxHelper : " + cmdClass.getSimpleName() + " response code " + responseCode + "\n");

                    // 仅对 8009 / 8020 重试，最多 3 次
                    if(needRetry && (responseCode == 8009 || responseCode == 8020)) {
                        retry--;
                        if(retry == 0) {
                            break;
                        }
                    }else {
                        // Any code not eligible for retry, including 0, ends the loop after a
                        // single call.
                        break;
                    }

                } while (true);
                // The last attempt's code overwrites the response's code, so the object that is
                // emitted or thrown carries it.
                response.code = responseCode;
                LogTool.logCmd("response : " + String.valueOf(response));

                /// Log上报数据
                deviceLogReportCache.setDeviceCoverCachePut(LogFileUtil.getCurrentTime() + " : " + "RxHelper : " + cmdClass.getSimpleName() + " : response : " + String.valueOf(response) + "\n");

                // Only 0 counts as success.
                if(responseCode == 0) {
                    LogTool.logCmd(cmdClass.getSimpleName() + " succ " + String.valueOf(response) + ", deviceId = " + deviceInfo.getDevice_id());
                    subscriber.onNext((T) response);
                    subscriber.onCompleted();
                }else {

                    // Code 2 first sends an app-local force-logout broadcast through the SDK
                    // context, then still fails the subscription below.
                    if(responseCode == 2) {
                        Intent intent = new Intent("com.velravik.video.force_logout");
                        LocalBroadcastManager.getInstance(SdkManager.get().getContext()).sendBroadcast(intent);
                    }
                    LogTool.logCmd(cmdClass.getSimpleName() + " fail " + response.getCode() + " ; " + String.valueOf(response) + ", deviceId = " + deviceInfo.getDevice_id());

                    /// Log上报数据
                    deviceLogReportCache.setDeviceCoverCachePut(LogFileUtil.getCurrentTime() + " : " + "RxHelper : " + cmdClass.getSimpleName() + " fail " + response.getCode() + " ; " + String.valueOf(response) + "\n");

                    // The response object itself is the error, which requires BaseCmdResponse to
                    // be a Throwable, so error handlers can read the code from it.
                    subscriber.onError(response);
                }

                //记录线程ID，调试多线程
                LogTool.logCmd("current thread id : " + Thread.currentThread().getId());
            }
        });
    }

    /**
     * Uses the caller's response object; each subscription runs on its own new thread.
     */
    public Observable<T> call(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo info, final BaseCmdRequest request, final BaseCmdResponse response){
        return _call(cmdClass, info, request, response).subscribeOn(Schedulers.newThread());
    }

    public Observable<T> call(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo info, final BaseCmdRequest request){
        // request.getClass() runs before _call, so here a null request throws NullPointerException
        // instead of producing an error Observable.
        return _call(cmdClass, info, request, findResponse(request.getClass())).subscribeOn(Schedulers.newThread());
    }

    public Observable<T> callImmediate(final Class<? extends BaseCmd> cmdClass, final CmdDeviceInfo info, final BaseCmdRequest request){
        // Schedulers.immediate runs the command on the subscribing thread, so subscribe blocks
        // until every retry has finished.
        return _call(cmdClass, info, request, findResponse(request.getClass())).subscribeOn(Schedulers.immediate());
    }

    /**
     * Derives the response class from the request's name: StartVideoRequest becomes StartVideo,
     * then response.StartVideoResponse. A missing class or one that cannot be instantiated falls
     * back to a plain BaseCmdResponse.
     */
    private static BaseCmdResponse findResponse(Class<? extends BaseCmdRequest> requestClass) {
        String simpleName = requestClass.getSimpleName();
        // The cut is at the first "Request"; a simple name without it gives indexOf -1 and
        // substring throws StringIndexOutOfBoundsException.
        String cmdName = simpleName.substring(0, simpleName.indexOf("Request"));
        String responseName = "com.velravik.sdk.device.service.response."+cmdName+"Response";
        Class<?> responseClass;
        try {
            responseClass = Class.forName(responseName);
        } catch (ClassNotFoundException e) {
            return new BaseCmdResponse();
        }

        if(responseClass != null) {
            try {
                return (BaseCmdResponse) responseClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
                return new BaseCmdResponse();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return new BaseCmdResponse();
            }
        }else {
            return new BaseCmdResponse();
        }
    }
}
