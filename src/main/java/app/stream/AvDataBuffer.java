/*
 * Buffers audio/video frames in a bounded queue and hands them, one at a time, to a callback on a
 * single background thread. Producers call push. In paced mode push never blocks: it thins or
 * trims the queue according to how full it is. In unpaced mode push blocks until a slot is free.
 * The Feeder drains the same queue and, when paced, sleeps for each frame's playback time before
 * delivering it. start and stop switch the shared Feeder's running flag and create or shut down
 * the single-thread executor.
 */
package app.stream;

import android.support.annotation.NonNull;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 音视频流缓冲区
 * 支持有节制的输出和无节制的输出，主要用于根据音视频的标准采样率播放
 */

public class AvDataBuffer {
    private static final String TAG = "a";
    private static final int DEFAULT_SAMPLE_RATE = 8000;

    private ExecutorService executor;
    private BlockingQueue<AvData> buffer;
    public boolean underrun;
    private Feeder feeder;
    private boolean paced;
    private long startTime = 0;
    private long lastFeedTime = 0;
    private boolean started = false;
    private int bufferLevel = 0;
    private static final int SPEED_NORMAL = 0;
    private static final int SPEED_SLOW = 1;
    private static final int SPEED_FAST = 2;
    private int dropCounter = 0;
    private int maxBufferSize = 16;
    private float sampleRate = DEFAULT_SAMPLE_RATE;
    private AvDataCallback callback;
    /**
     * Shared by all instances: it bounds every queue built by the constructor and is the top fill
     * level for the fast state in adjustBufferLevel.
     */
    private static int queueCapacity = 20;

    public AvDataCallback getCallback() {
        return callback;
    }

    /**
     * Fill thresholds: up to 10 queued frames counts as normal, 11 to 15 as slow, and 16 up to
     * capacity as fast.
     */
    private static final int LOW_WATER_MARK = 10;
    private static final int MID_WATER_MARK = 15;

    /**
     * Static, so one counter numbers threads across all instances, giving names such as a#0, a#1.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private AtomicInteger counter = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, TAG + "#" + counter.getAndIncrement());
        }
    };

    public interface AvDataCallback {
        void onAvData(AvData data);
    }

    public void push(AvData data) {
        lastFeedTime = System.currentTimeMillis();
        if (paced) {
            // An empty queue marks an underrun; the feeder then holds back output until at least
            // two frames are queued, so playback restarts with a small cushion.
            if (buffer.size() < 1) {
                underrun = true;
            }

            adjustBufferLevel();
            if (this.bufferLevel == SPEED_FAST) {
                // When the queue is full, the 12 oldest frames are discarded, leaving 8 plus the
                // new one. Otherwise every second frame is dropped: dropCounter 1 is kept, 2
                // dropped, 3 kept.
                if (buffer.size() == queueCapacity) {
                    for (int i = 0; i < 12; i++) {
                        buffer.remove();
                    }
                    buffer.offer(data);
                } else {
                    if (++dropCounter % 2 == 0) return;
                    buffer.offer(data);
                }
            } else if (this.bufferLevel == SPEED_NORMAL) {
                lastFeedTime = System.currentTimeMillis();
                // Size was at most 10 of 20 when the level was chosen, so every frame is queued
                // here.
                buffer.offer(data);
            } else if (this.bufferLevel == SPEED_SLOW) {
                // Drops every third frame: counts 1 and 2 are queued, 3 is dropped.
                if (++dropCounter % 3 == 0) return;
                buffer.offer(data);
            }
        } else {
            try {
                // Blocks until the feeder frees a slot; if the thread is interrupted, the frame is
                // lost.
                buffer.put(data);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Frame duration in milliseconds minus 3: bytes are counted as 16-bit samples (size*8/16) over
     * sampleRate, and G711A counts each byte twice. At 8000 Hz, 320 PCM bytes give 160 samples,
     * 0.02 s, 20 ms, so the result is 17; 160 G711A bytes give the same 17. Results of 0 or less
     * cause no sleep in the feeder.
     */
    private int calcDelayMs(AvData data) {
        float delay;
        if (data != null) {
            final DataCode dataCode = data.getData_code();
            if (dataCode == DataCode.PCM) {
                delay = (data.getSize() * 8 / 16f) / this.sampleRate;
            } else if (dataCode == DataCode.G711A) {
                delay = (data.getSize() * 2 * 8 / 16f) / this.sampleRate;
            } else {
                delay = (data.getSize() * 8 / 16f) / this.sampleRate;
            }
        } else {
            delay = (data.getSize() * 8 / 16f) / this.sampleRate;
        }
        return (int) (delay * 1000) - 3;
    }

