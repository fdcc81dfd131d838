/*
 * Turns an HttpProfile into a newly built OkHttpClient, delegating construction to
 * DefaultOkHttpClient or UnsafeOkHttpClient.
 */
package app.http.client;

import okhttp3.OkHttpClient;

public class HttpClientFactory {

    public static OkHttpClient createClient(HttpProfile httpProfile) {
        // A null profile throws NullPointerException here, before any case is checked.
        switch (httpProfile) {
            // DEFAULT falls through to SAFE_HTTPS, so both profiles get the same client.
            case DEFAULT:
            case SAFE_HTTPS:
                return new DefaultOkHttpClient().newOkHttpClient();
            case UNSAFE_HTTPS:
                return new UnsafeOkHttpClient().newOkHttpClient();
            // Any constant not listed above ends up here.
            default:
                throw new IllegalArgumentException("OkHttpClientFactory : Illegal type value");
        }
    }
}
