/*
 * Requests a validation code and resets a password through the account API, turning each JSON
 * reply into a Session. The logged-in flag carries the server's resultStatus, and on failure the
 * server's errorCode is put in the user id. resetPassword sends the code it is given as
 * validateCode, together with the account and the new password.
 */
package app.account.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.microshare.MicroShareApplication;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.exception.NetworkException;
import app.net.ApiClient;
import app.user.Session;
import app.util.PasswordUtils;

public class ForgetPasswordService {

    /**
     * dfp is not used. The account goes into the query string URL-encoded.
     */
    public Session requestValidateCode(String account,boolean isPhone,String dfp) throws IOException, NetworkException {
        String url;
        String id  = MicroShareApplication.getApplication().getPackageName();
        if(isPhone){
            // A phone number goes to the common validatecode endpoint under "account", and any
            // other account goes to the email endpoint under "email". Both requests carry the app
            // package name as vendorId.
            url = String.format("/v1/common/validatecode?account=%s&vendorId=%s",URLEncoder.encode(account, "UTF-8"),id);
        }else{
            url = String.format("/v1/user/validatecodeEmail?email=%s&vendorId=%s",URLEncoder.encode(account, "UTF-8"),id);
        }

        String response = ApiClient.getLogged(url);
        JSONObject ret = JSON.parseObject(response);

        Session session = new Session();
        // getBooleanValue gives false when resultStatus is missing, so a reply without it counts
        // as a failure.
        session.setLoggedIn(ret.getBooleanValue("resultStatus"));
        if (!ret.getBooleanValue("resultStatus")) {
            // The userId field holds the server's errorCode here, so callers read the error from
            // getUserId and not an id.
            session.setUserId(ret.getString("errorCode"));
        }

        return session;
    }

    public Session resetPassword(String account,String newPwd,String code) throws IOException, NetworkException {
        Map<String, String> para = new HashMap<>();
        para.put("account", account);//uername,phone or email
        // Only the encrypted form of the new password goes into the request body.
        para.put("password", PasswordUtils.encrypt(newPwd));//password
        para.put("validateCode", code);
        para.put("vendorId", MicroShareApplication.getApplication().getPackageName());

        String response = ApiClient.postJsonRaw("/v1/user/forget", JSON.toJSONString(para));
        JSONObject ret = JSON.parseObject(response);

        Session session = new Session();
        session.setLoggedIn(ret.getBooleanValue("resultStatus"));
        if (!ret.getBooleanValue("resultStatus")) {
            session.setUserId(ret.getString("errorCode"));
        }

        return session;
    }
}
