/*
 * Sends a channel number with an array of channel numbers and its count, both set separately.
 * checkNull reports true only while the array is null.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

public class SetChanRequest extends BaseCmdRequest {

    public int ch_no;
    /**
     * Kept apart from chans.length; for example, a three-element array with chans_count left at 0
     * still reports 0.
     */
    public int chans_count;
    public int[] chans;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getChans_count() {
        return chans_count;
    }

    public void setChans_count(int chans_count) {
        this.chans_count = chans_count;
    }

    public int[] getChans() {
        return chans;
    }

    /**
     * Stores the caller's array reference, so later edits to that array change what this request
     * holds.
     */
    public void setChans(int[] chans) {
        this.chans = chans;
    }

    /**
     * An empty array passes; only a null reference is treated as missing.
     */
    @Override
    public boolean checkNull() {
        if (null == chans) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "SetChanRequest{" +
                "ch_no=" + ch_no +
                ", chans_count=" + chans_count +
                ", chans=" + Arrays.toString(chans) +
                '}';
    }
}
