/*
 * Builds a "UserAuth" login request: the user name and password go only into the session key made
 * by the base class, while the body carries the app type, language, location, push id and this
 * phone's app id and model. Parameter checking always passes.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.entity.user.Location;
import com.velravik.sdk.utils.PhoneUtil;

public class UserAuthRequest extends V3BaseRequest {

    public Body body;

    public UserAuthRequest(int session_id, String user_name, String user_pass, String push_id, String app_did, AppType appType,
                           String language, Location location) {
        super("UserAuth", session_id);
        body = new Body();

        this.session_key = createSessionKey(user_name, user_pass);
        setAppDid(app_did);
        // A null language is stored as an empty string and a null location as a lone comma, so
        // both fields always hold text.
        String lang = language != null ? language : "";
        String loc_str = location != null ? location.toString() : ",";

        // appType must not be null, because getNum is called on it without a check.
        body.app_type = appType.getNum();
        body.app_lang = lang;
        body.location = loc_str;
        body.terminal_device_id = PhoneUtil.getAppDid();
        body.terminal_device_name = PhoneUtil.getModel();
        body.push_id = push_id;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public int app_type;
        public String app_lang;
        public String location;
        public String terminal_device_id;
        public String terminal_device_name;
        public String push_id;

        private Body() {
        }
    }
}
