package com.veldavio.microshare.util.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.LinkedList;
import java.util.List;

import app.device.Logger;

public class AudioPlayerBak {
    private boolean isPlaying = false;

    private Thread audioThread = null;

    private AudioTrack m_AudioTrack = null;

    private List<AudioBuffer> dataBuffer = new LinkedList<AudioBuffer>();

    public boolean addData(AudioBuffer buf) {
        synchronized (this) {
            dataBuffer.add(buf);
        }
        return true;
    }

    public boolean initAudioDev() {
        int sizeInBytes = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if ((sizeInBytes == AudioTrack.ERROR) || (sizeInBytes == AudioTrack.ERROR_BAD_VALUE)) {
            return false;
        }

        try {
            m_AudioTrack = null;
            m_AudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, sizeInBytes * 2,
                    AudioTrack.MODE_STREAM);


            m_AudioTrack.play();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Logger.printLog("e exception msg == " + e.getMessage());
            return false;
        }
        return true;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean play() {
        synchronized (this) {
            if (isPlaying) {
                return true;
            }
            isPlaying = true;
            audioThread = new Thread(new AudioPlayThread());
            audioThread.start();
        }

        return true;
    }

    public AudioBuffer removeData() {
        synchronized (this) {
            if (dataBuffer.isEmpty()) {
                return null;
            }
            return dataBuffer.remove(0);
        }
    }

    public void reset() {
        synchronized (this) {

            dataBuffer.clear();
        }
    }

    public void stop() {
        Thread thread = null;
        synchronized (this) {
            if ((isPlaying) && (audioThread != null)) {
                isPlaying = false;
                thread = audioThread;
                audioThread = null;
            }
        }
        if (thread != null) {
            try {
                thread.join();
            } catch (Exception ignored) {
            }
        }
    }

    public class AudioPlayThread implements Runnable {
        @Override
        public void run() {
            if (!initAudioDev()) return;
            while (isPlaying) {
                AudioBuffer audioBuffer = removeData();
                if (audioBuffer == null) {
                    try {
                        Thread.sleep(10);
                    } catch (Exception e) {
                        m_AudioTrack.stop();
                        return;
                    }
                } else {
                    m_AudioTrack.write(audioBuffer.getData(), 0, audioBuffer.getSize());
                }
            }

            m_AudioTrack.stop();
            m_AudioTrack.release();
            m_AudioTrack = null;
        }
    }

}
