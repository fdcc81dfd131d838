/*
 * Declares the commands the SDK can send to a device as one interface of typed request and
 * response pairs. A caller builds a request object, passes it with the CmdDeviceInfo of the
 * target, and subscribes to the rx Observable that comes back. Feature groups such as preset
 * points, NVR channels, smart-home pairing, flight and the Ring commands sit in nested interfaces,
 * each reached through an accessor method on the outer one. The interface declares no state of its
 * own. A few members break the Observable pattern: three int-returning calls, a handler-based
 * template call, and the accessor for the upgrade manager.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.OnPanoramaDataCallback;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.AlarmActionRequest;
import com.velravik.sdk.device.service.request.CallPSPRequest;
import com.velravik.sdk.device.service.request.DelEventLinkRequest;
import com.velravik.sdk.device.service.request.DelPairRequest;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.DrawPanoramicRequest;
import com.velravik.sdk.device.service.request.FlightCMDRequest;
import com.velravik.sdk.device.service.request.FlightControlRequest;
import com.velravik.sdk.device.service.request.FlightStatusRequest;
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
import com.velravik.sdk.device.service.request.GetEventLinkRequest;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.GetFloodLightConfigureRequest;
import com.velravik.sdk.device.service.request.GetFloodLightPlanRequest;
import com.velravik.sdk.device.service.request.GetFloodLightRequest;
import com.velravik.sdk.device.service.request.GetFuncListRequest;
import com.velravik.sdk.device.service.request.GetGarageDoorOpenerModeRequest;
import com.velravik.sdk.device.service.request.GetIcrRequest;
import com.velravik.sdk.device.service.request.GetLayoutRequest;
import com.velravik.sdk.device.service.request.GetLedStatusRequest;
import com.velravik.sdk.device.service.request.GetModetRequest;
import com.velravik.sdk.device.service.request.GetMotimePlanRequest;
import com.velravik.sdk.device.service.request.GetMotionTrackStatusRequest;
import com.velravik.sdk.device.service.request.GetNetInfoRequest;
import com.velravik.sdk.device.service.request.GetNetWorkDiagnosisStatusRequest;
import com.velravik.sdk.device.service.request.GetOsdRequest;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.request.GetPspImageRequest;
import com.velravik.sdk.device.service.request.GetRecordPeriodRequest;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.GetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.request.GetScreenShotRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.GetSecKeyRequest;
import com.velravik.sdk.device.service.request.GetSensorStatusRequest;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;
import com.velravik.sdk.device.service.request.GetWarningToneStatusRequest;
import com.velravik.sdk.device.service.request.GetWayPointRequest;
import com.velravik.sdk.device.service.request.GetWifiApRequest;
import com.velravik.sdk.device.service.request.GetWifiRequest;
import com.velravik.sdk.device.service.request.ListEventLinkRequest;
import com.velravik.sdk.device.service.request.ListSensorRequest;
import com.velravik.sdk.device.service.request.MakePairRequest;
import com.velravik.sdk.device.service.request.NetworkDiagnosisRequest;
import com.velravik.sdk.device.service.request.NvrAddChannelRequest;
import com.velravik.sdk.device.service.request.NvrDelChannelRequest;
import com.velravik.sdk.device.service.request.NvrGetChannelInfoRequest;
import com.velravik.sdk.device.service.request.NvrGetChannelsRequest;
import com.velravik.sdk.device.service.request.NvrSetChannelInfoRequest;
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
import com.velravik.sdk.device.service.request.SetEventLinkRequest;
import com.velravik.sdk.device.service.request.SetEventRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetFloodLightConfigureRequest;
import com.velravik.sdk.device.service.request.SetFloodLightPlanRequest;
import com.velravik.sdk.device.service.request.SetFloodLightRequest;
import com.velravik.sdk.device.service.request.SetGarageDoorOpenerModeRequest;
import com.velravik.sdk.device.service.request.SetIcrRequest;
import com.velravik.sdk.device.service.request.SetLedStatusRequest;
import com.velravik.sdk.device.service.request.SetModetRequest;
import com.velravik.sdk.device.service.request.SetMotimePlanRequest;
import com.velravik.sdk.device.service.request.SetMotionTrackStatusRequest;
import com.velravik.sdk.device.service.request.SetNetInfoRequest;
import com.velravik.sdk.device.service.request.SetOsdRequest;
import com.velravik.sdk.device.service.request.SetPSPDefRequest;
import com.velravik.sdk.device.service.request.SetPSPRequest;
import com.velravik.sdk.device.service.request.SetPlayRecordSpeedRequest;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.request.SetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.request.SetSecKeyRequest;
import com.velravik.sdk.device.service.request.SetSensorNameRequest;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.request.SetWarningToneStatusRequest;
import com.velravik.sdk.device.service.request.SetWayPointRequest;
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
import com.velravik.sdk.device.service.response.FlightStatusResponse;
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
import com.velravik.sdk.device.service.response.GetEventLinkResponse;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.GetFloodLightConfigureResponse;
import com.velravik.sdk.device.service.response.GetFloodLightPlanResponse;
import com.velravik.sdk.device.service.response.GetFloodLightResponse;
import com.velravik.sdk.device.service.response.GetFuncListResponse;
import com.velravik.sdk.device.service.response.GetGarageDoorOpenerModeResponse;
import com.velravik.sdk.device.service.response.GetIcrResponse;
import com.velravik.sdk.device.service.response.GetLayoutResponse;
import com.velravik.sdk.device.service.response.GetLedStatusResponse;
import com.velravik.sdk.device.service.response.GetModetResponse;
import com.velravik.sdk.device.service.response.GetMotimePlanResponse;
import com.velravik.sdk.device.service.response.GetMotionTrackStatusResponse;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.device.service.response.GetNetWorkDiagnosisStatusResponse;
import com.velravik.sdk.device.service.response.GetOsdResponse;
import com.velravik.sdk.device.service.response.GetPSPResponse;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.device.service.response.GetPspImageResponse;
import com.velravik.sdk.device.service.response.GetRecordPeriodResponse;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.device.service.response.GetSafeGuardPlanResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.device.service.response.GetSecKeyResponse;
import com.velravik.sdk.device.service.response.GetSensorStatusResponse;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;
import com.velravik.sdk.device.service.response.GetWarningToneStatusResponse;
import com.velravik.sdk.device.service.response.GetWayPointResponse;
import com.velravik.sdk.device.service.response.GetWifiApResponse;
import com.velravik.sdk.device.service.response.GetWifiResponse;
import com.velravik.sdk.device.service.response.ListEventLinkResponse;
import com.velravik.sdk.device.service.response.ListSensorResponse;
import com.velravik.sdk.device.service.response.MakePairResponse;
import com.velravik.sdk.device.service.response.NvrAddChannelResponse;
import com.velravik.sdk.device.service.response.NvrDelChannelResponse;
import com.velravik.sdk.device.service.response.NvrGetChannelInfoResponse;
import com.velravik.sdk.device.service.response.NvrGetChannelsResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.device.service.response.SetEventLinkResponse;
import com.velravik.sdk.device.service.response.SetGarageDoorOpenerModeResponse;
import com.velravik.sdk.device.service.response.SetLedStatusResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.device.upgrade.UpgradeManger;

import rx.Observable;

/**
 * Each command takes the target as a CmdDeviceInfo plus a request object and, except where noted,
 * returns an Observable rather than a result, so nothing is known about success until the caller
 * subscribes. Commands with nothing to report back are typed as BaseCmdResponse; the rest have
 * their own response type.
 */
