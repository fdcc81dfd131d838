/*
 * Resolves a set of service host names to IP addresses by posting a query to a DNS endpoint,
 * trying one main URL first and then three alternative URLs, and keeps the resulting map for other
 * code to read. parse() rebuilds the hosts and the HTTP client, then execute() runs an RxJava
 * chain on a new thread. The chain reports its outcome only as an error: DnsParseSuccessException
 * carries the result and DnsParseFailedException signals failure. The error handler turns these
 * into parseSucceed or parseFailed. parseSucceed stores the map, adds alias entries and passes the
 * map to every registered DnsResultCallback, while parseState exposes the progress of the current
 * run.
 */
package com.velravik.sdk.dns.host;

import com.velravik.analysis.google.AnalysisCenter;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DnsManager {
    private static final String TAG = "NewDnsManager";
    /**
     * volatile lets double-checked locking in getInstance publish a fully constructed instance to
     * other threads.
     */
    private volatile static DnsManager manager;
    public static final int DNS_IDLE = 0;
    public static final int DNS_PARSING = 1;
    public static final int DNS_SUCCESS = 2;
    public static final int DNS_FAILED = 3;
    /**
     * Set to PARSING by execute, to SUCCESS by parseSucceed when it stores a map, and to FAILED by
     * parseFailed; execute uses PARSING to refuse a second concurrent run.
     */
    private int parseState = DNS_IDLE;
    private List<String> alertnativeHosts;
    private String mainHost;
    private static final String PROTOCOL_HTTP = "http://";
    private static final String PROTOCOL_HTTPS = "https://";
    private static final String PORT_443 = ":443";
    private static final String PORT_80 = ":80";
    private static final String PORT_8080 = ":8080";
    private static final String API_APPEND = "/query";
    private ExecutorService executor;
    private OkHttpClient okHttpClient;
    /**
     * Counts DnsParseTask attempts in the current run; it is reset to 0 when the error handler
     * finishes.
     */
    private int parseTime = 0;
    private CopyOnWriteArrayList<DnsResultCallback> mCallbackList;
    private Map<String, String> host2Ip;

    private DnsManager() {
    }

    public static DnsManager getInstance() {
        if (manager == null) {
            synchronized (DnsManager.class) {
                if (manager == null) {
                    manager = new DnsManager();
                }
            }
        }
        return manager;
    }

    public void parse() {
        // init runs before execute's PARSING check, so calling parse during a run still clears
        // host2Ip and replaces the client and host fields.
        init();
        execute();
    }

    private void init() {
        //设置为null，dns结果永远为每次新解析的ip
        host2Ip = null;
        initHost();
        okHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS);
        okHttpClient = okHttpClient.newBuilder()
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override public void log(String message) {

                    }
                }))
                .build();
    }

    /**
     * Builds the main URL from the DNS address over HTTPS on 443, then three alternatives from the
     * IP form over HTTPS 443, HTTP 80 and HTTP 8080, tried in that order. If config verification
     * throws, mainHost keeps its earlier value; a null host makes DnsParseTask return null.
     */
    private void initHost() {
        try {
            mainHost = PROTOCOL_HTTPS + ConfigParseHelper.getInstance().getMainDnsAddr(Velravik.get().getBuilder().getContext()) + PORT_443 + API_APPEND;

            alertnativeHosts = new ArrayList<>();
            alertnativeHosts.add(PROTOCOL_HTTPS + ConfigParseHelper.getInstance().getMainDnsAddrIp(Velravik.get().getBuilder().getContext(), "en") + PORT_443 + API_APPEND);
            alertnativeHosts.add(PROTOCOL_HTTP + ConfigParseHelper.getInstance().getMainDnsAddrIp(Velravik.get().getBuilder().getContext(), "en") + PORT_80 + API_APPEND);
            alertnativeHosts.add(PROTOCOL_HTTP + ConfigParseHelper.getInstance().getMainDnsAddrIp(Velravik.get().getBuilder().getContext(), "en") + PORT_8080 + API_APPEND);
        } catch (DanaConfigVerifyError danaConfigVerifyError) {
            danaConfigVerifyError.printStackTrace();
        }
    }

    private void execute() {
        if (parseState == DNS_PARSING) {
            return;
        }
        final long startTime = System.currentTimeMillis();
        parseState = DNS_PARSING;
        // The main host is tried first; a non-null result leaves the chain at once as an error, so
        // no alternative is queried.
        Observable.just(mainHost)
                .map(new Func1<String, DnsParseResult>() {
                    @Override
                    public DnsParseResult call(String host) {
                        DnsManager.this.parseTime ++;
                        return new DnsParseTask(okHttpClient, host).parse();
                    }
                }).flatMap(new Func1<DnsParseResult, Observable<String>>() {
            @Override
            public Observable<String> call(DnsParseResult result) {
                if (result == null) {
                    // A null main result fans out into the alternative URLs.
                    return Observable.from(alertnativeHosts);
                } else {
                    return Observable.error(new DnsParseSuccessException("main dns parse success!", result));
                }
            }
        }).map(new Func1<String, DnsParseResult>() {
            @Override
            public DnsParseResult call(String host) {
                DnsManager.this.parseTime ++;
                return new DnsParseTask(okHttpClient, host).parse();
            }
        }).firstOrDefault(null, new Func1<DnsParseResult, Boolean>() {
            @Override
            public Boolean call(DnsParseResult result) {
                if (result != null) {
                    return true;
                } else {
                    return false;
                }
            }
        }).flatMap(new Func1<DnsParseResult, Observable<String>>() {
            @Override
            public Observable<String> call(DnsParseResult result) {
                if (result == null) {
                    return Observable.error(new DnsParseFailedException("Dns Parse Failed!"));
                } else {
                    return Observable.error(new DnsParseSuccessException("alert dns parse success!", result));
                }
            }
        }).subscribeOn(Schedulers.newThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                LogUtil.i("dnsParse", "next o = " + o);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.i("dnsParse", "throwable :" + throwable.getMessage());
                if(throwable instanceof DnsParseFailedException){
                    AnalysisCenter.reportInterfaceTime("dns_parse", -1001, "dnsParse failed",  System.currentTimeMillis() - startTime);
                    LogUtil.i("dnsParse", "DnsParseFailedException ");
                    parseFailed("parse failed");
                    LogUtil.i("dnsParse", "DnsParseFailedException end");

                }else if(throwable instanceof DnsParseSuccessException){
                    DnsParseSuccessException exception = (DnsParseSuccessException) throwable;
                    // A response that parsed but holds no map still counts as a failure.
                    if(exception.getResult().getDnsResult()!=null){
                        parseSucceed(exception.getResult().getDnsResult());
                    }else{
                        parseFailed("parse failed");
                    }
                }else{
                    parseFailed("parse failed");
                }
                DnsManager.this.parseTime = 0;
            }
        }, new Action0() {
            @Override
            public void call() {
                DnsManager.this.parseTime = 0;
                LogUtil.d("dnsParse", "complate");
            }
        });
    }

    /**
     * The first stored map wins: while host2Ip is non-null, later results are dropped, and only
     * init clears it. The map itself is kept, and alias keys are added whose values are looked up
     * in it using the configured addresses. A missing address yields whatever get returns for it.
     */
    public synchronized void parseSucceed(Map<String, String> result) {
        if (host2Ip != null) {
            LogUtil.i(TAG, " DnsParse Successed and give up results ");
            return;
        }
        LogUtil.i(TAG, " DnsParse success, result :" + result);
        host2Ip = result;

        try {
            host2Ip.put("video-cms.ictun.com", result.get(ConfigParseHelper.getInstance().getAppApiAddr(Velravik.get().getBuilder().getContext())));
            host2Ip.put("video-policy.ictun.com", result.get(ConfigParseHelper.getInstance().getAppPolicyAddr(Velravik.get().getBuilder().getContext())));
            host2Ip.put("app-conn-policy.ictun.com", result.get(ConfigParseHelper.getInstance().getAppPolicyAddr(Velravik.get().getBuilder().getContext())));
            host2Ip.put("app-blob.ictun.com", result.get(ConfigParseHelper.getInstance().getAppBlobAddr(Velravik.get().getBuilder().getContext())));
            host2Ip.put("", result.get(ConfigParseHelper.getInstance().getFaceRecAddr(Velravik.get().getBuilder().getContext())));
        } catch (DanaConfigVerifyError danaConfigVerifyError) {
            danaConfigVerifyError.printStackTrace();
        }
        // The state is set and callbacks run after the aliases are in place, and they receive the
        // same map object that getDnsResult returns.
        parseState = DNS_SUCCESS;
        notifyAllDnsResultCallback(result);
    }

    public synchronized void parseFailed(String msg) {
        LogUtil.i(TAG, " DnsParse failed :" + msg);
        // host2Ip is left as it is, so after a failed parse() it stays null from init.
        parseState = DNS_FAILED;
    }

    public Map<String, String> getDnsResult() {
        return host2Ip;
    }

    public int getParseState() {
        return parseState;
    }

    public interface DnsResultCallback {
        void onResult(Map<String, String> map);
    }

    /**
     * Duplicates are allowed; a callback added twice is notified twice.
     */
    public synchronized void addDnsResultCallback(DnsResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (mCallbackList == null) {
            mCallbackList = new CopyOnWriteArrayList<>();
        }
        mCallbackList.add(callback);
    }

    public synchronized void removeDnsResultCallback(DnsResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (mCallbackList != null) {
            mCallbackList.remove(callback);
        }
    }

    /**
     * Not synchronized: the loop walks the copy-on-write snapshot, so callbacks added or removed
     * during it don't affect this pass. Callbacks run on the calling thread, which is the parse
     * thread when called from parseSucceed.
     */
    public void notifyAllDnsResultCallback(Map<String, String> map) {
        CopyOnWriteArrayList<DnsResultCallback> callbacks = mCallbackList;
        if (callbacks != null) {
            for (DnsResultCallback callback : callbacks) {
                callback.onResult(map);
            }
        }
    }

    /**
     * Returns an empty string before any success, and null when the alias entry is missing.
     */
    public String getVelravikHostAddr() {
        Map<String, String> result = host2Ip;
        if (result != null) {
            return result.get("video-cms.ictun.com");
        }
        return "";
    }

    public String getBlobAddr() {
        Map<String, String> result = host2Ip;
        if (result != null) {
            return result.get("app-blob.ictun.com");
        }
        return "";
    }
}
