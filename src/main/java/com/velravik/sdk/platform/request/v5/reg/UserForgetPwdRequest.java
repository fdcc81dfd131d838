package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 忘记密码第一步：按账号与区号发送验证码
 */
public class UserForgetPwdRequest extends V5BaseRequest {

    public Body body;

    public UserForgetPwdRequest(int requestId, String phoneCode, String userName) {
        super("UserForgetPwd", requestId);
        body = new Body();
        body.phone_code = phoneCode;
        body.user_name = userName;
    }

    public class Body {
        public String phone_code;
        public String user_name;
    }
}