public interface Command {

    /**
     * One of three send methods, with sendMediaData and sendExtendData, that answer with
     * BaseCmdResponse only. Subscribers learn the outcome of the send but get no typed data back
     * from the device through this Observable.
     */
    Observable<BaseCmdResponse> sendDanaData(CmdDeviceInfo deviceInfo, SendDanaDataRequest request);

    /**
     * Counterpart of startVideo below. Only the start call has a dedicated response type; the stop
     * call reports through BaseCmdResponse alone. Nothing in the interface ties a start to a later
     * stop, so the caller must pair them per device.
     */
    Observable<BaseCmdResponse> stopVideo(CmdDeviceInfo deviceInfo, StopVideoRequest request);

    /**
     * Video is handled by three calls: startVideo, stopVideo and setVideo further down. Each takes
     * its own request type, and StartVideoResponse is the only typed reply among the start and
     * stop calls.
     */
    Observable<StartVideoResponse> startVideo(CmdDeviceInfo deviceInfo, StartVideoRequest request);

    /**
     * The only command here that returns nothing and takes a handler instead of a request. Its
     * result arrives through EapilGetTemplateHandler, not through an Observable.
     */
    void getEapilTemplate(CmdDeviceInfo deviceInfo, EapilGetTemplateHandler handler);

