/*
 * Wraps four endpoints on ApiClient: version check, logout, push-status update and user check.
 * Each method builds a JSON body where needed, sends the request and parses the reply text with
 * fastjson. checkVersion and checkUser decode the resultData field into an entity. logout and
 * updatePushStatus turn resultStatus into a Session and keep errorCode on failure. I/O and network
 * failures reach the caller unchanged.
 */
package app.network.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.common.entity.AppVersionInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.account.service.state.UpdateState;
import app.exception.NetworkException;
import app.net.ApiClient;
import app.user.Session;

public class AppApi {

    public AppVersionInfo checkVersion(String packageName, String versionCode,
                                       String osType, String appType) throws IOException, NetworkException {
        // Only packageName, versionCode and osType go in the body. appType is sent as the token
        // argument of postJsonWithToken, not in the JSON.
        Map<String, Object> params = new HashMap<>();
        params.put("packageName", packageName);
        params.put("versionCode", versionCode);
        params.put("osType", osType);

        String result;
        try {
            result = ApiClient.postJsonWithToken("/v1/app/check", JSON.toJSONString(params), appType);
        } catch (IOException e) {
            throw e;
        } catch (NetworkException e) {
            throw e;
        }

        JSONObject json = JSON.parseObject(result);
        // resultData is read as a string and parsed a second time, so the entity comes from the
        // nested object's JSON text.
        return JSON.parseObject(json.getString("resultData"), AppVersionInfo.class);
    }

    public Session logout(String token) throws IOException, NetworkException {
        String responseStr;
        try {
            responseStr = ApiClient.postEmptyWithToken("/v1/user/logout", token);
        } catch (IOException e) {
            throw e;
        } catch (NetworkException e) {
            throw e;
        }

        // getBooleanValue reads a missing resultStatus as false, so such a reply yields a
        // logged-out Session.
        JSONObject result = JSON.parseObject(responseStr);
        Session session = new Session();
        session.setLoggedIn(result.getBooleanValue("resultStatus"));
        if (!result.getBooleanValue("resultStatus")) {
            // On failure the error code is stored in the nickname field, not in userId.
            session.setNickname(result.getString("errorCode"));
        }
        return session;
    }

    public Session updatePushStatus(int status, String token) throws IOException, NetworkException {
        Map<String, Object> params = new HashMap<>();
        // status is boxed and serialized as a JSON number under pushStatus.
        params.put("pushStatus", status);

        String responseStr;
        try {
            responseStr = ApiClient.postJsonWithToken("/v1/push/status", JSON.toJSONString(params), token);
        } catch (IOException e) {
            throw e;
        } catch (NetworkException e) {
            throw e;
        }

        JSONObject result = JSON.parseObject(responseStr);
        Session session = new Session();
        session.setLoggedIn(result.getBooleanValue("resultStatus"));
        if (!result.getBooleanValue("resultStatus")) {
            // Here the error code goes into userId; on success userId is left unset.
            session.setUserId(result.getString("errorCode"));
        }
        return session;
    }

    public UpdateState checkUser(String token) throws IOException, NetworkException {
        String responseStr;
        try {
            // A GET whose only input is the token; there is no body.
            responseStr = ApiClient.getWithToken("/v1/user/check", token);
        } catch (IOException e) {
            throw e;
        } catch (NetworkException e) {
            throw e;
        }

        JSONObject json = JSON.parseObject(responseStr);
        // Same double parse as checkVersion, decoding resultData into UpdateState.
        return JSON.parseObject(json.getString("resultData"), UpdateState.class);
    }
}
