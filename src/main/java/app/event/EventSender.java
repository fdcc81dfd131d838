/*
 * Starts push and video tasks in the background. Each method wraps its task in a FutureTask with
 * no result and hands it to the shared executor without keeping the future. Any outcome therefore
 * reaches the caller only through the callback given to the task.
 */
package app.event;

import app.report.FilePushRequest;
import app.report.TerminalReport;
import app.thread.TaskExecutors;

import java.util.concurrent.FutureTask;

public final class EventSender {

    private static final String TAG = "Event";

    public static void requestPushUrl(FilePushRequest data, PushCallback callback) {

        try {
            PushBeanTask pushBeanTask = new PushBeanTask(data, callback);
            FutureTask<Void> futureTask = new FutureTask<>(pushBeanTask, null);
            // The catch covers only building and submitting the task. An exception thrown while
            // the task runs is held inside the discarded FutureTask.
            TaskExecutors.getExecutor().execute(futureTask);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logInfo(TAG, "peckerGetPushUrlEvent "+e.getMessage());
        }
    }


    public static void requestPushEvent(FilePushRequest data,PushCallback callback) {

        try {
            PushFileTask pushFileTask = new PushFileTask(data,callback);
            FutureTask<Void> futureTask = new FutureTask<>(pushFileTask, null);
            TaskExecutors.getExecutor().execute(futureTask);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logInfo(TAG, "peckerGetPushUrlEvent "+e.getMessage());
        }
    }

    public static void requestVideo(TerminalReport request,PushCallback callback) {

        try {
            VideoPushTask videoPushTask = new VideoPushTask(request, callback);
            FutureTask<Void> futureTask = new FutureTask<>(videoPushTask, null);
            TaskExecutors.getExecutor().execute(futureTask);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logInfo(TAG, "videoEvent "+e.getMessage());
        }
    }

}
