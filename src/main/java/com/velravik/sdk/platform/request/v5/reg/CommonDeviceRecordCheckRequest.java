/*
 * Builds a "CommonDeviceRecordCheck" request. It pairs the caller's user name, push token,
 * location and check code with app and phone details gathered at construction from the Velravik
 * builder and PhoneUtil, so those details reflect the state at that moment.
 */
package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.PhoneUtil;

public class CommonDeviceRecordCheckRequest extends V5BaseRequest {

    public Body body;

    public CommonDeviceRecordCheckRequest(int requestType, String userName, String token, String phoneSys, String code) {
        super("CommonDeviceRecordCheck", requestType);
        body = new Body();
        // Reads its values from the Velravik builder, so the SDK must be initialized with a context
        // before this request is built.
        body.app_core = Velravik.get().getBuilder().getApiType().getNum();
        body.app_did = PhoneUtil.getAppDid();
        body.client_id = Velravik.get().getBuilder().getClientId();
        // client_type is fixed at 2 for every instance.
        body.client_type = 2;
        // Takes only the language part of the context's current locale, for example "en" for an
        // English locale.
        body.app_lang = Velravik.get().getBuilder().getContext().getResources().getConfiguration().locale.getLanguage();
        // The phoneSys argument is stored as location and the token argument as push_id.
        body.location = phoneSys;
        body.push_id = token;
        body.user_name = userName;
        // The terminal id comes from PhoneUtil using the builder's context, while the model name
        // and device type need no context.
        body.terminal_device_id = PhoneUtil.getUniqueID(Velravik.get().getBuilder().getContext());
        body.terminal_device_name = PhoneUtil.getModel();
        body.check_code = code;
        body.terminal_device_type = PhoneUtil.getTerminalDeviceType();
    }

    public class Body {

        public int app_core;
        public String app_did;
        public String client_id;
        public int client_type;
        public String app_lang;
        public String location;
        public String push_id;
        public String user_name;
        public String terminal_device_id;
        public String terminal_device_name;
        public String check_code;
        public String terminal_device_type;

    }
}
