/*
 * Builds a "ResetUserDevPwd" request that sets a new password for a device, carrying the dana_pwd
 * argument alongside it; all three strings are stored exactly as given.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class ResetUserDevPwdRequest extends V5BaseRequest {

    public ResetUserDevPwdRequest(int seq, String device_id, String new_pwd, String dana_pwd) {
        super("ResetUserDevPwd", seq);
        this.body = new Body();
        this.body.device_id = device_id;
        this.body.new_pwd = new_pwd;
        this.body.dana_pwd = dana_pwd;
    }

    public Body body;

    public class Body {
        public String device_id;
        public String new_pwd;
        public String dana_pwd;
    }
}
