/*
 * Carries a channel number and a playback-rate code for SD recording playback as a BaseCmdRequest.
 * The four class constants list the codes 1 to 4, but setRec_rate stores any int without checking
 * it against them.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetPlayRecordSpeedRequest extends BaseCmdRequest {

    /**
     * sd 录像回放 速度
     * 录像回放倍率
     */
    public static final int DANAVIDEO_REC_RATE_HALF = 1;   //0.5
    public static final int DANAVIDEO_REC_RATE_NORMAL = 2;   //1
    public static final int DANAVIDEO_REC_RATE_DOUBLE = 3;    //2
    public static final int DANAVIDEO_REC_RATE_FOUR = 4;    //4

    public int ch_no;
    /**
     * This holds one of the DANAVIDEO_REC_RATE codes, not the multiplier itself; for example,
     * DOUBLE is stored as 3.
     */
    public int rec_rate;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getRec_rate() {
        return rec_rate;
    }

    public void setRec_rate(int rec_rate) {
        this.rec_rate = rec_rate;
    }

    @Override
    public String toString() {
        return "SetPlayRecordSpeedRequest{" +
                "ch_no=" + ch_no +
                ", rec_rate=" + rec_rate +
                '}';
    }

}
