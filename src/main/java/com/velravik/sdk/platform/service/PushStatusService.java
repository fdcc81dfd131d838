/*
 * Exposes the push-notification endpoints as RxJava Observables, one public method per endpoint.
 * Each method follows the same path. It gets a fresh Rx proxy from ApiServiceFactory and builds
 * the matching request object from its arguments. It then passes the proxy's Observable and the
 * request to an anonymous PlatformObservableWrapper and returns that wrapper's get() result. The
 * proxy is PushServiceInterface in most methods and PushManagerInterface for getMsgPushStatus and
 * setMsgPushStatus. No method reads or writes instance state; the only shared field is the lazily
 * created instance behind getInstance. setSafeGuardPlan is the one method that reshapes its input
 * before sending.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.api.PushManagerInterface;
import com.velravik.sdk.platform.api.v5.PushServiceInterface;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v5.PushPlatformInfo;
import com.velravik.sdk.platform.entity.v5.SafeGuardPlan;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.push.GetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.push.ReportPushMetaDataRequest;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.request.push.SelectPushPlatformRequest;
import com.velravik.sdk.platform.request.push.SetMsgPushStatusRequest;
import com.velravik.sdk.platform.request.v5.push.CheckBindWechatPushRequest;
import com.velravik.sdk.platform.request.v5.push.DelSafeGuardPlanRequest;
import com.velravik.sdk.platform.request.v5.push.GetMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.GetMsgStatusByDayRequest;
import com.velravik.sdk.platform.request.v5.push.GetPushDurationRequest;
import com.velravik.sdk.platform.request.v5.push.GetPushWechatQrCodeRequest;
import com.velravik.sdk.platform.request.v5.push.GetSafeGuardPlanRequest;
import com.velravik.sdk.platform.request.v5.push.GetWechatMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.SetMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.SetPushDurationRequest;
import com.velravik.sdk.platform.request.v5.push.SetSafeGuardPlanRequest;
import com.velravik.sdk.platform.request.v5.push.SetSafeGuardPlanSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.SetWechatMsgPushSwitchRequest;
import com.velravik.sdk.platform.request.v5.push.UnBindWechatPushRequest;
import com.velravik.sdk.platform.response.push.GetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;
import com.velravik.sdk.platform.response.push.SetMsgPushStatusResponse;
import com.velravik.sdk.platform.response.v5.push.CheckBindWechatPushResponse;
import com.velravik.sdk.platform.response.v5.push.DelSafeGuardPlanResponse;
import com.velravik.sdk.platform.response.v5.push.GetMsgPushSwitchResponse;
import com.velravik.sdk.platform.response.v5.push.GetMsgStatusByDayResponse;
import com.velravik.sdk.platform.response.v5.push.GetPushDurationResponse;
import com.velravik.sdk.platform.response.v5.push.GetPushWechatQrCodeResponse;
import com.velravik.sdk.platform.response.v5.push.GetSafeGuardPlanResponse;
import com.velravik.sdk.platform.response.v5.push.GetWechatMsgPushSwitchResponse;
import com.velravik.sdk.platform.response.v5.push.SetPushDurationResponse;
import com.velravik.sdk.platform.response.v5.push.SetSafeGuardPlanResponse;
import com.velravik.sdk.platform.response.v5.push.SetSafeGuardPlanSwitchResponse;
import com.velravik.sdk.platform.response.v5.push.UnbindWechatPushResponse;
import com.velravik.sdk.platform.result.push.GetMsgPushStatusResult;
import com.velravik.sdk.platform.result.push.ReportPushMetaDataResult;
import com.velravik.sdk.platform.result.push.ReportPushReceivedResult;
import com.velravik.sdk.platform.result.push.SelectPushPlatformResult;
import com.velravik.sdk.platform.result.push.SetMsgPushStatusResult;
import com.velravik.sdk.platform.result.v5.push.CheckBindWechatPushResult;
import com.velravik.sdk.platform.result.v5.push.DelSafeGuardPlanResult;
import com.velravik.sdk.platform.result.v5.push.GetMsgPushSwitchResult;
import com.velravik.sdk.platform.result.v5.push.GetMsgStatusByDayResult;
import com.velravik.sdk.platform.result.v5.push.GetPushDurationResult;
import com.velravik.sdk.platform.result.v5.push.GetPushWechatQrCodeResult;
import com.velravik.sdk.platform.result.v5.push.GetSafeGuardPlanResult;
import com.velravik.sdk.platform.result.v5.push.GetWechatMsgPushSwitchResult;
import com.velravik.sdk.platform.result.v5.push.SetMsgPushSwitchResult;
import com.velravik.sdk.platform.result.v5.push.SetPushDurationResult;
import com.velravik.sdk.platform.result.v5.push.SetSafeGuardPlanResult;
import com.velravik.sdk.platform.result.v5.push.SetSafeGuardPlanSwitchResult;
import com.velravik.sdk.platform.result.v5.push.SetWechatMsgPushSwitchResult;
import com.velravik.sdk.platform.result.v5.push.UnbindWechatPushResult;

import java.util.List;

import com.cloud.sdk.http.api.ApiServiceFactory;

import rx.Observable;

/**
 * Holds no per-call state: every request method builds its own proxy and request locally, so calls
 * made at the same time on this object do not share anything inside it.
 */
