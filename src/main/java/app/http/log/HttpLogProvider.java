package app.http.log;

import android.text.TextUtils;

import com.velravik.sdk.VelravikSDKConfig;
import com.velravik.sdk.http.okhttp.intercept.log.HttpLogInterceptorInterface;
import com.velravik.sdk.utils.LogUtil;

import k.h.d.JsonParser;
import k.h.d.g_2;
import k.h.d.v;

import p.m0.HttpLoggingInterceptor;

public class HttpLogProvider implements HttpLogInterceptorInterface {

    @Override
    public HttpLoggingInterceptor getHttpLogInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                message = prettyPrint(message);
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
            g_2 gson = new g_2();
            JsonParser jp = new JsonParser();
            return gson.x().e().d().t(jp.parse(json));
        } catch (v e) {
            return json;
        }
    }
}
