/*
 * Logs a user in with an account and password, or with a third-party identity, by posting a JSON
 * body to the user API and wrapping the reply in a Session. In both methods the logged-in flag
 * holds resultStatus, and the avatar URL field holds the reply payload: errorCode on failure and
 * resultData on success. Each request sends the app package name as vendorId.
 */
package app.account.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.microshare.MicroShareApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.device.PushManager;
import com.veldavio.microshare.util.SystemConfig;
import app.exception.NetworkException;
import app.net.ApiClient;
import app.user.Session;
import app.util.PasswordUtils;
import app.core.common.util.StringUtils;

public class LoginService {
    private static final String TAG = "LoginService";

    public Session loginWithAccount(String account, String passwd) throws IOException, NetworkException {
        Map<String, String> para = new HashMap<>();
        para.put("account", account);//uername,phone or email
        para.put("password", PasswordUtils.encrypt(passwd));//password
        para.put("vendorId", MicroShareApplication.getApplication().getPackageName());

        String domainLog = "request server domain:" + SystemConfig.SERVER_DOMAIN;
        String requestLog = "Login request params:" + JSON.toJSONString(para);

        String response = ApiClient.postJsonRaw("/v1/user/login", JSON.toJSONString(para));
        String responseLog = "Login response result:" + response;
        JSONObject ret = JSON.parseObject(response);

        Session session = new Session();
        session.setLoggedIn(ret.getBooleanValue("resultStatus"));
        if (!ret.getBooleanValue("resultStatus")) {
            // avatarUrl holds the errorCode when the login fails and the resultData when it
            // succeeds, so isLoggedIn tells the caller which of the two it is reading.
            session.setAvatarUrl(ret.getString("errorCode"));
        } else {
            session.setAvatarUrl(ret.getString("resultData"));
        }
        return session;
    }

    /**
     * 登录第三方账号
     */
    public Session loginWithThirdParty(String openid,String openName,String imgurl,String login_type) throws IOException, NetworkException {
        Map<String, String> para = new HashMap<>();
        String pushRegion = PushManager.getInstance().getRegion();
        // The region falls back to "China" when PushManager reports an empty region.
        pushRegion = StringUtils.isEmpty(pushRegion)?"China":pushRegion;
        // The country code of the default locale, upper-cased. It is empty for a locale with no
        // country, for example new Locale("en") gives "".
        String registeCountry = Locale.getDefault().getCountry().toUpperCase();
        para.put("area", pushRegion);
        para.put("country", registeCountry);
        // openid is sent as userId, openName as nickName, login_type as type and imgurl as avatar.
        para.put("userId", openid);
        para.put("nickName", openName);
        para.put("type", login_type);
        para.put("avatar", imgurl);
        para.put("vendorId", MicroShareApplication.getApplication().getPackageName());

        String response = ApiClient.postJsonRaw("/v1/user/login/thirdparty", JSON.toJSONString(para));

        JSONObject ret = JSON.parseObject(response);

        Session session = new Session();
        session.setLoggedIn(ret.getBooleanValue("resultStatus"));
        if (!ret.getBooleanValue("resultStatus")) {
            session.setAvatarUrl(ret.getString("errorCode"));
        } else {
            session.setAvatarUrl(ret.getString("resultData"));
        }
        return session;
    }

}
