/*
 * Names the three kinds of parameter range a device command can declare, each tied to the exact
 * string used in a command's arg_type field.
 */
package com.velravik.sdk.iotdevice.func.constraint;

public enum ArgType {
    /**
     * 整数范围
     */
    INT("intrange"),
    /**
     * double类型值范围
     */
    DOUBLE("doublerange"),

    /**
     * 枚举范围
     */
    ENUM("enum");

    ArgType(String type){
        this.type = type;
    }
    private String type;
    public String getTypeValue(){
        return type;
    }

    /**
     * 根据类型字符串取相应类型对象，没有匹配时返回null
     */

    public  static ArgType getArgType(String typeVal){
        // Comparison is exact and case-sensitive, so null or any other spelling yields null.
        if(INT.type.equals(typeVal)){
            return INT;
        }else if(DOUBLE.type.equals(typeVal)){
            return DOUBLE;
        }else if(ENUM.type.equals(typeVal)){
            return ENUM;
        }
        return null;
    }
}
