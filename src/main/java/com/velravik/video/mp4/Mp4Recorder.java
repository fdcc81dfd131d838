/*
 * Records an MP4 file from video and audio frames that arrive through decoder callbacks. The
 * callbacks put frames into small bounded queues, and single-thread executors drain those queues
 * into native write methods. start() opens the native recorder and tries to set up a hardware AVC
 * encoder. It then runs either a YUV loop, which encodes frames through MediaCodec before writing,
 * or an address loop, which writes native frame addresses directly and frees them. Both video
 * loops compare wall time since the first start with the frames written, and repeat the previous
 * frame to close the gap. stop() clears the running flag, then takes each lock with a timeout
 * before shutting down the executors and discarding queued frames.
 */
package com.velravik.video.mp4;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;

import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.velravik.video.jni.Decoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class Mp4Recorder implements Decoder.OnRecordFrameCallback {
    private static final String TAG = "Mp4Recorder";
    private long mp4Handler;
    private String mFilePath;
    private boolean mIsRunning;
    private int mFps;
    private int mHeight;
    private int mWidth;
    private int mSampleRate;
    private int mChannel;
    private int mSampleBit;
    private MediaCodec mMediaCodec;
    private ExecutorService videoEs, audioEs;
    private ReentrantLock mVideoLock = new ReentrantLock();
    private ReentrantLock mAudioLock = new ReentrantLock();
    /**
     * Each queue holds at most three entries, and offer() returns false rather than blocking the
     * callback thread, so frames that arrive when a queue is full are dropped.
     */
    private ArrayBlockingQueue<byte[]> mYuvVideoFrameAddrCache = new ArrayBlockingQueue<byte[]>(3);
    private ArrayBlockingQueue<Long> mAddrVideoFrameAddrCache = new ArrayBlockingQueue<Long>(3);
    private ArrayBlockingQueue<byte[]> mAudioFrameCache = new ArrayBlockingQueue<byte[]>(3);
    /**
     * Milliseconds per frame, used by calLostFrameCount; it stays 33 until setFps replaces it.
     */
    private int mFrameInterval = 33;
    /**
     * count rises for each frame the address loop writes, repeats included, and start() resets it;
     * totalCount rises on every video callback, whether the frame is queued or not.
     */
    private volatile int count = 0;
    private volatile int totalCount = 0;
    /**
     * Wall-clock time of the first start(); stop() does not clear it, so gap counting keeps
     * measuring from that first start.
     */
    private volatile long firstFrameTime = 0;
    private int needTotalFrame;
    private volatile int recordedFrameCount = 0;
    /**
     * The counter lives in this one static factory, so thread names run Mp4Recorder#0, #1, …
     * across every recorder instance.
     */
    private static ThreadFactory THREADFACTORY = new ThreadFactory() {
        private AtomicInteger threadCount = new AtomicInteger();

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, TAG + "#" + threadCount.getAndIncrement());
        }
    };

    private Runnable mVideoRecordRunnable = null;
    private AudioRecordRunnable mAudioRecordRunnable = null;
    /**
     * Last YUV frame polled by the YUV loop; it is encoded again to fill gaps.
     */
    public byte[] preYuvBuf;
    /**
     * Holds the first encoder output that matches the config pattern; it is written again before
     * each later I-frame, and pps is its heap copy.
     */
    public ByteBuffer ppsData;
    public byte[] pps = null;

    /**
     * Lets the first encoded frame after the config output pass without an extra config write.
     */
    private boolean hasWriteFirstIFrame = false;

    public Mp4Recorder() {
    }

    /**
     * Example: at 25 fps the interval is 40, so 1000 ms after the first start needTotalFrame is
     * 25, and with 22 frames recorded the result is 3; a negative result means the loops are
     * ahead, and their fill loops then do not run.
     */
    private int calLostFrameCount() {
        if (firstFrameTime == 0) {
            return 0;
        }
        needTotalFrame = (int) ((float) (System.currentTimeMillis() - firstFrameTime) / mFrameInterval);
        return needTotalFrame - getRecordedFrameCount();
    }

    private int getRecordedFrameCount() {
        return recordedFrameCount;
    }

    private void increaseRecordedFrame() {
        recordedFrameCount++;
    }

    /**
     * Nulling the queue makes the audio callback drop frames until start() creates a new queue.
     */
    private void clearAudioCacheFrame() {
        if (mAudioFrameCache != null) {
            mAudioFrameCache.clear();
            mAudioFrameCache = null;
        }
    }

    private void clearVideoCacheFrame() {
        if (mYuvVideoFrameAddrCache != null) {
            mYuvVideoFrameAddrCache.clear();
            mYuvVideoFrameAddrCache = null;
        }
        if (mAddrVideoFrameAddrCache != null) {
            // Addresses still queued were accepted from native code and will never reach the loop,
            // so each is freed here before the queue is dropped.
            for (Long vframeAddr : mAddrVideoFrameAddrCache) {
                freeVideoDataAddr(vframeAddr);
            }
            mAddrVideoFrameAddrCache.clear();
            mAddrVideoFrameAddrCache = null;
        }
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public void setChannel(int channel) {
        this.mChannel = channel;
    }

    /**
     * Example: 30 fps gives 1000/30 = 33.33, truncated to 33 ms.
     */
    public void setFps(int fps) {
        this.mFps = fps;
        mFrameInterval = (int) (1000f / mFps);
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public void setIsRunning(boolean isRunning) {
        this.mIsRunning = isRunning;
    }

    public void setRecordFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    public void setSampleBit(int sampleBit) {
        this.mSampleBit = sampleBit;
    }

    public void setSampleRate(int sampleRate) {
        this.mSampleRate = sampleRate;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    /**
     * Returns 1 when the encoder was configured and the YUV loop runs, otherwise 2 for the address
     * loop. Setters must be called first because the native recorder and format read them here.
     * Portrait sizes (width less than height) and any codec exception both leave the type at 2.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public int start() {
        int mEncodeType = 2;
        startRecord(mFilePath, mFps, mSampleRate, mChannel, mSampleBit, mWidth, mHeight);
        try {
            mMediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            if (mWidth >= mHeight) {
                // Baseline AVC at 5 Mbit/s VBR with a key frame every second; input must be planar
                // YUV420 that fits one input buffer.
                MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mWidth, mHeight);
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 5000000);
                mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mFps);
                mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
                mediaFormat.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
                mediaFormat.setInteger("bitrate-mode", MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
                mMediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                mMediaCodec.start();
                mEncodeType = 1;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // stop() nulls these queues, so a restart needs new ones.
        if (mYuvVideoFrameAddrCache == null) {
            mYuvVideoFrameAddrCache = new ArrayBlockingQueue<byte[]>(3);
        }
        if (mAddrVideoFrameAddrCache == null) {
            mAddrVideoFrameAddrCache = new ArrayBlockingQueue<Long>(3);
        }
        if (mAudioFrameCache == null) {
            mAudioFrameCache = new ArrayBlockingQueue<byte[]>(3);
        }
        if (videoEs == null) {
            videoEs = Executors.newSingleThreadExecutor(THREADFACTORY);
        }
        if (audioEs == null) {
            audioEs = Executors.newSingleThreadExecutor(THREADFACTORY);
        }
        if (mEncodeType == 1) {
            mVideoRecordRunnable = new YuvVideoRecordRunnable();
        } else {
            mVideoRecordRunnable = new AddrVideoRecordRunnable();
        }
        mAudioRecordRunnable = new AudioRecordRunnable();

        if (firstFrameTime == 0) {
            firstFrameTime = System.currentTimeMillis();
        }
        // The flag is set before the runnables are submitted, because each loop exits at once if
        // it reads false.
        setIsRunning(true);
        videoEs.execute(mVideoRecordRunnable);
        audioEs.execute(mAudioRecordRunnable);
        count = 0;
        return mEncodeType;
    }

    /**
     * The flag is cleared first so both loops leave after their current pass. Codec errors are
     * caught, including when no codec was ever created. Each tryLock waits up to three seconds for
     * a loop to release its lock; the cleanup goes ahead even if the lock is not acquired.
     */
    public void stop() {
        setIsRunning(false);
        stopRecord();
        boolean videoLocked = false;
        boolean audioLocked = false;
        try {
            mMediaCodec.stop();
            mMediaCodec.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            videoLocked = mVideoLock.tryLock(3, TimeUnit.SECONDS);
            if (videoEs != null) {
                videoEs.shutdown();
                videoEs = null;
            }
            mVideoRecordRunnable = null;
            clearVideoCacheFrame();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (videoLocked) {
                mVideoLock.unlock();
            }
        }
        try {
            audioLocked = mAudioLock.tryLock(3, TimeUnit.SECONDS);
            if (audioEs != null) {
                audioEs.shutdown();
                audioEs = null;
            }
            mAudioRecordRunnable = null;
            clearAudioCacheFrame();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (audioLocked) {
                mAudioLock.unlock();
            }
        }
    }

    /**
     * Takes the same path as the byte-array callback and always returns 1, even when the frame is
     * dropped or recording is off.
     */
    public int writeVideo(int cameraid, int size, byte[] frame) {
        totalCount++;
        if (isRunning()) {
            if (mYuvVideoFrameAddrCache != null) {
                try {
                    mYuvVideoFrameAddrCache.offer(frame);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 1;
    }

    /**
     * Waits without limit for a free input buffer and queues the frame with presentation time 0.
     * It then drains every output already available without waiting. Until ppsData is set, outputs
     * are only examined as config data: they are not written as frames and not counted.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void offerData(byte[] yuv) {
        if (yuv == null) {
            return;
        }
        ByteBuffer outBuffer = null;
        int inputBufferIndex = mMediaCodec.dequeueInputBuffer(-1);
        if (inputBufferIndex >= 0) {
            outBuffer = mMediaCodec.getInputBuffers()[inputBufferIndex];
            outBuffer.clear();
            outBuffer.put(yuv);
            mMediaCodec.queueInputBuffer(inputBufferIndex, 0, yuv.length, 0, 0);
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int outIndex = mMediaCodec.dequeueOutputBuffer(info, 0);
        while (outIndex >= 0) {

            outBuffer = mMediaCodec.getOutputBuffers()[outIndex];
            //pps and sps write
            if (ppsData == null) {
                pps = new byte[info.size];
                outBuffer.get(pps);//pps
                // An output that fails this check is discarded and ppsData stays null, so the next
                // output is checked again.
                if (pps[0] == 0
                        && pps[1] == 0
                        && pps[2] == 0
                        && pps[3] == 1
                        && pps[4] == 0x67) {
                    ppsData = ByteBuffer.allocateDirect(info.size);
                    ppsData.put(pps);
                    ppsData.position(0);
                    writeVideoData(1, true, ppsData, ppsData.capacity());
                }
            } else {
                // Resets the read position so the absolute byte check and the native write both
                // start at the first byte.
                outBuffer.position(0);//set position to zero
                //to filter the strange step which an IFrame been written into twice;
                if (!hasWriteFirstIFrame) {
                    hasWriteFirstIFrame = true;
                } else {
                    if (outBuffer.get(4) == 0x25 || outBuffer.get(4) == 0x65) { //IFrame
                        writeVideoData(1, true, ppsData, ppsData.capacity()); //write sps and pps before Iframe
                    }

                }
                // write out IFrame,PFrame
                writeVideoData(1, true, outBuffer, info.size);
                // Counting here keeps calLostFrameCount from asking for repeats of frames that
                // were really written.
                increaseRecordedFrame();
            }
            // Each output buffer must go back to the codec, or the encoder runs out of buffers and
            // stops producing output.
            mMediaCodec.releaseOutputBuffer(outIndex, false);
            outIndex = mMediaCodec.dequeueOutputBuffer(info, 0);

        }
    }

    @Override
    public void onRecordFrameCallback(int cameraid, int size, byte[] frame) {
        totalCount++;
        if (isRunning()) {
            if (mYuvVideoFrameAddrCache != null) {
                try {
                    mYuvVideoFrameAddrCache.offer(frame);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * When the queue is full, the address is freed at once because no loop will ever see it.
     */
    @Override
    public void onRecordFrameCallback(long vframeAddr) {
        totalCount++;
        if (isRunning()) {
            if (mAddrVideoFrameAddrCache != null) {
                try {
                    boolean res = mAddrVideoFrameAddrCache.offer(vframeAddr);
                    if (!res) {
                        freeVideoDataAddr(vframeAddr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns -1 only for a null frame; otherwise 1, whether the frame was queued or dropped.
     */
    @Override
    public int onRecordAudioFrameCallback(byte[] frame) {
        if (frame == null) {
            return -1;
        }
        if (isRunning()) {
            if (mAudioFrameCache != null) {
                try {
                    mAudioFrameCache.offer(frame);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 1;
    }

    public native int freeVideoDataAddr(long addr);

    public native int startRecord(String path, int frameRate,
                                      int sampleRateInHz, int channelCountint, int sampleBytes, int mWidth, int mHeight);

    public native void stopRecord();

    public native int writeAudioData(byte[] data);

    public native int writeVideoData(int cameraid, boolean isdrop, ByteBuffer inputbuffer, int bufferSize);

    public native int writePreVideoData();

    public native int writeVideoDataAddr(int cameraid, boolean isdrop, long inputbuffer);

    /**
     * Polls with a 5 ms timeout so the loop rechecks the running flag often. It holds the video
     * lock for each pass so stop() can wait on it. Any exception clears the running flag, which
     * ends both loops.
     */
    public class YuvVideoRecordRunnable implements Runnable {

        /**
         * Does the actual work for the task instance.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            while (isRunning()) {
                mVideoLock.lock();
                try {
                    byte[] yuvbuf = mYuvVideoFrameAddrCache.poll(5, TimeUnit.MILLISECONDS);
                    if (yuvbuf != null) {
                        preYuvBuf = yuvbuf;
                        offerData(yuvbuf);
                    }
                    // Repeats re-encode preYuvBuf; if no frame has arrived yet it is null, and
                    // offerData returns at once.
                    int n = calLostFrameCount();
                    for (int i = 0; i < n; i++) {
                        Thread.sleep(1);
                        offerData(preYuvBuf);
                    }
                } catch (Exception e) {
                    setIsRunning(false);
                } finally {
                    mVideoLock.unlock();
                }
            }
        }
    }

    /**
     * Writes each queued address under camera id 2 and frees it straight after, then fills any gap
     * with writePreVideoData. The gap is filled both after a frame and when the poll times out, so
     * output keeps pace with wall time even when no frames arrive.
     */
    public class AddrVideoRecordRunnable implements Runnable {

        /**
         * Does the actual work for the task instance.
         */
        @Override
        public void run() {
            while (isRunning()) {
                mVideoLock.lock();
                try {
                    Long vframeAddr = mAddrVideoFrameAddrCache.poll(5, TimeUnit.MILLISECONDS);
                    if (vframeAddr != null) {
                        writeVideoDataAddr(2, true, vframeAddr);
                        count++;
                        freeVideoDataAddr(vframeAddr);
                        increaseRecordedFrame();
                        int n = calLostFrameCount();
                        for (int i = 0; i < n; i++) {
                            Thread.sleep(2);
                            writePreVideoData();
                            count++;
                            increaseRecordedFrame();
                        }
                    } else {
                        int n = calLostFrameCount();
                        for (int i = 0; i < n; i++) {
                            Thread.sleep(2);
                            writePreVideoData();
                            count++;
                            increaseRecordedFrame();
                        }
                    }
                } catch (Exception e) {
                    setIsRunning(false);
                } finally {
                    mVideoLock.unlock();
                }
            }
        }
    }

    /**
     * Drains queued audio buffers into the native writer, one per pass, under the audio lock that
     * stop() waits on; an exception clears the shared running flag.
     */
    public class AudioRecordRunnable implements Runnable {

        /**
         * Does the actual work for the task instance.
         */
        @Override
        public void run() {
            while (isRunning()) {
                mAudioLock.lock();
                try {
                    byte[] audiobuf = mAudioFrameCache.poll(5, TimeUnit.MILLISECONDS);
                    if (audiobuf != null) {
                        writeAudioData(audiobuf);
                    }
                } catch (Exception e) {
                    setIsRunning(false);
                } finally {
                    mAudioLock.unlock();
                }
            }
        }
    }
}
