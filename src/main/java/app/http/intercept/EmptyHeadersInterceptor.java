package app.http.intercept;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Request interceptor which adds empty headers and uses the fallback logic
 * for case of errors with server connection.
 */
public class EmptyHeadersInterceptor extends FallbackInterceptor {

    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    @Override
    public Map<String, String> headersFor(RequestBody requestBody) {
        // An empty map makes applyHeaders return the request unchanged, the same as null.
        Map<String, String> emptyHeaders = new LinkedHashMap<>();
        return emptyHeaders;
    }
}