    /**
     * Observable form of the media send. sendMediaDataDirect below takes the same
     * SendMediaDataRequest, so a request built once can go down either path depending on whether
     * the caller wants an Observable or an immediate int.
     */
    Observable<BaseCmdResponse> sendMediaData(CmdDeviceInfo deviceInfo, SendMediaDataRequest request);

    /**
     * Unlike sendMediaData, this variant returns a plain int at once instead of an Observable, so
     * callers that use it get no response object and must read the outcome from that value.
     */
    int sendMediaDataDirect(CmdDeviceInfo deviceInfo, SendMediaDataRequest request);

    /**
     * Paired with getDoorbellChimeType. As with most set/get pairs in this interface, the setter
     * yields only the base response, so reading back the applied value takes a separate get call.
     */
    Observable<BaseCmdResponse> setDoorbellChimeType(CmdDeviceInfo deviceInfo, SetDoorbellChimeTypeRequest request);

    Observable<GetDoorbellChimeTypeResponse> getDoorbellChimeType(CmdDeviceInfo deviceInfo, GetDoorbellChimeTypeRequest request);

    /**
     * Separate from setAlarmAction and getAlarmAction further down, which take their own request
     * types. This call has no matching getter and reports only the base response.
     */
    Observable<BaseCmdResponse> alarmAction(CmdDeviceInfo deviceInfo, AlarmActionRequest request);

    Observable<BaseCmdResponse> sendExtendData(CmdDeviceInfo deviceInfo, SendExtendDataRequest request);

    /**
     * startAudio/stopAudio here and startTalkBack/stopTalkBack further down are separate pairs. In
     * each pair only the start side returns a dedicated response type.
     */
    Observable<StartAudioResponse> startAudio(CmdDeviceInfo deviceInfo, StartAudioRequest request);

    Observable<BaseCmdResponse> stopAudio(CmdDeviceInfo deviceInfo, StopAudioRequest request);

    /**
     * The playback group (setPlayRecordSpeed, stopPlayRecord, playRecordCtrl, playRecord) answers
     * with BaseCmdResponse throughout. recordList, just below the group, is the one with a typed
     * reply.
     */
    Observable<BaseCmdResponse> setPlayRecordSpeed(CmdDeviceInfo deviceInfo, SetPlayRecordSpeedRequest request);

    Observable<BaseCmdResponse> stopPlayRecord(CmdDeviceInfo deviceInfo, StopPlayRecordRequest request);

    Observable<BaseCmdResponse> playRecordCtrl(CmdDeviceInfo deviceInfo, PlayRecordCtrlRequest request);

    Observable<BaseCmdResponse> playRecord(CmdDeviceInfo deviceInfo, PlayRecordRequest request);

    Observable<RecordListResponse> recordList(CmdDeviceInfo deviceInfo, RecordListRequest request);

    /**
     * Two network pairs sit side by side: setWifiAp/getWifiAp and setWifi/getWifi. Each pair has
     * its own request and response types, so a value read from one pair's response is not the
     * input type of the other pair's setter.
     */
    Observable<BaseCmdResponse> setWifiAp(CmdDeviceInfo deviceInfo, SetWifiApRequest request);

    Observable<GetWifiApResponse> getWifiAp(CmdDeviceInfo deviceInfo, GetWifiApRequest request);

    Observable<BaseCmdResponse> setWifi(CmdDeviceInfo deviceInfo, SetWifiRequest request);

    Observable<GetWifiResponse> getWifi(CmdDeviceInfo deviceInfo, GetWifiRequest request);

    /**
     * Set/get pair for network info. The setter returns only the base response, while
     * GetNetInfoResponse carries what the device reports.
     */
    Observable<BaseCmdResponse> setNetInfo(CmdDeviceInfo deviceInfo, SetNetInfoRequest request);

    Observable<GetNetInfoResponse> getNetInfo(CmdDeviceInfo deviceInfo, GetNetInfoRequest request);

