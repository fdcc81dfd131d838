package com.velravik.sdk.iotdevice.func.constraint;

import java.util.List;

/**
 * The values an enumerated argument may take.
 */
public class EnumArgValue extends ArgValue {

    private List<Integer> enumRangeValue;

    public List<Integer> getEnumRangeValue() {
        return enumRangeValue;
    }

    public void setEnumRangeValue(List<Integer> enumRangeValue) {
        this.enumRangeValue = enumRangeValue;
    }
}
