/*
 * Holds one entry parsed from a command's arg_value_restrict string: the related command, the
 * index of one of its parameters, an enum value, and an Arg giving the range tied to them.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;

/**
 * 相关性命令的信息
 */
public class RelateCmdInfo {


    public SupportControlCmd getRelateCmd() {
        return mRelateCmd;
    }

    public int getArgIndex() {
        return mArgIndex;
    }

    public int getEnumValue() {
        return mEnumValue;
    }

    /**
     * When built by IotConstraintHandler, this Arg's type equals the first parameter type of the
     * owning command.
     */
    public Arg getArg() {
        return mArg;
    }

    /**相关性命令*/
    public SupportControlCmd mRelateCmd;
    public void setRelateCmd(SupportControlCmd mRelateCmd) {
        this.mRelateCmd = mRelateCmd;
    }

    public void setArgIndex(int mArgIndex) {
        this.mArgIndex = mArgIndex;
    }

    public void setEnumValue(int mEnumValue) {
        this.mEnumValue = mEnumValue;
    }

    public void setArg(Arg mArg) {
        this.mArg = mArg;
    }

    /**相关性参数的位置，从0开始数*/
    public int mArgIndex;
    /**相关性参数位置上的枚举值*/
    public int mEnumValue;
    /**相关性命令的控制范围,属于某个参数的属性*/
    public Arg mArg;
}
