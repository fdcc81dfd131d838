/*
 * Holds one device's type, name, id, login user name, password, Wi-Fi name and a share string as a
 * serializable bean with a getter and setter for each field.
 */
package app.camera;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 类别
     */
    private int dev_type = 0;
    /**
     * 设备名称
     */
    private String dev_name = "";
    /**
     * 设备ID
     */
    private String dev_id = "";
    /**
     * 设备用户名
     */
    private String dev_user = "";
    /**
     * 设备密码
     */
    private String dev_pwd = "";
    /**
     * 所在WIFI名称
     */
    private String dev_ap = "";
    /**
     * Has no comment of its own; it is stored and returned as given, and no code shown reads it.
     */
    private String dev_share = "";

    public String getDev_ap() {
        return dev_ap;
    }

    public String getDev_id() {
        return dev_id;
    }

    public String getDev_name() {
        return dev_name;
    }

    public String getDev_pwd() {
        return dev_pwd;
    }

    public String getDev_share() {
        return dev_share;
    }

    public int getDev_type() {
        return dev_type;
    }

    public String getDev_user() {
        return dev_user;
    }

    public void setDev_ap(String dev_ap) {
        this.dev_ap = dev_ap;
    }

    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public void setDev_name(String dev_name) {
        this.dev_name = dev_name;
    }

    public void setDev_pwd(String dev_pwd) {
        this.dev_pwd = dev_pwd;
    }

    public void setDev_share(String dev_share) {
        this.dev_share = dev_share;
    }

    public void setDev_type(int dev_type) {
        this.dev_type = dev_type;
    }

    public void setDev_user(String dev_user) {
        this.dev_user = dev_user;
    }

    /**
     * Returns the fixed version number 1 used for serialization; it is static, so no instance is
     * needed.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
