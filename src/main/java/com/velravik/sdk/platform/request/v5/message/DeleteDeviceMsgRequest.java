/*
 * Builds a "DeleteDeviceMsg" request for one device id and a list of creation times, both written
 * into a Body.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeleteDeviceMsgRequest extends V5BaseRequest {

    /**
     * Field initializers run right after super returns, so body already exists when the
     * constructor assigns its fields.
     */
    private Body body = new Body();


    public DeleteDeviceMsgRequest(int seq, String device_id, List<Long> create_times) {
        super("DeleteDeviceMsg", seq);
        body.device_id = device_id;
        body.create_times = create_times;
    }

    public class Body {
        public String device_id;
        public List<Long> create_times;
    }
}
