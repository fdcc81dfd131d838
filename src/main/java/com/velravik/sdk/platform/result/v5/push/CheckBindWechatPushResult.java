/*
 * Reads, from the response body, whether a WeChat push binding exists and the bound WeChat name,
 * when the result is built.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.CheckBindWechatPushResponse;

public class CheckBindWechatPushResult extends PlatformApiResult<CheckBindWechatPushResponse> {


    private boolean binded;
    private String wechatName;

    public CheckBindWechatPushResult(CheckBindWechatPushResponse response) {
        super(response);
        createBy(response);
    }

    public String getWechatName() {
        return wechatName;
    }

    public boolean isBinded() {
        return binded;
    }

    @Override
    public void createBy(CheckBindWechatPushResponse response) {
        // A null response or body returns early, leaving binded false and wechatName null.
        if (response == null) {
            return;
        }
        CheckBindWechatPushResponse.Body body = response.body;
        if (body == null) {
            return;
        }

        binded = body.binded;
        wechatName = body.wechat_name;
    }
}
