/*
 * Builds Retrofit instances and service proxies for an API interface class, reading the
 * interface's annotations to pick the base URL and the OkHttp client. createService and
 * createRxService each pass the stored class to a create*Retrofit method, which calls
 * resolveBaseUrl and resolveClient before Retrofit generates the proxy. The plain path decodes
 * with the stock Gson converter. The Rx path adds the RxJava call adapter and
 * JsonConverterFactory, so only Rx services get the response-code checks done in
 * JsonResponseBodyConverter.
 */
package com.cloud.sdk.http.api;

import android.text.TextUtils;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.ApiVersionAnnotationParser;
import com.velravik.sdk.http.annotation.HostAnnotationParser;
import com.velravik.sdk.http.annotation.PortAnnotationParser;
import com.velravik.sdk.http.annotation.UrlAnnotationParser;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;

import java.util.Map;

import app.dns.DnsManager;

import net.evnetra.probe.PortManager;

import app.http.client.ClientFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceFactory<T> {

    public ApiServiceFactory(Class<T> clazz) {
        this.serviceClass = clazz;
    }

    /**
     * 配置baseurl
     */
    private String resolveBaseUrl(Class clazz) {
        if (UrlAnnotationParser.isAnnotationPresent(clazz)) {
            return UrlAnnotationParser.getUrlString(clazz);
        }

        //@Host　配置的服务
        if (HostAnnotationParser.isAnnotationPresent(clazz)) {
            String host = HostAnnotationParser.getHostString(clazz);
            // A non-empty DNS result for the annotated host replaces it; a null map, a missing key
            // or an empty value keeps the annotated name.
            Map<String, String> resolvedHosts = DnsManager.getInstance().getResolvedHosts();
            if (resolvedHosts != null) {
                String resolvedHost = resolvedHosts.get(host);
                if (!TextUtils.isEmpty(resolvedHost)) {
                    host = resolvedHost;
                }
            }
            // Without @Port, the port comes from PortManager keyed by
            // NetStateDetailUtil.getCurrentNetId() rather than by the host, so remembered ports
            // are looked up per that id.
            int port = PortAnnotationParser.isAnnotationPresent(clazz) ? PortAnnotationParser.getPort(clazz)
                    : PortManager.getInstance().getPort(NetStateDetailUtil.getCurrentNetId());

            StringBuilder baseUrlSb = new StringBuilder();
            // The scheme test is a substring check, so any host string containing "http:" or
            // "https:" is used exactly as given.
            if (!host.contains("http:") && !host.contains("https:")) {
                baseUrlSb.append("https://");
            }
            return baseUrlSb.append(host).append(":").append(port).toString();
        }

        return "https://default/";
    }

    /**
     * 配置对应的client
     */
    private OkHttpClient resolveClient(Class cmsApiInterface) {
        if (cmsApiInterface == null) {
            throw new NullPointerException("cmsApiInterface is null");
        }
        // The version read from the annotation selects which shared client ClientFactory hands
        // back.
        ApiVersion.Version version = ApiVersionAnnotationParser.getApiVersion(cmsApiInterface);


        return ClientFactory.getInstance().getClient(version);
    }

    public Retrofit createRetrofit(Class cmsApiInterfaceClass) {
        if (cmsApiInterfaceClass == null) {
            throw new NullPointerException("CmsApiInterClass is null");
        }
        // Each call builds a new Retrofit and resolves the base URL and port again; nothing is
        // cached here.
        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(resolveBaseUrl(cmsApiInterfaceClass))
                .client(resolveClient(cmsApiInterfaceClass));
        return builder.build();
    }

    public Retrofit createRxRetrofit(Class cmsApiInterfaceClass) {
        if (cmsApiInterfaceClass == null) {
            throw new NullPointerException("CmsApiInterfaceClass is null");
        }

        // JsonConverterFactory stands in for Gson on this path, so responses are checked by their
        // code before they are decoded.
        Retrofit.Builder builder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JsonConverterFactory.createDefault())
                .baseUrl(resolveBaseUrl(cmsApiInterfaceClass))
                .client(resolveClient(cmsApiInterfaceClass));
        return builder.build();
    }

    public T createRxService() {
        if (serviceClass != null) {
            return createRxRetrofit(serviceClass).create(serviceClass);
        } else {
            throw new NullPointerException("Class is null");
        }
    }

    public T createService() {
        if (serviceClass != null) {
            return createRetrofit(serviceClass).create(serviceClass);
        } else {
            throw new NullPointerException("Class is null");
        }
    }

    /**
     * Set only by the constructor; if it is null, both create methods throw NullPointerException.
     */
    private Class<T> serviceClass;
}
