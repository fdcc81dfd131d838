/*
 * Asks the server for a validation code and then registers a new account with it, building a
 * Session from each JSON reply. requestValidateCode picks its endpoint and reports errors in the
 * same way as the forget-password request. register adds push region, locale country and device
 * code to the credentials. On failure register puts the errorCode in avatarUrl, and on success it
 * puts resultData there.
 */
package app.account.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.microshare.MicroShareApplication;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.device.PushManager;
import app.exception.NetworkException;
import app.net.ApiClient;
import app.user.Session;
import app.util.PasswordUtils;
import app.core.common.util.StringUtils;

public class RegisterService {
    private static final String TAG = "RegisterService";

    public Session requestValidateCode(String account,boolean isPhone) throws IOException, NetworkException {
        String url;
        String id = MicroShareApplication.getApplication().getPackageName();
        String encodedAccount = URLEncoder.encode(account, "UTF-8");
        if(isPhone){
            url = String.format("/v1/common/validatecode?account=%s&vendorId=%s",encodedAccount,id);
        }else{
            url = String.format("/v1/user/validatecodeEmail?email=%s&vendorId=%s",encodedAccount,id);
        }

        String response = ApiClient.getLogged(url);
        String responseLog = "Get validate code result:" + response;
        JSONObject ret = JSON.parseObject(response);

        Session session = new Session();
        session.setLoggedIn(ret.getBooleanValue("resultStatus"));
        if (!ret.getBooleanValue("resultStatus")) {
            // On failure the errorCode is carried in the userId field.
            session.setUserId(ret.getString("errorCode"));
        }

        return session;
    }

    public Session register(String account, String newPwd,String code,String deviceCode) throws IOException, NetworkException {
        Map<String, String> para = new HashMap<>();
        String pushRegion = PushManager.getInstance().getRegion();
        // An empty push region is replaced by "China". The country code comes from the default
        // locale, so it is empty when that locale has no country.
        pushRegion = StringUtils.isEmpty(pushRegion)?"China":pushRegion;
        String registeCountry = Locale.getDefault().getCountry().toUpperCase();
        para.put("area",pushRegion);
        para.put("country",registeCountry);
        para.put("account", account);//uername,phone or email
        para.put("password", PasswordUtils.encrypt(newPwd));//password
        para.put("validateCode", code);
        // deviceCode is sent under the key loginType.
        para.put("loginType", deviceCode);
        para.put("vendorId", MicroShareApplication.getApplication().getPackageName());

        String response = ApiClient.postJsonRaw("/v1/user/register", JSON.toJSONString(para));
        JSONObject ret = JSON.parseObject(response);

        Session session = new Session();
        session.setLoggedIn(ret.getBooleanValue("resultStatus"));

        if (!ret.getBooleanValue("resultStatus")) {
            // Like login, avatarUrl holds either the errorCode or the resultData, and the
            // logged-in flag tells which one it is.
            session.setAvatarUrl(ret.getString("errorCode"));
        } else {
            session.setAvatarUrl(ret.getString("resultData"));
        }

        return session;
    }
}
