/*
 * Copies the body of a device time-info response into one DeviceTimeInfo, which getResponse
 * returns; createBy runs from the constructor.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceTimeInfoResponse;

public class GetDeviceTimeInfoResult extends PlatformApiResult<GetDeviceTimeInfoResponse> {

    public DeviceTimeInfo mResponse;

    public GetDeviceTimeInfoResult(GetDeviceTimeInfoResponse response) {
        super(response);
        createBy(response);
    }

    public DeviceTimeInfo getResponse() {
        return mResponse;
    }

    @Override
    public void createBy(GetDeviceTimeInfoResponse response) {
        // With no body, mResponse stays null, so callers get null from getResponse.
        GetDeviceTimeInfoResponse.Body body = response.body;
        if (body != null) {
            DeviceTimeInfo deviceTimeInfo = new DeviceTimeInfo();
            deviceTimeInfo.device_id = body.device_id;
            deviceTimeInfo.state = body.state;
            deviceTimeInfo.timezone_id = body.timezone_id;
            deviceTimeInfo.timezone_offset = body.timezone_offset;
            deviceTimeInfo.now_time = body.now_time;
            deviceTimeInfo.display_name = body.display_name;
            mResponse = deviceTimeInfo;
        }
    }

    /**
     * This is a non-static inner class, so every instance is bound to an enclosing result and
     * cannot be created without one. Its fields are copied one to one from the response body.
     */
    public class DeviceTimeInfo {
        public String device_id;
        public int state;
        public String timezone_id;
        public int timezone_offset;
        public long now_time;
        public String display_name;
    }
}
