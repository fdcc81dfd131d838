package app.http.intercept;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.MetaDataUtil;

import java.util.Map;

import p.d0;
import p.e0;
import p.v;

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
    public d0 prepareRequest(d0 originalRequest) {
        d0 request;
        v requestURL;
        requestURL = originalRequest.q();
        if (requestURL.a0().toString().contains(noToken)) {
            String request_url = requestURL.a0().toString().replace("%1s", MetaDataUtil.getClientId(Velravik.get().getBuilder().getContext()));
            request = originalRequest.n().B(request_url).b();
            return request;
        }

        String request_url = requestURL.a0().toString().replace("%1s", MetaDataUtil.getClientId(Velravik.get().getBuilder().getContext()));
        if (UserCache.getCache().getUser().isLogin()){
            request_url += UserCache.getCache().getUser().getToken();
            request = originalRequest.n()
                    .B(request_url)
                    .b();
        } else {
            request = originalRequest;
        }
        return request;
    }

    @Override
    public Map<String, String> headersFor(e0 requestBody) {
        return null;
    }
}
