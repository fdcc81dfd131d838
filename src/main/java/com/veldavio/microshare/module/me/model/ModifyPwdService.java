/*
 * Submits a password change. Both passwords go through MD5Util.MD5 before being posted with the
 * access token, and the JSON reply becomes a CommonResult: success comes from resultStatus, and an
 * error code is set only on failure.
 */
package com.veldavio.microshare.module.me.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.common.exception.NoNetworkException;
import com.veldavio.common.utils.MD5Util;
import com.veldavio.microshare.base.entity.CommonResult;
import com.veldavio.microshare.base.http.HttpClient;

import java.io.IOException;
import java.util.HashMap;

public class ModifyPwdService {

    public CommonResult postModifyPwd(String oldPwd, String newPwd, String accessToken) throws IOException, NoNetworkException {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("oldPassword", MD5Util.MD5(oldPwd));
        map.put("newPassword", MD5Util.MD5(newPwd));

        String stringResult = HttpClient.post("/v1/user/password/modify", JSON.toJSONString(map), accessToken);
        // Unlike MeService, this class does not log the reply.
        JSONObject json = JSON.parseObject(stringResult);
        CommonResult commonResult = new CommonResult();
        // A missing resultStatus reads as false, so the change is treated as failed.
        commonResult.setSuccess(json.getBooleanValue("resultStatus"));
        if (!json.getBooleanValue("resultStatus")) {
            commonResult.setErrorCode(json.getString("errorCode"));
        }
        return commonResult;
    }
}
