/*
 * Callbacks for the start and progress of cloud playback, and its completion with the file path.
 */
package app.cloud.playback;

/**
 * 云存回放回调
 */

public interface PlaybackCallback {

    void onStart();

    void onProgress(int progress);

    void onComplete(String filePath);

}
