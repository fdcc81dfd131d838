/*
 * Fetches frames of one cloud recording through CloudFrameFetcher and decodes them until a picture
 * is ready. It saves that picture as the thumbnail for the task key and broadcasts
 * ACTION_UPDATE_THUMB with the key. run starts the fetch and a timeout thread, then blocks on
 * doneLatch while the fetcher's callbacks feed onFrameData. Once a fetch has started, a decoded
 * frame, too many idle frames, a key mismatch, a fetch failure or the 30000 ms timeout all end in
 * release. release frees the decoder, stops playback, removes the task from its manager and opens
 * the latch.
 */
package thumb.cache.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.jni.Decoder;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

import cloud.zendezo.CloudFrameFetcher;
import thumb.cache.CacheTask;
import thumb.cache.ThumbStorage;

/**
 * 获取视频帧
 */
public class RecordThumbTask extends CacheTask<RecordThumbTask>
        implements OnCloudRecordObtainFramesListener {

    public static final String TAG = RecordThumbTask.class.getSimpleName();

    //任务超时时间
    private static final int TIMEOUT_MS = 30 * 1000;
    //消息超时
    private static final int MSG_TIMEOUT = 0x01;
    //最大的空闲帧数
    private static final int MAX_IDLE_FRAMES = 100;

    public static final String ACTION_UPDATE_THUMB =  "com.velravik.video.ACTION_UPDATE_RECORD_THUMB";
    public static final String EXTRA_MSG_ID = "msg_id";

    public enum RecordMode {
        STREAM(0), FILE(1);
        public int mode;

        RecordMode(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }
    }

    private long lastTimeStamp = -1;
    private int lastFrameIndex = -1;
    private boolean running = false;
    private int idleCount = 0;

    /**
     * Like any Thread, a HandlerThread can be started only once. It is started in run after
     * playback exists and is quit in release.
     */
    private HandlerThread timeoutThread = new HandlerThread("timeOut");
    private Handler timeoutHandler = null;
    private Decoder decoder;
    private boolean decoderCreated = false;
    private CloudFrameFetcher fetcher;
    /**
     * Holds run's thread until release counts it down, so the pool worker stays occupied for the
     * whole fetch.
     */
    private CountDownLatch doneLatch = new CountDownLatch(1);

    private CloudRecordPlayback playback;
    private String recordId;
    private String deviceId;
    private  int channel;
    private PushMsg pushMsg;
    private CloudRecordStorageType storageType;

    private Context context;
    private String currentKey;

    /**
     * 云录获取帧任务
     * @param context 上下文
     * @param storageType 云录存储类型
     * @param recordId uuid
     * @param deviceId 设备id
     * @param channel  通道
     * @param pushMsg  消息推送
     */
    public RecordThumbTask(Context context, CloudRecordStorageType storageType, String recordId, String deviceId, int channel, PushMsg pushMsg) {
        super();
        // The key is the push id, so tasks for the same push message compare equal and the PNG
        // file is named after it.
        setKey( pushMsg.getPushId());
        this.storageType = storageType;
        this.pushMsg = pushMsg;
        this.recordId = recordId;
        this.deviceId = deviceId;
        this.channel = channel;
        idleCount = 0;
        fetcher = new CloudFrameFetcher();
        this.context = context;
    }

    /**
     * 检查缩略图是否还需要获取
     * @param recordId uuid(未使用,始终按本任务的uuid查找)
     * @param fileUrl 缩略图的key,为空则返回true
     * @param fromAlbum 未使用
     * @return 缩略图不存在(需要获取)时返回true
     */
    private boolean needsThumb(String recordId, String fileUrl, boolean fromAlbum) {
        // A thumbnail is needed when the key is empty or no file with that name exists yet under
        // this task's recordId.
        return TextUtils.isEmpty(fileUrl) || ThumbStorage.getThumbPath(context, fileUrl, this.recordId) == null;
    }

    /**
     * 初始化解码器
     * @param format 帧格式
     */
    private void initDecoder(int format){
        // The decoder is built from the format of the first frame to arrive. decoderCreated stays
        // true after release sets decoder to null, so any later frames take the decoder == null
        // branch and end the task.
        if (decoderCreated){
            return;
        }
        decoder = new Decoder(context, format);
        decoder.setFormat(2);
        decoderCreated = true;
    }

    /**
     * 获取并解码视频帧
     * @param channel 通道
     * @param format 帧格式
     * @param timestamp 时间戳
     * @param isKeyFrame 是否关键帧
     * @param data 帧数据
     * @return true 任务已结束
     */
    @Override
    public synchronized boolean onFrameData(int channel, int format, long timestamp,
                               boolean isKeyFrame, byte[] data) {
        //初始化解码器
        initDecoder(format);

        //格式不为1的帧计为空闲帧
        if (format != 1) {
            // Mismatched-format frames and undecoded frames below share one counter, so any mix of
            // 101 such frames ends the task.
            idleCount++;
            if (idleCount > MAX_IDLE_FRAMES) {
                release();
                running = false;
                return true;
            } else return false;
        }
        ByteBuffer byteBuffer;
        if (decoder != null) {
            // The decoder reads from a direct buffer, so the heap array is copied into one sized
            // exactly to the frame.
            byteBuffer = ByteBuffer.allocateDirect(data.length);
            byteBuffer.put(data);
            decoder.consumeNalUnitsFromDirectBuffer(byteBuffer, data.length, timestamp, isKeyFrame);
        }else{
            release();
            running = false;
            return true;
        }

        // A frame that has been fed may not yet give a picture, and returning false asks the
        // fetcher for more frames.
        if (decoder.isFrameReady() == false) {
            idleCount++;
            if (idleCount > MAX_IDLE_FRAMES) {
                release();
                running = false;
                return true;
            } else {
                return false;
            }
        }
        //解码成功,重置空闲数
        idleCount = 0;

        int buffSize = decoder.getOutputByteSize();
        int w, h;
        w = decoder.getWidth();
        h = decoder.getHeight();

        // The block runs only when the size, height and width are all known.
        if (buffSize != -1 && h != -1 && w != -1) {
            ByteBuffer buff = ByteBuffer.allocateDirect(buffSize);
            // The extra direct buffer is w*h*3/2 bytes, which is 460800 at 640x480.
            long result = decoder.decodeFrameToDirectBuffer(buff, 0, ByteBuffer.allocateDirect(w * h * 3 / 2), 0);
            if (result != -1) {
                // copyPixelsFromBuffer reads from the current position, so it is rewound to the
                // first byte.
                buff.position(0);
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                // For ARGB_8888 the buffer must hold at least w*h*4 bytes, for example 1228800 at
                // 640x480, or the copy throws.
                bitmap.copyPixelsFromBuffer(buff);
                if (bitmap != null){
                    // The file is written before the broadcast, so receivers can look it up with
                    // getThumbPath.
                    ThumbStorage.saveThumb(context, recordId , getKey() , bitmap);
                    onThumbReady(getKey());
                }

                //释放byteBuffer
                byteBuffer.clear();
                buff.clear();
                if (bitmap != null){
                    // saveThumb has already written the file, so these pixels are no longer
                    // needed.
                    bitmap.recycle();
                }

            }

        }
        // After the first frame the decoder marks ready, the task ends here even if the sizes were
        // unknown or decoding returned -1.
        release();
        running = false;
        return true;
    }

    @Override
    public boolean isBusy() {
        // TaskManager.submit reads this to keep a running task in place of a new one with the same
        // key. It is cleared when onFrameData, onObtainFailed or a key mismatch ends the task, and
        // on run's early exits.
        return running;
    }

    @Override
    public void onThumbReady(String fileURL) {
        if (context == null){
            return;
        }
        // Receivers get this task's key under EXTRA_MSG_ID.
        Intent intent = new Intent(ACTION_UPDATE_THUMB);
        intent.putExtra(EXTRA_MSG_ID, getKey());
        context.sendBroadcast(intent);
    }

    @Override
    public void release() {
        // Cleanup runs on AsyncTask's shared executor, so release returns at once. It can run more
        // than once, for example on a timeout after an ending frame, and the null and count checks
        // keep the decoder and latch steps from repeating.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // This takes the same lock as onFrameData, so the decoder is never destroyed in
                // the middle of a decode.
                synchronized (RecordThumbTask.this) {
                    if (decoder != null) {
                        decoder.destroy();
                        decoder = null;
                    }
                }
                if (playback != null) {
                    playback.stop();
                }
                getManager().removeTask(RecordThumbTask.this);
                // Counting down lets run return and frees its pool thread.
                if (doneLatch != null && doneLatch.getCount() > 0) {
                    doneLatch.countDown();
                }
                if (timeoutHandler != null) {
                    timeoutHandler.removeMessages(MSG_TIMEOUT);
                }
                if (timeoutThread != null) {
                    timeoutThread.quit();
                }
            }
        });
    }


    @Override
    public void onObtainFailed(String s) {
        release();
        running = false;
    }

    /**
     * 获取帧数据的异步回调
     * @param key 缩略图的key
     * @param recordFrameData 帧数据
     * @return true 表示任务已结束,不再需要帧数据
     */
    @Override
    public  boolean onObtainFrameDatasCallback(String key, CloudPlayback.RecordFrameData recordFrameData) {
        currentKey = key;
        // A callback for another key ends this task instead of being skipped. currentKey keeps the
        // last key seen.
        if (key.equals(getKey())) {
            if (recordFrameData != null) {
                return onFrameData(recordFrameData.channel, recordFrameData.format, recordFrameData.timeStamp, recordFrameData.isKeyFrame, recordFrameData.data);
            } else {
                // A null frame neither ends the task nor counts as idle.
                return false;
            }
        } else {
            release();
            running = false;
            return true;
        }
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        running = true;
        // An existing thumbnail ends the task before any fetch. The task is removed directly
        // rather than through release, and the latch is never awaited.
        if (!needsThumb(recordId, getKey(), false)) {
            getManager().removeTask(this);
            running = false;
            return;
        }

        if (fetcher == null) {
            getManager().removeTask(this);
            running = false;
            return;
        }

        // Any storage type other than FILE_STORAGE is fetched as STREAM_STORAGE.
        playback = fetcher.obtainFrames(getKey(), storageType == CloudRecordStorageType.FILE_STORAGE ? CloudRecordStorageType.FILE_STORAGE : CloudRecordStorageType.STREAM_STORAGE, deviceId, channel, pushMsg, this);
        if (playback == null) {
            release();
            running = false;
        } else {
            // The timeout Looper runs on timeoutThread, apart from this thread, which blocks on
            // doneLatch below.
            timeoutThread.start();
            timeoutHandler = new Handler(timeoutThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_TIMEOUT) {
                        if (playback != null) {
                            playback.stop();
                        }
                        release();
                    }
                }
            };
            // If nothing ends the task within TIMEOUT_MS, the handler stops playback and calls
            // release. When the task ends sooner, release removes the pending message.
            timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS);
        }

        if (doneLatch != null) {
            try {
                // On the playback == null path release is already queued, so this wait ends once
                // its Runnable counts down. An interrupt also ends the wait early.
                doneLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
