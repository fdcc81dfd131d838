/*
 * Builds a "ConnectEmailOrPhone" request that pairs a check code and password from the caller with
 * client and device details. The client id and api type number come from the global Velravik
 * builder, the app did, model and terminal device type come from PhoneUtil, and the client type is
 * the Android constant.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.utils.PhoneUtil;

public class ConnectEmailOrPhoneRequest extends V5BaseRequest {
    private Body body = new Body();

    /**
     * Client id and api type come from the global Velravik builder, so it must be set up before this
     * runs.
     */
    public ConnectEmailOrPhoneRequest(int sequence, String check_code, String user_pass, String location) {
        super("ConnectEmailOrPhone", sequence);
        body.check_code = check_code;
        body.user_pass = user_pass;
        body.client_id = Velravik.get().getBuilder().getClientId();
        body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        // The same PhoneUtil app did fills both app_did and terminal_device_id.
        body.app_did = PhoneUtil.getAppDid();
        body.client_type = AppType.ANDROID.getNum();
        // Language and push id are always empty here; only location is passed through from the
        // caller.
        body.app_lang = "";
        body.location = location;
        body.push_id = "";
        body.terminal_device_id = PhoneUtil.getAppDid();
        body.terminal_device_name = PhoneUtil.getModel();
        body.terminal_device_type = PhoneUtil.getTerminalDeviceType();
    }

    public class Body {

        public String check_code;
        public String user_pass;
        public String client_id;
        public String app_did;
        public int app_core;
        public String app_lang;
        public int client_type;
        public String location;
        public String push_id;
        public String terminal_device_id;
        public String terminal_device_name;
        public String terminal_device_type;
    }
}
