/*
 * Decodes HEVC video with the platform MediaCodec on one worker thread and passes each decoded
 * buffer to an OnDecodedDataCallback. start() builds the codec, a bounded input queue and a
 * single-thread executor, then submits this object as the worker. Producers call
 * onDistributeAvData to put frames on the queue, and run() takes them one at a time, feeds each to
 * the codec and fetches at most one output buffer per frame. stop() clears the queue and enqueues
 * a marker frame; the worker ends its loop on that marker and frees the codec. The lock serializes
 * producer puts with the clear-and-mark in stop().
 */
package media.decoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;

import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.callback.DistributeCallback;
import com.velravik.video.callback.OnDecodedDataCallback;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class HevcDecoder implements Runnable, DistributeCallback{
    private static final String TAG = VideoDecoder.class.getSimpleName();
    /**
     * Read by the worker on every loop pass and written from other threads, hence volatile;
     * start() sets it and the worker clears it when it takes the stop marker.
     */
    private volatile boolean running;
    /**
     * Created on the caller's thread in start() but used and finally nulled by the worker, so it
     * is volatile.
     */
    private volatile MediaCodec codec;
    private OnDecodedDataCallback decodedDataCallback;
    /**
     * Set by start(); nothing in this class resets it to false.
     */
    private volatile boolean started = false;
    /**
     * The queue holds 4 frames, or 12 when largeQueue is set before start().
     */
    private static final int DEFAULT_QUEUE_CAPACITY = 4;
    private ArrayBlockingQueue<AvData> inputQueue;
    private int channelId;
    private ExecutorService executor;
    /**
     * Shared by all instances; the counter gives each new worker a distinct suffix, e.g. the first
     * is named from VideoDecoder's simple name plus "#0", the next "#1".
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private AtomicInteger threadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            return new Thread(runnable, HevcDecoder.getTag() + "#" + threadCount.getAndIncrement());
        }
    };

    private final Object lock = new Object();
    private Context context;



    public static String getTag() {
        return TAG;
    }

    /**
     * start() runs it when there is no codec; run() drops frames while codec is null. The format
     * is fixed at 1920x1080, 20 fps, YUV420 planar.
     */
    @SuppressLint("NewApi")
    public void configureCodec() {
        try {
            // Only an IOException from creating the codec is caught; in that case codec stays null
            // and run() takes frames without decoding them.
            codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_HEVC);
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, 1920, 1080);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 2500000);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 20);
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
            // With no surface the decoded frames come back as ByteBuffers, and flag 0 configures a
            // decoder rather than an encoder.
            codec.configure(mediaFormat, null,null, 0);
            codec.start();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public boolean isRunning() {
        return running;
    }

    public boolean isStarted() {
        return started;
    }



    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setDecodedDataCallback(OnDecodedDataCallback decodedDataCallback) {
        this.decodedDataCallback = decodedDataCallback;
    }

    public void start() {
        started = true;
        if (codec == null) {
            configureCodec();
        }
        // A shut-down executor cannot accept tasks, so after stop() a new one is built.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(threadFactory);
        }
        // A new queue is made on each start(), so largeQueue must be set before this call to have
        // any effect.
        if (largeQueue) {
            inputQueue = new ArrayBlockingQueue<>(DEFAULT_QUEUE_CAPACITY * 3);
        } else {
            inputQueue = new ArrayBlockingQueue<>(DEFAULT_QUEUE_CAPACITY);
        }
        // Set before the task is submitted so the worker's first loop check sees true.
        setRunning(true);
        executor.execute(this);
    }

    public void stop() {
        synchronized (lock) {
            // Dropping pending frames ensures the queue has room for the marker and that the
            // worker reaches the marker next.
            if (inputQueue != null) {
                inputQueue.clear();
            }
            try {
                AvData avData = new AvData(); // 通知停止
                avData.setGentleInterrupt();
                if (inputQueue != null) {
                    inputQueue.put(avData);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // shutdown() does not interrupt the worker; it lets the current task run until the marker
        // ends its loop.
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public void onDistributeAvData(String s, AvData avData) {
        synchronized (lock) {
            // Frames are dropped before start() and after the worker stops; while running, put()
            // blocks on a full queue and keeps holding the lock, which holds back the producer
            // until the worker catches up.
            if (inputQueue != null && isRunning()) {
                try {
                    inputQueue.put(avData);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void release() {
        stop();
    }

    @SuppressLint("NewApi")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void run() {
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // One output buffer is fetched per input frame, with no wait, so output that is not ready
        // yet is picked up on a later frame.
        while (isRunning()) {
            try {
                // Blocks until a frame or the stop marker arrives.
                AvData codecFrame = inputQueue.take();
                if (codecFrame.isGentleInterrupt()) {
                    setRunning(false);
                } else if (codecFrame != null && codec != null) {
                    // No wait for an input buffer; if none is free the frame is dropped and a
                    // pending output buffer is still fetched.
                    int index = codec.dequeueInputBuffer(0);
                    if (index >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(index);
                        if (buffer == null) {
                            // Skips the output fetch for this frame as well.
                            continue;
                        }
                        buffer.clear();
                        buffer.put(codecFrame.getData(), 0, codecFrame.getSize());
                        // The presentation time given to the codec is the wall clock in
                        // milliseconds; the callback receives the frame's own timestamp instead.
                        codec.queueInputBuffer(index, 0, codecFrame.getSize(), System.currentTimeMillis(), 0);
                    }
                    // Negative results such as no output yet or a format change are ignored, so
                    // the loop moves on to the next frame.
                    int outputIndex = codec.dequeueOutputBuffer(bufferInfo, 0);

                    if (outputIndex >= 0) {
                        ByteBuffer byteBuffer = codec.getOutputBuffer(outputIndex);
                        // Copied to a local so a concurrent setDecodedDataCallback cannot change
                        // it between the null check and the call.
                        OnDecodedDataCallback dataCallback = decodedDataCallback;
                        if (dataCallback != null) {
                            // The type is always reported as H.265 and the format as 2; the size
                            // is taken from the codec's output format.
                            MediaFormat outputFormat = codec.getOutputFormat();
                            dataCallback.onDecodedData(channelId, codecFrame.getTime_stamp(), DataCode.H265.intVal(), 2, byteBuffer,
                                    outputFormat.getInteger(MediaFormat.KEY_WIDTH), outputFormat.getInteger(MediaFormat.KEY_HEIGHT));
                        }
                        // Returns the buffer to the codec without rendering, so the callback must
                        // finish with byteBuffer before returning.
                        codec.releaseOutputBuffer(outputIndex, false);
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The worker releases the codec once the stop marker ends the loop, so it is never freed
        // while a frame is in it.
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
    }
    /**
     * Public and also settable through the setter; only start() reads it.
     */
    public boolean largeQueue;
    public void setLargeQueue(boolean largeQueue) {
        this.largeQueue = largeQueue;
    }
}
