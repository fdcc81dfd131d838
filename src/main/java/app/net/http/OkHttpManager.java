/*
 * Process-wide HTTP executor that turns an HttpRequest into an OkHttp call and reports the result
 * on the main thread. One instance keeps a single OkHttpClient.Builder, set up once with no proxy,
 * 30 second timeouts and the token interceptor. Each enqueue builds a client from that builder, so
 * interceptors added later apply to later calls. Results reach the HttpCallback through a
 * main-looper Handler.
 */
package app.net.http;

import android.os.Handler;
import android.os.Looper;

import app.net.progress.TokenInterceptor;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.Interceptor;

public class OkHttpManager {

    private static final String TAG = "----OkHttpManage";

    /**
     * Kept as a builder rather than a client so addInterceptor can extend it; enqueue builds a
     * fresh client for each call.
     */
    private OkHttpClient.Builder client;
    /**
     * Bound to the main looper so every callback runs on the UI thread rather than on OkHttp's
     * worker thread.
     */
    private Handler handler;

    private static OkHttpManager instance;

    private OkHttpManager() {
        initClient();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized lazy creation keeps a single instance even when first called from several
     * threads.
     */
    public synchronized static OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    private void initClient() {
        OkHttpClient okhttpclient = new OkHttpClient();
        client = okhttpclient.newBuilder();
        client.proxy(Proxy.NO_PROXY);
        // The numbers are given as milliseconds, so 30 * 1000 means 30 seconds.
        client.readTimeout(30 * 1000L, TimeUnit.MILLISECONDS);
        client.connectTimeout(30 * 1000L, TimeUnit.MILLISECONDS);
        client.writeTimeout(30 * 1000L, TimeUnit.MILLISECONDS);
        // Every client built from this builder sends requests through TokenInterceptor as a
        // network interceptor.
        client.addNetworkInterceptor(new TokenInterceptor());
    }

    private void postProgress(final HttpCallback callback, final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(percent);
            }
        });
    }

    private void postFailure(final HttpCallback callback, final Call call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(call, e);
            }
        });
    }

    private void postSuccess(final HttpCallback callback, final String result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }


    /**
     * Returns at once. A null callback is allowed, and the response is still consumed.
     */
    public void enqueue(final HttpRequest httpRequest, final HttpCallback callback) {
        Call call = client.build().newCall(httpRequest.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) postFailure(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read here on OkHttp's worker thread, so only the finished string
                    // is handed to the main thread.
                    String message = response.body().string();
                    System.out.println(TAG + ":" + message);
                    if (callback != null) {
                        postSuccess(callback, message);
                    } else {
                        String a = "onResponse成功: " + message;
                    }
                    if (response.body() != null) {
                        response.body().close();
                    }

                } else {
                    // Closing releases the connection without reading the body.
                    response.close();
                    if (callback != null) {
                        postProgress(callback, response.code());
                    } else {
                        String a = "onResponse失败: " + response.code();
                    }
                }
            }
        });
    }

    public OkHttpManager addInterceptor(Interceptor interceptor) {
        client.addNetworkInterceptor(interceptor);
        return this;
    }

}
