/*
 * Playback thread that repeatedly takes a short buffer from the shared pool, writes it to the
 * AudioTrack unless muted, and always hands it back with consumerPut. The loop runs until stopWork
 * clears mRunning, and then the track is released. play writes bytes straight to the track on the
 * caller's thread, bypassing the queue.
 */
package com.fenvaren.ddp;

import android.media.AudioTrack;
import android.os.Process;

public class AudioTrackThread extends Thread {

    private AudioTrack mAudioTrack;
    private volatile boolean mRunning;
    private volatile boolean mIsMute;
    private SyncQueue<short[]> mQueue;

    public AudioTrackThread(AudioTrack audioTrack, SyncQueue<short[]> queue) {
        mAudioTrack = audioTrack;
        mQueue = queue;
    }

    public void play(byte[] frame) {
        mAudioTrack.write(frame, 0, frame.length);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

        while (mRunning) {
            short[] data = mQueue.consumerGet(50);
            // A null result is skipped so that the loop can re-check mRunning.
            if (data != null) {
                if (mIsMute) {
                    // While muted, buffers go back unplayed, so the audio is dropped rather than
                    // held for later.
                    mQueue.consumerPut(data);

                    continue;
                }

                mAudioTrack.write(data, 0, data.length);
                mQueue.consumerPut(data);
            }
        }

        mAudioTrack.release();
    }

    public void setMute(boolean isMute) {
        mIsMute = isMute;
    }

    public void startWork() {
        // Unlike the record thread, there is no running check, and calling this twice throws
        // IllegalThreadStateException.
        mRunning = true;
        start();
    }

    public void stopWork() {
        mRunning = false;
        try {
            // Blocks until run has released the AudioTrack.
            join();
        } catch (InterruptedException e) {
        }
    }
}
