/*
 * Runnable whose steps match PeckerGetPushUrlEventTask: after the init and switch checks it builds
 * a push-URL request bean from the stored PushEventBean and sends it through
 * NetHelper.sendGetPushUrlEvent, reporting to the stored listener.
 */
package com.velravik.libanalytics.http;

import com.velravik.libanalytics.http.bean.PeckerGetPushUrlBean;
import com.velravik.libanalytics.http.bean.PushEventBean;

/**
 * @describe push事件任务
 */
public class PushCustomEventTask implements Runnable {

    private static final String TAG = "PeckerGetPushUrlEventTask";
    private PushEventBean mPushCrashEventBean;
    private OnNetResponseListener mOnNetResponseListener;

    public PushCustomEventTask(PushEventBean pushEventBean, OnNetResponseListener onNetResponseListener) {
        this.mPushCrashEventBean = pushEventBean;
        this.mOnNetResponseListener = onNetResponseListener;
    }

    @Override
    public void run() {
        // Both guards return before any request, so the listener hears nothing in those cases.
        if (!EventManager.mHasInit) {
            Logger.logError(TAG, "please init EventManager!");
            return;
        }

        if (Constant.SWITCH_OFF) {
            Logger.logWrite(TAG, "the sdk is SWITCH_OFF");
            return;
        }

        try {
            PeckerGetPushUrlBean bean = EventDecorator.generatePeckerGetPushUrlEventBean(mPushCrashEventBean);
            // A null bean from EventDecorator ends the task with only a log line and no callback.
            if (bean == null) {
                Logger.logWrite(TAG, "thread-" + Thread.currentThread().getName() + ", bean == null");
                return;
            }

            NetHelper.create(EventManager.getContext(), null).sendGetPushUrlEvent(bean, mOnNetResponseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
