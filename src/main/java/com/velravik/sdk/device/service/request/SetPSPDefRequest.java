/*
 * Carries a channel number and a psp_id integer as a BaseCmdRequest, with plain accessors and a
 * toString. It has no checkNull override, so whatever BaseCmdRequest defines applies.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetPSPDefRequest extends BaseCmdRequest {

    public int ch_no;
    public int psp_id;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getPsp_id() {
        return psp_id;
    }

    public void setPsp_id(int psp_id) {
        this.psp_id = psp_id;
    }

    @Override
    public String toString() {
        return "SetPSPDefRequest{" +
                "ch_no=" + ch_no +
                ", psp_id=" + psp_id +
                '}';
    }

}
