/*
 * Probes a request's candidate ports one at a time with a health check and reports which one
 * works. Construction splits the URL, builds the candidate list and resets run state.
 * Builder-style setters tune retries, timeout, caching, policy, callback and result lifetime.
 * execute runs the probe on the executor; syncExecute runs it on the calling thread. Every probe
 * outcome is written to the shared port cache, which the optimized policy reads on later picks. A
 * successful task stores itself in the cache's task pool, and a later run within the validity
 * window returns its stored port without probing again.
 */
package com.velravik.sdk.netport;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.sdk.netport.NetPortResult.RESULT_TYPE;
import com.velravik.sdk.platform.service.HealthDetectService;
import com.velravik.sdk.utils.ContextUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.Request;

/**
 * 当前任务线程／操作者
 */
public class NetPortTask implements Runnable {

    private String mSsid = null;
    /**
     * Number of failed probes tolerated before a FAILED result is reported; the report comes on
     * failure number mRetryTimes + 1.
     */
    private int mRetryTimes = 3;
    private long mTimeOut = 3000;
    private boolean mShouldCacheInMem = true;
    private boolean mShouldCacheInDisk = true;
    private boolean mContinueEvenFailed = true;
    private boolean mRunOnBackground = false;
    private List<Integer> mPorts = null;
    private NetPortPolicy mPolicy = NetPortPolicy.Optimized;
    private NetPortResult mCallback = null;
    private Request mRequest = null;
    private NetPortCache mCache = null;
    private ExecutorService mExecutor = null;
    private NetUrlEntity mUrlEntity = null;
    /**
     * Failed probes counted during the current run.
     */
    private int mTimes = 0;
    /**
     * How long, in milliseconds, a finished result is reused before probing again.
     */
    private long mTaskValidTime = 30 * 1000;
    private HealthDetectService mHealthDetect;
    private volatile boolean mExecuted;
    /**
     * Volatile because the run state is written on the executor thread and may be read from
     * others, for example through usable.
     */
    private volatile int mLastPort;
    private volatile boolean mUsable;
    private volatile long mFinishTime;
    private volatile long mExcuteTime;
    private volatile RESULT_TYPE mLastResultType;
    private volatile From mFrom;

    NetPortTask(Request request, String ssid, NetPortCache cache, ExecutorService executor) {
        mRequest = request;
        mSsid = ssid;
        mCache = cache;
        mExecutor = executor;
        // An empty URL string is rejected here, before splitUrl and getPortList depend on it.
        if (TextUtils.isEmpty(request.url().toString())) {
            throw new NullPointerException("request url is null ");
        }
        mUrlEntity = NetPortUtil.splitUrl(request);
        mPorts = NetPortUtil.getPortList(mUrlEntity);
        mHealthDetect = new HealthDetectService();
        mExecuted = false;
        prepare();
    }

    private void tryStartDiskCache() {
        Context context = ContextUtil.get().getContext();
        mCache.startDiskCache(context);
    }

    public NetPortTask retryTimes(int times) {
        // Negative counts clamp to 0, meaning the first failure already reports FAILED.
        if (times < 0) {
            times = 0;
        }
        mRetryTimes = times;
        return this;
    }

    public NetPortTask taskValidDuration(long millis) {
        // A negative lifetime falls back to the 30-second default rather than being clamped.
        if (millis < 0) {
            millis = 30 * 1000;
        }
        mTaskValidTime = millis;
        return this;
    }

    public NetPortTask timeOut(long timeOutMillis) {
        // Timeouts below 2000 ms are raised to 2000.
        if (timeOutMillis < 2000) {
            timeOutMillis = 2000;
        }
        mTimeOut = timeOutMillis;
        return this;
    }

    public NetPortTask shouldCacheInMem(boolean shouldCacheInMem) {
        mShouldCacheInMem = shouldCacheInMem;
        return this;
    }

    public NetPortTask shouldCacheInDisk(boolean shouldCacheInDisk) {
        mShouldCacheInDisk = shouldCacheInDisk;
        return this;
    }

    public NetPortTask shouldContinueAfterFailed(boolean shouldBackgroundAfterFailed) {
        mContinueEvenFailed = shouldBackgroundAfterFailed;
        return this;
    }

