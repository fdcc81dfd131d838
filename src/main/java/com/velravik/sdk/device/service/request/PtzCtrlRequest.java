/*
 * Request carrying a PTZ command code for one channel, with two integer parameters. The code is
 * the only value checkNull looks at, so a request built without one is reported as incomplete.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class PtzCtrlRequest extends BaseCmdRequest {
    /**
     * Short form that leaves para1 and para2 at zero.
     */
    public PtzCtrlRequest(int ch_no, PTZ code) {
        this.ch_no = ch_no;
        this.code = code;
    }

    public PtzCtrlRequest(int ch_no, PTZ code, int para1, int para2) {
        this.ch_no = ch_no;
        this.code = code;
        this.para1 = para1;
        this.para2 = para2;
    }

    /**
     * Leaves code null, so checkNull returns true until setCode is called.
     */
    public PtzCtrlRequest() {
    }

    /**
     * True only when code is missing; the channel and parameter values, including zero, are never
     * checked here.
     */
    @Override
    public boolean checkNull() {
        return code == null;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public PTZ getCode() {
        return code;
    }

    public void setCode(PTZ code) {
        this.code = code;
    }

    public int getPara1() {
        return para1;
    }

    public void setPara1(int para1) {
        this.para1 = para1;
    }

    public int getPara2() {
        return para2;
    }

    public void setPara2(int para2) {
        this.para2 = para2;
    }

    public int ch_no;
    public PTZ code;
    public int para1;
    public int para2;

    @Override
    public String toString() {
        return "PtzCtrlRequest{" +
                "ch_no=" + ch_no +
                ", code=" + code +
                ", para1=" + para1 +
                ", para2=" + para2 +
                '}';
    }
}
