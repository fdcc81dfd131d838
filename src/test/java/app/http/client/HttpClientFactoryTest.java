package app.http.client;

import org.junit.Test;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

import static org.junit.Assert.assertSame;

/**
 * Clients made per HTTP profile.
 */
public class HttpClientFactoryTest {

    @Test
    public void safeHttpsProfileGivesClientWithStandardHostChecks() {
        OkHttpClient client = HttpClientFactory.createClient(HttpProfile.getOkHttpClientType(2));

        assertSame(OkHostnameVerifier.INSTANCE, client.hostnameVerifier());
    }
}
