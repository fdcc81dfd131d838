/*
 * Volley request that sends an optional string body and parses the reply into a JSONObject. The
 * reply is decoded with the charset named in its headers, and cache metadata comes from the same
 * headers.
 */
package app.event;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

public class JsonObjectRequest extends JsonRequest<JSONObject> {


    public JsonObjectRequest(int method, String url, String requestBody,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    // 没有请求体时为 GET(0), 否则为 POST(1)
    public JsonObjectRequest(String url, String jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(jsonRequest == null ? 0 : 1, url, jsonRequest,
                listener, errorListener);
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // An empty 200 reply is replaced with a success envelope with code 0, an empty
            // code_msg and an empty body object, so listeners still get a JSONObject. An empty
            // reply with any other status fails to parse.
            if (response.statusCode == 200 && TextUtils.isEmpty(jsonString)) {
                String END_RESPONSE = "{\n" +
                        "  \"code\": 0,\n" +
                        "  \"code_msg\": \"\",\n" +
                        "  \"body\": {\n" +
                        "  }\n" +
                        "}\n";
                jsonString = END_RESPONSE;
            }
            return Response.success( new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Parse failures reach the error listener as ParseError instead of being thrown.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }


}