    public NetPortTask policy(NetPortPolicy policy) {
        if (policy == null) {
            policy = NetPortPolicy.Optimized;
        }
        mPolicy = policy;
        return this;
    }

    public NetPortTask result(NetPortResult callback) {
        mCallback = callback;
        return this;
    }

    /**
     * 以异步的方式开启端口探测任务，异步获取结果需要设置相应的回调如 {@link NetPortResult}，
     * 否则不能获取相应的结果。
     */
    public void execute() {
        // Disk caching starts before the argument check so results of this run can be persisted.
        tryStartDiskCache();
        if (checkArgs()) {
            mExecutor.execute(this);
        }
    }

    /**
     * 以同步的方式开启，同步获取的方式不包含内部的逻辑，只用于获取当前URL的端口
     *
     * @return 可用的端口或者 -1 ，-1代表没有能用的端口，不能使用后续的操作需判断
     */
    public int syncExecute() {
        tryStartDiskCache();
        if (checkArgs()) {
            // Blocks the calling thread until a port works or probing stops. With isSync true,
            // probing never continues in the background after the retry limit.
            return portDetect(true);
        }
        return -1;
    }

    /**
     * 任务执行的准备及初始化
     */
    private void prepare() {
        // mFinishTime of -1 makes checkTime false, because now minus -1 exceeds any non-negative
        // lifetime.
        mUsable = false;
        mRunOnBackground = false;
        mLastPort = -1;
        mExcuteTime = System.currentTimeMillis();
        mFinishTime = -1;
    }

    /**
     * 任务执行的收尾
     */
    private void finish(int port, boolean usable) {
        mUsable = usable;
        mFinishTime = System.currentTimeMillis();
        mLastPort = port;
        mFrom = From.EXECUTION;
        // Only a successful result with a real port is pooled for reuse by key.
        if (mUsable && mLastPort != -1) {
            mCache.putTask(mSsid, this);
        }
    }


    /**
     * 启动任务前，的参数检测
     *
     * @return true 参数校验过关，false 参数校验没有通过
     */
    private boolean checkArgs() {
        if (TextUtils.isEmpty(mSsid)) {
            return false;
        }
        if (mRequest == null) {
            return false;
        }
        // Fills in anything the constructor did not set, falling back to the shared cache and the
        // default task executor.
        if (mUrlEntity == null) {
            mUrlEntity = NetPortUtil.splitUrl(mRequest);
        }
        if (mUrlEntity == null) {
            return false;
        }
        if (mCache == null) {
            mCache = NetPortCache.get();
        }
        if (mCache == null) {
            throw new NullPointerException("cache is null and can't be fetched! ");
        }
        if (mExecutor == null) {
            mExecutor = ExecutorFactory.taskExecutor();
        }
        if (mExecutor == null) {
            throw new NullPointerException("mExecutor is null and can't be fetched! ");
        }
        return true;
    }

    @Override
    public void run() {
        portDetect(false);
    }

