/*
 * Holds the app id, permission scope and redirect link returned when fetching the client id of a
 * third-party login app, copied from the body during construction.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeveloperAccResponse;

/**
 * 功能描述:【接口】获取第三方登录应用的 client id
 */

public class GetDeveloperAccResult extends PlatformApiResult<GetDeveloperAccResponse> {
    private String  appId; // 应用 id
    private String  appScope; //: 用于区分权限，list 格式，逗号分隔
    private String  redirectUri; // app 自定义链接跳转参数

    public GetDeveloperAccResult(GetDeveloperAccResponse response) {
        super(response);
        createBy(response);
    }

    public String getAppId() {
        return appId;
    }

    public String getAppScope() {
        return appScope;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    @Override
    public void createBy(GetDeveloperAccResponse response) {
        GetDeveloperAccResponse.Body body = response.body;
        // With a null body all three getters return null. appScope keeps the raw comma-separated
        // text, so "a,b" comes back exactly as "a,b" with nothing split here.
        if (body != null) {
           this.appId = body.app_id;
            appScope = body.app_scope;
            redirectUri = body.redirect_uri;
        }
    }
}
