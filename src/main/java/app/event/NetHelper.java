/*
 * Sends SDK data to the server through one shared Volley queue. Single events go out as JSON
 * arrays, records go out as JSON and get back an upload location and key, and archived files go
 * out as PUT uploads. Each JSON request carries the app id, a fresh random nonce and an
 * HMAC-SHA256 signature of that nonce keyed by the app key. File pushes zip either one file or a
 * range of stored files, then hand the zip to MultipartRequest, which encrypts it when a key is
 * present. Results reach the caller's PushCallback as success, a server error code, or failure.
 */
package app.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import app.ArchiveDep;
import app.StoragePaths;
import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.report.FilePushRequest;
import app.report.Reply;
import app.report.Request;
import app.report.event.EventReport;
import app.util.FileArchiver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class NetHelper {
    private static final String TAG = "NetHelper";
    /**
     * One shared generator for every nonce.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();
    /**
     * Created once in the constructor from the first context given; every push is added to this
     * queue.
     */
    private RequestQueue requestQueue;
    /**
     * Each push method takes its own callback parameter, and that parameter, not this field, is
     * the one it calls.
     */
    private static PushCallback callback;

    private static NetHelper instance = null;

    private NetHelper(Context context, PushCallback callback) {
        this.callback = callback;
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Only the first call creates the helper, so the context and callback passed on later calls
     * are ignored. The tasks pass a null callback here and supply theirs to each push.
     */
    public static NetHelper getInstance(Context context, PushCallback callback)
    {
        // Checked once without the lock and again inside it, so concurrent first calls build a
        // single helper.
        if (instance == null) {
            synchronized (NetHelper.class) {
                if (instance == null) {
                    instance = new NetHelper(context, callback);
                }
            }
        }
        return instance;
    }

    /**
     * 16 random bytes encode to a 24-character Base64 string ending in "==", with no line breaks.
     */
    private String generateNonce() {
        byte[] nonceBytes = new byte[16];
        NONCE_RANDOM.nextBytes(nonceBytes);
        return Base64.encodeToString(nonceBytes, Base64.NO_WRAP);
    }


    private void pushJson(final Request extraMessage, final PushCallback callback) {
        // HTML escaping is off, so characters such as <, > and = reach the body literally.
        final Gson jsonConverter = new GsonBuilder().disableHtmlEscaping().create();
        Logger.logInfo(TAG, "push json-->" + jsonConverter.toJson(extraMessage));
        AppConfig config = EventManager.getAppConfig();
        final Map<String, String> headers = new HashMap<>();
        headers.put("X-Ak", config.getAppId());
        headers.put("X-Type", "2");
        // A fresh nonce for each request; the signature covers only the nonce text, keyed by the
        // app key.
        String nonce = generateNonce();
        headers.put("X-Nonce" , nonce);
        headers.put("X-Signature", hmacSha256(nonce, config.getAppKey()));


        // The URL is the platform value, then "/v5/user", with the channel code as client_id and
        // the app name as token, appended as given. For example, platform P, channel C and name N
        // give P/v5/user?client_id=C&token=N.
        StringBuilder sb= new StringBuilder();
        sb.append(config.getAppPlatform());
        sb.append("/v5/user");
        sb.append("?client_id=");
        sb.append(config.getChannelCode());
        sb.append("&token=");
        sb.append(config.getAppName());
        Logger.logInfo(TAG, "--url--" + sb.toString());


        // method 1 is POST
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST, sb.toString(),
                jsonConverter.toJson(extraMessage), new Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Logger.logInfo(TAG,"--onVolleySuccess--");
                Logger.logInfo(TAG,response.toString());
                Reply replyModel = jsonConverter.fromJson(response.toString(), Reply.class);
                // Code 0 with an item passes the item's value and then its key to onPushSuccess.
                // Code 0 without an item calls no callback at all, and any other code goes to
                // onPushEorr.
                if (replyModel.getCode() == 0) {
                    if ((replyModel.getItem() != null)) {
                        String path = replyModel.getItem().getValue();
                        String key = replyModel.getItem().getKey();
                        if (callback != null) {
                            callback.onPushSuccess(path, key);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onPushEorr(replyModel.getCode());
                    }
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, including an HTTP error status, counts as a plain failure
                // here, whereas pushSingleEvent passes the status code on.
                Logger.logInfo(TAG,"--onVolleyError--");
                if (callback != null) {
                    callback.onPushFailed();
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError{
                Logger.logInfo(TAG,"headers-->" + headers);
                // Accept is put into the same captured map each time headers are read, and
                // repeated calls just overwrite it.
                headers.put("Accept", "application/json");
                return headers != null ? headers : super.getHeaders();
            }
        };

        requestQueue.add(request);
    }

    /**
     * Spreads the low 16 bits of n over 16 bytes, one bit per byte, with the most significant bit
     * first. For n = 5, b[13] and b[15] are 1 and the rest are 0. Higher bits are dropped, and n =
     * -1 gives sixteen 1s.
     */
    public static byte[] intToBytes(int n) {
        byte[] b = new byte[16];
        for (int i = 15; i >= 0; i--) {
            b[i] = (byte) (n & 1);
            n >>= 1;
        }
        return b;
    }


    /**
     * Sends the zip as a single-file PUT to path with no form fields, so the body is the file
     * bytes. MultipartRequest encrypts them when key is non-empty and event pushes are enabled.
     */
    private void uploadFile(final String path, final String key, final String file,
                            final PushCallback callback) {

        // Only file is set; name, fileName and contentType keep their defaults.
        MultipartRequest.FilePart filePart = new MultipartRequest.FilePart();
        filePart.file = new File(file);
        Logger.logInfo(TAG,"upload file path: " + filePart.file.getAbsolutePath());
        MultipartRequest request = new MultipartRequest(path,
                key,
                null,
                filePart,
                new Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Logger.logInfo(TAG,response);
                        // The root directory is cleared only after a successful upload, and before
                        // onPushSuccess is called with no arguments. A failed upload leaves it
                        // untouched.
                        FileArchiver.clear(StoragePaths.getRootDir(EventManager.getApplication()).getAbsolutePath());
                        if (callback != null) {
                            callback.onPushSuccess();
                        }
                    }
                }, new ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.logInfo(TAG,error.getMessage());
                if (callback != null) {
                    callback.onPushFailed();
                }
            }
        });
        requestQueue.add(request);
    }

    /**
     * Returns the Base64 form, without line breaks, of HMAC-SHA256 over message's bytes, keyed by
     * secret's bytes, both in the platform default charset. A 32-byte MAC gives 44 characters. Any
     * failure, such as a null or empty secret, is logged and yields "".
     */
    public  String hmacSha256(String message, String secret) {
        String hash = "";
        try {
            SecretKeySpec hmacKey = new SecretKeySpec (secret.getBytes (), "HmacSHA256");
            Mac mac = Mac.getInstance ("HmacSHA256");
            mac.init (hmacKey);
            hash = Base64.encodeToString (mac.doFinal (message.getBytes ()), Base64.NO_WRAP);
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
        return hash;
    }

    /**
     * Needs a non-empty push URL; without one nothing is sent and no callback runs. A non-empty
     * filePath zips that single file. Otherwise ArchiveDep.useFile is called and the stored files
     * between the bean's start and end values are zipped. An empty zip path or an IOException
     * calls onPushFailed.
     */
    public void pushFileData(final FilePushRequest bean,
                             final String filePath, final PushCallback callback) {
        final String path = bean.getPushUrl();
        final String key = bean.getSecretKey();
        // This branch also covers a URL without a key. Both uploads in it carry an empty key, so
        // MultipartRequest sends the zip unencrypted.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(key)) {
            if (!TextUtils.isEmpty(path)) {
                try {
                    String zipFilePath = "";
                    if (!TextUtils.isEmpty(filePath)) {
                        zipFilePath = FileArchiver.zipFile(StoragePaths.getRootDir(EventManager.getApplication())
                                .getAbsolutePath(), filePath);
                        Logger.logInfo(TAG, "zip result is " + zipFilePath);
                        if (!TextUtils.isEmpty(zipFilePath)) {
                            uploadFile(path, key, zipFilePath, callback);
                        } else {
                            if (callback != null) {
                                callback.onPushFailed();
                            }
                        }

                    } else {

                        ArchiveDep.useFile();
                        zipFilePath = FileArchiver.zipRange(StoragePaths.getRootDir(EventManager.getApplication())
                                .getAbsolutePath(), bean.getPecker_start(), bean.getPecker_end());
                        Logger.logInfo(TAG, "zip result is " + zipFilePath);
                        if (!TextUtils.isEmpty(zipFilePath)) {
                            uploadFile(path, "", zipFilePath, callback);
                        } else {
                            if (callback != null) {
                                callback.onPushFailed();
                            }
                        }
                    }
                }catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onPushFailed();
                    }
                }
            }
        } else {
            // With both a URL and a key, the same two zip paths run and the key is passed on, so
            // the upload can be encrypted.
            try {
                String zipFilePath = "";
                if (!TextUtils.isEmpty(filePath)) {
                    zipFilePath = FileArchiver.zipFile(StoragePaths.getRootDir(EventManager.getApplication())
                            .getAbsolutePath(), filePath);
                    Logger.logInfo(TAG, "zip result is " + zipFilePath);
                    if (!TextUtils.isEmpty(zipFilePath)) {
                        uploadFile(path, key, zipFilePath, callback);
                    } else {
                        if (callback != null) {
                            callback.onPushFailed();
                        }
                    }
                } else {
                    ArchiveDep.useFile();
                    zipFilePath = FileArchiver.zipRange(StoragePaths.getRootDir(EventManager.getApplication())
                            .getAbsolutePath(), bean.getPecker_start(), bean.getPecker_end());
                    Logger.logInfo(TAG, "zip result is " + zipFilePath);
                    if (!TextUtils.isEmpty(zipFilePath)) {
                        uploadFile(path, key, zipFilePath, callback);
                    } else {
                        if (callback != null) {
                            callback.onPushFailed();
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onPushFailed();
                }
            }
        }
    }

    public void pushEvent(EventReport bean, PushCallback callback) {
        pushSingleEvent(bean, callback);
    }

    public void pushSingleEvent(final EventReport bean, final PushCallback callback) {
        // The event is wrapped in a one-element list, so the body is a JSON array such as [{...}].
        // It is posted to SdkConfig.serverUrl with the same signed headers as pushJson.
        final Gson jsonConverter = new GsonBuilder().disableHtmlEscaping().create();
        List<EventReport> eventList = new ArrayList<>();
        eventList.add(bean);
        Logger.logInfo(TAG, "push json-->" + jsonConverter.toJson(eventList));
        AppConfig config = EventManager.getAppConfig();
        final Map<String, String> headers = new HashMap<>();
        headers.put("X-Ak", config.getAppId());
        headers.put("X-Type", "2");
        String nonce = generateNonce();
        headers.put("X-Nonce" , nonce);
        headers.put("X-Signature", hmacSha256(nonce, config.getAppKey()));
        // method 1 is POST
        JsonObjectRequest request = new JsonObjectRequest(com.android.volley.Request.Method.POST, SdkConfig.serverUrl,
                jsonConverter.toJson(eventList), new Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Logger.logInfo(TAG,"--onVolleySuccess--");
                Reply replyModel = jsonConverter.fromJson(response.toString(), Reply.class);
                // Code 0 calls onPushSuccess with no arguments; any other code goes to onPushEorr.
                if (replyModel.getCode() == 0) {
                    if (callback != null) {
                        callback.onPushSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onPushEorr(replyModel.getCode());
                    }
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.logInfo(TAG,"--onVolleyError--");
                // Without a network response, such as a timeout, the push is reported as failed.
                if (callback != null && error != null && error.networkResponse != null) {
                    // An HTTP error status reaches onPushEorr the same way a reply code does; a
                    // 500 response gives onPushEorr(500).
                    callback.onPushEorr(error.networkResponse.statusCode);
                } else if (callback != null) {
                    callback.onPushFailed();
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError{
                Logger.logInfo(TAG,"headers-->" + headers);
                headers.put("Accept", "application/json");
                return headers != null ? headers : super.getHeaders();
            }
        };

        requestQueue.add(request);
    }
    /**
     * Push the record {@link Request} to web server, response with the push url
     *
     * @param extraMessage The request to push
     * @param callback The callback for push result
     */
    public void pushRecord(Request extraMessage, PushCallback callback) {
        pushJson(extraMessage, callback);
    }
}
