/*
 * Builds a "PlugConnectEmailOrPhone" request. The caller supplies account type, phone code, user
 * name, password, language and location. The constructor adds the client id and api type number
 * from the global Velravik builder, the Android client type, and device identity from PhoneUtil.
 * Unlike ConnectEmailOrPhoneRequest, it takes the user name and password directly rather than a
 * check code, and app_lang comes from the caller instead of being empty.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.utils.PhoneUtil;

public class PlugConnectEmailOrPhoneRequest extends V5BaseRequest {

    private Body body = new Body();

    public PlugConnectEmailOrPhoneRequest(int sequence, int user_type, String phone_code, String user_name, String user_pass, String app_lang, String location) {
        super("PlugConnectEmailOrPhone", sequence);
        body = new Body();
        body.user_type = user_type;
        body.phone_code = phone_code;
        body.user_name = user_name;
        body.user_pass = user_pass;
        body.client_id = Velravik.get().getBuilder().getClientId();
        body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        // app_did and terminal_device_id both take PhoneUtil.getAppDid(), and push_id is always
        // empty.
        body.app_did = PhoneUtil.getAppDid();
        body.client_type = AppType.ANDROID.getNum();
        body.app_lang = app_lang;
        body.location = location;
        body.push_id = "";
        body.terminal_device_id = PhoneUtil.getAppDid();
        body.terminal_device_name = PhoneUtil.getModel();
        body.terminal_device_type = PhoneUtil.getTerminalDeviceType();
    }

    public class Body {
        public int user_type;
        public String phone_code;
        public String user_name;
        public String user_pass;
        public String client_id;
        public String app_did;
        public int client_type;
        public int app_core;
        public String app_lang;
        public String location;
        public String push_id;
        public String terminal_device_id;
        public String terminal_device_name;
        public String terminal_device_type;

    }
}
