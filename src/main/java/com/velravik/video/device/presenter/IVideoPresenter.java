/*
 * Declares what a video player screen asks of its presenter: pick a device and channel, set up,
 * resize and release the play surface, and start and stop video, audio, talk and recording. It
 * also covers loading SD, cloud, local or multi-channel playback data, setting fisheye camera
 * options, and seeking, pausing and resuming playback. The startVideo and stopVideo overloads
 * differ only by a raw-data flag that the no-argument forms leave out.
 */
package com.velravik.video.device.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

import app.device.listener.StreamState;
import app.device.model.CloudPlayback2;
import app.device.model.MultiChannelDevice;
import app.device.model.SdRecordGroup;
import app.device.session.RawDataListener;
import touch.ScreenType;
import app.render.view.FisheyeRenderer;

public interface IVideoPresenter extends IBasePresenter{
    void setData(String device_id);
    void setChannel(int channel);
    void updateData(String path);
    void prepare();
    void resize(int screen_num, float scale);
    void setIsSilence(boolean isSilence);
    void release();
    void initPlay(int screen_num,float scale, ScreenType type);
    void setSDRecordData(SdRecordGroup SdRecordGroup);

    void replaceWith(String device_id);

    void setCloudPlayData(CloudPlayback2 CloudPlayback);

    void setCameraType(FisheyeRenderer.CameraType cameraType);

    void setInstallOrientation(FisheyeRenderer.InstallOrientation installOrientation);

    /**
     * Takes an array of channel numbers to show at once, unlike setChannel, which takes one.
     */
    void changeChannels(int[] chans);

    void setRecordCallback(RawDataListener rawDataListener);

    void setLocalRecordData(String filePath);

    void snapHead();

    //从开始播放到停止播放视频
    void startVideo(boolean rawdata);


    //从开始播放到停止播放视频
    void startVideo();

    //从开始播放到停止播放视频
    void stopVideo(boolean rawdata);


    //从开始播放到停止播放视频
    void stopVideo();


    void stopVideoData();

    //开始播放声音
    void startAudio();

    //停止播放声音
    void stopAudio();

    void clickAudio();

    //开始对讲
    void startTalk();

    //停止对讲
    void stopTalk();

    void clickTalk();

    //开始、停止录制
    void clickRecord();

    void seekTo(int progress);

    //设备信息界面切换行列模式
    void multiply();

    void capture();

    void stopRecord();

    void setMultiChanData(MultiChannelDevice multiChanDevice);

    void pause();

    void resume();

    int getDuration();

    int getCurrentPosition();

    StreamState getRecordState();
}
