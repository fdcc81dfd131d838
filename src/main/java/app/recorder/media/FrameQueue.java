package app.recorder.media;

import java.util.LinkedList;
import java.util.List;

/**
 * Synchronized FIFO of audio chunks shared between the producer and AudioPlayer; poll returns null
 * when empty.
 */
public class FrameQueue {
    private List<AudioChunk> items = new LinkedList<AudioChunk>();


    public void clear() {
        synchronized (this) {
            items.clear();
        }
    }


    public AudioChunk poll() {
        synchronized (this) {
            return (items.isEmpty()) ? null : items.remove(0);

        }
    }

    public boolean offer(AudioChunk item) {
        synchronized (this) {
            items.add(item);
            return true;
        }
    }

}
