/*
 * Builds a plain OkHttpClient whose connection pool keeps at most three idle connections and
 * evicts each one after it has been idle for one second.
 */
package app.http.client;

import com.velravik.sdk.http.okhttp.okhttpclient.CustomOkHttpClientInterface;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class DefaultOkHttpClient implements CustomOkHttpClientInterface {

    @Override
    public OkHttpClient newOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        int MaxIdleConnections = 3;  // 最大空闲连接数
        builder.connectionPool(new ConnectionPool(MaxIdleConnections, 1, TimeUnit.SECONDS));
        return builder.build();
    }
}