    /**
     * Restarts the drop pattern whenever the level changes, so counting begins fresh in each
     * state.
     */
    private void adjustBufferLevel() {
        final int currentLevel = this.bufferLevel;
        final int bufferSize = buffer.size();
        if (bufferSize <= LOW_WATER_MARK) {
            this.bufferLevel = SPEED_NORMAL;
        } else if (bufferSize <= MID_WATER_MARK) {
            this.bufferLevel = SPEED_SLOW;
        } else if (bufferSize <= queueCapacity) {
            this.bufferLevel = SPEED_FAST;
        } else {
            this.bufferLevel = SPEED_NORMAL;
        }

        if (this.bufferLevel != currentLevel) {
            dropCounter = 0;
        }
    }


    /*****************************************  setter */
    public void setCallback(AvDataCallback callback) {
        this.callback = callback;
    }

    /**
     * Read on every delay calculation, so a change applies from the next frame.
     */
    public void setSampleRate(int rate) {
        this.sampleRate = rate;
    }

    /**
     * The executor is single-threaded and stop shuts it down, so start after stop makes a new one.
     */
    public void start() {
        // The flag is set before submission so the loop does not exit at once; the same Feeder
        // object is reused across restarts.
        setFeederRunning(feeder, true);
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(threadFactory);
        }
        executor.execute(feeder);
    }

    public void setPaced(boolean paced) {
        this.paced = paced;
    }

    public void stop() {
        setFeederRunning(feeder, false);
        // shutdown does not interrupt, so the feeder ends at its next loop check, after at most
        // one 20 ms poll or one pacing sleep.
        executor.shutdown();
        // Emptying the queue and resetting the counters makes the next start begin at the normal
        // level.
        buffer.clear();
        dropCounter = 0;
        bufferLevel = 0;
    }

    public class Feeder implements Runnable {
        private BlockingQueue<AvData> queue;

        private volatile boolean running;

        public Feeder(BlockingQueue<AvData> queue) {
            this.queue = queue;
        }

        private void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    while (running && underrun && queue.size() < 2) {  // 与underrun属性同步, 当buffer等待区的数据量不少于2时才认为buffer激活
                        Thread.sleep(5);
                    }
                    // Cleared here so the two-frame wait recurs only after push again finds the
                    // queue empty.
                    underrun = false;

                    // The 20 ms timeout lets the loop recheck running when no frames arrive.
                    final AvData data = queue.poll(20, TimeUnit.MILLISECONDS);  // Retrieves and removes the head of this queue, waiting up to the specified wait time if necessary for an element to become available.
                    if (data != null) {
                        if (isPaced(AvDataBuffer.this)) {
                            int delay = computeDelay(AvDataBuffer.this, data);
                            if (delay > 0) {
                                // Sleeping between taking a frame and delivering it spaces
                                // callbacks by each frame's duration.
                                Thread.sleep(delay);
                            }
                        }

                        if (getCallbackOf(AvDataBuffer.this) != null) {
                            getCallbackOf(AvDataBuffer.this).onAvData(data);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Interrupting the executor thread ends the loop for good.
                    running = false;
                }
            }
        }

    }

    public static void setFeederRunning(Feeder feeder, boolean isRunning) {
        feeder.setRunning(isRunning);
    }

    public AvDataBuffer() {
        buffer = new LinkedBlockingQueue<>(queueCapacity);  //The capacity bounds capacity ： 用多少块buffer装在数据
        executor = Executors.newSingleThreadExecutor(threadFactory);
        // The feeder drains the same queue that push fills.
        feeder = new Feeder(buffer);
    }

    public static String getTag() {
        return TAG;
    }

    public static boolean isPaced(AvDataBuffer avBuffer) {
        return avBuffer.paced;
    }

    public static int computeDelay(AvDataBuffer avBuffer, AvData data) {
        return avBuffer.calcDelayMs(data);
    }

    public static AvDataCallback getCallbackOf(AvDataBuffer avBuffer) {
        return avBuffer.callback;
    }

}
