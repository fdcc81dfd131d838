/*
 * Static helpers that send blocking GET, POST, PUT and DELETE requests through one shared
 * OkHttpClient and return the response body as a String. Most helpers follow the same path: check
 * the application's network type, build a request with commonRequestBuilder so the platform and
 * version headers go on every call, optionally add an accessToken header, prefix the path with
 * SystemConfig.SERVER_DOMAIN, then execute synchronously on the caller's thread. Transport errors
 * and non-2xx statuses both reach the caller as IOException with a user-facing message. Because
 * execute blocks, callers have to run these methods on a worker thread.
 */
package com.veldavio.microshare.base.http;

import android.os.Build;
import android.util.Log;

import com.veldavio.common.exception.NoNetworkException;
import app.archive.FileUtils2;
import com.veldavio.microshare.MicroShareApplication;
import com.veldavio.microshare.util.SystemConfig;
import app.device2.SystemInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {

    /**
     * Media type for every body built from a JSON string here; it declares UTF-8, so the text is
     * encoded as UTF-8 when sent.
     */
    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client is shared by every helper, so all calls use the same timeouts and the same
     * connection pool; it is assigned once in the static initializer.
     */
    private static OkHttpClient okHttpClient = null;

    static {
        File cache = new File(FileUtils2.getCacheDir(MicroShareApplication.getApplication()));

        // Connect, write and read each time out after 15 seconds; a stalled server therefore ends
        // as an IOException from execute instead of blocking forever.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)   // 设置超时时间
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS).build();
    }

    /**
     * Gives other code the same configured client, so its calls share these timeouts and the
     * connection pool.
     */
    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * GET on SERVER_DOMAIN + urlAddress with plain concatenation and no separator added; for a
     * domain ending in "/api" and a path "/user", the request goes to ".../api/user".
     */
    public static String getJson(String urlAddress)
            throws NoNetworkException, IOException {
        // A network type of 0 counts as no connection, so the method throws before any request is
        // built or sent.
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NoNetworkException("当前无可用网络连接, 请检查网络设置");
        }
        Request request = commonRequestBuilder()
                .url(SystemConfig.SERVER_DOMAIN + urlAddress)
                .build();
        Response response;
        try {
            // Any transport failure (timeout, DNS, refused connection) is replaced by a new
            // IOException with a fixed message; only the original's toString is written to the
            // log, and the new exception does not carry it as its cause.
            response = okHttpClient.newCall(request).execute();

        } catch (IOException e) {
            Log.e("IOException", e.toString());
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        if (response == null || !response.isSuccessful()) {
            // The body of a failed response is never read, so it is closed here to return the
            // connection to the pool before the error is thrown.
            if (response != null) response.close();
            Log.e("response", response.isSuccessful() + "");
            throw new IOException("网络请求失败, 请稍后重试");
        }
        // string() reads the whole body into memory and then closes it, so the response needs no
        // separate close on success.
        return response.body().string();
    }

    /**
     * Like getJson, this also appends url to SERVER_DOMAIN; what differs is how the body is
     * returned.
     */
    public static String getJsonFullUrl(String url)
            throws NoNetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NoNetworkException("当前无可用网络连接, 请检查网络设置");
        }
        Request request = commonRequestBuilder()
                .url(SystemConfig.SERVER_DOMAIN + url)
                .build();
        // There is no try/catch around execute here, so a transport IOException reaches the caller
        // with its own message rather than the fixed one.
        Response response = okHttpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }

        // Both branches return the body text; the second passes it through escapeHtml first.
        String contentType = response.header("Content-Type");
        if (contentType != null && contentType.contains("application\\json")) {
            return response.body().string();
        }

        return escapeHtml(response.body().string());
    }

    /**
     * Returns its argument unchanged, so both branches of getJsonFullUrl give the same string.
     */
    private static String escapeHtml(String in) {
        return in;
    }

    /**
     * Same flow as getJson(String) plus an accessToken header; here the transport exception is not
     * logged before it is replaced.
     */
    public static String getJson(String urlAddress, String accessToken)
            throws NoNetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NoNetworkException("当前无可用网络连接, 请检查网络设置");
        }
        Request request = commonRequestBuilder().addHeader("accessToken", accessToken)
                .url(SystemConfig.SERVER_DOMAIN + urlAddress)
                .build();
        Response response;
        try {
            response = okHttpClient.newCall(request).execute();

        } catch (IOException e) {
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }
        return response.body().string();
    }

    /**
     * POSTs a JSON string to a domain-relative path without a token; the start of each call and
     * the url are logged at error level.
     */
    public static String post(String url, String json)
            throws NoNetworkException, IOException {

        Log.e("HttpClient", "post---------------");
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NoNetworkException("当前无可用网络连接, 请检查网络设置");
        }
        Log.e("HttpClient", "create result---------------" + url);
        // 创建请求的参数body
        RequestBody body = RequestBody.create(JSON, json);
        Request request = commonRequestBuilder().url(SystemConfig.SERVER_DOMAIN + url)
                .post(body)
                .build();
        Response response;
        try {
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            Log.e("IOException", "IOException" + e.toString());
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            Log.e("IOException", "!response.isSuccessful()");
            throw new IOException("网络请求失败, 请稍后重试");
        }
        return response.body().string();
    }

    /**
     * POSTs a body the caller has already built, adding both an explicit Content-Type header and
     * the accessToken header.
     */
    public static String postFormBody(String url, RequestBody body, String accessToken)
            throws NoNetworkException, IOException {

        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NoNetworkException("当前无可用网络连接, 请检查网络设置");
        }
        Request request = commonRequestBuilder().addHeader("Content-Type", "application/json")
                .addHeader("accessToken", accessToken)
                .url(SystemConfig.SERVER_DOMAIN + url)
                .post(body)
                .build();
        Response response;
        try {
            Log.e("postFormBody", "url" + url);
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            Log.e("IOException", "e" + e.toString());
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        // On failure the response is closed before message() is logged; message() returns the
        // status text held by the Response object and does not read the body.
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            Log.e("response", response.message());
            Log.e("response", "e" + response.isSuccessful());
            throw new IOException("网络请求失败, 请稍后重试");
        }
        return response.body().string();
    }

    /**
     * JSON POST with an accessToken header; the body is built from the string in the same way as
     * post(String, String).
     */
    public static String post(String url, String json, String accessToken)
            throws NoNetworkException, IOException {

        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NoNetworkException("当前无可用网络连接, 请检查网络设置");
        }
        // 创建请求的参数body
        RequestBody body = RequestBody.create(JSON, json);
        Request request = commonRequestBuilder().addHeader("accessToken", accessToken)
                .url(SystemConfig.SERVER_DOMAIN + url)
                .post(body)
                .build();
        Response response;
        try {
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }
        return response.body().string();
    }

    /**
     * OkHttp does not allow a POST without a body, so an empty JSON-typed body is sent along with
     * the accessToken header.
     */
    public static String postNoBody(String url, String accessToken)
            throws NoNetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NoNetworkException("当前无可用网络连接, 请检查网络设置");
        }
        // 创建请求的参数body
        RequestBody body = RequestBody.create(JSON, "");
        Request request = commonRequestBuilder().addHeader("accessToken", accessToken)
                .url(SystemConfig.SERVER_DOMAIN + url)
                .post(body)
                .build();
        Response response;
        try {
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }
        return response.body().string();
    }

    /**
     * PUT with a body the caller has built and no token; the error handling is the same as the GET
     * helpers.
     */
    public static String put(String url, RequestBody body)
            throws NoNetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NoNetworkException("当前无可用网络连接, 请检查网络设置");
        }
        Request request = commonRequestBuilder().url(SystemConfig.SERVER_DOMAIN + url)
                .put(body)
                .build();
        Response response;
        try {
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }
        return response.body().string();
    }

    /**
     * Same as put(String, RequestBody) with an accessToken header added.
     */
    public static String put(String url, RequestBody body, String accessToken)
            throws NoNetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NoNetworkException("当前无可用网络连接, 请检查网络设置");
        }
        Request request = commonRequestBuilder().addHeader("accessToken", accessToken)
                .url(SystemConfig.SERVER_DOMAIN + url)
                .put(body)
                .build();
        Response response;
        try {
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }
        return response.body().string();
    }

    /**
     * Builds a JSON body from the string and PUTs it with an accessToken header.
     */
    public static String put(String url, String json, String accessToken)
            throws NoNetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NoNetworkException("当前无可用网络连接, 请检查网络设置");
        }
        // 创建请求的参数body
        RequestBody body = RequestBody.create(JSON, json);
        Request request = commonRequestBuilder().addHeader("accessToken", accessToken)
                .url(SystemConfig.SERVER_DOMAIN + url)
                .put(body)
                .build();
        Response response;
        try {
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }
        return response.body().string();
    }

    /**
     * Builds a JSON body from the string and PUTs it without a token.
     */
    public static String put(String url, String json)
            throws NoNetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NoNetworkException("当前无可用网络连接, 请检查网络设置");
        }
        // 创建请求的参数body
        RequestBody body = RequestBody.create(JSON, json);
        Request request = commonRequestBuilder().url(SystemConfig.SERVER_DOMAIN + url)
                .put(body)
                .build();
        Response response;
        try {
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }
        return response.body().string();
    }

    /**
     * DELETE with no request body and no token.
     */
    public static String delete(String url)
            throws NoNetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NoNetworkException("当前无可用网络连接, 请检查网络设置");
        }
        Request request = commonRequestBuilder().url(SystemConfig.SERVER_DOMAIN + url)
                .delete()
                .build();
        Response response;
        try {
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }
        return response.body().string();
    }

    /**
     * DELETE with no request body, sending the accessToken header.
     */
    public static String delete(String url, String accessToken)
            throws NoNetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NoNetworkException("当前无可用网络连接, 请检查网络设置");
        }
        Request request = commonRequestBuilder().addHeader("accessToken", accessToken)
                .url(SystemConfig.SERVER_DOMAIN + url)
                .delete()
                .build();
        Response response;
        try {
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }
        return response.body().string();
    }

    /**
     * POSTs a body the caller has built, with no token; the media type comes from the body itself.
     */
    public static String post(String url, RequestBody body)
            throws NoNetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NoNetworkException("当前无可用网络连接, 请检查网络设置");
        }
        Request request = commonRequestBuilder().url(SystemConfig.SERVER_DOMAIN + url)
                .post(body)
                .build();
        Response response;
        try {
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }
        return response.body().string();
    }

    /**
     * Takes an absolute URL and does no network-type check, so failures come only as IOException
     * from execute or from the status check.
     */
    public static long getFileLength(String url)
            throws NoNetworkException, IOException {
        Request request = commonRequestBuilder().url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        Response response;
        response = call.execute();
        if (!response.isSuccessful()) {
            response.close();
            // This message includes the Response's toString (method, code, URL) rather than the
            // fixed user-facing text.
            throw new IOException("Unexpected code " + response);
        }
        // The body is never read; contentLength comes from the response headers, so it returns -1
        // when the server sends no length.
        call.cancel();
        return response.body().contentLength();
    }

    /**
     * Downloads an absolute URL to filePath, streaming the body straight to disk so that large
     * files are never held in memory.
     */
    public static void download(String url, String filePath)
            throws NoNetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NoNetworkException("当前无可用网络连接, 请检查网络设置");
        }
        // The URL is absolute, and a non-2xx status is turned into an IOException before the
        // file is opened.
        Request request = commonRequestBuilder().url(url)
                .addHeader("Content-Type", "application/json")
                .build();
        // The file stream and the response are closed once the copy ends or fails.
        Response response = okHttpClient.newCall(request).execute();
        try {
            // Throwing inside the outer try still runs the finally below, so the unread response
            // is closed.
            if (!response.isSuccessful()) {
                throw new IOException("网络请求失败, 请稍后重试");
            }
            InputStream inputStream = response.body().byteStream();
            // FileOutputStream creates the file or truncates an existing one; a missing parent
            // directory makes it throw FileNotFoundException, which is an IOException.
            OutputStream outputStream = new FileOutputStream(filePath);
            try {
                // Copies in 1 KB chunks; only count bytes are written each round because the last
                // read may fill only part of the buffer.
                byte[] buffer = new byte[1024];
                int count;
                while ((count = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, count);
                }
            } finally {
                // The file is closed even when a read or write fails part-way, which can leave a
                // partly written file at filePath.
                outputStream.close();
            }
        } finally {
            response.close();
        }
    }

    /**
     * Each call returns a new builder carrying the platform, OS release and app version headers
     * and a User-Agent made of them; the version name is read again on every call.
     */
    private static Request.Builder commonRequestBuilder() {
        return new Request.Builder()
                .addHeader("x-platform", "Android")
                .addHeader("x-platform-version", Build.VERSION.RELEASE)
                .addHeader("x-version", SystemInfo.getVersionName(MicroShareApplication.getApplication()))
                .addHeader("User-Agent", "Android/" + Build.VERSION.RELEASE +
                        " Coal/" + SystemInfo.getVersionName(MicroShareApplication.getApplication()));
    }

    /**
     * Same request and error flow as post(String, String): a JSON POST to a domain-relative path
     * with no token, with the same logging.
     */
    public static String getSIMCardInfo(String url, String json)
            throws NoNetworkException, IOException {

        Log.e("HttpClient", "post---------------");
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NoNetworkException("当前无可用网络连接, 请检查网络设置");
        }
        Log.e("HttpClient", "create result---------------" + url);
        // 创建请求的参数body
        RequestBody body = RequestBody.create(JSON, json);
        Request request = commonRequestBuilder().url(SystemConfig.SERVER_DOMAIN + url)
                .post(body)
                .build();
        Response response;
        try {
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            Log.e("IOException", "IOException" + e.toString());
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            Log.e("IOException", "!response.isSuccessful()");
            throw new IOException("网络请求失败, 请稍后重试");
        }
        return response.body().string();
    }
}