    /**
     * Set/get pair for device time. The setter reports only the base outcome, so the device's time
     * after a change is read through getTime.
     */
    Observable<BaseCmdResponse> setTime(CmdDeviceInfo deviceInfo, SetTimeRequest request);

    Observable<GetTimeResponse> getTime(CmdDeviceInfo deviceInfo, GetTimeRequest request);

    /**
     * Read-only in this interface: no setVideoQuality is declared. setVideo further down takes a
     * SetVideoRequest and has its own response type.
     */
    Observable<GetVideoQualityResponse> getVideoQuality(CmdDeviceInfo deviceInfo, GetVideoQualityRequest request);

    /**
     * setAlarm/getAlarm form one pair, and setAlarmStatus/getAlarmStatus further down form
     * another. Each pair takes its own request types.
     */
    Observable<BaseCmdResponse> setAlarm(CmdDeviceInfo deviceInfo, SetAlarmRequest request);

    Observable<GetAlarmResponse> getAlarm(CmdDeviceInfo deviceInfo, GetAlarmRequest request);

    Observable<BaseCmdResponse> setAlarmAction(CmdDeviceInfo deviceInfo, SetAlarmActionRequest request);

    Observable<GetAlarmActionResponse> getAlarmAction(CmdDeviceInfo deviceInfo, GetAlarmActionRequest request);

    /**
     * Typed read placed next to sdFormat. sdFormat returns only the base response, so any state
     * after a format is read back with a separate call.
     */
    Observable<GetSdcStatusResponse> getSdcStatus(CmdDeviceInfo deviceInfo, GetSdcStatusRequest request);

    Observable<BaseCmdResponse> sdFormat(CmdDeviceInfo deviceInfo, SdFormatRequest request);

    Observable<GetRecordPlanResponse> getRecordPlan(CmdDeviceInfo deviceInfo, GetRecordPlanRequest request);

    Observable<BaseCmdResponse> setRecordPlan(CmdDeviceInfo deviceInfo, SetRecordPlanRequest request);

    /**
     * Read-only: no matching setter is declared, unlike getRecordPlan and setRecordPlan just above
     * it.
     */
    Observable<GetRecordPeriodResponse> getRecordPeriod(CmdDeviceInfo deviceInfo, GetRecordPeriodRequest request);

    /**
     * Set/get pair for the Osd settings. As with the other image settings in this block (flip,
     * color, power frequency, Icr), the getter has a typed response and the setter reports only
     * the base outcome.
     */
    Observable<GetOsdResponse> getOsd(CmdDeviceInfo deviceInfo, GetOsdRequest request);

    Observable<BaseCmdResponse> setOsd(CmdDeviceInfo deviceInfo, SetOsdRequest request);

    Observable<GetLedStatusResponse> getLedStatus(CmdDeviceInfo deviceInfo, GetLedStatusRequest request);

    /**
     * One of the few setters with a dedicated response type. The others are setVideo,
     * setGarageDoorOpenerMode and SmartHome.setEventLink, so subscribers here receive
     * SetLedStatusResponse rather than the base type.
     */
    Observable<SetLedStatusResponse> setLedStatus(CmdDeviceInfo deviceInfo, SetLedStatusRequest request);

    Observable<GetFlipResponse> getFlip(CmdDeviceInfo deviceInfo, GetFlipRequest request);

    Observable<BaseCmdResponse> setFlip(CmdDeviceInfo deviceInfo, SetFlipRequest request);

    Observable<GetColorResponse> getColor(CmdDeviceInfo deviceInfo, GetColorRequest request);

    Observable<BaseCmdResponse> setColor(CmdDeviceInfo deviceInfo, SetColorRequest request);

    Observable<GetPowerFreqResponse> getPowerFreq(CmdDeviceInfo deviceInfo, GetPowerFreqRequest request);

    Observable<BaseCmdResponse> setPowerFreq(CmdDeviceInfo deviceInfo, SetPowerFreqRequest request);

    Observable<GetIcrResponse> getIcr(CmdDeviceInfo deviceInfo, GetIcrRequest request);

    Observable<BaseCmdResponse> setIcr(CmdDeviceInfo deviceInfo, SetIcrRequest request);