public class PushStatusService extends ModuleService {

    /**
     * Private so that outside code obtains the object only through getInstance.
     */
    private PushStatusService() {

    }

    /**
     * 获取单例
     *
     * @return
     */
    public static PushStatusService getInstance() {
        // Lazily creates the object on the first call. The null test happens before the class lock
        // is taken, and the assignment happens while the lock is held.
        if (mInstance == null) {
            synchronized (PushStatusService.class) {
                mInstance = new PushStatusService();
            }
        }
        return mInstance;
    }

    /**
     * Declared volatile, so a thread that reads a non-null value here also sees the constructed
     * object it refers to.
     */
    private static volatile PushStatusService mInstance;

    /**
     * <p><b>描述:</b>[检查微信推送是否被绑定]
     *
     * @param userId
     * @param deviceId
     * @return
     */
    public Observable<CheckBindWechatPushResult> checkBindWechatPush(final int userId, String deviceId) {
        // A new proxy is made on every call and none is cached in this class; the Rx variant is
        // used because the wrapper below takes the proxy's Observable.
        PushServiceInterface pushServiceInterface =
                new ApiServiceFactory<>(PushServiceInterface.class).createRxService();
        // userId and deviceId reach the request constructor exactly as given; this class does no
        // null or range checking of its own.
        final CheckBindWechatPushRequest request = new CheckBindWechatPushRequest(userId, deviceId);
        // The trailing {} declares an anonymous subclass, so the Response and Result type
        // arguments are recorded in its generic superclass and can be read by reflection at
        // runtime. Every method in this class uses this same pattern with the flag set to true.
        return new PlatformObservableWrapper<CheckBindWechatPushResponse, CheckBindWechatPushResult>(
                pushServiceInterface.checkBindWechatPush(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[删除安防计划]
     *
     * @param userId
     * @param deviceId
     * @param planNo   安防计划编号
     * @return
     */
    public Observable<DelSafeGuardPlanResult> delSafeGuardPlan(final int userId, String deviceId, int planNo) {
        PushServiceInterface pushServiceInterface =
                new ApiServiceFactory<>(PushServiceInterface.class).createRxService();
        // planNo selects which plan the request targets and is forwarded as given, with no range
        // check here.
        final DelSafeGuardPlanRequest request = new DelSafeGuardPlanRequest(userId, deviceId, planNo);
        return new PlatformObservableWrapper<DelSafeGuardPlanResponse, DelSafeGuardPlanResult>(
                pushServiceInterface.delSafeGuardPlan(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[获取消息推送状态]
     *
     * @param userId
     * @return
     */
    public Observable<GetMsgPushStatusResult> getMsgPushStatus(final int userId) {
        // This call and setMsgPushStatus go through PushManagerInterface, while every other method
        // in this class uses PushServiceInterface.
        PushManagerInterface pushManagerInterface =
                new ApiServiceFactory<>(PushManagerInterface.class).createRxService();
        // The request carries only userId, with no device id, unlike the per-device
        // getMsgPushSwitch below.
        final GetMsgPushStatusRequest request = new GetMsgPushStatusRequest(userId);
        return new PlatformObservableWrapper<GetMsgPushStatusResponse, GetMsgPushStatusResult>(
                pushManagerInterface.getMsgPushStatus(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[获取消息推送开关]
     *
     * @param userId
     * @param deviceId
     * @return
     */
    public Observable<GetMsgPushSwitchResult> getMsgPushSwitch(final int userId, String deviceId) {
        PushServiceInterface pushServiceInterface =
                new ApiServiceFactory<>(PushServiceInterface.class).createRxService();
        // Per-device read: the request carries both userId and deviceId, and setMsgPushSwitch
        // writes the same switch.
        final GetMsgPushSwitchRequest request = new GetMsgPushSwitchRequest(userId, deviceId);
        return new PlatformObservableWrapper<GetMsgPushSwitchResponse, GetMsgPushSwitchResult>(
                pushServiceInterface.getMsgPushSwitch(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[获取按天存放的消息数据]
     *
     * @param userId
     * @param deviceIds
     * @param msgType
     * @param date
     * @param tzOffset
     * @return
     */
    public Observable<GetMsgStatusByDayResult> getMsgStatusByDay(final int userId, List<String> deviceIds, PushMsgType msgType, long date, int tzOffset) {
        PushServiceInterface pushServiceInterface =
                new ApiServiceFactory<>(PushServiceInterface.class).createRxService();
        // All five arguments are forwarded unchanged. date and tzOffset stay raw numbers here, so
        // any unit or time-zone handling happens in the request class or on the server, not in
        // this method.
        final GetMsgStatusByDayRequest request = new GetMsgStatusByDayRequest(userId, deviceIds, msgType, date, tzOffset);
        return new PlatformObservableWrapper<GetMsgStatusByDayResponse, GetMsgStatusByDayResult>(
                pushServiceInterface.getMsgStatusByDay(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[获取推送总时间]
     *
     * @param userId
     * @param deviceIds
     * @return
     */
    public Observable<GetPushDurationResult> getPushDuration(final int userId, List<String> deviceIds) {
        PushServiceInterface pushServiceInterface =
                new ApiServiceFactory<>(PushServiceInterface.class).createRxService();
        // Reads for a list of device ids, while setPushDuration writes for one deviceId at a time.
        final GetPushDurationRequest request = new GetPushDurationRequest(userId, deviceIds);
        return new PlatformObservableWrapper<GetPushDurationResponse, GetPushDurationResult>(
                pushServiceInterface.getPushDuration(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[获取微信推送二维码]
     *
     * @param userId
     * @param deviceId
     * @return
     */
    public Observable<GetPushWechatQrCodeResult> getPushWechatQrCode(final int userId, String deviceId) {
        PushServiceInterface pushServiceInterface =
                new ApiServiceFactory<>(PushServiceInterface.class).createRxService();
        // Takes the same userId and deviceId pair as checkBindWechatPush and unBindWechatPush.
        final GetPushWechatQrCodeRequest request = new GetPushWechatQrCodeRequest(userId, deviceId);
        return new PlatformObservableWrapper<GetPushWechatQrCodeResponse, GetPushWechatQrCodeResult>(
                pushServiceInterface.getPushWechatQrCode(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[获取安防计划列表]
     *
     * @param userId
     * @param deviceId
     * @return
     */
    public Observable<GetSafeGuardPlanResult> getSafeGuardPlan(final int userId, String deviceId) {
        PushServiceInterface pushServiceInterface =
                new ApiServiceFactory<>(PushServiceInterface.class).createRxService();
        // Read side of the safeguard plan calls; only userId and deviceId are sent, with no plan
        // number.
        final GetSafeGuardPlanRequest request = new GetSafeGuardPlanRequest(userId, deviceId);
        return new PlatformObservableWrapper<GetSafeGuardPlanResponse, GetSafeGuardPlanResult>(
                pushServiceInterface.getSafeGuardPlan(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[获取微信推送开关]
     *
     * @param userId
     * @param deviceId
     * @return
     */
    public Observable<GetWechatMsgPushSwitchResult> getWechatMsgPushSwitch(final int userId, String deviceId) {
        PushServiceInterface pushServiceInterface =
                new ApiServiceFactory<>(PushServiceInterface.class).createRxService();
        final GetWechatMsgPushSwitchRequest request = new GetWechatMsgPushSwitchRequest(userId, deviceId);
        // WeChat counterpart of getMsgPushSwitch, with the same arguments and the same per-device
        // scope.
        return new PlatformObservableWrapper<GetWechatMsgPushSwitchResponse, GetWechatMsgPushSwitchResult>(
                pushServiceInterface.getWechatMsgPushSwitch(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[上报手机推送信息]
     *
     * @param userId
     * @param taskInfos
     * @return
     */
    public Observable<ReportPushMetaDataResult> reportPushMetaData(final int userId, List<PushPlatformInfo> taskInfos) {
        PushServiceInterface pushServiceInterface =
                new ApiServiceFactory<>(PushServiceInterface.class).createRxService();
        // taskInfos is handed to the request as the caller's list object; this method neither
        // checks it nor builds a new list.
        final ReportPushMetaDataRequest request = new ReportPushMetaDataRequest(userId, taskInfos);
        // The reply is typed as the plain BaseResponse rather than an endpoint-specific response.
        // reportPushReceived, setMsgPushSwitch and setWechatMsgPushSwitch do the same.
        return new PlatformObservableWrapper<BaseResponse, ReportPushMetaDataResult>(
                pushServiceInterface.reportPushMetaData(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[上报收到推送消息]
     *
     * @param userId
     * @param pushMsgTAG
     * @return
     */
    public Observable<ReportPushReceivedResult> reportPushReceived(final int userId, ReportPushReceivedRequest.PushMsgTAG pushMsgTAG) {
        PushServiceInterface pushServiceInterface =
                new ApiServiceFactory<>(PushServiceInterface.class).createRxService();
        // pushMsgTAG is a nested type of ReportPushReceivedRequest, so callers build it through
        // that class before calling here.
        final ReportPushReceivedRequest request = new ReportPushReceivedRequest(userId, pushMsgTAG);
        return new PlatformObservableWrapper<BaseResponse, ReportPushReceivedResult>(
                pushServiceInterface.reportPushReceived(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[选择推送平台，上传token]
     *
     * @param userId
     * @param packageName
     * @param platform
     * @param taskIds
     * @return
     */
    public Observable<SelectPushPlatformResult> selectPushPlatform(final int userId, String packageName, String platform, String token, List<Integer> taskIds) {
        PushServiceInterface pushServiceInterface =
                new ApiServiceFactory<>(PushServiceInterface.class).createRxService();
        // packageName, platform and token are all Strings and go to the request in that order. A
        // call with two of them swapped still compiles, so callers must keep the order.
        final SelectPushPlatformRequest request = new SelectPushPlatformRequest(userId, packageName, platform, token, taskIds);
        return new PlatformObservableWrapper<SelectPushPlatformResponse, SelectPushPlatformResult>(
                pushServiceInterface.selectPushPlatform(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[设置消息推送状态]
     *
     * @param userId
     * @param status
     * @return
     */
    public Observable<SetMsgPushStatusResult> setMsgPushStatus(final int userId, PushStatus status) {
        PushManagerInterface pushManagerInterface =
                new ApiServiceFactory<>(PushManagerInterface.class).createRxService();
        // status.getStatus() runs before any proxy call. A null status therefore throws
        // NullPointerException on the caller's thread instead of arriving as an Observable error.
        final SetMsgPushStatusRequest request = new SetMsgPushStatusRequest(userId, status.getStatus());
        return new PlatformObservableWrapper<SetMsgPushStatusResponse, SetMsgPushStatusResult>(
                pushManagerInterface.setMsgPushStatus(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[设置消息推送开关]
     *
     * @param userId
     * @param deviceId
     * @return
     */
    public Observable<SetMsgPushSwitchResult> setMsgPushSwitch(final int userId, String deviceId, boolean on) {
        PushServiceInterface pushServiceInterface =
                new ApiServiceFactory<>(PushServiceInterface.class).createRxService();
        // on is the wanted switch state; true and false both go to the same endpoint in the same
        // request type.
        final SetMsgPushSwitchRequest request = new SetMsgPushSwitchRequest(userId, deviceId, on);
        return new PlatformObservableWrapper<BaseResponse, SetMsgPushSwitchResult>(
                pushServiceInterface.setMsgPushSwitch(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[设置推送总时间]
     *
     * @param userId
     * @param deviceId
     * @param duration
     * @return
     */
    public Observable<SetPushDurationResult> setPushDuration(final int userId, String deviceId, int duration) {
        PushServiceInterface pushServiceInterface =
                new ApiServiceFactory<>(PushServiceInterface.class).createRxService();
        // duration is forwarded as an int with no range or unit check in this method.
        final SetPushDurationRequest request = new SetPushDurationRequest(userId, deviceId, duration);
        return new PlatformObservableWrapper<SetPushDurationResponse, SetPushDurationResult>(
                pushServiceInterface.setPushDuration(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[设置安防计划]
     *
     * @param userId
     * @param deviceId
     * @param plan
     * @return
     */
    public Observable<SetSafeGuardPlanResult> setSafeGuardPlan(final int userId, String deviceId, SafeGuardPlan plan) {
        PushServiceInterface pushServiceInterface =
                new ApiServiceFactory<>(PushServiceInterface.class).createRxService();
        // The request has its own nested plan type with snake_case fields, so the entity is copied
        // into it field by field rather than sent as is.
        SetSafeGuardPlanRequest.SafeGuardPlan requestPlan = new SetSafeGuardPlanRequest.SafeGuardPlan();
        requestPlan.plan_id = plan.getPlanNo();
        requestPlan.item_switch = plan.getOpenStatus();
        // weekday_count takes the entity's day count unchanged; it is not recomputed from the
        // weekday flags built below.
        requestPlan.weekday_count = plan.getDays();
        requestPlan.start_time = plan.getStartTime();
        // end_time is the start time plus the plan's keep time.
        requestPlan.end_time = SetSafeGuardPlanRequest.getEndTime(plan.getStartTime(), plan.getKeepTime());
        // This is a fixed 7-slot array of 1 and 0 flags filled by position. If
        // getPlanExistOfDays() has more than 7 entries the loop throws
        // ArrayIndexOutOfBoundsException, and slots past a shorter array stay 0. Example: {true,
        // false, true} becomes {1, 0, 1, 0, 0, 0, 0}.
        int[] weekDay = new int[7];
        // getPlanExistOfDays() is called for the loop bound and again for each element, so it must
        // give the same contents on every call during the copy.
        for (int i = 0; i < plan.getPlanExistOfDays().length; i++) {
            weekDay[i] = plan.getPlanExistOfDays()[i] ? 1 : 0;
        }
        requestPlan.weekday = weekDay;
        // The request is built only after every field of requestPlan has been set, so it is sent
        // with the full plan.
        final SetSafeGuardPlanRequest request = new SetSafeGuardPlanRequest(userId, deviceId, requestPlan);
        return new PlatformObservableWrapper<SetSafeGuardPlanResponse, SetSafeGuardPlanResult>(
                pushServiceInterface.setSafeGuardPlan(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[设置安防计划开关]
     *
     * @param userId
     * @param deviceId
     * @param planNo
     * @param openStatus
     * @return
     */
    public Observable<SetSafeGuardPlanSwitchResult> setSafeGuardPlanSwitch(final int userId, String deviceId, int planNo, boolean openStatus) {
        PushServiceInterface pushServiceInterface =
                new ApiServiceFactory<>(PushServiceInterface.class).createRxService();
        // Switches one plan on or off by planNo without resending its times and days, unlike
        // setSafeGuardPlan.
        final SetSafeGuardPlanSwitchRequest request = new SetSafeGuardPlanSwitchRequest(userId, deviceId, planNo, openStatus);
        return new PlatformObservableWrapper<SetSafeGuardPlanSwitchResponse, SetSafeGuardPlanSwitchResult>(
                pushServiceInterface.setSafeGuardPlanSwitch(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[设置微信推送开关]
     *
     * @param userId
     * @param deviceId
     * @param on
     * @return
     */
    public Observable<SetWechatMsgPushSwitchResult> setWechatMsgPushSwitch(final int userId, String deviceId, boolean on) {
        PushServiceInterface pushServiceInterface =
                new ApiServiceFactory<>(PushServiceInterface.class).createRxService();
        // WeChat counterpart of setMsgPushSwitch, taking the same userId, deviceId and on
        // arguments.
        final SetWechatMsgPushSwitchRequest request = new SetWechatMsgPushSwitchRequest(userId, deviceId, on);
        return new PlatformObservableWrapper<BaseResponse, SetWechatMsgPushSwitchResult>(
                pushServiceInterface.setWechatMsgPushSwitch(request), request, true) {
        }.get();
    }

    /**
     * <p><b>描述:</b>[解除微信推送绑定]
     *
     * @param userId
     * @param deviceId
     * @return
     */
    public Observable<UnbindWechatPushResult> unBindWechatPush(final int userId, String deviceId) {
        PushServiceInterface pushServiceInterface =
                new ApiServiceFactory<>(PushServiceInterface.class).createRxService();
        final UnBindWechatPushRequest request = new UnBindWechatPushRequest(userId, deviceId);
        // The proxy method is spelled unbindWechatPush while this public method is
        // unBindWechatPush; renaming either side must keep the call matching.
        return new PlatformObservableWrapper<UnbindWechatPushResponse, UnbindWechatPushResult>(
                pushServiceInterface.unbindWechatPush(request), request, true) {
        }.get();
    }
}
