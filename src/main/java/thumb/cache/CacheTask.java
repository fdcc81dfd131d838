/*
 * A generic base for runnable thumbnail jobs. Each job is identified by a string key and bound to
 * the TaskManager that submitted it. Subclasses take frame data, report whether they are busy,
 * announce a finished thumbnail and free their resources. Equality depends only on the key, so
 * list lookups treat two tasks with the same key as the same job.
 */
package thumb.cache;

/**
 * 缩略图缓存的抽象任务
 * @param <T> 子类
 */
public abstract class CacheTask<T extends CacheTask<T>> implements Runnable{
    public String key;

    public TaskManager<T> manager;

    public CacheTask() {
    }

    public String getKey() {
        return key;
    }

    public TaskManager<T> getManager() {
        return manager;
    }

    public abstract boolean onFrameData(int channel, int format, long timestamp,
                                               boolean isKeyFrame, byte[] data);

    public abstract boolean isBusy();

    public abstract void onThumbReady(String key);

    public abstract void release();

    @Override
    public boolean equals(Object obj) {
        if (obj == null){
            return false;
        }
        if (obj instanceof CacheTask){
            CacheTask task = (CacheTask)obj;
            String key = task.getKey();
            // A task whose key is null equals nothing, not even itself.
            if (key == null){
                return false;
            }
            return key.equals(getKey());
        }
        return false;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void  setManager(TaskManager<T> taskTaskManager){
        this.manager = taskTaskManager;
    }
}
