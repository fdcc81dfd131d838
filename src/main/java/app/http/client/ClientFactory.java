/*
 * Hands out lazily built, cached OkHttpClient instances from one process-wide singleton. getClient
 * picks a cache slot by API version: DEFAULT, CMS_V2 and CMS_V3 share one client, CMS_V4 and
 * CMS_V5 each get their own, and any other version falls back to getUnsafeClient. Each versioned
 * client starts from an UNSAFE_HTTPS base client, is wrapped with a version-specific interceptor,
 * then a logging wrapper, then a uniform timeout wrapper. Both getters are synchronized on the
 * instance, so each slot is built at most once and later calls return the same object.
 */
package app.http.client;

import com.velravik.sdk.http.annotation.ApiVersion;

import app.http.intercept.EmptyHeadersInterceptor;
import app.http.intercept.NullHeadersInterceptor;
import app.http.intercept.TokenInterceptor;
import app.http.log.HttpLogProvider;

import com.cloud.sdk.http.client.wrapper.InterceptorClientWrapper;
import com.cloud.sdk.http.client.wrapper.LoggingClientWrapper;
import com.cloud.sdk.http.client.wrapper.UniformTimeoutClientWrapper;

import okhttp3.OkHttpClient;

public class ClientFactory {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile ClientFactory instance;

    /**
     * Timeout in milliseconds handed to UniformTimeoutClientWrapper for every versioned client;
     * 7000 ms is seven seconds.
     */
    public static final long TIMEOUT_MILLIS = 7000;

    private OkHttpClient defaultClient;

    private OkHttpClient cmsV4Client;
    private OkHttpClient cmsV5Client;

    private OkHttpClient unsafeClient;

    private ClientFactory() {

    }

    public static ClientFactory getInstance() {
        // The unlocked first check avoids locking once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ClientFactory.class) {
                if (instance == null) {
                    instance = new ClientFactory();
                }
            }
        }
        return instance;
    }

    public synchronized OkHttpClient getUnsafeClient() {
        if (unsafeClient == null) {
            OkHttpClient baseClient = HttpClientFactory.createClient(HttpProfile.UNSAFE_HTTPS);
            unsafeClient = new LoggingClientWrapper(baseClient, new HttpLogProvider()).getClient();
        }
        return unsafeClient;
    }

    /**
     * A null version throws NullPointerException at the switch. The default branch may call
     * getUnsafeClient because Java monitors are reentrant and both methods lock the same instance.
     */
    public synchronized OkHttpClient getClient(ApiVersion.Version version) {
        switch (version) {
            case DEFAULT:
            case CMS_V2:
            case CMS_V3: {
                if (defaultClient == null) {
                    OkHttpClient unsafeClient = HttpClientFactory.createClient(HttpProfile.UNSAFE_HTTPS);
                    InterceptorClientWrapper interceptorClient = new InterceptorClientWrapper(unsafeClient, new NullHeadersInterceptor());
                    LoggingClientWrapper loggingClient = new LoggingClientWrapper(interceptorClient, new HttpLogProvider());
                    defaultClient = new UniformTimeoutClientWrapper(loggingClient, TIMEOUT_MILLIS).getClient();
                }
                return defaultClient;
            }

            case CMS_V4: {
                if (cmsV4Client == null) {
                    OkHttpClient unsafeClient = HttpClientFactory.createClient(HttpProfile.UNSAFE_HTTPS);
                    InterceptorClientWrapper interceptorClient = new InterceptorClientWrapper(unsafeClient, new EmptyHeadersInterceptor());
                    OkHttpClient loggingClient = new LoggingClientWrapper(interceptorClient, new HttpLogProvider()).getClient();
                    cmsV4Client = new UniformTimeoutClientWrapper(loggingClient, TIMEOUT_MILLIS).getClient();
                }
                return cmsV4Client;
            }

            case CMS_V5: {
                if (cmsV5Client == null) {
                    OkHttpClient unsafeClient = HttpClientFactory.createClient(HttpProfile.UNSAFE_HTTPS);
                    InterceptorClientWrapper interceptorClient = new InterceptorClientWrapper(unsafeClient, new TokenInterceptor());
                    LoggingClientWrapper loggingClient = new LoggingClientWrapper(interceptorClient, new HttpLogProvider());
                    cmsV5Client = new UniformTimeoutClientWrapper(loggingClient, TIMEOUT_MILLIS).getClient();
                }
                return cmsV5Client;
            }

            default:
                return getUnsafeClient();
        }
    }
}
