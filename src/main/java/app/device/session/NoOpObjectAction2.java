package app.device.session;

/**
 * The restart result is ignored here.
 */
class NoOpObjectAction2 implements s.n.b<Object> {
    final RetryFrameTimeOutListener retryListener;

    public NoOpObjectAction2(RetryFrameTimeOutListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void call(Object o) {
    }
}
