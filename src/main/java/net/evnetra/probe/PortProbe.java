/*
 * Finds a reachable port for a request's host by health-checking candidate ports one at a time,
 * starting with the request's own port and then trying scheme-specific alternatives. detect does
 * the work. It returns a still-valid earlier result, refuses to rerun within the validity window
 * after a failed attempt, and otherwise loops over the candidates, reports to the listener and
 * records each success or failure in the port cache. detectNow runs detect on the caller's thread,
 * and start runs it on the executor through run. A successful probe stores itself in the cache
 * under its host, and detect is synchronized, so concurrent callers run it one after another.
 */
package net.evnetra.probe;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.sdk.netport.NetPortResult;
import com.velravik.sdk.platform.service.HealthDetectService;
import com.velravik.sdk.utils.ContextUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.Request;

/**
 * 端口检测流程为： </br>
 * 1、检测是否有缓存结果，如果有则退出 </br>
 * 2、开始循环检测端口列表，检测到可用端口后，退出检测、记录结果 </br>
 * 3、如果没有找到成功检测记录，先记录检测失败日志，如果设置降级，则降低请求，设置失败次数限制无效，直至检测到端口则退出。 </br>
 * ****************** </br>
 * 如何使用PortProbe <br>
 * <pre>
 *     PortProbe probe = new PortProbe(request, host, cache, executor);
 *     // 指定选择端口的策略
 *     probe.setSelectionStrategy(SelectionPolicy.Optimized);
 *     // 设置端口检测时间
 *     probe.setDetectTimeout(4000);
 *     // 设置缓存有效时间
 *     probe.setCacheValidityMs(10000);
 *     // 设置监听器
 *     probe.setListener(this);
 *     // 开始检测(同步检测)
 *     probe.detectNow();
 *     //开始检测(异步)
 *     probe.start();
 * </pre>
 *
 * @see ProbeConstants#INVALID_PORT
 */
public class PortProbe implements Runnable {
    // 重要参数，一般不变，直到成员变量的域被修改
    private String host = null;
    /**
     * failureCount must go above this value before failure is reported. With the default of 3,
     * four ports must fail first.
     */
    private int maxFailures = 3;//最大的失败次数
    private long detectTimeout = 3000L;//最大的连接超时时间
    private boolean firstCacheEnabled = true;//是否开启一级缓存
    private boolean secondCacheEnabled = true;//是否开启二级缓存
    /**
     * Takes effect only for async runs. A synchronous run that passes the failure limit always
     * stops.
     */
    private boolean fallbackEnabled = true;//是否开启降级模式
    /**
     * Set by detect once failures pass the limit in an async run and cleared when a port is found;
     * while set, a success records its result without calling the listener, and failures no longer
     * stop the loop.
     */
    private boolean fallbackActive = false;//是否处于降级模式
    /**
     * Rebuilt for each fresh run. The loop removes each port as it is tried, so the list is empty
     * once every candidate has failed.
     */
    private List<Integer> candidatePorts = null;//端口查询列表
    private SelectionPolicy selectionStrategy = SelectionPolicy.Optimized;  //端口查询方法
    private NetPortResult listener = null;//监听器
    private Request request = null;//请求
    private PortCache cache = null;//缓存
    private ExecutorService executor = null;//线程池
    private ProbeTarget target = null;//检测目标的封装类
    private HealthDetectService detectService; //探测端口的与设备的连接状态实体类
    // 不重要参数，每次执行可能会被改变
    private int failureCount = 0;//重新探测，每一次失败都会增加计数
    /**
     * Serves both as the window in which a success is reused and as the window in which a failed
     * attempt blocks a rerun, each measured from lastAttemptTime.
     */
    private long cacheValidityMs = ProbeConstants.DEFAULT_TIMEOUT; //上次探测多长时间内可以保留结果
    private volatile boolean initialized;//是否初始化
    private volatile boolean hasValidResult;//是否有有效的结果
    private volatile long initTime;//初始化时间
    /**
     * Set to -1 by reset, so the age check sees a very large gap and the probe does not count as
     * recently tried.
     */
    private volatile long lastAttemptTime;//上次尝试时间
    private volatile int resultPort;//探测结果的端口
    /**
     * Set when the loop reports a result to a listener, and reported again on a cache hit.
     */
    private volatile NetPortResult.RESULT_TYPE lastResultType;//上次的结果类型
    /**
     * EXECUTION after recordResult, and CACHE when detect answers from a valid earlier result.
     */
    private volatile ResultSource state;//探测的状态

