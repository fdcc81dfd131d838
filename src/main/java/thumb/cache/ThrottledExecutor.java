package thumb.cache;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 调度类用于执行异步任务然后回调到下一个任务
 *
 */
public class ThrottledExecutor implements Executor {

    //最大能容纳的任务数
    private static final int QUEUE_CAPACITY = 8;
    //最大活跃的线程数
    private static final int MAX_ACTIVE_THREADS = 5;

    //所需执行的任务
    private BlockingDeque<Runnable> waitingTasks = new LinkedBlockingDeque<>(QUEUE_CAPACITY);
    //自定义线程池ThreadPoolExecutor
    private ThreadPoolExecutor pool = new ThreadPoolExecutor(MAX_ACTIVE_THREADS, MAX_ACTIVE_THREADS * 2, 20, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * 运行下一个任务
     */
    public void runNextWaiting() {
        // Takes the newest waiting task (tail), so waiting work runs last-in first-out.
        Runnable r = waitingTasks.pollLast();
        if (r != null) {
            pool.execute(r);
        }
    }

    @Override
    public void execute(final Runnable r) {
        // wrapping the supplied runnable with our own that will
        // process the next waiting task on completion
        Runnable wrapped = new Runnable() {
            @Override
            public void run() {
                r.run();
                // Runs after the task returns normally; if r.run() throws, the next waiting task
                // is not started by this wrapper.
                runNextWaiting();
            }
        };

        // start running the wrapped task instantly if
        // we haven't reached capacity otherwise add to the
        // end of the queue
        if (pool.getActiveCount() < MAX_ACTIVE_THREADS) {
            pool.execute(wrapped);
        } else {
            // queue too big? then remove an item from the head
            if (waitingTasks.size() == QUEUE_CAPACITY) {
                waitingTasks.pollFirst();
            }
            waitingTasks.offerLast(wrapped);
        }
    }
}
