package app.http.intercept;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Request interceptor which adds no headers.
 */
public class NullHeadersInterceptor extends FallbackInterceptor {

    @Override
    public Map<String, String> headersFor(RequestBody requestBody) {
        // Null makes applyHeaders skip the header step, the same as an empty map.
        return null;
    }

}
