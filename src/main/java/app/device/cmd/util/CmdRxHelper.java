/*
 * Wraps a device SDK command in an RxJava Observable. When subscribed, the Observable runs the
 * command by reflection and emits the filled response on success, or an error otherwise. The
 * public entry points pick the response object, either inferred from the request class by
 * createResponse or supplied by the caller, then hand everything to doCall and choose the
 * scheduler for subscribeOn. doCall checks its inputs, creates the command, invokes its call
 * method and retries on two specific codes. It then stores the final code in the response and logs
 * each stage into the shared DeviceLogReportCache.
 */
package app.device.cmd.util;

import android.content.Intent;

import app.DeviceLogReportCache;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.StartVideo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import android.support.v4.content.LocalBroadcastManager;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * T is the response type subscribers receive; on success the response object is cast to T without
 * any runtime check.
 */
public class CmdRxHelper<T extends BaseCmdResponse>
{

    private static final String TAG = "RxHelper";
    /**
     * Singleton captured when the helper is constructed; doCall appends timestamped lines to it at
     * the start, after each attempt's code, for the final response and on failure.
     */
    public DeviceLogReportCache reportCache = DeviceLogReportCache.getInstance();

    private Observable<T> doCall(final Class<? extends BaseCmd> cmdCls, final CmdDeviceInfo deviceInfo,
                                 final BaseCmdRequest request, final BaseCmdResponse response)
    {

        // These three checks run when doCall is invoked, not at subscription, and return an
        // Observable that errors on subscribe instead of throwing to the caller.
        if (NullChecks.isNull(deviceInfo))
        {
            return Observable.error(NullPointerFactory.createNullPointer(CmdDeviceInfo.class, "RxHelper.call"));
        }

        if (NullChecks.isNull(request))
        {
            return Observable.error(NullPointerFactory.createNullPointer(BaseCmdRequest.class, "RxHelper.call"));
        }

        if (NullChecks.isNull(response))
        {
            return Observable.error(NullPointerFactory.createNullPointer(BaseCmdResponse.class, "RxHelper.call"));
        }

        final String logInfo = "RxHelper.call request = " + request + ", deviceId = " + deviceInfo.getDevice_id();
        return Observable.create(new Observable.OnSubscribe<T>()
        {
            @Override
            public void call(Subscriber<? super T> observer)
            {
                // Runs on the subscribing thread; a request whose checkNull is true ends with an
                // error before any command object is created.
                if (request.checkNull())
                {
                    observer.onError(NullPointerFactory.createNullPointer(request.getClass(),
                            "RxHelper.call request.checkNull is true"));

                    return;
                }

                Integer responseCode = 0;
                Logger.logVerbose(cmdCls.getSimpleName() + " begin request:" + request + "; connect = " + deviceInfo
                        .getConnectWay());

                reportCache.setDeviceCoverCachePut(FileLogger.getTimestamp() + " : RxHelper : " + cmdCls
                        .getSimpleName() +
                        " begin request:" + request + "; connect = " + deviceInfo.getConnectWay() + "\n");

                boolean repeat = false;
                // Compared by simple name only, so a command class named StartVideo in any package
                // gets exactly one attempt.
                if (!cmdCls.getSimpleName().equals(StartVideo.class.getSimpleName()))
                {
                    repeat = true;
                }

                //StartVideo 只发送一次,不重发
                int retryCount = 3;
                boolean cmdFailureAndRetry = false;

                //8009或8020错误时重新发送请求,最多发送3次,仍失败则走error流程
                do
                {
                    try
                    {
                        // A new command instance per attempt; it needs an accessible no-arg
                        // constructor, otherwise the exception is printed and emitted via onError.
                        BaseCmd baseCmd = cmdCls.newInstance();
                        // getMethod matches the exact runtime classes of the three arguments, so
                        // the command must declare a public call whose parameter types are exactly
                        // those classes; a supertype parameter will not match.
                        Method mCall = cmdCls.getMethod("call", deviceInfo.getClass(), request.getClass(),
                                response.getClass());
                        // Exceptions thrown inside call arrive wrapped in
                        // InvocationTargetException, and that wrapper, not the inner cause, is
                        // what gets emitted.
                        responseCode = (Integer) mCall.invoke(baseCmd, deviceInfo, request, response);
                    } catch (InstantiationException e)
                    {
                        e.printStackTrace();
                        observer.onError(e);
                        return;
                    } catch (IllegalAccessException e)
                    {
                        e.printStackTrace();
                        observer.onError(e);
                        return;
                    } catch (NoSuchMethodException e)
                    {
                        e.printStackTrace();
                        observer.onError(e);
                        return;
                    } catch (InvocationTargetException e)
                    {
                        e.printStackTrace();
                        observer.onError(e);
                        return;
                    }

                    reportCache.setDeviceCoverCachePut(FileLogger.getTimestamp() + " : RxHelper : " + cmdCls
                            .getSimpleName() +
                            " response code " + responseCode + "\n");
                    if (responseCode == 8009 || responseCode == 8020)
                    {
                        // Worked count: each 8009 or 8020 result moves retryCount 3→2 (retry), 2→1
                        // (retry), 1→0 (stop), so a command gets three attempts at most; any other
                        // code stops the loop at once.
                        retryCount--;
                        if (retryCount == 0)
                        {
                            cmdFailureAndRetry = false;
                        } else
                        {
                            cmdFailureAndRetry = true;
                        }
                    } else
                    {
                        cmdFailureAndRetry = false;
                    }
                } while (repeat && cmdFailureAndRetry);

                // Only the last attempt's code is kept, and subscribers read it from the response.
                response.code = responseCode;
                Logger.logVerbose("response : " + response);

                reportCache.setDeviceCoverCachePut(FileLogger.getTimestamp() + " : RxHelper : " + cmdCls
                        .getSimpleName() + " : " +
                        "response :" +
                        " " + response + "\n");

                // 0 is the success code: the response is emitted once and then the stream
                // completes.
                if (responseCode == 0)
                {
                    Logger.logVerbose(cmdCls.getSimpleName() + " succ " + response + ", deviceId = " + deviceInfo
                            .getDevice_id());
                    observer.onNext((T) response);
                    observer.onCompleted();
                } else
                {
                    // Code 2 also sends a local broadcast with the force_logout action through the
                    // SDK context, and the error below is still emitted afterwards.
                    if (responseCode == 2)
                    {
                        Intent i = new Intent("com.velravik.video.force_logout");
                        LocalBroadcastManager.getInstance(SdkManager.get().getContext()).sendBroadcast(i);
                    }

                    Logger.logVerbose(cmdCls.getSimpleName() + " fail " + response.getCode() + " ; " + response +
                            ", deviceId = " + deviceInfo.getDevice_id());
                    reportCache.setDeviceCoverCachePut(FileLogger.getTimestamp() + " : RxHelper : " + cmdCls
                            .getSimpleName() +
                            " fail " + response.getCode() + " ; " + response + "\n");
                    // onError takes a Throwable, so BaseCmdResponse is itself a Throwable, and the
                    // failed response travels as the error with its code attached.
                    observer.onError(response);
                }

                Logger.logVerbose("current thread id : " + Thread.currentThread().getId());
            }
        });

    }

