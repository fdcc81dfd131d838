package com.veldavio.microshare.util.media;

import android.content.Context;
import android.media.AudioManager;

/**
 * Plays the device's PCM audio (AudioPlayer) and, while talking, captures the microphone and
 * hands each block to the SpeakListener to send to the device. Mode 1 talks in communication
 * mode (speakerphone with the platform's echo cancelling), mode 0 in normal mode.
 */
public class SolvodorAudioPlayer extends AudioPlayer {

    public interface SpeakListener {
        void onReceiveSoundData(byte[] soundData);
    }

    private final SpeakListener speakListener;
    private final int mode;
    private final AudioManager audioManager;
    private AudioRecorder recorder;
    private boolean talking;

    public SolvodorAudioPlayer(Context context, SpeakListener listener, int mode) {
        this.speakListener = listener;
        this.mode = mode;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public synchronized void startTalk() {
        if (talking) {
            return;
        }
        talking = true;
        if (mode == 1 && audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);
        }
        recorder = new AudioRecorder((data, len) -> {
            if (len > 0 && speakListener != null) {
                byte[] sound = new byte[len];
                System.arraycopy(data, 0, sound, 0, len);
                speakListener.onReceiveSoundData(sound);
            }
        });
        recorder.startRecord();
    }

    public synchronized void stopTalk() {
        if (!talking) {
            return;
        }
        talking = false;
        recorder.releaseRecord();
        recorder = null;
        if (mode == 1 && audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /** Stops talk and playback; the player is not used afterwards. */
    public void destory() {
        stopTalk();
        reset();
        stop();
    }
}
