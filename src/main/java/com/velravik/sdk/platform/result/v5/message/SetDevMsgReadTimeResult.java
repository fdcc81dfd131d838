/*
 * Turns each entry of a set-read-time response body into a SetReadTime holding that device's code
 * and device id. The list is built once, in the constructor.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.SetDevMsgReadTimeResponse;

import java.util.ArrayList;
import java.util.List;

public class SetDevMsgReadTimeResult extends PlatformApiResult<SetDevMsgReadTimeResponse> {
    public List<SetReadTime> readTimes;

    public SetDevMsgReadTimeResult(SetDevMsgReadTimeResponse response) {
        super(response);
        createBy(response);
    }

    public List<SetReadTime> getReadTimes() {
        return readTimes;
    }

    @Override
    public void createBy(SetDevMsgReadTimeResponse response) {
        // Only the body is null-checked, so the response itself must not be null. A null body
        // leaves readTimes null rather than empty, and an empty body gives an empty list.
        if (response.body != null) {
            readTimes = new ArrayList<>();
            // One entry per body item, in the body's order.
            for (SetDevMsgReadTimeResponse.Body body : response.body) {
                SetReadTime readTime = new SetReadTime();
                readTime.code = body.code;
                readTime.device_id = body.device_id;
                readTimes.add(readTime);
            }
        }
    }

    /**
     * Inner, not static, so each entry belongs to an enclosing result instance. Its fields are
     * public and also have plain setters.
     */
    public class SetReadTime {

        public int code;
        public String device_id;

        public SetReadTime() {
        }

        public int getCode() {
            return code;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }
    }
}
