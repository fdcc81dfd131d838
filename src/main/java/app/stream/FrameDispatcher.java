/*
 * Runs one worker thread per dispatcher that takes video frames from a bounded queue and hands
 * them to a DistributeCallback along with the channel id. Producers call offerFrame, which creates
 * the queue on first use and, unless bypassQueue is set, discards frames after an overflow until a
 * key frame arrives. run() drains the queue: it can wait for a threshold fill, blocks while
 * paused, and can sleep so that dispatch follows the frame timestamps. start() launches the loop.
 * stop() wakes a paused thread, ends the loop, releases the callback and empties the queue.
 */
package app.stream;

import android.os.SystemClock;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.callback.DistributeCallback;
import com.velravik.video.callback.OnRecordCmdCallback;

import android.support.annotation.NonNull;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 视频帧数据分发线程
 */
public class FrameDispatcher implements Runnable {

    private boolean frameRateLimited;
    private int threshold = 0;
    private volatile boolean running;
    private boolean paced = false;
    /**
     * Read only when offerFrame first creates the queue, so setQueueCapacity has to come before
     * the first frame.
     */
    private int queueCapacity = 80;
    /**
     * 待播放队列
     */
    private BlockingQueue<AvData> frameQueue;
    /**
     * Timestamp and wall-clock time of the previously paced frame. A lastSystemTime of 0 means
     * there is no reference yet, and resume() restores that so the paused gap is not slept off.
     */
    private long lastTimeStamp = 0;
    private long lastSystemTime = 0;
    private String channelId;
    private Object pauseLock = new Object();
    private ExecutorService executor;
    private DistributeCallback distributeCallback;
    /**
     * Set when a frame arrives at a full queue. While it is set, offerFrame discards frames until
     * it can enqueue a key frame.
     */
    private boolean dropping = false;
    private boolean bypassQueue = false;
    private volatile boolean paused = false;
    private boolean firstFrame = true;
    /**
     * While true and frame-rate limiting is on, run() holds back dispatch until the queue reaches
     * the threshold. start() and an emptied queue set it.
     */
    private boolean buffering = false;
    private long lastDistributeTime = 0;
    private long frameCount = 0;
    private OnRecordCmdCallback recordCmdCallback;
    private FrameRateCounter rateCounter;
    private int channelNo;

    public FrameDispatcher(String channelId, int channelNo) {
        this.channelId = channelId;
        this.channelNo = channelNo;
        // Keeps the timestamps of up to the last 50 enqueued frames for getFrameRate().
        rateCounter = new FrameRateCounter(channelNo, 50, 15);
    }

    private static final String TAG = FrameDispatcher.class.getSimpleName();

    public static String getTag() {
        return TAG;
    }

    /**
     * The counter is static, so thread names number on from 0 across all dispatchers, e.g.
     * FrameDispatcher#0, then FrameDispatcher#1.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private AtomicInteger threadIndex = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, getTag() + "#" + threadIndex.getAndIncrement());
        }
    };

    /**
     * Changes the object in place, so the HiSilicon H.265 code reaches the callback as plain
     * H.265. Other codes pass through unchanged.
     */
    public AvData fixDataCode(AvData avData) {
        if (avData.getData_code() == DataCode.H265_HISILICON) {
            avData.setData_code(DataCode.H265);
        }

        return avData;
    }

    /**
     * Only reads byte 4, so the data must hold at least 5 bytes; with a 4-byte start code that is
     * the NAL header. H.264 NAL types 5 (IDR), 7 (SPS) and 8 (PPS) are marked key; SEI, delimiters
     * and other non-IDR types are not.
     */
    public AvData markKeyFrame(AvData avData) {
        // This method only ever sets key_frame to 1 and never clears it, so a flag the source
        // already set survives.
        if (avData.getData_code() == DataCode.H264) {
            byte nalHeader = avData.getData()[4];
            // For example, a header byte of 0x65 gives 0x65 & 0x1F = 5, an IDR slice.
            int nalType = nalHeader & 0x1F;
            if (nalType == 0x5 || nalType == 0x7 || nalType == 0x8) { // IDR/SPS/PPS
                avData.setKey_frame(1);
                return avData;
            }
        } else if (avData.getData_code() == DataCode.H265) {
            if (avData.getKey_frame() == 1) {
                return avData;
            }
            // H.265 keeps the type in bits 1 to 6 of the first header byte, e.g. 0x40 gives (0x40
            // & 0x7E) >> 1 = 32.
            int nalType = ((avData.getData()[4] & 0x7E) >> 1);
            if (nalType == 0x20) {   // VPS 也作为IDR帧
                avData.setKey_frame(1);
                return avData;
            }
        }
        return avData;
    }

