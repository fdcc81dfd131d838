/*
 * Collects per-device face recognition status strings from the response into a map keyed by device
 * id.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.FaceRStatusResponse;

import java.util.HashMap;
import java.util.Map;

public class GetFaceUserRStatusResult extends PlatformApiResult<FaceRStatusResponse> {
    public Map<String, String> mFaceInfoMap;

    public GetFaceUserRStatusResult(FaceRStatusResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(FaceRStatusResponse response) {
        // Created before the null checks, so the map is empty rather than null when the response
        // or its body is null.
        if (mFaceInfoMap == null) {
            mFaceInfoMap = new HashMap<>();
        }
        if (response != null) {
            if (response.body != null) {
                for (FaceRStatusResponse.Body body : response.body) {
                    // When two entries share a device_id, only the later status remains in the
                    // map.
                    mFaceInfoMap.put(body.device_id, body.facer_status);
                }
            }
        }
    }
}
