package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.ring.GetModet;
import com.velravik.sdk.device.service.cmd.ring.GetMotimePlan;
import com.velravik.sdk.device.service.cmd.ring.SetModet;
import com.velravik.sdk.device.service.cmd.ring.SetMotimePlan;
import com.velravik.sdk.device.service.request.GetModetRequest;
import com.velravik.sdk.device.service.request.GetMotimePlanRequest;
import com.velravik.sdk.device.service.request.SetModetRequest;
import com.velravik.sdk.device.service.request.SetMotimePlanRequest;
import com.velravik.sdk.device.service.response.GetModetResponse;
import com.velravik.sdk.device.service.response.GetMotimePlanResponse;

import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

/**
 * Each method builds a new RxHelper per call, so no state is shared between requests; the class
 * itself holds no fields.
 */
public class CommandRingImpl implements Command.Ring {

    @Override
    public Observable<GetModetResponse> getModet(CmdDeviceInfo deviceInfo, GetModetRequest request) {
        // Read commands use the three-argument call, which yields the command's own typed response.
        return new RxHelper<GetModetResponse>().call(GetModet.class, deviceInfo, request);
    }

    @Override
    public Observable<GetMotimePlanResponse> getMotimePlan(CmdDeviceInfo deviceInfo, GetMotimePlanRequest request) {
        return new RxHelper<GetMotimePlanResponse>().call(GetMotimePlan.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setModet(CmdDeviceInfo deviceInfo, SetModetRequest request) {
        // Set commands pass a fresh BaseCmdResponse to call, so the caller only
        // gets the generic result back, not data.
        return new RxHelper<BaseCmdResponse>().call(SetModet.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setMotimePlan(CmdDeviceInfo deviceInfo, SetMotimePlanRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetMotimePlan.class, deviceInfo, request, new BaseCmdResponse());
    }

}
