/*
 * Buffers items in a fixed-size ArrayBlockingQueue behind timed operations: offer waits up to 30
 * ms for space and poll waits up to 20 ms for an item, so neither caller blocks indefinitely. The
 * constructor rejects non-positive capacities and derives a batch size and an overflow threshold
 * from the capacity.
 */
package app.media;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 视频缓存队列类
 * 基于阻塞队列，读写带超时
 *
 * @see app.media.MediaPacketBuffer
 */
public class BoundedQueue<T> {

    /**
     * 缓存状态
     */
    public enum BufferState {
        WAIT_TO_READ, WAIT_TO_WRITE, NORMAL
    }

    /**
     * 线程等待周期
     */
    private static final long DEFAULT_WAIT = 10;

    /**
     * 读写锁
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 缓存大小
     */
    private final int capacity;

    /**
     * 缓存溢出阈值
     */
    private int threshold;

    private final int batchSize;

    /**
     * 缓存状态控制
     */
    private BufferState state = BufferState.NORMAL;
    private long lastChangeTime = -1;

    /**
     * 帧缓存队列
     */
    private volatile ArrayBlockingQueue<T> queue;


    public BoundedQueue(int capacity) {
        // Zero and negative capacities are rejected before any field is set.
        if (capacity <= 0) {
            throw new IllegalArgumentException("illegal buffer size " + capacity + " <=0 !");
        }
        this.queue = new ArrayBlockingQueue<T>(80);
        this.capacity = capacity;
        // Capacities of 1 or 2 use the whole capacity as the batch and no threshold. Larger ones
        // use a batch of 2 and a threshold of a quarter of the capacity: 80 gives 20, and 10 gives
        // 10 / 4 = 2.
        if (capacity <= 2) {
            this.batchSize = capacity;
            this.threshold = 0;
        } else {
            this.batchSize = 2;
            this.threshold = capacity / 4;
            // Caps the threshold so that threshold plus batchSize never exceeds capacity.
            if (this.threshold + this.batchSize > capacity) {
                this.threshold = capacity - this.batchSize;
            }
        }
    }

    /**
     * 清空帧缓存队列
     */
    public void clear() {
        queue.clear();
        // Clearing also returns state to NORMAL, so a cleared buffer starts from the default
        // state.
        this.state = BufferState.NORMAL;
    }

    /**
     * 判断帧缓存队列是否为空
     */
    public boolean isEmpty() {
        return this.queue.isEmpty();
    }

    /**
     * 获取帧缓存
     *
     * @return 帧数据，超时或中断时返回null
     */
    public T poll() {
        T t = null;
        try {
            // Waits up to DEFAULT_WAIT * 2 = 20 ms. Null comes back both when the queue stays
            // empty that long and when the thread is interrupted.
            t = queue.poll(DEFAULT_WAIT * 2, TimeUnit.MILLISECONDS);
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 获取当前帧缓存队列已缓存包数量
     */
    public int size() {
        int count;
        count = this.queue.size();
        return count;
    }

    /**
     * 缓存帧数据
     *
     * @param p 帧数据
     */
    public void offer(T p) {
        try {
            // Waits up to DEFAULT_WAIT * 3 = 30 ms for space; if the queue is still full the item
            // is not stored, and offer's false result is not passed back.
            queue.offer(p, DEFAULT_WAIT * 3, TimeUnit.MILLISECONDS);
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
    }
}
