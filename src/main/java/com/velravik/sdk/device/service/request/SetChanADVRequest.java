/*
 * Sends a channel number, two matrix values and an array of channel numbers with a separately
 * stored count. checkNull reports true only when the array reference is null; an empty array
 * passes. The getter and setter hand over the array reference itself, so later changes to that
 * array show up in the request.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

public class SetChanADVRequest extends BaseCmdRequest {

    public int ch_no;
    public int matrix_x;
    public int matrix_y;
    /**
     * Not derived from chans.length; for example, setChans(new int[]{1,2,3}) leaves chans_count at
     * 0 until setChans_count(3) is called.
     */
    public int chans_count;
    public int[] chans;

    /**
     * Checks only chans; the int fields cannot be null and are not range-checked here.
     */
    @Override
    public boolean checkNull() {
        if (null == chans) {
            return true;
        }
        return false;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getMatrix_x() {
        return matrix_x;
    }

    public void setMatrix_x(int matrix_x) {
        this.matrix_x = matrix_x;
    }

    public int getMatrix_y() {
        return matrix_y;
    }

    public void setMatrix_y(int matrix_y) {
        this.matrix_y = matrix_y;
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
     * Keeps the caller's array, not a copy.
     */
    public void setChans(int[] chans) {
        this.chans = chans;
    }

    /**
     * Arrays.toString prints the array's contents, or "null" when chans is unset.
     */
    @Override
    public String toString() {
        return "SetChanADVRequest{" +
                "ch_no=" + ch_no +
                ", matrix_x=" + matrix_x +
                ", matrix_y=" + matrix_y +
                ", chans_count=" + chans_count +
                ", chans=" + Arrays.toString(chans) +
                '}';
    }
}
