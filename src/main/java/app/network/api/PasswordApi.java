/*
 * Sends a password change for the signed-in user and turns the reply into a Session whose
 * isLoggedIn() mirrors the server's resultStatus. Both passwords pass through
 * PasswordUtils.encrypt before they are put into the JSON body.
 */
package app.network.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.exception.NetworkException;
import app.net.ApiClient;
import app.user.Session;
import app.util.PasswordUtils;

public class PasswordApi {

    public Session changePassword(String oldPassword, String newPassword,
                                  String userToken) throws IOException, NetworkException {
        Map<String, Object> params = new HashMap<>();
        params.put("oldPassword", PasswordUtils.encrypt(oldPassword));
        params.put("newPassword", PasswordUtils.encrypt(newPassword));

        String result;
        try {
            // The user token goes to ApiClient separately from the body, which holds only the two
            // encrypted passwords.
            result = ApiClient.postJsonWithToken("/v1/user/password/modify",
                    JSON.toJSONString(params), userToken);
        } catch (IOException e) {
            throw e;
        } catch (NetworkException e) {
            throw e;
        }

        JSONObject resultJson = JSON.parseObject(result);
        Session session = new Session();
        session.setLoggedIn(resultJson.getBooleanValue("resultStatus"));
        // On failure errorCode is stored in userId; ChangePasswordPresenter reads it from there as
        // the message.
        if (!resultJson.getBooleanValue("resultStatus")) {
            session.setUserId(resultJson.getString("errorCode"));
        }
        return session;
    }
}
