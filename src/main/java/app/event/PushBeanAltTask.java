/*
 * Turns a file push request into a record and sends it through NetHelper.pushRecord with this
 * task's callback. It returns without sending when EventManager is not initialized, when
 * SdkConfig.initialized is true, or when EventDecorator.buildRequest yields null. In those cases
 * the callback is never called, and exceptions are only logged.
 */
package app.event;

import app.report.FilePushRequest;
import app.report.Request;

public class PushBeanAltTask implements Runnable {
    private static final String TAG = "PeckerGetPushUrlEventTask";

    private PushCallback callback;
    private FilePushRequest bean;

    public PushBeanAltTask(FilePushRequest bean, PushCallback callback) {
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
            Request request = EventDecorator.buildRequest(bean);
            if (null == request) {
                Logger.logInfo(TAG, "thread-" + Thread.currentThread().getName() + ", bean == null");
                return;
            }
            NetHelper.getInstance(EventManager.getApplication(), null).pushRecord(request, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
