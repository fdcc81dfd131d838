/*
 * Posts app-version and phone-registration requests as JSON bodies through the token-authenticated
 * API client. Each method builds a string map, serialises it, and parses the JSON reply. The
 * version check returns resultData as an AppVersionInfo without reading resultStatus. The phone
 * upload reports success and errorCode through a Session.
 */
package com.veldavio.microshare.module.device.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.common.entity.AppVersionInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.exception.NetworkException;
import app.user.Session;
import app.net.ApiClient;

public class CommonService {

    /**
     * resultStatus is never checked here, so on a failed reply the result depends only on what
     * resultData holds. Callers cannot tell a server error from an empty answer.
     */
    public AppVersionInfo checkAppVersion(String packageName, String versionCode, String osType, String token) throws IOException, NetworkException {
        Map<String, String> params = new HashMap<>();
        params.put("packageName", packageName);
        params.put("versionCode", versionCode);
        params.put("osType", osType);
        String resultStr = ApiClient.postJsonWithToken("/v1/app/check", JSON.toJSONString(params), token);
        JSONObject resultJsonObj = JSON.parseObject(resultStr);

        String resultDataStr = resultJsonObj.getString("resultData");
        AppVersionInfo entity = JSON.parseObject(resultDataStr, AppVersionInfo.class);
        return entity;
    }

    /**
     * Every argument goes into the body as given. The request and result strings built below are
     * not passed anywhere, so the request body is the only output.
     */
    public Session uploadPhoneInfo(String phoneType, String imei, String pushToken, String osVersion, String language,
                                   String clientType, String token) throws IOException, NetworkException {
        Map<String, String> params = new HashMap<>();
        params.put("phoneType", phoneType);
        params.put("imei", imei);
        params.put("pushToken", pushToken);
        params.put("osVersion", osVersion);
        params.put("language", language);
        params.put("clientType", clientType);
        String requestStr = "Upload phone info, request params:" + JSON.toJSONString(params);

        String resultStr = ApiClient.postJsonWithToken("/v1/phone/upload", JSON.toJSONString(params), token);
        JSONObject resultJsonObj = JSON.parseObject(resultStr);
        Session session = new Session();
        // On success loggedIn holds resultStatus. On a false or missing status, userId holds the
        // server's errorCode.
        session.setLoggedIn(resultJsonObj.getBoolean("resultStatus"));
        if (!resultJsonObj.getBooleanValue("resultStatus")) {
            session.setUserId(resultJsonObj.getString("errorCode"));
        }
        String resultLog = "Upload phone info reuslt:" + JSON.toJSONString(session);
        return session;
    }

}
