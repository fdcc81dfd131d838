/*
 * Runs two-way audio for a device: talkback, which records the microphone and sends it to the
 * device, and live listening, which plays PCM received from the device. Each start or stop first
 * reports a transitional MediaState, sends a device command through getCommand() on a new thread,
 * and then reports the result or rolls back. The shared AudioControlManager singleton owns
 * recording, the playback track and the sample queue. StateMonitor is watched while a session runs
 * and unwatched when it ends. Received audio passes through a callback installed in
 * DevicePlayHelper, which cuts it into 160-byte frames for the playback queue.
 */
package com.velravik.player.content;

import android.content.Context;
import android.media.AudioFormat;

import com.velravik.player.listener.MediaState;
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
import com.velravik.video.controller.DevicePlayHelper;
import com.velravik.video.sdk.player.VelravikPlayer;
import com.fenvaren.ddp.AudioControlManager;
import com.fenvaren.ddp.SyncQueue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AudioController extends MediaController {

    /**
     * Every instance calls initApm on the same AudioControlManager singleton, so each construction
     * sets up the shared audio processing again with the given context.
     */
    public AudioController(Context context) {
        AudioControlManager.get().initApm(context);
    }

    /**
     * 开始对讲
     */
    public void talk(final UniqueId uniqueId, final Device device, final VelravikPlayer player) {
        // A null device returns before any callback, so the listener never sees STARTING for it.
        if (null == device) {
            return;
        }
        // STARTING is reported on the caller's thread; the command runs on a new thread, so the
        // callbacks below arrive off the caller's thread.
        mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STARTING);
        getCommand().startTalkBack(setupCmdDeviceInfo(device, true), setupStartRequest(device, uniqueId))
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<StartTalkBackResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The failure path unwatches the monitor and stops recording even though
                        // neither was started on this path, so no mic capture is left behind.
                        StateMonitor.getInstance().unwatch(
                                StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
                        mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.START_FAIL);
                        AudioControlManager.get().stopAudioRecord();
                    }

                    @Override
                    public void onNext(StartTalkBackResponse startTalkBackResponse) {
                        // Recording starts only after the device accepts talkback, as mono 16-bit
                        // PCM at the device's record sample rate; STARTED is reported last.
                        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_TALKBACK,
                                device.getDeviceId(), 1);
                        AudioControlManager.get().startAudioRecord(device,
                                device.getAudioRecordSampleRate(),
                                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                        mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STARTED);
                    }
                });
    }


    /**
     * 用于给 native 发送音频数据
     */
    public void sendAudioRecordData(Device device, AvData avData) {
        if (device == null) {
            return;
        }
        // Schedulers.immediate() keeps the send on the calling thread, so frames go out in the
        // order they are passed in; the response is ignored.
        getCommand().sendMediaData(setupCmdDeviceInfo(device, true), setupAudioDataRequest(avData))
                .subscribeOn(Schedulers.immediate())
                .subscribe(new DefaultSubscriber<BaseCmdResponse>() {
                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {

                    }
                });
    }

    public SendMediaDataRequest setupAudioDataRequest(AvData avData) {
        SendMediaDataRequest sendMediaDataRequest = new SendMediaDataRequest();
        sendMediaDataRequest.setData(avData);
        return sendMediaDataRequest;
    }

    /**
     * 停止对讲
     *
     * @param force true，则强行更新回调为STOPPED，即使命令没发送成功.
     */
    public void stopTalk(final UniqueId uniqueId,
                         final Device device, boolean skipCommand, final boolean force) {
        // The local teardown (state, monitor, recording) runs before and regardless of the
        // command, so the mic is already stopped even if the device command later fails.
        mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STOPPING);
        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
        AudioControlManager.get().stopAudioRecord();
        if (!skipCommand) {
            // The stop command runs on a new thread, and its response is delayed 20 ms before
            // STOPPED is reported.
            getCommand()
                    .stopTalkBack(setupCmdDeviceInfo(device, true), setupStopTalkBackRequest(device,uniqueId))
                    .subscribeOn(Schedulers.newThread())
                    .delay(20, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<BaseCmdResponse>() {
                        @Override
                        public void call(BaseCmdResponse baseCmdResponse) {
                            mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STOPPED);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // With force, a failed command still ends in STOPPED; otherwise
                            // STOP_FAIL is reported and the watch and recording are restarted,
                            // matching a device that may still be in talkback.
                            if (force) {
                                mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STOPPED);
                            } else {
                                mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STOP_FAIL);
                                StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
                                AudioControlManager.get().startAudioRecord(device,
                                        device.getAudioRecordSampleRate(),
                                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                            }
                        }
                    });
        } else {
            // skipCommand reports STOPPED at once without contacting the device.
            mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, MediaState.STOPPED);
        }
    }


    /**
     * 启动单播音频，依赖物理通道号
     */
    public void startDanaAudio(final UniqueId uniqueId, final Device device, final VelravikPlayer player) {
        // The raw-data callback is registered with the dispatcher before startAudio is sent, so it
        // is already in place when the command returns.
        mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STARTING);
        registerAudioCallback(device, player);
        getCommand().startAudio(setupCmdDeviceInfo(device, true), setupStartAudioRequest(uniqueId, device))
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<StartAudioResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed start undoes the registration from registerAudioCallback and
                        // stops the playback track.
                        StateMonitor.getInstance().unwatch(
                                StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);
                        mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.START_FAIL);
                        unregisterAudioCallback(device);
                        AudioControlManager.get().stopAudioTrack();
                    }

                    @Override
                    public void onNext(StartAudioResponse startAudioResponse) {
                        // On success the monitor is watched, the playback track opens at the
                        // device's track sample rate (mono, 16-bit), the frame-splitting callback
                        // is installed, and only then is STARTED reported.
                        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_AUDIO,
                                device.getDeviceId(), 1);
                        AudioControlManager.get().startAudioTrack(device.getAudioTrackSampleRate(),
                                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                        setDanaAudioPlayerCallback(Category.LIVE_VIDEO, device.getDeviceId(), player);
                        mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STARTED);
                    }
                });
    }

    public void registerAudioCallback(Device device, VelravikPlayer player) {
        if (device == null) return;
        // The callback comes from DevicePlayHelper under Category.LIVE_VIDEO and the device id;
        // unregisterAudioCallback looks it up the same way to remove it.
        getAudioDispatcher().register(device.getDeviceId(),
                DevicePlayHelper.getInstance().getAudioRawDataCallback(Category.LIVE_VIDEO, device.getDeviceId()));
    }

    public void unregisterAudioCallback(Device device) {
        if (device == null) return;
        getAudioDispatcher().unregister(device.getDeviceId(),
                DevicePlayHelper.getInstance().getAudioRawDataCallback(Category.LIVE_VIDEO, device.getDeviceId()));
    }


    /**
     * 停止单播音频,依赖物理通道号
     *
     * @param force true，则强行更新回调为STOPPED，即使命令没发送成功.
     */
    public void stopDanaAudio(final UniqueId uniqueId, final Device device, final VelravikPlayer player, boolean skipCommand, final boolean force) {
        // A null device returns with no state callback.
        if (null == device) {
            return;
        }
        mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOPPING);
        // Teardown happens before the command: releaseAudio itself reports STOPPED and then IDLE,
        // and unregisterAll drops every dispatcher callback for the device. So the listener sees
        // STOPPING, STOPPED, IDLE, and then STOPPED or STOP_FAIL from the command result.
        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);

        releaseAudio(Category.LIVE_VIDEO, device.getDeviceId(), uniqueId, player);
        getAudioDispatcher().unregisterAll(device.getDeviceId());

        if (!skipCommand) {
            getCommand()
                    .stopAudio(setupCmdDeviceInfo(device, true), setupStopAudioRequest(uniqueId, device))
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<BaseCmdResponse>() {
                        @Override
                        public void call(BaseCmdResponse baseCmdResponse) {
                            mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOPPED);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Without force, a failure rebuilds everything the successful start
                            // set up, plus the dispatcher registration, before reporting
                            // STOP_FAIL.
                            if (force) {
                                mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOPPED);
                            } else {
                                StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);
                                AudioControlManager.get().startAudioTrack(device.getAudioTrackSampleRate(),
                                        AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                                setDanaAudioPlayerCallback(Category.LIVE_VIDEO, device.getDeviceId(), player);
                                registerAudioCallback(device, player);
                                mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOP_FAIL);
                            }
                        }
                    });
        } else {
            // skipCommand reports STOPPED right after the local teardown.
            mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOPPED);
        }
    }

    /**
     * 释放音频相关库
     */
    public void releaseAudio(Category category, String deviceId, UniqueId uniqueId, VelravikPlayer player) {
        // Reports STOPPED, replaces the category and device callback with null at rate 0, which
        // detaches the frame splitter, stops the shared track, and ends with IDLE.
        mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STOPPED);
        DevicePlayHelper.getInstance()
                .insertAudioDataCallback(category, deviceId, 0, null);
        AudioControlManager.get().stopAudioTrack();
        mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.IDLE);
    }

    /**
     * 设置播放Dana单播音频的回调
     */
    public void setDanaAudioPlayerCallback(Category category, final String deviceId, VelravikPlayer player) {
        // The sample rate is read from DeviceCache and falls back to 8000 when the device is not
        // cached; it is passed along with the callback to DevicePlayHelper.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        int audioTrackSampleRate = 8000;
        if (device != null) {
            audioTrackSampleRate = device.getAudioTrackSampleRate();
        }
        DevicePlayHelper.getInstance().insertAudioDataCallback(category, deviceId, audioTrackSampleRate,
                new OnAudioDataCallback() {
                    // The queue is fetched once when the callback is created, and all frames from
                    // this callback go to it.
                    SyncQueue<short[]> recvDataSyncQueue = AudioControlManager.get().getQueue();
                    byte[] data;
                    // unMuxDataOffset counts the bytes of an unfinished frame held in unMuxData
                    // between calls; it stays in the range 0 to 159.
                    int unMuxDataOffset = 0;
                    int applyDataOffset = 0;
                    // applyData is scratch space for whole frames taken directly from a chunk; it
                    // is reused for each frame.
                    byte[] applyData = new byte[160];
                    byte[] unMuxData = new byte[160];

                    @Override
                    public void onRecieve(String s, MsgType msgType, AvData avData) {
                        // data is a field and is overwritten on each call.
                        data = avData.getData();

                        // An empty chunk is skipped: it cannot complete a pending frame.
                        if (data != null && data.length > 0) {
                            int offset = 0;
                            handleData(data, offset);
                        }
                    }

                    // Splits the PCM data into 160-byte frames for the queue, keeping the unaligned rest for the next call
                    private void handleData(byte[] data, int offset) {
                        // Branches on whether the bytes remaining from offset fill whole 160-byte
                        // frames (80 little-endian samples each); an unfinished frame from an
                        // earlier call is completed first.
                        if ((data.length - offset) % 160 == 0) {
                            // A pending partial frame reaches this branch only on entry with
                            // offset 0, since every recursion follows a completed frame that
                            // resets the count to 0. Example: 60 bytes pending plus a 160-byte
                            // chunk gives len 100, so one frame is emitted, then recursion at 100
                            // stashes the last 60 bytes.
                            if (unMuxDataOffset > 0) {
                                int len = 160 - unMuxDataOffset;
                                if (len > data.length) {
                                    len = data.length;
                                }
                                System.arraycopy(data, 0, unMuxData, unMuxDataOffset, len);
                                short[] shortData;
                                // producerGet(150) gives a buffer to fill, or null; on null the
                                // frame is dropped but the byte counts still advance.
                                shortData = recvDataSyncQueue.producerGet(150);
                                if (null != shortData) {
                                    // Decodes the frame's bytes as little-endian 16-bit samples
                                    // into the queue buffer, which is then handed back with
                                    // producerPut.
                                    ByteBuffer tbuffer = ByteBuffer.wrap(unMuxData);
                                    ShortBuffer sbuffer = tbuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                                    sbuffer.get(shortData);
                                    recvDataSyncQueue.producerPut(shortData);
                                }
                                // A completed frame makes this (pending + len) % 160 = 0.
                                unMuxDataOffset = (unMuxDataOffset + len) % 160;
                                handleData(data, len);
                            } else {
                                // With nothing pending, every 160-byte slice from offset becomes
                                // one frame and nothing is left over.
                                int applyCount = (data.length - offset) / 160;
                                for (int i = 0; i < applyCount; i++) {
                                    short[] shortData;
                                    shortData = recvDataSyncQueue.producerGet(150);
                                    if (null != shortData) {
                                        System.arraycopy(data, i * 160 + offset, applyData, 0, 160);
                                        ByteBuffer tbuffer = ByteBuffer.wrap(applyData);
                                        ShortBuffer sbuffer = tbuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                                        sbuffer.get(shortData);
                                        recvDataSyncQueue.producerPut(shortData);
                                    }
                                }
                            }
                        } else if ((data.length - offset) % 160 != 0) {
                            // count is the number of whole frames remaining and last is the
                            // leftover tail, e.g. 400 bytes gives count 2 and last 80.
                            int count = (data.length - offset) / 160;
                            int last = (data.length - offset) % 160;
                            if (unMuxDataOffset > 0) {
                                // len is how much is needed to finish the pending frame, capped by
                                // the bytes left in this chunk.
                                int len = 160 - unMuxDataOffset;
                                if (len > data.length - offset) {
                                    len = data.length - offset;
                                }
                                System.arraycopy(data, offset, unMuxData, unMuxDataOffset, len);
                                // If the chunk cannot finish the frame, the bytes are only added,
                                // e.g. 20 pending plus 30 new gives 50 pending, and nothing is
                                // emitted.
                                if (unMuxDataOffset + len < 160) {
                                    unMuxDataOffset += len;
                                    return;
                                }
                                short[] shortData;
                                shortData = recvDataSyncQueue.producerGet(150);
                                if (null != shortData) {
                                    ByteBuffer tbuffer = ByteBuffer.wrap(unMuxData);
                                    ShortBuffer sbuffer = tbuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                                    sbuffer.get(shortData);
                                    recvDataSyncQueue.producerPut(shortData);
                                }
                                // Here pending + len is exactly 160, so this resets the count to
                                // 0.
                                unMuxDataOffset = (unMuxDataOffset + len) % 160;
                                // The rest of the chunk is handled by recursion, e.g. 80 pending
                                // plus a 100-byte chunk uses 80 bytes, then recursion at 80
                                // stashes the remaining 20.
                                handleData(data, offset + len);
                            } else {
                                // With nothing pending, whole frames are emitted first and the
                                // tail is kept for the next call.
                                int applyCount = count;
                                for (int i = 0; i < applyCount; i++) {
                                    short[] shortData;
                                    shortData = recvDataSyncQueue.producerGet(150);
                                    if (null != shortData) {
                                        System.arraycopy(data, i * 160 + offset, applyData, 0, 160);
                                        ByteBuffer tbuffer = ByteBuffer.wrap(applyData);
                                        ShortBuffer sbuffer = tbuffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                                        sbuffer.get(shortData);
                                        recvDataSyncQueue.producerPut(shortData);
                                    }
                                }
                                // unMuxDataOffset is 0 in this branch, so the tail goes to the
                                // start of unMuxData and its length becomes the new pending count.
                                System.arraycopy(data, offset + applyCount * 160, unMuxData, unMuxDataOffset, last);
                                unMuxDataOffset = last;
                            }
                        }
                    }
                });

    }

    /**
     * An IPC always uses channel 1. Otherwise the first channel of the UniqueId is used, and any
     * other UniqueId subtype leaves ch_no unset.
     */
    public StopAudioRequest setupStopAudioRequest(UniqueId uniqueId, Device device) {
        StopAudioRequest request = new StopAudioRequest();
        if (DeviceHelper.isIpc(device)) {
            request.setCh_no(1);
        } else {
            if(uniqueId instanceof UniqueId.ChannelNumber){
                // The casts depend on the subtype: ChannelNumber holds an int[] and
                // MultiChannelNumber an int[][].
                request.setCh_no(((int[]) uniqueId.getUniqueId())[0]);
            } else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
                request.setCh_no(((int[][]) uniqueId.getUniqueId())[0][0]);
            }
        }
        return request;
    }

    /**
     * Same channel rule as setupStopAudioRequest.
     */
    public StartAudioRequest setupStartAudioRequest(UniqueId uniqueId, Device device) {
        StartAudioRequest request = new StartAudioRequest();
        if (DeviceHelper.isIpc(device)) {
            request.setCh_no(1);
        } else {
            if(uniqueId instanceof UniqueId.ChannelNumber){
                request.setCh_no(((int[]) uniqueId.getUniqueId())[0]);
            } else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
                request.setCh_no(((int[][]) uniqueId.getUniqueId())[0][0]);
            }
        }
        return request;
    }


    /**
     * Same channel rule as the audio requests, with no check on how many channels the UniqueId
     * holds.
     */
    public StopTalkBackRequest setupStopTalkBackRequest(Device device,UniqueId uniqueId) {
        StopTalkBackRequest request = new StopTalkBackRequest();
        if (DeviceHelper.isIpc(device)) {
            request.setCh_no(1);
        } else {
            if(uniqueId instanceof UniqueId.ChannelNumber){
                request.setCh_no(((int[]) uniqueId.getUniqueId())[0]);
            } else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
                request.setCh_no(((int[][]) uniqueId.getUniqueId())[0][0]);
            }
        }
        return request;
    }

    /**
     * Unlike the other builders, a non-IPC channel is set only when the UniqueId holds exactly one
     * entry; with several, ch_no is left unset.
     */
    public StartTalkBackRequest setupStartRequest(Device device, UniqueId uniqueId) {
        StartTalkBackRequest request = new StartTalkBackRequest();
        if (DeviceHelper.isIpc(device)) {
            request.setCh_no(1);
        } else {
            if (uniqueId instanceof UniqueId.ChannelNumber) {
                int[] channel = (int[]) uniqueId.getUniqueId();
                if (channel.length == 1) {
                    request.setCh_no(channel[0]);
                }
            } else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
                int[][] channels = (int[][]) uniqueId.getUniqueId();
                if (channels.length == 1) {
                    request.setCh_no(channels[0][0]);
                }
            }
        }
        return request;
    }

    /**
     * Mute is applied through the shared AudioControlManager singleton rather than per controller.
     */
    public void setSilence(boolean silence) {
        AudioControlManager.get().setMute(silence);
    }

    /**
     * The callback is handed to the shared AudioControlManager singleton.
     */
    public void setRecordCallback(RecordCallback callback) {
        AudioControlManager.get().setRecordCallback(callback);
    }

}