    /**
     * Distinct from setAlarm above. Each takes its own request type and reads back through its own
     * getter.
     */
    Observable<BaseCmdResponse> setAlarmStatus(CmdDeviceInfo deviceInfo, SetAlarmStatusRequest request);

    Observable<GetAlarmStatusResponse> getAlarmStatus(CmdDeviceInfo deviceInfo, GetAlarmStatusRequest request);

    /**
     * Set/get pair for device status. The getter returns GetDevStatusResponse, and the setter
     * answers with the base outcome only.
     */
    Observable<BaseCmdResponse> setDevStatus(CmdDeviceInfo deviceInfo, SetDevStatusRequest request);

    Observable<GetDevStatusResponse> getDevStatus(CmdDeviceInfo deviceInfo, GetDevStatusRequest request);

    /**
     * Set/get pair for device direction, laid out in the same setter-first order as the pairs
     * around it.
     */
    Observable<BaseCmdResponse> setDevDirection(CmdDeviceInfo deviceInfo, SetDevDirectionRequest request);

    Observable<GetDevDirectionResponse> getDevDirection(CmdDeviceInfo deviceInfo, GetDevDirectionRequest request);

    /**
     * Set/get pair for the motion track status. Only the getter has a typed response.
     */
    Observable<BaseCmdResponse> setMotionTrackStatus(CmdDeviceInfo deviceInfo, SetMotionTrackStatusRequest request);

    Observable<GetMotionTrackStatusResponse> getMotionTrackStatus(CmdDeviceInfo deviceInfo, GetMotionTrackStatusRequest request);

    /**
     * Unlike the other setters in this block, it returns its own SetVideoResponse, so the caller
     * receives more than the base outcome.
     */
    Observable<SetVideoResponse> setVideo(CmdDeviceInfo deviceInfo, SetVideoRequest request);

    Observable<BaseCmdResponse> setBc(CmdDeviceInfo deviceInfo, SetBcRequest request);

    Observable<GetBcResponse> getBc(CmdDeviceInfo deviceInfo, GetBcRequest request);

    /**
     * setChan and setChanAdv take different request types, SetChanRequest and SetChanADVRequest.
     * Neither has a getter in this interface.
     */
    Observable<BaseCmdResponse> setChan(CmdDeviceInfo deviceInfo, SetChanRequest request);

    Observable<BaseCmdResponse> setChanAdv(CmdDeviceInfo deviceInfo, SetChanADVRequest request);

    /**
     * Sends a PtzCtrlRequest and reports only the base outcome. No read-back command is declared
     * for it here.
     */
    Observable<BaseCmdResponse> ptzCtrl(CmdDeviceInfo deviceInfo, PtzCtrlRequest request);

    /**
     * Typed read with no matching setter in this interface.
     */
    Observable<GetLayoutResponse> getLayout(CmdDeviceInfo deviceInfo, GetLayoutRequest request);

    /**
     * Typed as BaseCmdResponse, so the returned Observable carries no dedicated screenshot
     * response type.
     */
    Observable<BaseCmdResponse> getScreenShot(CmdDeviceInfo deviceInfo, GetScreenShotRequest request);

    /**
     * Set/get pair for channel names on the outer interface. The Nvr group further down has its
     * own channel-info commands with separate request types.
     */
    Observable<GetChannelNameResponse> getChannelName(CmdDeviceInfo deviceInfo, GetChannelNameRequest request);

    Observable<BaseCmdResponse> setChannelName(CmdDeviceInfo deviceInfo, SetChannelNameRequest request);

    /**
     * Two set/get pairs follow, one for the cruise configuration and one for the cruise plan. Only
     * their getters carry typed responses.
     */
    Observable<BaseCmdResponse> setCruiseConf(CmdDeviceInfo deviceInfo, SetCruiseConfRequest request);

    Observable<GetCruiseConfResponse> getCruiseConf(CmdDeviceInfo deviceInfo, GetCruiseConfRequest request);

    Observable<BaseCmdResponse> setCruisePlan(CmdDeviceInfo deviceInfo, SetCruisePlanRequest request);

    Observable<GetCruisePlanResponse> getCruisePlan(CmdDeviceInfo deviceInfo, GetCruisePlanRequest request);

