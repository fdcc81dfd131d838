package app.recorder.media;

import java.util.LinkedList;
import java.util.List;

/**
 * Synchronized FIFO of audio byte arrays; offer always succeeds, and poll returns null when empty.
 */
public class AudioByteQueue {
    private List<byte[]> items = null;

    public AudioByteQueue() {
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

}
