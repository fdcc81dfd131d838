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
import kit.device.helper.core.flow.FrameSource;

import org.json.JSONException;
import org.json.JSONObject;

import s.n.b;
import s.c;

public class CommandImpl implements Command {
    /**
     * The sub-command groups are created once per CommandImpl, and their accessors return these
     * same instances on every call.
     */
    private Ring ring = new CommandRingImpl();
    private SmartHome smartHome = new CommandSmartHomeImpl();
    private Liyun liyun = new CommandLiyunImpl();
    private Nvr nvr = new CommandNvrImpl();
    private Flight flight = new CommandFlightImpl();
    private Psp psp = new CommandPspImpl();
    /**
     * This is used for local device search and handed to each upgrade manager. The constructor
     * stores it without a null check.
     */
    private DeviceManager deviceManager;

    public CommandImpl(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    @Override
    public c<BaseCmdResponse> alarmAction(CmdDeviceInfo cmdDeviceInfo, AlarmActionRequest actionRequest) {
        return new FrameSource<BaseCmdResponse>().b(AlarmAction.class, cmdDeviceInfo, actionRequest);
    }

    @Override
    public c<BaseCmdResponse> closeAllConn() {
        // Closing all connections is not tied to one device, so an empty CmdDeviceInfo and a plain
        // request are passed.
        return new FrameSource<BaseCmdResponse>().c(CloseAllConn.class, new CmdDeviceInfo(), new BaseCmdRequest(), new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> closeConn(CmdDeviceInfo cmdDeviceInfo) {
        // Commands with no typed result pass in a fresh BaseCmdResponse as the response object.
        return new FrameSource<BaseCmdResponse>().c(CloseConn.class, cmdDeviceInfo, new BaseCmdRequest(), new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> deviceReboot(CmdDeviceInfo cmdDeviceInfo, DeviceRebootRequest deviceRebootRequest) {
        return new FrameSource<BaseCmdResponse>().c(DeviceReboot.class, cmdDeviceInfo, deviceRebootRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> deviceReset(CmdDeviceInfo cmdDeviceInfo, DeviceResetRequest deviceResetRequest) {
        return new FrameSource<BaseCmdResponse>().c(DeviceReset.class, cmdDeviceInfo, deviceResetRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> drawPanormic(final CmdDeviceInfo deviceInfo, DrawPanoramicRequest request, final OnPanoramaDataCallback dataCallback) {
        registerPanormic(deviceInfo, dataCallback);
        return new FrameSource<BaseCmdResponse>().b(DrawPanoramic.class, deviceInfo, request);
    }

    @Override
    public Flight flight() {
        return flight;
    }

    @Override
    public c<GetAlarmResponse> getAlarm(CmdDeviceInfo cmdDeviceInfo, GetAlarmRequest getAlarmRequest) {
        return new FrameSource<GetAlarmResponse>().b(GetAlarm.class, cmdDeviceInfo, getAlarmRequest);
    }

    @Override
    public c<GetAlarmActionResponse> getAlarmAction(CmdDeviceInfo cmdDeviceInfo, GetAlarmActionRequest getAlarmActionRequest) {
        return new FrameSource<GetAlarmActionResponse>().b(GetAlarmAction.class, cmdDeviceInfo, getAlarmActionRequest);
    }

    @Override
    public c<GetAlarmStatusResponse> getAlarmStatus(CmdDeviceInfo cmdDeviceInfo, GetAlarmStatusRequest getAlarmStatusRequest) {
        return new FrameSource<GetAlarmStatusResponse>().b(GetAlarmStatus.class, cmdDeviceInfo, getAlarmStatusRequest);
    }

    @Override
    public c<GetBaseInfoResponse> getBaseInfo(CmdDeviceInfo cmdDeviceInfo, GetBaseInfoRequest getBaseInfoRequest) {
        return new FrameSource<GetBaseInfoResponse>().b(GetBaseInfo.class, cmdDeviceInfo, getBaseInfoRequest);
    }

    @Override
    public c<GetBatteryStatusResponse> getBatteryStatus(CmdDeviceInfo cmdDeviceInfo, GetBatteryStatusRequest getBatteryStatusRequest) {
        return new FrameSource<GetBatteryStatusResponse>().b(GetBatteryStatus.class, cmdDeviceInfo, getBatteryStatusRequest);
    }

    @Override
    public c<GetBcResponse> getBc(CmdDeviceInfo cmdDeviceInfo, GetBcRequest getBcRequest) {
        return new FrameSource<GetBcResponse>().b(GetBc.class, cmdDeviceInfo, getBcRequest);
    }

    @Override
    public c<GetChannelNameResponse> getChannelName(CmdDeviceInfo cmdDeviceInfo, GetChannelNameRequest getChannelNameRequest) {
        return new FrameSource<GetChannelNameResponse>().b(GetChannelName.class, cmdDeviceInfo, getChannelNameRequest);
    }

    @Override
    public c<GetColorResponse> getColor(CmdDeviceInfo cmdDeviceInfo, GetColorRequest getColorRequest) {
        return new FrameSource<GetColorResponse>().b(GetColor.class, cmdDeviceInfo, getColorRequest);
    }

    @Override
    public c<GetConnecitonInfoResponse> getConnectionInfo(CmdDeviceInfo cmdDeviceInfo) {
        // A fresh GetConnecitonInfoResponse is supplied here because the request carries no
        // parameters besides the device.
        return new FrameSource<GetConnecitonInfoResponse>().c(GetConnectionInfo.class, cmdDeviceInfo, new BaseCmdRequest(), new GetConnecitonInfoResponse());
    }

    @Override
    public c<GetCruiseConfResponse> getCruiseConf(CmdDeviceInfo cmdDeviceInfo, GetCruiseConfRequest getCruiseConfRequest) {
        return new FrameSource<GetCruiseConfResponse>().b(GetCruiseConf.class, cmdDeviceInfo, getCruiseConfRequest);
    }

    @Override
    public c<GetCruisePlanResponse> getCruisePlan(CmdDeviceInfo cmdDeviceInfo, GetCruisePlanRequest getCruisePlanRequest) {
        return new FrameSource<GetCruisePlanResponse>().b(GetCruisePlan.class, cmdDeviceInfo, getCruisePlanRequest);
    }

    @Override
    public c<GetDevDirectionResponse> getDevDirection(CmdDeviceInfo cmdDeviceInfo, GetDevDirectionRequest getDevDirectionRequest) {
        return new FrameSource<GetDevDirectionResponse>().b(GetDevDirection.class, cmdDeviceInfo, getDevDirectionRequest);
    }

    @Override
    public c<GetDevStatusResponse> getDevStatus(CmdDeviceInfo cmdDeviceInfo, GetDevStatusRequest getDevStatusRequest) {
        return new FrameSource<GetDevStatusResponse>().b(GetDevStatus.class, cmdDeviceInfo, getDevStatusRequest);
    }

    @Override
    public c<GetDoorbellChimeTypeResponse> getDoorbellChimeType(CmdDeviceInfo cmdDeviceInfo, GetDoorbellChimeTypeRequest getDoorbellChimeTypeRequest) {
        return new FrameSource<GetDoorbellChimeTypeResponse>().b(GetDoorbellChimeType.class, cmdDeviceInfo, getDoorbellChimeTypeRequest);
    }

    @Override
    public void getEapilTemplate(final CmdDeviceInfo deviceInfo, final EapilGetTemplateHandler handler) {
        // Builds the template request for this device. The JSON form is sent as extend data on
        // channel 1.
        EapilGetTemplateRequest request = new EapilGetTemplateRequest(deviceInfo.getDevice_id(), 1);
        String requestStr = request.getRequestJsonStr();
        final OnExtendDataCallback extendDataCallback = new OnExtendDataCallback() {
            @Override
            public void onRecieve(String dev_id, MsgType type, byte[] data) {
                // The payload is decoded with the platform default charset and parsed as a JSON
                // object. If parsing fails, the JSONException is only printed and the listener
                // stays registered.
                String result = new String(data);
                try {
                    String logText = "result = " + result;
                    JSONObject jsonObject = new JSONObject(result);
                    int requestId = jsonObject.getInt("request_id");
                    // Only a reply carrying this request id is handled. Any other extend data for
                    // the device is ignored and the listener stays registered.
                    if (requestId == 600213) {
                        final int code = jsonObject.getInt("code");
                        // A non-zero code goes to the handler unchanged as the failure code. Zero
                        // means a body with euid and eptemplate is expected.
                        if (code != 0) {
                            if (handler != null) {
                                // Handler callbacks from the data path are posted to the main
                                // looper, because onRecieve can run on a dispatcher thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        handler.onGetTemplateFailed(code);
                                    }
                                });
                            }
                        } else {
                            JSONObject body = jsonObject.getJSONObject("body");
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
                        // Here "this" is the same callback object that was registered, so this
                        // removes exactly that listener once a matching reply has been handled,
                        // whether it succeeded or failed.
                        SdkManager.get().cbDispatcher().extendDispatcher().unregister(deviceInfo.getDevice_id(), this);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The listener is registered before the request is sent, so a reply that comes back
        // quickly still finds it.
        SdkManager.get().cbDispatcher().extendDispatcher().register(deviceInfo.getDevice_id(), extendDataCallback);
        SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
        sendExtendDataRequest.setCh_no(1);
        sendExtendDataRequest.setData(requestStr.getBytes());
        SdkManager.get().command().sendExtendData(deviceInfo, sendExtendDataRequest)
                .t3(2L)
                .i4(new b<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {

                    }
                }, new b<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // When sending fails, the handler gets -1 and the listener is removed,
                        // because no reply is coming. This call is made directly, not posted to
                        // the main looper.
                        if (handler != null) {
                            handler.onGetTemplateFailed(-1);
                        }
                        SdkManager.get().cbDispatcher().extendDispatcher().unregister(deviceInfo.getDevice_id(), extendDataCallback);
                    }
                });
    }

    @Override
    public c<GetFlipResponse> getFlip(CmdDeviceInfo cmdDeviceInfo, GetFlipRequest getFlipRequest) {
        return new FrameSource<GetFlipResponse>().b(GetFlip.class, cmdDeviceInfo, getFlipRequest);
    }

    @Override
    public c<GetFloodLightConfigureResponse> getFloodLightConfigure(CmdDeviceInfo cmdDeviceInfo, GetFloodLightConfigureRequest getFloodLightConfigureRequest) {
        return new FrameSource<GetFloodLightConfigureResponse>().b(GetFloodLightConfigure.class, cmdDeviceInfo, getFloodLightConfigureRequest);
    }

    @Override
    public c<GetFloodLightPlanResponse> getFloodLightPlan(CmdDeviceInfo cmdDeviceInfo, GetFloodLightPlanRequest getFloodLightPlanRequest) {
        return new FrameSource<GetFloodLightPlanResponse>().b(GetFloodLightPlan.class, cmdDeviceInfo, getFloodLightPlanRequest);
    }

    @Override
    public c<GetFloodLightResponse> getFloodLightStatus(CmdDeviceInfo cmdDeviceInfo, GetFloodLightRequest getFloodLightRequest) {
        return new FrameSource<GetFloodLightResponse>().b(GetFloodLightStatus.class, cmdDeviceInfo, getFloodLightRequest);
    }

    @Override
    public c<GetFuncListResponse> getFuncList(CmdDeviceInfo cmdDeviceInfo, GetFuncListRequest getFuncListRequest) {
        return new FrameSource<GetFuncListResponse>().b(GetFuncList.class, cmdDeviceInfo, getFuncListRequest);
    }

    @Override
    public c<GetGarageDoorOpenerModeResponse> getGarageDoorOpenerMode(CmdDeviceInfo cmdDeviceInfo, GetGarageDoorOpenerModeRequest getGarageDoorOpenerModeRequest) {
        return new FrameSource<GetGarageDoorOpenerModeResponse>().b(GetGarageDoorOpenerMode.class, cmdDeviceInfo, getGarageDoorOpenerModeRequest);
    }

    @Override
    public c<GetIcrResponse> getIcr(CmdDeviceInfo cmdDeviceInfo, GetIcrRequest getIcrRequest) {
        return new FrameSource<GetIcrResponse>().b(GetIcr.class, cmdDeviceInfo, getIcrRequest);
    }

    @Override
    public c<GetLayoutResponse> getLayout(CmdDeviceInfo cmdDeviceInfo, GetLayoutRequest getLayoutRequest) {
        return new FrameSource<GetLayoutResponse>().b(GetLayout.class, cmdDeviceInfo, getLayoutRequest);
    }

    @Override
    public c<GetLedStatusResponse> getLedStatus(CmdDeviceInfo cmdDeviceInfo, GetLedStatusRequest getLedStatusRequest) {
        return new FrameSource<GetLedStatusResponse>().b(GetLedStatus.class, cmdDeviceInfo, getLedStatusRequest);
    }

    @Override
    public c<GetMotionTrackStatusResponse> getMotionTrackStatus(CmdDeviceInfo cmdDeviceInfo, GetMotionTrackStatusRequest getMotionTrackStatusRequest) {
        return new FrameSource<GetMotionTrackStatusResponse>().b(GetMotionTrackStatus.class, cmdDeviceInfo, getMotionTrackStatusRequest);
    }

    @Override
    public c<GetNetInfoResponse> getNetInfo(CmdDeviceInfo cmdDeviceInfo, GetNetInfoRequest getNetInfoRequest) {
        return new FrameSource<GetNetInfoResponse>().b(GetNetInfo.class, cmdDeviceInfo, getNetInfoRequest);
    }

    @Override
    public c<GetNetWorkDiagnosisStatusResponse> getNetworkDiagnosisStatus(CmdDeviceInfo cmdDeviceInfo, GetNetWorkDiagnosisStatusRequest getNetworkDiagnosisStatusRequest) {
        return new FrameSource<GetNetWorkDiagnosisStatusResponse>().b(GetNetWorkDiagnosisStatus.class, cmdDeviceInfo, getNetworkDiagnosisStatusRequest);
    }

    @Override
    public c<GetOsdResponse> getOsd(CmdDeviceInfo cmdDeviceInfo, GetOsdRequest getOsdRequest) {
        return new FrameSource<GetOsdResponse>().b(GetOsd.class, cmdDeviceInfo, getOsdRequest);
    }

    @Override
    public c<GetPowerFreqResponse> getPowerFreq(CmdDeviceInfo cmdDeviceInfo, GetPowerFreqRequest getPowerFreqRequest) {
        return new FrameSource<GetPowerFreqResponse>().b(GetPowerFreq.class, cmdDeviceInfo, getPowerFreqRequest);
    }

    @Override
    public c<GetRecordPeriodResponse> getRecordPeriod(CmdDeviceInfo cmdDeviceInfo, GetRecordPeriodRequest getRecordPeriodRequest) {
        return new FrameSource<GetRecordPeriodResponse>().b(GetRecordPeriod.class, cmdDeviceInfo, getRecordPeriodRequest);
    }

    @Override
    public c<GetRecordPlanResponse> getRecordPlan(CmdDeviceInfo cmdDeviceInfo, GetRecordPlanRequest getRecordPlanRequest) {
        return new FrameSource<GetRecordPlanResponse>().b(GetRecordPlan.class, cmdDeviceInfo, getRecordPlanRequest);
    }

    @Override
    public c<GetSafeGuardPlanResponse> getSafeGuardPlan(CmdDeviceInfo cmdDeviceInfo, GetSafeGuardPlanRequest getSafeGuardPlanRequest) {
        return new FrameSource<GetSafeGuardPlanResponse>().b(GetSafeGuardPlan.class, cmdDeviceInfo, getSafeGuardPlanRequest);
    }

    @Override
    public c<BaseCmdResponse> getScreenShot(CmdDeviceInfo cmdDeviceInfo, GetScreenShotRequest getScreenShotRequest) {
        return new FrameSource<BaseCmdResponse>().c(GetScreenShot.class, cmdDeviceInfo, getScreenShotRequest, new BaseCmdResponse());
    }

    @Override
    public c<GetSdcStatusResponse> getSdcStatus(CmdDeviceInfo cmdDeviceInfo, GetSdcStatusRequest getSdcStatusRequest) {
        return new FrameSource<GetSdcStatusResponse>().b(GetSdcStatus.class, cmdDeviceInfo, getSdcStatusRequest);
    }

    @Override
    public c<GetTimeResponse> getTime(CmdDeviceInfo cmdDeviceInfo, GetTimeRequest getTimeRequest) {
        return new FrameSource<GetTimeResponse>().b(GetTime.class, cmdDeviceInfo, getTimeRequest);
    }

    @Override
    public c<GetVideoQualityResponse> getVideoQuality(CmdDeviceInfo cmdDeviceInfo, GetVideoQualityRequest getVideoQualityRequest) {
        return new FrameSource<GetVideoQualityResponse>().b(GetVideoQuality.class, cmdDeviceInfo, getVideoQualityRequest);
    }

    @Override
    public c<GetWarningToneStatusResponse> getWarningToneStatus(CmdDeviceInfo cmdDeviceInfo, GetWarningToneStatusRequest getWarningToneStatusRequest) {
        return new FrameSource<GetWarningToneStatusResponse>().b(GetWarningToneStatus.class, cmdDeviceInfo, getWarningToneStatusRequest);
    }

    @Override
    public c<GetWifiResponse> getWifi(CmdDeviceInfo cmdDeviceInfo, GetWifiRequest getWifiRequest) {
        return new FrameSource<GetWifiResponse>().b(GetWifi.class, cmdDeviceInfo, getWifiRequest);
    }

    @Override
    public c<GetWifiApResponse> getWifiAp(CmdDeviceInfo cmdDeviceInfo, GetWifiApRequest getWifiApRequest) {
        return new FrameSource<GetWifiApResponse>().b(GetWifiAp.class, cmdDeviceInfo, getWifiApRequest);
    }

    @Override
    public Liyun liyun() {
        return liyun;
    }

    @Override
    public c<MakePairResponse> makePairGarage(CmdDeviceInfo cmdDeviceInfo, MakePairRequest makePairRequest) {
        return new FrameSource<MakePairResponse>().b(MakePair.class, cmdDeviceInfo, makePairRequest);
    }

    @Override
    public c<BaseCmdResponse> networkDiagnosis(CmdDeviceInfo cmdDeviceInfo, NetworkDiagnosisRequest networkDiagnosisRequest) {
        return new FrameSource<BaseCmdResponse>().b(NetworkDiagnosis.class, cmdDeviceInfo, networkDiagnosisRequest);
    }

    @Override
    public c<GarageDoorControlResponse> newGarageDoorControl(CmdDeviceInfo cmdDeviceInfo, GarageDoorControlRequest garageDoorControlRequest) {
        return new FrameSource<GarageDoorControlResponse>().b(GarageDoorControl.class, cmdDeviceInfo, garageDoorControlRequest);
    }

    @Override
    public Command.Nvr nvr() {
        return nvr;
    }

    @Override
    public c<BaseCmdResponse> playRecord(CmdDeviceInfo cmdDeviceInfo, PlayRecordRequest playRecordRequest) {
        return new FrameSource<BaseCmdResponse>().c(PlayRecord.class, cmdDeviceInfo, playRecordRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> playRecordCtrl(CmdDeviceInfo cmdDeviceInfo, PlayRecordCtrlRequest playRecordCtrlRequest) {
        return new FrameSource<BaseCmdResponse>().c(PlayRecordCtrl.class, cmdDeviceInfo, playRecordCtrlRequest, new BaseCmdResponse());
    }

    @Override
    public Psp presetPoint() {
        return psp;
    }

    @Override
    public c<BaseCmdResponse> ptzCtrl(CmdDeviceInfo cmdDeviceInfo, PtzCtrlRequest ptzCtrlRequest) {
        return new FrameSource<BaseCmdResponse>().c(PtzCtrl.class, cmdDeviceInfo, ptzCtrlRequest, new BaseCmdResponse());
    }

    @Override
    public c<RecordListResponse> recordList(CmdDeviceInfo cmdDeviceInfo, RecordListRequest recordListRequest) {
        return new FrameSource<RecordListResponse>().b(RecordList.class, cmdDeviceInfo, recordListRequest);
    }

    /**
     * register on Panormic data callback
     *
     * @param dataCallback data call back
     */
    public void registerPanormic(CmdDeviceInfo cmdDeviceInfo, final OnPanoramaDataCallback dataCallback) {
        // Wraps the panorama callback so it can be registered with the extend dispatcher under the
        // device id. A null dataCallback is allowed, and received data is then dropped. Nothing in
        // this method unregisters the wrapper.
        OnExtendDataCallback extendDataCallback = new OnExtendDataCallback() {
            @Override
            public void onRecieve(String dev_id, MsgType type, byte[] data) {
                if (dataCallback != null) {
                    dataCallback.onReceiver(dev_id, type, data);
                }
            }
        };
        SdkManager.get().cbDispatcher().extendDispatcher().register(cmdDeviceInfo.getDevice_id(), extendDataCallback);
    }

    @Override
    public Ring ring() {
        return ring;
    }

    @Override
    public c<BaseCmdResponse> sdFormat(CmdDeviceInfo cmdDeviceInfo, SdFormatRequest sdFormatRequest) {
        return new FrameSource<BaseCmdResponse>().c(SdFormat.class, cmdDeviceInfo, sdFormatRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> sendDanaData(CmdDeviceInfo cmdDeviceInfo, SendDanaDataRequest danaDataRequest) {
        return new FrameSource<BaseCmdResponse>().c(SendDanaData.class, cmdDeviceInfo, danaDataRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> sendExtendData(CmdDeviceInfo cmdDeviceInfo, SendExtendDataRequest extendDataRequest) {
        return new FrameSource<BaseCmdResponse>().c(SendExtendData.class, cmdDeviceInfo, extendDataRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> sendMediaData(CmdDeviceInfo cmdDeviceInfo, SendMediaDataRequest mediaDataRequest) {
        return new FrameSource<BaseCmdResponse>().d(SendMediaData.class, cmdDeviceInfo, mediaDataRequest);
    }

    private SendMediaData sendMediaDataUtil;

    /**
     * Sends media without going through FrameSource and returns the int result of the call
     * directly. One SendMediaData instance is created lazily on first use and reused after that.
     * The lazy creation is not synchronized.
     */
    @Override
    public int sendMediaDataDirect(CmdDeviceInfo deviceInfo, SendMediaDataRequest mediaDataRequest) {
        if (sendMediaDataUtil == null) {
            sendMediaDataUtil = new SendMediaData();
        }
        return sendMediaDataUtil.call(deviceInfo, mediaDataRequest, null);
    }

    @Override
    public c<BaseCmdResponse> setAlarm(CmdDeviceInfo cmdDeviceInfo, SetAlarmRequest setAlarmRequest) {
        return new FrameSource<BaseCmdResponse>().c(SetAlarm.class, cmdDeviceInfo, setAlarmRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> setAlarmAction(CmdDeviceInfo cmdDeviceInfo, SetAlarmActionRequest setAlarmActionRequest) {
        return new FrameSource<BaseCmdResponse>().b(SetAlarmAction.class, cmdDeviceInfo, setAlarmActionRequest);
    }

    @Override
    public c<BaseCmdResponse> setAlarmStatus(CmdDeviceInfo cmdDeviceInfo, SetAlarmStatusRequest setAlarmStatusRequest) {
        return new FrameSource<BaseCmdResponse>().b(SetAlarmStatus.class, cmdDeviceInfo, setAlarmStatusRequest);
    }

    @Override
    public c<BaseCmdResponse> setBc(CmdDeviceInfo cmdDeviceInfo, SetBcRequest setBcRequest) {
        return new FrameSource<BaseCmdResponse>().c(SetBc.class, cmdDeviceInfo, setBcRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> setChan(CmdDeviceInfo cmdDeviceInfo, SetChanRequest setChanRequest) {
        return new FrameSource<BaseCmdResponse>().c(SetChan.class, cmdDeviceInfo, setChanRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> setChanAdv(CmdDeviceInfo cmdDeviceInfo, SetChanADVRequest setChanADVRequest) {
        return new FrameSource<BaseCmdResponse>().c(SetChanADV.class, cmdDeviceInfo, setChanADVRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> setChannelName(CmdDeviceInfo cmdDeviceInfo, SetChannelNameRequest setChannelNameRequest) {
        return new FrameSource<BaseCmdResponse>().c(SetChannelName.class, cmdDeviceInfo, setChannelNameRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> setColor(CmdDeviceInfo cmdDeviceInfo, SetColorRequest setColorRequest) {
        return new FrameSource<BaseCmdResponse>().c(SetColor.class, cmdDeviceInfo, setColorRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> setCruiseConf(CmdDeviceInfo cmdDeviceInfo, SetCruiseConfRequest setCruiseConfRequest) {
        return new FrameSource<BaseCmdResponse>().b(SetCruiseConf.class, cmdDeviceInfo, setCruiseConfRequest);
    }

    @Override
    public c<BaseCmdResponse> setCruisePlan(CmdDeviceInfo cmdDeviceInfo, SetCruisePlanRequest setCruisePlanRequest) {
        return new FrameSource<BaseCmdResponse>().b(SetCruisePlan.class, cmdDeviceInfo, setCruisePlanRequest);
    }

    @Override
    public c<BaseCmdResponse> setDevDirection(CmdDeviceInfo cmdDeviceInfo, SetDevDirectionRequest setDevDirectionRequest) {
        return new FrameSource<BaseCmdResponse>().b(SetDevDirection.class, cmdDeviceInfo, setDevDirectionRequest);
    }

    @Override
    public c<BaseCmdResponse> setDevStatus(CmdDeviceInfo cmdDeviceInfo, SetDevStatusRequest setDevStatusRequest) {
        return new FrameSource<BaseCmdResponse>().b(SetDevStatus.class, cmdDeviceInfo, setDevStatusRequest);
    }

    @Override
    public c<BaseCmdResponse> setDoorbellChimeType(CmdDeviceInfo cmdDeviceInfo, SetDoorbellChimeTypeRequest setDoorbellChimeTypeRequest) {
        return new FrameSource<BaseCmdResponse>().b(SetDoorbellChimeType.class, cmdDeviceInfo, setDoorbellChimeTypeRequest);
    }

    @Override
    public c<BaseCmdResponse> setFlip(CmdDeviceInfo cmdDeviceInfo, SetFlipRequest setFlipRequest) {
        return new FrameSource<BaseCmdResponse>().c(SetFlip.class, cmdDeviceInfo, setFlipRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> setFloodLightConfigure(CmdDeviceInfo cmdDeviceInfo, SetFloodLightConfigureRequest setFloodLightConfigureRequest) {
        return new FrameSource<BaseCmdResponse>().b(SetFloodLightConfigure.class, cmdDeviceInfo, setFloodLightConfigureRequest);
    }

    @Override
    public c<BaseCmdResponse> setFloodLightPlan(CmdDeviceInfo cmdDeviceInfo, SetFloodLightPlanRequest setFloodLightPlanRequest) {
        return new FrameSource<BaseCmdResponse>().b(SetFloodLightPlan.class, cmdDeviceInfo, setFloodLightPlanRequest);
    }

    @Override
    public c<BaseCmdResponse> setFloodLightStatus(CmdDeviceInfo cmdDeviceInfo, SetFloodLightRequest setFloodLightRequest) {
        return new FrameSource<BaseCmdResponse>().b(SetFloodLightStatus.class, cmdDeviceInfo, setFloodLightRequest);
    }

    @Override
    public c<SetGarageDoorOpenerModeResponse> setGarageDoorOpenerMode(CmdDeviceInfo cmdDeviceInfo, SetGarageDoorOpenerModeRequest setGarageDoorOpenerModeRequest) {
        return new FrameSource<SetGarageDoorOpenerModeResponse>().b(SetGarageDoorOpenerMode.class, cmdDeviceInfo, setGarageDoorOpenerModeRequest);
    }

    @Override
    public c<BaseCmdResponse> setIcr(CmdDeviceInfo cmdDeviceInfo, SetIcrRequest setIcrRequest) {
        return new FrameSource<BaseCmdResponse>().c(SetIcr.class, cmdDeviceInfo, setIcrRequest, new BaseCmdResponse());
    }

    @Override
    public c<SetLedStatusResponse> setLedStatus(CmdDeviceInfo cmdDeviceInfo, SetLedStatusRequest setLedStatusRequest) {
        return new FrameSource<SetLedStatusResponse>().b(SetLedStatus.class, cmdDeviceInfo, setLedStatusRequest);
    }

    @Override
    public c<BaseCmdResponse> setMotionTrackStatus(CmdDeviceInfo cmdDeviceInfo, SetMotionTrackStatusRequest setMotionTrackStatusRequest) {
        return new FrameSource<BaseCmdResponse>().b(SetMotionTrackStatus.class, cmdDeviceInfo, setMotionTrackStatusRequest);
    }

    @Override
    public c<BaseCmdResponse> setNetInfo(CmdDeviceInfo cmdDeviceInfo, SetNetInfoRequest setNetInfoRequest) {
        return new FrameSource<BaseCmdResponse>().c(SetNetInfo.class, cmdDeviceInfo, setNetInfoRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> setOsd(CmdDeviceInfo cmdDeviceInfo, SetOsdRequest setOsdRequest) {
        return new FrameSource<BaseCmdResponse>().c(SetOsd.class, cmdDeviceInfo, setOsdRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> setPlayRecordSpeed(CmdDeviceInfo cmdDeviceInfo, SetPlayRecordSpeedRequest setPlayRecordSpeedRequest) {
        return new FrameSource<BaseCmdResponse>().c(SetPlayRecordSpeed.class, cmdDeviceInfo, setPlayRecordSpeedRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> setPowerFreq(CmdDeviceInfo cmdDeviceInfo, SetPowerFreqRequest setPowerFreqRequest) {
        return new FrameSource<BaseCmdResponse>().c(SetPowerFreq.class, cmdDeviceInfo, setPowerFreqRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> setRecordPlan(CmdDeviceInfo cmdDeviceInfo, SetRecordPlanRequest setRecordPlanRequest) {
        return new FrameSource<BaseCmdResponse>().c(SetRecordPlan.class, cmdDeviceInfo, setRecordPlanRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> setSafeGuardPlan(CmdDeviceInfo cmdDeviceInfo, SetSafeGuardPlanRequest setSafeGuardPlanRequest) {
        return new FrameSource<BaseCmdResponse>().b(SetSafeGuardPlan.class, cmdDeviceInfo, setSafeGuardPlanRequest);
    }

    @Override
    public c<BaseCmdResponse> setTime(CmdDeviceInfo cmdDeviceInfo, SetTimeRequest setTimeRequest) {
        return new FrameSource<BaseCmdResponse>().c(SetTime.class, cmdDeviceInfo, setTimeRequest, new BaseCmdResponse());
    }

    @Override
    public c<SetVideoResponse> setVideo(CmdDeviceInfo cmdDeviceInfo, SetVideoRequest setVideoRequest) {
        return new FrameSource<SetVideoResponse>().b(SetVideo.class, cmdDeviceInfo, setVideoRequest);
    }

    @Override
    public c<BaseCmdResponse> setWarningToneStatus(CmdDeviceInfo cmdDeviceInfo, SetWarningToneStatusRequest setWarningToneStatusRequest) {
        return new FrameSource<BaseCmdResponse>().b(SetWarningToneStatus.class, cmdDeviceInfo, setWarningToneStatusRequest);
    }

    @Override
    public c<BaseCmdResponse> setWifi(CmdDeviceInfo cmdDeviceInfo, SetWifiRequest setWifiRequest) {
        return new FrameSource<BaseCmdResponse>().c(SetWifi.class, cmdDeviceInfo, setWifiRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> setWifiAp(CmdDeviceInfo cmdDeviceInfo, SetWifiApRequest setWifiApRequest) {
        return new FrameSource<BaseCmdResponse>().c(SetWifiAp.class, cmdDeviceInfo, setWifiApRequest, new BaseCmdResponse());
    }

    @Override
    public SmartHome smartHome() {
        return smartHome;
    }

    @Override
    public c<StartAudioResponse> startAudio(CmdDeviceInfo cmdDeviceInfo, StartAudioRequest startAudioRequest) {
        return new FrameSource<StartAudioResponse>().b(StartAudio.class, cmdDeviceInfo, startAudioRequest);
    }

    @Override
    public int startSearchLocalDevice() {
        return deviceManager.native_startLocalSearch();
    }

    @Override
    public c<StartTalkBackResponse> startTalkBack(CmdDeviceInfo cmdDeviceInfo, StartTalkBackRequest startTalkBackRequest) {
        return new FrameSource<StartTalkBackResponse>().b(StartTalkBack.class, cmdDeviceInfo, startTalkBackRequest);
    }

    @Override
    public c<StartVideoResponse> startVideo(CmdDeviceInfo cmdDeviceInfo, StartVideoRequest startVideoRequest) {
        return new FrameSource<StartVideoResponse>().b(StartVideo.class, cmdDeviceInfo, startVideoRequest);
    }

    @Override
    public c<BaseCmdResponse> stopAudio(CmdDeviceInfo cmdDeviceInfo, StopAudioRequest stopAudioRequest) {
        return new FrameSource<BaseCmdResponse>().c(StopAudio.class, cmdDeviceInfo, stopAudioRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> stopPlayRecord(CmdDeviceInfo cmdDeviceInfo, StopPlayRecordRequest stopPlayRecordRequest) {
        return new FrameSource<BaseCmdResponse>().c(StopPlayRecord.class, cmdDeviceInfo, stopPlayRecordRequest, new BaseCmdResponse());
    }

    @Override
    public int stopSearchLocalDevice() {
        return deviceManager.native_stopLocalSearch();
    }

    @Override
    public c<BaseCmdResponse> stopTalkBack(CmdDeviceInfo cmdDeviceInfo, StopTalkBackRequest stopTalkBackRequest) {
        return new FrameSource<BaseCmdResponse>().c(StopTalkBack.class, cmdDeviceInfo, stopTalkBackRequest, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> stopVideo(CmdDeviceInfo cmdDeviceInfo, StopVideoRequest stopVideoRequest) {
        return new FrameSource<BaseCmdResponse>().c(StopVideo.class, cmdDeviceInfo, stopVideoRequest, new BaseCmdResponse());
    }

    @Override
    public UpgradeManger upgradeManager() {
        return new UpgradeManagerImpl(deviceManager);
    }
}
