/*
 * Collects the visit points from a response body into a list that is exposed both through the
 * getter and through the public field.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceVisitPointResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceVisitPointResult extends PlatformApiResult<GetDeviceVisitPointResponse> {

    public List<VisitPoint> visitPoints = new ArrayList<>();

    public GetDeviceVisitPointResult(GetDeviceVisitPointResponse response) {
        super(response);
        // Field initializers run after super() returns, so visitPoints already exists here, and
        // the list is filled as soon as the object is built.
        createBy(response);
    }

    public List<VisitPoint> getVisitPoints() {
        return visitPoints;
    }

    @Override
    public void createBy(GetDeviceVisitPointResponse response) {
        // The response itself must be non-null here; only a null body is tolerated, and it leaves
        // the list empty.
        List<VisitPoint> bodyPoints = response.body;
        if (bodyPoints != null) {
            visitPoints.addAll(bodyPoints);
        }
    }
}
