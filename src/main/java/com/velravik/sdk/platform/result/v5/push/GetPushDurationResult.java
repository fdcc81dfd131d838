/*
 * Maps each entry of a push-duration response body to a DevPushDuration holding the device id and
 * its push duration.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.GetPushDurationResponse;

import java.util.ArrayList;
import java.util.List;

public class GetPushDurationResult extends PlatformApiResult<GetPushDurationResponse> {

    public List<DevPushDuration> devPushDurations;

    public GetPushDurationResult(GetPushDurationResponse response) {
        super(response);
    }

    public List<DevPushDuration> getDevPushDurations() {
        return devPushDurations;
    }

    @Override
    public void createBy(GetPushDurationResponse response) {
        // Each call replaces any earlier list with a fresh one, so a null body yields an empty
        // list rather than null. The response itself must not be null, because its body is read
        // without a check.
        devPushDurations = new ArrayList<>();
        List<GetPushDurationResponse.Body> body = response.body;
        if (body != null) {
            // Entries keep the body's order, one per item, and are copied in through the setters.
            for (GetPushDurationResponse.Body item : body) {
                DevPushDuration pushDuration = new DevPushDuration();
                pushDuration.setDevId(item.device_id);
                pushDuration.setPushDuration(item.push_duration);
                devPushDurations.add(pushDuration);
            }
        }
    }

    /**
     * Inner class whose private fields are reached only through the getters and setters.
     */
    public class DevPushDuration {
        private String devId;
        private int pushDuration;

        public String getDevId() {
            return devId;
        }

        public int getPushDuration() {
            return pushDuration;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public void setPushDuration(int pushDuration) {
            this.pushDuration = pushDuration;
        }
    }
}
