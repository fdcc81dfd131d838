/*
 * Holds FTP upload settings for a device and converts them to and from a flat JSON object with
 * fastjson. jsonToModel reads the keys server, user, pwd, port, dir, mode and upload_interval into
 * the fields. toJson writes the same seven keys back, so a parsed model serialises to an
 * equivalent object. The getters and setters are plain accessors with no checks.
 */
package com.veldavio.microshare.module.device.model.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class FtpModel {

    private String ftpDir;
    private int ftpMode;

    private int ftpPort;

    private String ftpPwd;

    private String ftpServer;

    private String ftpUser;

    private int uploadIntervalTime;

    /**
     * A missing string key leaves its field null, while getIntValue turns a missing or null number
     * into 0. For example, an empty object {} yields port 0, mode 0 and upload interval 0. A value
     * that fastjson cannot convert to int throws out of this method.
     */
    public static FtpModel jsonToModel(String strJson) {
        FtpModel model = new FtpModel();
        JSONObject obj = JSON.parseObject(strJson);
        model.setFtpServer(obj.getString("server"));
        model.setFtpUser(obj.getString("user"));
        model.setFtpPwd(obj.getString("pwd"));
        model.setFtpPort(obj.getIntValue("port"));
        model.setFtpDir(obj.getString("dir"));
        model.setFtpMode(obj.getIntValue("mode"));
        model.setUploadIntervalTime(obj.getIntValue("upload_interval"));
        return model;
    }

    public static String toJson(FtpModel model) {
        // HashMap keeps no key order, so the emitted JSON may list the keys in any order, and
        // readers must look them up by name.
        Map<String, Object> map = new HashMap();
        map.put("server", model.getFtpServer());
        map.put("upload_interval", model.getUploadIntervalTime());
        map.put("user", model.getFtpUser());
        map.put("pwd", model.getFtpPwd());
        map.put("port", model.getFtpPort());
        map.put("dir", model.getFtpDir());
        map.put("mode", model.getFtpMode());
        return JSON.toJSONString(map);
    }

    public String getFtpDir() {
        return this.ftpDir;
    }

    public int getFtpMode() {
        return this.ftpMode;
    }

    public int getFtpPort() {
        return this.ftpPort;
    }

    public String getFtpPwd() {
        return this.ftpPwd;
    }

    public String getFtpServer() {
        return this.ftpServer;
    }

    public String getFtpUser() {
        return this.ftpUser;
    }

    public int getUploadIntervalTime() {
        return this.uploadIntervalTime;
    }

    public void setFtpDir(String ftpDir) {
        this.ftpDir = ftpDir;
    }

    public void setFtpMode(int ftpMode) {
        this.ftpMode = ftpMode;
    }

    public void setFtpPort(int ftpPort) {
        this.ftpPort = ftpPort;
    }

    public void setFtpPwd(String ftpPwd) {
        this.ftpPwd = ftpPwd;
    }

    public void setFtpServer(String ftpServer) {
        this.ftpServer = ftpServer;
    }

    public void setFtpUser(String ftpUser) {
        this.ftpUser = ftpUser;
    }

    public void setUploadIntervalTime(int uploadIntervalTime) {
        this.uploadIntervalTime = uploadIntervalTime;
    }
}
