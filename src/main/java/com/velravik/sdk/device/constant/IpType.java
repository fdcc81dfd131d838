/*
 * IP address assignment modes, 0 for manual and 1 for DHCP; getIpType maps exactly these two
 * numbers back and gives null otherwise.
 */
package com.velravik.sdk.device.constant;

public enum IpType {

    MANUAL(0x00), DHCP(0x01);

    private final int num;

    IpType(int num) {
        this.num = num;
    }

    public static IpType getIpType(int num) {
        if (num == MANUAL.num) {
            return MANUAL;
        } else if (num == DHCP.num) {
            return DHCP;
        } else {
            return null;
        }
    }

    public int intVal() {
        return num;
    }
}
