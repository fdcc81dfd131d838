/*
 * Ignores each restarted-video result of LiveFrameTimeOutListener; errors and completion go to the
 * other two actions.
 */
package app.device.session;
import rx.functions.Action1;

class NoOpObjectAction implements Action1<Object> {
    final LiveFrameTimeOutListener listener;

    NoOpObjectAction(LiveFrameTimeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Object o) {
    }
}
