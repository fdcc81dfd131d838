package com.fenvaren.ddp;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Double pool of reusable buffers between one producer and one consumer: the producer borrows a
 * free buffer (producerGet), fills it and hands it over (producerPut); the consumer takes filled
 * buffers (consumerGet) and returns them to the free pool (consumerPut). Timeouts are in ms.
 */
public class SyncQueue<T> {

    private final LinkedBlockingQueue<T> mFree;
    private final LinkedBlockingQueue<T> mFilled;

    public SyncQueue(int capacity) {
        mFree = new LinkedBlockingQueue<>(capacity);
        mFilled = new LinkedBlockingQueue<>(capacity);
    }

    /**
     * Waits up to timeoutMs for a free buffer; null when none came free in time.
     */
    public T producerGet(long timeoutMs) {
        return poll(mFree, timeoutMs);
    }

    public void producerPut(T item) {
        if (item != null) {
            mFilled.offer(item);
        }
    }

    /**
     * Waits up to timeoutMs for a filled buffer; null when none arrived in time.
     */
    public T consumerGet(long timeoutMs) {
        return poll(mFilled, timeoutMs);
    }

    public void consumerPut(T item) {
        if (item != null) {
            mFree.offer(item);
        }
    }

    /**
     * Drops pending data: every filled buffer goes back to the free pool.
     */
    public void reset() {
        T item;
        while ((item = mFilled.poll()) != null) {
            mFree.offer(item);
        }
    }

    private static <T> T poll(LinkedBlockingQueue<T> queue, long timeoutMs) {
        try {
            return queue.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
