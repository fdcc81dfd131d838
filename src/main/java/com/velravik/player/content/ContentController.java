/*
 * Starts, stops, pauses and resumes playback for one list of sources. It also starts and stops
 * audio, talk, capture and recording for them. Each call finds its source by position in the
 * DataSource, or by the shared mPlayDevice for channel, SD and cloud ids, and passes the work to a
 * VideoController or AudioController. Cloud playback also goes through the externally set
 * CloudRecordPlayback: its raw video and audio arrive as byte arrays. They are wrapped in AvData
 * and handed to the DevicePlayHelper callback registered for CLOUD_VIDEO and the device id. State
 * is reported through one OnMediaStateChangedListener, held both here and inside each controller.
 */
package com.velravik.player.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;

import app.DeviceLogReportCache;

import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.DevicePlayHelper;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.sdk.player.VelravikPlayer;
import com.fenvaren.ddp.AudioControlManager;
import com.galvotra.fisheye.render.FishEyeRender;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Routes playback, audio, talk and capture requests to the video and audio controllers. The route
 * depends on the UniqueId subtype (device, cloud, SD, channel) and on the player object type
 * (VelravikPlayer or MediaPlayer). setSource must run before any listener, fish-eye or audio call,
 * because it creates both controllers.
 */
public class ContentController implements DanaPlayerControl {

    /**
     * Log tag for most messages in this class; the MediaPlayer path and the cloud frame log use
     * their own tags.
     */
    private String TAG = "SPlayer";

    /**
     * 数据源
     */
    private DataSource mDataSource;

    /**
     * Both controllers are null until setSource runs, and each setSource call replaces them with
     * new instances.
     */
    private AudioController mAudioController;
    private VideoController mVideoController;

    /**
     * Device used by the channel, SD and cloud routes and by their audio calls; DeviceId routes
     * instead read a Device from mDataSource by position. It must be set before any of those
     * routes runs, since they call getDeviceId on it without a null check.
     */
    private Device mPlayDevice;

    /**
     * Read directly by the cloud start, the already-playing branch of startVideo, the MediaPlayer
     * stop paths and the cloud and SD audio start. The player-state callbacks instead use the copy
     * held by the video controller.
     */
    protected OnMediaStateChangedListener mOnMediaStateChangedListener;

    /**
     * Optional; when null, onVideoPlaying only reports RUNNING.
     */
    private OnPlayingNotifyCallback mOnPlayingCallback;

    /**
     * Passed to the video controller on every cloud start; FILE_STORAGE is used until
     * setCloudRecordStorageType changes it.
     */
    private CloudRecordStorageType mCloudRecordStorageType = CloudRecordStorageType.FILE_STORAGE;

    /**
     * Cloud playback engine that a caller supplies through setCloudPlay. Cloud start, stop, pause,
     * resume and audio calls use it without a null check, so it must be set before any CloudId
     * request.
     */
    private CloudRecordPlayback mCloudPlayer;

    /**
     * Singleton that receives text markers as startVideo moves through its routes.
     */
    private DeviceLogReportCache deviceLogReportCache=DeviceLogReportCache.getInstance();
    public void setCloudPlay(CloudRecordPlayback mCloudPlayer) {
        this.mCloudPlayer = mCloudPlayer;
    }

    //---------------------------------------------------------
    // getter && setter
    //---------------------------------------------------------
    public void setPlayDevice(Device playDevice) {
        mPlayDevice = playDevice;
    }

    public Device getPlayDevice() {
        return mPlayDevice;
    }

    public void setCloudRecordStorageType(CloudRecordStorageType storageType){
        mCloudRecordStorageType = storageType;
    }
    //---------------------------------------------------------
    // 音视频监听
    //---------------------------------------------------------
    public void setOnMediaStateChangedListener(OnMediaStateChangedListener onMediaStateChangedListener) {
        // The same listener is stored in three places: this field and each of the two controllers.
        // Calling this before setSource fails because the controllers do not exist yet.
        mOnMediaStateChangedListener = onMediaStateChangedListener;
        mVideoController.setOnMediaStateChangedListener(onMediaStateChangedListener);
        mAudioController.setOnMediaStateChangedListener(onMediaStateChangedListener);
    }
    /**
     * Optional hook called each time a VelravikPlayer reports that it is playing.
     */
    public void setOnPlayingCallback(OnPlayingNotifyCallback callback){
        mOnPlayingCallback = callback;
    }




