package com.velravik.sdk.platform.service;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.utils.LogUtil;

import java.io.IOException;

import base.net.http.core.client.factory.HttpClientFactory;
import base.net.http.core.client.factory.HttpProfile;
import com.cloud.sdk.http.client.wrapper.UniformTimeoutClientWrapper;

import p.b0;
import p.d0;

public class HealthDetectService extends ModuleService {
    public static final String HEALTH = "health";

    /**
     * Returns null for an empty protocol and throws for anything other than http or https,
     * compared case-insensitively. Both branches build the same default client.
     */
    private b0 getClient(String protocal, long timeout) {
        // Fall back to a two second timeout when none is given
        if (timeout <= 0) timeout = 2000;

        if (TextUtils.isEmpty(protocal)) {
            return null;
        }
        b0 httpClient;
        if (protocal.equalsIgnoreCase("http")) {
            httpClient = HttpClientFactory.create(HttpProfile.DEFAULT);
        } else if (protocal.equalsIgnoreCase("https")) {
            httpClient = HttpClientFactory.create(HttpProfile.DEFAULT);
        } else {
            throw new IllegalArgumentException(
                    "illegal request protocol " + protocal + " neither http nor https");
        }
        // The wrapper applies one timeout value, in milliseconds, to the client.
        UniformTimeoutClientWrapper wrapper = new UniformTimeoutClientWrapper(httpClient, timeout);
        return wrapper.getClient();
    }

    public boolean healthDetect(String protocol, String host, int port, long timeout) {
        StringBuilder url = new StringBuilder(protocol).append("://").append(host).append(":").append(port).append("/").append(HEALTH);

        d0 target = new d0.a().B(url.toString()).g().b();
        b0 client = getClient(protocol, timeout);
        // A null client from an empty protocol shows up here as the caught NullPointerException,
        // giving false. An unsupported protocol throws IllegalArgumentException out of this
        // method.
        try {
            return client.a(target).execute().Z();
        } catch (IOException e) {
            LogUtil.e("test", "healthDetect :IOException");
            e.printStackTrace();
        } catch (NullPointerException e) {
            LogUtil.e("test", "healthDetect :NullPointerException");
            e.printStackTrace();
        }
        return false;
    }

}
