/*
 * Builds a "SetSysMsgRead" request for one message id.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetSysMsgReadRequestV5 extends V5BaseRequest {

    public Body body;

    public SetSysMsgReadRequestV5(int seq, String msg_id) {
        super("SetSysMsgRead", seq);
        body=new Body();
        body.msg_id=msg_id;
    }

    public class Body {
        public String msg_id;

        /**
         * The private constructor means only code inside SetSysMsgReadRequestV5 can create a Body.
         */
        private Body() {}
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
