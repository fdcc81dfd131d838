/*
 * Holds the submitted cache tasks and runs them on a thread pool that is created on first submit.
 * If a task with the same key is already listed, submit replaces it when it is idle and ignores
 * the new task while the old one is busy. Tasks leave the list through removeTask, and clearTasks
 * empties it.
 */
package thumb.cache;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 云录缩略图任务的控制器
 * @param <T> 泛型
 */
public class TaskManager<T extends  CacheTask<T>> {
    public static final String TAG = "b";
    private static final int DEFAULT_MAX_TASKS = 3;
    //最大缓存任务数
    private int maxTasks = DEFAULT_MAX_TASKS;

    public CopyOnWriteArrayList<T> tasks = new CopyOnWriteArrayList<>();

    public ExecutorService executor;

    /**
     * 提交任务
     * @param task 任务
     */
    public void submit(T task){
        task.setManager(this);
        if (tasks == null) {
            tasks = new CopyOnWriteArrayList<>();
        }

        // contains and indexOf use CacheTask.equals, which compares keys, so findTask can be a
        // different object that carries the same key.
        if (tasks.contains(task)){
            int index = tasks.indexOf(task);
            T findTask = tasks.get(index);
            // When the listed duplicate is busy, the new task is neither listed nor executed.
            if (findTask.isBusy()){
                return;
            }
            tasks.remove(index);
            tasks.add(task);
        }else {
            tasks.add(task);
        }


        if (executor == null) {// 按需创建线程池(队列容量10,满时丢弃最旧的任务)
            // Two core threads take the first tasks, the next ten wait in the queue, and then a
            // third thread starts. With three running and ten queued, one more submit drops the
            // oldest queued task, which stays in tasks without running.
            executor = new ThreadPoolExecutor(2, 3, 5, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(10),
                    new ThreadPoolExecutor.DiscardOldestPolicy());

        }
        executor.execute(task);// 执行任务的run方法
    }

    /**
     * 清空任务
     */
    public void clearTasks(){
        if (tasks != null){
            tasks.clear();
        }
    }

    /**
     * 设置任务的最大数
     * @param max 任务数
     */
    public void setMaxTasks(int max){
        maxTasks = max;
    }

    /**
     * 移除指定缓存任务
     * @param task 任务
     * @return true移除成功
     */
    public boolean removeTask(T task){
        if (tasks != null){
            // Removal matches by key, so it removes the first listed task with that key, even if
            // it is another object.
            return tasks.remove(task);
        }
        return false;
    }

}
