/*
 * Decodes compressed video frames through the native Decoder on one worker thread and can record
 * the decoded video, together with incoming audio, to a file. onDistributeAvData updates the codec
 * type from each frame and queues the frame. run() copies each frame into a native input buffer
 * and feeds it to the decoder; when a picture is ready it decodes into a raw output buffer, which
 * is copied to the callback, and a YUV buffer, which is used for recording. A change in picture
 * size tears down the buffers and the decoder so the next picture starts fresh. onStartRecord only
 * works once a picture has been decoded; it then seeds the file with the latest YUV frame and
 * starts a thread that drains audio queued by onAudioDataReceive. stop() enqueues a marker, and
 * the worker's finally block frees all native buffers and the decoder.
 */
package media.decoder;

import android.content.Context;
import android.os.Environment;

import android.support.annotation.NonNull;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.callback.DistributeCallback;
import com.velravik.video.callback.OnDecodedDataCallback;
import com.velravik.video.callback.OnRecordCmdCallback;
import com.velravik.video.callback.OnRecordInitResultCallback;
import com.velravik.video.jni.Decoder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class VideoDecoder implements Runnable, DistributeCallback, OnRecordCmdCallback {
    private Context context;
    private static final String TAG = VideoDecoder.class.getSimpleName();
    private static final int DEFAULT_QUEUE_CAPACITY = 4;

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSS", Locale.US);
    private ArrayBlockingQueue<AvData> videoQueue;
    private Decoder decoder;
    private ArrayBlockingQueue<AvData> audioQueue;
    /**
     * Starts at -1, so the first configure() call sees a change and creates the decoder.
     */
    private int codecType = -1;
    private int format = 2;
    private int channelId;

    private OnDecodedDataCallback decodedDataCallback;
    private volatile boolean running;
    private volatile boolean started = false;
    private ExecutorService executor;
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private AtomicInteger threadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            return new Thread(runnable, VideoDecoder.getTag() + "#" + threadCount.getAndIncrement());
        }
    };

    /**
     * A floor applied only when allocBuffer allocates from null; a buffer grown later gets exactly
     * the requested size.
     */
    private static final int MIN_BUFFER_SIZE = 100000;
    /**
     * Native buffer holding the current compressed frame.
     */
    private ByteBuffer inputBuffer;
    /**
     * Native buffer for decoded output in the configured format; its size comes from the decoder.
     */
    private ByteBuffer rawBuffer;
    /**
     * Native YUV 4:2:0 frame used for recording; guarded by yuvLock because onStartRecord reads it
     * on another thread.
     */
    private ByteBuffer yuvBuffer;
    /**
     * Heap copy of rawBuffer handed to the callback; the same object is reused for every frame
     * while it is large enough.
     */
    private ByteBuffer callbackBuffer;
    /**
     * Heap copy of yuvBuffer whose backing array is passed to the recorder.
     */
    private ByteBuffer recordBuffer;

    // 当前视频宽高
    private int videoWidth = -1;
    /**
     * Both stay -1 until the first picture is decoded, and are reset to -1 on a size change.
     */
    private int videoHeight = -1;
    private boolean recording = false;
    /**
     * Always 0 in this class; passed as the output offset when decoding.
     */
    private int outputOffset = 0;
    private Thread recordThread = null;

    private int sampleRate = 8000;
    private int channels = 1;
    private int bitsPerSample = 16;
    /**
     * Result of startRecordv; video frames are written only while it equals 1.
     */
    private int recordHandle = 0;

    private final Object lock = new Object();
    private final Object yuvLock = new Object();
    /**
     * Set by configure() when a decoder already exists; the worker then rebuilds the decoder
     * before its next frame.
     */
    private volatile boolean codecChanged = false;

    public VideoDecoder(Context context, int channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * These static accessors let the anonymous audio thread read the instance's state.
     */
    public static boolean isRecording(VideoDecoder videoDecoder) {
        return videoDecoder.recording;
    }

    public static ArrayBlockingQueue getAudioQueue(VideoDecoder videoDecoder) {
        return videoDecoder.audioQueue;
    }

    public static Decoder getDecoder(VideoDecoder videoDecoder) {
        return videoDecoder.decoder;
    }

    /**
     * Returns a buffer that holds at least capacity bytes. From null it allocates max(capacity,
     * 100000), on the heap for temp buffers and through the decoder otherwise; a buffer that is
     * too small is replaced, and a native one is freed first; a large enough buffer is rewound and
     * reused. For a 1920x1080 YUV frame, 3110400 bytes are allocated once and later calls only
     * rewind.
     */
    private ByteBuffer allocBuffer(ByteBuffer byteBuffer, int capacity, boolean tempBuffer) {
        if (byteBuffer == null) {
            if (capacity < MIN_BUFFER_SIZE) {
                capacity = MIN_BUFFER_SIZE;
            }
            if (tempBuffer) {
                byteBuffer = ByteBuffer.allocate(capacity);
                return byteBuffer;
            } else {
                byteBuffer = decoder.allocDecodeBuffer(capacity);
                return byteBuffer;
            }
        } else if (byteBuffer.capacity() < capacity) {
            if (tempBuffer) {
                byteBuffer = ByteBuffer.allocate(capacity);
            } else {
                if (decoder != null) {
                    decoder.freeDecodeBuffer(byteBuffer);
                }
                byteBuffer = decoder.allocDecodeBuffer(capacity);
            }

        } else {
            byteBuffer.rewind();
        }
        return byteBuffer;
    }

    /**
     * Native buffers are freed through the decoder before it is destroyed, since the freeing
     * depends on it.
     */
    private void releaseBuffers() {
        if (inputBuffer != null) {
            inputBuffer.rewind();
            decoder.freeDecodeBuffer(inputBuffer);
            inputBuffer = null;
        }

        if (rawBuffer != null) {
            rawBuffer.rewind();
            decoder.freeDecodeBuffer(rawBuffer);
            rawBuffer = null;
        }

        if (yuvBuffer != null) {
            decoder.freeDecodeBuffer(yuvBuffer);
            yuvBuffer = null;
        }

        if (callbackBuffer != null) {
            callbackBuffer = null;
            // Only a hint to reclaim the dropped heap buffer, which can be several megabytes.
            System.gc();
        }

        if (decoder != null) {
            decoder.destroy();
        }

        if (videoQueue != null) {
            videoQueue.clear();
        }

        if (rawBuffer != null) {
            rawBuffer.clear();
            rawBuffer = null;
        }
    }

    /**
     * Loops while recording, polling with a 30 ms timeout so it notices onStopRecord clearing the
     * flag; it writes audio only when the decoder is usable and recording is still on at the
     * moment of writing.
     */
    private void startAudioThread() {
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (VideoDecoder.isRecording(VideoDecoder.this)) {
                    if (VideoDecoder.getAudioQueue(VideoDecoder.this) != null) {
                        try {
                            AvData avframe = (AvData) VideoDecoder.getAudioQueue(VideoDecoder.this).poll(30L, TimeUnit.MILLISECONDS);
                            if (avframe != null) {
                                if (VideoDecoder.getDecoder(VideoDecoder.this) != null && VideoDecoder.getDecoder(VideoDecoder.this).canUse()) {
                                    if (VideoDecoder.isRecording(VideoDecoder.this)) {
                                        VideoDecoder.getDecoder(VideoDecoder.this).writeAudioDatav(avframe.getData());
                                    }
                                }
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        recordThread.start();
    }

    /**
     * Appends one line to a log file on external storage, creating the file first if it is
     * missing; I/O errors are only printed.
     */
    private static void writeLog(String log) {
        String fileName = Environment.getExternalStorageDirectory() + File.separator + "Contoso" + File.separator +
                "HomeHub" + File.separator + "pluginDecode.log";
        File file = new File(fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileWriter fileWriter;
        try {
            fileWriter = new FileWriter(fileName, true);
            fileWriter.append(log);
            fileWriter.append("\n");
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the type or format changes. With no decoder yet it creates one at once, e.g.
     * the first call while codecType is still -1; otherwise it only sets codecChanged so the
     * decoder is rebuilt on the worker thread that uses it.
     */
    public void configure(int codecType, int format) {
        if (this.codecType != codecType || this.format != format) {
            this.codecType = codecType;
            this.format = format;
            if (decoder != null) {
                codecChanged = true;
            } else {
                decoder = createDecoder(this.codecType, this.format);
            }
        }
    }

    public void destroyDecoder(Decoder decoder) {
        if (decoder != null) {
            decoder.destroy();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isStarted() {
        return started;
    }

    public Decoder createDecoder(int codecType, int format) {
        Decoder decoder = new Decoder(context, codecType);
        decoder.setFormat(format);
        return decoder;
    }

    public void setAudioParams(int audioSamplerate, int audioChannels, int audioSamplewidth) {
        // A zero value falls back to the default: 8000 Hz, one channel, 16 bits.
        sampleRate = audioSamplerate == 0 ? 8000 : audioSamplerate;
        channels = audioChannels == 0 ? 1 : audioChannels;
        bitsPerSample = audioSamplewidth == 0 ? 16 : audioSamplewidth;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Read only by start() when it sizes the queue.
     */
    public boolean largeQueue;

    public void setLargeQueue(boolean largeQueue) {
        this.largeQueue = largeQueue;
    }

    public void setDecodedDataCallback(OnDecodedDataCallback decodedDataCallback) {
        this.decodedDataCallback = decodedDataCallback;
    }

    @Override
    public void onAudioDataReceive(String s, MsgType msgType, AvData avData) {
        // Audio is kept only while recording; the zero timeout drops frames when the 50-slot queue
        // is full instead of blocking the caller.
        if (recording && decoder != null && decoder.canUse() &&  audioQueue != null) {
            try {
                audioQueue.offer(avData,0L,TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDistributeAvData(String s, AvData avData) {
        synchronized (lock) {
            // Each frame's data code becomes the codec type while the format is kept, so a stream
            // switching codecs triggers a rebuild.
            configure(avData.getData_code().intVal(), format);
            if (videoQueue != null) {
                try {
                    // Frames are dropped before start() creates the queue; put() blocks on a full
                    // queue while holding the lock.
                    videoQueue.put(avData);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStartRecord(String path, int sdCurrentIframeNum, OnRecordInitResultCallback callback) {
        if (!recording) {
            // The recorder needs the picture size, so starting fails until a picture has been
            // decoded.
            if (videoWidth == -1 || videoHeight == -1) {
                if (callback != null) {
                    callback.onRecordInitFailure();
                }
                return;
            }
            audioQueue = new ArrayBlockingQueue<>(50);
            if (decoder != null && decoder.canUse()) {
                // The video rate is fixed at 20 fps.
                recordHandle = decoder.startRecordv(path, 20, sampleRate, channels, bitsPerSample, videoWidth, videoHeight);
                synchronized (yuvLock) {
                    if (yuvBuffer != null) {
                        // Seeds the file with the latest decoded picture; the lock keeps the
                        // worker from freeing or overwriting yuvBuffer during the copy.
                        recordBuffer = allocBuffer(recordBuffer, yuvBuffer.capacity(), true);
                        recordBuffer.put(yuvBuffer);
                        yuvBuffer.rewind();
                        decoder.writeVideoData(recordBuffer.array());
                    }
                }
                startAudioThread();
            }
            recording = true;
        }
        // Also reports success when recording was already on.
        if (callback != null) {
            callback.onRecordInitSucess();
        }

    }

    @Override
    public void onStopRecord() {
        if (recording) {
            recording = false;
            // Clearing the flag first makes the audio thread leave its loop on its next check.
            audioQueue.clear();
            audioQueue = null;
            if (decoder != null && decoder.canUse()) {
                decoder.stopRecordv();
                recordThread = null;
            }

            if (recordBuffer != null) {
                recordBuffer = null;
            }

            recordHandle = 0;
        }
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void start() {
        started = true;
        // As in HevcDecoder, the executor is rebuilt after a shutdown and the queue is recreated
        // on each start.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(threadFactory);
        }
        if (largeQueue) {
            videoQueue = new ArrayBlockingQueue<>(DEFAULT_QUEUE_CAPACITY * 3);
        } else {
            videoQueue = new ArrayBlockingQueue<>(DEFAULT_QUEUE_CAPACITY);
        }
        setRunning(true);
        executor.execute(this);

    }

    @Override
    public void release() {
        stop();
    }

    @Override
    public void run() {
        try {
            while (isRunning()) {
                AvData avFrame = videoQueue.take();
                if (avFrame.isGentleInterrupt()) {
                    setRunning(false);
                } else if (avFrame != null && decoder != null) {
                    // Rebuilt when configure() flagged a change or the decoder reports it cannot
                    // be used.
                    if (codecChanged || !decoder.canUse()) {
                        codecChanged = false;
                        destroyDecoder(decoder);
                        decoder = createDecoder(codecType, format);
                    }
                    // Grown to the frame size when needed and rewound on reuse, so the copy starts
                    // at position 0.
                    inputBuffer = allocBuffer(inputBuffer, avFrame.getSize(), false);
                    inputBuffer.put(avFrame.getData());
                    // For type 1 frames a fresh decoder is fed the same data until it reports a
                    // frame ready or another frame is queued.
                    if (avFrame.getType() == 1) {
                        destroyDecoder(decoder);
                        decoder = createDecoder(codecType, format);
                        do {
                            decoder.consumeNalUnitsFromDirectBuffer(inputBuffer, avFrame.getSize(), avFrame.getTime_stamp(), avFrame.getKey_frame() == 1);
                        } while (!decoder.isFrameReady() && videoQueue.isEmpty());
                    } else {
                        decoder.consumeNalUnitsFromDirectBuffer(inputBuffer, avFrame.getSize(), avFrame.getTime_stamp(), avFrame.getKey_frame() == 1);
                    }

                    if (decoder.isFrameReady()) {
                        int currentWidth = decoder.getWidth();
                        int currentHeight = decoder.getHeight();
                        // The size is not known yet, so this frame produces no output.
                        if (currentWidth == -1 || currentHeight == -1) {
                            continue;
                        }
                        // A size change after a known size, e.g. 1280x720 to 1920x1080: every
                        // native buffer and the decoder are discarded and the size reset to -1, so
                        // this picture is not delivered and the next ready picture reallocates
                        // everything.
                        if ((videoWidth != currentWidth || videoHeight != currentHeight) && videoWidth != -1 && videoHeight != -1) {
                            if (inputBuffer != null) {
                                inputBuffer.rewind();
                                decoder.freeDecodeBuffer(inputBuffer);
                                inputBuffer = null;
                            }

                            if (rawBuffer != null) {
                                rawBuffer.rewind();
                                decoder.freeDecodeBuffer(rawBuffer);
                                rawBuffer = null;
                            }

                            // Under yuvLock because onStartRecord may be copying this buffer.
                            synchronized (yuvLock) {
                                if (yuvBuffer != null) {
                                    decoder.freeDecodeBuffer(yuvBuffer);
                                    yuvBuffer = null;
                                }
                            }

                            if (callbackBuffer != null) {
                                callbackBuffer = null;
                                System.gc();
                            }

                            // The buffers above are freed through this decoder, so it is destroyed
                            // only afterwards.
                            destroyDecoder(decoder);

                            decoder = createDecoder(codecType, format);
                            videoWidth = -1;
                            videoHeight = -1;
                        } else {
                            // first frame after a reset: the old YUV buffer no longer matches
                            synchronized (yuvLock) {
                                if ((videoWidth != currentWidth || videoHeight != currentHeight) && yuvBuffer != null) {
                                    decoder.freeDecodeBuffer(yuvBuffer);
                                    yuvBuffer = null;
                                }
                            }

                            // rawBuffer is sized from the decoder's output size for the new
                            // dimensions, and changeResolution() is called once it exists.
                            if (rawBuffer == null || videoWidth != currentWidth || videoHeight != currentHeight) {
                                videoWidth = currentWidth;
                                videoHeight = currentHeight;
                                int outputByteSize = decoder.getOutputByteSize();
                                if (outputByteSize == -1) {
                                    // rawBuffer is still null, so the next ready picture retries
                                    // this allocation.
                                    continue;
                                }
                                rawBuffer = decoder.allocDecodeBuffer(outputByteSize);
                                outputOffset = 0;
                                decoder.changeResolution();
                            } else {
                                rawBuffer.rewind();
                            }

                            if (yuvBuffer == null) {
                                // YUV 4:2:0 takes 1.5 bytes per pixel, e.g. 1920*1080*3/2 =
                                // 3110400 bytes.
                                yuvBuffer = allocBuffer(yuvBuffer, videoWidth * videoHeight * 3 / 2, false);
                            }

                            synchronized (yuvLock) {
                                long ret = decoder.decodeFrameToDirectBuffer(rawBuffer, outputOffset, yuvBuffer, 0);
                                if (ret == -1) {
                                    // A failed decode delivers nothing for this frame.
                                    continue;
                                }

                                if (recording && recordHandle == 1) {
                                    // put() advances yuvBuffer to its end, so it is rewound for
                                    // the next copy; the heap recordBuffer is used because
                                    // writeVideoData takes a byte array.
                                    recordBuffer = allocBuffer(recordBuffer, yuvBuffer.capacity(), true);
                                    recordBuffer.put(yuvBuffer);
                                    yuvBuffer.rewind();
                                    decoder.writeVideoData(recordBuffer.array());
                                }
                            }

                            // The heap copy gives the callback memory that is independent of the
                            // native buffer, but the same object is refilled on the next frame.
                            callbackBuffer = allocBuffer(callbackBuffer, rawBuffer.capacity(), true);

                            callbackBuffer.put(rawBuffer);
                            OnDecodedDataCallback dataCallback = decodedDataCallback;
                            if (dataCallback != null) {
                                dataCallback.onDecodedData(channelId, avFrame.getTime_stamp(), codecType, format, callbackBuffer, videoWidth, videoHeight);
                                // Records when a picture was last delivered to a callback.
                                lastFrameTime = System.currentTimeMillis();
                            }
                        }
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including an interrupt, so native memory and the decoder are
            // always released by the worker thread.
            releaseBuffers();
        }
    }

    private AvData lastData = null;
    private long lastFrameTime = 0;

    /**
     * Clears pending frames and then enqueues the stop marker so the worker sees it next; the
     * executor then shuts down once the worker exits. When start never ran there is no queue
     * and no marker is enqueued.
     */
    public void stop() {
        synchronized (lock) {
            if (videoQueue != null) {
                videoQueue.clear();
            }
            try {
                AvData avData = new AvData(); // 通知停止
                avData.setGentleInterrupt();
                if (videoQueue != null) {
                    videoQueue.put(avData);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The worker is not interrupted; it ends when it takes the marker.
        if (executor != null) {
            executor.shutdown();
        }
    }
}
