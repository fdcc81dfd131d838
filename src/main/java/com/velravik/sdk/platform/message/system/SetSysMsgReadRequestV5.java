/*
 * Builds the "SetSysMsgRead" request, whose body holds the single id of the message to mark as
 * read.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetSysMsgReadRequestV5 extends V5BaseRequest {

    public SetSysMsgReadRequestV5(int requestId, String msgId) {
        super("SetSysMsgRead", requestId);
        body = new Body();
        body.msg_id = msgId;
    }

    public Body body;

    public class Body {
        public String msg_id;

        /**
         * The private constructor means only the enclosing request can create a body.
         */
        private Body() {
        }
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
