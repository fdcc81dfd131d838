/*
 * Builds a "SetDeviceVisitPoint" request holding a device id and its visit points.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import java.util.ArrayList;
import java.util.List;

public class SetDeviceVisitPointRequest extends BaseRequest {
    public Body body;

    public SetDeviceVisitPointRequest(int seq, String device_id, List<VisitPoint> visitPoints) {
        super("SetDeviceVisitPoint", seq);
        body = new Body();
        body.device_id = device_id;
        // addAll copies the element references into body's own list, so later changes to the
        // caller's list do not reach it; a null list throws NullPointerException.
        body.visit_point.addAll(visitPoints);
    }

    public class Body {
        public String device_id;

        public List<VisitPoint> visit_point = new ArrayList<>();
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
