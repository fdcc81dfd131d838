/*
 * Lets a push component be given the PushEventSink it forwards to.
 */
package k.d.g.push;

public interface CallbackAware {
    void setCallback(PushEventSink callback);
}
