/*
 * Sends analytics traffic through one shared Volley request queue: single events as a JSON array
 * to a fixed collect URL, a request that returns a push URL and key, and zipped log files as
 * multipart uploads. Tasks get the singleton through create, then call sendEvent,
 * sendGetPushUrlEvent or sendCrashFile. The crash path zips logs first and hands the zip path to
 * uploadFile. Both JSON requests carry headers with the app id, a fresh random nonce and an
 * HMAC-SHA256 signature of that nonce keyed by the app key. Outcomes go to the listener passed to
 * each send call, when it is non-null.
 */
package com.velravik.libanalytics.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.velravik.libanalytics.Log4a;
import com.velravik.libanalytics.LogInit;
import com.velravik.libanalytics.http.bean.PeckerGetPushUrlBean;
import com.velravik.libanalytics.http.bean.PushEventBean;
import com.velravik.libanalytics.http.bean.ResultBean;
import com.velravik.libanalytics.http.bean.base.AppEventBean;
import com.velravik.libanalytics.http.net.core.AuthFailureError;
import com.velravik.libanalytics.http.net.core.RequestQueue;
import com.velravik.libanalytics.http.net.core.Response;
import com.velravik.libanalytics.http.net.core.Tools.EVolley;
import com.velravik.libanalytics.http.net.core.VolleyError;
import com.velravik.libanalytics.http.net.gson.EGson;
import com.velravik.libanalytics.http.net.gson.GsonBuilder;
import com.velravik.libanalytics.http.net.upload.CompressUtils;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 网络帮助类
 */

class NetHelper {
    private static final String TAG = "NetHelper";
    /**
     * Shared source of nonce bytes, so each signed request carries a fresh unpredictable value.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    /**
     * Single instance shared by every task, built on the first create call.
     */
    private static NetHelper ENetHelper; // 实例
    /**
     * Set only when the singleton is built; later create calls leave it as it was.
     */
    private static OnNetResponseListener responseListener; // 结果回调
    /**
     * Built once from the first Context given to create; every request in this class is added to
     * it.
     */
    private RequestQueue queue; // Volley请求队列


    /**
     * 创建实例
     */
    public static NetHelper create(Context c, OnNetResponseListener responseListener) {
        // The outer test skips the lock once the instance exists; the inner test stops two threads
        // that both passed the outer test from building two instances. Context and listener passed
        // after the first call are ignored.
        if (ENetHelper == null) {
            synchronized (NetHelper.class) {
                if (ENetHelper == null) {
                    ENetHelper = new NetHelper(c, responseListener);
                }
            }
        }
        return ENetHelper;
    }

    private NetHelper(Context c, OnNetResponseListener responseListener) {
        NetHelper.responseListener = responseListener;
        queue = EVolley.newRequestQueue(c);
    }


    public void sendEvent(AppEventBean bean, OnNetResponseListener onNetResponseListener) {
        sendEventData(bean, onNetResponseListener);
    }

    public void sendGetPushUrlEvent(PeckerGetPushUrlBean bean, OnNetResponseListener onNetResponseListener) {
        getPushUrlData(bean, onNetResponseListener);
    }

