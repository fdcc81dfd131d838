/*
 * Talks to the server for the profile area. Each method posts or gets JSON through HttpClient with
 * the caller's access token and logs the raw reply. It then turns the reply into either a
 * CommonResult built from resultStatus and errorCode, or an object parsed from resultData.
 */
package com.veldavio.microshare.module.me.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.common.entity.AppVersionInfo;
import com.veldavio.common.exception.NoNetworkException;
import com.veldavio.microshare.base.entity.CommonResult;
import com.veldavio.microshare.base.http.HttpClient;
import app.account.service.state.UpdateState;

import java.io.IOException;
import java.util.HashMap;

public class MeService {

    /**
     * Reads only the resultData field, so the parsed AppVersionInfo reflects whatever the server
     * puts there, whatever the resultStatus.
     */
    public AppVersionInfo postCheckVersion(String packageName, String versionCode, String osType, String accessToken) throws IOException, NoNetworkException {
        // The keys are the JSON field names the check endpoint receives; all three values are sent
        // as strings.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("packageName", packageName);
        map.put("versionCode", versionCode);
        map.put("osType", osType);
        String stringResult = HttpClient.post("/v1/app/check", JSON.toJSONString(map), accessToken);
        // Logs the full response text at error level under the tag stringResult, as every method
        // in this class does.
        Log.e("stringResult", stringResult);
        JSONObject json = JSON.parseObject(stringResult);
        return JSON.parseObject(json.getString("resultData"), AppVersionInfo.class);
    }

    /**
     * 消息推送状态设置
     *
     * @param pushStatus
     * @param accessToken
     * @return
     * @throws IOException
     * @throws NoNetworkException
     */
    public CommonResult postSetPushStatus(int pushStatus, String accessToken) throws IOException, NoNetworkException {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pushStatus", pushStatus);
        String stringResult = HttpClient.post("/v1/push/status", JSON.toJSONString(map), accessToken);
        Log.e("stringResult", stringResult);
        JSONObject json = JSON.parseObject(stringResult);
        CommonResult commonResult = new CommonResult();
        // getBooleanValue yields false when resultStatus is missing, so a reply without that field
        // counts as a failure.
        commonResult.setSuccess(json.getBooleanValue("resultStatus"));
        // Example: a reply of {"resultStatus":false,"errorCode":"E1"} gives success false and
        // errorCode E1; when resultStatus is true, the error code is left unset.
        if (!json.getBooleanValue("resultStatus")) {
            commonResult.setErrorCode(json.getString("errorCode"));
        }
        return commonResult;
    }

    /**
     * 查询用户信息
     *
     * @param accessToken
     * @throws IOException
     * @throws NoNetworkException
     */
    public UpdateState queryUserProfile(String accessToken) throws IOException, NoNetworkException {
        String stringResult = HttpClient.getJson("/v1/user/check", accessToken);
        Log.e("stringResult", stringResult);
        JSONObject json = JSON.parseObject(stringResult);
        // The user profile is parsed from resultData into UpdateState; resultStatus is not
        // consulted.
        return JSON.parseObject(json.getString("resultData"), UpdateState.class);
    }

    /**
     * 退出登录
     *
     * @param accessToken
     * @throws IOException
     * @throws NoNetworkException
     */
    public CommonResult postLogout(String accessToken) throws IOException, NoNetworkException {
        // Logout sends no body, only the access token.
        String stringResult = HttpClient.postNoBody("/v1/user/logout", accessToken);
        Log.e("stringResult", stringResult);
        JSONObject json = JSON.parseObject(stringResult);
        CommonResult commonResult = new CommonResult();
        commonResult.setSuccess(json.getBooleanValue("resultStatus"));
        if (!json.getBooleanValue("resultStatus")) {
            commonResult.setErrorCode(json.getString("errorCode"));
        }
        return commonResult;
    }
}
