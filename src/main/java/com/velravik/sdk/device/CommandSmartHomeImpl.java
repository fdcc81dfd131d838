package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.smarthome.DelEventLink;
import com.velravik.sdk.device.service.cmd.smarthome.DelPair;
import com.velravik.sdk.device.service.cmd.smarthome.GetEventLink;
import com.velravik.sdk.device.service.cmd.smarthome.GetSensorStatus;
import com.velravik.sdk.device.service.cmd.smarthome.ListEventLink;
import com.velravik.sdk.device.service.cmd.smarthome.ListSensor;
import com.velravik.sdk.device.service.cmd.smarthome.MakePair;
import com.velravik.sdk.device.service.cmd.smarthome.SetEvent;
import com.velravik.sdk.device.service.cmd.smarthome.SetEventLink;
import com.velravik.sdk.device.service.cmd.smarthome.SetSensorName;
import com.velravik.sdk.device.service.request.DelEventLinkRequest;
import com.velravik.sdk.device.service.request.DelPairRequest;
import com.velravik.sdk.device.service.request.GetEventLinkRequest;
import com.velravik.sdk.device.service.request.GetSensorStatusRequest;
import com.velravik.sdk.device.service.request.ListEventLinkRequest;
import com.velravik.sdk.device.service.request.ListSensorRequest;
import com.velravik.sdk.device.service.request.MakePairRequest;
import com.velravik.sdk.device.service.request.SetEventLinkRequest;
import com.velravik.sdk.device.service.request.SetEventRequest;
import com.velravik.sdk.device.service.request.SetSensorNameRequest;
import com.velravik.sdk.device.service.response.GetEventLinkResponse;
import com.velravik.sdk.device.service.response.GetSensorStatusResponse;
import com.velravik.sdk.device.service.response.ListEventLinkResponse;
import com.velravik.sdk.device.service.response.ListSensorResponse;
import com.velravik.sdk.device.service.response.SetEventLinkResponse;

import app.upgrade.helper.device.core.FrameSource;

import s.c;

/**
 * Same pattern as the ring commands: a new FrameSource per call, with no shared state in this
 * class.
 */
public class CommandSmartHomeImpl implements Command.SmartHome {

    @Override
    public c<BaseCmdResponse> delEventLink(CmdDeviceInfo deviceInfo, DelEventLinkRequest request) {
        // Delete, pair and set commands that only report success pass a fresh BaseCmdResponse to
        // executeWithResponse.
        return new FrameSource<BaseCmdResponse>().executeWithResponse(DelEventLink.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> delPair(CmdDeviceInfo deviceInfo, DelPairRequest request) {
        return new FrameSource<BaseCmdResponse>().executeWithResponse(DelPair.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public c<GetEventLinkResponse> getEventLink(CmdDeviceInfo deviceInfo, GetEventLinkRequest request) {
        // Queries use execute and return the command's own typed response.
        return new FrameSource<GetEventLinkResponse>().execute(GetEventLink.class, deviceInfo, request);
    }

    @Override
    public c<GetSensorStatusResponse> getSensorStatus(CmdDeviceInfo deviceInfo, GetSensorStatusRequest request) {
        return new FrameSource<GetSensorStatusResponse>().execute(GetSensorStatus.class, deviceInfo, request);
    }

    @Override
    public c<ListEventLinkResponse> listEventLink(CmdDeviceInfo deviceInfo, ListEventLinkRequest request) {
        return new FrameSource<ListEventLinkResponse>().execute(ListEventLink.class, deviceInfo, request);
    }

    @Override
    public c<ListSensorResponse> listSensor(CmdDeviceInfo deviceInfo, ListSensorRequest request) {
        return new FrameSource<ListSensorResponse>().execute(ListSensor.class, deviceInfo, request);
    }

    @Override
    public c<BaseCmdResponse> makePair(CmdDeviceInfo deviceInfo, MakePairRequest request) {
        return new FrameSource<BaseCmdResponse>().executeWithResponse(MakePair.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> setEvent(CmdDeviceInfo deviceInfo, SetEventRequest request) {
        return new FrameSource<BaseCmdResponse>().executeWithResponse(SetEvent.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public c<SetEventLinkResponse> setEventLink(CmdDeviceInfo deviceInfo, SetEventLinkRequest request) {
        // Unlike the other set commands, setEventLink goes through execute with its own
        // SetEventLinkResponse type, so it returns data rather than a bare BaseCmdResponse.
        return new FrameSource<SetEventLinkResponse>().execute(SetEventLink.class, deviceInfo, request);
    }

    @Override
    public c<BaseCmdResponse> setSensorName(CmdDeviceInfo deviceInfo, SetSensorNameRequest request) {
        return new FrameSource<BaseCmdResponse>().executeWithResponse(SetSensorName.class, deviceInfo, request, new BaseCmdResponse());
    }


}
