/*
 * Streams one or more cloud recording objects over HTTP byte-range requests and hands each chunk
 * to a data listener. startDownload runs the whole chain on a new background single-thread
 * executor. initOkHttpClient picks the first object, either from the given SignInfo and path (type
 * 1) or from a blocking message-token request, and then downloading() runs queryObjectUsableRange,
 * downloadObjectWithRange and checkObjectDownloadOver, recursing for retries and for the next
 * object. Progress is shared through mOffset, mDownloadedIndex and mTotalDownloadSize, and
 * upcoming objects wait in a bounded queue that gainNextObject drains. Other threads steer the
 * loop through the volatile continue and pause flags and mPauseLock, and the chain finishes in
 * invokeDownloadOver's final callback.
 */
package com.velravik.sdk.cloud.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.cloud.cache.DeviceCloudEncodeCache;
import com.velravik.sdk.cloud.entity.CloudDownloadInfo;
import com.velravik.sdk.cloud.entity.CloudEncodeInfo;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 云录像下载器，负责下载云录像数据
 */

public class CloudRecordDownloadHelper {

    /**
     * Posted when a picture is being caught; when it arrives, the main-thread handler clears the
     * continue flag, so the streaming loop returns after the chunk it is handling.
     */
    private static final int MSG_CATCH_PIC_TIME_OUT = 1;

    private static final String TAG = "nel-cloud";

