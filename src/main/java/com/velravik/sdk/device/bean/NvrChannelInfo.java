/*
 * Describes one channel with its alias, device id, user name and password strings, type and status
 * codes, and checkNull reports whether any of those strings is missing.
 */
package com.velravik.sdk.device.bean;

import app.device.cmd.util.NullCheckable;

public class NvrChannelInfo implements NullCheckable {
    /**
     * Type codes 0 to 4 hold the same numbers as NvrChannelType, so
     * NvrChannelType.getDanaNvrChannelType(type) turns this int into the matching constant.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_ADD_AUTO = 1;
    public static final int TYPE_ADD_USER = 2;
    public static final int TYPE_DEL_USER = 3;
    public static final int TYPE_ADD = 4;


    public static final int STATUS_OFFLINE = 1;
    public static final int STATUS_ONLINE = 2;
    public static final int STATUS_CONNECTED = 3;
    public static final int STATUS_RECORD = 4;

    public String alias;
    public int type;
    public String deviceId;
    public int status;
    public boolean recordSwitch;//录像状态 ON OR OFF
    public String userName;
    public String userPass;
    public int recSwitch;

    @Override
    public String toString() {
        return "NvrChannelInfo{" +
                "alias='" + alias + '\'' +
                ", type=" + type +
                ", deviceId='" + deviceId + '\'' +
                ", status_open=" + status +
                ", recordSwitch=" + recordSwitch +
                ", userName='" + userName + '\'' +
                ", userPass='" + userPass + '\'' +
                ", recSwitch=" + recSwitch +
                '}';
    }

    @Override
    public boolean checkNull() {
        // True when any of the four strings is null; the int codes and both record switch fields
        // are not checked.
        return null == deviceId || null == alias || null == userName || null == userPass;
    }
}
