/*
 * Implements the Command interface by turning each device operation into a call on a new RxHelper.
 * Each call names a command class from the service.cmd packages, the target CmdDeviceInfo and a
 * request object, and the method returns the resulting Observable so the caller decides when and
 * on which scheduler to subscribe. Most query methods pass only the request and let the helper's
 * type argument name the response type, while most setters and control methods also pass a freshly
 * built BaseCmdResponse. A few methods break that pattern: getEapilTemplate and drawPanormic pair
 * an outgoing command with a callback on the SDK's extend-data dispatcher, sendMediaDataDirect
 * calls a cached SendMediaData synchronously, and the local-search and upgrade methods go to the
 * DeviceManager given to the constructor. Related groups of commands are reached through
 * sub-objects that are built once per instance and handed out by accessor methods.
 */
package com.velravik.sdk.device;

import android.os.Handler;
import android.os.Looper;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.OnPanoramaDataCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.AlarmAction;
import com.velravik.sdk.device.service.cmd.CloseAllConn;
import com.velravik.sdk.device.service.cmd.CloseConn;
import com.velravik.sdk.device.service.cmd.DeviceReboot;
import com.velravik.sdk.device.service.cmd.DeviceReset;
import com.velravik.sdk.device.service.cmd.DrawPanoramic;
import com.velravik.sdk.device.service.cmd.GarageDoorControl;
import com.velravik.sdk.device.service.cmd.GetAlarm;
import com.velravik.sdk.device.service.cmd.GetAlarmAction;
import com.velravik.sdk.device.service.cmd.GetAlarmStatus;
import com.velravik.sdk.device.service.cmd.GetBaseInfo;
import com.velravik.sdk.device.service.cmd.GetBatteryStatus;
import com.velravik.sdk.device.service.cmd.GetBc;
import com.velravik.sdk.device.service.cmd.GetChannelName;
import com.velravik.sdk.device.service.cmd.GetColor;
import com.velravik.sdk.device.service.cmd.GetConnectionInfo;
import com.velravik.sdk.device.service.cmd.GetCruiseConf;
import com.velravik.sdk.device.service.cmd.GetCruisePlan;
import com.velravik.sdk.device.service.cmd.GetDevDirection;
import com.velravik.sdk.device.service.cmd.GetDevStatus;
import com.velravik.sdk.device.service.cmd.GetDoorbellChimeType;
import com.velravik.sdk.device.service.cmd.GetFlip;
import com.velravik.sdk.device.service.cmd.GetFloodLightConfigure;
import com.velravik.sdk.device.service.cmd.GetFloodLightPlan;
import com.velravik.sdk.device.service.cmd.GetFloodLightStatus;
import com.velravik.sdk.device.service.cmd.GetFuncList;
import com.velravik.sdk.device.service.cmd.GetGarageDoorOpenerMode;
import com.velravik.sdk.device.service.cmd.GetIcr;
import com.velravik.sdk.device.service.cmd.GetLedStatus;
import com.velravik.sdk.device.service.cmd.GetMotionTrackStatus;
import com.velravik.sdk.device.service.cmd.GetNetInfo;
import com.velravik.sdk.device.service.cmd.GetNetWorkDiagnosisStatus;
import com.velravik.sdk.device.service.cmd.GetOsd;
import com.velravik.sdk.device.service.cmd.GetPowerFreq;
import com.velravik.sdk.device.service.cmd.GetRecordPeriod;
import com.velravik.sdk.device.service.cmd.GetRecordPlan;
import com.velravik.sdk.device.service.cmd.GetSafeGuardPlan;
import com.velravik.sdk.device.service.cmd.GetScreenShot;
import com.velravik.sdk.device.service.cmd.GetSdcStatus;
import com.velravik.sdk.device.service.cmd.GetTime;
import com.velravik.sdk.device.service.cmd.GetVideoQuality;
import com.velravik.sdk.device.service.cmd.GetWarningToneStatus;
import com.velravik.sdk.device.service.cmd.GetWifi;
import com.velravik.sdk.device.service.cmd.GetWifiAp;
import com.velravik.sdk.device.service.cmd.NetworkDiagnosis;
import com.velravik.sdk.device.service.cmd.PlayRecord;
import com.velravik.sdk.device.service.cmd.PlayRecordCtrl;
import com.velravik.sdk.device.service.cmd.PtzCtrl;
import com.velravik.sdk.device.service.cmd.RecordList;
import com.velravik.sdk.device.service.cmd.SdFormat;
import com.velravik.sdk.device.service.cmd.SendDanaData;
import com.velravik.sdk.device.service.cmd.SendExtendData;
import com.velravik.sdk.device.service.cmd.SendMediaData;
import com.velravik.sdk.device.service.cmd.SetAlarm;
import com.velravik.sdk.device.service.cmd.SetAlarmAction;
import com.velravik.sdk.device.service.cmd.SetAlarmStatus;
import com.velravik.sdk.device.service.cmd.SetBc;
import com.velravik.sdk.device.service.cmd.SetChan;
import com.velravik.sdk.device.service.cmd.SetChannelName;
import com.velravik.sdk.device.service.cmd.SetColor;
import com.velravik.sdk.device.service.cmd.SetCruiseConf;
import com.velravik.sdk.device.service.cmd.SetCruisePlan;
import com.velravik.sdk.device.service.cmd.SetDevDirection;
import com.velravik.sdk.device.service.cmd.SetDevStatus;
import com.velravik.sdk.device.service.cmd.SetDoorbellChimeType;
import com.velravik.sdk.device.service.cmd.SetFlip;
import com.velravik.sdk.device.service.cmd.SetFloodLightConfigure;
import com.velravik.sdk.device.service.cmd.SetFloodLightPlan;
import com.velravik.sdk.device.service.cmd.SetFloodLightStatus;
import com.velravik.sdk.device.service.cmd.SetGarageDoorOpenerMode;
import com.velravik.sdk.device.service.cmd.SetIcr;
import com.velravik.sdk.device.service.cmd.SetLedStatus;
import com.velravik.sdk.device.service.cmd.SetMotionTrackStatus;
import com.velravik.sdk.device.service.cmd.SetNetInfo;
import com.velravik.sdk.device.service.cmd.SetOsd;
import com.velravik.sdk.device.service.cmd.SetPlayRecordSpeed;
import com.velravik.sdk.device.service.cmd.SetPowerFreq;
import com.velravik.sdk.device.service.cmd.SetRecordPlan;
import com.velravik.sdk.device.service.cmd.SetSafeGuardPlan;
import com.velravik.sdk.device.service.cmd.SetTime;
import com.velravik.sdk.device.service.cmd.SetVideo;
import com.velravik.sdk.device.service.cmd.SetWarningToneStatus;
import com.velravik.sdk.device.service.cmd.SetWifi;
import com.velravik.sdk.device.service.cmd.SetWifiAp;
import com.velravik.sdk.device.service.cmd.StartAudio;
import com.velravik.sdk.device.service.cmd.StartTalkBack;
import com.velravik.sdk.device.service.cmd.StartVideo;
import com.velravik.sdk.device.service.cmd.StopAudio;
import com.velravik.sdk.device.service.cmd.StopPlayRecord;
import com.velravik.sdk.device.service.cmd.StopTalkBack;
import com.velravik.sdk.device.service.cmd.StopVideo;
import com.velravik.sdk.device.service.cmd.psp.GetLayout;
import com.velravik.sdk.device.service.cmd.psp.SetChanADV;
import com.velravik.sdk.device.service.cmd.smarthome.MakePair;
import com.velravik.sdk.device.service.request.AlarmActionRequest;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.DrawPanoramicRequest;
import com.velravik.sdk.device.service.request.EapilGetTemplateRequest;
import com.velravik.sdk.device.service.request.GarageDoorControlRequest;
import com.velravik.sdk.device.service.request.GetAlarmActionRequest;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.GetAlarmStatusRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetBatteryStatusRequest;
import com.velravik.sdk.device.service.request.GetBcRequest;
import com.velravik.sdk.device.service.request.GetChannelNameRequest;
import com.velravik.sdk.device.service.request.GetColorRequest;
import com.velravik.sdk.device.service.request.GetCruiseConfRequest;
import com.velravik.sdk.device.service.request.GetCruisePlanRequest;
import com.velravik.sdk.device.service.request.GetDevDirectionRequest;
import com.velravik.sdk.device.service.request.GetDevStatusRequest;
import com.velravik.sdk.device.service.request.GetDoorbellChimeTypeRequest;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.GetFloodLightConfigureRequest;
import com.velravik.sdk.device.service.request.GetFloodLightPlanRequest;
import com.velravik.sdk.device.service.request.GetFloodLightRequest;
import com.velravik.sdk.device.service.request.GetFuncListRequest;
import com.velravik.sdk.device.service.request.GetGarageDoorOpenerModeRequest;
import com.velravik.sdk.device.service.request.GetIcrRequest;
import com.velravik.sdk.device.service.request.GetLayoutRequest;
import com.velravik.sdk.device.service.request.GetLedStatusRequest;
import com.velravik.sdk.device.service.request.GetMotionTrackStatusRequest;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.device.service.request.GetNetWorkDiagnosisStatusRequest;
import com.velravik.sdk.device.service.request.GetOsdRequest;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.request.GetRecordPeriodRequest;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.GetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.request.GetScreenShotRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;
import com.velravik.sdk.device.service.request.GetWarningToneStatusRequest;
import com.velravik.sdk.device.service.request.GetWifiApRequest;
import com.velravik.sdk.device.service.request.GetWifiRequest;
import com.velravik.sdk.device.service.request.MakePairRequest;
import com.velravik.sdk.device.service.request.NetworkDiagnosisRequest;
import com.velravik.sdk.device.service.request.PlayRecordCtrlRequest;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.device.service.request.SetAlarmActionRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.request.SetAlarmStatusRequest;
import com.velravik.sdk.device.service.request.SetBcRequest;
import com.velravik.sdk.device.service.request.SetChanADVRequest;
import com.velravik.sdk.device.service.request.SetChanRequest;
import com.velravik.sdk.device.service.request.SetChannelNameRequest;
import com.velravik.sdk.device.service.request.SetColorRequest;
import com.velravik.sdk.device.service.request.SetCruiseConfRequest;
import com.velravik.sdk.device.service.request.SetCruisePlanRequest;
import com.velravik.sdk.device.service.request.SetDevDirectionRequest;
import com.velravik.sdk.device.service.request.SetDevStatusRequest;
import com.velravik.sdk.device.service.request.SetDoorbellChimeTypeRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetFloodLightConfigureRequest;
import com.velravik.sdk.device.service.request.SetFloodLightPlanRequest;
import com.velravik.sdk.device.service.request.SetFloodLightRequest;
import com.velravik.sdk.device.service.request.SetGarageDoorOpenerModeRequest;
import com.velravik.sdk.device.service.request.SetIcrRequest;
import com.velravik.sdk.device.service.request.SetLedStatusRequest;
import com.velravik.sdk.device.service.request.SetMotionTrackStatusRequest;
import com.velravik.sdk.device.service.request.SetNetInfoRequest;
import com.velravik.sdk.device.service.request.SetOsdRequest;
import com.velravik.sdk.device.service.request.SetPlayRecordSpeedRequest;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.request.SetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.request.SetWarningToneStatusRequest;
import com.velravik.sdk.device.service.request.SetWifiApRequest;
import com.velravik.sdk.device.service.request.SetWifiRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopAudioRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.EapilGetTemplateHandler;
import com.velravik.sdk.device.service.response.GarageDoorControlResponse;
import com.velravik.sdk.device.service.response.GetAlarmActionResponse;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetAlarmStatusResponse;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetBatteryStatusResponse;
import com.velravik.sdk.device.service.response.GetBcResponse;
import com.velravik.sdk.device.service.response.GetChannelNameResponse;
import com.velravik.sdk.device.service.response.GetColorResponse;
import com.velravik.sdk.device.service.response.GetConnecitonInfoResponse;
import com.velravik.sdk.device.service.response.GetCruiseConfResponse;
import com.velravik.sdk.device.service.response.GetCruisePlanResponse;
import com.velravik.sdk.device.service.response.GetDevDirectionResponse;
import com.velravik.sdk.device.service.response.GetDevStatusResponse;
import com.velravik.sdk.device.service.response.GetDoorbellChimeTypeResponse;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.GetFloodLightConfigureResponse;
import com.velravik.sdk.device.service.response.GetFloodLightPlanResponse;
import com.velravik.sdk.device.service.response.GetFloodLightResponse;
import com.velravik.sdk.device.service.response.GetFuncListResponse;
import com.velravik.sdk.device.service.response.GetGarageDoorOpenerModeResponse;
import com.velravik.sdk.device.service.response.GetIcrResponse;
import com.velravik.sdk.device.service.response.GetLayoutResponse;
import com.velravik.sdk.device.service.response.GetLedStatusResponse;
import com.velravik.sdk.device.service.response.GetMotionTrackStatusResponse;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.device.service.response.GetNetWorkDiagnosisStatusResponse;
import com.velravik.sdk.device.service.response.GetOsdResponse;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.device.service.response.GetRecordPeriodResponse;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.device.service.response.GetSafeGuardPlanResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;
import com.velravik.sdk.device.service.response.GetWarningToneStatusResponse;
import com.velravik.sdk.device.service.response.GetWifiApResponse;
import com.velravik.sdk.device.service.response.GetWifiResponse;
import com.velravik.sdk.device.service.response.MakePairResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.device.service.response.SetGarageDoorOpenerModeResponse;
import com.velravik.sdk.device.service.response.SetLedStatusResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.device.upgrade.UpgradeManger;

