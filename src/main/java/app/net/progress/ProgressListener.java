/*
 * Callbacks for the start, progress and completion of a body transfer.
 */
package app.net.progress;

public interface ProgressListener {
    void onStart(long maxLength);

    //下载进度
    void onProgress(long progress, long currentLength);

    void onSuccess(String path);
}
