package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.nvr.NvrAddChannel;
import com.velravik.sdk.device.service.cmd.nvr.NvrDelChannel;
import com.velravik.sdk.device.service.cmd.nvr.NvrGetChannel;
import com.velravik.sdk.device.service.cmd.nvr.NvrGetChannelInfo;
import com.velravik.sdk.device.service.cmd.nvr.NvrSetChannelInfo;
import com.velravik.sdk.device.service.request.NvrAddChannelRequest;
import com.velravik.sdk.device.service.request.NvrDelChannelRequest;
import com.velravik.sdk.device.service.request.NvrGetChannelInfoRequest;
import com.velravik.sdk.device.service.request.NvrGetChannelsRequest;
import com.velravik.sdk.device.service.request.NvrSetChannelInfoRequest;
import com.velravik.sdk.device.service.response.NvrAddChannelResponse;
import com.velravik.sdk.device.service.response.NvrDelChannelResponse;
import com.velravik.sdk.device.service.response.NvrGetChannelInfoResponse;
import com.velravik.sdk.device.service.response.NvrGetChannelsResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

/**
 * Nvr commands: each call runs its command class through a new RxHelper.
 */
public class CommandNvrImpl implements Command.Nvr {

    @Override
    public Observable<NvrAddChannelResponse> nvrAddChannel(CmdDeviceInfo deviceInfo, NvrAddChannelRequest request) {
        return new RxHelper<NvrAddChannelResponse>().call(NvrAddChannel.class, deviceInfo, request);
    }

    @Override
    public Observable<NvrDelChannelResponse> nvrDelChannel(CmdDeviceInfo deviceInfo, NvrDelChannelRequest request) {
        return new RxHelper<NvrDelChannelResponse>().call(NvrDelChannel.class, deviceInfo, request);
    }

    @Override
    public Observable<NvrGetChannelsResponse> nvrGetChannel(CmdDeviceInfo deviceInfo, NvrGetChannelsRequest request) {
        return new RxHelper<NvrGetChannelsResponse>().call(NvrGetChannel.class, deviceInfo, request);
    }

    @Override
    public Observable<NvrGetChannelInfoResponse> nvrGetChannelInfo(CmdDeviceInfo deviceInfo, NvrGetChannelInfoRequest request) {
        return new RxHelper<NvrGetChannelInfoResponse>().call(NvrGetChannelInfo.class, deviceInfo, request);
    }

    @Override
    public Observable<BaseCmdResponse> nvrSetChannelInfo(CmdDeviceInfo deviceInfo, NvrSetChannelInfoRequest request) {
        return new RxHelper<BaseCmdResponse>().call(NvrSetChannelInfo.class, deviceInfo, request, new BaseCmdResponse());
    }
}
