/*
 * Builds a "SetDevMsgReadTime" request whose Body holds a list of SetTimeRead entries, each
 * pairing a device id and message type with a read time.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class SetDevMsgReadTimeRequest extends V5BaseRequest {

    public Body body;

    public SetDevMsgReadTimeRequest(int seq,List<SetTimeRead> times) {
        super("SetDevMsgReadTime", seq);
        body=new Body();
        body.setTimeReads=times;
    }

    public class Body {
        public List<SetTimeRead> setTimeReads;
    }

    /**
     * As a non-static inner class, each SetTimeRead needs an enclosing SetDevMsgReadTimeRequest
     * instance to be created.
     */
    public class SetTimeRead {
        public String device_id;
        public int msg_type;
        public long read_time;
    }
}
