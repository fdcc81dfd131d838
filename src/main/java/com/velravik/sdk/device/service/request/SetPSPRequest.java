/*
 * Pairs a channel number with a Psp_PspInfo object as a BaseCmdRequest. checkNull reports true
 * only when that object is unset and does not inspect its contents.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetPSPRequest extends BaseCmdRequest {

    public int ch_no;
    public Psp_PspInfo psp;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public Psp_PspInfo getPsp() {
        return psp;
    }

    public void setPsp(Psp_PspInfo psp) {
        this.psp = psp;
    }

    @Override
    public boolean checkNull() {
        return psp == null;
    }

    @Override
    public String toString() {
        return "SetPSPRequest{" +
                "ch_no=" + ch_no +
                ", psp=" + psp +
                '}';
    }
}
