/*
 * Callbacks that report a timeout value and a retry total as plain ints.
 */
package app.device.listener;

/**
 * 超时重试监听
 */

public interface TimeoutRetryListener {

    void onTimeout(int timeout);

    void onRetry(int total);

}