    /**
     * Derives the response class by name, for example GetInfoRequest becomes
     * com.velravik.sdk.device.service.response.GetInfoResponse. A missing or non-instantiable class
     * falls back to a plain BaseCmdResponse.
     */
    private static BaseCmdResponse createResponse(Class<? extends BaseCmdRequest> requestCls)
    {
        String requestName = requestCls.getSimpleName();
        // The name is cut at the first "Request"; a simple name without that text makes indexOf
        // return -1, and substring then throws StringIndexOutOfBoundsException, which is not
        // caught here.
        String responseName = requestName.substring(0, requestName.indexOf("Request")) + "Response";
        final String pkgName = "com.velravik.sdk.device.service.response.";
        try
        {
            Class<? extends BaseCmdResponse> cls = null;
            // Looked up only in this fixed package; ClassNotFoundException falls through to a
            // plain BaseCmdResponse.
            cls = (Class<? extends BaseCmdResponse>) Class.forName(pkgName + responseName);
            if (cls != null)
            {
                try
                {
                    return cls.newInstance();
                } catch (InstantiationException e1)
                {
                    e1.printStackTrace();
                    return new BaseCmdResponse();
                } catch (IllegalAccessException e1)
                {
                    e1.printStackTrace();
                    return new BaseCmdResponse();
                }
            }
        } catch (ClassNotFoundException e)
        {
            return new BaseCmdResponse();
        }
        return new BaseCmdResponse();
    }

    /**
     * Response type inferred from the request class; differs from callAsync only in the scheduler
     * passed to subscribeOn.
     */
    public Observable<T> call(final Class<? extends BaseCmd> cmdCls,
                                  final CmdDeviceInfo deviceInfo,
                                  final BaseCmdRequest request)
    {

        // Built once per call, so every subscription to the returned Observable fills the same
        // response instance.
        BaseCmdResponse response = createResponse(request.getClass());
        // The io scheduler runs the blocking command on RxJava's shared, growable thread pool.
        return doCall(cmdCls, deviceInfo, request, response).subscribeOn(Schedulers.io());
    }

    public Observable<T> callWithResponse(final Class<? extends BaseCmd> cmdCls,
                                            final CmdDeviceInfo deviceInfo,
                                            final BaseCmdRequest request,
                                            BaseCmdResponse response)
    {

        // The caller's response is changed: it is passed to the command, and its code is
        // overwritten with the final result.
        return doCall(cmdCls, deviceInfo, request, response).subscribeOn(Schedulers.io());
    }


    public Observable<T> callAsync(final Class<? extends BaseCmd> cmdCls, final CmdDeviceInfo deviceInfo,
                                    final BaseCmdRequest request)
    {

        BaseCmdResponse response = createResponse(request.getClass());
        // newThread starts a fresh thread for each subscription instead of reusing pool threads.
        return doCall(cmdCls, deviceInfo, request, response).subscribeOn(Schedulers.newThread());
    }


}
