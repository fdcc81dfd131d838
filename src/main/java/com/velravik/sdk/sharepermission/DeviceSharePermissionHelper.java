/*
 * Answers, for one device, whether a share permission is granted and when it was granted. Each
 * check first treats a null device as denied and a device accepted by DeviceHelper.isMyDevice as
 * fully allowed. It then scans the device's given permission list for the first entry whose
 * permission value equals a SharePermission code and reports whether that entry's status is 1. The
 * String overloads look the device up in DeviceCache and delegate to the Device overloads. The
 * time getters follow the same order but return timestamps: current time for a null device, 0 for
 * the own-device case, the matching entry's update time, or -1.
 */
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.List;

public class DeviceSharePermissionHelper {

    /**
     * Only the first entry carrying the garage control code decides, so a later duplicate with a
     * different status is ignored. A null list, an empty list or a list without that code all
     * yield false.
     */
    public static boolean isGivenGarageControlPermission(Device device) {
        if (device == null){
            return false;
        }
        if (DeviceHelper.isMyDevice(device)) {
            return true;
        }
        List<DevSharePermission> perissions = device.getGivenPermissions();
        if (perissions != null && perissions.size() > 0) {
            for (DevSharePermission perission : perissions) {
                if (perission.getPermissionValue() == SharePermission.GARAGE_CONTROL.getValue()) {
                    return perission.getStatus() == 1;
                }
            }
        }
        return false;
    }
    /**
     * Unlike the settings and garage checks, a null or empty permission list grants live control
     * here. Only a non-empty list that has no live control entry, or whose first such entry has a
     * status other than 1, denies it.
     */
    public static boolean isGivenLiveControlPermission(Device device) {
        if (device == null){
            return false;
        }
        if (DeviceHelper.isMyDevice(device)) {
            return true;
        }
        List<DevSharePermission> perissions = device.getGivenPermissions();
        if (perissions != null && perissions.size() > 0) {
            for (DevSharePermission perission : perissions) {
                if (perission.getPermissionValue() == SharePermission.LIVE_CONTROL.getValue()) {
                    return perission.getStatus() == 1;
                }
            }
        }else{
            return true;
        }
        return false;
    }

    /**
     * A deviceId that is not in the cache gives a null device, which the Device overload turns
     * into false.
     */
    public static boolean isGivenSettingsPermission(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        return isGivenSettingsPermission(device);
    }

    public static boolean isGivenSettingsPermission(Device device) {
        if (device == null){
            return false;
        }
        if (DeviceHelper.isMyDevice(device)) {
            return true;
        }
        List<DevSharePermission> perissions = device.getGivenPermissions();
        if (perissions != null && perissions.size() > 0) {
            for (DevSharePermission perission : perissions) {
                if (perission.getPermissionValue() == SharePermission.DEV_SETTINGS.getValue()) {
                    return perission.getStatus() == 1;
                }
            }
        }
        return false;
    }

    public static boolean isGivenCloudWatchPermission(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        return isGivenCloudWatchPermission(device);
    }

    /**
     * Matches the CLOUD_RECORD code. For example, a list holding CLOUD_RECORD with status 0
     * followed by CLOUD_RECORD with status 1 returns false, because the scan stops at the first
     * match.
     */
    public static boolean isGivenCloudWatchPermission(Device device) {
        if (device == null){
            return false;
        }
        if (DeviceHelper.isMyDevice(device)) {
            return true;
        }
        List<DevSharePermission> perissions = device.getGivenPermissions();
        if (perissions != null && perissions.size() > 0) {
            for (DevSharePermission perission : perissions) {
                if (perission.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue()) {
                    return perission.getStatus() == 1 ;
                }
            }
        }
        return false;
    }

    public static boolean isGivenSDCloudWatchPermission(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        return isGivenSDCloudWatchPermission(device);
    }

