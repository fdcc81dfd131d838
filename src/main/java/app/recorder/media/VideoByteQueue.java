package app.recorder.media;

import java.util.LinkedList;
import java.util.List;

/**
 * Synchronized FIFO of video frames; poll returns null when empty.
 */
public class VideoByteQueue {
    private List<byte[]> items = null;

    public VideoByteQueue() {
        items = new LinkedList<byte[]>();
    }


    public void clear() {
        synchronized (this) {
            items.clear();
        }
    }


    public byte[] poll() {
        synchronized (this) {
            return (items.isEmpty()) ? null : items.remove(0);

        }
    }


    public boolean offer(byte[] item) {
        synchronized (this) {
            items.add(item);
            return true;
        }
    }

    /**
     * Read without the lock; VideoRecorder compares it against the frame type queue's size.
     */
    public int size() {
        return items.size();
    }
}
