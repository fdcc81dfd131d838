/*
 * Runs one HTTP GET or POST on the AsyncTask background thread and hands the response text to a
 * ResponseCallback when it finishes. RequestBuilder builds the task with headers, tag, method,
 * protocol and body, then calls execute with the URL as the only parameter. doInBackground opens
 * the connection and applies the headers, timeouts and method, and writes the body for POST. It
 * reads the response only on status 200 and saves any Set-Cookie value to shared preferences.
 * onPostExecute then passes the tag, the text and the Context to the callback.
 */
package app.sdk.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

@SuppressLint("NewApi")
public class HttpRequestTask extends AsyncTask<String, Void, String> {

    private ResponseCallback callback = null;
    private RequestBuilder.HttpMethod method = RequestBuilder.HttpMethod.GET;
    private RequestBuilder.Protocol protocol = RequestBuilder.Protocol.HTTP;

    private Map<String, String> headers;

    private String tag;

    private String postBody = "";

    /**
     * Both timeouts are in milliseconds, so connecting and reading each stop after ten seconds; a
     * timeout shows up as an exception caught below.
     */
    private final int connectTimeout = 10000;
    private final int readTimeout = 10000;

    private Context context;

    public HttpRequestTask(Map<String, String> headers, String tag, ResponseCallback callback, RequestBuilder.HttpMethod method, RequestBuilder.Protocol protocol, String postBody,
                           Context context) {
        this.callback = callback;
        this.method = method;
        this.postBody = postBody;
        this.protocol = protocol;
        this.headers = headers;
        this.tag = tag;
        this.context = context;
    }

    private static void initSslSocketFactory() {
        //1, 构造一个SSLContext，用TrustManager initialize它
        try {
            //1, 构造一个SSLContext，用TrustManager initialize它
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            //2, 获得特定的 SSLSocketFactory ，以便和指定的主机建立 Socket 连接

            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext
                    .getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TrustManager[] trustManagers = new SslTrustManager[]{new SslTrustManager()};

    /**
     * Passes every check to the platform's default verifier, which is captured once when this
     * class is initialised, so HTTPS requests get the same host name matching as an unconfigured
     * connection.
     */
    public static HostnameVerifier hostnameVerifier = new HostnameVerifier() {

        private final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return platformVerifier.verify(hostname, session);
        }
    };

    @Override
    public String doInBackground(String... params) {
        // With no URL the task returns null rather than the empty string, so only in this case
        // does the callback receive null.
        if (params == null || params.length == 0) {
            return null;
        }

        URL url;
        // An empty result can mean a status other than 200, an exception before reading, or an
        // empty body; an exception during reading leaves only the lines read so far.
        String result = "";
        HttpURLConnection urlConnection = null;
        try {
            url = new URL(params[0]);

            // The protocol comes from RequestBuilder parsing the same URL; only the HTTPS branch
            // casts the connection and installs the shared host name verifier.
            switch (this.protocol) {
                case HTTP:
                    urlConnection = (HttpURLConnection) url.openConnection();
                    break;
                case HTTPS:
                    urlConnection = (HttpsURLConnection) url.openConnection();
                    ((HttpsURLConnection) urlConnection).setHostnameVerifier(hostnameVerifier);
                    break;
            }
            // Caller headers are applied first, so the fixed Accept-Encoding and Content-Type
            // values below replace any value the map gave for those names.
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            urlConnection.setConnectTimeout(connectTimeout);
            urlConnection.setReadTimeout(readTimeout);

            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setInstanceFollowRedirects(true);
            // identity asks the server to send the body without content encoding, so the stream
            // can be read directly as text.
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");

            switch (method) {
                case GET:
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setDoOutput(false);
                    break;
                case POST:
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoOutput(true);

                    // The output stream is opened only after setRequestMethod and setDoOutput, and
                    // the body is encoded as UTF-8 to match the declared charset.
                    DataOutputStream outputStream = new DataOutputStream(
                            urlConnection.getOutputStream());
                    outputStream.write(postBody.getBytes("utf-8"));
                    outputStream.flush();
                    outputStream.close();

                    break;
            }
            urlConnection.connect();
            if (urlConnection.getResponseCode() == 200) {
                InputStreamReader in = new InputStreamReader(urlConnection.getInputStream());
                BufferedReader buffer = new BufferedReader(in);
                String inputLine = null;

                // readLine drops line breaks, so each line gets a new one; a response with lines a
                // and b yields a\nb\n, ending in a newline.
                while ((inputLine = buffer.readLine()) != null) {
                    result += inputLine + "\n";
                }
                in.close();

            }
            // The cookie is saved whatever the status code, but only when a Context was supplied;
            // commit writes synchronously on this background thread.
            if (urlConnection.getHeaderField("Set-Cookie") != null
                    && !urlConnection.getHeaderField("Set-Cookie").isEmpty() && context != null) {
                SharedPreferences settings = context.getSharedPreferences("EPCookies",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("EapilCookie", urlConnection.getHeaderField("Set-Cookie"));
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnect runs on success and on failure, releasing the connection after the text
            // has been read.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;

    }

    @Override
    public void onPostExecute(String result) {
        // Runs on the main thread after doInBackground, so the callback may touch views; the tag
        // lets a single callback tell its requests apart.
        super.onPostExecute(result);
        callback.onResult(this.tag, result, context);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}
