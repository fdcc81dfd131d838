package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

/**
 * GetFreeServiceState 的结果：免费云存服务状态（0 为可用）
 */
public class GetFreeServiceStateResult extends PlatformApiResult<GetFreeServiceStateResponse> {

    private int state;

    public GetFreeServiceStateResult(GetFreeServiceStateResponse response) {
        super(response);
        createBy(response);
    }

    public int getState() {
        return state;
    }

    @Override
    public void createBy(GetFreeServiceStateResponse response) {
        if (response.body != null) {
            state = response.body.state;
        }
    }
}
