/*
 * Builds a "DeleteSystemMsg" request with a list of message ids and a clear-all flag.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeleteSystemMsgRequestV5 extends V5BaseRequest {
    public Body body;

    public DeleteSystemMsgRequestV5(int seq,boolean clear_all, List<String> msg_ids) {
        super("DeleteSystemMsg", seq);
        body=new Body();
        body.msg_ids=msg_ids;
        // The boolean is stored as an int: true becomes 1 and false becomes 0.
        body.clear_all = clear_all ? 1 : 0;
    }

    public class Body {
        public int clear_all;
        public List<String> msg_ids;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
