package com.velravik.video.message.model;

/**
 * A system message as shown in the list: title, text, state label, and whether the user may
 * still agree to or reject a share.
 */
public class SystemMessage extends AbstractMessage {

    private String deviceId;

    private String title;

    private String content;

    private String state;

    private boolean showAgreeReject;

    private SystemMessageType messageType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isShowAgreeReject() {
        return showAgreeReject;
    }

    public void setShowAgreeReject(boolean showAgreeReject) {
        this.showAgreeReject = showAgreeReject;
    }

    public void setMessageType(SystemMessageType messageType) {
        this.messageType = messageType;
    }
}
