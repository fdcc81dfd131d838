/*
 * Starts a file upload through NetHelper.pushFileData with this task's callback. It returns
 * without calling the callback when EventManager is not initialized or when SdkConfig.initialized
 * is true, and exceptions are only logged.
 */
package app.event;

import android.text.TextUtils;

import app.report.FilePushRequest;

public class PushFileTask implements Runnable {
    private static final String TAG = "PeckerGetPushUrlEventTask";

    private PushCallback callback;
    private FilePushRequest bean;

    public PushFileTask(FilePushRequest bean, PushCallback callback) {
        this.bean = bean;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!EventManager.initialized)  {
            Logger.logDebug(TAG, "please init EventManager!");
            return;
        }
        if (SdkConfig.initialized) {
            Logger.logInfo(TAG, "the sdk is SWITCH_OFF");
            return;
        }
        try {
            String filePath = bean.getFilePath();
            // A null or empty file path is passed on as "", which makes pushFileData zip the
            // bean's range instead of a single file.
            if (!TextUtils.isEmpty(filePath)) {
                NetHelper.getInstance(EventManager.getApplication(), null).pushFileData(bean, filePath, callback);
            } else {
                NetHelper.getInstance(EventManager.getApplication(), null).pushFileData(bean, "", callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
