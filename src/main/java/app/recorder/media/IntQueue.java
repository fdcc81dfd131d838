package app.recorder.media;

import java.util.LinkedList;
import java.util.List;

/**
 * Synchronized FIFO of frame types; poll returns 0 when empty, which cannot be told apart from a
 * queued 0.
 */
public class IntQueue {

    private List<Integer> items = null;

    public IntQueue() {
        items = new LinkedList<Integer>();
    }


    public void clear() {
        synchronized (this) {
            items.clear();
        }
    }


    public int poll() {
        synchronized (this) {
            if (items.isEmpty()) {
                return 0;
            }
            return items.remove(0);
        }
    }


    public boolean offer(int item) {
        synchronized (this) {
            items.add(item);
            return true;
        }
    }

    /**
     * size reads without the lock, so it can be stale while another thread offers or polls.
     */
    public int size() {
        return items.size();
    }
}
