package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.platform.response.cloud.GetUserCloudTokenResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 访问云存储的凭证列表
 */
public class GetUserCloudTokenResult extends PlatformApiResult<GetUserCloudTokenResponse> {

    private List<UserCloudToken> userCloudTokenList;

    public List<UserCloudToken> getUserCloudTokenList() {
        return userCloudTokenList;
    }

    public GetUserCloudTokenResult(GetUserCloudTokenResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetUserCloudTokenResponse response) {
        userCloudTokenList = new ArrayList<>();
        if (response.body != null) {
            for (GetUserCloudTokenResponse.Body body : response.body) {
                UserCloudToken token = new UserCloudToken();
                token.setDeviceId(body.device_id);
                token.setCloudToken(body.cloud_token);
                token.setCloudExpireTime(body.expire_time);
                userCloudTokenList.add(token);
            }
        }
    }
}
