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

import app.upgrade.helper.device.core.FrameSource;

import s.c;

/**
 * Each method builds a new FrameSource per call, so no state is shared between requests; the class
 * itself holds no fields.
 */
public class CommandRingImpl implements Command.Ring {

    @Override
    public c<GetModetResponse> getModet(CmdDeviceInfo deviceInfo, GetModetRequest request) {
        // Read commands use execute, which yields the command's own typed response.
        return new FrameSource<GetModetResponse>().execute(GetModet.class, deviceInfo, request);
    }

    @Override
    public c<GetMotimePlanResponse> getMotimePlan(CmdDeviceInfo deviceInfo, GetMotimePlanRequest request) {
        return new FrameSource<GetMotimePlanResponse>().execute(GetMotimePlan.class, deviceInfo, request);
    }

    @Override
    public c<BaseCmdResponse> setModet(CmdDeviceInfo deviceInfo, SetModetRequest request) {
        // Set commands pass a fresh BaseCmdResponse to executeWithResponse, so the caller only
        // gets the generic result back, not data.
        return new FrameSource<BaseCmdResponse>().executeWithResponse(SetModet.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public c<BaseCmdResponse> setMotimePlan(CmdDeviceInfo deviceInfo, SetMotimePlanRequest request) {
        return new FrameSource<BaseCmdResponse>().executeWithResponse(SetMotimePlan.class, deviceInfo, request, new BaseCmdResponse());
    }

}