    /**
     * Builds the target and candidate list from the request URL at once. The request must be
     * non-null, because its URL is read before any check.
     */
    public PortProbe(Request request, String host,
                     PortCache cache, ExecutorService executor) {
        this.request = request;
        this.host = host;
        this.cache = cache;
        this.executor = executor;
        String url = request.url().toString();
        if(TextUtils.isEmpty(url)) {
            throw new NullPointerException("request url is null ");
        }
        this.target = ProbeHelper.buildTarget(request);
        this.candidatePorts = ProbeHelper.buildCandidatePorts(target);
        detectService = new HealthDetectService();
        // Keeping initialized false makes the first detect skip the cache and retry checks and
        // probe directly.
        this.initialized = false;
        this.reset();
    }

    /**
     * Fills in a missing target, cache or executor from defaults. It returns false only when host
     * or request is missing or no target can be built, and it throws when a default still comes
     * back null.
     */
    private boolean isReady() {
        if(TextUtils.isEmpty(host)) {
            return false;
        }
        if(request == null) {
            return false;
        }
        if(target == null) {
            target = ProbeHelper.buildTarget(request);
        }
        if(target == null) {
            return false;
        }
        if(cache == null) {
            cache = PortCache.getInstance();
        }
        if(cache == null) {
            throw new NullPointerException("cache is null "
                    + "and can't be fetched! ");
        }
        if(executor == null) {
            executor = ExecutorFactory.createExecutor();
        }
        if(executor == null) {
            throw new NullPointerException("mExecutor is null "
                    + "and can't be fetched! ");
        }
        return true;
    }

    /**
     * 上次尝试是否仍在有效期内
     * @return
     */
    private boolean isRecentlyTried() {
        // Example: with the default 30000 ms validity, an attempt recorded 10000 ms ago gives
        // 10000 < 30000, so it counts as recent.
        long ts = System.currentTimeMillis() - lastAttemptTime;
        return ts < cacheValidityMs;
    }

    /**
     * 保存检测结果
     * @param port
     * @param isValidResult
     */
    private void recordResult(int port, boolean isValidResult) {
        this.hasValidResult = isValidResult;
        this.lastAttemptTime = System.currentTimeMillis();
        this.resultPort = port;
        this.state = ResultSource.EXECUTION;
        // Only a valid, real port goes into the cache, keyed by host and holding this probe object
        // itself.
        if(this.hasValidResult && this.resultPort != ProbeConstants.INVALID_PORT) {
            this.cache.putProbeResult(host, this);
        }
    }


    /**
     * 是否还有候选端口
     * @return
     */
    private boolean hasCandidates() {
        return !ProbeHelper.isNullOrEmpty(candidatePorts);
    }

    /**
     * 探测对应的host和port是否是可用的
     * @param port
     * @return
     */
    private boolean isPortHealthy(int port) {
       // Checks the target's scheme and host at the given port, with detectTimeout passed as the
       // limit.
       return detectService.healthDetect(target.getScheme(), target.getHost(),
               port, detectTimeout);
    }

