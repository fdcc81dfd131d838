package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.platform.response.cloud.GetUserDeviceCloudTokenResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 访问云存储的凭证列表
 */
public class GetUserDeviceCloudTokenResult extends PlatformApiResult<GetUserDeviceCloudTokenResponse> {

    private List<UserCloudToken> userCloudTokenList;

    public List<UserCloudToken> getUserCloudTokenList() {
        return userCloudTokenList;
    }

    public GetUserDeviceCloudTokenResult(GetUserDeviceCloudTokenResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetUserDeviceCloudTokenResponse response) {
        userCloudTokenList = new ArrayList<>();
        if (response.body != null) {
            for (GetUserDeviceCloudTokenResponse.Body body : response.body) {
                UserCloudToken token = new UserCloudToken();
                token.setDeviceId(body.device_id);
                token.setCloudToken(body.cloud_token);
                token.setCloudExpireTime(body.expire_time);
                userCloudTokenList.add(token);
            }
        }
    }
}
