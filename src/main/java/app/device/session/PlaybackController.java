/*
 * Routes playback, audio, talk-back, capture and recording requests by the kind of UniqueId and
 * the kind of target. A VideoRenderManager target goes to a live device, cloud record, SD card or
 * multichannel path, and a MediaPlayer target goes to local record playback. Live and SD work is
 * delegated to a VideoController and audio and talk-back to a LiveAudioController, while cloud
 * frames come from a CloudRecordPlayback and are pushed into DevicePlayHelper's registered
 * callbacks. Positions index into the shared ItemList, whereas cloud, SD and multichannel paths
 * use the device given to setDevice. initialize must run before the listener, renderer, audio and
 * playback calls, because it creates the controllers they dereference.
 */
package app.device.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.MediaPlayer;

import app.DeviceLogReportCache;

import app.render.view.FisheyeRenderer;
import app.device.model.LocalRecord;
import app.device.model.SdRecord;
import app.device.listener.MediaStateListener;
import app.device.listener.StreamState;
import app.player.view.VideoRenderManager;
import app.stream.DevicePlayHelper;

import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.AudioDispatcher;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.constant.Category;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.fenvaren.ddp.AudioControlManager;

import java.io.IOException;

import reactive.CmdResponseObserver;
import rx.Observable;

public class PlaybackController implements PlaybackHost {
    /**
     * Items addressed by the position arguments; what a position holds depends on the id kind:
     * Device for IPC, CloudRecordPlayInfo for cloud, SdRecord for SD, LocalRecord for MediaPlayer.
     */
    private ItemList itemList;
    /**
     * Created in initialize; takes video start, stop, pause, capture and MediaPlayer work.
     */
    private VideoController engine;
    /**
     * Device used by the cloud, SD and multichannel paths; IPC paths instead read the Device at
     * the given position from itemList.
     */
    private Device device;
    private StateListener callback;
    /**
     * Set through setCloudPlayback; the cloud start, stop, pause, resume and audio calls
     * dereference it.
     */
    private CloudRecordPlayback cloudPlayback;
    /**
     * Created in initialize; takes live audio, talk-back and audio data callbacks.
     */
    private LiveAudioController helper;

    public MediaStateListener mediaStateListener;

    /**
     * Storage type passed with every cloud record playback; stays FILE_STORAGE unless
     * setStorageType changes it.
     */
    private CloudRecordStorageType storageType = CloudRecordStorageType.FILE_STORAGE;
    private DeviceLogReportCache logCache = DeviceLogReportCache.getInstance();

    private String logTag = "SPlayer";

    /**
     * 开始播放流程
     *
     * @param uniqueId 播放的uniqueId
     * @param position 播放view的秩序
     * @param target   播放view的容器
     */
    public void start(UniqueId uniqueId, int position, Object target) {
        // Uses a default quality option; callers needing another one call startPlayback directly.
        VideoController.VideoQualityOption option = new VideoController.VideoQualityOption();
        startPlayback(uniqueId, position, target, option);
    }

