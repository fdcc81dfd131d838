/*
 * Wraps a blocking queue of fixed capacity 80 in a simple producer/consumer buffer with bounded
 * waits on both sides. write waits up to 30 ms for free space and read waits up to 20 ms for an
 * element. On timeout or interrupt, read returns null and write's element is not stored. The
 * constructor derives a minimum size and a stretch size from maxSize and rejects sizes of zero or
 * less.
 */
package com.velravik.sdk.device.buffer;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 拉伸式的缓冲区
 */
public class StretchBuffer<T> {
    /**
     * Reading delay in milliseconds; unlike the literal waits in write and read.
     */
    private static final long READING_DELAY = 10;

    private volatile ArrayBlockingQueue<T> mBuffer;
    private ReadWriteLock mLock = new ReentrantReadWriteLock();
    private ReadWriteState mState = ReadWriteState.NORMAL;
    private long mLastReadTime = -1;
    private final int mMinBufferSize;
    private final int mMaxBufferSize;
    private int mStretchSize;

    /**
     * maxSize must be at least 1; zero or negative throws IllegalArgumentException before any
     * field is set.
     */
    public StretchBuffer(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("illegal buffer size " + maxSize
                    + " <=0 !");
        }
        mBuffer = new ArrayBlockingQueue<T>(80);
        mMaxBufferSize = maxSize;
        // Worked example: maxSize 80 gives a minimum of 2, delta 80 / 4 = 20, and 78 > 20, so the
        // stretch size is 20. maxSize 3 gives a delta of 0 and a stretch of 0.
        if (maxSize <= 2) {
            mMinBufferSize = maxSize;
            mStretchSize = 0;
        } else {
            mMinBufferSize = 2;
            int delta = maxSize / 4;
            if (maxSize - mMinBufferSize <= delta) {
                delta = maxSize - mMinBufferSize;
            }
            mStretchSize = delta;// 拉伸尺寸保证不大于缓冲区大小
        }
    }

    public void write(final T t) {
        //超时存入队列
        try {
            // offer returns false if the queue is still full after 30 ms; that result is not
            // checked, so the element is simply not added.
            mBuffer.offer(t, 30, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public T read() {
        try {
            // poll returns null when no element arrives within 20 ms, which callers must treat as
            // "nothing to read".
            return mBuffer.poll(20, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    public boolean isEmpty() {
        return mBuffer.isEmpty();
    }

    public void clear() {
        mBuffer.clear();
        // Besides emptying the queue, clearing puts the state back to NORMAL.
        mState = ReadWriteState.NORMAL;
    }

    public int size() {
        return mBuffer.size();
    }

    private enum ReadWriteState {
        /**
         * 等待读取状态
         */
        WAIT_TO_READ,
        /**
         * 等待写状态
         */
        WAIT_TO_WRITE,
        /**
         * 正常状态
         */
        NORMAL
    }

}
