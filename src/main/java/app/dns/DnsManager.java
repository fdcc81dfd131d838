/*
 * Keeps a process-wide table of host aliases resolved through an HTTP DNS service and tells
 * registered listeners when it is filled. refresh rebuilds the query URLs and HTTP client, then
 * parseHosts runs the queries on an RxJava IO thread: the main URL first, then each backup URL in
 * order until one returns a result. Outcomes reach onParseSucceeded or onParseFailed, which set
 * the state that callers poll through getState. The host table is cleared on every refresh and is
 * filled at most once per refresh.
 */
package app.dns;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.utils.LogUtil;

import android.support.annotation.NonNull;

import app.config.ClientConfig;
import app.config.ConfigException;
import app.http.client.HttpClientFactory;
import app.http.client.HttpProfile;
import app.timing.TimeAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;

public class DnsManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DnsManager instance;
    /**
     * Null until a parse succeeds, and set back to null by each refresh; once set it is the very
     * map returned by the parse, with alias keys added in onParseSucceeded.
     */
    private Map<String, String> resolvedHosts;
    //访问dns服务器地址
    private String queryUrl;
    private ExecutorService executor;
    /**
     * Backup query URLs, tried in list order only when the main URL yields no result.
     */
    private List<String> queryUrls;
    private OkHttpClient httpClient;

    private static final String HTTPS_PREFIX = "https://";
    private static final String HTTP_PREFIX = "http://";

    private static final String HTTPS_PORT_SUFFIX = ":443";
    private static final String HTTP_PORT_SUFFIX = ":80";
    private static final String ALT_HTTP_PORT_SUFFIX = ":8080";

    private static final String QUERY_PATH = "/query";
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;

    /**
     * Holds one of the STATE_ constants; parseHosts returns at once while it is STATE_RUNNING, and
     * the result handlers move it to STATE_SUCCESS or STATE_FAILED.
     */
    private int state = STATE_IDLE;
    /**
     * Incremented before each query URL is tried and reset to zero when the stream ends.
     */
    private int attempts = 0;
    private static final String LOG_TAG = "NewDnsManager";
    /**
     * Created on the first addListener; copy-on-write so notifyListeners can iterate while
     * listeners are added or removed.
     */
    private CopyOnWriteArrayList<ResultCallback2> listeners;

    private DnsManager() {
    }

    public static DnsManager getInstance() {
        if (null == instance) {
            synchronized (DnsManager.class) {
                if (null == instance) {
                    instance = new DnsManager();
                }
            }
        }
        return instance;
    }


    /**
     * Queries the main DNS server first, then the backup servers until one answers.
     * Results are delivered through the error channel of the stream.
     */
    private void parseHosts() {
        // Read inside the error handler to report how long the whole run took before failing.
        long startTime = System.currentTimeMillis();
        if (state == STATE_RUNNING) {
            return;
        }
        state = STATE_RUNNING;
        Observable.just(queryUrl).map(new Func1<String, DnsParseResult>() {
            @Override
            public DnsParseResult call(String url) {
                attempts++;
                return new DnsParseTask(httpClient, url).parse();
            }
        }).flatMap(new Func1<DnsParseResult, Observable<String>>() {
            @Override
            public Observable<String> call(DnsParseResult result) {
                // A null result means the main URL failed, so the stream switches to emitting each
                // backup URL; a non-null one jumps straight to the error handler as a success
                // signal and skips the backups.
                if (result == null) {
                    return Observable.from(queryUrls);
                }
                return Observable.error(new DnsParseSuccessException("main dns parse success!", result));
            }
        }).map(new Func1<String, DnsParseResult>() {
            @Override
            public DnsParseResult call(String url) {
                attempts++;
                return new DnsParseTask(httpClient, url).parse();
            }
        }).firstOrDefault(null, new Func1<DnsParseResult, Boolean>() {
            @Override
            public Boolean call(DnsParseResult result) {
                if (result != null) {
                    return true;
                }
                return false;
            }
        }).flatMap(new Func1<DnsParseResult, Observable<String>>() {
            @Override
            public Observable<String> call(DnsParseResult result) {
                // Both outcomes end as errors, so the error handler below is where every result is
                // dispatched and the onNext handler receives nothing from these paths.
                if (result == null) {
                    return Observable.error(new DnsParseFailedException("Dns Parse Failed!"));
                }
                return Observable.error(new DnsParseSuccessException("alert dns parse success!", result));
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                LogUtil.i("dnsParse", "next o = " + o);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.i("dnsParse", "throwable :" + throwable.getMessage());
                if (throwable instanceof DnsParseFailedException) {
                    TimeAnalytics.sendAnalytics("dns_parse", -1001, "dnsParse failed", System.currentTimeMillis() - startTime);
                    LogUtil.i("dnsParse", "DnsParseFailedException ");
                    onParseFailed("parse failed");
                    LogUtil.i("dnsParse", "DnsParseFailedException end");
                } else if (throwable instanceof DnsParseSuccessException){
                    DnsParseSuccessException e = (DnsParseSuccessException) throwable;
                    // A success signal whose parsed DNS map is null still counts as a failure.
                    if (e.getResult().getDnsResult() == null){
                        onParseFailed("parse failed");
                    }else {
                        onParseSucceeded(e.getResult().getDnsResult());
                    }
                } else {
                    // Any other throwable, such as a runtime error thrown by a parse call, also
                    // marks the run as failed.
                    onParseFailed("parse failed");
                }
                attempts = 0;
            }
        }, new Action0() {
            @Override
            public void call() {
                attempts = 0;
                LogUtil.d("dnsParse","complate");
            }
        });
    }

    /**
     * Clearing resolvedHosts first lets the next onParseSucceeded store its result instead of
     * discarding it.
     */
    private void initHttpClient() {
        resolvedHosts = null;
        buildQueryUrls();
        HttpProfile profile = HttpProfile.UNSAFE_HTTPS;
        // The client is rebuilt on each refresh; the logger of the added logging interceptor
        // discards every message.
        httpClient = HttpClientFactory.createClient(profile);
        httpClient = httpClient.newBuilder()
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {

                    }
                }))
                .build();
    }

    private void buildQueryUrls() {
        try {
            queryUrl = HTTPS_PREFIX + ClientConfig.getInstance().getAppHttpDns(Velravik.get().getBuilder().getContext()) + HTTPS_PORT_SUFFIX + QUERY_PATH;
            queryUrls = new ArrayList<>();
            // The backups all use the configured DNS IP for language "en": HTTPS on 443, then
            // plain HTTP on 80, then on 8080. A throw on this line leaves the new list empty, so
            // the backup step yields null and the run fails.
            queryUrls.add(HTTPS_PREFIX + ClientConfig.getInstance().getAppHttpDnsIp(Velravik.get().getBuilder().getContext(), "en") + HTTPS_PORT_SUFFIX + QUERY_PATH);
            queryUrls.add(HTTP_PREFIX + ClientConfig.getInstance().getAppHttpDnsIp(Velravik.get().getBuilder().getContext(), "en") + HTTP_PORT_SUFFIX + QUERY_PATH);
            queryUrls.add(HTTP_PREFIX + ClientConfig.getInstance().getAppHttpDnsIp(Velravik.get().getBuilder().getContext(), "en") + ALT_HTTP_PORT_SUFFIX + QUERY_PATH);
        } catch (ConfigException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null is ignored; a listener added twice is stored twice and so notified twice per result.
     */
    public synchronized void addListener(ResultCallback2 listener) {
        if (listener == null) return;
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Returns an empty string before any successful parse, and null if the table lacks this alias.
     */
    public String getAppBlobHost() {
        if (resolvedHosts != null) {
            return resolvedHosts.get("app-blob.ictun.com");
        }
        return "";
    }

    public String getVideoCmsHost() {
        if (resolvedHosts != null) {
            return resolvedHosts.get("video-cms.ictun.com");
        }
        return "";
    }

    /**
     * Returns the live map itself, which is null until a parse succeeds.
     */
    public Map<String, String> getResolvedHosts() {
        return resolvedHosts;
    }

    public int getState() {
        return state;
    }

    /**
     * Runs the callbacks on the caller's thread, which for parse results is the IO thread while
     * the lock of onParseSucceeded is held.
     */
    public void notifyListeners(Map<String, String> result) {
        if (listeners == null) return;
        for (ResultCallback2 listener : listeners) {
            listener.onResult(result);
        }
    }

    /**
     * initHttpClient must come first because parseHosts reads the client and URLs it sets. Calling
     * this while a parse is running still clears the table and rebuilds them, but starts no second
     * parse.
     */
    public void refresh() {
        initHttpClient();
        parseHosts();
    }

    /**
     * Only sets the state; the table, already cleared by refresh, stays null.
     */
    public synchronized void onParseFailed(String reason) {
        LogUtil.i(LOG_TAG, " DnsParse failed :" + reason);
        state = STATE_FAILED;
    }

    /**
     * Keeps the first result of a run and ignores any later one until refresh clears the table.
     */
    public synchronized void onParseSucceeded(@NonNull Map<String, String> result) {
        if (resolvedHosts != null) {
            LogUtil.i(LOG_TAG, " DnsParse Successed and give up results ");
            return;
        }
        LogUtil.i(LOG_TAG, " DnsParse success, result :" + result);
        resolvedHosts = result;
        try {
            // Adds fixed alias keys whose values are the resolved entries for the hosts named in
            // the config, e.g. the blob alias maps to the result's value for the configured blob
            // host. The aliases are written into result itself, so listeners receive them too. If
            // the config throws midway, the remaining aliases are skipped but the state still
            // becomes success.
            resolvedHosts.put("video-cms.ictun.com", result.get(ClientConfig.getInstance().getAppApi(Velravik.get().getBuilder().getContext())));
            resolvedHosts.put("video-policy.ictun.com", result.get(ClientConfig.getInstance().getAppPolicy(Velravik.get().getBuilder().getContext())));
            resolvedHosts.put("app-conn-policy.ictun.com", result.get(ClientConfig.getInstance().getAppPolicy(Velravik.get().getBuilder().getContext())));
            resolvedHosts.put("app-blob.ictun.com", result.get(ClientConfig.getInstance().getAppBlob(Velravik.get().getBuilder().getContext())));
            resolvedHosts.put("", result.get(ClientConfig.getInstance().getAppFaceApi(Velravik.get().getBuilder().getContext())));
        } catch (ConfigException e) {
            e.printStackTrace();
        }
        state = STATE_SUCCESS;
        notifyListeners(result);
    }

    public synchronized void removeListener(ResultCallback2 listener) {
        if (listener == null) return;
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Receives the resolved host map after a successful parse.
     */
    public interface ResultCallback2 {

        void onResult(Map<String, String> result);
    }
}