import app.upgrade.UpgradeManagerImpl;
import com.velravik.sdk.device.util.RxHelper;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.Observable;

/**
 * Only a few fields keep state between calls: the sub-command objects, the DeviceManager and a
 * cached SendMediaData. Every Observable-returning method builds its own RxHelper, so two commands
 * issued at the same time never share a helper object held by this class.
 */
public class CommandImpl implements Command {
    /**
     * The six sub-command objects are created in field initialisers when a CommandImpl is
     * constructed and are never reassigned. Every call to ring(), smartHome(), liyun(), nvr(),
     * flight() or presetPoint() on the same CommandImpl therefore returns the same instance. None
     * of them is given the DeviceManager passed to the constructor.
     */
    private Ring ring = new CommandRingImpl();
    private SmartHome smartHome = new CommandSmartHomeImpl();
    private Liyun liyun = new CommandLiyunImpl();
    private Nvr nvr = new CommandNvrImpl();
    private Flight flight = new CommandFlightImpl();
    private Psp psp = new CommandPspImpl();
    /**
     * Set only by the constructor and never checked for null. It is read by
     * startSearchLocalDevice, stopSearchLocalDevice and upgradeManager, so a null here surfaces
     * only when one of those three methods runs, as a NullPointerException or inside the upgrade
     * manager.
     */
    private DeviceManager deviceManager;

