/*
 * Describes one GET or POST request through a fluent Builder and converts it into an OkHttp
 * Request. Builder collects the URL, method, body kind and an ordered list of HttpParam.
 * HttpRequest reads these through Builder's static getters when build() is called. GET puts the
 * params in the query string, while POST puts them in a JSON or form body. enqueue hands the
 * request to the shared OkHttpManager, which calls build() and runs the call.
 */
package app.net.http;

import android.net.Uri;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;

public class HttpRequest {
    private static final String TAG = "----BaseOkHttpClient";

    /**
     * Null when made with the public no-arg constructor, so build() and enqueue need an instance
     * from Builder.build().
     */
    private Builder builder;

    public HttpRequest() {
    }

    private HttpRequest(Builder builder) {
        this.builder = builder;
    }

    private String buildUrl() {
        if (Builder.getParams(builder).size() <= 0) {
            return Builder.getUrl(builder);
        }
        Uri.Builder uriBuilder = Uri.parse(Builder.getUrl(builder)).buildUpon();
        for (HttpParam param : Builder.getParams(builder)) {
            uriBuilder.appendQueryParameter(param.getName(),
                    param.getValue() == null ? "" : param.getValue().toString());
        }
        return uriBuilder.build().toString();
    }

    private RequestBody buildBody() {
        if (Builder.isJsonBody(builder)) {
            String json;
            // With asJsonParam and exactly one param, the param's value itself is the body, e.g.
            // addParam("user", u) sends u's JSON without a "user" key. Any other count falls back
            // to a keyed object.
            if (Builder.isUseJsonParam(builder) &&
                    Builder.getParams(builder).size() == 1) {
                json = JSON.toJSONString(Builder.getParams(builder).get(0).getValue());
            } else {
                // HashMap keeps the last value for a repeated name and does not keep insertion
                // order.
                Map<String, Object> params = new HashMap<>();
                for (HttpParam x : Builder.getParams(builder)) {
                    params.put(x.getName(), x.getValue());
                }
                json = JSON.toJSONString(params);
            }
            String a = "buildJsonParam: " + json;
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        }
        // Form fields keep insertion order and repeated names; null values are sent as empty
        // strings.
        FormBody.Builder params = new FormBody.Builder();
        for (HttpParam x : Builder.getParams(builder)) {
            params.add(x.getName(), x.getValue() == null ? "" : x.getValue().toString());
        }
        return params.build();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Request build() {
        Request.Builder httpRequestBuilder = new Request.Builder();
        // Builder only ever sets GET or POST, so these two branches cover every request it builds.
        if (Builder.getMethod(builder) == "GET") {
            httpRequestBuilder.url(buildUrl());
            httpRequestBuilder.get();
        } else if (Builder.getMethod(builder) == "POST") {
            httpRequestBuilder.url(Builder.getUrl(builder));
            httpRequestBuilder.post(buildBody());
        }
        String a = "buildRequest: " + httpRequestBuilder.build();
        return httpRequestBuilder.build();
    }

    public void enqueue(HttpCallback httpCallback) {
        OkHttpManager.getInstance().enqueue(this, httpCallback);
    }

    /**
     * Registers the interceptor as a network interceptor on the shared manager, then queues this
     * request.
     */
    public void enqueueWith(Interceptor interceptor, HttpCallback httpCallback) {
        OkHttpManager.getInstance().addInterceptor(interceptor).enqueue(this, httpCallback);
    }

    public static class Builder {
        private String url;
        private String method = "GET";
        private boolean jsonBody;
        /**
         * Insertion order here becomes the order of the query, form and single-param selection.
         */
        private List<HttpParam> params = new ArrayList<>();
        /**
         * Set by asJsonParam; it only matters for JSON bodies with exactly one param.
         */
        private boolean useJsonParam = false;

        private Builder() {
        }

        public static String getMethod(Builder builder) {
            return builder.method;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static List<HttpParam> getParams(Builder builder) {
            return builder.params;
        }

        public static boolean isJsonBody(Builder builder) {
            return builder.jsonBody;
        }

        public static boolean isUseJsonParam(Builder builder) {
            return builder.useJsonParam;
        }

        public Builder addParam(String key, Object value) {
            if (params == null) {
                params = new ArrayList<>();
            }
            params.add(new HttpParam(key, value));
            return this;
        }

        public Builder addParams(Map<String, Object> params) {
            if (this.params == null) {
                this.params = new ArrayList<>();
            }
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                this.params.add(new HttpParam(entry.getKey(), entry.getValue()));
            }
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }

        public Builder get() {
            method = "GET";
            return self();
        }

        public Builder asJsonParam() {
            this.useJsonParam = true;
            return self();
        }

        public Builder postJson() {
            this.jsonBody = true;
            return post();
        }

        public Builder asForm() {
            this.jsonBody = false;
            return self();
        }

        /**
         * Also switches the body to JSON, so asForm() must be called after post() to send a form
         * body.
         */
        public Builder post() {
            method = "POST";
            this.jsonBody = true;
            return self();
        }

        public Builder url(String url) {
            this.url = url;
            return self();
        }

        public Builder self() {
            return this;
        }
    }
}
