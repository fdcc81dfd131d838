package app.recorder.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays queued 8 kHz mono 16-bit PCM chunks on its own thread; the track is created inside that
 * thread and released when it ends.
 */
public class AudioPlayer{
    public FrameQueue frameQueue = null;

    private volatile boolean playing = false;
    private Thread thread = null;
    private AudioTrack audioTrack = null;

    public AudioPlayer(FrameQueue frameQueue) {
        this.frameQueue = frameQueue;

    }

    public static boolean isActive(AudioPlayer player) {
        return player.playing;
    }


    public static AudioTrack getTrack(AudioPlayer player) {
        return player.audioTrack;
    }


    public static AudioTrack setTrack(AudioPlayer player, AudioTrack track) {
        player.audioTrack = track;
        return track;
    }


    /**
     * A second start while playing is a no-op; always returns true, even if the track later fails
     * to initialise.
     */
    public boolean start() {
        synchronized (this) {
            if (playing) {
                return true;
            }

            playing = true;
            thread = new Thread(new PlaybackTask());
            thread.start();
        }

        return true;
    }

    /**
     * Joins while holding the lock, so stop blocks until the playback loop sees playing is false
     * and releases the track.
     */
    public void stop() {
        synchronized (this) {
            if (!playing || null == thread) {
                return;
            }

            playing = false;

            try {
                thread.join();
            } catch (Exception e) {

            }

            thread = null;
        }
    }

    public boolean initTrack() {
        int mMinBufSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        System.out.println("--audio, mMinBufSize=" + mMinBufSize);
        if ((mMinBufSize == AudioTrack.ERROR_BAD_VALUE)
                || (mMinBufSize == AudioTrack.ERROR))
        {
            return false;
        }
        else
        {
            try {
                // The buffer is twice the minimum to give the stream some headroom against
                // underruns.
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, mMinBufSize * 2, AudioTrack.MODE_STREAM);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
            try {
                getTrack(this).play();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }


    public boolean isPlaying() {
        return playing;
    }

    public class PlaybackTask implements Runnable {
        @Override
        public void run() {
            // If the track cannot be created or started, the thread exits with playing still true,
            // so start will not retry.
            if (!AudioPlayer.this.initTrack()) {
                return;
            }

            while (AudioPlayer.isActive(AudioPlayer.this)) {
                AudioChunk c = frameQueue.poll();
                if (null == c) {
                    try {
                        // Polls every 10 ms while the queue is empty; an interrupt stops the track
                        // and exits without releasing it.
                        Thread.sleep(10);
                        continue;
                    } catch (Exception e) {
                        getTrack(AudioPlayer.this).stop();
                        return;
                    }
                }
                // Writes info.length bytes, so the length must not exceed data.length.
                AudioPlayer.getTrack(AudioPlayer.this).write(c.data, 0, c.info.length);
            }

            AudioPlayer.getTrack(AudioPlayer.this).stop();
            AudioPlayer.getTrack(AudioPlayer.this).release();
            setTrack(AudioPlayer.this, null);
        }
    }

}
