/*
 * Builds a "ReportDoorBellState" request that ties a device id, push id and user id to a doorbell
 * state.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;

public class ReportDoorBellStateRequest extends V5BaseRequest {

    public Body body;

    public ReportDoorBellStateRequest(int seq, String device_id, String push_id,
                                      String user_id, DoorbellAction doorbell_state) {
        super("ReportDoorBellState", seq);
        body=new Body();
        body.device_id = device_id;
        body.push_id = push_id;
        body.user_id = user_id;
        // The DoorbellAction enum is stored as its getNum() value, so the body holds an int rather
        // than the enum, and a null action throws NullPointerException.
        body.state = doorbell_state.getNum();
    }

    public class Body {
        public String device_id;
        public String push_id;
        public String user_id;
        public int state;
    }
}