    /**
     * Accessor for the Psp group declared near the end of the interface. Its name differs from the
     * type it returns, while the other group accessors (nvr, liyun, smartHome, flight, ring) are
     * named after their types.
     */
    Psp presetPoint();

    /**
     * Set/get pair for the warning tone status. The setter yields only the base response.
     */
    Observable<BaseCmdResponse> setWarningToneStatus(CmdDeviceInfo deviceInfo, SetWarningToneStatusRequest request);

    Observable<GetWarningToneStatusResponse> getWarningToneStatus(CmdDeviceInfo deviceInfo, GetWarningToneStatusRequest request);

    /**
     * Set/get pair for the safeguard plan. The setter yields only the base response.
     */
    Observable<BaseCmdResponse> setSafeGuardPlan(CmdDeviceInfo deviceInfo, SetSafeGuardPlanRequest request);

    Observable<GetSafeGuardPlanResponse> getSafeGuardPlan(CmdDeviceInfo deviceInfo, GetSafeGuardPlanRequest request);

    /**
     * Takes a callback as well as returning an Observable. Panorama data goes to
     * OnPanoramaDataCallback, while the returned Observable carries only a BaseCmdResponse, so
     * both must be wired up to get the picture.
     */
    Observable<BaseCmdResponse> drawPanormic(CmdDeviceInfo deviceInfo, DrawPanoramicRequest request, OnPanoramaDataCallback callback);

    /**
     * Typed read with no setter. GetFuncListResponse is what a caller receives from this command.
     */
    Observable<GetFuncListResponse> getFuncList(CmdDeviceInfo deviceInfo, GetFuncListRequest request);

    /**
     * Typed read with no setter, returning GetBaseInfoResponse.
     */
    Observable<GetBaseInfoResponse> getBaseInfo(CmdDeviceInfo deviceInfo, GetBaseInfoRequest request);

    /**
     * Typed read with no setter, returning GetBatteryStatusResponse.
     */
    Observable<GetBatteryStatusResponse> getBatteryStatus(CmdDeviceInfo deviceInfo, GetBatteryStatusRequest request);

    /**
     * Counterpart of startTalkBack below. Only the start call returns a dedicated response.
     */
    Observable<BaseCmdResponse> stopTalkBack(CmdDeviceInfo deviceInfo, StopTalkBackRequest request);

    Observable<StartTalkBackResponse> startTalkBack(CmdDeviceInfo deviceInfo, StartTalkBackRequest request);

    /**
     * The only connection call with no device argument. closeConn below takes only a
     * CmdDeviceInfo, and neither needs a request object.
     */
    Observable<BaseCmdResponse> closeAllConn();

    Observable<BaseCmdResponse> closeConn(CmdDeviceInfo deviceInfo);

    /**
     * Starting a diagnosis returns only the base response. Any result is read through
     * getNetworkDiagnosisStatus, which has its own request and response types.
     */
    Observable<BaseCmdResponse> networkDiagnosis(CmdDeviceInfo deviceInfo, NetworkDiagnosisRequest request);

    Observable<GetNetWorkDiagnosisStatusResponse> getNetworkDiagnosisStatus(CmdDeviceInfo deviceInfo, GetNetWorkDiagnosisStatusRequest request);

    /**
     * Both the getter and the setter of this pair return dedicated responses, unlike most pairs in
     * the interface.
     */
    Observable<GetGarageDoorOpenerModeResponse> getGarageDoorOpenerMode(CmdDeviceInfo deviceInfo, GetGarageDoorOpenerModeRequest request);

    Observable<SetGarageDoorOpenerModeResponse> setGarageDoorOpenerMode(CmdDeviceInfo deviceInfo, SetGarageDoorOpenerModeRequest request);

    /**
     * Returns a typed GarageDoorControlResponse, so the caller receives a dedicated reply here and
     * not just the base outcome.
     */
    Observable<GarageDoorControlResponse> newGarageDoorControl(CmdDeviceInfo deviceInfo, GarageDoorControlRequest request);

    /**
     * Takes the same MakePairRequest as SmartHome.makePair but returns MakePairResponse instead of
     * BaseCmdResponse. The two pairing calls therefore differ in what a subscriber receives for
     * the same request.
     */
    Observable<MakePairResponse> makePairGarage(CmdDeviceInfo deviceInfo, MakePairRequest request);

