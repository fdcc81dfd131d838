package app.http.intercept;

import java.util.Map;

import p.e0;

/**
 * Request interceptor which adds no headers.
 */
public class NullHeadersInterceptor extends FallbackInterceptor {

    @Override
    public Map<String, String> headersFor(e0 requestBody) {
        return null;
    }

}
