package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListTimeZoneResponse;

/**
 * ListTimeZone 的结果，只表示成功与否
 */
public class ListTimeZoneResult extends PlatformApiResult<ListTimeZoneResponse> {

    public ListTimeZoneResult(ListTimeZoneResponse response) {
        super(response);
    }

    @Override
    public void createBy(ListTimeZoneResponse response) {
    }
}
