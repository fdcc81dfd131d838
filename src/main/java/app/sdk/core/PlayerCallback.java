/*
 * Receives completion, frame, prepared and error events; onPlaybackError reports whether it
 * handled the error.
 */
package app.sdk.core;

public interface PlayerCallback {
    void onPlaybackCompleted();

    void onFrameUpdated();

    void onPlaybackPrepared();

    boolean onPlaybackError(int what, int extra);
}
