/*
 * Turns a family member list response into FamilyMemberInfo entries. Confirmation, request source
 * and member status codes are mapped, and the creation time is scaled. getMemberInfos returns the
 * list that createBy built.
 */
package com.velravik.sdk.platform.result.family;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.family.FamilyMemberSource;
import com.velravik.sdk.platform.constant.v3.family.FamilyMemberStatus;
import com.velravik.sdk.platform.entity.v3.FamilyMemberInfo;
import com.velravik.sdk.platform.response.family.FamilyListMemsResponse;

import java.util.ArrayList;
import java.util.List;

public class FamilyListMemsResult extends PlatformApiResult<FamilyListMemsResponse> {

    /**
     * Stays null, not empty, when the response body is null, so code that iterates it needs a null
     * check.
     */
    private List<FamilyMemberInfo> memberInfos;

    public FamilyListMemsResult(FamilyListMemsResponse result) {
        super(result);
    }

    public List<FamilyMemberInfo> getMemberInfos() {
        return memberInfos;
    }

    @Override
    public void createBy(FamilyListMemsResponse result) {

        List<FamilyListMemsResponse.Body> item = result.body;
        if (item != null) {
            memberInfos = new ArrayList<>();
            for (FamilyListMemsResponse.Body body : item) {
                FamilyMemberInfo info = new FamilyMemberInfo();
                info.setUserId(body.uid);
                info.setRemark(body.remark);
                // Only the value 1 counts as confirmed; 0 or any other value gives false.
                info.setIsConfirmed(body.is_confirm == 1);
                info.setMemberSource(FamilyMemberSource.getFamilyMemberSource(body.src_req));
                // The L suffix makes the product a long, so a large create_time is not cut off at
                // the int range; a create_time of 5 becomes 5000.
                info.setCreateTime(body.create_time * 1000L);
                info.setUserAccount(body.user_name);
                info.setUserLikeName(body.like_name);
                info.setUserPhoneCode(body.phone_code);
                info.setFamilyMemberStatus(FamilyMemberStatus.getFamilyMemberStatus(body.status));
                memberInfos.add(info);
            }
        }
    }

}
