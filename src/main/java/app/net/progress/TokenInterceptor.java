/*
 * Network interceptor that adds an access_token header to each request when a token is present,
 * and passes the request through otherwise.
 */
package app.net.progress;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    private static final String TAG = "----TokenHeaderInterceptor";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String access_token = "";
        if (TextUtils.isEmpty(access_token)) {
            // Without a token the request continues with no header added.
            return chain.proceed(chain.request().newBuilder().build());
        } else {
            return chain.proceed(
                    chain.request().newBuilder()
                            .header("access_token", access_token)
                            .build()
            );
        }
    }
}
