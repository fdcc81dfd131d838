/*
 * No-op ProgressListener, so callers can extend it and override only the callbacks they need.
 */
package app.net.progress;

public class DefaultProgressListener implements ProgressListener {
    @Override
    public void onStart(long maxLength) {

    }

    @Override
    public void onProgress(long progress, long currentLength) {

    }

    @Override
    public void onSuccess(String path) {

    }
}
