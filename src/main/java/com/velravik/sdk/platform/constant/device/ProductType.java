/*
 * Maps the string product codes of device types to enum constants and turns a comma-separated list
 * of codes into a list of those constants. getProductType compares the input with each constant's
 * code in a fixed if-else chain. handleDeviceProductCodeArg calls getProductType for each piece of
 * the split input and drops unknown pieces. It then moves IPC ahead of HUB or INFRARED_HUB and
 * falls back to a single IPC when nothing is left.
 */
package com.velravik.sdk.platform.constant.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public enum ProductType {
    IPC("60000"), NVR("60001"), DVR("60002"), DV("60003"), DOORBELL("60004"), VISUAL_GARAGE_DOOR("60005"), NAS_DEVICE("60007"),
    AIR_CONDITION("60101"), TEMPERATURE_CONTROL("60102"),
    DOOR_MAGNET("60601"), BODY_SENSING("60602"),
    HUMIDITY_DETECTOR("60603"), SMOKE_DETECTOR("60604"), WATER_DETECTOR("60605"), LIGHT_DETECTOR("60606"), TEMPERATURE_DETECTOR(
            "60607"),
    SMART_LIGHT("60608"), SMART_SOCKET("60609"), ON_OFF_CONTROL("60610"), SMART_CURTAIN("60612"), AIR_QUALITY_DETECTOR("60614"), HUMAN_BODY_SENSER(
            "60602"), SMART_SWITCH("60615"), FLOOR_LIGHT("0000001"), SYLPH("0000002"),HUB("60611"),SENSOR_BELL("60616"),
    SMART_PHOTO("60618"),
    SMART_LOCK("60619"),
    NAS_DEV("60619"),
    INFRARED_HUB("60620"),
    INFRARED_TV("60622"),
    INFRARED_ARICONDITION("60621"),
    INFRARED_STB("60623"),
    INFRARED_NETBOX("60624");


    /**
     * Product code given to the constructor. All codes are digit strings, so the case-insensitive
     * comparisons below behave like exact matches.
     */
    private String type;

    ProductType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the constant for the first branch whose code equals the argument, or null for no
     * match. For example, "60001" gives NVR. A null argument makes every equalsIgnoreCase call
     * return false, so it also ends in null. Whitespace is not trimmed, so " 60000" returns null.
     */
    public static ProductType getProductType(String type) {
        if (IPC.getType().equalsIgnoreCase(type)) {
            return IPC;
        } else if (DVR.getType().equalsIgnoreCase(type)) {
            return DVR;
        } else if (NVR.getType().equalsIgnoreCase(type)) {
            return NVR;
        } else if (DV.getType().equalsIgnoreCase(type)) {
            return DV;
        } else if (DOORBELL.getType().equalsIgnoreCase(type)) {
            return DOORBELL;
        } else if (AIR_CONDITION.getType().equalsIgnoreCase(type)) {
            return AIR_CONDITION;
        } else if (TEMPERATURE_CONTROL.getType().equalsIgnoreCase(type)) {
            return TEMPERATURE_CONTROL;
        } else if (DOOR_MAGNET.getType().equalsIgnoreCase(type)) {
            return DOOR_MAGNET;
        } else if (HUMIDITY_DETECTOR.getType().equalsIgnoreCase(type)) {
            return HUMIDITY_DETECTOR;
        } else if (SMOKE_DETECTOR.getType().equalsIgnoreCase(type)) {
            return SMOKE_DETECTOR;
        } else if (WATER_DETECTOR.getType().equalsIgnoreCase(type)) {
            return WATER_DETECTOR;
        } else if (LIGHT_DETECTOR.getType().equalsIgnoreCase(type)) {
            return LIGHT_DETECTOR;
        } else if (TEMPERATURE_DETECTOR.getType().equalsIgnoreCase(type)) {
            return TEMPERATURE_DETECTOR;
        } else if (SMART_LIGHT.getType().equalsIgnoreCase(type)) {
            return SMART_LIGHT;
        } else if (SMART_SOCKET.getType().equalsIgnoreCase(type)) {
            return SMART_SOCKET;
        } else if (ON_OFF_CONTROL.getType().equalsIgnoreCase(type)) {
            return ON_OFF_CONTROL;
        } else if (VISUAL_GARAGE_DOOR.getType().equalsIgnoreCase(type)) {
            return VISUAL_GARAGE_DOOR;
        } else if (SMART_CURTAIN.getType().equalsIgnoreCase(type)) {
            return SMART_CURTAIN;
        } else if (HUMAN_BODY_SENSER.getType().equalsIgnoreCase(type)) {
            return HUMAN_BODY_SENSER;
        } else if (SMART_SWITCH.getType().equalsIgnoreCase(type)) {
            return SMART_SWITCH;
        } else if (FLOOR_LIGHT.getType().equalsIgnoreCase(type)) {
            return FLOOR_LIGHT;
        } else if (HUB.getType().equalsIgnoreCase(type)) {
            return HUB;
        }else if(AIR_QUALITY_DETECTOR.getType().equalsIgnoreCase(type)){
            return SYLPH;
        }else if (SYLPH.getType().equalsIgnoreCase(type)){
            return SYLPH;
        }else if(SENSOR_BELL.getType().equalsIgnoreCase(type)){
            return SENSOR_BELL;
        } else if (SMART_PHOTO.getType().equalsIgnoreCase(type)) {
            return SMART_PHOTO;
        } else if (SMART_LOCK.getType().equalsIgnoreCase(type)) {
            return SMART_LOCK;
        } else if (NAS_DEVICE.getType().equalsIgnoreCase(type)) {
            return NAS_DEVICE;
        } else if (INFRARED_HUB.getType().equalsIgnoreCase(type)) {
            return INFRARED_HUB;
        } else if (INFRARED_ARICONDITION.getType().equalsIgnoreCase(type)) {
            return INFRARED_ARICONDITION;
        }else if (INFRARED_NETBOX.getType().equalsIgnoreCase(type)) {
            return INFRARED_NETBOX;
        }else if (INFRARED_STB.getType().equalsIgnoreCase(type)) {
            return INFRARED_STB;
        }

        else if (INFRARED_TV.getType().equalsIgnoreCase(type)) {
            return INFRARED_TV;
        }else {
            return null;
        }
    }

    /**
     * Example: "60611,60000,abc" splits into three pieces. They resolve to HUB, IPC and null, the
     * null is dropped, and the sort turns [HUB, IPC] into [IPC, HUB]. A null or empty argument
     * skips parsing and returns [IPC].
     */
    public static List<ProductType> handleDeviceProductCodeArg(String productCodes) {
        List<ProductType> list = new ArrayList<>();
        try {
            // TextUtils.isEmpty treats both null and "" as empty, so split is never called on a
            // null reference.
            if(!TextUtils.isEmpty(productCodes)){
                // Pieces are not trimmed, so "60000, 60001" yields " 60001", which matches nothing
                // and is dropped. A code that repeats produces repeated entries in the list.
                String[] arr = productCodes.split(",");
                for (String type : arr) {
                    ProductType productType = ProductType.getProductType(type);
                    if (productType != null) {
                        list.add(productType);
                    }
                }
            }
            // IPC sorts before HUB and INFRARED_HUB
            Collections.sort(list,new Comparator<ProductType>() {
                @Override
                public int compare(ProductType o1, ProductType o2) {
                    // Every pair other than IPC with HUB or INFRARED_HUB compares as 0.
                    // Collections.sort is stable, so it leaves such elements in their input order.
                    if ((o1 == IPC && o2 == HUB) || (o1== IPC && o2 == INFRARED_HUB)){
                        return -1;
                    }else if((o1 == HUB && o2 == IPC) || (o1 == INFRARED_HUB && o2 == IPC)){
                        return 1;
                    }else{
                        return 0;
                    }
                }
            });
        } catch (Exception e) {
           //ignore
        }
        // Runs after the try block, so it also covers input that raised an exception. The caller
        // always gets at least one element, IPC.
        if (list.size() == 0){
            list.add(ProductType.IPC);
        }
        return list;
    }
}
