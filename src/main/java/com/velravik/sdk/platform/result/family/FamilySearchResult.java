/*
 * Turns a family search response into FamilyInfo entries. Each entry is built from a body
 * element's id and name plus the creator's account, id, phone code and display name.
 * getFamilyInfos returns the list that createBy built.
 */
package com.velravik.sdk.platform.result.family;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v3.FamilyInfo;
import com.velravik.sdk.platform.response.family.FamilySearchResponse;

import java.util.ArrayList;
import java.util.List;

public class FamilySearchResult extends PlatformApiResult<FamilySearchResponse> {

    /**
     * Null when the body is null or createBy has not run, rather than an empty list.
     */
    private List<FamilyInfo> familyInfos;

    public FamilySearchResult(FamilySearchResponse result) {
        super(result);
    }

    public List<FamilyInfo> getFamilyInfos() {
        return familyInfos;
    }

    @Override
    public void createBy(FamilySearchResponse result) {
        List<FamilySearchResponse.Body> item = result.body;
        if (item != null) {
            familyInfos = new ArrayList<>();
            for (FamilySearchResponse.Body body : item) {
                FamilyInfo familyInfo = new FamilyInfo(body.family_id, body.name);
                // Stored unscaled, unlike the member creation time in FamilyListMemsResult, which
                // is multiplied by 1000.
                familyInfo.setCreateTime(body.create_time);
                familyInfo.setCreateUserAccount(body.creater_user_name);
                familyInfo.setCreateUserId(body.creater_uid);
                familyInfo.setCreateUserPhoneCode(body.creater_phone_code);
                familyInfo.setCreateUserLikeName(body.creater_like_name);
                familyInfos.add(familyInfo);
            }
        }
    }

}
