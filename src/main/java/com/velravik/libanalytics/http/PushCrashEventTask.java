/*
 * Runnable that uploads logs. After the init and switch checks it passes the bean and its file
 * path to NetHelper.sendCrashFile, which zips either that named entry or, when the path is empty,
 * the logs within the bean's start and end range.
 */
package com.velravik.libanalytics.http;

import android.text.TextUtils;

import com.velravik.libanalytics.http.bean.PushEventBean;

/**
 * @describe push事件任务
 */
public class PushCrashEventTask implements Runnable {

    private static final String TAG = "PeckerGetPushUrlEventTask";
    private PushEventBean mPushEventBean;
    private OnNetResponseListener mOnNetResponseListener;

    public PushCrashEventTask(PushEventBean pushEventBean, OnNetResponseListener onNetResponseListener) {
        this.mPushEventBean = pushEventBean;
        this.mOnNetResponseListener = onNetResponseListener;
    }

    @Override
    public void run() {
        // Uninitialised or switched off means an early return with no listener callback.
        if (!EventManager.mHasInit) {
            Logger.logError(TAG, "please init EventManager!");
            return;
        }

        if (Constant.SWITCH_OFF) {
            Logger.logWrite(TAG, "the sdk is SWITCH_OFF");
            return;
        }

        try {
            String keyName = mPushEventBean.getFilePath();
            // A null file path is turned into "", so sendCrashFile always receives a string and
            // takes the range-zip branch.
            if (!TextUtils.isEmpty(keyName)) {
                NetHelper.create(EventManager.getContext(), null).sendCrashFile(mPushEventBean,keyName, mOnNetResponseListener);
            }else{
                NetHelper.create(EventManager.getContext(), null).sendCrashFile(mPushEventBean,"", mOnNetResponseListener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
