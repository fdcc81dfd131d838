/*
 * Lazily builds one OkHttpClient shared across the app, with a disk cache and with cookies
 * persisted through SharedPrefsCookieStore, and also offers a caching interceptor and a
 * connectivity check. getClient stores the given Context in a static field before building. The
 * cookie jar and the interceptor both read that stored Context, so getClient must run before
 * either is created or used.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HttpClient
 */
public class HttpClientProvider {

    private static OkHttpClient okHttpClient;
    private static Context appContext;

    public static Context getContext() {
        return appContext;
    }


    /**
     * Only the first call builds the client; later calls return the same instance but still
     * replace the stored Context.
     */
    public static OkHttpClient getClient(Context context) {
        appContext = context;
        if (okHttpClient == null) {

            // Responses are cached under the app cache dir's "cache" subfolder, capped at 10 *
            // 1024 * 1024 = 10,485,760 bytes.
            File cacheDir = new File(context.getCacheDir().getAbsolutePath(), "cache");
            Cache cache = new Cache(cacheDir, 10 * 1024 * 1024);

            // The timeouts are 10 * 1000 milliseconds (10 s), because the unit is MILLISECONDS.
            okHttpClient = new OkHttpClient.Builder()
                    .cookieJar(new PersistentCookieJar())//持久化cookies
                    .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .cache(cache)//设置缓存目录
                    .build();
        }

        return okHttpClient;

    }

    public static class PersistentCookieJar implements CookieJar {
       /**
        * Reads the static Context when the jar is constructed, and getClient has already set that
        * Context by the time it creates this jar.
        */
       private final SharedPrefsCookieStore cookieStore = new SharedPrefsCookieStore(getContext());

        private PersistentCookieJar() {}

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            if (cookies != null && cookies.size() > 0) {
                for (Cookie item : cookies) {
                    cookieStore.saveCookie(url, item);
                }
            }
        }


        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            // Cookies are matched by exact host only, because the store keys them by url.host().
            return cookieStore.getCookies(url);
        }
    }

    public static class CacheInterceptor implements Interceptor {
        private CacheInterceptor() {}

        @Override
        public Response intercept(Chain chain) throws  IOException {
            Request request = chain.request();

            // Without a network the request must be answered from cache, so OkHttp returns a 504
            // when nothing is cached.
            if (!isNetworkAvailable(getContext())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }

            Response response = chain.proceed(request);
            // Connectivity is checked again after the response arrives. When online, the response
            // gets 3600 seconds of freshness; otherwise it gets only-if-cached with 60*60*24*28 =
            // 2,419,200 seconds of allowed staleness.
            if (isNetworkAvailable(getContext())) {
                int maxAge = 60 * 60; // read from cache for 1 hour
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                int maxStale = 60 * 60 * 24 * 28; // tolerate 28-day stale
                response = response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }

            return response;
        }
    }

    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the result is false; otherwise it comes from
        // NetworkInfo.isAvailable().
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if(networkInfo == null)
            return false;
        return networkInfo.isAvailable();
    }

}
