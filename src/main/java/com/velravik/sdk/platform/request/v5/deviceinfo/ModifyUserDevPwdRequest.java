/*
 * Packs a device id with the old and new password into a "ModifyUserDevPwd" request; this class
 * stores all three strings exactly as passed and checks none of them.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class ModifyUserDevPwdRequest extends V5BaseRequest {

    public ModifyUserDevPwdRequest(int seq, String device_id, String old_pwd, String new_pwd) {
        super("ModifyUserDevPwd", seq);
        this.body = new Body();
        this.body.device_id = device_id;
        this.body.old_pwd = old_pwd;
        this.body.new_pwd = new_pwd;
    }

    public Body body;

    public class Body {
        public String device_id;
        public String old_pwd;
        public String new_pwd;
    }
}
