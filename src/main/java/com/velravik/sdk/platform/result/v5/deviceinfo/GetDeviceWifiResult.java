/*
 * Keeps the Wi-Fi password response itself: createBy, run from the constructor, stores the very
 * object passed in, and getResponse hands it back unchanged.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceWifiPassResponse;

public class GetDeviceWifiResult extends PlatformApiResult<GetDeviceWifiPassResponse> {

    public GetDeviceWifiPassResponse mResponse;

    public GetDeviceWifiResult(GetDeviceWifiPassResponse response) {
        super(response);
        createBy(response);
    }

    public GetDeviceWifiPassResponse getResponse() {
        return mResponse;
    }

    @Override
    public void createBy(GetDeviceWifiPassResponse response) {
        // The reference is stored as it is, with no null check and no copy.
        this.mResponse = response;
    }
}
