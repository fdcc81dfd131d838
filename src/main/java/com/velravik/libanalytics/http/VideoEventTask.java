/*
 * Runnable that sends one video event. After the init and switch checks, EventDecorator builds the
 * VideoEventBean and NetHelper.sendEvent posts it as a one-item JSON array to the collect URL,
 * reporting to the stored listener.
 */
package com.velravik.libanalytics.http;

import com.velravik.libanalytics.http.bean.VideoEventBean;

/**
 * @describe 视频事件任务
 */
public class VideoEventTask implements Runnable {

    private static final String TAG = "VideoEventTask";
    private VideoEventBean mVideoEvent;
    private OnNetResponseListener mOnNetResponseListener;

    public VideoEventTask(VideoEventBean videoEvent, OnNetResponseListener onNetResponseListener) {
        this.mVideoEvent = videoEvent;
        this.mOnNetResponseListener = onNetResponseListener;
    }

    @Override
    public void run() {
        // Either guard ends the task before any request, with no callback.
        if (!EventManager.mHasInit) {
            Logger.logError(TAG, "please init EventManager!");
            return;
        }

        if (Constant.SWITCH_OFF) {
            Logger.logWrite(TAG, "the sdk is SWITCH_OFF");
            return;
        }

        try {
            VideoEventBean bean = EventDecorator.generateVideoEventBean(mVideoEvent);
            // A null result from EventDecorator stops the send; only a log line records it.
            if (bean == null) {
                Logger.logWrite(TAG, "thread-" + Thread.currentThread().getName() + ", VideoEventBean == null");
                return;
            }

            NetHelper.create(EventManager.getContext(),null).sendEvent(bean, mOnNetResponseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