    /**
     * Matches the SD_CARD_RECORD code with the same first-match rule. A null, empty or
     * non-matching list denies.
     */
    public static boolean isGivenSDCloudWatchPermission(Device device) {
        if (device == null){
            return false;
        }
        if (DeviceHelper.isMyDevice(device)) {
            return true;
        }
        List<DevSharePermission> perissions = device.getGivenPermissions();
        if (perissions != null && perissions.size() > 0) {
            for (DevSharePermission perission : perissions) {
                if (perission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()) {
                    return perission.getStatus() == 1;
                }
            }
        }
        return false;
    }

    public static boolean isGivenAlarmPushPermission(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        return isGivenAlarmPushPermission(device);
    }

    /**
     * Matches the ALARM_PUSH code. A device with no entries is denied unless it is the caller's
     * own device.
     */
    public static boolean isGivenAlarmPushPermission(Device device) {
        if (device == null){
            return false;
        }
        if (DeviceHelper.isMyDevice(device)) {
            return true;
        }
        List<DevSharePermission> perissions = device.getGivenPermissions();
        if (perissions != null && perissions.size() > 0) {
            for (DevSharePermission perission : perissions) {
                if (perission.getPermissionValue() == SharePermission.ALARM_PUSH.getValue()) {
                    return perission.getStatus() == 1 ;
                }
            }
        }
        return false;
    }

    /**
     * As with live control, a null or empty list grants talk. The device must be non-null, since
     * getGivenPermissions is called on it without a check.
     */
    public static boolean isGivenTalkPermission(Device device) {
        if (DeviceHelper.isMyDevice(device)) {
            return true;
        }
        List<DevSharePermission> perissions = device.getGivenPermissions();
        if (perissions != null && perissions.size() > 0) {
            for (DevSharePermission perission : perissions) {
                if (perission.getPermissionValue() == SharePermission.LIVE_TALK.getValue()) {
                    return perission.getStatus() == 1 ;
                }
            }
        }else{
            return true;
        }
        return false;
    }

    /**
     * Unlike the boolean checks, an entry whose status is not 1 does not stop the scan. A later
     * enabled CLOUD_RECORD duplicate is therefore still found, and its update time is returned.
     */
    public static long getCloudWatchPermissionTime(Device device) {
        // -1 remains the result when the list is null or empty, or has no enabled matching entry.
        long permissionTime = -1;
        if (device == null){
            return System.currentTimeMillis();
        }
        if (DeviceHelper.isMyDevice(device)) {
            return 0;
        }
        List<DevSharePermission> perissions = device.getGivenPermissions();
        if (perissions != null && perissions.size() > 0) {
            for (DevSharePermission perission : perissions) {
                if (perission.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue()
                        && perission.getStatus() == 1) {
                    permissionTime = perission.getUpdateTime();
                    break;
                }
            }
        }
        return permissionTime;
    }

    /**
     * Same rules as the cloud record time, but it looks for an enabled SD_CARD_RECORD entry.
     */
    public static long getSDCloudWatchPermissionTime(Device device) {
        long permissionTime = -1;
        if (device == null){
            return System.currentTimeMillis();
        }
        if (DeviceHelper.isMyDevice(device)) {
            return 0;
        }
        List<DevSharePermission> perissions = device.getGivenPermissions();
        if (perissions != null && perissions.size() > 0) {
            for (DevSharePermission perission : perissions) {
                if (perission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()
                        && perission.getStatus() == 1) {
                    permissionTime = perission.getUpdateTime();
                    break;
                }
            }
        }
        return permissionTime;
    }

    /**
     * Same rules as the cloud record time, but it looks for an enabled ALARM_PUSH entry.
     */
    public static long getAlarmPushPermissionTime(Device device) {
        long permissionTime = -1;
        if (device == null){
            return System.currentTimeMillis();
        }
        if (DeviceHelper.isMyDevice(device)) {
            return 0;
        }
        List<DevSharePermission> perissions = device.getGivenPermissions();
        if (perissions != null && perissions.size() > 0) {
            for (DevSharePermission perission : perissions) {
                if (perission.getPermissionValue() == SharePermission.ALARM_PUSH.getValue()
                        && perission.getStatus() == 1) {
                    permissionTime = perission.getUpdateTime();
                    break;
                }
            }
        }
        return permissionTime;
    }
}
