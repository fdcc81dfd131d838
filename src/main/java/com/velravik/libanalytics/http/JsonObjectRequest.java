package com.velravik.libanalytics.http;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request for retrieving a {@link JSONObject} response body at a given URL,
 * allowing for an optional request body string to be passed in.
 */
public class JsonObjectRequest extends JsonRequest {

    /**
     * Creates a new request.
     * @param method the HTTP method to use
     * @param url URL to fetch the JSON at
     * @param requestBody A {@link String} to post with the request. Null is allowed and
     *   indicates no parameters will be posted along with request.
     * @param listener Listener to receive the JSON response
     * @param errorListener Error listener
     */
    public JsonObjectRequest(int method, String url, String requestBody,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    /**
     * Constructor which defaults to <code>GET</code> if <code>requestBody</code> is
     * <code>null</code>, <code>POST</code> otherwise.
     *
     * @see #JsonObjectRequest(int, String, String, com.android.volley.Response.Listener,
     *com.android.volley.Response.ErrorListener)
     */
    public JsonObjectRequest(String url, String requestBody, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        // Method 0 is chosen when requestBody is null, 1 otherwise, so an empty string body still
        // selects 1.
        this(requestBody == null ? 0 : 1, url, requestBody, listener,
                errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded with the charset from the response headers; an unsupported name
            // raises UnsupportedEncodingException, which is returned as a ParseError.
            String jsonString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // An empty body counts as success only for status 200; with any other status the empty
            // string reaches the JSON parser and becomes a ParseError.
            if (response.statusCode == 200 && TextUtils.isEmpty(jsonString)) {
                //空响应体按成功的空结果处理
                jsonString = "{\n" +
                        "  \"code\": 0,\n" +
                        "  \"code_msg\": \"\",\n" +
                        "  \"body\": {\n" +
                        "  }\n" +
                        "}\n";
            }
            // Cache headers come from the raw response, so they are kept even when the body was
            // replaced by the default.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
