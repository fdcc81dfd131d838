/*
 * Plays audio packets from a BufferQueue through an Android AudioTrack on a background thread.
 * start launches one PlaybackTask thread, guarded by the running flag. The task builds the track,
 * then polls the queue, writing each packet or sleeping 50 ms when the queue is empty, until stop
 * clears the flag. stop then waits for that thread to end. The static helpers let the inner task
 * read and write the session's fields.
 */
package app.camera;

import android.media.AudioTrack;

public class AudioSession {
    public BufferQueue source = null;
    private boolean running = false;
    private Thread thread = null;
    private AudioTrack track = null;

    public AudioSession(BufferQueue bufferQueue) {
        this.source = bufferQueue;
    }

    /**
     * A second call while running starts no new thread; both paths return true.
     */
    public boolean start() {
        synchronized (this) {
            if (this.running) {
                return true;
            }
            this.running = true;
            this.thread = new Thread(new PlaybackTask());
            this.thread.start();
            return true;
        }
    }

    /**
     * Joins while holding the session lock, so other synchronized calls wait until playback ends.
     * An exception from join is ignored, and the thread reference is cleared anyway.
     */
    public void stop() {
        synchronized (this) {
            if (this.running && this.thread != null) {
                this.running = false;
                try {
                    this.thread.join();
                } catch (Exception e) {
                }
                this.thread = null;
            }
        }
    }

    public class PlaybackTask implements Runnable {
        @Override  // java.lang.Runnable
        public void run() {
            if (!AudioSession.this.createTrack()) {
                return;
            }
            // The flag is checked before each packet, so a stop takes effect after the current
            // write or sleep.
            while (AudioSession.readRunning(AudioSession.this)) {
                AudioPacket packet = AudioSession.this.source.poll();
                if (packet == null) {
                    try {
                        Thread.sleep(50L);
                    } catch (Exception e) {
                        // An interrupted sleep stops the track and ends the task, skipping the
                        // release and the clearing of the field below.
                        AudioSession.readTrack(AudioSession.this).stop();
                        return;
                    }
                } else {
                    // Only the first info.size bytes of the packet's data are written.
                    AudioSession.readTrack(AudioSession.this).write(packet.data, 0, packet.info.size);
                }
            }
            // Stop, then release, then null the field, so later readTrack calls see no track.
            AudioSession.readTrack(AudioSession.this).stop();
            AudioSession.readTrack(AudioSession.this).release();
            AudioSession.writeTrack(AudioSession.this, null);
        }
    }

    public static AudioTrack writeTrack(AudioSession session, AudioTrack track) {
        session.track = track;
        return track;
    }

    public static boolean readRunning(AudioSession session) {
        return session.running;
    }

    public static AudioTrack readTrack(AudioSession session) {
        return session.track;
    }

    /**
     * Returns false when the minimum-buffer query reports an error (-2 or -1) or the constructor
     * rejects its arguments. Otherwise it builds the track with twice the minimum buffer size and
     * starts playing it.
     */
    public boolean createTrack() {
        int mMinBufSize = AudioTrack.getMinBufferSize(8000, 2, 2);
        System.out.println("--audio, mMinBufSize=" + mMinBufSize);
        if (mMinBufSize == -2 || mMinBufSize == -1) {
            return false;
        }
        try {
            this.track = new AudioTrack(1, 8000, 2, 2, mMinBufSize * 2, 1);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
        this.track.play();
        return true;
    }

    public boolean isRunning() {
        return this.running;
    }
}
