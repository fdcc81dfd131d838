/*
 * Request naming a channel and a psp_id for an image query; both are public ints that default to
 * zero and can be set directly or through setters.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetPspImageRequest extends BaseCmdRequest {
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

    public int ch_no;
    public int psp_id;


    @Override
    public String toString() {
        // Debug text only; it lists both numbers so a log shows which image was asked for.
        return "GetPspImage{" +
                "ch_no=" + ch_no +
                ", psp_id=" + psp_id +
                '}';
    }
}
