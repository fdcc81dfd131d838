/*
 * Serializable record for one device: dev_type, an int starting at 0, and six String fields,
 * dev_name, dev_id, dev_user, dev_pwd, dev_ap and dev_share, starting empty. Each field has a
 * plain getter and setter that do no checks.
 */
package com.elneren.tools;

import java.io.Serializable;

public class SHIXAllDeviceBean implements Serializable
{
    /**
     * Kept at 1L so instances serialized earlier, for example by CommonUtil.setObjectToShare,
     * still deserialize after compatible field changes; a different value makes readObject throw
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private int dev_type = 0;
    private String dev_name ="";
    private String dev_id ="";
    private String dev_user ="";
    private String dev_pwd ="";
    private String dev_ap ="";
    private String dev_share="";
    public int getDev_type() {
        return dev_type;
    }
    public void setDev_type(int dev_type) {
        this.dev_type = dev_type;
    }
    public String getDev_name() {
        return dev_name;
    }
    public void setDev_name(String dev_name) {
        this.dev_name = dev_name;
    }
    public String getDev_id() {
        return dev_id;
    }
    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }
    public String getDev_user() {
        return dev_user;
    }
    public void setDev_user(String dev_user) {
        this.dev_user = dev_user;
    }
    public String getDev_pwd() {
        return dev_pwd;
    }
    public void setDev_pwd(String dev_pwd) {
        this.dev_pwd = dev_pwd;
    }
    public String getDev_ap() {
        return dev_ap;
    }
    public void setDev_ap(String dev_ap) {
        this.dev_ap = dev_ap;
    }
    public String getDev_share() {
        return dev_share;
    }
    public void setDev_share(String dev_share) {
        this.dev_share = dev_share;
    }
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
