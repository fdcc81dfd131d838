package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.psp.CallPSP;
import com.velravik.sdk.device.service.cmd.psp.GetPSP;
import com.velravik.sdk.device.service.cmd.psp.GetPspImage;
import com.velravik.sdk.device.service.cmd.psp.SetPSP;
import com.velravik.sdk.device.service.cmd.psp.SetPSPDef;
import com.velravik.sdk.device.service.request.CallPSPRequest;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.request.GetPspImageRequest;
import com.velravik.sdk.device.service.request.SetPSPDefRequest;
import com.velravik.sdk.device.service.request.SetPSPRequest;
import com.velravik.sdk.device.service.response.GetPSPResponse;
import com.velravik.sdk.device.service.response.GetPspImageResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

/**
 * Psp commands: each call runs its command class through a new RxHelper.
 */
public class CommandPspImpl implements Command.Psp {

    @Override
    public Observable<BaseCmdResponse> setPSP(CmdDeviceInfo deviceInfo, SetPSPRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetPSP.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setPSPDef(CmdDeviceInfo deviceInfo, SetPSPDefRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetPSPDef.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> callPSP(CmdDeviceInfo deviceInfo, CallPSPRequest request) {
        return new RxHelper<BaseCmdResponse>().call(CallPSP.class, deviceInfo, request, new BaseCmdResponse());
    }

    @Override
    public Observable<GetPSPResponse> getPSP(CmdDeviceInfo deviceInfo, GetPSPRequest request) {
        return new RxHelper<GetPSPResponse>().call(GetPSP.class, deviceInfo, request);
    }

    @Override
    public Observable<GetPspImageResponse> getPspImage(CmdDeviceInfo deviceInfo, GetPspImageRequest request) {
        return new RxHelper<GetPspImageResponse>().call(GetPspImage.class, deviceInfo, request);
    }
}
