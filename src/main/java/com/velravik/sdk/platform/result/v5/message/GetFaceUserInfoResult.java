/*
 * Builds a map from face user id to face user name out of the response body entries, filled once
 * by createBy from the constructor.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.FaceUserInfoResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取人脸的名称
 */
public class GetFaceUserInfoResult extends PlatformApiResult<FaceUserInfoResponse> {
    public Map<String, String> mFaceInfoMap;

    public GetFaceUserInfoResult(FaceUserInfoResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(FaceUserInfoResponse response) {
        // Created before any response checks, so the map is empty rather than null even when the
        // response or its body is null; repeated calls add to the same map.
        if (mFaceInfoMap == null) {
            mFaceInfoMap = new HashMap<>();
        }
        if (response != null) {
            if (response.body != null) {
                for (FaceUserInfoResponse.Body body : response.body) {
                    // A repeated face_user_id keeps the last name seen, because HashMap.put
                    // overwrites the earlier value.
                    mFaceInfoMap.put(body.face_user_id, body.face_user_name);
                }
            }
        }
    }
}