    /**
     * 开始播放流程
     *
     * @param uniqueId 播放的uniqueId
     * @param position 播放view的秩序
     * @param target   播放view的容器
     */
    public void startPlayback(UniqueId uniqueId, int position, Object target, VideoController.VideoQualityOption qualityOption) {
        logCache.setAppStartLogCachePut("ContentController  startVideo " + " " );
        if (target instanceof VideoRenderManager) {
            // The frame check is evaluated once, when just is called. With no scheduler, the
            // observer runs on the calling thread before startPlayback returns. If frames already
            // arrive, the stream is only reported RUNNING; otherwise the state listener is
            // attached and the start path for the id kind runs. Ids of any other kind get the
            // listener but start nothing.
            final VideoRenderManager renderManager = (VideoRenderManager) target;
            //判断画面是否有收到帧
            Observable.just(renderManager.isFrameReceived())
                    .subscribe(new CmdResponseObserver<Boolean>() {
                        // Errors are ignored, so a failed check starts nothing and reports no
                        // state.
                        @Override
                        public void onError(final Throwable e) {
                        }

                        @Override
                        public void onNext(Boolean result) {
                            //没收到帧，重新开启播放流程
                            if (!result) {
                                // The listener is attached before starting, so the playing or
                                // timeout event of the new stream reaches it.
                                attachPlayerListener(uniqueId, renderManager);
                                if (uniqueId instanceof UniqueId.SessionId) {//IPC直连
                                    logCache.setAppStartLogCachePut("ContentController  startVideo startIPCVideo " );
                                    startIpcVideo(uniqueId, position, renderManager, qualityOption);
                                } else if (uniqueId instanceof UniqueId.UserId) {//云录像
                                    logCache.setAppStartLogCachePut("ContentController  startVideo " + "startCloudVideo "  );
                                    startCloudVideo(uniqueId, position, renderManager);
                                } else if (uniqueId instanceof UniqueId.DeviceId) {//SD回放
                                    logCache.setAppStartLogCachePut("ContentController  startVideo " + "startSdVideo " );
                                    startSdVideo(uniqueId, position, renderManager);
                                } else if ((uniqueId instanceof UniqueId.IntArrayId
                                        || uniqueId instanceof UniqueId.GridId)) {//多通道
                                    logCache.setAppStartLogCachePut("ContentController  startVideo " + "startChannelVideo " );
                                    startChannel(uniqueId, position, renderManager);
                                }
                            } else {
                                mediaStateListener.onVideoStateChanged(uniqueId, StreamState.RUNNING);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });

        } else if (target instanceof MediaPlayer) {
            MediaPlayer mPlayer = (MediaPlayer) target;
            startMediaPlayer(uniqueId, position, mPlayer);
        }
    }

    /**
     * 开始播放mediaplayer
     */
    public void startMediaPlayer(UniqueId uniqueId, int position, MediaPlayer mPlayer) {
        LogUtil.e("MediaPlayer", "onStarting");
        // The item at position must be a LocalRecord. A failing prepare is only logged, and no
        // state change is reported for it.
        LocalRecord record = (LocalRecord) itemList.getItem(position);

        try {
            engine.preparePlayer(uniqueId, record, mPlayer);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("MediaPlayer", e.getMessage());
        }
    }

    /**
     * 开始播放IPC直连
     */
    public void startIpcVideo(UniqueId uniqueId, int position, VideoRenderManager videoRenderManager, VideoController.VideoQualityOption qualityOption) {
        logCache.setAppStartLogCachePut("ContentController  startVideo startIPCVideo " + " startIPCVideo");
        LogUtil.d(logTag, "onStart");
        // Takes the Device from itemList rather than the device field, so position must lie within
        // the list, or getItem's null fails at getDeviceId.
        Device device = (Device) itemList.getItem(position);
        videoRenderManager.setDeviceId(device.getDeviceId());
        videoRenderManager.reconfigureDevice(true, device.getDeviceId());
        // Starts asynchronously; RUNNING comes later through the listener attached in
        // startPlayback.
        engine.startLiveVideoAsync(uniqueId, device, videoRenderManager, qualityOption);
    }


    /**
     * 开始快速播放
     */
    public void startDeviceVideo(UniqueId uniqueId, int position, VideoRenderManager target) {
        LogUtil.d(logTag, "onStart");
        // Same lookup as startIpcVideo, but without setting the device id or a quality option, and
        // through the engine's replay start.
        Device device = (Device) itemList.getItem(position);
        target.reconfigureDevice(true, device.getDeviceId());
        engine.startReplayVideo(uniqueId, device, target);
    }

    /**
     * 开始云录像播放
     */
    public void startCloudVideo(UniqueId uniqueId, int position, VideoRenderManager videoRenderManager) {
        // Uses the device field, so setDevice must have been called; cloud playback shows a single
        // channel, 0.
        videoRenderManager.reconfigureDevice(true, device.getDeviceId());
        videoRenderManager.setChannels(0);
        final CloudRecordPlayInfo recordPlayInfo = (CloudRecordPlayInfo) itemList.getItem(position);
        // STARTED is reported before the stream is opened; RUNNING follows from onVideoPlaying.
        mediaStateListener.onVideoStateChanged(uniqueId, StreamState.STARTED);
        AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();
        // Starts the CLOUD_VIDEO player for the device with audio parameters from the device,
        // falling back to 8000 Hz, one channel and 16 bits when the device has no
        // AudioTrackExtendData. The receiver below looks up its callback by the same category and
        // device id.
        DevicePlayHelper.getInstance().startPlay(ContextUtil.get().getContext(), Category.CLOUD_VIDEO, device.getDeviceId(), new int[]{0}, audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 8000,
                audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1, audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16, DeviceHelper.isFishDevice(device), DeviceHelper.isDvrOrNvr(device), videoRenderManager);
        // Each raw frame from the cloud source is wrapped into an AvData and handed to that video
        // callback; frames arriving while no callback is found are dropped.
        engine.playCloudRecord(uniqueId, cloudPlayback, storageType, recordPlayInfo, new CloudRecordPlayback.RawLiveVideoReceiver() {//开始播放
            @Override
            public void onReceive(int channelNo, int dataCode, long timeStamp, boolean isKeyFrame, byte[] data) {
                LogUtil.d("cloud-test-time", "onReceive : format = " + dataCode + ",time = " + System.currentTimeMillis() + "; timeStamp:" + timeStamp + ";isKeyFrame :" + isKeyFrame + ";len : " + data.length);
                AvData avData = new AvData();
                avData.setCh_no(channelNo);
                avData.setData(data);
                avData.setData_type(DataType.VIDEO_DATA);
                avData.setKey_frame(isKeyFrame ? 1 : 0);
                avData.setSize(data.length);
                // The long timestamp is narrowed to int, keeping its low 32 bits.
                avData.setTime_stamp((int) timeStamp);
                avData.setData_code(DataCode.getDataCode(dataCode));
                OnVideoDataCallback videoDataCallback = DevicePlayHelper.getInstance().getVideoCallback(Category.CLOUD_VIDEO, device.getDeviceId());
                if (videoDataCallback != null) {
                    videoDataCallback.onRecieve(device.getDeviceId(), MsgType.video_stream, avData);
                }
            }

            @Override
            public void onReceiveEnd(OnCloudRecordPlaybackStateListener onCloudRecordPlaybackStateListener) {
                // End of stream is forwarded only when a listener is supplied.
                if (onCloudRecordPlaybackStateListener != null)
                    onCloudRecordPlaybackStateListener.onPlaybackEnd();
            }
        }, null);

        if (videoRenderManager != null) {
            videoRenderManager.extendFrameTimeout();
        }
    }

    public void startCloudAudio(String deviceId, VideoRenderManager renderManager) {
        // Opens a mono 16-bit PCM audio track at the device's sample rate before any cloud audio
        // arrives.
        AudioControlManager.get().startAudioTrack(device.getAudioTrackSampleRate(), AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        helper.startAudioDataCallback(Category.CLOUD_VIDEO, deviceId, renderManager);
        // Audio chunks carry only data, size and type and go to the CLOUD_VIDEO audio callback for
        // the device field; stopAudio detaches this receiver again by setting null.
        CloudRecordPlayback.LiveAudioReceiver liveAudioCallback = new CloudRecordPlayback.LiveAudioReceiver() {
            @Override
            public void onReceiveAudio(byte[] data) {
                AvData avData = new AvData();
                avData.setData(data);
                avData.setSize(data.length);
                avData.setData_type(DataType.AUDIO_DATA);
                OnAudioDataCallback audioDataCallback = DevicePlayHelper.getInstance().getAudioCallback(Category.CLOUD_VIDEO, device.getDeviceId());
                if (audioDataCallback != null) {
                    audioDataCallback.onRecieve(device.getDeviceId(), MsgType.audio_stream, avData);
                }
            }
        };
        cloudPlayback.setAudioReceiver(liveAudioCallback);
    }

    /**
     * Copies the first m rows of n columns of c into one array in row-major order. For c =
     * {{1,2},{3,4}} with m = n = 2, i runs 0..3 and reads c[0][0], c[0][1], c[1][0], c[1][1],
     * giving [1,2,3,4]. r always equals i, and c must have at least m rows of at least n entries.
     */
    public static int[] flatten(int c[][], int m, int n) {
        int r = 0;
        int[] mat;
        mat = new int[m * n];
        int i = 0;
        for (i = 0; i < m * n; i++) {
            mat[r] = c[i / n][i % n];
            r++;
        }
        return mat;
    }

    /**
     * 设置多通道
     */
    public void startChannel(UniqueId channel, int position,
                             VideoRenderManager renderManager) {
        LogUtil.d(logTag, "ChannelPlayer onStarting");
        // Channel ids are applied before reconfiguring and starting; the start uses the device
        // field and the list's source type rather than the item at position.
        applyChannelIds(channel, renderManager);
        renderManager.reconfigureDevice(true, device.getDeviceId());
        engine.startLiveVideo(channel, device, itemList.getSourceType(), renderManager);
    }

    /**
     * 开始播放SD卡
     */
    public void startSdVideo(UniqueId uniqueId, int position, VideoRenderManager videoRenderManager) {
        SdRecord record = (SdRecord) itemList.getItem(position);
        // The render manager is given as many channels as the SD record reports.
        videoRenderManager.setChannels(record.getChannelNum());
        videoRenderManager.reconfigureDevice(true, device.getDeviceId());
        engine.startSdCardPlayback(uniqueId, device, videoRenderManager, record);
    }

    /**
     * Replaces any listener on the render manager. Playing reports RUNNING and then notifies the
     * optional StateListener; a timeout stops rendering before reporting TIME_OUT. Both report
     * through the engine's listener, which setOnMediaStateChangedListener sets to the same object
     * as the mediaStateListener field.
     */
    public void attachPlayerListener(final UniqueId uniqueId, final VideoRenderManager videoRenderManager) {
        videoRenderManager.setOnPlayerStateChangeListener(new OnPlayerStateChangeListener() {

            // Size changes are ignored.
            @Override
            public void onVideoSizeChange(int width, int height, int channel) {
            }

            @Override
            public void onVideoPlaying(int channel) {
                engine.getMediaStateListener().onVideoStateChanged(uniqueId, StreamState.RUNNING);
                if (callback != null) {
                    callback.onStateChanged(uniqueId);
                }
            }

            @Override
            public void onVideoTimout() {
                videoRenderManager.stopRendering(true);
                engine.getMediaStateListener().onVideoStateChanged(uniqueId, StreamState.TIME_OUT);
            }
        });
    }


    /**
     * 停止播放
     */
    public void stopVideo(UniqueId uniqueId, int position, Object target, boolean isConnected, boolean requestStop) {
        // Unlike stopPlayback, IPC ids go through stopDeviceVideo, while SD and cloud always pass
        // requestStop true. Any id that is not IPC, SD or cloud is treated as multichannel.
        if (target instanceof VideoRenderManager) {
            VideoRenderManager renderManager = (VideoRenderManager) target;

            if (uniqueId instanceof UniqueId.SessionId) {//ipc
                stopDeviceVideo(uniqueId, position, renderManager);
            } else if (uniqueId instanceof UniqueId.DeviceId) {//SD回放
                stopSdVideo(uniqueId, position, renderManager, isConnected, true);
            } else if (uniqueId instanceof UniqueId.UserId) {//云录像
                stopCloudVideo(uniqueId, renderManager, device, true);
            } else {//多通道
                engine.stopLiveVideo(uniqueId, device, renderManager, isConnected, requestStop);
            }
        } else if (target instanceof MediaPlayer) {
            MediaPlayer mPlayer = (MediaPlayer) target;
            // MediaPlayer targets report IDLE right after the engine call returns.
            engine.stopPlayer(uniqueId, mPlayer);
            mediaStateListener.onVideoStateChanged(uniqueId, StreamState.IDLE);
        }

    }

    /**
     * 停止播放
     */
    public void stopPlayback(UniqueId uniqueId, int position, Object target, boolean disconnect, boolean fromBackground, boolean pauseVideo) {
        LogUtil.d(logTag, "onStop");
        // IPC ids stop through stopIpcVideo with disconnect and fromBackground, SD and cloud pass
        // pauseVideo as requestStop, and the remaining ids take the multichannel stop.
        if (target instanceof VideoRenderManager) {
            VideoRenderManager renderManager = (VideoRenderManager) target;
            if (uniqueId instanceof UniqueId.SessionId) {//ipc
                stopIpcVideo(uniqueId, position, renderManager, disconnect, fromBackground);
            } else if (uniqueId instanceof UniqueId.DeviceId) {//SD回放
                stopSdVideo(uniqueId, position, renderManager, disconnect, pauseVideo);
            } else if (uniqueId instanceof UniqueId.UserId) {//云录像
                stopCloudVideo(uniqueId, renderManager, device, pauseVideo);
            } else {//多通道
                engine.stopLiveVideo(uniqueId, device, renderManager, disconnect, fromBackground);
            }
        } else if (target instanceof MediaPlayer) {
            MediaPlayer mPlayer = (MediaPlayer) target;
            engine.stopPlayer(uniqueId, mPlayer);
            mediaStateListener.onVideoStateChanged(uniqueId, StreamState.IDLE);
        }
    }

    public void closeStream(UniqueId uniqueId, VideoRenderManager videoRenderManager) {
        engine.stopVideoRecord(uniqueId, videoRenderManager);
    }


    /**
     * 停止快速播放
     */
    public void stopDeviceVideo(UniqueId uniqueId, int position, VideoRenderManager videoRenderManager) {
        // Stops through the engine's no-connection live stop for the Device at position.
        Device device = (Device) itemList.getItem(position);
        engine.stopLiveVideoNoConnection(uniqueId, device, videoRenderManager);
    }

    /**
     * 停止播放IPC直连
     */
    public void stopIpcVideo(UniqueId uniqueId, int position, VideoRenderManager videoRenderManager, boolean isConnected, boolean requestStop) {
        Device device = (Device) itemList.getItem(position);
        engine.stopLiveVideo(uniqueId, device, videoRenderManager, isConnected, requestStop);
    }

    /**
     * 停止播放云录像
     */
    public void stopCloudVideo(UniqueId uniqueId, VideoRenderManager videoRenderManager, Device device, boolean requestStop) {
        // Stops the CLOUD_VIDEO player, then the cloud source, then the engine's cloud record;
        // uses the passed device, not the field.
        DevicePlayHelper.getInstance().stopPlayer(Category.CLOUD_VIDEO, device.getDeviceId());
        cloudPlayback.stop();
        engine.stopCloudRecord(uniqueId, device, videoRenderManager, requestStop);
    }

    /**
     * 停止播放SD卡
     */
    public void stopSdVideo(UniqueId uniqueId, int position, VideoRenderManager videoRenderManager, boolean isConnected, boolean requestStop) {
        SdRecord record = (SdRecord) itemList.getItem(position);
        engine.stopSdCardPlayback(uniqueId, record, device, videoRenderManager, isConnected, requestStop);
    }

    /*
     * pause current stream.
     * */
    public void pause(UniqueId current, Object target) {
        LogUtil.d(logTag, "onPause");
        // IPC and multichannel ids pause through the engine. Cloud pauses the source and stops all
        // DevicePlayHelper players of the device field. SD has no pause here: it is stopped with
        // isConnected and requestStop false and restarted by resume.
        if (target instanceof VideoRenderManager) {
            VideoRenderManager renderManager = (VideoRenderManager) target;
            if (current instanceof UniqueId.SessionId) {//IPC
                engine.pauseRecord(current, renderManager);
            } else if (current instanceof UniqueId.UserId) {//云录像
                cloudPlayback.pause();
                DevicePlayHelper.getInstance().stopAllByDevice(device.getDeviceId());
            } else if (current instanceof UniqueId.DeviceId) {//SD回放
                // ItemList.indexOf has no DeviceId branch, so this gives 0 whenever itemList is
                // set, and -1 when it is not.
                int position = getIndex(current);
                stopSdVideo(current, position, renderManager, false, false);
            } else {
                engine.pauseRecord(current, renderManager);
            }
        } else if (target instanceof MediaPlayer) {
            MediaPlayer mPlayer = (MediaPlayer) target;
            engine.pausePlayer(current, mPlayer);
        }
    }

    /*
     * resume current stream.
     * */
    public void resume(UniqueId current, Object target) {
        LogUtil.d(logTag, "onResume");
        if (target instanceof VideoRenderManager) {
            VideoRenderManager renderManager = (VideoRenderManager) target;
            if (current instanceof UniqueId.SessionId) {//IPC
                engine.resumeRecord(current, renderManager);
            } else if (current instanceof UniqueId.UserId) {//云录像
                // Resumes the cloud source, then closes all audio for the device field.
                cloudPlayback.resume();
                DevicePlayHelper.getInstance().closeAudioAll(device.getDeviceId());
            } else if (current instanceof UniqueId.DeviceId) {//SD回放
                // Restarts SD playback from scratch at the same index that getIndex gave in pause.
                int position = getIndex(current);
                startSdVideo(current, position, renderManager);
            } else {
                engine.resumeRecord(current, renderManager);
            }
        } else if (target instanceof MediaPlayer) {
            MediaPlayer mPlayer = (MediaPlayer) target;
            engine.onPlayerStart(current, mPlayer);
        }

    }

    public void seekTo(UniqueId current, int time, Object target) {
        // Only MediaPlayer targets seek; render-manager targets are left unchanged.
        if (target instanceof VideoRenderManager) {
            VideoRenderManager renderManager = (VideoRenderManager) target;


        } else if (target instanceof MediaPlayer) {
            MediaPlayer mPlayer = (MediaPlayer) target;
            engine.seekPlayer(current, time, mPlayer);
        }

    }

    /**
     * target is cast to VideoRenderManager for every id kind. IPC uses the Device at position;
     * multichannel, cloud and SD use the device field; other id kinds do nothing.
     */
    public void startAudio(UniqueId current, int position, Object target) {
        if (current instanceof UniqueId.SessionId) {//ipc
            LogUtil.d(logTag, "onAudioStart");
            Device device = (Device) itemList.getItem(position);
            helper.startAudio(current, device, (VideoRenderManager) target);
        } else if ((current instanceof UniqueId.IntArrayId ||
                current instanceof UniqueId.GridId)) {//多通道
            helper.startAudio(current, device, (VideoRenderManager) target);
        } else if (current instanceof UniqueId.UserId) {
            // STARTED is reported before the audio track and receiver are set up.
            mediaStateListener.onAudioStateChanged(current, StreamState.STARTED);
            startCloudAudio(device.getDeviceId(), (VideoRenderManager) target);
        } else if (current instanceof UniqueId.DeviceId) {
            mediaStateListener.onAudioStateChanged(current, StreamState.STARTED);
            // For SD, the track is opened first, then the DevicePlayHelper SDCARD_VIDEO audio
            // callback for the device is registered with the SDK audio dispatcher, then the
            // helper's data callback starts.
            AudioControlManager.get().startAudioTrack(device.getAudioTrackSampleRate(), AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioDispatcher audioDispatcher = SdkManager.get().cbDispatcher().audioDispatcher();
            audioDispatcher.register(device.getDeviceId(), DevicePlayHelper.getInstance().getAudioCallback(Category.SDCARD_VIDEO, device.getDeviceId()));
            helper.startAudioDataCallback(Category.SDCARD_VIDEO, device.getDeviceId(), (VideoRenderManager) target);
        }
    }

    public void stopAudio(UniqueId current, int position, Object target, boolean isUserManual, boolean isConnected) {
        if (current instanceof UniqueId.SessionId) {//ipc
            LogUtil.d(logTag, "onAudioStop");
            Device device = (Device) itemList.getItem(position);
            helper.stopAudio(current, device, (VideoRenderManager) target, isUserManual, isConnected);
        } else if ((current instanceof UniqueId.IntArrayId ||
                current instanceof UniqueId.GridId)) {//多通道
            helper.stopAudio(current, device, (VideoRenderManager) target, isUserManual, isConnected);
        } else if (current instanceof UniqueId.UserId) {
            // Clears the receiver installed by startCloudAudio before the helper stops cloud audio
            // playback.
            cloudPlayback.setAudioReceiver(null);
            helper.stopAudioPlayback(Category.CLOUD_VIDEO, device.getDeviceId(), current, (VideoRenderManager) target);
        } else if (current instanceof UniqueId.DeviceId) {
            AudioDispatcher audioDispatcher = SdkManager.get().cbDispatcher().audioDispatcher();
            // Undoes the dispatcher registration that startAudio makes for the SD path.
            audioDispatcher.unregisterAll(device.getDeviceId());
            helper.stopAudioPlayback(Category.SDCARD_VIDEO, device.getDeviceId(), current, (VideoRenderManager) target);
        }
    }

    public void releaseAudio() {
        AudioControlManager.get().closeApm();
    }

    /**
     * Talk-back exists only for IPC and multichannel ids, and other kinds are ignored. IPC uses
     * the Device at position, while multichannel uses the device field.
     */
    public void startTalk(UniqueId current, int position, Object target) {
        if (current instanceof UniqueId.SessionId) {//ipc
            Device device = (Device) itemList.getItem(position);
            helper.startTalkBack(current, device, (VideoRenderManager) target);
        } else if ((current instanceof UniqueId.IntArrayId ||
                current instanceof UniqueId.GridId)) {//多通道
            helper.startTalkBack(current, device, (VideoRenderManager) target);
        }
    }

    /**
     * Mirrors startTalk's routing for stopping.
     */
    public void stopTalkBack(UniqueId current, int position, boolean isUserManual, boolean isConnected) {
        if (current instanceof UniqueId.SessionId) {//ipc
            Device device = (Device) itemList.getItem(position);
            helper.stopTalkBack(current, device, isUserManual, isConnected);
        } else if ((current instanceof UniqueId.IntArrayId ||
                current instanceof UniqueId.GridId)) {//多通道
            helper.stopTalkBack(current, device, isUserManual, isConnected);
        }
    }

    public void playUrl(UniqueId uniqueId, String url, VideoRenderManager renderManager) {
        engine.playUrl(uniqueId, url, renderManager);

    }

    /**
     * Same engine call as capture; createBitMap and createGif fill the two boolean slots that
     * capture names isPlay and isHorizontal.
     */
    public void sendCommand(UniqueId current,
                            boolean createBitMap, boolean createGif, String fileName, VideoRenderManager videoRenderManager) {
        engine.startCapture(current, createBitMap, createGif, fileName, videoRenderManager);
    }

    public void changeChannel(UniqueId id, VideoRenderManager target) {
        // Only the rendering stop runs under this controller's monitor; the channel setup and
        // reconfiguration that follow do not.
        synchronized (this) {
            target.stopRendering(true);
        }
        applyChannelIds(id, target);
        target.reconfigureDevice(true, device.getDeviceId());
        // The subscriber only logs success and adds no other handling of its own.
        engine.configureChannels(id, device, itemList.getSourceType(),
                target, new DeviceSdkHelper.ResponseSubscriber() {

                    @Override
                    public void onNext(Object result) {
                        LogUtil.d("changeChannel", "onSuccess");
                    }
                });
    }


    /**
     * Returns -1 before initialize has set a list, otherwise ItemList.indexOf's result.
     */
    public int getIndex(UniqueId current) {
        if (itemList == null) {
            return -1;
        }
        return itemList.indexOf(current);
    }

    /**
     * Each call creates a new engine and audio helper, dropping the previous ones along with any
     * listener, renderer or audio settings given to them.
     */
    public void initialize(ItemList list, Context context) {
        itemList = list;
        engine = new VideoController();
        helper = new LiveAudioController(context);
    }

    public Device getCurrentDevice() {
        return device;
    }


    /**
     * Render-manager and unknown targets report 0; only a MediaPlayer target is asked through the
     * engine.
     */
    public int getPosition(UniqueId uniqueId, Object target) {
        if (target instanceof VideoRenderManager) {
            VideoRenderManager renderManager = (VideoRenderManager) target;
            return 0;
        } else if (target instanceof MediaPlayer) {
            MediaPlayer mPlayer = (MediaPlayer) target;
            return engine.getPlayerPosition(uniqueId, mPlayer);
        }
        return 0;
    }

    /**
     * Same target rule as getPosition: only MediaPlayer targets give a real duration.
     */
    public int getDuration(UniqueId uniqueId, Object target) {
        if (target instanceof VideoRenderManager) {
            VideoRenderManager renderManager = (VideoRenderManager) target;
            return 0;
        } else if (target instanceof MediaPlayer) {
            MediaPlayer mPlayer = (MediaPlayer) target;
            return engine.getPlayerDuration(uniqueId, mPlayer);
        }
        return 0;
    }

    public Bitmap captureFrame(VideoRenderManager target) {
        return engine.getCaptureBitmap(target);
    }

    public void capture(UniqueId current, boolean isPlay, boolean isHorizontal, String filePath, VideoRenderManager target) {
        engine.startCapture(current, isPlay, isHorizontal, filePath, target);
    }

    public void saveVideoRecord(UniqueId current, String fileName, VideoRenderManager target) {
        engine.startVideoRecord(current, fileName, target);
    }

    /**
     * A GridId holds an int[][]: a 1x1 grid such as {{5}} is flattened to [5], and any other shape
     * shows channel 0. array[0] is read before the size check, so an empty grid throws. Every
     * other id must hold an int[].
     */
    public void applyChannelIds(UniqueId channel, VideoRenderManager target) {
        if (channel instanceof UniqueId.GridId) {
            int array[][] = (int[][]) channel.getUniqueId();
            int m = array.length;
            int n = array[0].length;
            if (m == 1 && n == 1) {
                target.setChannels(flatten(array, m, n));
            } else {
                target.setChannels(0);
            }
        } else {
            target.setChannels((int[]) channel.getUniqueId());
        }
    }

    public void setCloudPlayback(CloudRecordPlayback playback) {
        cloudPlayback = playback;
    }

    /**
     * Needs initialize first, since engine and helper are dereferenced; the same listener goes to
     * this controller, the engine and the audio helper.
     */
    public void setOnMediaStateChangedListener(MediaStateListener listener) {
        mediaStateListener = listener;
        engine.setOnMediaStateChangedListener(listener);
        helper.setOnMediaStateChangedListener(listener);
    }

    public void setStorageType(CloudRecordStorageType storageType) {
        this.storageType = storageType;
    }

    public void startRecord(UniqueId current,
                            boolean createBitMap, boolean createGif, String fileName,
                            VideoRenderManager videoRenderManager, boolean isCut) {
        engine.startCaptureRecord(current, createBitMap, createGif, fileName,
                videoRenderManager, isCut);
    }


    /**
     * Notified after RUNNING whenever a render manager given a listener by attachPlayerListener
     * starts playing.
     */
    public interface StateListener {
        void onStateChanged(UniqueId uniqueId);

    }

    public void setConfig(FisheyeRenderer config) {
        engine.setRenderer(config);
    }

    public void setStateCallback(StateListener callback) {
        this.callback = callback;
    }

    public void setAudioSink(RawDataListener audioSink) {
        helper.setRecordCallback(audioSink);
    }

    public void setMute(boolean enable) {
        helper.setMute(enable);
    }

    /**
     * Must be set before the cloud, SD and multichannel paths and the audio paths that use the
     * device field, since they read it without a null check.
     */
    public void setDevice(Device device) {
        this.device = device;
    }


}
