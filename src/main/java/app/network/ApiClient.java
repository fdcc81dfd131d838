/*
 * Performs one HTTP request per subscription and emits the response body as a String through an
 * RxJava 1 Observable. The static doRequest does all the work, and the four RequestApi methods
 * only forward to it. The Context given to the constructor goes into a static field that doRequest
 * reads when the request runs, so the most recently constructed ApiClient decides which Context is
 * checked.
 */
package app.network;

import android.content.Context;

import java.io.IOException;

import app.exception.NetworkException;
import app.update.NetworkUtil;
import app.core.common.util.StringUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;


public class ApiClient<T> implements RequestApi<T> {

    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static Context appContext;


    public ApiClient(Context context) {
        appContext = context;
    }
    public static Context getContext() {
        return appContext;
    }

    public static MediaType getJsonMediaType() {
        return JSON_MEDIA_TYPE;
    }

    public static String normalizeJson(String json) {
        return passThrough(json);
    }

    private static String passThrough(String json) {
        return json;
    }

    /**
     * Deferred: nothing happens until subscription, and every subscription repeats the network
     * check and the request on the subscribing thread.
     */
    public static Observable doRequest(final String url, final String accessToken, final String jsonStr) {

        return Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> observer) {
                try {

                    // A network type of 0 aborts before any request, and the catch below swaps
                    // this exception for one carrying the no-network message.
                    if (NetworkUtil.getNetworkType(getContext()) == 0) {
                        throw new NetworkException("网络请求失败, 请稍后重试");
                    }

                    // When StringUtils.isEmpty(jsonStr) holds, the body stays null and the request
                    // below becomes GET; otherwise the text is sent as a JSON POST body.
                    RequestBody requestBody = null;
                    if (!StringUtils.isEmpty(jsonStr)) {
                        requestBody = RequestBody.create(getJsonMediaType(), jsonStr);
                    }

                    Request request = new Request.Builder()
                            .addHeader("accessToken", accessToken)
                            .url(url)
                            .method(requestBody == null ? "GET" : "POST", requestBody)
                            .build();

                    // A fresh default client is built for each call, so the cookie jar, cache and
                    // timeouts set up by HttpClientProvider do not apply here; execute() blocks
                    // until the response arrives.
                    OkHttpClient client = new OkHttpClient();
                    Response response = client.newCall(request).execute();

                    if (response.isSuccessful()) {
                        String body = "body" + response.message();
                        String resp = "response" + response.toString();
                        String contentType = response.header("Content-Type");
                        String json;

                        // normalizeJson returns its input unchanged, so either branch emits the
                        // raw body text.
                        if (contentType != null && contentType.contains("application\\json")) {
                            json = response.body().string();
                        } else {
                            json = normalizeJson(response.body().string());
                        }

                        observer.onNext(json);

                    } else {
                        throw new IOException("网络请求失败, 请稍后重试");
                    }
                } catch (IOException e) {
                    // Any I/O failure, including a status outside 200 to 299, reaches the observer
                    // as a new IOException with the fixed failure text and no cause attached.
                    String exception = "IOException" + e.toString();
                    observer.onError(new IOException("网络请求失败, 请稍后重试"));
                } catch (NetworkException e) {
                    observer.onError(new NetworkException("当前无可用网络连接, 请检查网络设置"));
                }

                observer.onCompleted();
            }
        });
    }

    @Override
    public Observable getJson(final String url, final String accessToken) {
        return doRequest(url, accessToken, "");
    }

    @Override
    public Observable postJson(final String url, final String accessToken, final String jsonStr) {
        return doRequest(url, accessToken, jsonStr);
    }

    @Override
    public Observable<T> getString(final String url, final String accessToken) {
        Observable<String> obs = doRequest(url, accessToken, "");
        // Unchecked cast: the Observable emits Strings whatever T is, so T must be String for
        // callers to use the values.
        return (Observable<T>) obs;
    }

    @Override
    public Observable postString(final String url, final String accessToken, final String jsonStr) {
        return doRequest(url, accessToken, jsonStr);
    }
}
