package com.veldavio.microshare.util.media;

import app.recorder.media.AudioCapture;

/**
 * Microphone capture for talk: 8 kHz mono 16-bit PCM read on a worker thread (AudioCapture) and
 * handed to the listener block by block.
 */
public class AudioRecorder extends AudioCapture {

    public interface AudioRecordListener {
        void onReceiveAudioData(byte[] data, int len);
    }

    public AudioRecorder(AudioRecordListener listener) {
        super(listener::onReceiveAudioData);
    }

    public void startRecord() {
        start();
    }

    /** Stops capture and frees the microphone. */
    public void releaseRecord() {
        stop();
        release();
    }
}
