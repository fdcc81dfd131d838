/*
 * Request holding the channel number for a Wi-Fi access point query; the single public int is also
 * exposed through a getter and a setter.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetWifiApRequest extends BaseCmdRequest {
    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int ch_no;

    @Override
    public String toString() {
        return "GetWifiApRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
