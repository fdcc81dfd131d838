/*
 * Sends blocking HTTP requests to the app's server through one shared OkHttp client and returns
 * each response body as a string. Each request method except getContentLength first checks the
 * application's network type. It then starts from buildHeaders for the common headers and prefixes
 * the path with SystemConfig.SERVER_DOMAIN; download and getContentLength instead take full URLs.
 * The call is executed on the calling thread, and the method either returns the body text or
 * throws. Most methods reduce failures to fixed messages: NetworkException when the network type
 * is 0, and IOException when the call fails or the status is not 2xx.
 */
package app.net;

import android.os.Build;

import com.veldavio.microshare.MicroShareApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import app.exception.NetworkException;
import app.archive.FileUtils2;
import com.veldavio.microshare.util.SystemConfig;
import app.device2.SystemInfo;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Web access API
 */

public class ApiClient {
    /**
     * Shared by every method that builds a body from a JSON string; its charset parameter makes
     * those strings go out UTF-8 encoded.
     */
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Built once in the static initializer and shared by every request and both getters, so all
     * calls use the same connection pool and timeouts.
     */
    private static OkHttpClient client;

    static {
        // Runs when the class is first used, so the application object must already exist by then;
        // the request methods read it again on every call.
        MicroShareApplication app = MicroShareApplication.getApplication();

        String cacheDir = FileUtils2.getCacheDir(app);
        File cache = new File(cacheDir);

        // 15 second timeouts
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();

    }

    // The shared client, for code outside this class (the image pipeline) that reuses its settings.
    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    /**
     * Returns a new builder per call carrying the platform, OS release and app version headers,
     * plus a User-Agent built from the same values; callers then add the URL, the method and any
     * accessToken header.
     */
    private static Request.Builder buildHeaders() {
        return new Request.Builder()
                .addHeader("x-platform", "Android")
                .addHeader("x-platform-version", Build.VERSION.RELEASE)
                .addHeader("x-version", SystemInfo.getVersionName(MicroShareApplication.getApplication()))
                .addHeader("User-Agent", "Android/" + Build.VERSION.RELEASE + " Coal/" + SystemInfo.getVersionName(MicroShareApplication.getApplication()));
    }

    /**
     * Returns its argument unchanged.
     */
    private static String unwrap(String msg) {
        return msg;
    }

    /**
     * Sends a JSON body to the API base URL.
     */
    public static String postJson(String url, String json) throws NetworkException, IOException {

        // A network type of 0 fails fast with NetworkException before any request is built.
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NetworkException("当前无可用网络连接, 请检查网络设置");
        }
        Request request;
        Response response;
        String code_msg;
        String info = "create result---------------" + url;
        // RequestBody.create encodes json using the UTF-8 charset named in jsonMediaType.
        RequestBody body = RequestBody.create(jsonMediaType, json);
        // The path is appended to SystemConfig.SERVER_DOMAIN with no separator added, so url must
        // carry its own leading slash if the domain lacks a trailing one; e.g. a domain ending in
        // "/api" and url "/user" give "/api/user".
        request = buildHeaders()
                .url(SystemConfig.SERVER_DOMAIN + url)
                .post(body)
                .build();

        try {
            // execute blocks the calling thread until the response headers arrive or a timeout
            // fires.
            response = client.newCall(request).execute();
        } catch (IOException e) {
            String error = "IOException" + e.toString();

            // Any failure of the call, timeouts included, becomes an IOException with a fixed
            // message; the original exception is not attached as its cause.
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }

