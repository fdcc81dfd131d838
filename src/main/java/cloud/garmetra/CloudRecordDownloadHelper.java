/*
 * Downloads one cloud-stored recording object, and optionally the objects after it, over HTTP byte
 * ranges on a background thread. Each 16 KB chunk goes to a DownloadDatasListener, together with
 * audio and video codec values read from the bytes after the payload range or taken from a
 * per-device cache. Unless sUseAlternateDownload is set, startDownload runs prepareAndDownload,
 * which sets objectName and totalSize from the constructor's SignInfo in default mode, or from the
 * first segment fetchMsgSegments queues in other modes. downloadLoop then runs parseIndex and
 * downloadRange, and on completion either asks fetchNextSegment for the next object or sends the
 * end marker through notifyDownloadOver. Progress fields change on the download thread, while
 * pause, resumeDownload, stopDownload and timeoutHandler flip the volatile paused and retryable
 * flags from other threads.
 */
package cloud.garmetra;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import app.http.client.HttpClientFactory;
import app.http.client.HttpProfile;
import lib.media.cloud.record.cache.CodecInfoCache;
import app.video.playback.cloud.entity.RecordKey;
import app.video.playback.cloud.entity.RecordSegment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class CloudRecordDownloadHelper {

    private static final String LOG_TAG = "nel-cloud";
    /**
     * Full request URL of the current object; downloadLoop overwrites it with each next segment's
     * concatenated prefix, name, suffix and sign, so it is not a bare file name.
     */
    private String objectName;
    private String objectUrl;
    /**
     * Set just before the next segment is fetched, so isNextSegmentContinuous can compare its
     * 8-digit number with the new objectName; null makes that check report continuous when
     * objectName is nonempty.
     */
    private String previousObjectName;
    /**
     * Byte position in the object where the next download begins. A value of -1 means unknown, and
     * parseIndex then reads it from the tail bytes. downloadRange advances it by every byte
     * received, so a retry resumes at the next unread byte.
     */
    private long offset;
    /**
     * Object length in bytes; for later objects it comes from RecordSegment.getEndTime, which
     * fetchNextSegment and fetchMsgSegments fill with the sign info size.
     */
    private long totalSize;
    private long startTime;
    private String deviceId;
    private Context context;
    private OkHttpClient httpClient;
    private String recordId;
    private CloudRecordStorageType storageType;
    private int videoCodec;
    private int audioCodec;
    /**
     * Bytes received since the last resetProgress; with useTimeout, reaching MAX_HEAD_BYTES counts
     * the object as complete.
     */
    private int bufferedBytes = 0;
    /**
     * Index of the last byte received; downloadRange starts it at begin - 1, so after the byte at
     * currentRange's end it equals end and isSegmentComplete turns true.
     */
    private long byteOffset = -1;
    /**
     * Payload range built by createRange; every parseIndex call rebuilds it from totalSize and
     * storageType.
     */
    private Range currentRange;
    /**
     * When true, a finished object leads to fetching and downloading the following one instead of
     * ending.
     */
    private boolean continueNextObject = false;
    //断开后不再重连
    private volatile boolean retryable = true;
    /**
     * Set true when isNextSegmentContinuous finds a gap, and false by stopDownload and
     * restartDownload; read only through isRetryEnabled.
     */
    private boolean retryEnabled;

    private boolean useTimeout = false;//是否使用超时机制
    private int retryCount = 0;

    /**
     * Monitor the download thread waits on while paused; resumeDownload notifies it.
     */
    private Object pauseLock = new Object();
    private volatile boolean paused = false;
    /**
     * Set by stopDownload and cleared by prepareAndDownload; while it is true, addSegment drops
     * incoming segments.
     */
    public boolean stopped;
    private boolean firstSegment = false;
    /**
     * Every constructor bounds it to 20 entries, so put blocks while 20 segments are waiting.
     */
    private LinkedBlockingQueue<RecordSegment> segmentQueue;
    /**
     * DEFAULT_DOWNLOAD_MODE takes the first object from the constructor's SignInfo and finds next
     * objects by file number. Any other value takes segments from fetchMsgSegments and chains only
     * to continuous ones.
     */
    private int downloadMode = DEFAULT_DOWNLOAD_MODE;
    /**
     * Together with objectUrl, supplies the first object's URL and size in default mode; when it
     * is null, fetchSingleSegmentInfo reports an error instead.
     */
    private SignInfo signInfo;

    private static final String HTTP_SCHEME = "http://";
    /**
     * retryDownload lets retryCount climb to 4 before giving up, so one failing downloadLoop is
     * followed by four more attempts.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private static final int DEFAULT_TIMEOUT_MS = 20000;

    private int channelNo = 1;
    private static final int DOWNLOAD_TIMEOUT_MS = 30000;

    /**
     * 2 MB cap that isSegmentComplete applies only when useTimeout is set.
     */
    private static final int MAX_HEAD_BYTES = 2 * 1024 * 1024;

    //文件格式保存最后两k的数据
    private static final int TAIL_LENGTH = 2 * 1024;

    private static final int REQUEST_TIMEOUT_MS = 20000;

    private static final int MAX_SEGMENT_RETRIES = 5;

    private static final int MAX_ERROR_RETRIES = 5;
    private static final int DEFAULT_DOWNLOAD_MODE = 1;//下载模式
    /**
     * Static, so setting it switches the path startDownload takes for every instance at once.
     */
    public static boolean sUseAlternateDownload = false;

    private void onAlternateStart() {
    }

    /**
     * These static accessors are what startDownload's runnable, timeoutHandler and the Rx
     * callbacks use to reach private members of a given instance.
     */
    public static void runAlternateDownload(CloudRecordDownloadHelper helper) {
        helper.onAlternateStart();
    }

    public static void startPreparedDownload(CloudRecordDownloadHelper helper) {
        helper.prepareAndDownload();
    }

    /**
     * Returns the value it stored so it can be used inside an expression.
     */
    public static long setOffset(CloudRecordDownloadHelper helper, long offset) {
        helper.offset = offset;
        return offset;
    }

    public static DownloadErrorListener getDownloadErrorListener(CloudRecordDownloadHelper helper) {
        return helper.downloadErrorListener;
    }

    public static LinkedBlockingQueue getSegmentQueue(CloudRecordDownloadHelper helper) {
        return helper.segmentQueue;
    }

    public static void setRetryableFor(CloudRecordDownloadHelper helper, boolean retryable) {
        helper.setRetryable(retryable);
    }

    public static UserCloudToken sUserCloudToken = null;

    public static void setUserCloudToken(UserCloudToken cloudToken) {
        sUserCloudToken = cloudToken;
    }

    public static void setUseAlternateDownload(boolean isUseAlternate) {
        sUseAlternateDownload = isUseAlternate;
    }

    /**
     * Skips a segment already queued (compared with equals) or one arriving after stopDownload.
     * put blocks the caller while the queue holds 20 entries, and an interrupt is only logged, so
     * that segment is dropped.
     */
    public void addSegment(RecordSegment recordSegment) {
        try {
            if (!segmentQueue.contains(recordSegment) && !stopped) {
                segmentQueue.put(recordSegment);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves objectName null and signInfo null. In default mode fetchSingleSegmentInfo therefore
     * reports an error and objectName stays null; mode 0 also marks the first segment.
     */
    public CloudRecordDownloadHelper(Context context, String deviceId, long totalSize, String recordId,
            boolean useTimeout, CloudRecordStorageType storageType,
            int offset, long startTime, boolean continueNextObject, int mode) {
        this.context = context;
        this.startTime = startTime;
        this.offset = offset;
        this.continueNextObject = continueNextObject;
        this.storageType = storageType;
        this.useTimeout = useTimeout;
        this.recordId = recordId;
        this.deviceId = deviceId;
        this.totalSize = totalSize;
        this.segmentQueue = new LinkedBlockingQueue<>(20);
        this.downloadMode = mode;
        if (mode == 0) {
            setFirstSegment(true);
        }
    }

    /**
     * Default-mode constructor: the signInfo size becomes totalSize and objectUrl becomes the
     * first object's URL once prepareAndDownload runs.
     */
    public CloudRecordDownloadHelper(Context context, String deviceId, long totalSize, String recordId,
            boolean useTimeout, CloudRecordStorageType storageType,
            int offset, long startTime, boolean continueNextObject, int chanNo, int mode,
            SignInfo signInfo, String objectUrl) {
        this.context = context;
        this.startTime = startTime;
        this.offset = offset;
        this.continueNextObject = continueNextObject;
        this.storageType = storageType;
        this.useTimeout = useTimeout;
        this.recordId = recordId;
        this.deviceId = deviceId;
        this.totalSize = totalSize;
        this.segmentQueue = new LinkedBlockingQueue<>(20);
        this.downloadMode = mode;
        this.channelNo = chanNo;
        if (mode == 0) {
            setFirstSegment(true);
        }
        this.signInfo = signInfo;
        this.objectUrl = objectUrl;
    }

    /**
     * Sets objectName directly and leaves downloadMode at DEFAULT_DOWNLOAD_MODE with signInfo
     * null. fetchSingleSegmentInfo then reports an error but keeps this objectName, which
     * downloadLoop downloads; context stays null, startTime 0 and channelNo 1.
     */
    public CloudRecordDownloadHelper(Context context, String deviceId, long totalSize, String recordId,
            boolean useTimeout, CloudRecordStorageType storageType, int offset,
            String objectName, boolean continueNextObject) {
        this.objectName = objectName;
        this.offset = offset;
        this.continueNextObject = continueNextObject;
        this.storageType = storageType;
        this.useTimeout = useTimeout;
        this.recordId = recordId;
        this.deviceId = deviceId;
        this.totalSize = totalSize;
        this.segmentQueue = new LinkedBlockingQueue<>(20);

        setRetryable(true);
    }

    /**
     * Runs on the main looper. downloadRange posts message 1 thirty seconds after a request starts
     * when useTimeout is set, and notifyDownloadOver removes it. Handling it clears retryable, so
     * the download thread stops after its current chunk and no retry follows.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 下载超时 那么断开
                    setRetryableFor(CloudRecordDownloadHelper.this, false);
                    break;
                default:
                    break;
            }
        }
    };

    private boolean isRetryable() {
        return retryable;
    }

    private void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    private boolean isFirstSegment() {
        return firstSegment;
    }

    private void setFirstSegment(boolean firstSegment) {
        this.firstSegment = firstSegment;
    }

    private void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    /**
     * Returns false when there is no client, objectName is empty, or a FILE_STORAGE object is
     * under 2 KB. If codecs for this device are cached and offset is known, no request is made.
     * Otherwise it fetches the bytes after currentRange and reads the codecs, plus the start
     * offset when offset is -1. A failed status or an IOException gives false, which downloadLoop
     * turns into a retry.
     */
    private boolean parseIndex() {
        if (httpClient == null || TextUtils.isEmpty(objectName)) {
            return false;
        }

        LogUtil.e("demo-cloud-speedup", "云录像播放下载器中.. " +
                        "准备下载解析index");

        currentRange = createRange();

        if (currentRange == null) {
            return false;
        }

        RecordKey recordKey = CodecInfoCache.instance().get(deviceId);
        // The cached RecordKey's index carries the audio codec and its channel the video codec,
        // matching how the else branch stores them.
        if ((recordKey != null) && (offset != -1)) {//有将要播放的offset以及recordkey
            audioCodec = recordKey.getIndex();
            videoCodec = recordKey.getChannel();
            LogUtil.e("demo-cloud-speedup", "云录像播放下载器中.. " +
                    "已经解析过音视频编码信息,使用缓存内容");
        } else {
            // For FILE_STORAGE with totalSize 10000, currentRange ends at 7951, so the header asks
            // for bytes 7952-9999, which is the 2048-byte tail.
            Range range = new Range(currentRange.getEnd(), totalSize);
            Request req = new Request.Builder()
                    .url(objectName)
                    .addHeader("RANGE", "bytes=" + (range.getBegin() + 1)
                            + "-" + (range.getEnd() - 1))
                    .build();
            try {
                Response resp = httpClient.newCall(req).execute();
                if (!resp.isSuccessful()) {
                    String error = "CloudRecordDownloadHelper(" + this +
                            "): queryObjectUsableRange errorcode = " + resp.code();
                    return false;
                }
                // The whole response is read into memory; the code reads bytes 1, 2 and 24 to 27,
                // so a body shorter than 28 bytes throws ArrayIndexOutOfBoundsException, which the
                // IOException catch does not handle.
                byte[] bytes = resp.body().bytes();
                LogUtil.e("demo-cloud-speedup", "云录像播放下载器中.. " +
                        "下载index成功,准备解析，totalsize = " + totalSize + ",range = "
                        + range + ";bytesize = " + bytes.length);
                // 索引头：第1字节为音频编码，第2字节为视频编码，第24字节起为偏移量
                audioCodec = bytes[1];
                videoCodec = bytes[2];
                // Only an unknown offset is replaced; an offset from the caller, or one advanced
                // by downloadRange, takes precedence over the stored value.
                if (offset == -1) {
                    offset = readIntLittleEndian(bytes, 24);
                }
                Device device = DeviceCache.getInstance().getDevice(deviceId);
                // Codecs are cached only when the device is missing from DeviceCache or is not a
                // DVR/NVR; for such recorders every parseIndex call with this branch repeats the
                // tail request.
                if ((null == device) || !DeviceHelper.isDvrOrNvr(device)) {
                    recordKey = new RecordKey();
                    recordKey.setToken(deviceId);
                    recordKey.setIndex(audioCodec);
                    recordKey.setChannel(videoCodec);
                    CodecInfoCache.instance().put(deviceId, recordKey);
                    LogUtil.e("demo-cloud-speedup", "云录像播放下载器中.. audiocodec = " + audioCodec
                            + "; videocodec = " + videoCodec, "moffset = " + offset);
                }
            } catch (IOException e) {
                String error = "CloudRecordDownloadHelper(" + this + "): " + e.getMessage();
                e.printStackTrace();
                return false;
            }
            LogUtil.e("demo-cloud-speedup", "云录像播放下载器中.." +
                    "解析index成功");
        }

        // currentRange is non-null at this point, so reaching here means success.
        return currentRange != null;
    }

    /**
     * Assembles four bytes, least significant first; for example 0x10 0x27 0x00 0x00 gives 10000.
     * The 0xff masks stop negative bytes from sign-extending into the higher bits.
     */
    private static int readIntLittleEndian(byte[] data, int offset) {
        int v = 0x00;
        v |= data[offset] & 0xff;
        v |= (data[offset + 1] & 0xff) << 8;
        v |= (data[offset + 2] & 0xff) << 16;
        v |= (data[offset + 3] & 0xff) << 24;
        return v;
    }

    /**
     * Writes two lowercase hex digits per byte for the first length bytes; for example {0x0A,
     * (byte) 0xFF} gives "0aff". Null or empty input returns null, and length must not exceed
     * bytes.length.
     */
    public static String bytesToHex(byte[] bytes, int length) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < length; i++) {
                String hex = Integer.toHexString(bytes[i] & 0xFF);
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex);
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * Each retry waits 500 ms and then re-enters downloadLoop recursively on the same thread, so
     * stack depth grows with each retry. Once retryCount exceeds MAX_RETRY_COUNT, the count is
     * reset, retryable is cleared and the end marker is sent; if retryable is already false, the
     * end marker is sent at once.
     */
    private void retryDownload() {
        if (isRetryable()) {
            if (retryCount > MAX_RETRY_COUNT) {
                retryCount = 0;
                setRetryable(false);
                notifyDownloadOver();
            } else {
                //下载失败后稍微延迟再重新下载
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                retryCount++;
                downloadLoop();
            }
        } else {
            notifyDownloadOver();
        }
    }

    /**
     * Bounds are inclusive. FILE_STORAGE drops the TAIL_LENGTH tail, so totalSize 10000 gives
     * 0-7951, while other storage gives 0-9999. A FILE_STORAGE object smaller than TAIL_LENGTH
     * yields null, which parseIndex treats as failure.
     */
    private Range createRange() {
        Range range;
        if (storageType == CloudRecordStorageType.FILE_STORAGE) {
            if (totalSize < TAIL_LENGTH) {
                return null;
            }
            range = new Range(0, totalSize - TAIL_LENGTH - 1);
        } else {
            range = new Range(0, totalSize - 1);
        }
        return range;
    }

    /**
     * True once byteOffset reaches currentRange's end, or with useTimeout once 2 MB are buffered,
     * even before the end. For example, range 0-7951 with byteOffset starting at -1 completes
     * after 7952 bytes.
     */
    private boolean isSegmentComplete() {
        if (currentRange == null) {
            return false;
        }
        if (useTimeout) {
            if (byteOffset < currentRange.getEnd() && bufferedBytes < MAX_HEAD_BYTES/*流式存储 如果下载到了2M也认为结束了！*/) {
                return false;
            }
        } else if (byteOffset < currentRange.getEnd()) {
            return false;
        }
        return true;
    }

    /**
     * Prepares for the next object: offset 0 starts its payload at byte 0, and byteOffset -1 and
     * bufferedBytes 0 restart the completion check; downloadLoop may then replace offset with -1.
     */
    private void resetProgress() {
        retryCount = 0;
        offset = 0;
        byteOffset = -1;
        bufferedBytes = 0;
    }

    /**
     * Streams the inclusive range in 16 KB reads and passes each chunk to the data listener as it
     * arrives. Returns true only if isSegmentComplete holds after the stream ends. An empty
     * objectName, a 403 (body skipped), a short body, an IOException or retryable turning false
     * all give false.
     */
    private boolean downloadRange(Range range) {
        InputStream inputStream = null;
        LogUtil.e("demo-cloud-speedup", "云录像播放下载器中.." +
                "开始下载录像,range = " + range.toString());
        LogUtil.e(LOG_TAG, "CloudRecordDownloadHelper(" + this + "): range :" + range);
        if (TextUtils.isEmpty(objectName)) {
            LogUtil.e("demo-cloud-speedup",
                    "CloudRecordDownloadHelper(" + this + "): downloading false mObjectName empty");
            return false;
        }
        LogUtil.e(LOG_TAG,
                "CloudRecordDownloadHelper(" + this + "): downloading file = " + objectName);
        if (range == null) {
            range = new Range(0, -1);
        }
        Request req = new Request.Builder()
                .url(objectName)
                .addHeader("RANGE", "bytes=" + range.getBegin() + "-" + range.getEnd())
                .build();
        // The 30 s timer counts from the request start and is cleared only by notifyDownloadOver,
        // not when this method returns.
        if (useTimeout) {
            timeoutHandler.sendEmptyMessageDelayed(1, DOWNLOAD_TIMEOUT_MS);
        }
        // Starts one before begin, so after n bytes byteOffset is begin + n - 1, the index of the
        // last byte received.
        byteOffset = range.getBegin() - 1;
        try {
            Response resp = httpClient.newCall(req).execute();
            if (resp.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                LogUtil.e("demo-cloud-speedup", "云录像播放下载器中.." +
                        "下载http失败,response code = " + resp.code());
            } else {
                LogUtil.e("demo-cloud-speedup", "云录像播放下载器中.." +
                        "开始下载录像,response code = " + resp.code());
                inputStream = resp.body().byteStream();
                // The same buffer is reused for every read, so the listener must consume or copy
                // the data before its callback returns.
                byte[] bufs = new byte[16 * 1024];
                int length = -1;
                while ((length = inputStream.read(bufs)) != -1) {
                    // A pause takes effect only after a read returns. The thread waits until
                    // resumeDownload clears paused and notifies, and the chunk already read is
                    // still delivered.
                    while (isPaused()) {
                        LogUtil.e(LOG_TAG, "downloading inputStream pause");
                        synchronized (pauseLock) {
                            try {
                                pauseLock.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    byteOffset += length;
                    offset += length;
                    bufferedBytes += length;
                    // The seventh callback argument is true only for the chunk that completes the
                    // object, and only for FILE_STORAGE; the last argument stays false until
                    // notifyDownloadOver.
                    if (isSegmentComplete()) {
                        if (downloadDatasListener != null) {
                            downloadDatasListener.onDownloadDatasCallback(recordId,
                                    objectName, videoCodec, audioCodec, bufs, length,
                                    storageType == CloudRecordStorageType.FILE_STORAGE,
                                    false);
                        }
                    } else if (downloadDatasListener != null) {
                        downloadDatasListener.onDownloadDatasCallback(recordId, objectName,
                                videoCodec, audioCodec, bufs, length, false, false);
                    }
                    // Checked after each chunk, so the timeout or stopDownload ends the transfer
                    // within one read; the finally block still closes the stream.
                    if (!isRetryable()) {
                        LogUtil.e("demo-cloud-speedup",
                                "云录像播放下载器中.. false");
                        return false;
                    }
                }
                LogUtil.e("demo-cloud-speedup", "云录像播放下载器中..下载录像成功");
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("demo-cloud-speedup",
                    "云录像播放下载器中..下载录像成功,下载失败,msg = " + e.getMessage());
            LogUtil.e(LOG_TAG, "downloading false = " + e.getMessage());
            if (downloadErrorListener != null) {
                downloadErrorListener.onDownloadError(e);
            }
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // After a 403, byteOffset is still begin - 1, so this gives false unless the range was
        // empty.
        if (isSegmentComplete()) {
            LogUtil.e("demo-cloud-speedup", "云录像播放下载器中..下载录像成功,下载完整");
            return true;
        } else {
            LogUtil.e("demo-cloud-speedup",
                    "云录像播放下载器中..下载录像成功,下载不完整");
            return false;
        }
    }

    private boolean isPaused() {
        return paused;
    }

    //下载某个索引下视频
    private void downloadLoop() {
        if (parseIndex()) {
            Range downloadRange = new Range(offset, currentRange.getEnd());
            //内部已经判断 是否重试，是否暂停
            if (downloadRange(downloadRange)) {
                //成功了，parseindex进行判断
                if (parseIndex()) {
                    LogUtil.e("demo-cloud-speedup",
                            "确认检查下载单个文件大小完成");
                    if (isSegmentComplete()) {
                        LogUtil.e("demo-cloud-speedup",
                                "确认下载单个文件完成");
                        resetProgress();
                        if (downloadStateListener != null) {
                            downloadStateListener.onFileDownloaded(objectName);
                        }
                        if (continueNextObject) {
                            LogUtil.e("demo-cloud-speedup",
                                    "确认下载单个文件完成,继续下载");
                            previousObjectName = objectName;
                            // May block on a network call, and returns null when no segment is
                            // available, which ends the download.
                            RecordSegment cloudInfo = fetchNextSegment();//获取下一个索引
                            if (cloudInfo != null) {
                                objectName = cloudInfo.getName();//这里重新给objectname赋值了
                                // The segment's end-time field holds the object size, set in
                                // fetchNextSegment and fetchMsgSegments.
                                totalSize = cloudInfo.getEndTime();
                                LogUtil.e("demo-cloud-speedup",
                                        "继续播放,获取next播放信息,objectName = " + objectName + "; totalsize = " + totalSize + ";offset = " + offset);
                            } else {
                                LogUtil.e("demo-cloud-speedup",
                                        "cloudinfo未null,结束下载");
                                notifyDownloadOver();
                                return;
                            }
                            // 只有在objectname不为空并且能重试的时候才去下载
                            if (objectName == null || !isRetryable()) {
                                notifyDownloadOver();
                            } else {
                                if (downloadMode == DEFAULT_DOWNLOAD_MODE) {
                                    // A continuous next object starts at payload byte 0; otherwise
                                    // offset -1 makes parseIndex read the start offset from the
                                    // new object's tail. For example, previous ...00000041
                                    // followed by ...00000042 counts as continuous.
                                    if (isNextSegmentContinuous()) {//如果是连续的，offset归0，否者设置-1，reindex
                                        offset = 0;
                                    } else {
                                        offset = -1;
                                    }
                                    downloadLoop();
                                } else {
                                    // Other modes keep offset 0 from resetProgress and stop at the
                                    // first gap.
                                    if (isNextSegmentContinuous()) {
                                        // offset不需要赋值
                                        downloadLoop();
                                    } else {
                                        notifyDownloadOver();
                                    }
                                }
                            }
                        } else {
                            LogUtil.e("demo-cloud-speedup",
                                    "确认下载单个文件完成,不继续下载,下载结束");
                            notifyDownloadOver();
                        }
                    } else {
                        LogUtil.e("demo-cloud-speedup",
                                "确认下载单个文件失败");
                        // This loop does not increment retryCount, so only retryable bounds it.
                        if (isRetryable()) {
                            LogUtil.e("demo-cloud-speedup",
                                    "确认下载单个文件失败,继续下载");
                            downloadLoop();
                        } else {
                            LogUtil.e("demo-cloud-speedup",
                                    "确认下载单个文件失败,下载结束");
                            notifyDownloadOver();
                        }
                    }
                } else {
                    LogUtil.e("demo-cloud-speedup",
                            "确认检查下载单个文件大小失败");
                    notifyDownloadOver();
                }
            } else {//得到异常的话也需要重新下载
                LogUtil.e("demo-cloud-speedup", "重试下载1");
                retryDownload();
            }

        } else {
            //重新下载
            LogUtil.e("demo-cloud-speedup", "重试下载2");
            retryDownload();
        }
    }

    // 根据objectName推算并获取下一段录像
    private RecordSegment fetchNextSegment() {

        if (downloadMode == DEFAULT_DOWNLOAD_MODE) {
            String baseUrl = objectName.substring(0, objectName.lastIndexOf("/") + 1);
            String fileNo = objectName.substring(baseUrl.length(), baseUrl.length() + 8);
            int nextFileNo = Integer.parseInt(fileNo) + 1;
            String nextObjectName;
            // Every branch yields the same eight-digit zero-padded text for numbers below
            // 100000000.
            if (nextFileNo < 10) {
                nextObjectName = "0000000" + nextFileNo;
            } else if (nextFileNo < 100) {
                nextObjectName = "000000" + nextFileNo;
            } else if (nextFileNo < 1000) {
                nextObjectName = "00000" + nextFileNo;
            } else {
                nextObjectName = String.format(Locale.US, "%08d", nextFileNo);
            }

            if (segmentQueue.isEmpty()) {
                ArrayList<String> items = new ArrayList<>();
                items.add(nextObjectName);
                GetCloudSecurityTokensRequest.Request args =
                        new GetCloudSecurityTokensRequest.Request();
                args.setChan_no(channelNo);
                args.setDevice_id(deviceId);
                // The prefix is the base URL from the first occurrence of deviceId onward; if
                // deviceId is absent, indexOf gives -1 and substring throws.
                args.setPrefix(baseUrl.substring(baseUrl.indexOf(deviceId)));
                args.setItems(items);
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                // Only each token's first sign info is used. A nonzero ret_code ends the stream
                // with an error, which only releases the latch, so an empty queue makes this
                // method return null and the download ends.
                CloudService.getService().getCloudSecurityTokens(101, args)
                        .flatMap(new Func1<GetCloudSecurityTokensResult, Observable<
                                CloudSecurityToken>>() {
                            @Override
                            public Observable<CloudSecurityToken> call(GetCloudSecurityTokensResult result) {
                                return Observable.from(result.getCloudSecurityTokens());
                            }
                        }).flatMap(new Func1<CloudSecurityToken, Observable<RecordSegment>>() {
                    @Override
                    public Observable<RecordSegment> call(CloudSecurityToken cloudSecurityToken) {

                        SignInfo info = cloudSecurityToken.getSign_info().get(0);
                        if (info.getRet_code() != 0) {
                            return Observable.error(new Exception("播放结束"));
                        }
                        RecordSegment segmentTemp = new RecordSegment();
                        segmentTemp.setStartTime(info.getTime_len());
                        segmentTemp.setEndTime(info.getSize());
                        // Prefix, name, suffix and sign are concatenated with no separators, and
                        // the result becomes objectName.
                        segmentTemp.setName(cloudSecurityToken.getUrl_prefix()
                                + info.getName() + cloudSecurityToken.getUrl_suffix() +
                                info.getSign());
                        return Observable.just(segmentTemp);
                    }
                }).subscribe(new Subscriber<RecordSegment>() {
                    @Override
                    public void onNext(RecordSegment bean) {
                        addSegment(bean);
                    }

                    @Override
                    public void onCompleted() {
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        countDownLatch.countDown();
                    }
                });

                try {
                    // Blocks the download thread until onCompleted or onError runs; an interrupt
                    // only ends the wait.
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (downloadMode == 0) {
            return segmentQueue.poll();
        } else {
            return segmentQueue.poll();
        }
    }

    /**
     * Default-mode setup: uses objectUrl as the object URL and the SignInfo size as totalSize.
     * Without a SignInfo it calls onDownloadError and leaves objectName and totalSize unchanged.
     */
    private void fetchSingleSegmentInfo(String deviceId, long startTime, int channel) {
        LogUtil.e("demo-cloud-speedup", "云录像播放下载器中.. " +
                "准备获取播放信息");
        if (signInfo == null) {
            if (downloadErrorListener != null) {
                downloadErrorListener.onDownloadError(new Exception("获取消息视频失败"));
            }
        } else {
            RecordSegment segmentTemp = new RecordSegment();
            segmentTemp.setStartTime(signInfo.getTime_len());
            segmentTemp.setEndTime(signInfo.getSize());
            segmentTemp.setName(objectUrl);
            objectName = segmentTemp.getName();
            totalSize = segmentTemp.getEndTime();
        }
    }

    /**
     * Non-default-mode setup: turns every sign info with ret_code 0 into a queued segment, sets
     * offset from the token, and takes the first queued segment as the current object. The latch
     * has a count of 1, so the first completion or error ends the wait.
     */
    private void fetchMsgSegments() {
        LogUtil.e("demo-cloud-speedup", "云录像播放下载器中.. " +
                "准备获取告警短视频播放信息");
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        int cmd = 10032;
        CloudService.getService().
                getMsgSecurityTokens(cmd, deviceId, startTime, 2)
                .flatMap(new Func1<GetMsgSecurityTokensResult, Observable<MsgSecurityToken>>() {
                    @Override
                    public Observable<MsgSecurityToken> call(GetMsgSecurityTokensResult getMsgSecurityTokensResult) {
                        MsgSecurityToken securityToken = getMsgSecurityTokensResult.getMsgSecurityTokens().get(0);
                        List<SignInfo> signInfos = securityToken.getSign_info();
                        // Only the first token's first sign info is checked; a missing list or a
                        // nonzero code fails the whole request and reaches the error action.
                        if(signInfos == null || signInfos.size() == 0
                                || signInfos.get(0).getRet_code() != 0) {
                            return Observable.error(new Throwable("获取消息视频列表为空"));
                        }
                        return Observable.from(getMsgSecurityTokensResult.getMsgSecurityTokens());
                    }
                })
                .subscribe(new Action1<MsgSecurityToken>() {
                    @Override
                    public void call(MsgSecurityToken cloudInfo) {
                        // Each token overwrites offset, so with several tokens the last one
                        // processed wins.
                        setOffset(CloudRecordDownloadHelper.this, cloudInfo.getOffset());
                        Observable.from(cloudInfo.getSign_info())
                                .filter(new Func1<SignInfo, Boolean>() {
                                    @Override
                                    public Boolean call(SignInfo signInfo) {
                                        return signInfo.getRet_code() == 0;
                                    }
                                })
                                .flatMap(new Func1<SignInfo, Observable<RecordSegment>>() {
                                    @Override
                                    public Observable<RecordSegment> call(SignInfo signInfo) {
                                        RecordSegment segmentTemp = new RecordSegment();
                                        segmentTemp.setStartTime(signInfo.getTime_len());
                                        segmentTemp.setEndTime(signInfo.getSize());
                                        segmentTemp.setName(cloudInfo.getUrl_prefix()
                                                + signInfo.getName() + cloudInfo.getUrl_suffix() +
                                                signInfo.getSign());
                                        return Observable.just(segmentTemp);
                                    }
                                }).subscribe(new Subscriber<RecordSegment>() {
                            @Override
                            public void onNext(RecordSegment segment) {
                                try {
                                    // put blocks once 20 segments are queued.
                                    getSegmentQueue(CloudRecordDownloadHelper.this).put(segment);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onCompleted() {
                                //发送播放结束命令
                                countDownLatch.countDown();
                                // onDownFileNull runs after all segments of a token have been
                                // queued, that is on success, not on failure.
                                if (getDownloadErrorListener(CloudRecordDownloadHelper.this) != null) {
                                    getDownloadErrorListener(CloudRecordDownloadHelper.this).onDownFileNull();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                //释放锁
                                countDownLatch.countDown();
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        countDownLatch.countDown();
                        if (getDownloadErrorListener(CloudRecordDownloadHelper.this) != null) {
                            getDownloadErrorListener(CloudRecordDownloadHelper.this)
                                    .onDownloadError(new Exception(throwable.getMessage()));
                        }
                    }
                });

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        LogUtil.e("demo-cloud-speedup", "云录像播放下载器中.. " +
                "获取告警短视频成功,准备下载");

        // The head of the queue becomes the current object and the rest stay for fetchNextSegment;
        // an empty queue leaves objectName unchanged.
        RecordSegment segment = segmentQueue.poll();

        if (segment != null) {
            objectName = segment.getName();
            totalSize = segment.getEndTime();
        }
    }

    /**
     * Runs on the executor thread: creates the HTTP client once, clears stopped, and resolves the
     * first object by mode before downloading. Because downloadLoop recurses, this thread stays
     * busy until the download ends.
     */
    private void prepareAndDownload() {
        if (httpClient == null) {
            httpClient = HttpClientFactory.createClient(HttpProfile.DEFAULT);
        }
        stopped = false;
        if (downloadMode == DEFAULT_DOWNLOAD_MODE) {
            fetchSingleSegmentInfo(deviceId, startTime, channelNo);
        } else {
            fetchMsgSegments();
        }

        downloadLoop();
    }

    /**
     * Cancels a pending timeout and tells the data listener the stream is over, passing a one-byte
     * zero buffer with size 1; listeners must rely on the last argument, not on the data.
     */
    private void notifyDownloadOver() {
        LogUtil.e(LOG_TAG, "CloudRecordDownloadHelper(" + this + "): invokeDownloadOver");
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(1);
        }

        if (downloadDatasListener != null) {
            byte[] bufs = new byte[1];
            downloadDatasListener.onDownloadDatasCallback(recordId, objectName, videoCodec,
                    audioCodec, bufs, 1, false, true);
        }
    }

    // 关闭云录像，取消fetch，取消下载
    public void stopDownload() {
        setRetryEnabled(false);
        setRetryable(false);
        stopped = true;
        segmentQueue.clear();
        resumeDownload();
    }

    /**
     * paused is cleared before notifyAll, so the woken thread's while loop exits instead of
     * waiting again.
     */
    public void resumeDownload() {
        paused = false;
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
    }

    /**
     * Runs downloadLoop on the calling thread, blocking it for the network calls. Clearing
     * previousObjectName makes the next continuity check treat any nonempty objectName as
     * continuous. retryable is not reset, so after stopDownload this ends after at most one chunk.
     */
    public void restartDownload() {
        setRetryEnabled(false);
        previousObjectName = null;
        setFirstSegment(true);
        downloadLoop();
    }

    /**
     * Each call creates a new single-thread executor and returns immediately. The work runs at
     * background priority, and the static sUseAlternateDownload chooses the path for all
     * instances.
     */
    public void startDownload() {
        LogUtil.e(LOG_TAG, "CloudRecordDownloadHelper(" + this + "): startDownload");
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                if (sUseAlternateDownload) {
                    runAlternateDownload(CloudRecordDownloadHelper.this);
                } else {
                    startPreparedDownload(CloudRecordDownloadHelper.this);
                }
            }
        });
    }

    /**
     * These plain fields are read on the download thread; setting them before startDownload makes
     * them visible there through the executor hand-off.
     */
    private DownloadStateListener downloadStateListener;
    private DownloadDatasListener downloadDatasListener;

    private DownloadErrorListener downloadErrorListener;

    public void setDownloadErrorListener(DownloadErrorListener downloadErrorListener) {
        this.downloadErrorListener = downloadErrorListener;
    }

    /**
     * Receives every chunk. data is reused after the call returns, and size counts its valid
     * bytes. first is true only on the completing chunk of a FILE_STORAGE object, and over marks
     * the final one-byte call from notifyDownloadOver.
     */
    public interface DownloadDatasListener {
        void onDownloadDatasCallback(String id, String objectName, int videoCodec,
                int audioCodec, byte[] data, int size, boolean first,
                boolean over);
    }

    public void setOnDownloadDatasListener(DownloadDatasListener downloadDatasListener) {
        this.downloadDatasListener = downloadDatasListener;
    }

    /**
     * Called once for each object that passes the completion check, before chaining to the next
     * one.
     */
    public interface DownloadStateListener {
        void onFileDownloaded(String objectName);
    }

    public void setOnDownloadStateListener(DownloadStateListener downloadStateListener) {
        this.downloadStateListener = downloadStateListener;
    }

    /**
     * onDownloadError receives IOExceptions from downloads and setup failures; onDownFileNull is
     * called by fetchMsgSegments after a token's segments are queued.
     */
    public interface DownloadErrorListener {
        void onDownloadError(Exception e);

        void onDownFileNull();
    }

    /**
     * True after a discontinuous next object was found, until stopDownload or restartDownload
     * clears it.
     */
    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    /**
     * Only sets the flag; the download thread notices it after its current read returns and then
     * waits on pauseLock.
     */
    public void pause() {
        paused = true;
    }

    /**
     * 判断当前文件和下一个文件是否连续
     */
    private boolean isNextSegmentContinuous() {
        if (TextUtils.isEmpty(previousObjectName) && !TextUtils.isEmpty(objectName)) {
            return true;
        }
        String baseUrl = previousObjectName.substring(0, previousObjectName.lastIndexOf("/") + 1);
        String fileNo = previousObjectName.substring(baseUrl.length(), baseUrl.length() + 8);
        String nextFileNo = "";
        if (!TextUtils.isEmpty(objectName)) {
            nextFileNo = objectName.substring(baseUrl.length(), baseUrl.length() + 8);
        }
        if (TextUtils.isEmpty(nextFileNo)) {
            notifyDownloadOver();
            return false;
        }
        if ((Integer.parseInt(fileNo) + 1) != Integer.parseInt(nextFileNo)) {
            setRetryEnabled(true);
            return false;
        }
        return true;
    }
}