    //设置数据源并初始化音视频控制器
    public void setSource(DataSource dataSource, Context context) {

        mDataSource = dataSource;

        // Because new controllers are built here, a listener, fish-eye render, silence flag or
        // record callback set on the old ones is not carried over. Set them again after each
        // setSource.
        mVideoController = new VideoController();
        mAudioController = new AudioController(context);
    }

    public int findIndexById(UniqueId uniqueId){
        // Returns -1 when no data source is set. The SD pause and resume paths pass this index
        // straight to mDataSource.get.
        return mDataSource == null?-1:mDataSource.findIndexById(uniqueId);
    }

    /**
     * 对播放状态的监听回调
     * @param uniqueId
     * @param velravikPlayer
     */
    public void setDanaOnVideoPlayerStateChanged(final UniqueId uniqueId, final VelravikPlayer velravikPlayer) {
        // onVideoSizeChange is ignored. Timeout and playing events are reported through the
        // listener held by the video controller, not through mOnMediaStateChangedListener.
        velravikPlayer.setOnPlayerStateChangeListener(new OnPlayerStateChangeListener() {
            @Override
            public void onVideoSizeChange(int w, int h, int videoCoder) {
            }

            @Override
            public void onVideoTimout() {
                // The player is stopped before TIME_OUT is reported, so the listener is told only
                // after playback has ended.
                velravikPlayer.stop(true);
                mVideoController.getOnMediaStateChangedListener().onVideoStateChanged(uniqueId, MediaState.TIME_OUT);
            }

            @Override
            public void onVideoPlaying(int state) {
                // The state argument is not checked: every playing event reports RUNNING and then
                // fires the optional playing hook.
                mVideoController.getOnMediaStateChangedListener().onVideoStateChanged(uniqueId, MediaState.RUNNING);
                if(mOnPlayingCallback != null){
                    mOnPlayingCallback.onPlayingNotify(uniqueId);
                }
            }
        });
    }

    @Override
    public void startVideo(final UniqueId uniqueId, final int position, final Object object) {
        // Uses a default Parameter; of all the routes, only the DeviceId route reads it.
        startVideo(uniqueId,position,object,new VideoController.Parameter());
    }


