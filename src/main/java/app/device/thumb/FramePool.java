/*
 * Keeps one shared pool of DeviceThumbTask work built on TaskManager, which does the queueing;
 * submit, removeTask and setMaxTasks only pass through to it. getInstance creates the shared pool
 * once, using double-checked locking on the volatile field, and setInstance can replace it.
 */
package app.device.thumb;

import thumb.cache.TaskManager;

public class FramePool extends TaskManager<DeviceThumbTask> {
    private static volatile FramePool instance;

    public static FramePool getInstance() {
        if (instance == null) {
            synchronized (FramePool.class) {
                if (instance == null) instance = new FramePool();
            }
        }
        return instance;
    }

    public static void setInstance(FramePool i) {
        instance = i;
    }

    @Override
    public void clearTasks() {
        if (this.tasks != null) this.tasks.clear();
    }

    @Override
    public void setMaxTasks(int maxTasks) {
        super.setMaxTasks(maxTasks);
    }

    @Override
    public void submit(DeviceThumbTask d) {
        super.submit(d);
    }

    @Override
    public boolean removeTask(DeviceThumbTask d) {
        return super.removeTask(d);
    }

    private FramePool() {}

    public static class Builder {
        private int capacity;

        public FramePool.Builder setCapacity(int capacity) {
            this.capacity = capacity;
            return this;
        }

        /**
         * Makes a separate pool with its task limit applied; it is not the shared one unless it is
         * given to setInstance.
         */
        public FramePool build() {
            final FramePool pool = new FramePool();
            pool.setMaxTasks(capacity);
            return pool;
        }
    }
}
