/*
 * Holds one alarm entry for display: it keeps the source PushMsg together with the device id, a
 * localized title and a cloud-opened flag. The id and time fields come from AbstractMessage; the
 * one-argument String constructor sets the id through its superclass.
 */
package com.velravik.video.message.model;

import android.graphics.drawable.Drawable;

import com.velravik.sdk.platform.entity.v3.PushMsg;

public class WarningMessage extends AbstractMessage {

    private PushMsg pushMsg;

    private String deviceId;

    private String msgTitle;

    private String msgContent;

    private Drawable msgIcon;

    /**
     * Set by the presenter when the entry is built; it is true only when the device's cloud state
     * was OPENED_NORMAL or NEAR_EXPIRE at the last cloud check.
     */
    private boolean cloudOpened;

    private String thumbFilePath;

    public String getDeviceId() {
        return deviceId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public PushMsg getPushMsg() {
        return this.pushMsg;
    }

    public boolean isCloudOpened() {
        return cloudOpened;
    }

    public void setCloudOpened(boolean cloudOpened) {
        this.cloudOpened = cloudOpened;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setPushMsg(PushMsg pushMsg) {
        this.pushMsg = pushMsg;
    }

    @Override
    public String toString() {
        return "WarningMessage{" +
                ", msgTitle='" + msgTitle + '\'' +
                ", msgIcon=" + msgIcon +
                ", cloudOpened=" + cloudOpened +
                ", deviceId='" + deviceId + '\'' +
                ", thumbFilePath='" + thumbFilePath + '\'' +
                '}';
    }

    /**
     * Passes the id to AbstractMessage and leaves every field here at its default.
     */
    public WarningMessage(String id) {
        super(id);
    }

    public WarningMessage() {
    }

    /**
     * Stores only the push message; title, device id and flag stay null or false until their
     * setters run.
     */
    public WarningMessage(PushMsg pushMsg) {
        this.pushMsg = pushMsg;
    }
}
