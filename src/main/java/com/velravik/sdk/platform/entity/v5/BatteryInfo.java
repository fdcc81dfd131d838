/*
 * Holds one device's latest battery report: remaining charge, rated capacity, standby and working
 * power draw, report time and a status enum. Fields are public and mirrored by plain accessors, so
 * setting a value either way has the same effect. The nested BatteryStatus enum turns an integer
 * status code from the report into a constant.
 */
package com.velravik.sdk.platform.entity.v5;

public class BatteryInfo {

    public long updateTime;// 最新电池数据上报时间
    public int batteryFree;// 电池剩余电量
    public int batterySize;// 电池标称容量
    public BatteryStatus batteryStatus;// 电池状态
    public int standbyPower;// 待机功耗
    public int workPower;// 工作功耗
    public String deviceId;// 设备Id

    public int getBatteryFree() {
        return batteryFree;
    }

    public int getBatterySize() {
        return batterySize;
    }

    public BatteryStatus getBatteryStatus() {
        return batteryStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getStandbyPower() {
        return standbyPower;
    }

    /**
     * 最新电池数据上报时间
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public int getWorkPower() {
        return workPower;
    }

    public void setBatteryFree(int batteryFree) {
        this.batteryFree = batteryFree;
    }

    public void setBatterySize(int batterySize) {
        this.batterySize = batterySize;
    }

    public void setBatteryStatus(BatteryStatus batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setDeviceId(String device_id) {
        this.deviceId = device_id;
    }

    public void setStandbyPower(int standbyPower) {
        this.standbyPower = standbyPower;
    }

    /**
     * Stores the report time unchanged, with no unit conversion here.
     */
    public void setUpdateTime(long update_time) {
        this.updateTime = update_time;
    }

    public void setWorkPower(int workPower) {
        this.workPower = workPower;
    }

    /**
     * Status codes 0 to 4 follow declaration order, and each constant stores its code in type.
     */
    public static enum BatteryStatus {

        BATTERY_NULL(0), // 无电池
        BATTERY_USING(1), // 电池正常使用
        BATTERY_NOT_IN_USE(2), // 电池未使用
        BATTERY_DAMAGED(3), // 电池损坏
        BATTERY_OTHER(4);// 其它

        /**
         * Tests num against codes 0 through 3 in turn, so 2 gives BATTERY_NOT_IN_USE. Any other
         * value, including a negative one or one above 4, yields BATTERY_OTHER, so this never
         * returns null.
         */
        public static BatteryStatus getBatteryStatus(int num) {
            if (num == BATTERY_NULL.type) {
                return BATTERY_NULL;
            } else if (num == BATTERY_USING.type) {
                return BATTERY_USING;
            } else if (num == BATTERY_NOT_IN_USE.type) {
                return BATTERY_NOT_IN_USE;
            } else if (num == BATTERY_DAMAGED.type) {
                return BATTERY_DAMAGED;
            } else {
                return BATTERY_OTHER;
            }
        }

        private int type;

        BatteryStatus(int type) {
            this.type = type;
        }
    }
}
