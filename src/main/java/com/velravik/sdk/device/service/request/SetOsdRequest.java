/*
 * Pairs a channel number with an OsdInfo object as a BaseCmdRequest. checkNull reports true only
 * when that object is unset and does not look inside it.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.OsdInfo;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetOsdRequest extends BaseCmdRequest {
    public int ch_no;
    public OsdInfo osd;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public OsdInfo getOsd() {
        return osd;
    }

    public void setOsd(OsdInfo osd) {
        this.osd = osd;
    }

    @Override
    public boolean checkNull() {
        return osd == null;
    }

    @Override
    public String toString() {
        // The osd part is printed through OsdInfo's own toString, or as null when unset.
        return "SetOsdRequest{" + "ch_no=" +
                ch_no +
                ", osd=" +
                osd +
                '}';
    }
}