    /**
     * 根据传入的 URL 地址进行端口探测
     *
     * @param isSync 同步的获取返回，
     *               true: 同步的获取，不进行内部判断，直接返回当前探测的端口
     *               false: 异步的获取，回调随着测试端口的行数进行，需要调用者自己在对应的回调方法中去处理
     */
    private synchronized int portDetect(boolean isSync) {
        // Synchronized so that overlapping execute and syncExecute calls on one task probe one
        // after another, never together.
        if (mExecuted) {
            // A still-valid success is replayed from the task's own state, marked as coming from
            // the cache.
            if (usable()) {
                mFrom = From.CACHE;
                if (!isSync && mCallback != null) {
                    mCallback.onDetected(mRequest, mLastPort, mLastResultType);
                }
                return mLastPort;
            } else {
                // A failure still inside the validity window returns -1 without probing. Example:
                // lifetime 30000 ms, finished 10000 ms ago, gives -1. Once the window has passed,
                // the candidate list is rebuilt and state reset.
                if (checkTime()) {
                    return -1;
                } else {
                    mPorts = NetPortUtil.getPortList(mUrlEntity);
                    prepare();
                }
            }
        }

        mExecuted = true;
        mTimes = 0;
        int usePort;
        // The URL's own port is passed as the preferred port, so it is tried first while it
        // remains a candidate.
        int defPort = NetPortUtil.getIntFromString(mUrlEntity.getPort());
        while (hasTestablePorts()) {
            // 挑选端口
            usePort = mPolicy.select(mSsid, mPorts, defPort);
            // The picked port is removed, so each candidate is probed at most once per run.
            int index = mPorts.indexOf(usePort);
            mPorts.remove(index);
            if (healthTest(usePort)) { // 测试成功了
                writeUsableToCache(mSsid, usePort);
                // UNKNOWN when the working port is the URL's own port, SUCCESS when a different
                // port worked.
                mLastResultType = mUrlEntity.getPort().equalsIgnoreCase(String.valueOf(usePort))
                        ? RESULT_TYPE.UNKNOWN : RESULT_TYPE.SUCCESS;
                // In background mode, FAILED was already reported, so a late success is cached and
                // pooled but not sent to the callback.
                if (!mRunOnBackground) { // 前台任务完成
                    if (mUrlEntity.getPort().equalsIgnoreCase(String.valueOf(usePort))) {
                        if (mCallback != null) {
                            mLastResultType = RESULT_TYPE.UNKNOWN;
                            mCallback.onDetected(mRequest, usePort, RESULT_TYPE.UNKNOWN);
                        }
                    } else {
                        if (mCallback != null) {
                            mLastResultType = RESULT_TYPE.SUCCESS;
                            mCallback.onDetected(mRequest, usePort, RESULT_TYPE.SUCCESS);
                        }
                    }
                }
                finish(usePort, true);
                return usePort;
            } else { // 测试失败了
                // Example with 3 retries: the fourth failure makes mTimes 4 > 3, and FAILED is
                // reported. An async task set to continue then probes the remaining ports
                // silently; otherwise it stops with -1.
                ++mTimes;
                writeFailedToCache(mSsid, usePort);
                if (mRunOnBackground) {
                    if (isSync) { // 同步获取结果，直接返回
                        finish(-1, false);
                        return -1;
                    }
                    continue;
                }
                if (mTimes > mRetryTimes) {
                    if (mCallback != null) {
                        mCallback.onDetected(mRequest, -1, RESULT_TYPE.FAILED);
                    }
                    if (mContinueEvenFailed && !isSync) {
                        mRunOnBackground = true;
                        continue;
                    }
                    finish(-1, false);
                    return -1;
                }
            }
        }
        // 测试完所有端口都失败
        if (!mRunOnBackground && mCallback != null) {
            mLastResultType = RESULT_TYPE.FAILED;
            mCallback.onDetected(mRequest, -1, RESULT_TYPE.FAILED);
        }
        finish(-1, false);
        return -1;
    }

    /**
     * 将失败的端口加入到缓存
     */
    private void writeFailedToCache(String ssid, int port) {
        if (mShouldCacheInMem) {
            mCache.addFailedPortInMem(ssid, port);
        }
        if (mShouldCacheInDisk) {
            mCache.addFailedPortInDisk(ssid, port);
        }
    }

    /**
     * 将可用的端口加入到缓存
     */
    private void writeUsableToCache(String ssid, int port) {
        if (mShouldCacheInMem) {
            mCache.addUsablePortInMem(ssid, port);
        }
        if (mShouldCacheInDisk) {
            mCache.addUsablePortInDisk(ssid, port);
        }
    }

    /**
     * 在端口列表中检测该端口是否可用
     */
    private boolean healthTest(int port) {
        // The URL's protocol and host stay fixed; only the port varies between probes.
        return mHealthDetect.healthDetect(mUrlEntity.getProtocol(), mUrlEntity.getHost(), port, mTimeOut);
    }

    /**
     * 是否有可以使用的端口
     */
    private boolean hasTestablePorts() {
        return !NetPortUtil.isListEmpty(mPorts);
    }

    public boolean usable() {
        // A success counts only while it is younger than the task's validity window.
        return mUsable && checkTime() ;
    }

    private boolean checkTime() {
        return (System.currentTimeMillis() - mFinishTime) < mTaskValidTime;
    }

    enum From {
        EXECUTION, // 任务执行获取的结果
        CACHE // 去缓存中获取的结果
    }

}