    /**
     * Set/get pair for the flood light configuration, kept apart from the status and plan pairs
     * below. Each of the three pairs uses its own request types.
     */
    Observable<GetFloodLightConfigureResponse> getFloodLightConfigure(CmdDeviceInfo deviceInfo, GetFloodLightConfigureRequest request);

    Observable<BaseCmdResponse> setFloodLightConfigure(CmdDeviceInfo deviceInfo, SetFloodLightConfigureRequest request);

    /**
     * The method names say Status, while the request types are SetFloodLightRequest and
     * GetFloodLightRequest. Match them by type, not by name.
     */
    Observable<BaseCmdResponse> setFloodLightStatus(CmdDeviceInfo deviceInfo, SetFloodLightRequest request);

    Observable<GetFloodLightResponse> getFloodLightStatus(CmdDeviceInfo deviceInfo, GetFloodLightRequest request);

    /**
     * Set/get pair for the flood light plan. Only the getter has a typed response.
     */
    Observable<BaseCmdResponse> setFloodLightPlan(CmdDeviceInfo deviceInfo, SetFloodLightPlanRequest request);

    Observable<GetFloodLightPlanResponse> getFloodLightPlan(CmdDeviceInfo deviceInfo, GetFloodLightPlanRequest request);

    /**
     * Like closeConn, it takes only the device and no request object.
     */
    Observable<GetConnecitonInfoResponse> getConnectionInfo(CmdDeviceInfo deviceInfo);

    /**
     * deviceReboot and deviceReset each take their own request type and report only the base
     * outcome.
     */
    Observable<BaseCmdResponse> deviceReboot(CmdDeviceInfo deviceInfo, DeviceRebootRequest request);

    Observable<BaseCmdResponse> deviceReset(CmdDeviceInfo deviceInfo, DeviceResetRequest request);

    /**
     * Accessor for the Nvr group of channel commands declared just below.
     */
    Nvr nvr();

    /**
     * Channel commands reached through nvr(). Only nvrSetChannelInfo answers with the base
     * response; the others have dedicated response types.
     */
    interface Nvr{
        Observable<NvrAddChannelResponse> nvrAddChannel(CmdDeviceInfo deviceInfo, NvrAddChannelRequest request);

        Observable<NvrDelChannelResponse> nvrDelChannel(CmdDeviceInfo deviceInfo, NvrDelChannelRequest request);

        /**
         * The method name is singular, but it takes NvrGetChannelsRequest and returns
         * NvrGetChannelsResponse.
         */
        Observable<NvrGetChannelsResponse> nvrGetChannel(CmdDeviceInfo deviceInfo, NvrGetChannelsRequest request);

        Observable<NvrGetChannelInfoResponse> nvrGetChannelInfo(CmdDeviceInfo deviceInfo, NvrGetChannelInfoRequest request);

        Observable<BaseCmdResponse> nvrSetChannelInfo(CmdDeviceInfo deviceInfo, NvrSetChannelInfoRequest request);
    }
    /**
     * 定制相关接口
     *
     * @return Liyun
     */
    Liyun liyun();

    /**
     * Returned by liyun(). It holds one get/set pair for the SecKey, and only the getter has a
     * typed response.
     */
    interface Liyun {
        Observable<GetSecKeyResponse> getSecKey(CmdDeviceInfo deviceInfo, GetSecKeyRequest request);

        Observable<BaseCmdResponse> setSecKey(CmdDeviceInfo deviceInfo, SetSecKeyRequest request);
    }

    /**
     * Accessor for the SmartHome group declared just below.
     */
    SmartHome smartHome();

    /**
     * Returned by smartHome(). Pairing, sensor and event-link commands live here; makePair shares
     * its request type with makePairGarage on the outer interface.
     */
    interface SmartHome {
        Observable<BaseCmdResponse> makePair(CmdDeviceInfo deviceInfo, MakePairRequest request);

        Observable<ListEventLinkResponse> listEventLink(CmdDeviceInfo deviceInfo, ListEventLinkRequest request);

        Observable<BaseCmdResponse> delEventLink(CmdDeviceInfo deviceInfo, DelEventLinkRequest request);

        /**
         * Takes a DelPairRequest, so it does not reuse the MakePairRequest of makePair above.
         */
        Observable<BaseCmdResponse> delPair(CmdDeviceInfo deviceInfo, DelPairRequest request);

