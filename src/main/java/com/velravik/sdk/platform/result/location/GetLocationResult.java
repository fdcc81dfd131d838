/*
 * Maps each body entry of a location response to a LocationBaseInfo built from its location,
 * ipaddr and address. createBy collects them into a list that getLocationBaseInfos returns.
 */
package com.velravik.sdk.platform.result.location;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;
import com.velravik.sdk.platform.response.location.GetLocationResponse;

import java.util.ArrayList;
import java.util.List;

public class GetLocationResult extends PlatformApiResult<GetLocationResponse> {
    /**
     * Null until createBy runs with a non-null body.
     */
    public List<LocationBaseInfo> locationBaseInfos;

    public GetLocationResult (GetLocationResponse response) {
        super(response);
    }

    public List<LocationBaseInfo> getLocationBaseInfos () {
        return locationBaseInfos;
    }

    @Override
    public void createBy(GetLocationResponse response) {
        if (response.body != null) {
            // A non-null but empty body yields an empty list, not null, and the list keeps the
            // response order.
            locationBaseInfos = new ArrayList<>();
            for (GetLocationResponse.Body body : response.body) {
                LocationBaseInfo locationBaseInfo = new LocationBaseInfo(body.location, body.ipaddr, body.address);
                locationBaseInfos.add(locationBaseInfo);
            }
        }
    }

}
