package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.liyun.GetSecKey;
import com.velravik.sdk.device.service.cmd.liyun.SetSecKey;
import com.velravik.sdk.device.service.request.GetSecKeyRequest;
import com.velravik.sdk.device.service.request.SetSecKeyRequest;
import com.velravik.sdk.device.service.response.GetSecKeyResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

/**
 * Liyun commands: each call runs its command class through a new RxHelper.
 */
public class CommandLiyunImpl implements Command.Liyun {

    @Override
    public Observable<GetSecKeyResponse> getSecKey(CmdDeviceInfo deviceInfo, GetSecKeyRequest request) {
        return new RxHelper<GetSecKeyResponse>().call(GetSecKey.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> setSecKey(CmdDeviceInfo deviceInfo, SetSecKeyRequest request) {
        return new RxHelper<BaseCmdResponse>().call(SetSecKey.class, deviceInfo, request, new BaseCmdResponse());
    }
}