        /**
         * listSensor, setSensorName and getSensorStatus form the sensor commands of this group.
         * The name setter reports only the base outcome.
         */
        Observable<ListSensorResponse> listSensor(CmdDeviceInfo deviceInfo, ListSensorRequest request);

        Observable<BaseCmdResponse> setSensorName(CmdDeviceInfo deviceInfo, SetSensorNameRequest request);

        Observable<GetSensorStatusResponse> getSensorStatus(CmdDeviceInfo deviceInfo, GetSensorStatusRequest request);

        /**
         * Of the event-link commands, getEventLink, setEventLink and listEventLink return typed
         * responses, while delEventLink does not.
         */
        Observable<GetEventLinkResponse> getEventLink(CmdDeviceInfo deviceInfo, GetEventLinkRequest request);

        Observable<SetEventLinkResponse> setEventLink(CmdDeviceInfo deviceInfo, SetEventLinkRequest request);

        /**
         * Separate from setEventLink above. It takes a SetEventRequest and reports only the base
         * outcome.
         */
        Observable<BaseCmdResponse> setEvent(CmdDeviceInfo deviceInfo, SetEventRequest request);
    }

    /**
     * Accessor for the Flight group declared just below.
     */
    Flight flight();

    /**
     * Returned by flight(). Only flightStatus and getWayPoint bring back typed data.
     */
    interface Flight {
        Observable<BaseCmdResponse> flightCMD(CmdDeviceInfo deviceInfo, FlightCMDRequest request);

        Observable<BaseCmdResponse> flightControl(CmdDeviceInfo deviceInfo, FlightControlRequest request);

        Observable<FlightStatusResponse> flightStatus(CmdDeviceInfo deviceInfo, FlightStatusRequest request);

        Observable<GetWayPointResponse> getWayPoint(CmdDeviceInfo deviceInfo, GetWayPointRequest request);

        /**
         * Setter for the way points read by getWayPoint above. It reports only the base response.
         */
        Observable<BaseCmdResponse> setWayPoint(CmdDeviceInfo deviceInfo, SetWayPointRequest request);
    }

    /**
     * Returned by presetPoint(). Of its five commands only getPSP and getPspImage bring back typed
     * data; setPSP, setPSPDef and callPSP report just the base response.
     */
    interface Psp {
        Observable<BaseCmdResponse> setPSP(CmdDeviceInfo deviceInfo, SetPSPRequest request);

        Observable<BaseCmdResponse> setPSPDef(CmdDeviceInfo deviceInfo, SetPSPDefRequest request);

        Observable<BaseCmdResponse> callPSP(CmdDeviceInfo deviceInfo, CallPSPRequest request);

        Observable<GetPSPResponse> getPSP(CmdDeviceInfo deviceInfo, GetPSPRequest request);

        Observable<GetPspImageResponse> getPspImage(CmdDeviceInfo deviceInfo, GetPspImageRequest request);
    }

    /**
     * Accessor for the Ring group declared just below.
     */
    Ring ring();

    /**
     * Returned by ring(). It holds two set/get pairs, Modet and MotimePlan, whose members are
     * declared in mixed order. Only the getters have typed responses.
     */
    interface Ring {
        Observable<GetMotimePlanResponse> getMotimePlan(CmdDeviceInfo deviceInfo, GetMotimePlanRequest request);

        Observable<BaseCmdResponse> setModet(CmdDeviceInfo deviceInfo, SetModetRequest request);

        Observable<GetModetResponse> getModet(CmdDeviceInfo deviceInfo, GetModetRequest request);

        Observable<BaseCmdResponse> setMotimePlan(CmdDeviceInfo deviceInfo, SetMotimePlanRequest request);
    }

    /**
     * Returns a plain int at once rather than an Observable, and takes no device, since it is not
     * addressed to one.
     */
    int startSearchLocalDevice();

    /**
     * Counterpart to startSearchLocalDevice. Both take no argument and return an int at once, and
     * no Observable or callback for search results is declared in this interface.
     */
    int stopSearchLocalDevice();

    /**
     * Accessor for the upgrade manager. It takes no device, so anything that targets a device goes
     * through the UpgradeManger object itself.
     */
    UpgradeManger upgradeManager();
}
