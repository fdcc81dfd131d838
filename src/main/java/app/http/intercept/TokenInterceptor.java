/*
 * Rewrites each outgoing URL before the shared fallback handling: every "%1s" is replaced with the
 * app's client id, and for a logged-in user the token is appended to the end of the URL. URLs
 * containing the no-token marker get only the client id. No extra headers are added.
 */
package app.http.intercept;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.MetaDataUtil;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.HttpUrl;

/**
 * Request interceptor which fills the client id into the URL, appends the user token
 * to it when logged in, and uses the fallback logic for case of errors with server connection.
 */
public class TokenInterceptor extends FallbackInterceptor {

    private final String noToken;

    public TokenInterceptor() {
        noToken = "0.notoken";
    }

    @Override
    public Request prepareRequest(Request originalRequest) {
        Request request;
        HttpUrl requestURL;
        requestURL = originalRequest.url();
        // E.g. with client id abc and token T, a URL ending cid=%1s&t= becomes cid=abc&t=T, while
        // with the marker present it becomes only cid=abc&t=.
        if (requestURL.url().toString().contains(noToken)) {
            String request_url = requestURL.url().toString().replace("%1s", MetaDataUtil.getClientId(Velravik.get().getBuilder().getContext()));
            request = originalRequest.newBuilder().url(request_url).build();
            return request;
        }

        String request_url = requestURL.url().toString().replace("%1s", MetaDataUtil.getClientId(Velravik.get().getBuilder().getContext()));
        if (UserCache.getCache().getUser().isLogin()){
            request_url += UserCache.getCache().getUser().getToken();
            request = originalRequest.newBuilder()
                    .url(request_url)
                    .build();
        } else {
            request = originalRequest.newBuilder()
                    .url(request_url)
                    .build();
        }
        return request;
    }

    @Override
    public Map<String, String> headersFor(RequestBody requestBody) {
        // Returning null makes the base class send the request without added headers.
        return null;
    }
}
