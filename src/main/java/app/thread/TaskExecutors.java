/*
 * A single shared thread pool, created during class initialisation and returned by getExecutor,
 * whose threads come from TaskThreadFactory.
 */
package app.thread;

import app.event.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池入口
 *
 */
public class TaskExecutors extends ThreadPoolExecutor {
    private static final String TAG = "PoolExecutor";
    private static final int CORE_POOL_SIZE = 2;
    /**
     * 空闲线程保活时间
     * 当空闲时间大于它的时候， 线程会被回收
     */
    private static final long KEEP_ALIVE_SECONDS = 30L;
    /**
     * 开启线程的最大值
     */
    private static final int MAX_POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;
    /**
     * This static field is set by calling getExecutor during class initialisation. The field is
     * still null at that point, so the pool is built exactly once here.
     */
    private static TaskExecutors sInstance = getExecutor();

    private TaskExecutors(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
        BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        // Rejected tasks are logged and dropped without being run.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                Logger.logDebug(TAG, "Task rejected, too many task!");
            }
        });
    }

    public static TaskExecutors getExecutor() {
        if (sInstance == null) {
            synchronized (TaskExecutors.class) {
                if (sInstance == null) {
                    // The queue is unbounded, so once two threads exist ThreadPoolExecutor queues
                    // further tasks instead of starting threads up to MAX_POOL_SIZE. With core
                    // time-out on, even those two threads end after 30 idle seconds.
                    sInstance = new TaskExecutors(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>(), new TaskThreadFactory());
                    // 当核心的线程没有task的时候允许释放
                    sInstance.allowCoreThreadTimeOut(true);
                }
            }
        }
        return sInstance;
    }

}
