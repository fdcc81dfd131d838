/*
 * Runs live audio listening and talk-back with a device. Start and stop commands go through the
 * SDK command layer on background schedulers, and each transition is reported to
 * mediaStateListener. Listening registers a dispatcher callback first. Once the device accepts, it
 * opens the AudioControlManager track and installs a data callback that cuts incoming PCM bytes
 * into 160-byte frames and decodes them as little-endian 16-bit samples into the manager's shared
 * queue. Talk-back starts and stops microphone recording through the same manager. A failed start
 * rolls back monitoring and local audio, while a failed stop that is not forced restores them and
 * reports STOP_FAIL.
 */
package app.device.session;

import android.content.Context;
import android.media.AudioFormat;

import app.device.listener.StreamState;
import app.player.view.VideoRenderManager;
import app.stream.DevicePlayHelper;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StopAudioRequest;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.constant.Category;
import com.fenvaren.ddp.AudioControlManager;
import com.fenvaren.ddp.SyncQueue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class LiveAudioController extends DeviceSdkHelper {


    public LiveAudioController(Context context) {
        // Each controller instance initialises the audio processing of the AudioControlManager
        // singleton with the given context.
        AudioControlManager.get().initApm(context);
    }

    /**
     * 注册回调
     */
    public void registerCallback(Device device, VideoRenderManager callback) {
        if (device == null) return;
        // The registered callback is the LIVE_VIDEO audio callback held by DevicePlayHelper for
        // this device, and unregisterCallback looks up the same one to remove it; the callback
        // argument is not used.
        getAudioDispatcher().register(device.getDeviceId(), DevicePlayHelper.getInstance().getAudioCallback(Category.LIVE_VIDEO,
                device.getDeviceId()));//注册监听
    }

    /**
     * 停止音频播放
     */
    public void stopAudioPlayback(Category category, String devId, UniqueId uniqueId, VideoRenderManager callback) {
        // Listeners see STOPPED and then IDLE from this one call, with the data callback detached
        // (rate 0, null callback) and the track stopped in between.
        mediaStateListener.onAudioStateChanged(uniqueId, StreamState.STOPPED);
        DevicePlayHelper.getInstance().setAudioCallbackWithFps(category, devId, 0, null);
        AudioControlManager.get().stopAudioTrack();
        mediaStateListener.onAudioStateChanged(uniqueId, StreamState.IDLE);
    }

    public void sendMediaData(Device device, AvData data) {
        if (device == null) {
            return;
        }
        // Sent on a new thread; any response is ignored, so the caller learns nothing about
        // delivery.
        getCommand().sendMediaData(buildAudioInfo(device, true), buildSendMediaDataRequest(data))
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseSubscriber<BaseCmdResponse>() {
                    @Override
                    public void onNext(BaseCmdResponse response) {
                        // 结果不需要处理
                    }
                });
    }

    /**
     * 设置音频回调
     */
    public void startAudioDataCallback(Category category, String devId, VideoRenderManager callback) {

        // The sample rate comes from the cached device; 8000 is used only when the device id is
        // not in DeviceCache.
        Device device = DeviceCache.getInstance().getDevice(devId);
        int sampleRate = 8000;
        if (device != null) {
            sampleRate = device.getAudioTrackSampleRate();
        }
        // The anonymous callback keeps state across packets: a partial frame left over from one
        // packet is completed by the next, so frames stay aligned even when packet sizes are not
        // multiples of 160.
        DevicePlayHelper.getInstance().setAudioCallbackWithFps(category, devId, sampleRate, new OnAudioDataCallback() {
            /** 保存没有写入Queue的片段 */
            private byte[] pendingBuffer = new byte[160];
            /** 待写入queue的buffer */
            private byte[] frameBuffer = new byte[160];
            // Number of valid bytes at the start of pendingBuffer, kept in 0..159; it is 0
            // whenever no partial frame is waiting.
            private int pendingLength = 0;
            // Fixed views over the two byte arrays; each decode calls asShortBuffer on them, so
            // reading always starts at byte 0 of the 160-byte frame.
            private ByteBuffer frameBufferView = ByteBuffer.wrap(frameBuffer);
            private ByteBuffer pendingBufferView = ByteBuffer.wrap(pendingBuffer);

            private int readOffset = 0;

            // Frames go through a take-fill-put cycle on this queue: producerGet hands out a short
            // array, it is filled, and producerPut returns it.
            private SyncQueue<short[]> sampleQueue = AudioControlManager.get().getQueue();

            @Override
            public void onRecieve(final String devId, final MsgType msgType, AvData avData) {
                // Packets that are null or empty are skipped and never reach writeFrames.
                byte[] data = avData.getData();
                this.lastData = data;
                if (data != null && data.length > 0) {
                    writeFrames(data, 0);
                }
            }

            private byte[] lastData;

            /**
             * 按160字节一帧写入queue；pendingLength不为0的话，先填充pendingBuffer，再进入 writeFrames(data, diff)
             */
            private void writeFrames(byte[] data, int offset) {
                // Counts and remainder are taken only over the bytes from offset on, so a
                // recursive call sees just the part of the packet not yet consumed.
                int frameCount = (data.length - offset) / 160;
                int rest = (data.length - offset) % 160;

                // 整帧
                if (rest == 0) {
                    // 有pending缓存
                    if (pendingLength > 0) {
                        // This tops up the pending frame to 160 bytes. Empty packets never get
                        // here, so this packet holds at least 160 bytes and diff always fits.
                        int diff = 160 - pendingLength;
                        diff = diff > data.length? data.length:diff;
                        // 填充pending
                        System.arraycopy(data, 0, pendingBuffer, pendingLength, diff);
                        // 将pending值写入queue
                        short[] sample = sampleQueue.producerGet(5 * 30L);
                        // A null from producerGet (wait of 5 * 30) drops this frame's samples, but
                        // pendingLength is still reset below, so the bytes are discarded rather
                        // than retried.
                        if (sample != null) {
                            // Decodes the 160 bytes as little-endian 16-bit samples into the array
                            // handed out by the queue.
                            pendingBufferView.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(sample);
                            sampleQueue.producerPut(sample);
                        }

                        // Here diff is 160 - pendingLength, so this always yields 0. Example:
                        // pending 100 and a 160-byte packet give diff 60, one frame sent, and a
                        // recursive call at offset 60 that moves the last 100 bytes into
                        // pendingBuffer.
                        pendingLength = (pendingLength + diff) % 160;
                        // The recursion carries on from the first byte not used to fill the
                        // pending frame.
                        writeFrames(data, diff);
                    } else {
                        // Fast path: nothing is pending and the remaining bytes are an exact
                        // number of frames, so each 160-byte slice is copied into frameBuffer and
                        // queued.
                        for (int i = 0; i < frameCount; i++) {
                            short[] sample = sampleQueue.producerGet(5 * 30L);
                            if (sample != null) {
                                int start = i * 160 + offset;
                                System.arraycopy(data, start, frameBuffer, 0, 160);
                                frameBufferView.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(sample);
                                sampleQueue.producerPut(sample);
                            }
                        }
                    }

                // 非整帧数据
                } else {
                    // Bytes are copied from index 0, which is correct here because a recursive
                    // call only runs after pendingLength has reached 0 and so never enters this
                    // branch.
                    if (pendingLength > 0) {
                        int diff = 160 - pendingLength;
                        diff = diff > data.length? data.length:diff;
                        System.arraycopy(data, 0, pendingBuffer, pendingLength, diff);
                        // Packet too short to finish the frame: keep accumulating. Example:
                        // pending 100 and a 30-byte packet give pendingLength 130 and nothing
                        // queued.
                        if (pendingLength + diff < 160) {
                            pendingLength += diff;
                            return;
                        }

                        short[] sample = sampleQueue.producerGet(5 * 30L);
                        if (sample != null) {
                            pendingBufferView.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(sample);
                            sampleQueue.producerPut(sample);
                        }

                        pendingLength = (pendingLength + diff) % 160;
                        // Example: pending 100 and a 200-byte packet give diff 60 and one frame
                        // queued. The call at offset 60 then finds 140 bytes, no whole frame, and
                        // stores them as pending.
                        writeFrames(data, diff);
                    } else {

                        for (int i = 0; i < frameCount; i++) {
                            short[] sample = sampleQueue.producerGet(5 * 30L);
                            if (sample != null) {
                                int start = i * 160 + offset;
                                System.arraycopy(data, start, frameBuffer, 0, 160);
                                frameBufferView.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(sample);
                                sampleQueue.producerPut(sample);
                            }
                        }
                        // Everything after the last whole frame becomes the new pending prefix;
                        // pendingLength is 0 on this path, so it lands at the start of
                        // pendingBuffer.
                        int start = frameCount * 160 + offset;
                        System.arraycopy(data, start, pendingBuffer, pendingLength, rest);
                        pendingLength = rest;
                    }
                }
            }
        });
    }

    /**
     * 设置回调方式
     */
    public void setRecordCallback(RawDataListener recordCallback) {
        // Forwards the listener to AudioControlManager, which owns the recording path.
        AudioControlManager.get().setRecordCallback(recordCallback);
    }

    /**
     * 屏蔽声音
     */
    public void setMute(boolean mute) {
        // Mute is held in AudioControlManager, so it applies to whatever track is playing there.
        AudioControlManager.get().setMute(mute);
    }

    public SendMediaDataRequest buildSendMediaDataRequest(AvData data) {
        SendMediaDataRequest request = new SendMediaDataRequest();
        request.setData(data);
        return request;
    }

    public StartAudioRequest buildStartAudioRequest(UniqueId uniqueId, Device device) {
        StartAudioRequest request = new StartAudioRequest();
        // IPC devices always use channel 1. Otherwise the first id of an IntArrayId or the [0][0]
        // cell of a GridId is used, and any other UniqueId leaves ch_no unset.
        if (DeviceHelper.isIpc(device)) {
            request.setCh_no(1);
        } else if (uniqueId instanceof UniqueId.IntArrayId) {
            request.setCh_no(((int[]) uniqueId.getUniqueId())[0]);
        } else if (uniqueId instanceof UniqueId.GridId) {
            request.setCh_no(((int[][]) uniqueId.getUniqueId())[0][0]);
        }
        return request;
    }

    public StartTalkBackRequest buildStartTalkBackRequest(Device device, UniqueId uniqueId) {
        StartTalkBackRequest request = new StartTalkBackRequest();
        if (DeviceHelper.isIpc(device)) {
            request.setCh_no(1);
        } else if (uniqueId instanceof UniqueId.IntArrayId) {
            int[] params = (int[]) uniqueId.getUniqueId();
            // Unlike the other builders, a channel is set only when exactly one id is given. For
            // example, IntArrayId {3, 5} leaves ch_no unset, while {3} selects channel 3.
            if (params.length == 1) {
                request.setCh_no(params[0]);
            }
        } else if (uniqueId instanceof UniqueId.GridId) {
            int[][] params = (int[][]) uniqueId.getUniqueId();
            if (params.length == 1) {
                request.setCh_no(params[0][0]);
            }
        }
        return request;
    }

    public StopAudioRequest buildStopAudioRequest(UniqueId uniqueId, Device device) {
        StopAudioRequest request = new StopAudioRequest();
        if (DeviceHelper.isIpc(device)) {
            request.setCh_no(1);
        } else if (uniqueId instanceof UniqueId.IntArrayId) {
            request.setCh_no(((int[]) uniqueId.getUniqueId())[0]);
        } else if (uniqueId instanceof UniqueId.GridId) {
            request.setCh_no(((int[][]) uniqueId.getUniqueId())[0][0]);
        }
        return request;
    }

    public StopTalkBackRequest buildStopTalkBackRequest(Device device, UniqueId uniqueId) {
        StopTalkBackRequest request = new StopTalkBackRequest();
        if (DeviceHelper.isIpc(device)) {
            request.setCh_no(1);
        } else if (uniqueId instanceof UniqueId.IntArrayId) {
            request.setCh_no(((int[]) uniqueId.getUniqueId())[0]);
        } else if (uniqueId instanceof UniqueId.GridId) {
            request.setCh_no(((int[][]) uniqueId.getUniqueId())[0][0]);
        }
        return request;
    }

    public void startAudio(final UniqueId uniqueId, final Device device,final VideoRenderManager callback) {
        mediaStateListener.onAudioStateChanged(uniqueId, StreamState.STARTING);
        // The dispatcher callback is registered before the command is sent, so onError must
        // unregister it again.
        registerCallback(device, callback); //注册监听
        getCommand().startAudio(DeviceSdkHelper.buildAudioInfo(device, true), buildStartAudioRequest(uniqueId, device))
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<StartAudioResponse>() {

                    @Override
                    public void onNext(StartAudioResponse response) {
                        // Local playback is opened only after the device accepts. The track uses
                        // the device's own sample rate as mono 16-bit PCM, matching the 16-bit
                        // decoding in the data callback.
                        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);
                        AudioControlManager.get().startAudioTrack(device.getAudioTrackSampleRate(), AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                        startAudioDataCallback(Category.LIVE_VIDEO, device.getDeviceId(), callback);
                        mediaStateListener.onAudioStateChanged(uniqueId, StreamState.STARTED);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rollback undoes each piece set up by startAudio, including the
                        // registration made before the command.
                        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);
                        mediaStateListener.onAudioStateChanged(uniqueId, StreamState.START_FAIL);
                        unregisterCallback(device);
                        AudioControlManager.get().stopAudioTrack();
                    }
                });
    }

    public void stopAudio(final UniqueId uniqueId, final Device device, final VideoRenderManager callback,
                           boolean isSwitchDev, boolean forceStop) {
        if (device == null) return;
        mediaStateListener.onAudioStateChanged(uniqueId, StreamState.STOPPING);
        // Monitoring and local playback are torn down before the device answers. Listeners
        // therefore see STOPPING, STOPPED and IDLE before the command's own result.
        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);
        stopAudioPlayback(Category.LIVE_VIDEO, device.getDeviceId(), uniqueId, callback); //关闭监听
        getAudioDispatcher().unregisterAll(device.getDeviceId());

        // When switching devices, no stop command is sent and the stop counts as finished at once.
        if (!isSwitchDev) {
            getCommand().stopAudio(buildAudioInfo(device, true), buildStopAudioRequest(uniqueId, device)).subscribeOn(Schedulers.io()).subscribe(new Action1<BaseCmdResponse>() {
                @Override
                public void call(BaseCmdResponse stopAudioResponse) {
                    mediaStateListener.onAudioStateChanged(uniqueId, StreamState.STOPPED);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (forceStop) {  //即使失败也视为已停止
                        mediaStateListener.onAudioStateChanged(uniqueId, StreamState.STOPPED);
                    } else {  //否则恢复播放并报告停止失败
                        // A failed stop that is not forced restarts monitoring, the track and the
                        // data callback. The dispatcher registration removed by unregisterAll
                        // above is not restored here.
                        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);
                        AudioControlManager.get().startAudioTrack(device.getAudioTrackSampleRate(), AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                        startAudioDataCallback(Category.LIVE_VIDEO, device.getDeviceId(), callback);
                        mediaStateListener.onAudioStateChanged(uniqueId, StreamState.STOP_FAIL);
                    }
                }
            });
        } else {
            mediaStateListener.onAudioStateChanged(uniqueId, StreamState.STOPPED);
        }
    }

    public void stopTalkBack(final UniqueId uniqueId, final Device device,  boolean isSwitchDev, boolean forceStop) {
        mediaStateListener.onTalkStateChanged(uniqueId, StreamState.STOPPING);
        // Recording stops locally before the stop command is sent, so the microphone is released
        // even if the command fails.
        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
        AudioControlManager.get().stopAudioRecord();

        if (!isSwitchDev) {  //isSwitchDev为false时才发送停止指令
            // The delay postpones delivery of the device's response to the subscriber by 20 ms.
            getCommand().stopTalkBack(buildAudioInfo(device, true), buildStopTalkBackRequest(device, uniqueId))
                    .subscribeOn(Schedulers.io()).delay(20, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<BaseCmdResponse>() {
                        @Override
                        public void call(BaseCmdResponse stopTalkBackResponse) {
                            mediaStateListener.onTalkStateChanged(uniqueId, StreamState.STOPPED);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (forceStop) {  //即使失败也视为已停止
                                mediaStateListener.onTalkStateChanged(uniqueId, StreamState.STOPPED);
                            }else{  //否则报告停止失败并恢复录音
                                mediaStateListener.onTalkStateChanged(uniqueId, StreamState.STOP_FAIL);
                                // Recording restarts at the device's record sample rate, mono
                                // 16-bit, the same settings startTalkBack uses.
                                StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
                                AudioControlManager.get().startAudioRecord(device, device.getAudioRecordSampleRate(), AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                            }
                        }
                    });
        } else {
            mediaStateListener.onTalkStateChanged(uniqueId, StreamState.STOPPED);
        }
    }

    public void startTalkBack(final UniqueId uniqueId, final Device device,final VideoRenderManager callback) {
        if (device == null) return;

        mediaStateListener.onTalkStateChanged(uniqueId, StreamState.STARTING);
        getCommand().startTalkBack(buildAudioInfo(device, true), buildStartTalkBackRequest(device, uniqueId))
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<StartTalkBackResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(StartTalkBackResponse response) {
                        // Recording starts only after the device accepts talk-back; the request
                        // sample rate comes from the device, not a fixed value.
                        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
                        AudioControlManager.get().startAudioRecord(device, device.getAudioRecordSampleRate(), AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                        mediaStateListener.onTalkStateChanged(uniqueId, StreamState.STARTED);
                    }

                    @Override
                    public void onError(Throwable e) {
                        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
                        mediaStateListener.onTalkStateChanged(uniqueId, StreamState.START_FAIL);
                        AudioControlManager.get().stopAudioRecord();
                    }
                });
    }

    public void unregisterCallback(Device device) {
        if (device == null) return;
        getAudioDispatcher().unregister(device.getDeviceId(), DevicePlayHelper.getInstance().getAudioCallback(Category.LIVE_VIDEO,
                device.getDeviceId()));//注销监听
    }
}
