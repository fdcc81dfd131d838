/*
 * Carries a channel number and a psp_id for one call command; both are plain public ints that
 * start at 0.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class CallPSPRequest extends BaseCmdRequest {

    public int getCh_no() {
        return ch_no;
    }

    public int ch_no;
    public int psp_id;

    public int getPsp_id() {
        return psp_id;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setPsp_id(int psp_id) {
        this.psp_id = psp_id;
    }

    @Override
    public String toString() {
        return "CallPSP{" +
                "ch_no=" + ch_no +
                ", psp_id=" + psp_id +
                '}';
    }

    @Override
    public boolean checkNull() {
        return false;
    }
}
