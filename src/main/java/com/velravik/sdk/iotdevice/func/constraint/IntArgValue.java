package com.velravik.sdk.iotdevice.func.constraint;

/**
 * A long range: minVal to maxVal in steps of stepLength.
 */
public class IntArgValue extends ArgValue {

    private long minVal;
    private long maxVal;
    private long stepLength;

    public long getMinVal() {
        return minVal;
    }

    public void setMinVal(long minVal) {
        this.minVal = minVal;
    }

    public long getMaxVal() {
        return maxVal;
    }

    public void setMaxVal(long maxVal) {
        this.maxVal = maxVal;
    }

    public long getStepLength() {
        return stepLength;
    }

    public void setStepLength(long stepLength) {
        this.stepLength = stepLength;
    }
}