    /**
     * 真正的检测操作
     * @param sync   是否是同步执行
     * @return 探测到的可用端口
     */
    private synchronized int detect(boolean sync) {
        // The first run skips these checks. Later runs first try the earlier result, then the
        // retry block, and only then rebuild the candidates and clear the result fields.
        if(initialized) {
            // 如果有本地缓存则不必在进行探测了
            if (isCacheValid()) {
                // A cache hit notifies the listener only on async runs. A sync caller gets the
                // port as the return value.
                state = ResultSource.CACHE;
                // 不是同步执行，执行回调执行结果
                if (!sync && listener != null) {
                    listener.onDetected(request,
                            resultPort,
                            lastResultType);
                }
                return resultPort; //返回缓存值
            }

            // 如果执行过，而且时间还没有超时,不必在进行池禁止执行
            if (isRecentlyTried()) {
                // Reached only when the last recent attempt failed. It returns INVALID_PORT
                // without probing and without telling the listener.
                return ProbeConstants.INVALID_PORT;
            }

            // 如果前次执行过的，则执行
            candidatePorts = ProbeHelper.buildCandidatePorts(target);
            reset();
        }

        initialized = true;
        failureCount = 0;
        int lastReportedPort;
        // 循环尝试检测
        int origPort = ProbeHelper.parsePort(target.getPort());
        while(hasCandidates()) {
            // 选择最佳的端口
            int port = selectionStrategy.select(host, candidatePorts, origPort);
            // 移除端口
            candidatePorts.remove(
                    candidatePorts.indexOf(port));

            if(isPortHealthy(port)) { //检测端口是否正常
                recordSuccess(host, port);
                if(!fallbackActive) { //是否在降级后台模式
                    // Reaching the request's own port is reported as UNKNOWN, and any other port
                    // as SUCCESS. Neither is reported while in fallback mode.
                    if(target.getPort()
                            .equalsIgnoreCase(String.valueOf(port))) { //如果ProbeTarget指定端口和目前探测的端口一直
                        if (listener != null) {
                            lastReportedPort = port;
                            lastResultType = NetPortResult.RESULT_TYPE.UNKNOWN;
                            listener.onDetected(request, lastReportedPort, lastResultType);
                        }
                    } else {
                        if (listener != null) {
                            lastReportedPort = port;
                            lastResultType = NetPortResult.RESULT_TYPE.SUCCESS;
                            listener.onDetected(request, lastReportedPort, lastResultType);
                        }
                    }
                }
                fallbackActive = false; //检测到端口则退出降级
                // recordResult runs after the listener, so the result fields and cache entry are
                // set only once the callback has returned.
                recordResult(port, true);
                return port;
            } else {
                failureCount++;
                // 记录失败日志
                recordFailure(host, port);
                // 在降级后台模式则继续检测(此时在后台模式)
                if(fallbackActive) {
                    // fallbackActive can still be set from an earlier async run that ended without
                    // a port. A sync run in that state stops at its first failure, while an async
                    // run keeps trying every remaining candidate.
                    if(sync) {
                        recordResult(ProbeConstants.INVALID_PORT, false);
                        return ProbeConstants.INVALID_PORT;
                    }
                } else {
                    // 未处于降级模式时，失败次数超过上限则回调失败
                    if (failureCount > maxFailures) {
                        if(listener != null) {
                            listener.onDetected(request, ProbeConstants.INVALID_PORT,
                                    NetPortResult.RESULT_TYPE.FAILED);
                        }
                        // With fallback enabled, an async run switches to fallback and quietly
                        // probes the remaining ports. A sync run, or a run with fallback disabled,
                        // records the failure and stops.
                        if (fallbackEnabled) {
                            if (!sync) {
                                fallbackActive = true;
                                continue;
                            }
                        }
                        recordResult(ProbeConstants.INVALID_PORT, false);
                        return ProbeConstants.INVALID_PORT;
                    }
                }
            }
        }
        // Reached when the candidates run out. A run already in fallback has reported FAILED once,
        // so here it only records the failure. Example: with maxFailures 3 and only three
        // candidates the count never goes above 3, so FAILED is reported here instead.
        if(!fallbackActive) {
            if (listener != null) {
                lastResultType = NetPortResult.RESULT_TYPE.FAILED;
                listener.onDetected(request, ProbeConstants.INVALID_PORT,
                        lastResultType);
            }
        }
        recordResult(ProbeConstants.INVALID_PORT, false);
        return ProbeConstants.INVALID_PORT;
    }

    /**
     * 重置变量
     */
    private void reset() {
        // Clears the result so isCacheValid is false, and lastAttemptTime -1 keeps isRecentlyTried
        // false so the next detect probes.
        this.hasValidResult = false;
        this.resultPort = ProbeConstants.INVALID_PORT;
        this.initTime = System.currentTimeMillis();
        this.lastAttemptTime = -1;
    }

    /**
     * 初始化数据库保存信息
     */
    private void initCache() {
        // Runs before isReady, so it uses the cache passed to the constructor and needs that cache
        // to be non-null.
        final Context ctx = ContextUtil.get().getContext();
        cache.attachDatabase(ctx);
    }

