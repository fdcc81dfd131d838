/*
 * Probes a server's health endpoint with a plain HTTP GET and reports whether it answered with a
 * success status. healthDetect builds the URL and calls getClient for a client whose timeout comes
 * from UniformTimeoutClientWrapper.
 */
package com.velravik.sdk.platform.service;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.utils.LogUtil;

import java.io.IOException;

import app.http.client.HttpClientFactory;
import app.http.client.HttpProfile;
import com.cloud.sdk.http.client.wrapper.UniformTimeoutClientWrapper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HealthDetectService extends ModuleService {
    public static final String HEALTH = "health";

    /**
     * Both accepted protocols build the same default client; the protocol only decides between
     * that client and an IllegalArgumentException, which healthDetect does not catch.
     */
    private OkHttpClient getClient(String protocal, long timeout) {
        // Fall back to a two second timeout when none is given
        if (timeout <= 0) timeout = 2000;

        if (TextUtils.isEmpty(protocal)) {
            return null;
        }
        OkHttpClient httpClient;
        if (protocal.equalsIgnoreCase("http")) {
            httpClient = HttpClientFactory.createClient(HttpProfile.DEFAULT);
        } else if (protocal.equalsIgnoreCase("https")) {
            httpClient = HttpClientFactory.createClient(HttpProfile.DEFAULT);
        } else {
            throw new IllegalArgumentException(
                    "illegal request protocol " + protocal + " neither http nor https");
        }
        UniformTimeoutClientWrapper wrapper = new UniformTimeoutClientWrapper(httpClient, timeout);
        return wrapper.getClient();
    }

    public boolean healthDetect(String protocol, String host, int port, long timeout) {
        StringBuilder url = new StringBuilder(protocol).append("://").append(host).append(":").append(port).append("/").append(HEALTH);

        Request target = new Request.Builder().url(url.toString()).get().build();
        OkHttpClient client = getClient(protocol, timeout);
        // Try-with-resources closes the response; isSuccessful is true only for status codes 200
        // to 299, so a redirect or an error status also yields false.
        try (Response response = client.newCall(target).execute()) {
            return response.isSuccessful();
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
