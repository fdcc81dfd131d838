/*
 * Lends native video decoders from a bounded stack and makes callers wait when all of them are
 * out. The counts and the stack change only under the stack's monitor, which acquire also waits on
 * and release notifies. totalCount counts the decoders made by acquire, and idleCount counts those
 * sitting on the stack. A returned decoder is destroyed, and when there is room a new one is
 * pushed in its place, so each push puts a fresh decoder on the stack. A pool made by Builder is
 * separate from the shared one from getInstance.
 */
package app.pool.decoder;

import com.veldavio.microshare.MicroShareApplication;

import com.velravik.video.jni.Decoder;

import java.util.EmptyStackException;
import java.util.Stack;

public class DecoderPool {

    private static volatile DecoderPool instance;

    public static DecoderPool getInstance() {
        if (instance == null) {
            synchronized (DecoderPool.class) {
                if (instance == null) instance = new DecoderPool();
            }
        }
        return instance;
    }

    public static void setInstance(DecoderPool pool) {
        instance = pool;
    }

    private Stack<Decoder> decoders;
    private int capacity;
    private int totalCount;
    private int idleCount;
    public static final int DEFAULT_CAPACITY = 10;

    /**
     * Builds a decoder with format 2 and pushes it only while the stack is below capacity; it
     * returns false when the stack is full, which acquire turns into a null result.
     */
    private boolean createDecoder() {
        synchronized (decoders) {
            Decoder decoder = new Decoder(MicroShareApplication.get(), 1);
            decoder.setFormat(2);
            if (decoders.size() < this.capacity) {
                decoders.push(decoder);
                idleCount++;
                totalCount++;
                return true;
            }
        }
        return false;
    }

    public synchronized void releaseAll() {
        synchronized (decoders) {
            while (!decoders.isEmpty()) {
                Decoder decoder = decoders.pop();
                decoder.destroy();
                idleCount--;
                totalCount--;
            }
            System.gc();
        }
    }

    /**
     * Reports the stack size, which counts the idle decoders directly rather than reading
     * idleCount.
     */
    public synchronized int getIdleCount() {
        return decoders.size();
    }

    public synchronized int getTotalCount() {
        return totalCount;
    }

    public Decoder acquire() {
        synchronized (decoders) {
            if (decoders.isEmpty()) {
                if (totalCount < capacity) {
                    if (!createDecoder()) {
                        return null;
                    }
                } else {
                    // All decoders are out, so this waits until release pushes a replacement and
                    // notifies; an interrupt is printed and the wait resumes.
                    while (idleCount == 0) {
                        try {
                            decoders.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            Decoder decoder = null;
            try {
                decoder = decoders.pop();
            } catch (EmptyStackException e) {
                e.printStackTrace();
            }
            if (decoder != null) {
                idleCount--;
            }
            return decoder;
        }
    }

    /**
     * Returns false for null, or after destroying the decoder when the stack is already at
     * capacity; totalCount is left unchanged either way.
     */
    public boolean release(Decoder decoder) {
        if (decoder == null) return false;
        synchronized (decoders) {
            decoder.destroy();
            if (decoders.size() >= capacity) {
                return false;
            } else {
                Decoder d = new Decoder(MicroShareApplication.get(), 1);
                d.setFormat(2);
                decoders.push(d);
                idleCount++;
                decoders.notifyAll();
                return true;
            }
        }
    }

    public void setCapacity(int i) {
        this.capacity = i;
    }

    private DecoderPool() {
        this.decoders = new Stack();
        this.capacity = DEFAULT_CAPACITY;
        this.idleCount = this.totalCount = 0;
    }

    public static class Builder {
        private int capacity;

        public DecoderPool.Builder setCapacity(int capacity) {
            this.capacity = capacity;
            return this;
        }

        public DecoderPool build() {
            final DecoderPool pool = new DecoderPool();
            pool.setCapacity(capacity);
            return pool;
        }
    }
}
