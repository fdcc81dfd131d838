/*
 * Summarises the messages of one device: the device id, an unread count, the latest PushMsg and a
 * read time. They are stored and returned through plain accessors with no checks.
 */
package com.velravik.sdk.platform.entity.v3;

public class DeviceMsgAbstractInfo {
    public DeviceMsgAbstractInfo() {
    }

    private String deviceId;
    private int unreadCount;
    private PushMsg lastMsg;
    private long readTime;

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The no-argument constructor leaves every field at its default, so this returns null until
     * setLastestPushMsg runs.
     */
    public PushMsg getLastestPushMsg() {
        return lastMsg;
    }

    public long getReadTime() {
        return readTime;
    }

    public int getUnReadCount() {
        return unreadCount;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLastestPushMsg(PushMsg lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setUnReadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

}
