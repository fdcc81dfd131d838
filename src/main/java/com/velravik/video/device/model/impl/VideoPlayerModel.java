/*
 * Builds and holds the device list behind a video player screen. The data type given to the
 * constructor decides, in setDevices, whether each platform Device becomes a SingleDevice or a
 * MultiDevice. Each built entry is appended to mDevices and stored in mDeviceLinkedHashMap under
 * its device id. The getters hand out these same collections, not copies, so callers read and
 * change the model's own state. The selected screen index is only stored here.
 */
package com.velravik.video.device.model.impl;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.bean.MultiDevice;
import com.velravik.video.device.bean.SingleDevice;
import com.velravik.video.device.bean.VideoDevice;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.model.IVideoPlayModel;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Observer;

public class VideoPlayerModel implements IVideoPlayModel{
    /**
     * Fixed by the constructor and read on every onNext, so it decides the kind of entry built for
     * the whole model.
     */
    public VideoDataType videoDataType;
    public int mCurSelectScreen;
    /**
     * Keeps every built entry in arrival order, duplicates included.
     */
    public LinkedList<VideoDevice> mDevices ;
    /**
     * Keyed by device id. A repeated id replaces the earlier value but keeps its first insertion
     * position, so the map can hold fewer entries than mDevices.
     */
    public LinkedHashMap<String,VideoDevice> mDeviceLinkedHashMap;

    public VideoPlayerModel(VideoDataType videoDataType){
        this.videoDataType = videoDataType;
        mDevices = new LinkedList<VideoDevice>();
        mDeviceLinkedHashMap = new LinkedHashMap<>();
    }

    @Override
    public VideoDataType getDataType() {
        return videoDataType ;
    }

    @Override
    public LinkedHashMap<String, VideoDevice> getDeviceMap() {
        return mDeviceLinkedHashMap;
    }

    @Override
    public LinkedList<VideoDevice> getDevices() {
        return mDevices;
    }

    @Override
    public void  setCurSelectScreen(int screen){
        this.mCurSelectScreen = screen;
    }

    @Override
    public void setDevices(List<Device> devices) {
        // Whether onNext runs before this method returns depends on Observable.from and subscribe, whose code is not
        // shown here; callers should not assume the list is filled right after the call.
        Observable.from(devices).subscribe(new Observer<Device>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Device device) {
                VideoDevice one = null ;
                // A data type matched by no case builds nothing and adds nothing to either
                // collection, and a null type makes the switch throw NullPointerException.
                switch (videoDataType){
                    case ONLINE_IPC:
                    case GARAGE:
                    case IPC_HUB:
                    case DOORBELL:
                        // Live single-stream types take the device's channel number as the current
                        // channel.
                        one = new SingleDevice.Builder().setDevice_id(device.getDeviceId())
                                .setDeviceType(device.getProductTypes())
                                .setOnlineType(device.getOnlineType())
                                .setCur_chan(device.getChannelNum())
                                .build();
                        mDevices.addLast(one);
                        mDeviceLinkedHashMap.put(one.getDevice_id(),one);
                        break;
                    case ONLINE_NVR:
                        // An NVR keeps the channel number as its channel count, so one entry
                        // stands for all its channels.
                        one = new MultiDevice.Builder().setDevice_id(device.getDeviceId())
                                .setDeviceType(device.getProductTypes())
                                .setChanNum(device.getChannelNum())
                                .setOnlineType(device.getOnlineType())
                                .build();
                        mDevices.addLast(one);
                        mDeviceLinkedHashMap.put(one.getDevice_id(),one);
                        break;
                    case CLOUD_SINGLE:
                    case RECORD:
                    case DISK:
                    case CLOUD:
                        // Playback and storage types build the same single-channel entry as the
                        // live types above.
                        one = new SingleDevice.Builder().setDevice_id(device.getDeviceId())
                                .setDeviceType(device.getProductTypes())
                                .setOnlineType(device.getOnlineType())
                                .setCur_chan(device.getChannelNum())
                                .build();
                        mDevices.addLast(one);
                        mDeviceLinkedHashMap.put(one.getDevice_id(),one);
                        break;
                }
            }
        });
    }
}
