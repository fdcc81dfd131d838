/*
 * Ignores each restarted-video result of RetryFrameTimeOutListener; TimeoutErrorAction2 and
 * TimeoutPlayerStopAction2 handle errors and completion.
 */
package app.device.session;
import rx.functions.Action1;

class NoOpObjectAction2 implements Action1<Object> {
    final RetryFrameTimeOutListener retryListener;

    public NoOpObjectAction2(RetryFrameTimeOutListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void call(Object o) {
    }
}
