/*
 * A single shared TaskManager for record thumbnail tasks, and its overrides only delegate to the
 * base class. getInstance creates the shared instance lazily with double-checked locking.
 * setInstance can replace that instance, and Builder makes separate managers that are not shared.
 */
package thumb.cache.record;

import thumb.cache.TaskManager;

public class RecordTaskManager extends TaskManager<RecordThumbTask> {
    /**
     * Being volatile means a thread that sees a non-null reference in the unlocked check also sees
     * a fully built object.
     */
    private static volatile RecordTaskManager instance;

    public static RecordTaskManager getInstance() {
        if (instance == null){
            synchronized (RecordTaskManager.class){
                if (instance == null){
                    instance = new RecordTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Tasks that were already submitted keep the manager they were given, so replacing the
     * instance does not move them.
     */
    public static void setInstance(RecordTaskManager instance) {
        RecordTaskManager.instance = instance;
    }

    @Override
    public void clearTasks() {
        super.clearTasks();
    }

    @Override
    public void setMaxTasks(int max) {
        super.setMaxTasks(max);
    }

    @Override
    public void submit(RecordThumbTask task) {
        super.submit(task);
    }

    @Override
    public boolean removeTask(RecordThumbTask task) {
        return super.removeTask(task);
    }

    private RecordTaskManager(){
    }

    public static class Builder{
        private  int maxTasks;

        public Builder() {
        }

        /**
         * The built manager is not stored as the shared instance.
         */
        public RecordTaskManager build(){
            RecordTaskManager manager = new RecordTaskManager();
            manager.setMaxTasks(maxTasks);
            return manager;
        }

        public Builder setMaxTasks(int maxTasks) {
            this.maxTasks = maxTasks;
            return this;
        }
    }
}
