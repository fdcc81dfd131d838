/*
 * Receives the outcome of a queued request: failure, response body text, or a progress value.
 */
package app.net.http;

import java.io.IOException;

public abstract class HttpCallback {

    public abstract void onFailure(okhttp3.Call call, IOException e);

    public abstract void onSuccess(String result);

    public abstract void onProgress(int percent);
}
