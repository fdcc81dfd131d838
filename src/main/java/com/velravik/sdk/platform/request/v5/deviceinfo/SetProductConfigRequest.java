/*
 * Builds a "SetProductConfig" request keyed by product code instead of device id, carrying the
 * product's configuration string exactly as the caller supplies it.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetProductConfigRequest extends V5BaseRequest{
    public SetProductConfigRequest(int seq, String product_code, String product_config) {
        super("SetProductConfig", seq);
        this.body = new Body();
        body.product_code = product_code;
        body.product_config = product_config;
    }

    public Body body;

    public class Body{
        public String product_code;
        public String product_config;
    }
}
