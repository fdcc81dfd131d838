/*
 * Lists and deletes a device's alarm messages through the token-authenticated API client, parsing
 * each JSON reply by its resultStatus flag. The list call throws when the status is false, so
 * callers get either a full page or an exception. The delete call never throws on a false status;
 * it packs the outcome into a Session instead.
 */
package com.veldavio.microshare.module.device.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.microshare.module.device.model.entity.AlarmMsg;

import java.io.IOException;
import java.util.List;

import app.exception.NetworkException;
import app.user.Session;
import app.net.ApiClient;

public class AlarmMsgService {
    private static final String TAG = AlarmMsgService.class.getSimpleName();

    /**
     * Asks for one page of at most 20 alarms. pageNo goes into the query string unchanged, so page
     * 3 yields "...&pageNo=3&pageSize=20".
     */
    public List<AlarmMsg> loadAlarmMsgList(String devId, int pageNo, String accessToken) throws IOException, NetworkException {
        int pageSize = 20;
        String url = String.format("/v1/alarm/list?deviceId=%s&pageNo=%s&pageSize=%s", devId, pageNo, pageSize);
        String resultStr = ApiClient.getWithToken(url, accessToken);
        JSONObject resultJson = JSON.parseObject(resultStr);
        boolean status = resultJson.getBooleanValue("resultStatus");
        // getBooleanValue treats a missing resultStatus as false, so a reply without the flag also
        // ends here with the server's errorMessage.
        if (!status) {
            String error = resultJson.getString("errorMessage");
            throw new IOException(error);
        }
        List<AlarmMsg> msgList = JSON.parseArray(resultJson.getString("resultData"), AlarmMsg.class);
        return msgList;
    }

    /**
     * Sends a GET to the alarm delete endpoint. The returned Session's loggedIn mirrors
     * resultStatus, and on failure its userId carries the server's errorCode, not a user id.
     */
    public Session postAlarmMsg(String alarmId, String accessToken) throws IOException, NetworkException {
        String url = String.format("/v1/alarm/delete?alarmId=%s", alarmId);
        String resultStr = ApiClient.getAuthorized(url, accessToken);
        JSONObject resultJson = JSON.parseObject(resultStr);
        Session session = new Session();
        session.setLoggedIn(resultJson.getBoolean("resultStatus"));
        if (!resultJson.getBooleanValue("resultStatus")) {
            session.setUserId(resultJson.getString("errorCode"));
        }
        return session;
    }
}
