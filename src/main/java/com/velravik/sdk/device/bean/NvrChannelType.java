/*
 * Maps int channel type codes to enum constants, falling back to ALL for codes it does not know.
 */
package com.velravik.sdk.device.bean;

public enum NvrChannelType {

    ALL(0), ADD(4), ADD_AUTO(1), ADD_USER(2), DEL_USER(3);

    private final int num;

    NvrChannelType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Compares the code with each constant's number in turn; a code with no match, e.g. 9 or -1,
     * returns ALL, so 0 and unknown codes give the same result.
     */
    public static NvrChannelType getDanaNvrChannelType(int num) {
        if (num == ALL.num) {
            return ALL;
        } else if (num == ADD.num) {
            return ADD;
        } else if (num == ADD_AUTO.num) {
            return ADD_AUTO;
        } else if (num == ADD_USER.num) {
            return ADD_USER;
        } else if (num == DEL_USER.num) {
            return DEL_USER;
        } else {
            return ALL;
        }
    }
}
