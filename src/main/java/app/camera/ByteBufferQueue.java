/*
 * A first-in, first-out list of byte arrays guarded by the instance lock: offer appends at the
 * tail and poll takes from the head.
 */
package app.camera;

import java.util.LinkedList;
import java.util.List;

public class ByteBufferQueue {
    private List<byte[]> chunks = null;

    public ByteBufferQueue() {
        this.chunks = new LinkedList<>();
    }

    public void clear() {
        synchronized (this) {
            this.chunks.clear();
        }
    }

    /**
     * Returns null when empty instead of blocking, so callers must poll again.
     */
    public byte[] poll() {
        synchronized (this) {
            if (this.chunks.isEmpty()) {
                return null;
            }
            return this.chunks.remove(0);
        }
    }

    public boolean offer(byte[] chunk) {
        synchronized (this) {
            // There is no capacity limit, so offer always returns true.
            this.chunks.add(chunk);
            return true;
        }
    }
}
