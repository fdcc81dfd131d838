/*
 * Request holding the channel number for a warning-tone status query, which can be given at
 * construction or set later.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetWarningToneStatusRequest extends BaseCmdRequest {
    public GetWarningToneStatusRequest(int ch_no) {
        this.ch_no = ch_no;
    }

    /**
     * The no-argument form leaves the channel at zero until the field or setter changes it.
     */
    public GetWarningToneStatusRequest() {
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int ch_no;

    @Override
    public String toString() {
        return "GetWarningToneStatusRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
