/*
 * Builds a "ProduceAccessToken" request from a third-party token or code and profile data, padded
 * with SDK and device context. The enterprise code, client id and api type number come from the
 * global Velravik builder, the app did, model and terminal type come from PhoneUtil, and the
 * client type is the Android constant. The Velravik builder must be configured before
 * construction, since the constructor reads it.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.utils.PhoneUtil;

public class ProduceAccessTokenRequest extends V5BaseRequest {

    private Body body = new Body();

    public ProduceAccessTokenRequest(int sequence, AccountType type,
                                     String third_token_or_code, int third_expires_in,
                                     int terminal_check, String third_nick_name, String appid, String third_figure_url) {
        super("ProduceAccessToken", sequence);
        body.account_type = type.getType();
        body.core_code = Velravik.get().getBuilder().getEnterpriseCode();
        body.client_id = Velravik.get().getBuilder().getClientId();
        body.client_type = AppType.ANDROID.getNum();
        body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        // Language, refresh token, location and push id are always sent as empty strings, and none
        // of them is a constructor parameter.
        body.app_lang = "";
        body.app_did = PhoneUtil.getAppDid();

        body.third_expires_in = third_expires_in;
        body.third_token_or_code = third_token_or_code;
        body.third_refresh_token = "";
        body.location = "";
        body.push_id = "";
        // terminal_check is passed through as an int with no range check.
        body.terminal_check = terminal_check;

        body.terminal_device_id = PhoneUtil.getAppDid();
        body.terminal_device_name = PhoneUtil.getModel();
        body.terminal_device_type = PhoneUtil.getTerminalDeviceType();

        body.third_nick_name = third_nick_name;
        body.third_figure_url = third_figure_url;

        // appid comes from the caller and is kept apart from client_id, which comes from the
        // builder.
        body.appid = appid;
    }

    public class Body {
        public int account_type;
        public String core_code;
        public String client_id;
        public int client_type;
        public int app_core;
        public String app_lang;
        public String app_did;

        /**
         * third_mode is fixed at 3 by this initialiser, and no constructor argument changes it.
         */
        public int third_mode = 3;

        public int third_expires_in;
        public String third_token_or_code;
        public String third_refresh_token;
        public String location;
        public String push_id;
        public int terminal_check;

        public String terminal_device_id;
        public String terminal_device_name;
        public String terminal_device_type;

        public String third_nick_name;
        public String third_figure_url;

        public String appid;

    }
}