    /**
     * retryDownload retries while the counter is at most 3, so the counter goes 0→1→2→3→4 across
     * four retries before the download is given up.
     */
    private final static int MAX_RETRY_DOWNLOAD_TIMES = 3;
    /**
     * For FILE_STORAGE the last 2048 bytes of the object hold the index, so calculateUsableRange
     * cuts them off; a 10000-byte object gives a usable range of 0..7951.
     */
    private final static int FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE = 2048;
    private final static int DEFAULT_MAX_ERROR_RETRY_TIMES = 5;
    private final static int DEFAULT_MAX_CONCURRENT_REQ = 5;
    /**
     * 30000 ms after a picture download starts, the timeout message stops further reading.
     */
    private final static int MAX_CATCH_PIC_TOLERATE_TIME = 1000 * 30;
    /**
     * In picture mode, checkObjectDownloadOver reports completion after 2097152 bytes in total,
     * even if the usable range end has not been reached.
     */
    private final static int DEFAULT_CATCH_PICTURE_SIZE = 1024 * 1024 * 2;
    private final static int DEFAULT_CONNECTION_TIME_OUT = 20 * 1000;
    private final static int DEFAULT_SOCKET_TIME_OUT = 20 * 1000;
    /**
     * Bytes streamed since the last clearDownloadCacheWhenOver; only the picture size limit reads
     * it.
     */
    private int mTotalDownloadSize = 0;
    /**
     * Absolute index of the last byte received. It starts at range begin minus one, so for range
     * 100..199 it reaches 199 after 100 bytes and then equals the usable end.
     */
    private long mDownloadedIndex = -1;
    /**
     * Set by queryObjectUsableRange from calculateUsableRange; null means the object is too small
     * to hold its index.
     */
    private Range mUsableRange;
    /**
     * Codec values come from the encode cache or from bytes 1 and 2 of the tail index, and are
     * passed with every data callback.
     */
    private int mAudioCodec;
    private int mVideoCodec;
    private OnDownloadDatasListener mDownloadDatasListener;
    private OnDownloadErrorCallback mDownloadErrorCallback;
    private OnDownloadStateListener mDownloadStateListener;
    /**
     * When true, a completed object is followed by the next one from gainNextObject instead of
     * ending the chain.
     */
    private boolean mAutoDownloadNext = false;
    /**
     * Volatile because stopDownload and the main-thread timeout handler write it while the
     * download thread reads it between chunks.
     */
    private volatile boolean mContinueDownloading = true;
    private Context mContext;
    private boolean mIsCatchPic = false;
    /**
     * Sent as the time argument of the message-token request in handleAlarmShortVideoData.
     */
    private long mAlarmTime;
    //当前下载的偏移量
    private long mOffset;
    /**
     * Reset to zero when an object completes and when the retry limit is hit.
     */
    private int mRetryDownloadTimes = 0;
    /**
     * FILE_STORAGE changes both the usable range and the hasNext flag on an object's completing
     * chunk.
     */
    private CloudRecordStorageType mCloudType;
    /**
     * Bound to the main looper, so the timeout runs on the UI thread; invokeDownloadOver removes
     * any pending timeout message.
     */
    Handler mTolerateTimeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CATCH_PIC_TIME_OUT) {
                setContinueDownloading(false);
            }
        }
    };
    /**
     * Returned unchanged in each data callback so the listener can tell which download the data
     * belongs to.
     */
    private String mUuid;
    private String mDeviceId;
    /**
     * Byte size of the current object; it is replaced each time a next object is taken.
     */
    private long mTotalSize;

    //---------------供存储文件下载使用的变量--------------------------
    private String mObjectName;
    /**
     * URL of the previous object; preJudgeFileIsContinuity compares its sequence number with the
     * next one. reStartDownload sets it to null.
     */
    private String mLastObjectName;
    /**
     * Set true when the next object's sequence number is not the previous one plus one;
     * stopDownload and reStartDownload clear it.
     */
    private boolean isNotContinueFile;

    /**
     * Capacity 20 (set in every constructor), so put blocks while full. The alarm handler and
     * putData fill it, and gainNextObject polls it.
     */
    private LinkedBlockingQueue<CloudDownloadInfo> mDownloadInfoBlockQueue;
    /**
     * Static, so one value is shared by every instance; in this class only setTestUserCloudToken
     * writes it.
     */
    public static UserCloudToken testUserCloudToken;


    /**
     * Created once in initOkHttpClient and reused for the index and data requests;
     * queryObjectUsableRange returns false while it is null.
     */
    private OkHttpClient mOkHttpClient;

    /**
     * 标记是否终止当前下载
     */
    boolean isStopped;

    /**
     * Monitor for pausing: the streaming loop waits on it while isPausing is set, and resume()
     * wakes it.
     */
    private Object mPauseLock = new Object();

    /**
     * Volatile because pause() and resume() run on caller threads while the download thread checks
     * it after each read.
     */
    private volatile boolean isPausing = false;

    private boolean misFirstFile = false;
    /**
     * Used as the object URL when type is 1, through getCloudRecordPlayInfo.
     */
    private String mDownloadPath;

    /**
     * Supplies the total time and size for mDownloadPath; if it is null, getCloudRecordPlayInfo
     * reports an error instead.
     */
    private SignInfo mSignInfo;

    /**
     * Set from the constructors' timeLamp argument, not from the storage type. 1 selects the
     * signed-path and sequence-number mode; other values use the alarm short-video request. The
     * objectName constructor leaves it at 1.
     */
    private int type = 1;

    private void setFirstFile(boolean firstFile) {
        misFirstFile = firstFile;
    }

    private boolean isIsFirstFile() {
        return misFirstFile;
    }

    /**
     * @param context
     * @param deviceId
     * @param totalSize
     * @param uuid
     * @param isCatchPicture         是否是抓拍图片
     * @param type                   云存储类型
     * @param offset
     * @param alarmTime              端存情况下,下载告警集合的云录像的告警时间
     * @param isDownloadNextJustShow 告警云录像才会用,区分是否需要下载集合中下一段视频
     * @param timeLamp
     */
    public CloudRecordDownloadHelper(Context context, String deviceId, long totalSize, String uuid, boolean isCatchPicture, CloudRecordStorageType type, int offset, long alarmTime, boolean isDownloadNextJustShow, int timeLamp) {
        mContext = context;
        mAlarmTime = alarmTime;
        mOffset = offset;
        mAutoDownloadNext = isDownloadNextJustShow;
        mCloudType = type;
        mIsCatchPic = isCatchPicture;
        mUuid = uuid;
        mDeviceId = deviceId;
        mTotalSize = totalSize;
        mDownloadInfoBlockQueue = new LinkedBlockingQueue<>(20);
        // This constructor sets no SignInfo, so with timeLamp 1 getCloudRecordPlayInfo reports an
        // error instead of supplying a URL; channel keeps its default of 1.
        this.type = timeLamp;
        if (timeLamp == 0) {
            setFirstFile(true);
        }
    }
    /**
     * Adds channel, SignInfo and the download path, so that with timeLamp 1 the first object is
     * known without a network lookup.
     */
    public CloudRecordDownloadHelper(Context context, String deviceId, long totalSize, String uuid, boolean isCatchPicture, CloudRecordStorageType type, int offset, long alarmTime, boolean isDownloadNextJustShow, int channel, int timeLamp, SignInfo singInfo, String downLoadPath) {
        mContext = context;
        mAlarmTime = alarmTime;
        mOffset = offset;
        mAutoDownloadNext = isDownloadNextJustShow;
        mCloudType = type;
        mIsCatchPic = isCatchPicture;
        mUuid = uuid;
        mDeviceId = deviceId;
        mTotalSize = totalSize;
        mDownloadInfoBlockQueue = new LinkedBlockingQueue<>(20);
        this.type = timeLamp;
        // Used as the channel number when gainNextObject requests the next segment's token.
        this.channel = channel;
        if (timeLamp == 0) {
            setFirstFile(true);
        }
        mSignInfo = singInfo;
        mDownloadPath = downLoadPath;
    }

    /**
     * @param objectName             签名后的下载地址
     * @param isDownloadNextJustShow 是否下载集合中下载下一段视频
     * @param totalSize              视频总大小
     * @param type                   存储类型
     */
    public CloudRecordDownloadHelper(Context context, String deviceId, long totalSize, String uuid, boolean isCatchPicture, CloudRecordStorageType type, int offset, String objectName, boolean isDownloadNextJustShow) {
        // The URL is given directly; context and alarm time are not stored. Because
        // getCloudRecordPlayInfo only overwrites mObjectName when mSignInfo is set, this URL
        // survives the type 1 start.
        mObjectName = objectName;
        mOffset = offset;
        mAutoDownloadNext = isDownloadNextJustShow;
        mCloudType = type;
        mIsCatchPic = isCatchPicture;
        mUuid = uuid;
        mDeviceId = deviceId;
        mTotalSize = totalSize;
        mDownloadInfoBlockQueue = new LinkedBlockingQueue<>(20);
        setContinueDownloading(true);
    }

    /**
     * 是否为测试环境
     */
    static boolean tested = false;

    /**
     * Static, so it affects every instance whose startDownload runs afterwards.
     */
    public static void setTest(boolean isTest) {
        tested = isTest;
    }

    /**
     * Each call makes a new single-thread executor, and the whole blocking chain (token requests,
     * latches, streaming, recursion) runs on that thread instead of the caller's.
     */
    public void startDownload() {
        LogUtil.e(TAG, "CloudRecordDownloadHelper(" + this + "): startDownload");
        ExecutorService singleThreadService = Executors.newSingleThreadExecutor();
        singleThreadService.execute(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                if (tested) {
                    initTestOssClient();
                } else {
                    initOkHttpClient();
                }
            }
        });
    }

    /**
     * 线程中断
     */
    public void stopDownload() {
        // The flag is cleared before resume() so a paused loop wakes, delivers its chunk, sees the
        // stop and returns false; retryDownload then ends with invokeDownloadOver. Clearing the
        // queue leaves no next object.
        setNotContinueFile(false);
        setContinueDownloading(false);
        isStopped = true;
        mDownloadInfoBlockQueue.clear();
        resume();
    }

    /**
     * 继续断点下载
     */
    public void reStartDownload() {
        // Unlike startDownload, this runs downloading() on the calling thread. The range starts at
        // the current mOffset, so it continues from the last byte received.
        setNotContinueFile(false);
        mLastObjectName = null;
        setContinueDownloading(true);
        isStopped = false;
        setFirstFile(true);
        downloading();

    }

    /**
     * Each retry and each next object calls this method again recursively, so a chain of many
     * segments adds stack frames. Failing to get a range or to stream the object goes through
     * retryDownload.
     */
    private void downloading() {
        if (queryObjectUsableRange()) {
            // mOffset has advanced by every byte already received, so after a partial attempt this
            // range resumes where the stream stopped.
            if (downloadObjectWithRange(new Range(mOffset, mUsableRange.getEnd()))) {
                // The range is queried again; with cached codecs and a known offset this needs no
                // network, otherwise it fetches the tail index again.
                if (queryObjectUsableRange()) {
                    LogUtil.e("dwj-cloud-speedup", "确认检查下载单个文件大小完成");
                    if (checkObjectDownloadOver()) {
                        LogUtil.e("dwj-cloud-speedup", "确认下载单个文件完成");
                        // Reset before the success callback so the next object starts from zero
                        // counters and offset 0.
                        clearDownloadCacheWhenOver();
                        if (mDownloadStateListener != null)
                            mDownloadStateListener.onDownloadSuccess(mObjectName);
                        if (mAutoDownloadNext) {
                            LogUtil.e("dwj-cloud-speedup", "确认下载单个文件完成,继续下载");
                            mLastObjectName = mObjectName;
                            CloudDownloadInfo info = gainNextObject();
                            if (info != null) {
                                mObjectName = info.getDownLoadUrl();
                                mTotalSize = info.getTotalSize();
                                LogUtil.e("dwj-cloud-speedup", "继续播放,获取next播放信息,objectName = " + mObjectName
                                        + "; totalsize = " + mTotalSize + ";offset = " + mOffset);
                                if (mObjectName != null && isContinueDownloading()) {
                                    // Type 1 uses offset 0 for a contiguous next segment.
                                    // Otherwise it uses -1, which makes queryObjectUsableRange
                                    // skip the codec cache and read the start offset from the new
                                    // object's tail index.
                                    if (type == 1) {
                                        if (preJudgeFileIsContinuity()) {
                                            mOffset = 0;
                                        } else
                                            mOffset = -1;
                                        downloading();
                                    } else {
                                        // Other types continue only through contiguous segments; a
                                        // gap ends the chain.
                                        if (preJudgeFileIsContinuity()) {
                                            downloading();
                                        } else {
                                            invokeDownloadOver();
                                        }
                                    }
                                } else {
                                    invokeDownloadOver();
                                }
                            } else {
                                LogUtil.e("dwj-cloud-speedup", "cloudinfo未null,结束下载");
                                invokeDownloadOver();
                            }
                        } else {
                            LogUtil.e("dwj-cloud-speedup", "确认下载单个文件完成,不继续下载,下载结束");
                            invokeDownloadOver();
                        }
                    } else {
                        LogUtil.e("dwj-cloud-speedup", "确认下载单个文件失败");
                        // An incomplete object with the continue flag still set restarts from the
                        // current mOffset without counting a retry.
                        if(isContinueDownloading()){
                            LogUtil.e("dwj-cloud-speedup","确认下载单个文件失败,继续下载");
                            downloading();
                        }else{
                            LogUtil.e("dwj-cloud-speedup","确认下载单个文件失败,下载结束");
                            invokeDownloadOver();
                        }
                    }

                } else {
                    LogUtil.e("dwj-cloud-speedup", "确认检查下载单个文件大小失败");
                    invokeDownloadOver();
                }
            } else {
                LogUtil.e("dwj-cloud-speedup", "重试下载1");
                retryDownload();
            }
        } else {
            LogUtil.e("dwj-cloud-speedup", "重试下载2");
            retryDownload();
        }
    }

    /**
     * True after a gap in segment sequence numbers was found while moving to the next object.
     */
    public boolean isNotContinueFile() {

        return isNotContinueFile;
    }

    private void setNotContinueFile(boolean notContinueFile) {
        isNotContinueFile = notContinueFile;
    }

    /**
     * Takes the 8 characters after the last '/' of each URL as a sequence number, using the
     * previous name's prefix length for both. ".../00000041" then ".../00000042" gives 41+1 == 42,
     * so true; "00000044" sets the not-continue flag and returns false. Those characters must be
     * digits, or Integer.parseInt throws. With no previous name it returns true; an empty next
     * name ends the download from here.
     */
    private boolean preJudgeFileIsContinuity() {
        if (TextUtils.isEmpty(mLastObjectName) && !TextUtils.isEmpty(mObjectName))
            return true;
        String headFile = mLastObjectName.substring(0, mLastObjectName.lastIndexOf("/") + 1);
        String seqNo = mLastObjectName.substring(headFile.length(), headFile.length() + 8);
        String nextNo = "";
        if (!TextUtils.isEmpty(mObjectName)) {
            nextNo = mObjectName.substring(headFile.length(), headFile.length() + 8);
        }
        if (TextUtils.isEmpty(nextNo)) {
            invokeDownloadOver();
            return false;
        }
        if (Integer.parseInt(seqNo) + 1 != Integer.parseInt(nextNo)) {
            setNotContinueFile(true);
            return false;
        } else {
            return true;
        }

    }

    private void getCloudRecordPlayInfo(final String dev_id, final long timeStamp, int channelNo) {
        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 准备获取播放信息");

        // No network call: the first object comes straight from mSignInfo and mDownloadPath.
        if (mSignInfo == null) {
            if (mDownloadErrorCallback != null) {
                mDownloadErrorCallback.onDownloadError(new Exception("获取消息视频失败"));
            }
        } else {
            // The CloudDownloadInfo only carries the values into mObjectName and mTotalSize; it is
            // not queued.
            CloudDownloadInfo cInfo = new CloudDownloadInfo();
            cInfo.setTotalTime(mSignInfo.getTime_len());
            cInfo.setTotalSize(mSignInfo.getSize());
            cInfo.setDownLoadUrl(mDownloadPath);
            mObjectName = cInfo.getDownLoadUrl();
            mTotalSize = cInfo.getTotalSize();

        }


    }

    /**
     * 获取告警短视频
     */
    private void handleAlarmShortVideoData() {
        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 准备获取告警短视频播放信息");
        // The latch blocks this download thread until the token request ends one of three ways:
        // inner completion, inner error, or outer error. Each of these counts it down once.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        CloudService.getService().getMsgSecurityTokens(10032, mDeviceId, mAlarmTime, 2)
                .flatMap(new Func1<GetMsgSecurityTokensResult, Observable<MsgSecurityToken>>() {
                    @Override
                    public Observable<MsgSecurityToken> call(GetMsgSecurityTokensResult getMsgSecurityTokensResult) {
                        // Only the first token's first SignInfo is checked; an empty list or a
                        // non-zero ret_code fails the whole request and reaches the outer error
                        // callback.
                        List<SignInfo> sign_info = getMsgSecurityTokensResult.getMsgSecurityTokens().get(0).getSign_info();
                        if (sign_info == null || sign_info.size() == 0 || sign_info.get(0).getRet_code() != 0) {
                            return Observable.error(new Throwable("获取消息视频列表为空"));
                        } else {
                            return Observable.from(getMsgSecurityTokensResult.getMsgSecurityTokens());
                        }
                    }
                })
                .subscribe(new Action1<MsgSecurityToken>() {
                    @Override
                    public void call(final MsgSecurityToken msgSecurityToken) {
                        // Each emitted token overwrites mOffset with its own offset.
                        mOffset = msgSecurityToken.getOffset();
                        Observable.from(msgSecurityToken.getSign_info())
                                .filter(new Func1<SignInfo, Boolean>() {
                                    @Override
                                    public Boolean call(SignInfo signInfo) {
                                        // Entries with a non-zero ret_code are dropped; the rest
                                        // become download entries.
                                        return signInfo.getRet_code() == 0;
                                    }
                                })
                                .flatMap(new Func1<SignInfo, Observable<CloudDownloadInfo>>() {
                                    @Override
                                    public Observable<CloudDownloadInfo> call(SignInfo signInfo) {
                                        CloudDownloadInfo cInfo = new CloudDownloadInfo();
                                        cInfo.setTotalTime(signInfo.getTime_len());
                                        cInfo.setTotalSize(signInfo.getSize());
                                        // The URL is url_prefix + name + url_suffix + sign.
                                        cInfo.setDownLoadUrl(msgSecurityToken.getUrl_prefix() + signInfo.getName() + msgSecurityToken.getUrl_suffix()
                                                + signInfo.getSign());
                                        return Observable.just(cInfo);
                                    }
                                }).subscribe(new Subscriber<CloudDownloadInfo>() {
                            @Override
                            public void onCompleted() {
                                // Normal completion releases the latch and also fires
                                // onDownFileNull.
                                countDownLatch.countDown();
                                if (mDownloadErrorCallback != null)
                                    mDownloadErrorCallback.onDownFileNull();
                            }

                            @Override
                            public void onError(Throwable e) {
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onNext(CloudDownloadInfo cloudDownloadInfo) {
                                try {
                                    // put blocks while the queue already holds 20 entries.
                                    mDownloadInfoBlockQueue.put(cloudDownloadInfo);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A failed request releases the latch and forwards only the message text
                        // as a new Exception.
                        countDownLatch.countDown();
                        if (mDownloadErrorCallback != null)
                            mDownloadErrorCallback.onDownloadError(new Exception(e.getMessage()));
                    }
                });
        try {
            // No timeout; an interrupt is only logged and execution falls through to the poll.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 获取告警短视频成功,准备下载");
        CloudDownloadInfo cloudDownloadInfo1;
        // The first queued entry becomes the current object, and the rest stay for gainNextObject.
        // If none was queued, poll returns null, mObjectName is unchanged, and an empty name later
        // makes queryObjectUsableRange fail into retries.
        cloudDownloadInfo1 = mDownloadInfoBlockQueue.poll();
        if (cloudDownloadInfo1 != null) {
            mObjectName = cloudDownloadInfo1.getDownLoadUrl();
            mTotalSize = cloudDownloadInfo1.getTotalSize();
        }
    }

    /**
     * file存储分片数据
     * ts存储需处理数据
     */
    public void setOnDownloadDatasListener(OnDownloadDatasListener listener) {
        mDownloadDatasListener = listener;
    }


    public void setOnDownloadErrorCallback(OnDownloadErrorCallback callback) {
        mDownloadErrorCallback = callback;
    }

    public void setOnDownloadStateListener(OnDownloadStateListener listener) {
        mDownloadStateListener = listener;
    }

    /**
     * Runs on the executor thread from startDownload and does not return until the whole download
     * chain has finished.
     */
    private void initOkHttpClient() {
        if (mOkHttpClient == null)
            mOkHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT);
        isStopped = false;
        // Type 1 takes the first object from local sign info; other values fetch it with the
        // blocking alarm short-video request.
        if (type == 1)
            getCloudRecordPlayInfo(mDeviceId, mAlarmTime, channel);
        else
            handleAlarmShortVideoData();
        downloading();
    }

    private void initTestOssClient() {
    }

    public static void setTestUserCloudToken(UserCloudToken cloudToken) {
        testUserCloudToken = cloudToken;
    }

    /**
     * Uses cached codecs when the device has them and mOffset is known. Otherwise it fetches the
     * object's tail: for FILE_STORAGE with total 10000 the usable end is 7951, so the header asks
     * for bytes=7952-9999, the 2048 index bytes.
     */
    private boolean queryObjectUsableRange() {

        if (mOkHttpClient == null || TextUtils.isEmpty(mObjectName))
            return false;

        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 准备下载解析index");
        mUsableRange = calculateUsableRange();
        if (mUsableRange == null) {
            return false;
        }
        CloudEncodeInfo info = DeviceCloudEncodeCache.getInstance().getEncodeInfo(mDeviceId);
        if (info != null && mOffset != -1) {
            mAudioCodec = info.getAudioCodec();
            mVideoCodec = info.getVideoCodec();
            LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 已经解析过音视频编码信息,使用缓存内容");
        } else {
            Range range = new Range(mUsableRange.getEnd(), mTotalSize);
            Request request = new Request.Builder()
                    .url(mObjectName)
                    .addHeader("RANGE", "bytes=" + (range.getBegin() + 1) + "-" + (range.getEnd() - 1))
                    .build();
            byte[] data;
            try {
                Response response = mOkHttpClient.newCall(request).execute();
                if (!response.isSuccessful()) {
                    Log.e(TAG, "CloudRecordDownloadHelper(" + this + "): queryObjectUsableRange errorcode = " + response.code());
                    return false;
                }
                // The body needs at least 3 bytes for the codecs, and 28 when the offset is read.
                data = response.body().bytes();
                LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 下载index成功,准备解析，totalsize = " + mTotalSize +
                        ",range = " + range + ";bytesize = " + data.length);
                mAudioCodec = data[1];
                mVideoCodec = data[2];
                // Bytes 24 to 27 of the index, read little-endian, give the start offset used when
                // it was unknown.
                if (mOffset == -1)
                    mOffset = bytesToInt(data, 24);
                Device device = DeviceCache.getInstance().getDevice(mDeviceId);
                // Codecs are cached only when the device is not in the device cache or is not a
                // DVR or NVR; for those devices this method stores nothing.
                if (device == null || !DeviceHelper.isDvrOrNvr(device)) {
                    CloudEncodeInfo info1 = new CloudEncodeInfo();
                    info1.setDevId(mDeviceId);
                    info1.setAudioCodec(mAudioCodec);
                    info1.setVideoCodec(mVideoCodec);
                    DeviceCloudEncodeCache.getInstance().updateEncodeInfo(mDeviceId, info1);
                    LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. audiocodec = " + mAudioCodec + "; videocodec = " + mVideoCodec, "moffset = " + mOffset);
                }
            } catch (IOException e) {
                Log.e(TAG, "CloudRecordDownloadHelper(" + this + "): " + e.getMessage());
                e.printStackTrace();
            }
            LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..解析index成功");
        }
        return mUsableRange == null ? false : true;
    }

    /**
     * Little-endian: bytes[index] is the lowest byte, so 0x10, 0x27, 0x00, 0x00 give 0x2710 =
     * 10000. index + 3 must be within the array.
     */
    private static int bytesToInt(byte[] bytes, int index) {
        return (((int) (bytes[index] & 0xff) | (int) ((bytes[index + 1] & 0xff) << 8) | (int) ((bytes[index + 2] & 0xff) << 16) | (int) ((bytes[index + 3] & 0xff) << 24)));
    }

    /**
     * Both range ends are inclusive. A non-file object of 5000 bytes gives 0..4999; a FILE_STORAGE
     * object smaller than 2048 bytes gives null.
     */
    private Range calculateUsableRange() {

        Range ret;
        if (mCloudType == CloudRecordStorageType.FILE_STORAGE) {
            //由于需要用的index文件也存储在该对象中,因此用于正常数据内容下载范围需要去掉该文件长度
            if (mTotalSize < FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE) {
                return null;
            }
            ret = new Range(0, mTotalSize - FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE - 1);
        } else {
            ret = new Range(0, mTotalSize - 1);
        }

        return ret;
    }

    private boolean isContinueDownloading() {
        return mContinueDownloading;
    }

    /**
     * 是否继续下载标志位,主动控制是否继续下载某段云录像时使用
     */
    private void setContinueDownloading(boolean isContDownLoading) {
        mContinueDownloading = isContDownLoading;
    }

    /**
     * Compares the inclusive last-byte index with the inclusive range end; picture mode also ends
     * at the 2 MiB total.
     */
    private boolean checkObjectDownloadOver() {
        if (mUsableRange == null)
            return false;
        if (mIsCatchPic) {
            return mDownloadedIndex >= mUsableRange.getEnd() || mTotalDownloadSize >= DEFAULT_CATCH_PICTURE_SIZE;
        } else {
            return mDownloadedIndex >= mUsableRange.getEnd();
        }
    }

    /**
     * Defaults to 1; only the constructor taking a channel changes it.
     */
    private int channel = 1;
    /**
     * 获取云录像下一段文件,目前包括两部分,1是已下载的告警集合中待播放云录像,2文件存储当前为00000000格式开头
     *
     * @return 下一段文件的下载信息
     */
    private CloudDownloadInfo gainNextObject() {

        // For timeLamp 1 the next name is the current sequence plus one, padded to 8 digits: 41
        // becomes "00000042". Numbers of 1000 or more are zero-padded to 8 digits, e.g.
        // 12345 becomes "00012345".
        if (type == 1) {
            //获取序号,随后序号加一,按照8位取值,不够时加0
            String headFile = mObjectName.substring(0, mObjectName.lastIndexOf("/") + 1);
            // The 8 characters after the last '/' must be digits, or parseInt throws.
            String seqNo = mObjectName.substring(headFile.length(), headFile.length() + 8);
            int seqNumber = (Integer.parseInt(seqNo) + 1);
            String nextSeqNumber = "";
            if (seqNumber < 10) {
                nextSeqNumber = "0000000" + seqNumber;
            } else if (seqNumber < 100) {
                nextSeqNumber = "000000" + seqNumber;
            } else if (seqNumber < 1000) {
                nextSeqNumber = "00000" + seqNumber;
            } else
                nextSeqNumber = String.format(Locale.US, "%08d", seqNumber);
            // The service is asked only when nothing is queued, so entries already put by the
            // alarm handler or putData take precedence.
            if (mDownloadInfoBlockQueue.isEmpty()) {
                ArrayList<String> items = new ArrayList<>();
                items.add(nextSeqNumber);
                GetCloudSecurityTokensRequest.Request request = new GetCloudSecurityTokensRequest.Request();
                request.setChan_no(channel);
                request.setDevice_id(mDeviceId);
                // The prefix starts where mDeviceId first appears in the path; if the id is
                // absent, indexOf returns -1 and substring throws.
                request.setPrefix(headFile.substring(headFile.indexOf(mDeviceId)));
                request.setItems(items);
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                CloudService.getService().getCloudSecurityTokens(101, request)
                        .flatMap(new Func1<GetCloudSecurityTokensResult, Observable<CloudSecurityToken>>() {
                            @Override
                            public Observable<CloudSecurityToken> call(GetCloudSecurityTokensResult getCloudSecurityTokensResult) {
                                return Observable.from(getCloudSecurityTokensResult.getCloudSecurityTokens());
                            }
                        }).flatMap(new Func1<CloudSecurityToken, Observable<CloudDownloadInfo>>() {
                    @Override
                    public Observable<CloudDownloadInfo> call(CloudSecurityToken cloudSecurityToken) {
                        // Only the first SignInfo is used. A non-zero ret_code errors the stream,
                        // the latch is released with nothing queued, and poll returns null, which
                        // ends the download.
                        SignInfo signInfo = cloudSecurityToken.getSign_info().get(0);
                        if (signInfo.getRet_code() != 0)
                            return Observable.error(new Exception("播放结束"));
                        CloudDownloadInfo cloudDownloadInfo = new CloudDownloadInfo();
                        cloudDownloadInfo.setTotalTime(signInfo.getTime_len());
                        cloudDownloadInfo.setTotalSize(signInfo.getSize());
                        cloudDownloadInfo.setDownLoadUrl(cloudSecurityToken.getUrl_prefix() + signInfo.getName() +
                                cloudSecurityToken.getUrl_suffix() + signInfo.getSign());
                        return Observable.just(cloudDownloadInfo);
                    }
                }).subscribe(new Subscriber<CloudDownloadInfo>() {
                    @Override
                    public void onCompleted() {
                        countDownLatch.countDown();

                    }

                    @Override
                    public void onError(Throwable e) {
                        countDownLatch.countDown();

                    }

                    @Override
                    public void onNext(CloudDownloadInfo cloudDownloadInfo) {
                        // Goes through putData, so duplicates and anything arriving after a stop
                        // are dropped.
                        putData(cloudDownloadInfo);


                    }
                });
                try {
                    // Waits with no timeout for the token stream to complete or fail.
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (type == 0) {
            // Returns null when no entry arrived; downloading then ends the chain.
            return mDownloadInfoBlockQueue.poll();

        } else
            return mDownloadInfoBlockQueue.poll();
    }

    /**
     * Public, so callers can queue upcoming objects. Duplicates are judged by the queue's
     * contains, which uses CloudDownloadInfo's equals, and put blocks while the queue holds 20
     * entries.
     */
    public void putData(CloudDownloadInfo cloudDownloadInfo) {
        try {
            if (mDownloadInfoBlockQueue.contains(cloudDownloadInfo) || isStopped) {
                return;
            }
            mDownloadInfoBlockQueue.put(cloudDownloadInfo);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels a pending picture timeout, then sends the terminal callback: a 1-byte array with
     * dataSize 1, hasNext false and haveResult true, which marks the end of the chain.
     */
    private void invokeDownloadOver() {
        LogUtil.e(TAG, "CloudRecordDownloadHelper(" + this + "): invokeDownloadOver");
        if (mTolerateTimeHandler != null) {
            mTolerateTimeHandler.removeMessages(MSG_CATCH_PIC_TIME_OUT);
        }
        if (mDownloadDatasListener != null)
            mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, new byte[1], 0x001, false, true);
    }

    /**
     * The Range header is inclusive on both ends, and a null range becomes 0..-1. Each read of up
     * to 16 KiB goes to the listener in the same reused buffer, so the listener must copy data
     * before returning. With range 0..40959 and reads of 16384, 16384 and 8192 bytes, the index
     * goes -1→16383→32767→40959 and the third chunk completes the object.
     */
    private boolean downloadObjectWithRange(Range range) {
        String mediaFile;
        InputStream inputStream = null;
        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..开始下载录像,range = " + range.toString());
        LogUtil.e(TAG, "CloudRecordDownloadHelper(" + this + "): range :" + range);
        if (TextUtils.isEmpty(mObjectName)) {
            LogUtil.e("dwj-cloud-speedup", "CloudRecordDownloadHelper(" + this + "): downloading false mObjectName empty");
            // 返回结果表错误
            return false;
        }

        mediaFile = mObjectName;
        LogUtil.e(TAG, "CloudRecordDownloadHelper(" + this + "): downloading file = " + mediaFile);
        if (range == null) {
            range = new Range(0, -1);
        }
        Request request = new Request.Builder()
                .url(mObjectName)
                .addHeader("RANGE", "bytes=" + range.getBegin() + "-" + range.getEnd())
                .build();
        if (mIsCatchPic)
            mTolerateTimeHandler.sendEmptyMessageDelayed(MSG_CATCH_PIC_TIME_OUT, MAX_CATCH_PIC_TOLERATE_TIME);
        // Chosen so that after n bytes the index equals begin + n - 1, the last byte received.
        mDownloadedIndex = range.getBegin() - 1;
        try {
            Response response = mOkHttpClient.newCall(request).execute();

            // An error status reads no body; completion is then judged only by the check after the try
            // block, which normally reports incomplete.
            if (!response.isSuccessful()) {
                LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..下载http失败,response code = " + response.code());
            } else {
                LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..开始下载录像,response code = " + response.code());
                inputStream = response.body().byteStream();
                byte[] buf_data = new byte[16 * 1024];
                int data_read = 0;
                while (true) {
                    data_read = inputStream.read(buf_data);
                    if (data_read == -1) {
                        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..下载录像成功");
                        break;
                    }

                    // The pause is checked after a read and before any accounting, so a paused
                    // chunk is delivered only after resume.
                    synchronized (mPauseLock) {
                        while (isPausing()) {
                            LogUtil.e(TAG, "downloading inputStream pause");
                            try {
                                mPauseLock.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    mDownloadedIndex += data_read;
                    mOffset += data_read;
                    mTotalDownloadSize += data_read;
                    // download Over
                    if (checkObjectDownloadOver()) {
                        // hasNext is true only on the chunk that completes a FILE_STORAGE object.
                        if (mDownloadDatasListener != null)
                            mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec,
                                    mAudioCodec, buf_data, data_read, mCloudType == CloudRecordStorageType
                                            .FILE_STORAGE, false);
                    }
                    else if (mDownloadDatasListener != null) {
                        mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec,
                                mAudioCodec, buf_data, data_read, false, false);
                    }
                    // The stop check comes after the callback, so the chunk just read is still
                    // delivered.
                    if (!isContinueDownloading()) {
                        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. false");
                        return false;
                    }
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..下载录像成功,下载失败,msg = " + e.getMessage());
            LogUtil.e(TAG, "downloading false = " + e.getMessage());
            // A read or connect failure is reported and returns false, which sends downloading
            // into retryDownload.
            if (mDownloadErrorCallback != null)
                mDownloadErrorCallback.onDownloadError(e);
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
        // A stream that ends before the usable end returns false, so downloading retries from the
        // advanced offset.
        if (checkObjectDownloadOver()) {
            LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..下载录像成功,下载完整");
            return true;
        } else {
            LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..下载录像成功,下载不完整");
            return false;
        }
    }

    /**
     * Gives two lowercase hex digits for each of the first length bytes, so {0x0A, 0xFF} gives
     * "0aff". Returns null for a null or empty array, and throws if length exceeds the array.
     */
    public static String bytesToHexString(byte[] src, int length) {
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Waits 500 ms between attempts. At the limit it resets the counter, clears the continue flag
     * and ends; if a stop is already set it ends at once.
     */
    private void retryDownload() {
        if (isContinueDownloading()) {
            if (mRetryDownloadTimes <= MAX_RETRY_DOWNLOAD_TIMES) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mRetryDownloadTimes++;
                downloading();

            } else {
                mRetryDownloadTimes = 0;
                setContinueDownloading(false);
                invokeDownloadOver();
            }

        } else {
            invokeDownloadOver();
        }
    }

    private void clearDownloadCacheWhenOver() {
        mRetryDownloadTimes = 0;
        // Offset 0 makes the next object start at its first byte, unless type 1 changes it to -1
        // for a sequence gap.
        mOffset = 0;
        mDownloadedIndex = -1;
        mTotalDownloadSize = 0;

    }

    /**
     * Takes effect only after the current read returns; the connection stays open while the loop
     * waits.
     */
    public void pause() {
        isPausing = true;
    }

    /**
     * The flag is cleared before notifyAll, so the woken loop's recheck sees it false and carries
     * on.
     */
    public void resume() {
        isPausing = false;
        synchronized (mPauseLock) {
            mPauseLock.notifyAll();
        }
    }

    private boolean isPausing() {
        return isPausing;
    }


    //云录像下载过程中的数据回调
    public interface OnDownloadDatasListener {
        /**
         * data is valid only for dataSize bytes. hasNext marks a completed FILE_STORAGE object;
         * haveResult is true only for the terminal call from invokeDownloadOver.
         */
        void onDownloadDatasCallback(String uuid, String objectName, int videoCodec, int audioCodec, byte[] data, int dataSize,
                                     boolean hasNext, boolean haveResult);
    }




    public interface OnDownloadErrorCallback {
        /**
         * Receives network failures, a missing SignInfo and failed alarm token requests.
         */
        void onDownloadError(Exception e);

        /**
         * Called when the alarm short-video token stream completes.
         */
        void onDownFileNull();
    }

    public interface OnDownloadStateListener {
        /**
         * Receives the current object URL each time an object has been fully downloaded.
         */
        void onDownloadSuccess(String fileKey);
    }
}
