/*
 * Maps each smart-home command of Command.SmartHome onto one RxHelper call that names the command
 * class and passes the device info and request through. There are two call shapes. The
 * three-argument call yields the command's own response type. The four-argument call is given a
 * new BaseCmdResponse and is used for commands whose result is only a status. Every method builds
 * its own RxHelper, so no state is held between calls.
 */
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

import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

/**
 * Same pattern as the ring commands: a new RxHelper per call, with no shared state in this
 * class.
 */
public class CommandSmartHomeImpl implements Command.SmartHome {

    /**
     * Each method pairs one command class with its matching request type, so a change to one side
     * needs the other changed with it.
     */
    @Override
    public Observable<BaseCmdResponse> delEventLink(CmdDeviceInfo deviceInfo, DelEventLinkRequest request) {
        // Delete, pair and set commands that only report success pass a fresh BaseCmdResponse to
        // the four-argument call.
        return new RxHelper<BaseCmdResponse>().call(DelEventLink.class, deviceInfo, request, new BaseCmdResponse());
    }

    /**
     * Removing a pairing uses the status-only shape, as makePair below does; these are the two
     * pairing calls in this class.
     */
    @Override
    public Observable<BaseCmdResponse> delPair(CmdDeviceInfo deviceInfo, DelPairRequest request) {
        return new RxHelper<BaseCmdResponse>().call(DelPair.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<GetEventLinkResponse> getEventLink(CmdDeviceInfo deviceInfo, GetEventLinkRequest request) {
        // Queries use the three-argument call and return the command's own typed response.
        return new RxHelper<GetEventLinkResponse>().call(GetEventLink.class, deviceInfo, request);
    }

    /**
     * RxHelper's type argument has to match the declared GetSensorStatusResponse, since the
     * Observable from call is returned as is.
     */
    @Override
    public Observable<GetSensorStatusResponse> getSensorStatus(CmdDeviceInfo deviceInfo, GetSensorStatusRequest request) {
        return new RxHelper<GetSensorStatusResponse>().call(GetSensorStatus.class, deviceInfo, request);
    }

    /**
     * No arguments are added or checked here; the request is handed to RxHelper as given, null
     * included.
     */
    @Override
    public Observable<ListEventLinkResponse> listEventLink(CmdDeviceInfo deviceInfo, ListEventLinkRequest request) {
        return new RxHelper<ListEventLinkResponse>().call(ListEventLink.class, deviceInfo, request);
    }

    /**
     * Listing sensors takes the same typed three-argument path as the get queries.
     */
    @Override
    public Observable<ListSensorResponse> listSensor(CmdDeviceInfo deviceInfo, ListSensorRequest request) {
        return new RxHelper<ListSensorResponse>().call(ListSensor.class, deviceInfo, request);
    }

    /**
     * Each call builds a new BaseCmdResponse, so no response object is shared between requests.
     */
    @Override
    public Observable<BaseCmdResponse> makePair(CmdDeviceInfo deviceInfo, MakePairRequest request) {
        return new RxHelper<BaseCmdResponse>().call(MakePair.class, deviceInfo, request, new BaseCmdResponse());
    }

    /**
     * setEvent is status-only, while setEventLink below returns a typed response; keep the two
     * shapes apart when adding set commands.
     */
    @Override
    public Observable<BaseCmdResponse> setEvent(CmdDeviceInfo deviceInfo, SetEventRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetEvent.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<SetEventLinkResponse> setEventLink(CmdDeviceInfo deviceInfo, SetEventLinkRequest request) {
        // Unlike the other set commands, setEventLink goes through the three-argument call with its own
        // SetEventLinkResponse type, so it returns data rather than a bare BaseCmdResponse.
        return new RxHelper<SetEventLinkResponse>().call(SetEventLink.class, deviceInfo, request);
    }

    /**
     * Renaming a sensor is status-only, so only the BaseCmdResponse reaches the caller.
     */
    @Override
    public Observable<BaseCmdResponse> setSensorName(CmdDeviceInfo deviceInfo, SetSensorNameRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetSensorName.class, deviceInfo, request, new BaseCmdResponse());
    }


}
