/*
 * Holds two strings, euid and template, through plain getters and setters; unlike the other
 * classes here it does not extend DeviceExtendData.
 */
package com.velravik.sdk.platform.entity.device.extend;

public class EapilExtendData {
    private String euid;
    private String template;

    public String getEuid() {
        return euid;
    }

    public String getTemplate() {
        return template;
    }

    public void setEuid(String euid) {
        this.euid = euid;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
