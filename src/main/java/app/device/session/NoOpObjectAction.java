package app.device.session;

/**
 * Ignores the restart result; the completion action handles success.
 */
class NoOpObjectAction implements s.n.b<Object> {
    final LiveFrameTimeOutListener listener;

    NoOpObjectAction(LiveFrameTimeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Object o) {
    }
}