    /**
     * Stores the manager and nothing else. The sub-command objects have already been created by
     * the field initialisers before this body runs.
     */
    public CommandImpl(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    /**
     * Uses the three-argument form of RxHelper.call: the caller's device info and request, with
     * the element type fixed by the RxHelper type argument. The Observable is returned without
     * being subscribed here, so anything RxHelper does on subscription happens only when the
     * caller subscribes.
     */
    @Override
    public Observable<BaseCmdResponse> alarmAction(CmdDeviceInfo cmdDeviceInfo, AlarmActionRequest actionRequest) {
        return new RxHelper<BaseCmdResponse>().call(AlarmAction.class, cmdDeviceInfo, actionRequest);
    }

    /**
     * Takes nothing from the caller. The device info, request and response passed to RxHelper are
     * all default-constructed, so whatever CloseAllConn needs must come from those defaults or
     * from state outside these arguments.
     */
    @Override
    public Observable<BaseCmdResponse> closeAllConn() {
        return new RxHelper<BaseCmdResponse>().call(CloseAllConn.class, new CmdDeviceInfo(), new BaseCmdRequest(), new BaseCmdResponse());
    }

    /**
     * Only the device info comes from the caller. An empty BaseCmdRequest and a new
     * BaseCmdResponse fill the other two slots of the four-argument call, because the interface
     * gives this command no request type of its own.
     */
    @Override
    public Observable<BaseCmdResponse> closeConn(CmdDeviceInfo cmdDeviceInfo) {
        return new RxHelper<BaseCmdResponse>().call(CloseConn.class, cmdDeviceInfo, new BaseCmdRequest(), new BaseCmdResponse());
    }

    /**
     * Uses the four-argument form with a new BaseCmdResponse built for each call, so no response
     * object is ever shared between two reboot calls. The caller's request is passed on as given.
     */
    @Override
    public Observable<BaseCmdResponse> deviceReboot(CmdDeviceInfo cmdDeviceInfo, DeviceRebootRequest deviceRebootRequest) {
        return new RxHelper<BaseCmdResponse>().call(DeviceReboot.class, cmdDeviceInfo, deviceRebootRequest, new BaseCmdResponse());
    }

    /**
     * Same shape as deviceReboot. The caller supplies the request and a fresh BaseCmdResponse is
     * created per call for the helper.
     */
    @Override
    public Observable<BaseCmdResponse> deviceReset(CmdDeviceInfo cmdDeviceInfo, DeviceResetRequest deviceResetRequest) {
        return new RxHelper<BaseCmdResponse>().call(DeviceReset.class, cmdDeviceInfo, deviceResetRequest, new BaseCmdResponse());
    }

    /**
     * Both parameters marked final are the ones captured by the callback that registerPanormic
     * creates. The data callback is registered with the dispatcher before the DrawPanoramic
     * Observable is even built, so it is already in place by the time the caller subscribes and
     * the command can run.
     */
    @Override
    public Observable<BaseCmdResponse> drawPanormic(final CmdDeviceInfo deviceInfo, DrawPanoramicRequest request, final OnPanoramaDataCallback dataCallback) {
        // Registration happens on every call to drawPanormic, even if the caller never subscribes
        // to the returned Observable. Calling drawPanormic twice for the same device therefore
        // goes through registerPanormic twice, with a new wrapper object each time.
        registerPanormic(deviceInfo, dataCallback);
        return new RxHelper<BaseCmdResponse>().call(DrawPanoramic.class, deviceInfo, request);
    }

    /**
     * Returns the instance built in the field initialiser, so state kept inside it is shared by
     * every caller of this CommandImpl.
     */
    @Override
    public Flight flight() {
        return flight;
    }

    /**
     * Typical query shape: a three-argument call whose response type appears only as the RxHelper
     * type argument. When editing any of these getters, change the type argument and the command
     * class together, because the element type of the returned Observable is taken from this type
     * argument.
     */
    @Override
    public Observable<GetAlarmResponse> getAlarm(CmdDeviceInfo cmdDeviceInfo, GetAlarmRequest getAlarmRequest) {
        return new RxHelper<GetAlarmResponse>().call(GetAlarm.class, cmdDeviceInfo, getAlarmRequest);
    }

    @Override
    public Observable<GetAlarmActionResponse> getAlarmAction(CmdDeviceInfo cmdDeviceInfo, GetAlarmActionRequest getAlarmActionRequest) {
        return new RxHelper<GetAlarmActionResponse>().call(GetAlarmAction.class, cmdDeviceInfo, getAlarmActionRequest);
    }

    @Override
    public Observable<GetAlarmStatusResponse> getAlarmStatus(CmdDeviceInfo cmdDeviceInfo, GetAlarmStatusRequest getAlarmStatusRequest) {
        return new RxHelper<GetAlarmStatusResponse>().call(GetAlarmStatus.class, cmdDeviceInfo, getAlarmStatusRequest);
    }

    @Override
    public Observable<GetBaseInfoResponse> getBaseInfo(CmdDeviceInfo cmdDeviceInfo, GetBaseInfoRequest getBaseInfoRequest) {
        return new RxHelper<GetBaseInfoResponse>().call(GetBaseInfo.class, cmdDeviceInfo, getBaseInfoRequest);
    }

    @Override
    public Observable<GetBatteryStatusResponse> getBatteryStatus(CmdDeviceInfo cmdDeviceInfo, GetBatteryStatusRequest getBatteryStatusRequest) {
        return new RxHelper<GetBatteryStatusResponse>().call(GetBatteryStatus.class, cmdDeviceInfo, getBatteryStatusRequest);
    }

    @Override
    public Observable<GetBcResponse> getBc(CmdDeviceInfo cmdDeviceInfo, GetBcRequest getBcRequest) {
        return new RxHelper<GetBcResponse>().call(GetBc.class, cmdDeviceInfo, getBcRequest);
    }

    @Override
    public Observable<GetChannelNameResponse> getChannelName(CmdDeviceInfo cmdDeviceInfo, GetChannelNameRequest getChannelNameRequest) {
        return new RxHelper<GetChannelNameResponse>().call(GetChannelName.class, cmdDeviceInfo, getChannelNameRequest);
    }

    @Override
    public Observable<GetColorResponse> getColor(CmdDeviceInfo cmdDeviceInfo, GetColorRequest getColorRequest) {
        return new RxHelper<GetColorResponse>().call(GetColor.class, cmdDeviceInfo, getColorRequest);
    }

    /**
     * The caller supplies no request. A new BaseCmdRequest is passed along with a new
     * GetConnecitonInfoResponse, which makes this the only method in the class that hands RxHelper
     * a response object of a type other than BaseCmdResponse.
     */
    @Override
    public Observable<GetConnecitonInfoResponse> getConnectionInfo(CmdDeviceInfo cmdDeviceInfo) {
        return new RxHelper<GetConnecitonInfoResponse>().call(GetConnectionInfo.class, cmdDeviceInfo, new BaseCmdRequest(), new GetConnecitonInfoResponse());
    }

    @Override
    public Observable<GetCruiseConfResponse> getCruiseConf(CmdDeviceInfo cmdDeviceInfo, GetCruiseConfRequest getCruiseConfRequest) {
        return new RxHelper<GetCruiseConfResponse>().call(GetCruiseConf.class, cmdDeviceInfo, getCruiseConfRequest);
    }

    @Override
    public Observable<GetCruisePlanResponse> getCruisePlan(CmdDeviceInfo cmdDeviceInfo, GetCruisePlanRequest getCruisePlanRequest) {
        return new RxHelper<GetCruisePlanResponse>().call(GetCruisePlan.class, cmdDeviceInfo, getCruisePlanRequest);
    }

    @Override
    public Observable<GetDevDirectionResponse> getDevDirection(CmdDeviceInfo cmdDeviceInfo, GetDevDirectionRequest getDevDirectionRequest) {
        return new RxHelper<GetDevDirectionResponse>().call(GetDevDirection.class, cmdDeviceInfo, getDevDirectionRequest);
    }

    @Override
    public Observable<GetDevStatusResponse> getDevStatus(CmdDeviceInfo cmdDeviceInfo, GetDevStatusRequest getDevStatusRequest) {
        return new RxHelper<GetDevStatusResponse>().call(GetDevStatus.class, cmdDeviceInfo, getDevStatusRequest);
    }

    @Override
    public Observable<GetDoorbellChimeTypeResponse> getDoorbellChimeType(CmdDeviceInfo cmdDeviceInfo, GetDoorbellChimeTypeRequest getDoorbellChimeTypeRequest) {
        return new RxHelper<GetDoorbellChimeTypeResponse>().call(GetDoorbellChimeType.class, cmdDeviceInfo, getDoorbellChimeTypeRequest);
    }

    /**
     * Fetches the template with a JSON request carried as extend data instead of a dedicated
     * command. A one-shot listener is registered for the device, the request is sent through
     * sendExtendData with retries, and the listener removes itself once it sees a reply whose
     * request_id matches. Results that arrive through the listener are posted to the main looper.
     * A failure of the send itself is reported with code -1, and this method returns before any of
     * that happens.
     */
    @Override
    public void getEapilTemplate(final CmdDeviceInfo deviceInfo, final EapilGetTemplateHandler handler) {
        // The request carries the device id and the constant 1. Its JSON text is built once here
        // and reused for every retry below.
        EapilGetTemplateRequest request = new EapilGetTemplateRequest(deviceInfo.getDevice_id(), 1);
        String requestStr = request.getRequestJsonStr();
        // The listener is declared final so the Rx error handler further down can pass this same
        // object to unregister.
        final OnExtendDataCallback extendDataCallback = new OnExtendDataCallback() {
            @Override
            public void onRecieve(String dev_id, MsgType type, byte[] data) {
                // Decodes the bytes with the platform default charset before parsing them as JSON.
                // A payload that is not valid JSON, or lacks request_id, ends up in the
                // JSONException branch and leaves the listener registered.
                String result = new String(data);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int requestId = jsonObject.getInt("request_id");
                    // Extend data for this device may also carry other traffic. Any message whose
                    // request_id differs from EapilGetTemplateRequest.REQUEST_ID is ignored
                    // completely: no handler call and no unregister, so the listener keeps waiting
                    // for its own reply.
                    if (requestId == EapilGetTemplateRequest.REQUEST_ID) {
                        final int code = jsonObject.getInt("code");
                        // A non-zero code is passed to the handler unchanged. For example, a reply
                        // with code 3 leads to onGetTemplateFailed(3), and the body is not read at
                        // all.
                        if (code != 0) {
                            if (handler != null) {
                                // The handler is invoked on the main looper through a new Handler
                                // on each reply, so UI code in the handler may touch views. The
                                // code variable is final so the Runnable can capture it.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        handler.onGetTemplateFailed(code);
                                    }
                                });
                            }
                        } else {
                            // Reached only when code is exactly 0. A body missing euid or
                            // eptemplate makes getJSONObject or the later steps fail inside the
                            // try block.
                            JSONObject body = jsonObject.getJSONObject("body");
                            // Both values are read into final locals before posting, so the
                            // Runnable delivers the values parsed from this particular reply.
                            final String euid = (String) body.get("euid");
                            final String eptemplate = (String) body.get("eptemplate");
                            if (handler != null) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        handler.onGetTemplateSucceed(euid, eptemplate);
                                    }
                                });
                            }
                        }
                        // Unregisters after any matching reply, success or failure, and also when
                        // handler is null. The same request therefore never produces two results.
                        // The "this" here is the anonymous listener, the same object that was
                        // registered.
                        SdkManager.get().cbDispatcher().extendDispatcher().unregister(deviceInfo.getDevice_id(), this);
                    }

                } catch (JSONException e) {
                    // A parse error is only printed. Nothing is reported to the handler, and the
                    // listener stays registered for later messages.
                    e.printStackTrace();
                }
            }
        };
        // The listener must be registered before the send below. Registering it afterwards would
        // leave a window in which a fast reply reaches the dispatcher with no listener for it.
        SdkManager.get().cbDispatcher().extendDispatcher().register(deviceInfo.getDevice_id(), extendDataCallback);
        SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
        // Channel 1 is used for the send, and the payload is the JSON text encoded with the
        // platform default charset.
        sendExtendDataRequest.setCh_no(1);
        sendExtendDataRequest.setData(requestStr.getBytes());
        // The send goes through the global SdkManager's command object, not directly through this
        // instance's sendExtendData. retry(2L) resubscribes up to two more times after an error,
        // so the send is tried at most three times before the error handler runs.
        SdkManager.get().command().sendExtendData(deviceInfo, sendExtendDataRequest)
                .retry(2L)
                .subscribe(new Action1<BaseCmdResponse>() {
                    // A successful send needs no action, because the actual result arrives later
                    // through the extend-data listener above.
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Runs only after all three attempts have failed. Unlike the listener,
                        // this path calls the handler on whatever thread delivers the Rx error
                        // rather than posting it to the main looper, and it reports the fixed code
                        // -1.
                        if (handler != null) {
                            handler.onGetTemplateFailed(-1);
                        }
                        // Removes the listener because no reply can be expected once the send
                        // itself has failed. Without this step the listener would stay registered
                        // for the device.
                        SdkManager.get().cbDispatcher().extendDispatcher().unregister(deviceInfo.getDevice_id(), extendDataCallback);
                    }
                });
    }

    @Override
    public Observable<GetFlipResponse> getFlip(CmdDeviceInfo cmdDeviceInfo, GetFlipRequest getFlipRequest) {
        return new RxHelper<GetFlipResponse>().call(GetFlip.class, cmdDeviceInfo, getFlipRequest);
    }

    @Override
    public Observable<GetFloodLightConfigureResponse> getFloodLightConfigure(CmdDeviceInfo cmdDeviceInfo, GetFloodLightConfigureRequest getFloodLightConfigureRequest) {
        return new RxHelper<GetFloodLightConfigureResponse>().call(GetFloodLightConfigure.class, cmdDeviceInfo, getFloodLightConfigureRequest);
    }

    @Override
    public Observable<GetFloodLightPlanResponse> getFloodLightPlan(CmdDeviceInfo cmdDeviceInfo, GetFloodLightPlanRequest getFloodLightPlanRequest) {
        return new RxHelper<GetFloodLightPlanResponse>().call(GetFloodLightPlan.class, cmdDeviceInfo, getFloodLightPlanRequest);
    }

    /**
     * The request class is named GetFloodLightRequest, while the command class is
     * GetFloodLightStatus. The pairing shown here is the one that applies.
     */
    @Override
    public Observable<GetFloodLightResponse> getFloodLightStatus(CmdDeviceInfo cmdDeviceInfo, GetFloodLightRequest getFloodLightRequest) {
        return new RxHelper<GetFloodLightResponse>().call(GetFloodLightStatus.class, cmdDeviceInfo, getFloodLightRequest);
    }

    @Override
    public Observable<GetFuncListResponse> getFuncList(CmdDeviceInfo cmdDeviceInfo, GetFuncListRequest getFuncListRequest) {
        return new RxHelper<GetFuncListResponse>().call(GetFuncList.class, cmdDeviceInfo, getFuncListRequest);
    }

    @Override
    public Observable<GetGarageDoorOpenerModeResponse> getGarageDoorOpenerMode(CmdDeviceInfo cmdDeviceInfo, GetGarageDoorOpenerModeRequest getGarageDoorOpenerModeRequest) {
        return new RxHelper<GetGarageDoorOpenerModeResponse>().call(GetGarageDoorOpenerMode.class, cmdDeviceInfo, getGarageDoorOpenerModeRequest);
    }

    @Override
    public Observable<GetIcrResponse> getIcr(CmdDeviceInfo cmdDeviceInfo, GetIcrRequest getIcrRequest) {
        return new RxHelper<GetIcrResponse>().call(GetIcr.class, cmdDeviceInfo, getIcrRequest);
    }

    /**
     * The command class comes from the psp package, but this method sits on the main interface
     * rather than on the presetPoint() sub-object.
     */
    @Override
    public Observable<GetLayoutResponse> getLayout(CmdDeviceInfo cmdDeviceInfo, GetLayoutRequest getLayoutRequest) {
        return new RxHelper<GetLayoutResponse>().call(GetLayout.class, cmdDeviceInfo, getLayoutRequest);
    }

    @Override
    public Observable<GetLedStatusResponse> getLedStatus(CmdDeviceInfo cmdDeviceInfo, GetLedStatusRequest getLedStatusRequest) {
        return new RxHelper<GetLedStatusResponse>().call(GetLedStatus.class, cmdDeviceInfo, getLedStatusRequest);
    }

    @Override
    public Observable<GetMotionTrackStatusResponse> getMotionTrackStatus(CmdDeviceInfo cmdDeviceInfo, GetMotionTrackStatusRequest getMotionTrackStatusRequest) {
        return new RxHelper<GetMotionTrackStatusResponse>().call(GetMotionTrackStatus.class, cmdDeviceInfo, getMotionTrackStatusRequest);
    }

    @Override
    public Observable<GetNetInfoResponse> getNetInfo(CmdDeviceInfo cmdDeviceInfo, GetNetInfoRequest getNetInfoRequest) {
        return new RxHelper<GetNetInfoResponse>().call(GetNetInfo.class, cmdDeviceInfo, getNetInfoRequest);
    }

    @Override
    public Observable<GetNetWorkDiagnosisStatusResponse> getNetworkDiagnosisStatus(CmdDeviceInfo cmdDeviceInfo, GetNetWorkDiagnosisStatusRequest getNetworkDiagnosisStatusRequest) {
        return new RxHelper<GetNetWorkDiagnosisStatusResponse>().call(GetNetWorkDiagnosisStatus.class, cmdDeviceInfo, getNetworkDiagnosisStatusRequest);
    }

    @Override
    public Observable<GetOsdResponse> getOsd(CmdDeviceInfo cmdDeviceInfo, GetOsdRequest getOsdRequest) {
        return new RxHelper<GetOsdResponse>().call(GetOsd.class, cmdDeviceInfo, getOsdRequest);
    }

    @Override
    public Observable<GetPowerFreqResponse> getPowerFreq(CmdDeviceInfo cmdDeviceInfo, GetPowerFreqRequest getPowerFreqRequest) {
        return new RxHelper<GetPowerFreqResponse>().call(GetPowerFreq.class, cmdDeviceInfo, getPowerFreqRequest);
    }

    @Override
    public Observable<GetRecordPeriodResponse> getRecordPeriod(CmdDeviceInfo cmdDeviceInfo, GetRecordPeriodRequest getRecordPeriodRequest) {
        return new RxHelper<GetRecordPeriodResponse>().call(GetRecordPeriod.class, cmdDeviceInfo, getRecordPeriodRequest);
    }

    @Override
    public Observable<GetRecordPlanResponse> getRecordPlan(CmdDeviceInfo cmdDeviceInfo, GetRecordPlanRequest getRecordPlanRequest) {
        return new RxHelper<GetRecordPlanResponse>().call(GetRecordPlan.class, cmdDeviceInfo, getRecordPlanRequest);
    }

    @Override
    public Observable<GetSafeGuardPlanResponse> getSafeGuardPlan(CmdDeviceInfo cmdDeviceInfo, GetSafeGuardPlanRequest getSafeGuardPlanRequest) {
        return new RxHelper<GetSafeGuardPlanResponse>().call(GetSafeGuardPlan.class, cmdDeviceInfo, getSafeGuardPlanRequest);
    }

    /**
     * Unlike the other getters, this one returns only a BaseCmdResponse and passes a new one
     * explicitly, so no typed screenshot data travels through this Observable.
     */
    @Override
    public Observable<BaseCmdResponse> getScreenShot(CmdDeviceInfo cmdDeviceInfo, GetScreenShotRequest getScreenShotRequest) {
        return new RxHelper<BaseCmdResponse>().call(GetScreenShot.class, cmdDeviceInfo, getScreenShotRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<GetSdcStatusResponse> getSdcStatus(CmdDeviceInfo cmdDeviceInfo, GetSdcStatusRequest getSdcStatusRequest) {
        return new RxHelper<GetSdcStatusResponse>().call(GetSdcStatus.class, cmdDeviceInfo, getSdcStatusRequest);
    }

    @Override
    public Observable<GetTimeResponse> getTime(CmdDeviceInfo cmdDeviceInfo, GetTimeRequest getTimeRequest) {
        return new RxHelper<GetTimeResponse>().call(GetTime.class, cmdDeviceInfo, getTimeRequest);
    }

    @Override
    public Observable<GetVideoQualityResponse> getVideoQuality(CmdDeviceInfo cmdDeviceInfo, GetVideoQualityRequest getVideoQualityRequest) {
        return new RxHelper<GetVideoQualityResponse>().call(GetVideoQuality.class, cmdDeviceInfo, getVideoQualityRequest);
    }

    @Override
    public Observable<GetWarningToneStatusResponse> getWarningToneStatus(CmdDeviceInfo cmdDeviceInfo, GetWarningToneStatusRequest getWarningToneStatusRequest) {
        return new RxHelper<GetWarningToneStatusResponse>().call(GetWarningToneStatus.class, cmdDeviceInfo, getWarningToneStatusRequest);
    }

    @Override
    public Observable<GetWifiResponse> getWifi(CmdDeviceInfo cmdDeviceInfo, GetWifiRequest getWifiRequest) {
        return new RxHelper<GetWifiResponse>().call(GetWifi.class, cmdDeviceInfo, getWifiRequest);
    }

    @Override
    public Observable<GetWifiApResponse> getWifiAp(CmdDeviceInfo cmdDeviceInfo, GetWifiApRequest getWifiApRequest) {
        return new RxHelper<GetWifiApResponse>().call(GetWifiAp.class, cmdDeviceInfo, getWifiApRequest);
    }

    /**
     * Returns the shared instance created with the object. No new object is made per call.
     */
    @Override
    public Liyun liyun() {
        return liyun;
    }

    /**
     * Uses the MakePair command from the smarthome package, and the response is typed as
     * MakePairResponse through the RxHelper type argument.
     */
    @Override
    public Observable<MakePairResponse> makePairGarage(CmdDeviceInfo cmdDeviceInfo, MakePairRequest makePairRequest) {
        return new RxHelper<MakePairResponse>().call(MakePair.class, cmdDeviceInfo, makePairRequest);
    }

    /**
     * The three-argument form is used here, even though the element type is BaseCmdResponse.
     */
    @Override
    public Observable<BaseCmdResponse> networkDiagnosis(CmdDeviceInfo cmdDeviceInfo, NetworkDiagnosisRequest networkDiagnosisRequest) {
        return new RxHelper<BaseCmdResponse>().call(NetworkDiagnosis.class, cmdDeviceInfo, networkDiagnosisRequest);
    }

    /**
     * A three-argument call whose Observable carries a GarageDoorControlResponse.
     */
    @Override
    public Observable<GarageDoorControlResponse> newGarageDoorControl(CmdDeviceInfo cmdDeviceInfo, GarageDoorControlRequest garageDoorControlRequest) {
        return new RxHelper<GarageDoorControlResponse>().call(GarageDoorControl.class, cmdDeviceInfo, garageDoorControlRequest);
    }

    /**
     * Declared with the qualified Command.Nvr return type. It returns the same instance on every
     * call.
     */
    @Override
    public Command.Nvr nvr() {
        return nvr;
    }

    /**
     * Playback commands use the four-argument form, with a fresh BaseCmdResponse for each call.
     */
    @Override
    public Observable<BaseCmdResponse> playRecord(CmdDeviceInfo cmdDeviceInfo, PlayRecordRequest playRecordRequest) {
        return new RxHelper<BaseCmdResponse>().call(PlayRecord.class, cmdDeviceInfo, playRecordRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> playRecordCtrl(CmdDeviceInfo cmdDeviceInfo, PlayRecordCtrlRequest playRecordCtrlRequest) {
        return new RxHelper<BaseCmdResponse>().call(PlayRecordCtrl.class, cmdDeviceInfo, playRecordCtrlRequest, new BaseCmdResponse());
    }

    /**
     * The accessor name differs from the field name. This returns the Psp instance held in the psp
     * field.
     */
    @Override
    public Psp presetPoint() {
        return psp;
    }

    /**
     * Four-argument form. Each pan/tilt request builds its own RxHelper and response object, so
     * quick repeated calls share no helper or response object held by this class.
     */
    @Override
    public Observable<BaseCmdResponse> ptzCtrl(CmdDeviceInfo cmdDeviceInfo, PtzCtrlRequest ptzCtrlRequest) {
        return new RxHelper<BaseCmdResponse>().call(PtzCtrl.class, cmdDeviceInfo, ptzCtrlRequest, new BaseCmdResponse());
    }

    /**
     * Three-argument form. The RecordListResponse type comes only from the RxHelper type argument.
     */
    @Override
    public Observable<RecordListResponse> recordList(CmdDeviceInfo cmdDeviceInfo, RecordListRequest recordListRequest) {
        return new RxHelper<RecordListResponse>().call(RecordList.class, cmdDeviceInfo, recordListRequest);
    }

    /**
     * register on Panormic data callback
     *
     * @param dataCallback data call back
     */
    public void registerPanormic(CmdDeviceInfo cmdDeviceInfo, final OnPanoramaDataCallback dataCallback) {
        // Wraps the panorama callback in an extend-data listener for the given device. The wrapper
        // object is not stored anywhere in this class.
        OnExtendDataCallback extendDataCallback = new OnExtendDataCallback() {
            @Override
            public void onRecieve(String dev_id, MsgType type, byte[] data) {
                // A null dataCallback is allowed. The wrapper is still registered but drops every
                // message it receives.
                if (dataCallback != null) {
                    // Forwards the device id, message type and raw bytes exactly as received, with
                    // no parsing and no thread switch. The callback runs on whatever thread the
                    // dispatcher uses.
                    dataCallback.onReceiver(dev_id, type, data);
                }
            }
        };
        // Keyed by the device id from cmdDeviceInfo. A null cmdDeviceInfo fails here with a
        // NullPointerException, before anything is registered.
        SdkManager.get().cbDispatcher().extendDispatcher().register(cmdDeviceInfo.getDevice_id(), extendDataCallback);
    }

    /**
     * Returns the instance created with this object.
     */
    @Override
    public Ring ring() {
        return ring;
    }

    /**
     * Four-argument form with a fresh BaseCmdResponse for each call.
     */
    @Override
    public Observable<BaseCmdResponse> sdFormat(CmdDeviceInfo cmdDeviceInfo, SdFormatRequest sdFormatRequest) {
        return new RxHelper<BaseCmdResponse>().call(SdFormat.class, cmdDeviceInfo, sdFormatRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> sendDanaData(CmdDeviceInfo cmdDeviceInfo, SendDanaDataRequest danaDataRequest) {
        return new RxHelper<BaseCmdResponse>().call(SendDanaData.class, cmdDeviceInfo, danaDataRequest, new BaseCmdResponse());
    }

    /**
     * Also used by getEapilTemplate, which reaches it through SdkManager.get().command(). Any
     * change to this method's behaviour therefore affects template fetching as well.
     */
    @Override
    public Observable<BaseCmdResponse> sendExtendData(CmdDeviceInfo cmdDeviceInfo, SendExtendDataRequest extendDataRequest) {
        return new RxHelper<BaseCmdResponse>().call(SendExtendData.class, cmdDeviceInfo, extendDataRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> sendMediaData(CmdDeviceInfo cmdDeviceInfo, SendMediaDataRequest mediaDataRequest) {
        // The only method in the class that uses RxHelper.callImmediate. It passes no response
        // object and returns the same element type as the other send methods.
        return new RxHelper<BaseCmdResponse>().callImmediate(SendMediaData.class, cmdDeviceInfo, mediaDataRequest);
    }

    /**
     * Filled on the first call to sendMediaDataDirect and then kept for the life of this object.
     * The Observable-based sendMediaData does not use it.
     */
    private SendMediaData sendMediaDataUtil;

    /**
     * Sends media without going through RxHelper and returns the int result of the call
     * directly. One SendMediaData instance is created lazily on first use and reused after that.
     * The lazy creation is not synchronized.
     */
    @Override
    public int sendMediaDataDirect(CmdDeviceInfo deviceInfo, SendMediaDataRequest mediaDataRequest) {
        // The instance is created on first use, and every later call reuses the same
        // SendMediaData.
        if (sendMediaDataUtil == null) {
            sendMediaDataUtil = new SendMediaData();
        }
        // The third argument is null, and the int returned by SendMediaData.call is passed back
        // unchanged. There is no Observable, no retry and no thread switch, so the call runs on
        // the caller's thread.
        return sendMediaDataUtil.call(deviceInfo, mediaDataRequest, null);
    }

    /**
     * Setters do not share one form: this one passes a new BaseCmdResponse, while setAlarmAction
     * and setAlarmStatus below use the three-argument call. Keep each method's form as it is when
     * editing.
     */
    @Override
    public Observable<BaseCmdResponse> setAlarm(CmdDeviceInfo cmdDeviceInfo, SetAlarmRequest setAlarmRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetAlarm.class, cmdDeviceInfo, setAlarmRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setAlarmAction(CmdDeviceInfo cmdDeviceInfo, SetAlarmActionRequest setAlarmActionRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetAlarmAction.class, cmdDeviceInfo, setAlarmActionRequest);
    }

    @Override
    public Observable<BaseCmdResponse> setAlarmStatus(CmdDeviceInfo cmdDeviceInfo, SetAlarmStatusRequest setAlarmStatusRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetAlarmStatus.class, cmdDeviceInfo, setAlarmStatusRequest);
    }

    @Override
    public Observable<BaseCmdResponse> setBc(CmdDeviceInfo cmdDeviceInfo, SetBcRequest setBcRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetBc.class, cmdDeviceInfo, setBcRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setChan(CmdDeviceInfo cmdDeviceInfo, SetChanRequest setChanRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetChan.class, cmdDeviceInfo, setChanRequest, new BaseCmdResponse());
    }

    /**
     * Although it is declared on the main interface, this method sends the SetChanADV command from
     * the psp package.
     */
    @Override
    public Observable<BaseCmdResponse> setChanAdv(CmdDeviceInfo cmdDeviceInfo, SetChanADVRequest setChanADVRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetChanADV.class, cmdDeviceInfo, setChanADVRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setChannelName(CmdDeviceInfo cmdDeviceInfo, SetChannelNameRequest setChannelNameRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetChannelName.class, cmdDeviceInfo, setChannelNameRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setColor(CmdDeviceInfo cmdDeviceInfo, SetColorRequest setColorRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetColor.class, cmdDeviceInfo, setColorRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setCruiseConf(CmdDeviceInfo cmdDeviceInfo, SetCruiseConfRequest setCruiseConfRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetCruiseConf.class, cmdDeviceInfo, setCruiseConfRequest);
    }

    @Override
    public Observable<BaseCmdResponse> setCruisePlan(CmdDeviceInfo cmdDeviceInfo, SetCruisePlanRequest setCruisePlanRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetCruisePlan.class, cmdDeviceInfo, setCruisePlanRequest);
    }

    @Override
    public Observable<BaseCmdResponse> setDevDirection(CmdDeviceInfo cmdDeviceInfo, SetDevDirectionRequest setDevDirectionRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetDevDirection.class, cmdDeviceInfo, setDevDirectionRequest);
    }

    @Override
    public Observable<BaseCmdResponse> setDevStatus(CmdDeviceInfo cmdDeviceInfo, SetDevStatusRequest setDevStatusRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetDevStatus.class, cmdDeviceInfo, setDevStatusRequest);
    }

    @Override
    public Observable<BaseCmdResponse> setDoorbellChimeType(CmdDeviceInfo cmdDeviceInfo, SetDoorbellChimeTypeRequest setDoorbellChimeTypeRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetDoorbellChimeType.class, cmdDeviceInfo, setDoorbellChimeTypeRequest);
    }

    @Override
    public Observable<BaseCmdResponse> setFlip(CmdDeviceInfo cmdDeviceInfo, SetFlipRequest setFlipRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetFlip.class, cmdDeviceInfo, setFlipRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setFloodLightConfigure(CmdDeviceInfo cmdDeviceInfo, SetFloodLightConfigureRequest setFloodLightConfigureRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetFloodLightConfigure.class, cmdDeviceInfo, setFloodLightConfigureRequest);
    }

    @Override
    public Observable<BaseCmdResponse> setFloodLightPlan(CmdDeviceInfo cmdDeviceInfo, SetFloodLightPlanRequest setFloodLightPlanRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetFloodLightPlan.class, cmdDeviceInfo, setFloodLightPlanRequest);
    }

    @Override
    public Observable<BaseCmdResponse> setFloodLightStatus(CmdDeviceInfo cmdDeviceInfo, SetFloodLightRequest setFloodLightRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetFloodLightStatus.class, cmdDeviceInfo, setFloodLightRequest);
    }

    /**
     * One of the few setters whose Observable carries a typed response, here
     * SetGarageDoorOpenerModeResponse instead of BaseCmdResponse.
     */
    @Override
    public Observable<SetGarageDoorOpenerModeResponse> setGarageDoorOpenerMode(CmdDeviceInfo cmdDeviceInfo, SetGarageDoorOpenerModeRequest setGarageDoorOpenerModeRequest) {
        return new RxHelper<SetGarageDoorOpenerModeResponse>().call(SetGarageDoorOpenerMode.class, cmdDeviceInfo, setGarageDoorOpenerModeRequest);
    }

    @Override
    public Observable<BaseCmdResponse> setIcr(CmdDeviceInfo cmdDeviceInfo, SetIcrRequest setIcrRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetIcr.class, cmdDeviceInfo, setIcrRequest, new BaseCmdResponse());
    }

    /**
     * Returns a SetLedStatusResponse through the three-argument form, so the LED setter yields a
     * typed result.
     */
    @Override
    public Observable<SetLedStatusResponse> setLedStatus(CmdDeviceInfo cmdDeviceInfo, SetLedStatusRequest setLedStatusRequest) {
        return new RxHelper<SetLedStatusResponse>().call(SetLedStatus.class, cmdDeviceInfo, setLedStatusRequest);
    }

    @Override
    public Observable<BaseCmdResponse> setMotionTrackStatus(CmdDeviceInfo cmdDeviceInfo, SetMotionTrackStatusRequest setMotionTrackStatusRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetMotionTrackStatus.class, cmdDeviceInfo, setMotionTrackStatusRequest);
    }

    @Override
    public Observable<BaseCmdResponse> setNetInfo(CmdDeviceInfo cmdDeviceInfo, SetNetInfoRequest setNetInfoRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetNetInfo.class, cmdDeviceInfo, setNetInfoRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setOsd(CmdDeviceInfo cmdDeviceInfo, SetOsdRequest setOsdRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetOsd.class, cmdDeviceInfo, setOsdRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setPlayRecordSpeed(CmdDeviceInfo cmdDeviceInfo, SetPlayRecordSpeedRequest setPlayRecordSpeedRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetPlayRecordSpeed.class, cmdDeviceInfo, setPlayRecordSpeedRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setPowerFreq(CmdDeviceInfo cmdDeviceInfo, SetPowerFreqRequest setPowerFreqRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetPowerFreq.class, cmdDeviceInfo, setPowerFreqRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setRecordPlan(CmdDeviceInfo cmdDeviceInfo, SetRecordPlanRequest setRecordPlanRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetRecordPlan.class, cmdDeviceInfo, setRecordPlanRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setSafeGuardPlan(CmdDeviceInfo cmdDeviceInfo, SetSafeGuardPlanRequest setSafeGuardPlanRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetSafeGuardPlan.class, cmdDeviceInfo, setSafeGuardPlanRequest);
    }

    @Override
    public Observable<BaseCmdResponse> setTime(CmdDeviceInfo cmdDeviceInfo, SetTimeRequest setTimeRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetTime.class, cmdDeviceInfo, setTimeRequest, new BaseCmdResponse());
    }

    /**
     * Returns a SetVideoResponse and passes no response object, unlike most other setters.
     */
    @Override
    public Observable<SetVideoResponse> setVideo(CmdDeviceInfo cmdDeviceInfo, SetVideoRequest setVideoRequest) {
        return new RxHelper<SetVideoResponse>().call(SetVideo.class, cmdDeviceInfo, setVideoRequest);
    }

    @Override
    public Observable<BaseCmdResponse> setWarningToneStatus(CmdDeviceInfo cmdDeviceInfo, SetWarningToneStatusRequest setWarningToneStatusRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetWarningToneStatus.class, cmdDeviceInfo, setWarningToneStatusRequest);
    }

    @Override
    public Observable<BaseCmdResponse> setWifi(CmdDeviceInfo cmdDeviceInfo, SetWifiRequest setWifiRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetWifi.class, cmdDeviceInfo, setWifiRequest, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setWifiAp(CmdDeviceInfo cmdDeviceInfo, SetWifiApRequest setWifiApRequest) {
        return new RxHelper<BaseCmdResponse>().call(SetWifiAp.class, cmdDeviceInfo, setWifiApRequest, new BaseCmdResponse());
    }

    /**
     * Returns the shared smart-home instance created in the field initialiser.
     */
    @Override
    public SmartHome smartHome() {
        return smartHome;
    }

    /**
     * The audio, talk-back and video start commands each return a typed response through the
     * three-argument form. The matching stop commands return a plain BaseCmdResponse.
     */
    @Override
    public Observable<StartAudioResponse> startAudio(CmdDeviceInfo cmdDeviceInfo, StartAudioRequest startAudioRequest) {
        return new RxHelper<StartAudioResponse>().call(StartAudio.class, cmdDeviceInfo, startAudioRequest);
    }

    /**
     * Goes straight to the native method on the DeviceManager, so it runs synchronously on the
     * caller's thread. The native int result is returned unchanged.
     */
    @Override
    public int startSearchLocalDevice() {
        return deviceManager.native_startLocalSearch();
    }

    /**
     * Three-argument form, and the element type is StartTalkBackResponse.
     */
    @Override
    public Observable<StartTalkBackResponse> startTalkBack(CmdDeviceInfo cmdDeviceInfo, StartTalkBackRequest startTalkBackRequest) {
        return new RxHelper<StartTalkBackResponse>().call(StartTalkBack.class, cmdDeviceInfo, startTalkBackRequest);
    }

    /**
     * Three-argument form, with StartVideoResponse as the element type.
     */
    @Override
    public Observable<StartVideoResponse> startVideo(CmdDeviceInfo cmdDeviceInfo, StartVideoRequest startVideoRequest) {
        return new RxHelper<StartVideoResponse>().call(StartVideo.class, cmdDeviceInfo, startVideoRequest);
    }

    /**
     * Four-argument form with a fresh BaseCmdResponse for each call.
     */
    @Override
    public Observable<BaseCmdResponse> stopAudio(CmdDeviceInfo cmdDeviceInfo, StopAudioRequest stopAudioRequest) {
        return new RxHelper<BaseCmdResponse>().call(StopAudio.class, cmdDeviceInfo, stopAudioRequest, new BaseCmdResponse());
    }

    /**
     * Four-argument form with a fresh BaseCmdResponse for each call.
     */
    @Override
    public Observable<BaseCmdResponse> stopPlayRecord(CmdDeviceInfo cmdDeviceInfo, StopPlayRecordRequest stopPlayRecordRequest) {
        return new RxHelper<BaseCmdResponse>().call(StopPlayRecord.class, cmdDeviceInfo, stopPlayRecordRequest, new BaseCmdResponse());
    }

    /**
     * Counterpart of startSearchLocalDevice. It calls the native stop method and returns its int
     * result unchanged.
     */
    @Override
    public int stopSearchLocalDevice() {
        return deviceManager.native_stopLocalSearch();
    }

    /**
     * Four-argument form with a fresh BaseCmdResponse for each call.
     */
    @Override
    public Observable<BaseCmdResponse> stopTalkBack(CmdDeviceInfo cmdDeviceInfo, StopTalkBackRequest stopTalkBackRequest) {
        return new RxHelper<BaseCmdResponse>().call(StopTalkBack.class, cmdDeviceInfo, stopTalkBackRequest, new BaseCmdResponse());
    }

    /**
     * Four-argument form with a fresh BaseCmdResponse for each call.
     */
    @Override
    public Observable<BaseCmdResponse> stopVideo(CmdDeviceInfo cmdDeviceInfo, StopVideoRequest stopVideoRequest) {
        return new RxHelper<BaseCmdResponse>().call(StopVideo.class, cmdDeviceInfo, stopVideoRequest, new BaseCmdResponse());
    }

    /**
     * Unlike the other accessors, this builds a new UpgradeManagerImpl on every call. Anything a
     * caller keeps in one returned manager is therefore not seen by the manager from the next
     * call, even though all of them are given the same DeviceManager.
     */
    @Override
    public UpgradeManger upgradeManager() {
        return new UpgradeManagerImpl(deviceManager);
    }
}
