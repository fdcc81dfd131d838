/*
 * Runnable that requests a push URL and key. Once EventManager is initialised and the SDK switch
 * is on, it builds the request bean from the stored PushEventBean and hands it to the NetHelper
 * singleton, whose result reaches the stored listener.
 */
package com.velravik.libanalytics.http;

import com.velravik.libanalytics.http.bean.PeckerGetPushUrlBean;
import com.velravik.libanalytics.http.bean.PushEventBean;

/**
 * @describe push事件任务
 */
public class PeckerGetPushUrlEventTask implements Runnable {

    private static final String TAG = "PeckerGetPushUrlEventTask";
    private PushEventBean mPushEventBean;
    private OnNetResponseListener mOnNetResponseListener;

    public PeckerGetPushUrlEventTask(PushEventBean eventBean, OnNetResponseListener onNetResponseListener) {
        this.mPushEventBean = eventBean;
        this.mOnNetResponseListener = onNetResponseListener;
    }

    @Override
    public void run() {
        // When uninitialised or switched off the task just logs and returns; the listener gets no
        // callback.
        if (!EventManager.mHasInit) {
            Logger.logError(TAG, "please init EventManager!");
            return;
        }

        if (Constant.SWITCH_OFF) {
            Logger.logWrite(TAG, "the sdk is SWITCH_OFF");
            return;
        }

        try {
            PeckerGetPushUrlBean eventBean = EventDecorator.generatePeckerGetPushUrlEventBean(mPushEventBean);
            if (eventBean == null) {
                Logger.logWrite(TAG, "thread-" + Thread.currentThread().getName() + ", bean == null");
                return;
            }

            // The null listener passed to create matters only if this call builds the singleton;
            // results go to mOnNetResponseListener. Any exception is printed and likewise gives no
            // callback.
            NetHelper.create(EventManager.getContext(), null).sendGetPushUrlEvent(eventBean, mOnNetResponseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
