/*
 * Reports timing for whitelisted commands: it reads the JSON request body to get cmd and its start
 * time dana_time, computes elapsed milliseconds against the current clock, and forwards the host,
 * a result code and a descriptive tag to TimeAnalytics. reportResponse handles a received
 * response, and reportHttpError a failed call whose response may be null.
 */
package app.timing;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class TimingHelper {

    private static boolean hasContentEncoding(Headers varHeaders)
    {
        String ae = varHeaders.get("Content-Encoding");
        return (ae != null && !ae.equalsIgnoreCase("identity"));
    }
    public static String requestBodyToString(Request request) {
        // Copies the body into an okio Buffer and decodes it as UTF-8; on IOException whatever was
        // written so far is returned.
        Buffer buffer = new Buffer();
        try {
            request.body().writeTo(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.readUtf8();
    }

    public static String getResponseBody(Response response) {
        // Only the length is queried; the body itself is not read.
        response.body().contentLength();
        return "";
    }

    public static void reportHttpError(Request request, Response response) {
        String requestBody = requestBodyToString(request);
        String cmd = "";
        long danaTime = -1;
        try {
            // If the body is not JSON or lacks cmd, cmd stays empty, is not whitelisted, and
            // nothing is sent.
            JSONObject jsonObject = new JSONObject(requestBody);
            cmd = jsonObject.getString("cmd");
            danaTime = jsonObject.getLong("dana_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (CmdWhitelist.isWhitelisted(cmd)) {
            long useTime = System.currentTimeMillis() - danaTime;
            // A null response is tagged as httpCode 404; the fixed code 500 makes TimeAnalytics
            // report http_error.
            String errorTag = "cmd : " + cmd + ", httpCode : " + (response != null ? response.code() : 404);
            TimeAnalytics.sendAnalytics(request.url().host(), 500, errorTag, useTime);
        }
    }

    public static void reportResponse(Request request, Response response) {
        String requestBody = requestBodyToString(request);
        String cmd = "";
        long danaTime = -1;
        try {
            JSONObject jsonObject = new JSONObject(requestBody);
            cmd = jsonObject.getString("cmd");
            danaTime = jsonObject.getLong("dana_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int platformCode = -1;
        try {
            // Parses the text from getResponseBody; if it is not a JSON object with an integer
            // code, platformCode stays -1.
            JSONObject object = new JSONObject(getResponseBody(response));
            platformCode = object.getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String debug = "code : " + platformCode
                + "; cmd : " + cmd
                + "; startTime : " + danaTime
                + "; url host : " + request.url().host()
                + "; response.code() : " + response.code();

        if (CmdWhitelist.isWhitelisted(cmd)) {
            long useTime = System.currentTimeMillis() - danaTime;

            // Defaults to 500 (http_error) for non-2xx responses; for 2xx the platform code
            // decides, e.g. 0 gives platform_normal and -1 gives platform_error.
            int code = 500;
            String errorTag;
            if (response.isSuccessful()) {
                code = platformCode;
                errorTag = "cmd : " + cmd + ", platformCode : " + platformCode+ ", httpCode : " + response.code();
            } else {
                errorTag = "cmd : " + cmd + ", httpCode : " + response.code();
            }

            TimeAnalytics.sendAnalytics(request.url().host(), code, errorTag, useTime);
        }
    }

}
