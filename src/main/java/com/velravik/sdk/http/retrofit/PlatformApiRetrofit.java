/*
 * Creates Retrofit service proxies for an API interface, taking both the HTTP client and the base
 * URL from annotations on that interface. The client is picked by the interface's API version
 * through the shared client manager. The base URL comes from a full URL annotation when present.
 * Otherwise it comes from a host annotation, remapped by the DNS results and joined with a port.
 * Every service request builds a new Retrofit instance. The Rx variant adds an RxJava call adapter
 * and a custom Gson converter.
 */
package com.velravik.sdk.http.retrofit;

import android.text.TextUtils;

import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.ApiVersionAnnotationParser;
import com.velravik.sdk.http.annotation.HostAnnotationParser;
import com.velravik.sdk.http.annotation.PortAnnotationParser;
import com.velravik.sdk.http.annotation.UrlAnnotationParser;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientManager;
import com.velravik.sdk.netport.NetPortManager;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;

import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 平台接口专用retrofit
 */
public class PlatformApiRetrofit<T> {

    private Class<T> mCls;

    public PlatformApiRetrofit(Class<T> cls) {
        mCls = cls;
    }

    public T getService() {
        if (mCls == null) {
            throw new NullPointerException("Class is null");
        }
        Retrofit retrofit = getRetrofit(mCls);
        return retrofit.create(mCls);
    }

    public T getRxCallService() {
        if (mCls == null) {
            throw new NullPointerException("Class is null");
        }
        Retrofit retrofit = getRxCallRetrofit(mCls);
        return retrofit.create(mCls);
    }

    /**
     * Builds a new Retrofit on each call with the standard Gson converter and no extra call
     * adapter, so interface methods here return plain Call objects.
     */
    public Retrofit getRetrofit(Class cmsApiInterface) {
        if (cmsApiInterface == null) {
            throw new NullPointerException("CmsApiInterClass is null");
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create())
                .baseUrl(getBaseUrl(cmsApiInterface))
                .client(getClient(cmsApiInterface));
        return builder.build();
    }

    public Retrofit getRxCallRetrofit(Class cmsApiInterface) {
        if (cmsApiInterface == null) {
            throw new NullPointerException("CmsApiInterfaceClass is null");
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .baseUrl(getBaseUrl(cmsApiInterface))
                .client(getClient(cmsApiInterface));
        return builder.build();
    }



    private OkHttpClient getClient(Class cmsApiInterface) {
        if (cmsApiInterface == null) {
            throw new NullPointerException("cmsApiInterface is null");
        }
        ApiVersion.Version version = ApiVersionAnnotationParser.getApiVersion(cmsApiInterface);
        return OkHttpClientManager.getInstance().getPlatformApiClient(version);
    }

    private String getBaseUrl(Class cmsApiInterface) {
        if (UrlAnnotationParser.isAnnotationPresent(cmsApiInterface)) {
            return UrlAnnotationParser.getUrlString(cmsApiInterface);
        } else if (HostAnnotationParser.isAnnotationPresent(cmsApiInterface)) {
            String host = HostAnnotationParser.getHostString(cmsApiInterface);
            // The DNS result maps a host to a replacement host. A missing map, or an empty entry
            // for this host, keeps the annotated host unchanged.
            Map<String, String> dnsMap = DnsManager.getInstance().getDnsResult();
            if (dnsMap != null) {
                String replaceHost = dnsMap.get(host);
                if (!TextUtils.isEmpty(replaceHost)) {
                    host = replaceHost;
                }
            }
            StringBuilder builder = new StringBuilder();
            if (!host.contains("http:") && !host.contains("https:")) {
                builder.append("https://");
            }
            // The colon is always appended, so a port must follow in both branches below.
            builder.append(host).append(":");
            if (PortAnnotationParser.isAnnotationPresent(cmsApiInterface)) {
                builder.append(PortAnnotationParser.getPort(cmsApiInterface));
            } else {
                // Without a port annotation, the port manager picks the port it currently holds as
                // usable for the current network id.
                int usePort = NetPortManager.get().getUsablePort(NetStateDetailUtil.getCurrentNetId());
                builder.append(usePort);
            }
            return builder.toString();
        }
        // Fallback when the interface carries neither a URL nor a host annotation.
        return "https://default/";
    }

}
