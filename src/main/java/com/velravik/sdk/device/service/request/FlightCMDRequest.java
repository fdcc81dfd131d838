/*
 * Pairs a channel number with an int flight command code; both public fields default to 0, and
 * toString prints both for logging.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class FlightCMDRequest extends BaseCmdRequest {

    public int getCh_no() {
        return ch_no;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int ch_no;
    /**
     * Raw command code; no range check happens here.
     */
    public int cmd;

    @Override
    public String toString() {
        return "FlightCMDRequest{" +
                "ch_no=" + ch_no +
                ", cmd=" + cmd +
                '}';
    }
}
