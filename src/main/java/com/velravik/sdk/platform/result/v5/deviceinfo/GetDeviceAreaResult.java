/*
 * Builds a map from device id to area name out of the response body; the map stays null when the
 * body is null.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceAreaResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @hide
 */

public class GetDeviceAreaResult extends PlatformApiResult<GetDeviceAreaResponse> {

    /**
     * Null when the body is null. A repeated device id keeps the last area name, and names are
     * stored unchanged.
     */
    private Map<String, String> areaMap;

    public GetDeviceAreaResult(GetDeviceAreaResponse response) {
        super(response);
        createBy(response);
    }

    public Map<String, String> getDeviceAreaMap() {return areaMap;}

    @Override
    public void createBy(GetDeviceAreaResponse response) {
        List<GetDeviceAreaResponse.Body> bodies = response.body;
        if (bodies != null) {
            areaMap = new HashMap<>();
            for (GetDeviceAreaResponse.Body body : bodies) {
                areaMap.put(body.device_id, body.area_name);
            }
        }
    }
}
