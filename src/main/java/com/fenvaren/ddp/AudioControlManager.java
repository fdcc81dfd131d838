/*
 * Process-wide singleton that owns one playback path and one capture path. Playback builds an
 * AudioTrack and an AudioTrackThread that reads from a shared pool of 30 buffers of 80 samples
 * each. The thread takes a buffer with consumerGet, writes it to the track and hands it back with
 * consumerPut. Capture builds an AudioRecord and an AudioRecordThread bound to a Device. Each
 * start method returns early while its thread exists, and each stop method joins the thread and
 * clears the reference, so the path can then be started again.
 */
package com.fenvaren.ddp;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;

import com.velravik.sdk.platform.entity.device.Device;

import app.device.session.RawDataListener;

public class AudioControlManager {

    /**
     * sQueue has no initializer of its own, so the value the constructor gives it while sManager
     * is initialized is kept. Adding an initializer to sQueue would replace that value afterwards.
     */
    private static AudioControlManager sManager = new AudioControlManager();
    private static SyncQueue<short[]> sQueue;

    private static final int QUEUE_SIZE = 30;

    private boolean mIsMute;

    private AudioTrack mAudioTrack;
    private AudioTrackThread mAudioTrackThread;
    private AudioRecord mAudioRecord;
    private AudioRecordThread mAudioRecordThread;

    private AudioControlManager() {
        sQueue = new SyncQueue<>(QUEUE_SIZE);
        // Pre-fills the pool with consumerPut. The 80-sample size matches the read size
        // AudioRecordThread uses.
        for (int i = 0; i < QUEUE_SIZE; i++) {
            short[] buffer = new short[80];
            sQueue.consumerPut(buffer);
        }
    }

    public static AudioControlManager get() {
        return sManager;
    }

    public SyncQueue<short[]> getQueue() {
        return sQueue;
    }

    /**
     * Returns null before startAudioTrack and after stopAudioTrack.
     */
    public AudioTrackThread getThread() {
        return mAudioTrackThread;
    }

    public void setMute(boolean isMute) {
        // The flag is kept so that a track thread created later starts with the same mute state.
        mIsMute = isMute;
        if (mAudioTrackThread != null) {
            mAudioTrackThread.setMute(isMute);
        }
    }

    public void setRecordCallback(RawDataListener callback) {
        // Has no effect before startAudioRecord. A new record thread starts with no callback, so
        // this must be called again after each restart.
        if (mAudioRecordThread != null) {
            mAudioRecordThread.setRecordCallback(callback);
        }
    }

    /**
     * API 21 and later set a single gain; older versions set both stereo channels. Nothing happens
     * if no track was ever created.
     */
    public void setSilence(boolean on) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (mAudioTrack != null) {
            if (on) {
                if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                    mAudioTrack.setVolume(0);
                } else {
                    mAudioTrack.setStereoVolume(0, 0);
                }
            } else {
                if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                    mAudioTrack.setVolume(AudioTrack.getMaxVolume());
                } else {
                    mAudioTrack.setStereoVolume(AudioTrack.getMaxVolume(), AudioTrack.getMaxVolume());
                }
            }
        }
    }

    public void startAudioRecord(Device device, int sampleRate, int channelConfig, int format) {
        // The do/while(false) lets a failed initialization leave through break, keeping
        // mAudioRecord but starting no thread and reporting nothing.
        do {
            // stopWork never interrupts the thread, so a second start only goes through after
            // stopAudioRecord has cleared the reference.
            if (mAudioRecordThread != null && !mAudioRecordThread.isInterrupted()) {
                return;
            }

            int minRecordBufSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, format) * 2;
            // getMinBufferSize returns a negative error code on bad parameters; for example, -2
            // doubled is -4, which clamps to 0.
            minRecordBufSize = Math.max(minRecordBufSize, 0);

            mAudioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                    sampleRate,
                    channelConfig,
                    format,
                    minRecordBufSize
            );
            if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                break;
            }
            mAudioRecordThread = new AudioRecordThread(mAudioRecord);
            mAudioRecordThread.setDevice(device);
            // Recording begins before the thread's first read.
            mAudioRecord.startRecording();
            mAudioRecordThread.startWork();
        } while (false);
    }

    public void startAudioTrack(int sampleRate, int channelConfig, int format) {
        do {
            if (mAudioTrackThread != null && !mAudioTrackThread.isInterrupted()) {
                return;
            }

            int minBufferSize =
                    AudioTrack.getMinBufferSize(sampleRate, channelConfig, format);
            mAudioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL,
                    sampleRate, channelConfig, format,
                    minBufferSize, AudioTrack.MODE_STREAM);
            // Unlike the record path, an uninitialized track throws, leaving mAudioTrack set and
            // no thread created.
            if (mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                throw new IllegalStateException("uninitialized AudioTrack.");
            }

            mAudioTrackThread = new AudioTrackThread(mAudioTrack, sQueue);
            // Applies a mute that was set before this thread existed.
            mAudioTrackThread.setMute(mIsMute);
            mAudioTrack.play();
            mAudioTrackThread.startWork();
        } while (false);
    }

    public void stopAudioRecord() {
        if (mAudioRecordThread != null){
            // Blocks until the thread's loop ends and it has released the AudioRecord.
            mAudioRecordThread.stopWork();
            mAudioRecordThread = null;
        }
    }

    public void stopAudioTrack() {
        if (mAudioTrackThread != null) {
            mAudioTrackThread.stopWork();
            mAudioTrackThread = null;
        }
        // Called after the playback thread has been joined, so that thread no longer touches the
        // queue.
        sQueue.reset();
    }

    public void initApm(Context context) {

    }

    public void closeApm(){

    }
}
