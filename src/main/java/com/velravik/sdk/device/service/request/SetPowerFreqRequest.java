/*
 * Pairs a channel number with a PowerFrequency value as a BaseCmdRequest, keeping the enum itself
 * rather than an int. checkNull reports true when that value is unset.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetPowerFreqRequest extends BaseCmdRequest {

    public int ch_no;
    public PowerFrequency freq;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public PowerFrequency getFreq() {
        return freq;
    }

    public void setFreq(PowerFrequency freq) {
        this.freq = freq;
    }

    @Override
    public boolean checkNull() {
        return freq == null;
    }

    @Override
    public String toString() {
        return "SetPowerFreqRequest{" +
                "ch_no=" + ch_no +
                ", freq=" + freq +
                '}';
    }

}