        // isSuccessful is true only for 2xx codes; for any other status the body is closed and a
        // fixed message is thrown, so callers never see the status code or the error body.
        if (response == null || !response.isSuccessful()) {
            if (response != null) {
                response.body().close();
            }
            throw new IOException("网络请求失败, 请稍后重试");
        }
        // string() reads the whole body into memory and closes it, so a successful response needs
        // no separate close.
        code_msg = response.body().string();
        return code_msg;
    }


    /**
     * Sends the same request as postJson; the one difference is that a non-2xx response is closed
     * as a whole rather than through its body.
     */
    public static String postJsonRaw(String url, String json) throws NetworkException, IOException {

        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NetworkException("当前无可用网络连接, 请检查网络设置");
        }
        Request request;
        Response response;
        String code_msg;
        String info = "create result---------------" + url;
        RequestBody body = RequestBody.create(jsonMediaType, json);
        request = buildHeaders()
                .url(SystemConfig.SERVER_DOMAIN + url)
                .post(body)
                .build();

        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            String error = "IOException" + e.toString();

            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }

        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }

        code_msg = response.body().string();

        return code_msg;
    }

    /**
     * Sends a JSON body with the access token header.
     */
    public static String postJsonWithToken(String url, String json, final String ACCESS_TOKEN) throws NetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NetworkException("当前无可用网络连接, 请检查网络设置");
        }

        RequestBody body = RequestBody.create(jsonMediaType, json);
        // Same flow as postJson, with an added accessToken header carrying ACCESS_TOKEN.
        Request request = buildHeaders()
                .addHeader("accessToken", ACCESS_TOKEN)
                .url(SystemConfig.SERVER_DOMAIN + url)
                .post(body)
                .build();
        Response response;
        try {
            response = client.newCall(request).execute();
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
     * Sends the given body.
     */
    public static String postBody(String url, RequestBody body) throws NetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NetworkException("当前无可用网络连接, 请检查网络设置");
        }
        // The caller's body supplies its own content type, for example a form or multipart body,
        // instead of jsonMediaType.
        Request request = buildHeaders()
                .url(SystemConfig.SERVER_DOMAIN + url)
                .post(body)
                .build();

        Response response;
        try {
            response = client.newCall(request).execute();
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
     * Sends an empty JSON body with the access token header.
     */
    public static String postEmptyWithToken(String url, final String ACCESS_TOKEN) throws NetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NetworkException("当前无可用网络连接, 请检查网络设置");
        }
        // A zero-length body typed as JSON, so the POST still carries a Content-Type while sending
        // no content.
        RequestBody body = RequestBody.create(jsonMediaType, "");
        Request request = buildHeaders()
                .addHeader("accessToken", ACCESS_TOKEN)
                .url(SystemConfig.SERVER_DOMAIN + url)
                .post(body)
                .build();

        Response response;
        try {
            response = client.newCall(request).execute();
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
     * Sends the given body with a JSON content type and the access token header.
     */
    public static String postBodyWithToken(String url, RequestBody requestBody, final String ACCESS_TOKEN) throws NetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NetworkException("当前无可用网络连接, 请检查网络设置");
        }
        // Adds a Content-Type header of application/json on top of whatever media type requestBody
        // itself carries.
        Request request = buildHeaders()
                .addHeader("Content-Type", "application/json")
                .addHeader("accessToken", ACCESS_TOKEN)
                .url(SystemConfig.SERVER_DOMAIN + url)
                .post(requestBody)
                .build();

        Response response;
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            String error = "e" + e.toString();
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        if (response == null || !response.isSuccessful()) {
            response.message();
            String info = "e" + response.isSuccessful();
            if (response != null) response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }
        String msg = response.body().string();

        return msg;
    }

    public static String putJson(String url, String json) throws NetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NetworkException("当前无可用网络连接, 请检查网络设置");
        }

        RequestBody body = RequestBody.create(jsonMediaType, json);
        // Same flow as postJson, but sends the body with PUT.
        Request request = buildHeaders()
                .url(SystemConfig.SERVER_DOMAIN + url)
                .put(body)
                .build();

        Response response;
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }
        return response.body().string();
    }


    public static String putJsonWithToken(String url, String json, final String ACCESS_TOKEN) throws NetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NetworkException("当前无可用网络连接, 请检查网络设置");
        }

        RequestBody body = RequestBody.create(jsonMediaType, json);
        // PUT counterpart of postJsonWithToken.
        Request request = buildHeaders()
                .addHeader("accessToken", ACCESS_TOKEN)
                .url(SystemConfig.SERVER_DOMAIN + url)
                .put(body)
                .build();

        Response response;
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }
        return response.body().string();
    }

    public static String putBody(String url, RequestBody body) throws NetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NetworkException("当前无可用网络连接, 请检查网络设置");
        }

        // PUT counterpart of postBody; the body keeps its own content type.
        Request request = buildHeaders()
                .url(SystemConfig.SERVER_DOMAIN + url)
                .put(body)
                .build();

        Response response;
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            throw new IOException("当前无可用网络连接, 请检查网络设置");
        }
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }
        return response.body().string();
    }

    public static String putBodyWithToken(String url, RequestBody body, final String ACCESS_TOKEN) throws NetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NetworkException("当前无可用网络连接, 请检查网络设置");
        }

        // PUT counterpart of postBody, with the accessToken header added.
        Request request = buildHeaders()
                .addHeader("accessToken", ACCESS_TOKEN)
                .url(SystemConfig.SERVER_DOMAIN + url)
                .put(body)
                .build();

        Response response;
        try {
            response = client.newCall(request).execute();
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
     * do remote call
     */
    public static String get(String url) throws NetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NetworkException("当前无可用网络连接, 请检查网络设置");
        }

        // GET with only the common headers; the result is the raw body text.
        Request request = buildHeaders()
                .url(SystemConfig.SERVER_DOMAIN + url)
                .get()
                .build();

        Response response;

        try {
            response = client.newCall(request).execute();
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
     * do remote call with the access token header
     */
    public static String getAuthorized(String url, final String ACCESS_TOKEN) throws NetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NetworkException("当前无可用网络连接, 请检查网络设置");
        }

        // Sends the same request as getWithToken, which leaves the method at the builder's default
        // of GET.
        Request request = buildHeaders()
                .addHeader("accessToken", ACCESS_TOKEN)
                .url(SystemConfig.SERVER_DOMAIN + url)
                .get()
                .build();

        Response response = null;

        try {
            response = client.newCall(request).execute();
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
     * Returns the body as is, or passed through unwrap if it is not marked as JSON.
     */
    public static String getText(String url) throws NetworkException, IOException {

        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NetworkException("当前无可用网络连接, 请检查网络设置");
        }

        // No method is set, so the builder defaults to GET.
        Request request = buildHeaders()
                .url(SystemConfig.SERVER_DOMAIN + url)
                .build();

        Response response;

        // Unlike the other calls, this one is not wrapped: an IOException from execute reaches the
        // caller with OkHttp's own message.
        response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }

        String contentType = response.header("Content-Type");
        // Both branches return the body text, since unwrap hands it back unchanged.
        if (contentType != null && contentType.contains("application\\json")) {
            return response.body().string();
        } else {
            return unwrap(response.body().string());
        }
    }

    public static String getLogged(String url) throws NetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NetworkException("当前无可用网络连接, 请检查网络设置");
        }

        // Default GET with the common headers; for the same path the result matches get.
        Request request = buildHeaders()
                .url(SystemConfig.SERVER_DOMAIN + url)
                .build();
        Response response;

        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.toString();
            throw new IOException("当前无可用网络连接, 请检查网络设置");

        }

        if (response == null || !response.isSuccessful()) {
            String info = "" + response.isSuccessful();
            if (response != null) response.close();
            throw new IOException("网络请求失败, 请稍后重试");
        }

        return response.body().string();
    }

    /**
     * logged in token request
     */
    public static String getWithToken(String url, String token) throws NetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NetworkException("当前无可用网络连接, 请检查网络设置");
        }
        // No method is set, so this is a GET with the accessToken header.
        Request request = buildHeaders()
                .addHeader("accessToken", token)
                .url(SystemConfig.SERVER_DOMAIN + url)
                .build();
        Response response = null;
        try {
            response = client.newCall(request).execute();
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
     * Downloads the given full URL into the file.
     */
    public static void download(String url, String filePath) throws NetworkException, IOException {
        if (MicroShareApplication.getApplication().getNetworkType() == 0) {
            throw new NetworkException("当前无可用网络连接, 请检查网络设置");
        }

        // The URL is used as given, without SERVER_DOMAIN, so a complete address is expected.
        Request request = buildHeaders()
                .url(url)
                .addHeader("Content-Type", "application/json")

                .build();

        // Only a successful response is written to the file.
        Response response = client.newCall(request).execute();
        // The outer finally closes the body on every path, including the non-2xx throw.
        try {
            if (!response.isSuccessful()) {
                throw new IOException("网络请求失败, 请稍后重试");
            }
            InputStream is = response.body().byteStream();
            // Opening the stream creates the file at filePath, or truncates an existing one; its
            // parent directory must already exist.
            FileOutputStream fos = new FileOutputStream(filePath);
            try {
                // Copies in 1 KB chunks; read returns the number of bytes filled and -1 at the
                // end, so a last chunk of 300 bytes writes just 300 before the loop ends.
                byte[] buf = new byte[1024];
                int ch;
                while ((ch = is.read(buf)) != -1) {
                    fos.write(buf, 0, ch);
                }
                fos.flush();
            } finally {
                // Closes the file even when a read or write throws midway.
                fos.close();
            }
        } finally {
            response.body().close();
        }
    }

    /**
     * get remote data size
     */
    public static long getContentLength(String url) throws NetworkException, IOException {
        // Takes a full URL and skips the network-type check; it issues a GET, not a HEAD.
        Request request = buildHeaders()
                .url(url)
                .build();

        Call call = client.newCall(request);
        Response response = call.execute();
        if (!response.isSuccessful()) {
            response.close();
            // The message includes the response's toString, which names the protocol, code,
            // message and URL.
            throw new IOException("Unexpected code " + response);
        }


        call.cancel();

        // contentLength reads the Content-Length header and is -1 when the server sends none, e.g.
        // for a chunked response.
        long length = response.body().contentLength();

        return length;
    }


    /**
     * get client
     */
    public static OkHttpClient getClient() {
        // Returns the same instance as getOkHttpClient.
        return client;
    }
}