    public void startVideo(final UniqueId uniqueId, final int position, final Object object, final VideoController.Parameter para) {
        deviceLogReportCache.setAppStartLogCachePut("ContentController  startVideo  ");
        if (object instanceof VelravikPlayer) {
            final VelravikPlayer velravikPlayer = (VelravikPlayer) object;
            // isPlaying() is evaluated as the argument to just, before subscribing, so an
            // exception from it goes to the caller, not to onError. With no scheduler, onNext runs
            // at once on the calling thread.
            Observable.just(velravikPlayer.isPlaying()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // A failure is reported as two events in order, START_FAIL and then IDLE, and
                    // only when a listener is set.
                    e.printStackTrace();
                    LogUtil.e(TAG, "startVideo failed: " + e);
                    deviceLogReportCache.setAppStartLogCachePut("ContentController  startVideo onError " + e);
                    if (mOnMediaStateChangedListener != null) {
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.START_FAIL);
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
                    }
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (!aBoolean) {
                        // The state listener is attached before the route starts, so timeout and
                        // playing events from this start reach it. An id of any other subtype
                        // leaves the listener attached but starts nothing.
                        setDanaOnVideoPlayerStateChanged(uniqueId, velravikPlayer);
                        if (uniqueId instanceof UniqueId.DeviceId) {
                            deviceLogReportCache.setAppStartLogCachePut("ContentController  startVideo startIPCVideo ");
                            startIPCVideo(uniqueId, position, velravikPlayer,para);
                        } else if (uniqueId instanceof UniqueId.CloudId) {
                            deviceLogReportCache.setAppStartLogCachePut("ContentController  startVideo startCloudVideo ");
                            startCloudVideo(uniqueId, position, velravikPlayer);
                        } else if (uniqueId instanceof UniqueId.SdId) {
                            deviceLogReportCache.setAppStartLogCachePut("ContentController  startVideo startSdVideo ");
                            startSdVideo(uniqueId, position, velravikPlayer);
                        } else if (uniqueId instanceof UniqueId.ChannelNumber || uniqueId instanceof UniqueId.MultiChannelNumber) {
                            deviceLogReportCache.setAppStartLogCachePut("ContentController  startVideo startChannelVideo ");
                            startChannelVideo(uniqueId, position, velravikPlayer);
                        }
                    }else{
                        // This uses the controller's own listener field, which is null until
                        // setOnMediaStateChangedListener has been called. Any exception thrown
                        // here is passed to onError, which logs it and reports START_FAIL
                        // and IDLE when a listener is set.
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.RUNNING);
                    }
                }
            });
        } else if (object instanceof MediaPlayer) {
            // MediaPlayer starts skip the isPlaying check and the state listener; an object of any
            // other type is ignored.
            startMediaPlayer(uniqueId, position, (MediaPlayer) object);
        }
    }



    /**
     * start ipc
     *
     * @param uniqueId
     * @param position
     * @param velravikPlayer
     */
    public void startIPCVideo(UniqueId uniqueId, int position, VelravikPlayer velravikPlayer,
                              VideoController.Parameter para) {
        deviceLogReportCache.setAppStartLogCachePut("ContentController  startVideo startIPCVideo  startIPCVideo");
        LogUtil.d(TAG, "onStart");
        // The entry at position must be a Device, or the cast throws. The device id is set on the
        // player before preStart, and the controller starts the stream last.
        final Device device = (Device) mDataSource.get(position);
        velravikPlayer.setDeviceId(device.getDeviceId());
        velravikPlayer.preStart(true, device.getDeviceId());

        mVideoController.startDanaIPCPlayer(uniqueId, device, velravikPlayer,para);
    }

    /**
     * Same as startIPCVideo but without setDeviceId or a Parameter, using the controller's NoCmd
     * start; startVideo never routes here.
     */
    public void startIPCVideoNoCmd(UniqueId uniqueId, int position, VelravikPlayer velravikPlayer) {
        LogUtil.d(TAG, "onStart");
        Device device = (Device) mDataSource.get(position);
        velravikPlayer.preStart(true, device.getDeviceId());
        mVideoController.startDanaIPCPlayerNoCmd(uniqueId, device, velravikPlayer);
    }

    /**
     * start channel
     *
     * @param uniqueId
     * @param position
     * @param velravikPlayer
     */
    public void startChannelVideo(UniqueId uniqueId, int position, VelravikPlayer velravikPlayer) {
        LogUtil.d(TAG, "ChannelPlayer onStarting");
        // 设置通道号
        setChannels(uniqueId, velravikPlayer);
        velravikPlayer.preStart(true, mPlayDevice.getDeviceId());

        mVideoController.startDanaChannelPlayer(uniqueId, mPlayDevice, mDataSource.getDataType(), velravikPlayer);
    }

    /**
     * start sd
     *
     * @param uniqueId
     * @param position
     * @param velravikPlayer
     */
    public void startSdVideo(UniqueId uniqueId, int position, VelravikPlayer velravikPlayer) {
        // The entry at position must be an SdRecord; its channel number is set on the player
        // before preStart. resume reaches this method with the index from findIndexById.
        SdRecord sdRecord = (SdRecord) mDataSource.get(position);
        velravikPlayer.setChannels(sdRecord.getChannelNum());
        velravikPlayer.preStart(true, mPlayDevice.getDeviceId());

        mVideoController.startSdPlayer(uniqueId, mPlayDevice, velravikPlayer, sdRecord);
    }

    /**
     * start cloud
     *
     * @param uniqueId
     * @param position
     * @param velravikPlayer
     */
    public void startCloudVideo(final UniqueId uniqueId, int position, final VelravikPlayer velravikPlayer) {
        // Order: preStart, channel 0, record lookup, STARTED report, DevicePlayHelper decode
        // setup, cloud player start, then the player timeout. The STARTED report assumes
        // mOnMediaStateChangedListener is set.
        velravikPlayer.preStart(true, mPlayDevice.getDeviceId());
        velravikPlayer.setChannels(0);

        CloudRecordPlayInfo cloudRecord = (CloudRecordPlayInfo) mDataSource.get(position);

        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTED);

        AudioTrackExtendData audioTrackExtendData = mPlayDevice.getAudioTrackExtendData();

        // When the device has no AudioTrackExtendData, audio is set up as 8000 Hz, 1 channel, 16
        // bit. The channel array {0} matches the setChannels(0) above.
        DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(),Category.CLOUD_VIDEO,
                mPlayDevice.getDeviceId(),new int[]{0},
                audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 8000,
                audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                DeviceHelper.isFishDevice(mPlayDevice),
                DeviceHelper.isDvrOrNvr(mPlayDevice),
                velravikPlayer);
        // Frames from the cloud player are converted to device-style AvData and pushed into the
        // same raw-data callback that DevicePlayHelper uses for CLOUD_VIDEO, so the decode path
        // stays the same as for live data.
        mVideoController.startCloudPlayer(uniqueId, mCloudPlayer, mCloudRecordStorageType, cloudRecord,
                new CloudRecordPlayback.RawLiveVideoReceiver() {
            @Override
            public void onReceive(int ch_no, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
                LogUtil.d("cloud-test-time","onReceive : format = " + format + ",time = " + System.currentTimeMillis() + "; timeStamp:" + timeStamp +";isKeyFrame :" + isKeyFrame + ";len : " + data.length);
                AvData avData = new AvData();
                avData.setCh_no(ch_no);
                avData.setData(data);
                avData.setData_type(com.velravik.sdk.device.constant.DataType.VIDEO_DATA);
                // The boolean key-frame flag becomes 1 or 0 for AvData.
                avData.setKey_frame(isKeyFrame?1:0);
                avData.setSize(data.length);
                // The cast keeps only the low 32 bits of the long timestamp; for example,
                // 4294967301 becomes 5.
                avData.setTime_stamp((int) timeStamp);
                avData.setData_code(DataCode.getDataCode(format));
                // The callback is looked up again for every frame; a frame that arrives while none
                // is registered is dropped.
                OnVideoDataCallback callback = DevicePlayHelper.getInstance()
                        .getVideoRawDataCallback(Category.CLOUD_VIDEO,mPlayDevice.getDeviceId());
                if (callback != null){
                    callback.onRecieve(mPlayDevice.getDeviceId(),MsgType.video_stream,avData);
                }
            }

            @Override
            public void onReceiveEnd(OnCloudRecordPlaybackStateListener onCloudRecordPlaybackStateListener) {
                // End of stream is forwarded only when the cloud player supplies a non-null
                // listener.
                if (null != onCloudRecordPlaybackStateListener)
                    onCloudRecordPlaybackStateListener.onPlaybackEnd();
            }
        },null);
        // velravikPlayer has already been dereferenced above, so at this point it can never be null.
        if(velravikPlayer != null)
            velravikPlayer.startOnPlayerTimeOut();
    }



    /**
     * local video media player
     *
     * @param uniqueId
     * @param position
     * @param mediaPlayer
     */
    public void startMediaPlayer(UniqueId uniqueId, int position, MediaPlayer mediaPlayer) {
        LogUtil.e("MediaPlayer", "onStarting");
        // The entry at position must be a LocalRecord. An IOException from the controller is only
        // logged, and no MediaState is sent from here.
        LocalRecord localRecord = (LocalRecord) mDataSource.get(position);
        try {
            mVideoController.startMediaPlayer(uniqueId, localRecord, mediaPlayer);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("MediaPlayer", e.getMessage());
        }
    }

    public void setFishEyeRender(FishEyeRender render) {
        mVideoController.setFishEyeRender(render);
    }




    @Override
    public void stopVideo(UniqueId uniqueId, int position, Object object, boolean needCmd, boolean isSaveMsg, boolean needStopAudio) {
        // DeviceId stops use the Device at position, cloud and SD use mPlayDevice and their own
        // helpers, and every other VelravikPlayer id goes to stopDanaPlayer with mPlayDevice. A
        // MediaPlayer stop reports IDLE directly and expects the listener to be set.
        LogUtil.d(TAG, "onStop");
        if (object instanceof VelravikPlayer) {
            VelravikPlayer velravikPlayer = (VelravikPlayer) object;
            if (uniqueId instanceof UniqueId.DeviceId) {
                stopIPCVideo(uniqueId, position, velravikPlayer, needCmd, isSaveMsg);
            } else if (uniqueId instanceof UniqueId.CloudId) {
                stopCloudVideo(uniqueId, velravikPlayer, mPlayDevice, needStopAudio);
            } else if (uniqueId instanceof UniqueId.SdId) {
                stopSdVideo(uniqueId, position, velravikPlayer, needCmd, needStopAudio);
            } else {
                mVideoController.stopDanaPlayer(uniqueId, mPlayDevice, velravikPlayer, needCmd, isSaveMsg);
            }
        } else if (object instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) object;
            mVideoController.stopMediaPlayer(uniqueId, mediaPlayer);
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
        }
    }

    /**
     * 仅停止显示
     * @param uniqueId
     * @param position
     * @param object
     * @param needCmd
     * @param needStopAudio
     */
    public void stopPlaying(UniqueId uniqueId, int position, Object object, boolean needCmd, boolean needStopAudio) {
        // Stops the display only. For a DeviceId the render view is unbound and the stream is left
        // running. Cloud and SD stops always release audio here, whatever needStopAudio says.
        if (object instanceof VelravikPlayer) {
            VelravikPlayer velravikPlayer = (VelravikPlayer) object;
            if (uniqueId instanceof UniqueId.DeviceId) {
                stopIPCPlaying(uniqueId, position, velravikPlayer);
            } else if (uniqueId instanceof UniqueId.CloudId) {
                stopCloudVideo(uniqueId, velravikPlayer, mPlayDevice, true);
            } else if (uniqueId instanceof UniqueId.SdId) {
                stopSdVideo(uniqueId, position, velravikPlayer, needCmd, true);
            } else {
                mVideoController.stopDanaPlayer(uniqueId, mPlayDevice, velravikPlayer, needCmd, needStopAudio);
            }
        } else if (object instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) object;
            mVideoController.stopMediaPlayer(uniqueId, mediaPlayer);
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
        }
    }


    /**
     * 退出sd
     *
     * @param uniqueId
     * @param position
     * @param velravikPlayer
     */
    public void stopSdVideo(UniqueId uniqueId, int position, VelravikPlayer velravikPlayer, boolean needCmd, boolean needStopAudio) {
        // The SdRecord at position is handed to the controller together with both stop flags.
        SdRecord sdRecord = (SdRecord) mDataSource.get(position);
        mVideoController.stopSdPlayer(uniqueId, sdRecord, mPlayDevice, velravikPlayer, needCmd, needStopAudio);
    }

    /**
     * 退出cloud
     *
     * @param uniqueId
     * @param velravikPlayer
     */
    public void stopCloudVideo(UniqueId uniqueId, VelravikPlayer velravikPlayer, Device device, boolean stopAudio) {
        // Tears down in this order: the DevicePlayHelper pipeline for CLOUD_VIDEO, then the cloud
        // player, then the controller's player state. Callers here always pass mPlayDevice as
        // device.
        DevicePlayHelper.getInstance().stopPlayDevice(Category.CLOUD_VIDEO,device.getDeviceId());
        mCloudPlayer.stop();
        mVideoController.stopCloudPlayer(uniqueId, device, velravikPlayer, stopAudio);
    }


    /**
     * 退出ipc
     *
     * @param uniqueId
     * @param position
     * @param velravikPlayer
     */
    public void stopIPCVideo(UniqueId uniqueId, int position, VelravikPlayer velravikPlayer, boolean needCmd, boolean needStopAudio) {
        Device device = (Device) mDataSource.get(position);
        // The Device at position, not mPlayDevice, is used for the stop.
        mVideoController.stopDanaPlayer(uniqueId, device, velravikPlayer, needCmd, needStopAudio);
    }
    /**
     * 退出ipc
     *
     * @param uniqueId
     * @param position
     * @param velravikPlayer
     */
    public void stopIPCPlaying(UniqueId uniqueId, int position, VelravikPlayer velravikPlayer) {
        Device device = (Device) mDataSource.get(position);
        // Only unbinds the render view; no stop reaches the device from this method.
        mVideoController.unbindRenderView(uniqueId, device, velravikPlayer);
    }

    /**
     * start audio
     *
     * @param uniqueId
     * @param position
     * @param object
     */
    @Override
    public void startAudio(UniqueId uniqueId, int position, Object object) {
        // For every handled id, object must be a VelravikPlayer, or the cast throws. Cloud and SD
        // report STARTED themselves, while device and channel ids leave reporting to the audio
        // controller. Any other id does nothing.
        if (uniqueId instanceof UniqueId.DeviceId) {
            LogUtil.d(TAG, "onAudioStart");
            mAudioController.startDanaAudio(uniqueId, (Device) mDataSource.get(position), (VelravikPlayer) object);
        } else if (uniqueId instanceof UniqueId.ChannelNumber || uniqueId instanceof UniqueId.MultiChannelNumber) {
            mAudioController.startDanaAudio(uniqueId, mPlayDevice, (VelravikPlayer) object);
        } else if (uniqueId instanceof UniqueId.CloudId) {
            mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STARTED);
            startCloudAudio(mPlayDevice.getDeviceId(), (VelravikPlayer) object);
        } else if (uniqueId instanceof UniqueId.SdId) {
            mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STARTED);
            // SD audio comes from the SDK audio dispatcher. The DevicePlayHelper raw-audio
            // callback for SDCARD_VIDEO is registered under the device id, and the SdId branch of
            // stopAudio removes it with unregisterAll.
            AudioControlManager.get().startAudioTrack(mPlayDevice.getAudioTrackSampleRate(), 4, 2);
            SdkManager.get().cbDispatcher().audioDispatcher().register(mPlayDevice.getDeviceId(),
                    DevicePlayHelper.getInstance().getAudioRawDataCallback(Category.SDCARD_VIDEO,mPlayDevice.getDeviceId()));
            mAudioController.setDanaAudioPlayerCallback(Category.SDCARD_VIDEO,mPlayDevice.getDeviceId(), (VelravikPlayer) object);
        }
    }

    public void startCloudAudio(String deviceId, VelravikPlayer velravikPlayer) {
        // Opens the audio track and sets up the player callback before installing the receiver, so
        // the first chunk already has somewhere to go. startAudio passes mPlayDevice's id, the
        // same id the receiver reads for each chunk.
        AudioControlManager.get().startAudioTrack(mPlayDevice.getAudioTrackSampleRate(), 4, 2);
        mAudioController.setDanaAudioPlayerCallback(Category.CLOUD_VIDEO,deviceId,velravikPlayer);
        CloudRecordPlayback.LiveAudioReceiver receiver = new CloudRecordPlayback.LiveAudioReceiver() {
            @Override
            public void onReceiveAudio(byte[] data) {
                // Cloud audio chunks carry only data, size and type; unlike the video path, no
                // channel, timestamp or data code is set.
                AvData avData = new AvData();
                avData.setData(data);
                avData.setSize(data.length);
                avData.setData_type(com.velravik.sdk.device.constant.DataType.AUDIO_DATA);
                OnAudioDataCallback callback =
                        DevicePlayHelper.getInstance().getAudioRawDataCallback(Category.CLOUD_VIDEO,mPlayDevice.getDeviceId());
                if(callback != null){
                    callback.onRecieve(mPlayDevice.getDeviceId(),MsgType.audio_stream,avData);
                }
            }
        };
        // The receiver stays installed until the CloudId branch of stopAudio replaces it with
        // null.
        mCloudPlayer.setAudioReceiver(receiver);
    }

    /**
     * stop audio
     *
     * @param uniqueId
     * @param position
     * @param object
     */
    @Override
    public void stopAudio(UniqueId uniqueId, int position, Object object, boolean keepLast, boolean stopWaterMark) {
        // Mirrors startAudio. keepLast and stopWaterMark reach the controller only for device and
        // channel ids; cloud and SD release audio by category and device id.
        if (uniqueId instanceof UniqueId.DeviceId) {
            LogUtil.d(TAG, "onAudioStop");
            mAudioController.stopDanaAudio(uniqueId, (Device) mDataSource.get(position), (VelravikPlayer) object, keepLast, stopWaterMark);
        } else if (uniqueId instanceof UniqueId.ChannelNumber || uniqueId instanceof UniqueId.MultiChannelNumber) {
            mAudioController.stopDanaAudio(uniqueId, mPlayDevice, (VelravikPlayer) object, keepLast, stopWaterMark);
        } else if (uniqueId instanceof UniqueId.CloudId) {
            mCloudPlayer.setAudioReceiver(null);
            mAudioController.releaseAudio(Category.CLOUD_VIDEO,mPlayDevice.getDeviceId(),uniqueId, (VelravikPlayer) object);
        } else if (uniqueId instanceof UniqueId.SdId) {
            SdkManager.get().cbDispatcher().audioDispatcher().unregisterAll(mPlayDevice.getDeviceId());
            mAudioController.releaseAudio(Category.SDCARD_VIDEO,mPlayDevice.getDeviceId(), uniqueId, (VelravikPlayer) object);
        }
    }

    @Override
    public void talk(UniqueId uniqueId, int position, Object object) {
        // Talk is only supported for device and channel ids; cloud and SD ids do nothing.
        if (uniqueId instanceof UniqueId.DeviceId) {
            Device device = (Device) mDataSource.get(position);
            mAudioController.talk(uniqueId, device, (VelravikPlayer) object);
        } else if (uniqueId instanceof UniqueId.ChannelNumber || uniqueId instanceof UniqueId.MultiChannelNumber) {
            mAudioController.talk(uniqueId, mPlayDevice, (VelravikPlayer) object);
        }
    }

    @Override
    public void stopTalk(UniqueId uniqueId, int position, boolean keepLast, boolean stopWaterMark) {
        // position is only read for a DeviceId; channel ids use mPlayDevice.
        if (uniqueId instanceof UniqueId.DeviceId) {
            Device device = (Device) mDataSource.get(position);
            mAudioController.stopTalk(uniqueId, device, keepLast, stopWaterMark);
        } else if (uniqueId instanceof UniqueId.ChannelNumber || uniqueId instanceof UniqueId.MultiChannelNumber) {
            mAudioController.stopTalk(uniqueId, mPlayDevice, keepLast, stopWaterMark);
        }
    }


    @Override
    public void capture(UniqueId uniqueId,boolean success, boolean isLocal, String fileName, VelravikPlayer velravikPlayer) {
        // Passes the capture result and file name straight to the video controller.
        mVideoController.capture(uniqueId,success,isLocal, fileName, velravikPlayer);
    }

    @Override
    public void nvrCapture(UniqueId nvrId, boolean success, boolean isLocal, String filePath, VelravikPlayer nvrPlayer, boolean isReCapture) {
        // NVR variant of capture; isReCapture is passed through unchanged.
        mVideoController.nvrCapture(nvrId,success,isLocal, filePath, nvrPlayer,isReCapture);
    }

    @Override
    public void videoRecord(UniqueId uniqueId, String fileName, VelravikPlayer velravikPlayer) {
        // Recording is handled entirely by the video controller for the given player.
        mVideoController.startRecord(uniqueId, fileName, velravikPlayer);
    }

    @Override
    public void stopVideoRecord(UniqueId uniqueId, VelravikPlayer velravikPlayer) {
        mVideoController.stopRecord(uniqueId, velravikPlayer);
    }

    public Bitmap getScreenShotBitmap(VelravikPlayer velravikPlayer){
        // Returns whatever bitmap the video controller produces for this player.
        return mVideoController.getScreenShotBitmap(velravikPlayer);
    }


    @Override
    public void changeChannel(UniqueId uniqueId, VelravikPlayer velravikPlayer) {
        // Only the stop call is held under this object's monitor; setting channels, preStart and
        // the switch itself run after the lock is released.
        synchronized (this) {
            velravikPlayer.stop(true);
        }
        setChannels(uniqueId, velravikPlayer);
        velravikPlayer.preStart(true, mPlayDevice.getDeviceId());
        // Same setup order as startChannelVideo: channels, then preStart, then the controller. The
        // subscriber only logs success.
        mVideoController.changeChannel(uniqueId, mPlayDevice, mDataSource.getDataType(),
                velravikPlayer, new MediaController.DefaultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        LogUtil.d("changeChannel", "onSuccess");
                    }
                });
    }

    public void setChannels(UniqueId uniqueId, VelravikPlayer velravikPlayer) {
        // A MultiChannelNumber holds an int[][] grid. A 1x1 grid such as {{3}} becomes
        // setChannels([3]), while any larger grid, such as {{1,2},{3,4}}, sets channel 0. An empty
        // outer array throws on channelNumbers[0], and every other id subtype must hold an int[].
        if (uniqueId instanceof UniqueId.MultiChannelNumber) {
            int[][] channelNumbers = (int[][]) uniqueId.getUniqueId();
            int row = channelNumbers.length;
            int column = channelNumbers[0].length;
            if (row == 1 && column == 1) {
                int[] channels = flatArray(channelNumbers, row, column);
                velravikPlayer.setChannels(channels);
            } else {
                velravikPlayer.setChannels(0);
            }
        }else {
            velravikPlayer.setChannels((int[]) uniqueId.getUniqueId());
        }
    }

    /**
     * Copies the grid in row-major order; for example, with column 3, i = 4 gives r = 1 and c = 1.
     * Every row needs at least column entries, and the first row * column values are copied.
     */
    public static int[] flatArray(int[][] array, int row, int column) {
        int totalSize = row * column;
        int[] result = new int[totalSize];

        for (int i = 0; i < totalSize; i++) {
            int r = i / column;
            int c = i % column;
            result[i] = array[r][c];
        }
        return result;
    }


    @Override
    public void pause(UniqueId uniqueId,Object object) {
        LogUtil.d(TAG, "onPause");
        // Device and channel ids pause through the controller, and cloud pauses both the cloud
        // player and the DevicePlayHelper pipeline.
        if (object instanceof VelravikPlayer) {
            VelravikPlayer velravikPlayer = (VelravikPlayer) object;
            if (uniqueId instanceof UniqueId.DeviceId) {
                mVideoController.pauseDanaPlayer(uniqueId, velravikPlayer);
            } else if (uniqueId instanceof UniqueId.CloudId) {
                mCloudPlayer.pause();
                DevicePlayHelper.getInstance().pause(mPlayDevice.getDeviceId());
            } else if (uniqueId instanceof UniqueId.SdId) {
                // SD has no real pause here. The session is stopped with no command and audio
                // kept, and resume rebuilds it through startSdVideo using the same id's index.
                stopSdVideo(uniqueId, findIndexById(uniqueId), velravikPlayer,false,false);
            } else {
                mVideoController.pauseDanaPlayer(uniqueId, velravikPlayer);
            }
        } else if (object instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) object;
            mVideoController.pauseMediaPlayer(uniqueId,mediaPlayer);
        }
    }

    @Override
    public void resume(UniqueId uniqueId,Object object) {
        LogUtil.d(TAG, "onResume");
        // Mirrors pause: each id subtype undoes its own pause branch, and SD restarts from
        // scratch.
        if (object instanceof VelravikPlayer) {
            VelravikPlayer velravikPlayer = (VelravikPlayer) object;

            if (uniqueId instanceof UniqueId.DeviceId) {
                mVideoController.resumeDanaPlayer(uniqueId, velravikPlayer);
            } else if (uniqueId instanceof UniqueId.CloudId) {
                mCloudPlayer.resume();
                DevicePlayHelper.getInstance().resume(mPlayDevice.getDeviceId());
            } else if (uniqueId instanceof UniqueId.SdId) {
                startSdVideo(uniqueId, findIndexById(uniqueId), velravikPlayer);
            } else {
                mVideoController.resumeDanaPlayer(uniqueId, velravikPlayer);
            }
        } else if (object instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) object;
            mVideoController.resumeMediaPlayer(uniqueId,mediaPlayer);
        }
    }

    @Override
    public void seekTo(UniqueId uniqueId, int timeStamp, Object object) {
        // Seeking is implemented only for MediaPlayer. For a VelravikPlayer, this call does nothing.
        if (object instanceof VelravikPlayer) {
            VelravikPlayer velravikPlayer = (VelravikPlayer) object;


        } else if (object instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) object;
            // The timestamp is passed unchanged to the controller's MediaPlayer seek.
            mVideoController.mediaPlayerSeekTo(uniqueId, timeStamp, mediaPlayer);
        }
    }

    @Override
    public int getDuration(UniqueId uniqueId, Object object) {
        // For a VelravikPlayer, both duration and position are always 0.
        int duration = 0;
        if (object instanceof VelravikPlayer) {
            VelravikPlayer velravikPlayer = (VelravikPlayer) object;
        } else if (object instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) object;
            // Only a MediaPlayer gives a value; any other object returns 0.
            duration = mVideoController.mediaPlayerGetDuration(uniqueId, mediaPlayer);
        }
        return duration;
    }

    @Override
    public int getCurrentPosition(UniqueId uniqueId, Object object) {
        int currentPosition = 0;
        if (object instanceof VelravikPlayer) {
            VelravikPlayer velravikPlayer = (VelravikPlayer) object;
        } else if (object instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) object;
            // Only a MediaPlayer gives a value; any other object returns 0.
            currentPosition = mVideoController.mediaPlayerGetCurrentPosition(uniqueId, mediaPlayer);
        }
        return currentPosition;
    }

    @Override
    public void release() {
        // Only closes the audio manager's APM; players, controllers and listeners are left as they
        // are.
        AudioControlManager.get().closeApm();
    }

    public void setSilence(boolean enable) {
        // Applies only to the current audio controller and is lost when setSource replaces it.
        mAudioController.setSilence(enable);
    }

    public void setRecordCallback(RecordCallback callback) {
        // Stored on the current audio controller, so it must be set again after each setSource.
        mAudioController.setRecordCallback(callback);
    }


    /**
     * Called on each playing event from a player whose listener was installed by
     * setDanaOnVideoPlayerStateChanged.
     */
    public interface OnPlayingNotifyCallback{
        void onPlayingNotify(UniqueId uniqueId);
    }
}
