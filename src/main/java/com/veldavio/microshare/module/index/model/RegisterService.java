/*
 * Handles registration: requesting a validation code for a phone number or an email, then posting
 * the new account. Code requests report failure through errorCode, while the register call, like
 * login, puts either the errorCode or the resultData into resultData depending on resultStatus.
 * Both requests identify the app by its package name as vendorId. The register request also
 * carries an area from stored settings and a country from the device locale.
 */
package com.veldavio.microshare.module.index.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.common.exception.NoNetworkException;
import com.veldavio.common.utils.MD5Util;
import app.core.common.util.StringUtils;
import com.veldavio.microshare.MicroShareApplication;
import com.veldavio.microshare.base.entity.CommonResult;
import com.veldavio.microshare.base.http.HttpClient;
import com.veldavio.microshare.util.SystemConfig;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

public class RegisterService {
    private static final String TAG = "RegisterService";

    /**
     * isPhone chooses both the endpoint and the query parameter name, and the account is
     * URL-encoded as UTF-8 in both branches. The returned CommonResult holds only the status and,
     * on failure, the error code.
     */
    public CommonResult getValidateCode(String account, boolean isPhone)
            throws IOException, NoNetworkException {
        String packageName = MicroShareApplication.getApplication().getPackageName();
        if (isPhone) {
            String url = String.format("/v1/common/validatecode?account=%s&vendorId=%s", new Object[]{URLEncoder.encode(account, "UTF-8"), packageName});
            // The full request path, including the encoded account, is logged at debug level
            // before the call.
            Log.d("RegisterService", "Get valiedate code request params:" + url);
            String response = HttpClient.getJson(url);
            Log.d("RegisterService", "Get validate code result:" + response);
            JSONObject object = JSON.parseObject(response);
            CommonResult result = new CommonResult();
            result.setSuccess(object.getBooleanValue("resultStatus"));
            if (!object.getBooleanValue("resultStatus")) {
                result.setErrorCode(object.getString("errorCode"));
            }
            return result;
        }
        String url = String.format("/v1/user/validatecodeEmail?email=%s&vendorId=%s", new Object[]{URLEncoder.encode(account, "UTF-8"), packageName});
        Log.d("RegisterService", "Get valiedate code request params:" + url);
        String response = HttpClient.getJson(url);
        Log.d("RegisterService", "Get validate code result:" + response);
        JSONObject object = JSON.parseObject(response);
        CommonResult result = new CommonResult();
        result.setSuccess(object.getBooleanValue("resultStatus"));
        // A missing resultStatus reads as false, so the result is failed and errorCode may be
        // null.
        if (!object.getBooleanValue("resultStatus")) {
            result.setErrorCode(object.getString("errorCode"));
        }
        return result;
    }

    public CommonResult postRegisterParams(String account, String password, String validateCode, String loginType)
            throws IOException, NoNetworkException {
        HashMap map = new HashMap();
        String area = SystemConfig.getInstance().getArea();
        String areaName;
        // As in third-party login, an empty stored area becomes "China".
        if (StringUtils.isEmpty(area)) {
            areaName = "China";
        } else {
            areaName = area;
        }
        String country = Locale.getDefault().getCountry().toUpperCase();
        map.put("area", areaName);
        map.put("country", country);
        map.put("account", account);
        // Only the MD5 hash of the password is sent, matching what login and password reset send.
        map.put("password", MD5Util.MD5(password));
        map.put("validateCode", validateCode);
        // loginType is passed to the server unchanged.
        map.put("loginType", loginType);
        map.put("vendorId", MicroShareApplication.getApplication().getPackageName());
        String response = HttpClient.post("/v1/user/register", JSON.toJSONString(map));
        Log.d("RegisterService", "Regist user result:" + response);
        JSONObject object = JSON.parseObject(response);
        CommonResult result = new CommonResult();
        result.setSuccess(object.getBooleanValue("resultStatus"));
        if (!object.getBooleanValue("resultStatus")) {
            // On failure resultData holds the server's error code, so it must not be treated as
            // account data unless success is true.
            result.setResultData(object.getString("errorCode"));
        } else {
            result.setResultData(object.getString("resultData"));
        }
        return result;
    }
}
