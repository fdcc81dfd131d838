/*
 * Supplies an OkHttp logging interceptor whose output passes through prettyPrint and goes to
 * LogUtil at info level under the tag okHttp. How much is logged follows SDK_STATE: full bodies in
 * DEBUG, nothing in RELEASE, and request and response lines in any other state.
 */
package app.http.log;

import android.text.TextUtils;

import com.velravik.sdk.VelravikSDKConfig;
import com.velravik.sdk.http.okhttp.intercept.log.HttpLogInterceptorInterface;
import com.velravik.sdk.utils.LogUtil;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogProvider implements HttpLogInterceptorInterface {

    @Override
    public HttpLoggingInterceptor getHttpLogInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                message = prettyPrint(message);
                // TextUtils.isEmpty also covers null, so an empty or null result from prettyPrint
                // is never logged.
                if (!(TextUtils.isEmpty(message))) {
                    LogUtil.i("okHttp", message);
                }
            }
        });
        switch (VelravikSDKConfig.SDK_STATE) {
            case DEBUG:
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                break;
            case RELEASE:
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                break;
            default:
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                break;
        }
        return httpLoggingInterceptor;
    }

    /**
     * Re-formats a JSON log message; messages that are not JSON are returned unchanged.
     */
    private String prettyPrint(String json) {
        try {
            GsonBuilder gson = new GsonBuilder();
            JsonParser jp = new JsonParser();
            // Each call builds a fresh Gson with HTML escaping off, so characters such as < and &
            // are printed as they are rather than as unicode escapes.
            return gson.setPrettyPrinting().disableHtmlEscaping().create().toJson(jp.parse(json));
        } catch (JsonSyntaxException e) {
            return json;
        }
    }
}
