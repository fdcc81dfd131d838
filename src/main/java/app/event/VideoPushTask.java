/*
 * Decorates a terminal report and pushes it as a single event through NetHelper.pushEvent with
 * this task's callback. It stops without sending, and without calling the callback, when
 * EventManager is not initialized, when SdkConfig.initialized is true, or when decoration returns
 * null. Any exception is only logged.
 */
package app.event;

import app.report.TerminalReport;

public class VideoPushTask implements Runnable {
    private static final String TAG = "VideoEventTask";

    private PushCallback callback;
    private TerminalReport bean;

    public VideoPushTask(TerminalReport bean, PushCallback callback) {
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
            TerminalReport request = EventDecorator.decorateVideoRequest(bean);
            if (null == request) {
                Logger.logInfo(TAG, "thread-" + Thread.currentThread().getName() + ", VideoEventBean == null");
                return;
            }
            NetHelper.getInstance(EventManager.getApplication(), null).pushEvent(request, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