    /**
     * Both branches upload whenever url is non-empty, with or without a key; with an empty url
     * nothing is sent and the listener gets no callback.
     */
    public void sendCrashFile(PushEventBean bean, String str, OnNetResponseListener onNetResponseListener) {
        String url = bean.getPushUrl();
        String aesKey = bean.getSecretKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(aesKey)) {
            uploadCrash(bean, str, onNetResponseListener);
        } else if (!TextUtils.isEmpty(url)) {
            uploadCrash(bean, str, onNetResponseListener);
        }
    }

    /**
     * A non-empty str zips just that named entry; an empty one zips the logs between the bean's
     * pecker start and end, with Log4a.flush() run before zipLog reads the log directory.
     */
    private void uploadCrash(PushEventBean bean, String str, OnNetResponseListener onNetResponseListener) {
        if (!TextUtils.isEmpty(str)) {
            initCrash(bean, onNetResponseListener, str);
        } else {
            Log4a.flush();
            initCrashData(bean, onNetResponseListener);
        }
    }

    /**
     * Zips the log directory entry named by str and uploads it; an empty zip path reports
     * onPushFailed, as does an IOException.
     */
    private void initCrash(PushEventBean bean, OnNetResponseListener onNetResponseListener, String str) {
        try {
            String srcPath = LogInit.getLogDir(EventManager.getContext()).getAbsolutePath();
            String keyName = str;
            String zipPath = CompressUtils.zipEvent(srcPath, keyName);
            Logger.logWrite(TAG, "zip result is " + zipPath);
            if (!TextUtils.isEmpty(zipPath)) {
                String pushUrl = bean.getPushUrl();
                this.uploadFile(pushUrl, bean.getSecretKey(), zipPath, onNetResponseListener);
            } else {
                if (onNetResponseListener != null) {
                    onNetResponseListener.onPushFailed();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (onNetResponseListener != null) {
                onNetResponseListener.onPushFailed();
            }
        }
    }

    private void initCrashData(PushEventBean bean, OnNetResponseListener onNetResponseListener) {
        try {
            String srcPath = LogInit.getLogDir(EventManager.getContext()).getAbsolutePath();
            String zipPath;
            zipPath = CompressUtils.zipLog(srcPath, bean.getPecker_start(), bean.getPecker_end());

            Logger.logWrite(TAG, "zip result is " + zipPath);
            if (!TextUtils.isEmpty(zipPath)) {
                String pushUrl = bean.getPushUrl();
                // A null or empty key is sent as "", so uploadFile never receives null here.
                if (!TextUtils.isEmpty(bean.getSecretKey())) {
                    this.uploadFile(pushUrl, bean.getSecretKey(), zipPath, onNetResponseListener);
                } else {
                    this.uploadFile(pushUrl, "", zipPath, onNetResponseListener);
                }
            } else {
                if (onNetResponseListener != null) {
                    onNetResponseListener.onPushFailed();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (onNetResponseListener != null) {
                onNetResponseListener.onPushFailed();
            }
        }
    }


    /**
     * 请求网络
     */
    private void getPushUrlData
    (PeckerGetPushUrlBean bean, OnNetResponseListener onNetResponseListener) {
        final EGson gson = new GsonBuilder().disableHtmlEscaping().create();
        Logger.logWrite(TAG, "push json-->" + gson.toJson(bean));

        final AppConfig appConfig = EventManager.getAppConfig();

        // 设置请求头
        final Map<String, String> header = new HashMap<>();
        header.put("X-Ak", appConfig.getApp_id());
        header.put("X-Type", "2");
        final String s = getNonce();
        header.put("X-Nonce", s);
        // The signature covers only the nonce, not the body or URL, and is computed once when the
        // request is built.
        header.put("X-Signature", getSignature(s, appConfig.getApp_key()));

        StringBuilder url = new StringBuilder();
        // Result is app_api + "/v5/user?client_id=...&token=...", with both values appended
        // without URL encoding.
        url.append(appConfig.getApp_api())
                .append("/v5/user")
                .append("?client_id=")
                .append(appConfig.getClient_id())
                .append("&token=")
                .append(appConfig.getToken());
        Logger.logWrite(TAG, "--url--" + url);

        final OnNetResponseListener onNet = onNetResponseListener;
        JsonObjectRequest jsonArrReq = new JsonObjectRequest(
                1, url.toString(), gson.toJson(bean),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.logWrite(TAG, "--onVolleySuccess--");
                        Logger.logWrite(TAG, response.toString());
                        ResultBean bean = gson.fromJson(response.toString(), ResultBean.class);
                        // Code 0 counts as success, and only then is the body read; a code-0 reply
                        // with a null body produces no callback at all. Any other code goes to
                        // onPushEorr.
                        if (0 == bean.getCode()) {

                            if (null != bean.getBody()) {
                                String pushUrl = bean.getBody().getPush_url();
                                String aesKey = bean.getBody().getAes_key();

                                if (onNet != null) {
                                    // The two values arrive as onPushSuccess varargs, url first
                                    // and key second.
                                    onNet.onPushSuccess(pushUrl, aesKey);
                                }
                            }
                        } else {
                            if (onNet != null) {
                                onNet.onPushEorr(bean.getCode());
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.logWrite(TAG, "--onVolleyError--");
                        if (onNet != null) {
                            // Every Volley error here, HTTP status or not, reports onPushFailed;
                            // sendEventData instead passes the status code when there is a
                            // response.
                            onNet.onPushFailed();
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Logger.logWrite(TAG, "headers-->" + header + "");
                header.put("Accept", "application/json");
                // header is a final map that is never null, so this always returns header; the
                // repeated put just replaces the same Accept entry.
                return null == header ? super.getHeaders() : header;
            }
        };
        queue.add(jsonArrReq);
    }


    /**
     * 传文件
     */
    private void uploadFile(String mRequest, String s, String path, OnNetResponseListener onNetResponseListener) {
        // The file at path becomes the upload part; s, the secret key or "", is passed to
        // MultipartRequest with the URL.
        MultipartRequest.FileEntity file = new MultipartRequest.FileEntity();
        file.mFile = new File(path);
        Logger.logWrite(TAG, "upload file path: " + file.mFile.getAbsolutePath());

        final OnNetResponseListener onNet = onNetResponseListener;
        MultipartRequest req = new MultipartRequest(mRequest, s, null, file, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.logWrite(TAG, response);
                // The temp zip directory under the log dir is removed before the listener hears of
                // success; on failure it is left in place.
                CompressUtils.deleteTempDir(LogInit.getLogDir(EventManager.getContext()).getAbsolutePath());
                if (onNet != null) {
                    onNet.onPushSuccess();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.logWrite(TAG, error.getMessage());
                if (onNet != null) {
                    onNet.onPushFailed();
                }
            }
        });

        queue.add(req);
    }

    /**
     * 请求网络
     */
    public void sendEventData
    (AppEventBean bean, OnNetResponseListener onNetResponseListener) {
        // The single bean is wrapped in a one-element list, so the body is a JSON array such as
        // [{...}].
        final EGson gson = new GsonBuilder().disableHtmlEscaping().create();
        final ArrayList<AppEventBean> beans = new ArrayList<>();
        beans.add(bean);
        Logger.logWrite(TAG, "push json-->" + gson.toJson(beans));

        AppConfig appConfig = EventManager.getAppConfig();

        // 设置请求头
        final Map<String, String> header = new HashMap<>();
        header.put("X-Ak", appConfig.getApp_id());
        header.put("X-Type", "2");
        String s = getNonce();
        header.put("X-Nonce", s);
        header.put("X-Signature", getSignature(s, appConfig.getApp_key()));

        final OnNetResponseListener onNet = onNetResponseListener;
        // Posts to the fixed Constant.COLLECT_URL instead of a URL built from AppConfig.
        JsonObjectRequest jsonArrReq = new JsonObjectRequest(
                1, Constant.COLLECT_URL, gson.toJson(beans),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.logWrite(TAG, "--onVolleySuccess--");
                        ResultBean bean = gson.fromJson(response.toString(), ResultBean.class);
                        if (0 == bean.getCode()) {

                            if (onNet != null) {
                                onNet.onPushSuccess();
                            }
                        } else {
                            if (onNet != null) {
                                onNet.onPushEorr(bean.getCode());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.logWrite(TAG, "--onVolleyError--");
                        // Errors with an HTTP response reach the listener as onPushEorr with the
                        // status code; timeouts and errors with no connection as onPushFailed.
                        if (onNet != null && error != null && error.networkResponse != null) {
                            onNet.onPushEorr(error.networkResponse.statusCode);
                        } else if (onNet != null) {
                            onNet.onPushFailed();
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Logger.logWrite(TAG, "headers-->" + header + "");
                header.put("Accept", "application/json");
                return null == header ? super.getHeaders() : header;
            }
        };
        queue.add(jsonArrReq);
    }

    private String getNonce() {
        // 16 random bytes Base64-encode to 24 characters (6 groups of 4, ending in "=="); NO_WRAP
        // keeps the value on one line for the header.
        byte[] bytes = new byte[16];
        NONCE_RANDOM.nextBytes(bytes);
        String base64Nonce = Base64.encodeToString(bytes, Base64.NO_WRAP);
        return base64Nonce;
    }

    /**
     * Keeps the low 16 bits of value, one bit per byte, most significant first: 5 gives
     * ret[13..15] = 1, 0, 1 with zeros before; higher bits are dropped.
     */
    public static byte[] intToByte16(int value) {
        byte[] ret = new byte[16];
        for (int i = 15; i >= 0; i--) {
            ret[i] = (byte) (value & 1);
            value >>= 1;
        }
        return ret;
    }

    /**
     * Returns "" instead of throwing when the MAC cannot be built or run, e.g. a null key
     * (NullPointerException) or an empty one (SecretKeySpec rejects it); the header then carries
     * an empty signature.
     */
    public String getSignature(String s, String key) {
        String method = "HmacSHA256";
        try {
            // getBytes() with no charset uses the platform default, which is UTF-8 on Android.
            byte[] data = key.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(data, method);
            Mac mac = Mac.getInstance(method);
            mac.init(secretKeySpec);

            byte[] digest = mac.doFinal(s.getBytes());
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
