/*
 * Builds an "EmailOrPhoneCheck" request that carries the caller's password and check code plus
 * this device's identity, which PhoneUtil supplies as the app did, model and terminal type.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.PhoneUtil;

public class EmailOrPhoneCheckRequest extends V5BaseRequest {
    private Body body = new Body();

    public EmailOrPhoneCheckRequest(int sequence, String user_pass, String check_code) {
        super("EmailOrPhoneCheck", sequence);
        body.user_pass = user_pass;
        body.check_code = check_code;

        // The device fields are read at construction time, and nothing from the Velravik builder
        // is used in this request.
        body.terminal_device_id = PhoneUtil.getAppDid();
        body.terminal_device_name = PhoneUtil.getModel();
        body.terminal_device_type = PhoneUtil.getTerminalDeviceType();
    }

    public class Body {

        public String user_pass;
        public String check_code;

        /**
         * 终端id 正常传手机appDid
         * 终端名称 正常传手机的名称
         * 终端型号 正常传手机的型号
         */
        public String terminal_device_id;
        public String terminal_device_name;
        public String terminal_device_type;


    }
}
