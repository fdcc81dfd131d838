/*
 * Holds one parameter of a device control command: its ArgType and its allowed values, which
 * IotConstraintHandler fills with the IntArgValue, DoubleArgValue or EnumArgValue matching that
 * type.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import java.io.Serializable;

public class Arg implements Serializable{
    /**参数类型*/
    private ArgType type;

    public ArgValue getValue() {
        return value;
    }

    public void setValue(ArgValue value) {
        this.value = value;
    }

    public ArgType getType() {
        return type;
    }

    /**参数范围*/
    private ArgValue value;

    public void setType(ArgType type) {
        this.type = type;
    }
}
