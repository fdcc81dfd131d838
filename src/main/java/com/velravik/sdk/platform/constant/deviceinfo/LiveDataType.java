/*
 * Ties live stream formats to integer values 19, 20 and 21. getLiveType maps a value back and
 * defaults to RTMP for anything else, so getLiveType(0) gives RTMP and never null.
 */
package com.velravik.sdk.platform.constant.deviceinfo;

public enum  LiveDataType {
    RTMP(19), FLV(20), HLS(21);

    private int value;

    LiveDataType(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static LiveDataType getLiveType(int num){
        if (num == RTMP.value){
            return RTMP;
        }else if (num == FLV.value){
            return FLV;
        }else if (num == HLS.value){
            return HLS;
        }else {
            return RTMP;
        }
    }
}
