/*
 * Makes the synchronous HTTP calls for password recovery: posting a reset and requesting a
 * validation code by phone or by email. Each call sends the app's package name as vendorId, parses
 * the JSON reply with fastjson and copies its resultStatus into a CommonResult, adding the
 * errorCode only on failure. The declared I/O and no-network exceptions pass through to the
 * caller.
 */
package com.veldavio.microshare.module.index.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.common.exception.NoNetworkException;
import com.veldavio.common.utils.MD5Util;
import com.veldavio.microshare.MicroShareApplication;
import com.veldavio.microshare.base.entity.CommonResult;
import com.veldavio.microshare.base.http.HttpClient;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

public class ForgetPwdService {
    public CommonResult postResetPwdParams(String account, String password, String validateCode)
            throws IOException, NoNetworkException {
        HashMap map = new HashMap();
        map.put("account", account);
        // Only the MD5 hash of the password is sent, the same hashing that login and registration
        // use.
        map.put("password", MD5Util.MD5(password));
        map.put("validateCode", validateCode);
        map.put("vendorId", MicroShareApplication.getApplication().getPackageName());
        String response = HttpClient.post("/v1/user/forget", JSON.toJSONString(map));
        Log.e("stringResult", response);
        // fastjson's getBooleanValue reads a missing resultStatus as false, so such a reply is
        // marked failed.
        JSONObject object = JSON.parseObject(response);
        CommonResult result = new CommonResult();
        result.setSuccess(object.getBooleanValue("resultStatus"));
        if (!object.getBooleanValue("resultStatus")) {
            result.setErrorCode(object.getString("errorCode"));
        }
        return result;
    }

    public CommonResult getValidateCode(String account, boolean isPhone, String extra)
            throws IOException, NoNetworkException {
        String packageName = MicroShareApplication.getApplication().getPackageName();
        // isPhone alone picks the endpoint: phone accounts go to the common validatecode path with
        // an account parameter, and anything else goes to the email path with an email parameter.
        if (isPhone) {
            // The account is URL-encoded as UTF-8 so that characters like '+' and '@' survive in
            // the query; for example "+86 1" becomes "%2B86+1".
            String response = HttpClient.getJson(String.format("/v1/common/validatecode?account=%s&vendorId=%s", new Object[]{URLEncoder.encode(account, "UTF-8"), packageName}));
            Log.e("stringResult", response);
            JSONObject object = JSON.parseObject(response);
            CommonResult result = new CommonResult();
            result.setSuccess(object.getBooleanValue("resultStatus"));
            if (!object.getBooleanValue("resultStatus")) {
                result.setErrorCode(object.getString("errorCode"));
            }
            return result;
        }
        String response = HttpClient.getJson(String.format("/v1/user/validatecodeEmail?email=%s&vendorId=%s", new Object[]{URLEncoder.encode(account, "UTF-8"), packageName}));
        Log.e("stringResult", response);
        JSONObject object = JSON.parseObject(response);
        CommonResult result = new CommonResult();
        result.setSuccess(object.getBooleanValue("resultStatus"));
        if (!object.getBooleanValue("resultStatus")) {
            result.setErrorCode(object.getString("errorCode"));
        }
        return result;
    }
}
