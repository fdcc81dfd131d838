package reactive;

import rx.Subscriber;

/**
 * Subscriber for the reply of one device command (sendExtendData and the like): callers override
 * onNext, onError and onCompleted.
 */
public abstract class CmdResponseObserver<T> extends Subscriber<T> {
}
