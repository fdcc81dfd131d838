/*
 * Static front end that runs ApiClient requests off the main thread and delivers the results on
 * it. getInstance must be called first, because it creates the ApiClient that the request methods
 * use; until then apiClient is null and they throw NullPointerException.
 */
package app.network;

import android.content.Context;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;


public class HttpHelper {
    public static RequestApi requestApi;
    private static HttpHelper instance;
    private static Context context;
    private static ApiClient apiClient;

    public static<T> void requestGet(String url, String accessToken, Observer<T> observer) {
        subscribe(apiClient.getJson(url, accessToken), observer);
    }

    /**
     * Each call builds a new ApiClient, which replaces the static Context, while the HttpHelper
     * instance itself is created only once.
     */
    public static HttpHelper getInstance(Context context) {
        HttpHelper.context = context;
        apiClient = new ApiClient(context);
        if (instance == null)
            return instance = new HttpHelper();
        return instance;
    }

    public static void requestString(String url, String accessToken, Observer<String> observer) {
        subscribe(apiClient.getString(url, accessToken), observer);
    }

    public static void requestStringWithParam(String url, String accessToken, String param, Observer<String> observer) {
        subscribe(apiClient.postString(url, accessToken, param), observer);
    }

    public static<T> void requestWithParam(String url, String accessToken, String param, Observer<T> observer) {
        subscribe(apiClient.postJson(url, accessToken, param), observer);
    }

    public static<T> void subscribe(Observable<T> observable2, Observer<T> observer) {
        // Work runs on the computation scheduler, where the blocking HTTP call occupies one of its
        // threads; observer callbacks arrive on the Android main thread.
        observable2.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

}
