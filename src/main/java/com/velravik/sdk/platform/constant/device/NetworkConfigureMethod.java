/*
 * Maps the integer network setup codes 1 to 4 to constants, and parses a device's comma-separated
 * list of them into an ordered list.
 */
package com.velravik.sdk.platform.constant.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public enum NetworkConfigureMethod {

    WIFI_AP(1),
    
    RJ45(2),

    /** 声波配网 */
    DANA_AUDIO(3),

    /** airlink */
    DANA_AIRLINK(4),
    
    ;
    
    private int num;
    
    NetworkConfigureMethod(int num) {
        this.num = num;
    }
    
    /**
     * Returns null for any code outside 1 to 4, including 0.
     */
    public static NetworkConfigureMethod getNetworkConfigureMethod(int num) {
        if (num == WIFI_AP.num) {
            return WIFI_AP;
        } else if (num == RJ45.num) {
            return RJ45;
        } else if (num == DANA_AUDIO.num) {
            return DANA_AUDIO;
        } else if (num == DANA_AIRLINK.num) {
            return DANA_AIRLINK;
        }
        return null;
    }

    /**
     * Splits the string on commas and maps each piece in input order; unknown codes such as 9 are
     * skipped, duplicates are kept, and null or empty input returns an empty list. A piece that is
     * not a number throws NumberFormatException out of the method, so no partial list is returned.
     * This includes an empty piece from "1,,2" and " 2" with a leading space.
     */
    public static List<NetworkConfigureMethod> handleDeviceNetworkConfigure(String networkConfigure) {
        List<NetworkConfigureMethod> deviceNetworkConfigure = new ArrayList<>();
        if (!TextUtils.isEmpty(networkConfigure)) {
            String[] cfgMethods = networkConfigure.split(",");
            for (String cfgMethod : cfgMethods) {
                NetworkConfigureMethod method = NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(cfgMethod));
                if (method != null) {
                    deviceNetworkConfigure.add(method);
                }
            }
        }

        return deviceNetworkConfigure;
    }

    public int getNum() {
        return num;
    }

}
