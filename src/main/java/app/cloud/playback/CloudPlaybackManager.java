/*
 * Holds one shared object that plays a cloud-stored recording and writes it to a local file.
 * prepare stores the device id, play info, output path and callback, and startPlayback then reads
 * them. startPlayback marks the object as playing and opens a DevicePlayHelper session under
 * Category.MP4_TRANS. It then pulls raw video frames from CloudRecordPlayback and passes each one,
 * wrapped as AvData, to the video callback registered for that category and device. When playback
 * ends or fails, the session is paused, the playback object is dropped, the flag is cleared and
 * onComplete(path) is posted to the main thread.
 */
package app.cloud.playback;

import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.constant.Category;

import java.nio.ByteBuffer;

import app.stream.DevicePlayHelper;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

/**
 * 云存回放管理(单例)
 */


public class CloudPlaybackManager {

    /**
     * Created lazily by getInstance and shared by every caller, so the fields below are shared
     * too.
     */
    private static CloudPlaybackManager instance;
    /**
     * Built on demand in startPlayback and set back to null in the end and error callbacks, so the
     * next start gets a fresh object.
     */
    private CloudRecordPlayback playback;
    /**
     * Set by prepare and read by startPlayback's callbacks when they fire, so calling prepare
     * again during playback changes what a running callback sees.
     */
    private CloudRecordPlayInfo playInfo;
    /**
     * Target file for the local recording; it is also the value handed to onComplete.
     */
    private String path;
    private String deviceId;
    //是否正在回放
    private volatile boolean playing = false;
    /**
     * May be null; each use below checks for null first.
     */
    private PlaybackCallback callback;


    //单例，私有化构造方法
    private CloudPlaybackManager() {
    }


    //DCL模式
    public static CloudPlaybackManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the object exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (CloudPlaybackManager.class) {
                if (instance == null) {
                    instance = new CloudPlaybackManager();
                }
            }
        }
        return instance;
    }


    /**
     * True from the start of startPlayback until the end or error callback clears it, unless
     * setPlaying changes it first.
     */
    public boolean isPlaying() {
        return playing;
    }

    /**
     * Only stores the arguments and starts nothing; startPlayback must follow, because it reads
     * these fields.
     */
    public void prepare(String deviceId, CloudRecordPlayInfo playInfo, String path, PlaybackCallback callback) {
        this.deviceId = deviceId;
        this.playInfo = playInfo;
        this.path = path;
        this.callback = callback;
    }


    /**
     * Only changes the flag and never starts or stops playback by itself.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }


    /**
     * The flag is set first, so isPlaying already reports true while the play helper and cloud
     * stream are being set up.
     */
    public void startPlayback() {

        //设置为正在播放的状态
        setPlaying(true);

        // An existing playback object is reused only while no end or error callback has cleared
        // it.
        if (playback == null) {
            playback = new CloudRecordPlayback();
        }

        // onStart runs on the calling thread, before the play helper session or the cloud stream
        // is opened.
        if (callback != null) {
            callback.onStart();
        }

        // If the cached device has no audio track data, the call below falls back to 8000 Hz, 1
        // channel and 16-bit samples.
        AudioTrackExtendData extendData = DeviceCache.getInstance().getDevice(deviceId).getAudioTrackExtendData();
        // Plays a single channel, index 0, and takes the fisheye and DVR/NVR flags from the cached
        // device.
        DevicePlayHelper.getInstance().startPlay(ContextUtil.get().getContext(), Category.MP4_TRANS, deviceId, new int[]{0}, extendData != null ? extendData.getSampleRate() : 8000, extendData != null ? extendData.getChannelNum() : 1, extendData != null ? extendData.getSampleBit() : 16, DeviceHelper.isFishDevice(DeviceCache.getInstance().getDevice(deviceId)), DeviceHelper.isDvrOrNvr(DeviceCache.getInstance().getDevice(deviceId)), new OnFigureOutFrameListener() {
            @Override
            public void onFigureOutFrame(String key, int width, int height, int dataLength, ByteBuffer picByte, long timeStamp, int picSize, int picStatus) {
                // Starts recording this device's MP4_TRANS stream to path each time the play
                // helper reports a decoded frame.
                DevicePlayHelper.getInstance().startRecordByKey(deviceId, path, Category.MP4_TRANS);
            }
        });

        // Requests the recording from file storage; the receiver below gets each raw video frame.
        playback.playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE, playInfo, new CloudRecordPlayback.RawLiveVideoReceiver() {
            @Override
            public void onReceiveEnd(OnCloudRecordPlaybackStateListener listener) {

            }

            @Override
            public void onReceive(int channel, int format, long time, boolean isKeyFrame, byte[] data) {
                // Wraps the frame in the device-stream form that the play helper's video callback
                // accepts.
                AvData avData = new AvData();
                avData.setCh_no(channel);
                avData.setData(data);
                avData.setData_type(DataType.VIDEO_DATA);
                avData.setKey_frame(isKeyFrame ? 1 : 0);
                avData.setSize(data.length);
                // The long time is cast to int, so only its low 32 bits are kept.
                avData.setTime_stamp((int) time);
                avData.setData_code(DataCode.getDataCode(format));
                // The callback is looked up for every frame, so a frame that arrives before the
                // play helper has registered one is dropped.
                OnVideoDataCallback videoDataCallback = DevicePlayHelper.getInstance().getVideoCallback(Category.MP4_TRANS, deviceId);

                if (videoDataCallback != null) {
                    videoDataCallback.onRecieve(deviceId, MsgType.video_stream, avData);
                }

                if (callback != null) {
                    // Reports a fixed 50 on each frame, not a measured share of the recording.
                    callback.onProgress(50);
                }
            }
        }, null, new OnCloudRecordPlaybackStateListener() {
            //云存回放结束
            @Override
            public void onPlaybackEnd() {
                // The end and error handlers run the same steps: pause the session, stop and drop
                // the playback object, then clear the flag.
                DevicePlayHelper.getInstance().pauseByCategory(deviceId, Category.MP4_TRANS);
                playback.stop();
                playback = null;
                setPlaying(false);
                // Moves onComplete to the main thread; the empty error action discards any failure
                // raised there.
                Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (callback != null) {
                            callback.onComplete(path);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
            }

            @Override
            public void onPlaybackError() {
                // On error, onComplete still receives path, so the callback cannot tell a finished
                // recording from a failed one.
                DevicePlayHelper.getInstance().pauseByCategory(deviceId, Category.MP4_TRANS);
                playback.stop();
                playback = null;
                setPlaying(false);
                Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (callback != null) {
                            callback.onComplete(path);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
            }
        }
                );
    }

}
