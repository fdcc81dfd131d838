/*
 * Runs submitted Runnables on a fixed set of worker threads that share one LinkedList queue,
 * guarded by the list's own monitor. execute appends a task and wakes one waiting worker, and each
 * worker takes tasks from the head and runs them outside the lock. A static instance is created
 * lazily. shutdown waits for the queue to drain, stops the workers and drops the instance, so a
 * later getInstance builds a new pool.
 */
package app.taskpool;

import java.util.LinkedList;
import java.util.List;

public class ThreadPoolManager {
    /**
     * Every constructor call overwrites this, so the last pool size becomes the default for later
     * getInstance() calls.
     */
    private static int defaultSize = 7;

    private static ThreadPoolManager instance;
    /**
     * 线程池中的工作线程
     */
    private WorkerThread[] workers;

    private List<Runnable> tasks = new LinkedList<Runnable>();

    public static ThreadPoolManager getInstance() {
        return getInstance(defaultSize);
    }

    /**
     * size matters only when no instance exists yet. Otherwise the existing pool is returned at
     * its own size.
     */
    public static ThreadPoolManager getInstance(int size) {
        if (ThreadPoolManager.instance == null) {
            createInstance(size);
        }

        return ThreadPoolManager.instance;
    }

    public static synchronized void createInstance(int size) {
        // Checked again under the class lock, so two threads that race past the unsynchronized
        // check in getInstance create only one pool.
        if (ThreadPoolManager.instance == null) {
            ThreadPoolManager.instance = new ThreadPoolManager(size);
        }
    }

    public ThreadPoolManager(int size) {
        defaultSize = size;
        workers = new WorkerThread[defaultSize];

        // 初始化线程池
        for (int i = 0; i < workers.length; i++) {
            workers[i] = new WorkerThread();
            workers[i].start();
        }
    }

    private ThreadPoolManager() {
        this(defaultSize);
    }

    // 提交一个任务到线程池中
    public void execute(Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
            tasks.notify();
        }
    }

    public void shutdown() {
        // Waits only until every task has been taken by a worker, not until the tasks finish
        // running. It polls every 100 ms.
        while (!tasks.isEmpty()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }

        for (int i = 0; i < workers.length; i++) {
            workers[i].terminate();
            workers[i] = null;
        }

        synchronized (tasks) {
            // Wakes workers blocked in wait so they see running as false and leave their loop.
            tasks.notifyAll();
        }

        instance = null;
        tasks.clear();
        tasks = null;
    }

    private class WorkerThread extends Thread {
        private boolean running = true;

        public void terminate() {
            running = false;
        }

        @Override
        public void run() {
            while (running) {
                Runnable task = null;

                synchronized (tasks) {
                    // A worker waits only when the queue is empty. After waking, both conditions
                    // are checked again, because the wake may come from shutdown or another worker
                    // may already have taken the task.
                    if (running && tasks.isEmpty()) {
                        try {
                            tasks.wait();
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }

                    if (running && !tasks.isEmpty()) {
                        task = tasks.remove(0);
                    }
                }

                if (task != null) {
                    // Runs outside the lock so other workers can dequeue in the meantime. An
                    // unchecked exception thrown here ends this worker thread.
                    task.run();
                }
            }
        }
    }

    public static List getTasks(ThreadPoolManager instance) {
        return instance.tasks;
    }
}
