/*
 * Request holding the channel number whose network diagnosis status is asked for; the value stays
 * zero until set by field or setter.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetNetWorkDiagnosisStatusRequest extends BaseCmdRequest {

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int ch_no;

    @Override
    public String toString() {
        return "GetNetWorkDiagnosisStatusRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