    public int getThreshold() {
        return threshold;
    }

    public OnRecordCmdCallback getRecordCmdCallback() {
        return recordCmdCallback;
    }

    /**
     * 获取当前帧率
     * @return
     */
    public int getFrameRate() {
        return rateCounter != null ? rateCounter.computeFrameRate() : FrameRateCounter.DEFAULT_RATE;
    }

    public boolean isDropping() {
        return dropping;
    }

    public boolean isPaced() {
        return paced;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 获取帧率限制标志
     * @return
     */
    public boolean isFrameRateLimited() {
        return frameRateLimited;
    }

    public void pause() {
        paused = true;
    }


    /**
     * The flags are cleared before notifyAll, so the woken dispatch thread sees paused as false
     * and leaves its wait loop.
     */
    public void resume() {
        paused = false;
        lastTimeStamp = 0;
        lastSystemTime = 0;
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
    }

    /**
     * 播放帧数据推送接口
     * @param avData
     */
    public void offerFrame(AvData avData) {
        // The queue is created lazily with the current capacity. Until it exists, run() loops
        // without dispatching.
        if (null == frameQueue) {
            frameQueue = new ArrayBlockingQueue<AvData>(queueCapacity);
        }

        try {
            if (firstFrame) {
                firstFrame = false;
            }
            // In bypass mode, put blocks the producer while the queue is full, so no frame is
            // dropped.
            if (bypassQueue) {
                frameQueue.put(avData);
                rateCounter.addTimestamp(avData.getTime_stamp());
            } else {
                // A frame that arrives at a full queue is discarded, and drop mode starts.
                if (frameQueue.size() == queueCapacity) {
                    setDropping(true);
                } else {
                    if (isDropping()) {
                        // The key-frame flag is computed only in drop mode, which makes byte 4 of
                        // the data a precondition here.
                        markKeyFrame(avData);
                        // Drop mode ends only with a key frame that arrives once the consumer has
                        // drained the queue to 0 or 1 frames, so decoding restarts at a key frame.
                        // With capacity 80, frames are lost from the overflow until a key frame
                        // comes while at most 1 frame is queued.
                        if (avData.getKey_frame() == 1
                                && frameQueue.size() < 2) {
                            frameQueue.put(avData);
                            setDropping(false);
                            rateCounter.addTimestamp(avData.getTime_stamp());
                        }
                    } else {
                        frameQueue.put(avData);
                        rateCounter.addTimestamp(avData.getTime_stamp());
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * 设置帧数据分发的接口
     * @param distributeCallback
     */
    public void setDistributeCallback(DistributeCallback distributeCallback) {
        this.distributeCallback = distributeCallback;
    }

    public void setDropping(boolean dropping) {
        this.dropping = dropping;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setPaced(boolean paced) {
        this.paced = paced;
    }

    public void setQueueCapacity(int queueCapacity) {
        this.queueCapacity = queueCapacity;
    }

    public void setBypassQueue(boolean bypassQueue) {
        this.bypassQueue = bypassQueue;
    }

    public void setRecordCmdCallback(OnRecordCmdCallback cmdCallback) {
        recordCmdCallback = cmdCallback;
    }

    /**
     * 设置是否开启帧率限制
     * @param frameRateLimited
     */
    public void setFrameRateLimited(boolean frameRateLimited) {
        this.frameRateLimited = frameRateLimited;
    }

    @Override
    public void run() {

        // running is volatile, so a stop() from another thread ends this loop after the current
        // iteration.
        while (isRunning()) {

            if (null == frameQueue)
                continue;

            if (isFrameRateLimited()) {
                //帧缓冲策略,当帧数据个数达到阈值时才开始分发;当帧数据个数下降到0时开始缓冲
                if (frameQueue.size() < getThreshold() && buffering)
                    continue;
                // Reaching the threshold ends buffering. With threshold 10 and buffering set,
                // nothing is dispatched until 10 frames are queued; the default threshold of 0
                // never holds frames back.
                if (frameQueue.size() >= getThreshold()) {
                    buffering = false;
                }
            }

            // A paused thread blocks here before polling, so frames keep piling up in the queue,
            // possibly into drop mode, until resume() or stop() notifies it.
            synchronized (pauseLock) {
                while (paused) {
                    try {
                        pauseLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                // The timeout lets the loop recheck running and paused about every 300 ms when no
                // frames arrive.
                AvData avData = frameQueue.poll(300, TimeUnit.MILLISECONDS);
                if (null != avData) {
                    //修复播放器兼容
                    fixDataCode(avData);
                    if (isPaced()) {
                        if (lastSystemTime == 0) {
                            lastTimeStamp = avData.getTime_stamp();
                            lastSystemTime = System.currentTimeMillis();
                        } else {
                            long systemCurrent = System.currentTimeMillis();
                            if (avData.getTime_stamp() >= lastTimeStamp) {
                                long delta = avData.getTime_stamp() - lastTimeStamp;
                                long systemDelta = systemCurrent - lastSystemTime;
                                // Timestamps are compared with wall-clock milliseconds. The thread
                                // sleeps only when the stream is ahead of the clock by a gap of at
                                // most 2000 ms; backward timestamps and larger jumps go out at
                                // once. Example: timestamps 1000 then 1040 with 15 ms elapsed and
                                // an even frameCount give a delay of 40 - 15 - 1 = 24 ms.
                                if (systemDelta < delta && delta <= 2000) {
                                    long delay = (delta - systemDelta);
                                    if((frameCount % 2) == 0)
                                        delay -= 1;
                                    else
                                        delay -= 0;

                                    delay = (delay < 0) ? 0 : delay;


                                    SystemClock.sleep(delay);
                                }
                            }

                            // The reference is taken after the sleep, so the next frame's wait is
                            // measured from this frame's dispatch.
                            lastTimeStamp = avData.getTime_stamp();
                            lastSystemTime = System.currentTimeMillis();
                            frameCount++;
                        }
                    }

                    // Local copy, so stop() nulling the field between the check and the call
                    // cannot cause a NullPointerException.
                    DistributeCallback callback = distributeCallback;
                    if (null != callback) {
                        callback.onDistributeAvData(channelId, avData);
                        lastDistributeTime = System.currentTimeMillis();
                    }
                }
                // An empty queue re-enters buffering, so dispatch stalls until the queue refills
                // to the threshold.
                if (isFrameRateLimited() && frameQueue.size() <= 0)
                    buffering = true;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        //线程退出 清空队列
        if (null != frameQueue) {
            frameQueue.clear();
        }
        if(null != rateCounter)
            rateCounter.reset();
    }

    /**
     * 启动帧数据分发线程
     */
    public void start() {
        // Buffering is re-armed on every call, even when the thread is already running.
        buffering = true;
        if (!isRunning()) {
            if (null == executor || executor.isShutdown()) {
                executor = Executors.newFixedThreadPool(1, THREAD_FACTORY);
            }
            // running is set before the task is submitted, so run() cannot see false and exit at
            // once.
            setRunning(true);
            executor.execute(this);
        }
    }

    /**
     * 停止帧数据分发线程
     */
    public void stop() {
        if (isRunning()) {
            // resume() wakes a thread blocked in pause. shutdown() alone would leave that thread
            // waiting, because shutdown does not interrupt running tasks.
            resume();
            setRunning(false);
            if (executor != null) {
                executor.shutdown();
            }
        }

        // The callback is released whether or not the thread was running. The dispatch thread may
        // still hold its local copy for a frame it has already polled.
        if (null != distributeCallback) {
            distributeCallback.release();
        }

        distributeCallback = null;
        if (null != frameQueue)
            frameQueue.clear();
        if(null != rateCounter)
            rateCounter.reset();
    }
}
