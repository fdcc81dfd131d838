/*
 * Holds only the channel number for an ICR query; ch_no is public, defaults to 0, and is reachable
 * through getCh_no and setCh_no.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetIcrRequest extends BaseCmdRequest {

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    /**
     * ch_no : 0
     */

    public int ch_no;

    @Override
    public String toString() {
        return "GetIcrRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
