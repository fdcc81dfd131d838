/*
 * Assembles a V5 UserLogin request body from the caller's credentials and device details, filling
 * the rest from the SDK builder and PhoneUtil. The Velravik builder must be set up first, because
 * the constructor reads its API type and client id. Unlike the other requests, it passes no
 * request id to the base class.
 */
package com.velravik.sdk.platform.request.v5.userlogin;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.utils.PhoneUtil;

public class UserLoginRequest extends V5BaseRequest {

    private Body body;

    /**
     * Shorter form that delegates with terminal_check set to 0.
     */
    public UserLoginRequest(String user_name, String user_pass, UserType user_type, String push_id, String app_did, String location, String app_lang) {
        this(user_name, user_pass, user_type, push_id, app_did, location, 0, app_lang);
    }

    public UserLoginRequest(String user_name, String user_pass, UserType user_type, String push_id, String app_did, String location, int terminal_check, String app_lang) {
        super("UserLogin");
        this.body = new Body();
        body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        // fall back to the device's own app did when none is given
        if (app_did != null && !TextUtils.isEmpty(app_did)) {
            body.app_did = app_did;
        } else {
            body.app_did = PhoneUtil.getAppDid();
        }
        // Also hands the chosen app did to the base class, so the base value matches the body
        // value.
        setAppDid(body.app_did);
        body.client_id = Velravik.get().getBuilder().getClientId();
        body.client_type = AppType.ANDROID.getNum();
        body.app_lang = app_lang;
        // A null location becomes the single-comma string ","; otherwise the given string is used
        // unchanged.
        String locationStr = location == null ? "," : location.toString();
        body.location = locationStr;
        body.push_id = push_id;
        body.user_name = user_name;
        // user_type must not be null, because getNum is called on it without a check.
        body.user_type = user_type.getNum();
        body.user_pass = user_pass;
        // Always filled from PhoneUtil.getAppDid, even when the caller supplied a different
        // app_did.
        body.terminal_device_id = PhoneUtil.getAppDid();
        body.terminal_device_name = PhoneUtil.getModel();
        body.terminal_check = terminal_check;
        body.terminal_device_type = PhoneUtil.getTerminalDeviceType();
        body.phone_code = "86";
    }

    public class Body {
        public String user_name;
        public String phone_code;
        public int user_type;
        public String user_pass;
        public int app_core;
        public String push_id;
        public String app_did;
        public String location;
        public String client_id;
        public int client_type;
        public String terminal_device_id;
        public String terminal_device_name;
        public String terminal_device_type;
        public int terminal_check;
        public String app_lang;
    }
}
