package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.flight.FlightCMD;
import com.velravik.sdk.device.service.cmd.flight.FlightControl;
import com.velravik.sdk.device.service.cmd.flight.FlightStatus;
import com.velravik.sdk.device.service.cmd.flight.GetWayPoint;
import com.velravik.sdk.device.service.cmd.flight.SetWayPoint;
import com.velravik.sdk.device.service.request.FlightCMDRequest;
import com.velravik.sdk.device.service.request.FlightControlRequest;
import com.velravik.sdk.device.service.request.FlightStatusRequest;
import com.velravik.sdk.device.service.request.GetWayPointRequest;
import com.velravik.sdk.device.service.request.SetWayPointRequest;
import com.velravik.sdk.device.service.response.FlightStatusResponse;
import com.velravik.sdk.device.service.response.GetWayPointResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

/**
 * Flight commands: each call runs its command class through a new RxHelper.
 */
public class CommandFlightImpl implements Command.Flight {

    @Override
    public Observable<BaseCmdResponse> flightCMD(CmdDeviceInfo deviceInfo, FlightCMDRequest request) {
        return new RxHelper<BaseCmdResponse>().call(FlightCMD.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> flightControl(CmdDeviceInfo deviceInfo, FlightControlRequest request) {
        return new RxHelper<BaseCmdResponse>().call(FlightControl.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<FlightStatusResponse> flightStatus(CmdDeviceInfo deviceInfo, FlightStatusRequest request) {
        return new RxHelper<FlightStatusResponse>().call(FlightStatus.class, deviceInfo, request);
    }

    @Override
    public Observable<GetWayPointResponse> getWayPoint(CmdDeviceInfo deviceInfo, GetWayPointRequest request) {
        return new RxHelper<GetWayPointResponse>().call(GetWayPoint.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setWayPoint(CmdDeviceInfo deviceInfo, SetWayPointRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetWayPoint.class, deviceInfo, request, new BaseCmdResponse());
    }
}
