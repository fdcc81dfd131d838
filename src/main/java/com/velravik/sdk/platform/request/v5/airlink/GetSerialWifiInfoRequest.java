/*
 * Builds a "Serial" request carrying the user name, country calling code, Wi-Fi SSID and password,
 * the BSSID split into ints, and a unique id read from the app context; parameter checking always
 * passes.
 */
package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.PhoneUtil;

public class GetSerialWifiInfoRequest extends V5BaseRequest {

    private Body body;

    public GetSerialWifiInfoRequest(int session, String user_name, String country_calling_code,
                                    String ssid, String psw, int[] bssidSplit) {
        super("Serial", session);
        this.body = new Body();
        this.body.user_name = user_name;
        this.body.country_code = country_calling_code;
        this.body.ssid = ssid;
        this.body.passwd = psw;
        // The array is stored by reference, so later changes the caller makes to it show up in the
        // body.
        this.body.bssid = bssidSplit;
        // Needs the Velravik builder context to be set before construction, since the unique id is
        // read from it.
        this.body.id = PhoneUtil.getUniqueID(Velravik.get().getBuilder().getContext());
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String user_name;
        public String country_code;
        public String ssid;
        public String passwd;
        public int[] bssid;
        public String id;
    }
}
