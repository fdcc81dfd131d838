/*
 * Sends login requests, either by account and password or by a third-party identity, and turns the
 * JSON reply into a CommonResult. Unlike the password-recovery calls, both methods always fill
 * resultData: with the server's errorCode on failure and with its resultData on success. Callers
 * must therefore check the success flag before reading it. Both requests carry the app's package
 * name as vendorId.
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
import java.util.HashMap;
import java.util.Locale;

public class LoginService {
  private static final String TAG = "LoginService";

  public CommonResult postLoginParams(String account, String password)
          throws IOException, NoNetworkException {
    HashMap map = new HashMap();
    map.put("account", account);
    map.put("password", MD5Util.MD5(password));
    map.put("vendorId", MicroShareApplication.getApplication().getPackageName());
    // The server domain is logged before the post so that the target of each login attempt shows
    // in the log.
    Log.e("LoginService", "request server domain:" + SystemConfig.SERVER_DOMAIN);
    String response = HttpClient.post("/v1/user/login", JSON.toJSONString(map));
    Log.e("LoginService", "Login response result:" + response);
    JSONObject object = JSON.parseObject(response);
    CommonResult result = new CommonResult();
    result.setSuccess(object.getBooleanValue("resultStatus"));
    if (!object.getBooleanValue("resultStatus")) {
      // On failure the error code goes into resultData, not errorCode.
      result.setResultData(object.getString("errorCode"));
    } else {
      result.setResultData(object.getString("resultData"));
    }
    return result;
  }

  public CommonResult postThirdPartyLoginParams(String userId, String nickName, String avatar, String type)
          throws IOException, NoNetworkException {
    HashMap map = new HashMap();
    // An empty stored area falls back to "China". The country comes from the device's default
    // locale, upper-cased, so "us" becomes "US".
    String area = SystemConfig.getInstance().getArea();
    String areaName;
    if (StringUtils.isEmpty(area)) {
      areaName = "China";
    } else {
      areaName = area;
    }
    String country = Locale.getDefault().getCountry().toUpperCase();
    map.put("area", areaName);
    map.put("country", country);
    map.put("userId", userId);
    map.put("nickName", nickName);
    map.put("type", type);
    map.put("avatar", avatar);
    map.put("vendorId", MicroShareApplication.getApplication().getPackageName());
    String response = HttpClient.post("/v1/user/login/thirdparty", JSON.toJSONString(map));
    Log.e("LoginService", "Login thirdparty result:" + response);
    JSONObject object = JSON.parseObject(response);
    CommonResult result = new CommonResult();
    result.setSuccess(object.getBooleanValue("resultStatus"));
    // As with password login, resultData holds the error code on failure and the server's
    // resultData on success.
    if (!object.getBooleanValue("resultStatus")) {
      result.setResultData(object.getString("errorCode"));
    } else {
      result.setResultData(object.getString("resultData"));
    }
    return result;
  }
}
