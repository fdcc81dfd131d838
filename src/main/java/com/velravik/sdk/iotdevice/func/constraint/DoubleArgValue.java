package com.velravik.sdk.iotdevice.func.constraint;

/**
 * A double range: minVal to maxVal in steps of stepLength.
 */
public class DoubleArgValue extends ArgValue {

    private double minVal;
    private double maxVal;
    private double stepLength;

    public double getMinVal() {
        return minVal;
    }

    public void setMinVal(double minVal) {
        this.minVal = minVal;
    }

    public double getMaxVal() {
        return maxVal;
    }

    public void setMaxVal(double maxVal) {
        this.maxVal = maxVal;
    }

    public double getStepLength() {
        return stepLength;
    }

    public void setStepLength(double stepLength) {
        this.stepLength = stepLength;
    }
}
