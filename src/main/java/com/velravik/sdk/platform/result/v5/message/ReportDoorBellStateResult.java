package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.base.BaseResponse;

/**
 * ReportDoorBellState 的结果，只表示成功与否
 */
public class ReportDoorBellStateResult extends PlatformApiResult<BaseResponse> {

    public ReportDoorBellStateResult(BaseResponse response) {
        super(response);
    }

    @Override
    public void createBy(BaseResponse response) {
    }
}
