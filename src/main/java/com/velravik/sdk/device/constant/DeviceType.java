/*
 * Device kinds with numeric type codes, where 0 stands for every kind and -1 for an unknown one.
 * getDeviceType maps a code back to a constant by scanning the enum's public fields and never
 * returns null.
 */
package com.velravik.sdk.device.constant;

import java.lang.reflect.Field;

public enum DeviceType {
    ALL(0),                                 //代表所有的设备类型
    IPC(1),
    DVR(2),
    NVR(3),
    DVR_NO_MIX_NO_MULTI_CHANNEL(4),
    NVR_NO_MIX_NO_MULTI_CHANNEL(5),
    DVR_NO_MIX_MULTI_CHANNEL(6),
    NVR_NO_MIX_MULTI_CHANNEL(7),
    DVR_SPLIT(8),
    NVR_SPLIT(9),
    DANALENVR(100),
    RING(60004),                            //门铃设备
    GARAGE_DOOR_OPENER_WITH_CAMERA(60005),  //摄像机车库门
    NAS_DEVICE(60007),                      //NAS设备
    IPC_HUB(64444),                         //IPC-HUB
    FISH_EYE_IPC(64445),                    //鱼眼设备
    DV(64446),                              //DV设备
    SMART_PHOTO(60618),                     // 智能相框
    Unknown_type(-1);                       //未知类型

    private final int device_type;

    DeviceType(int device_type) {
        this.device_type = device_type;
    }

    public static DeviceType getDeviceType(int device_type) {
        for (Field field : DeviceType.class.getFields()) {
            if (field.getDeclaringClass() == DeviceType.class && field.isEnumConstant()) {
                try {
                    // The argument to get is ignored for static fields, so passing Unknown_type
                    // behaves the same as passing null.
                    DeviceType type = (DeviceType) field.get(Unknown_type);
                    if (type != null && type.intVal() == device_type) {
                        return type;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return Unknown_type;
                }
            }
        }
        // Unmatched codes, e.g. 42, resolve to Unknown_type; -1 also matches it directly inside
        // the loop.
        return Unknown_type;
    }

    public int intVal() {
        return device_type;
    }
}