    /**
     * 记录失败信息
     * @param source
     * @param port
     */
    private void recordFailure(String source, int port) {
        // Each flag controls one of the cache's two recording calls on its own, so turning both
        // off records nothing.
        if(firstCacheEnabled) {
            cache.markPortFailed(source, port);
        }
        if(secondCacheEnabled) {
            cache.savePortFailed(source, port);
        }
    }

    /**
     * 记录成功信息
     * @param source
     * @param port
     */
    private void recordSuccess(String source, int port) {
        // Mirrors recordFailure, using the cache's success calls.
        if(firstCacheEnabled) {
            cache.markPortSucceeded(source, port);
        }
        if(secondCacheEnabled) {
            cache.savePortSucceeded(source, port);
        }
    }

    /**
     * 异步执行任务
     */
    public void start() {
        // Returns without scheduling when isReady fails, so the listener is not called in that
        // case.
        initCache();
        if(!isReady()) {
            return;
        }
        // The executor calls run, which performs detect(false).
        executor.execute(this);
    }

    /**
     * 设置端口选择策略
     * @param strategy   端口选择策略
     * @return
     */
    public PortProbe setSelectionStrategy(SelectionPolicy strategy) {
        // null falls back to Optimized, so select is never called on a null strategy.
        if(strategy == null) {
            strategy = SelectionPolicy.Optimized;
        }
        this.selectionStrategy = strategy;
        return this;
    }

    /**
     * 设置监听器
     * @param listener   检测端口可用监听器
     * @return
     */
    public PortProbe setListener(NetPortResult listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置最大失败次数，小于0时按0处理
     * @param maxFailures 最大失败次数
     * @return
     */
    public PortProbe setMaxFailures(int maxFailures) {
        // With 0, the first failed port already exceeds the limit.
        if(maxFailures < 0) maxFailures = 0;
        this.maxFailures = maxFailures;
        return this;
    }

    /**
     * 设置是否开启二级缓存记录端口检测结果
     * @param enabled true或false
     * @return
     */
    public PortProbe setSecondCacheEnabled(boolean enabled) {
        this.secondCacheEnabled = enabled;
        return this;
    }

    /**
     * 设置是否开启一级缓存记录端口检测结果
     * @param enabled
     * @return
     */
    public PortProbe setFirstCacheEnabled(boolean enabled) {
        this.firstCacheEnabled = enabled;
        return this;
    }

    /**
     * 设置是否需要降级
     * @param enabled true或false
     * @return
     */
    public PortProbe setFallbackEnabled(boolean enabled) {
        this.fallbackEnabled = enabled;
        return this;
    }

    /**
     * 开始同步检测
     * @return
     */
    public int detectNow() {
        // Returns INVALID_PORT without probing when isReady fails. Otherwise it blocks while the
        // candidates are probed in turn.
        initCache();
        if(!isReady()) {
            return ProbeConstants.INVALID_PORT;
        }
        return detect(true);
    }

    /**
     * 设置缓存有效时间
     * @param timeout  缓存过期时间
     * @return
     */
    public PortProbe setCacheValidityMs(long timeout) {
        // A negative value means the 30-second default. 0 makes every result expire at once, which
        // turns off both the cache hit and the retry block.
        if(timeout < 0) timeout = ProbeConstants.DEFAULT_TIMEOUT;
        this.cacheValidityMs = timeout;
        return this;
    }

    /**
     * 设置检测端口超时时间，最小2秒
     * @param timeout  小于2000时按2000处理
     * @return
     */
    public PortProbe setDetectTimeout(long timeout) {
        if(timeout < ProbeConstants.MIN_DETECT_TIMEOUT) {
            timeout = ProbeConstants.MIN_DETECT_TIMEOUT;
        }
        this.detectTimeout = timeout;
        return this;
    }

    @Override
    public void run() {
        // Async runs tell the listener about the outcome, and the return value is discarded.
        detect(false);
    }

    /**
     * True only for a successful result recorded within cacheValidityMs.
     */
    public boolean isCacheValid() {
        return hasValidResult && isRecentlyTried();
    }

    /**
     * 结果来源的方式
     */
    public enum ResultSource {
        EXECUTION,
        CACHE
    }
}
