/*
 * Extends BaseCmdResponse with one PowerFrequency value in a public field with a plain getter and
 * setter. toString prints that value's own string form, or null when it is unset.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetPowerFreqResponse extends BaseCmdResponse {

    public PowerFrequency freq;

    public PowerFrequency getFreq() {
        return freq;
    }

    public void setFreq(PowerFrequency freq) {
        this.freq = freq;
    }

    @Override
    public String toString() {
        return "GetPowerFreqResponse{" +
                "freq=" + freq +
                '}';
    }
}
