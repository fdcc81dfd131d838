/*
 * Flattens a face user list response into FaceUserInfo records, one per body entry. Each record
 * takes its name from the entry and its id and image URLs from the first face user and that user's
 * first face.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.FaceUserInfo;
import com.velravik.sdk.platform.response.v5.message.FaceUserListResponse;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GetFaceUserListResult extends PlatformApiResult<FaceUserListResponse> {
    public List<FaceUserInfo> faceUserInfoList;

    public GetFaceUserListResult(FaceUserListResponse response) {
        // createBy is not called here, so faceUserInfoList is filled only once createBy runs,
        // whether from the base constructor or from a caller.
        super(response);
    }

    @Override
    public void createBy(FaceUserListResponse response) {
        if (response != null && response.body != null) {
            // Logs the raw entry count before conversion, and only when a body exists.
            LogUtil.d("FaceUserList","body size ="+response.body.size());
        }
        if (faceUserInfoList == null) {
            faceUserInfoList = new ArrayList<>();
        }
        if (response != null) {
            if (response.body != null) {
                for (FaceUserListResponse.Body body : response.body) {
                    FaceUserInfo faceUserInfo = new FaceUserInfo();
                    faceUserInfo.face_user_name = body.face_user_name;
                    // Only index 0 of face_users and of its faces is read. Each list must contain
                    // at least one element, otherwise get(0) throws IndexOutOfBoundsException.
                    faceUserInfo.face_user_id = body.face_users.get(0).face_user_id;
                    faceUserInfo.image_url = body.face_users.get(0).faces.get(0).image_url;
                    faceUserInfo.face_url = body.face_users.get(0).faces.get(0).face_url;
                    faceUserInfoList.add(faceUserInfo);
                }
            }
        }
    }
}
