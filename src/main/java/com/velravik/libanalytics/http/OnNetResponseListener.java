/*
 * Callbacks for a request's outcome: success with optional strings, server error code, or failure.
 */
package com.velravik.libanalytics.http;

/**
 * 网络请求结果回调
 */

public interface OnNetResponseListener {

    void onPushSuccess(final String... arg);

    void onPushEorr(int code);

    void onPushFailed();
}
