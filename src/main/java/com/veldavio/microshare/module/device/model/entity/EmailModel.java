/*
 * Holds a device's alarm e-mail settings and maps them to and from the device's JSON keys: SMTP
 * server, port, user, password, SSL flag, sender, four receivers and an upload time. jsonToModel
 * reads all eleven keys. toJson writes ten of them and leaves out "smtpupload", so that value is
 * read-only from this class's point of view. String values pass through unchanged in both
 * directions.
 */
package com.veldavio.microshare.module.device.model.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EmailModel {
    private String sender;
    private String receiverOne;
    private String receiverTwo;
    private String receiverThree;
    private String receiverFour;
    private String smtpServer;
    /**
     * Parsed with getIntValue, so a missing "port" key yields 0.
     */
    private int smtpPort;
    private String smtpUser;
    /**
     * Kept exactly as the JSON "pwd" value gives it and written back unchanged by toJson.
     */
    private String smtpPwd;
    /**
     * Filled from "smtpupload" but never written by toJson.
     */
    private int smtpUploadTime;
    /**
     * Copied from and to the JSON "ssl" key; 0 when the key is missing.
     */
    private int smtpSsl;

    /**
     * Each key maps to one setter. "server", "user" and "pwd" feed the smtp-prefixed fields, and
     * "receiver1" to "receiver4" feed receiverOne to receiverFour. Absent string keys leave null
     * and absent int keys leave 0.
     */
    public static EmailModel jsonToModel(String jsonEmail) {
        EmailModel emailModel = new EmailModel();
        JSONObject jsonEmailObj = JSON.parseObject(jsonEmail);
        emailModel.setSender(jsonEmailObj.getString("sender"));
        emailModel.setSmtpServer(jsonEmailObj.getString("server"));
        emailModel.setSmtpPort(jsonEmailObj.getIntValue("port"));
        emailModel.setSmtpUser(jsonEmailObj.getString("user"));
        emailModel.setSmtpPwd(jsonEmailObj.getString("pwd"));
        emailModel.setSmtpUploadTime(jsonEmailObj.getIntValue("smtpupload"));
        emailModel.setSmtpSsl(jsonEmailObj.getIntValue("ssl"));
        emailModel.setReceiverOne(jsonEmailObj.getString("receiver1"));
        emailModel.setReceiverTwo(jsonEmailObj.getString("receiver2"));
        emailModel.setReceiverThree(jsonEmailObj.getString("receiver3"));
        emailModel.setReceiverFour(jsonEmailObj.getString("receiver4"));
        return emailModel;
    }

    /**
     * Unlike AlarmModel.toJson there is no null guard, so a null argument throws
     * NullPointerException at the first getter call. The map's value type is Serializable so that
     * it can hold both String and boxed Integer values.
     */
    public static String toJson(EmailModel emailModel) {
        Map<String, Serializable> parames = new HashMap<String, Serializable>();
        parames.put("server", emailModel.getSmtpServer());
        parames.put("user", emailModel.getSmtpUser());
        parames.put("pwd", emailModel.getSmtpPwd());
        parames.put("sender", emailModel.getSender());
        // Unset receivers are null. fastjson's default serialisation leaves null map values out,
        // so an unused receiver slot is omitted rather than sent as null.
        parames.put("receiver1", emailModel.getReceiverOne());
        parames.put("receiver2", emailModel.getReceiverTwo());
        parames.put("receiver3", emailModel.getReceiverThree());
        parames.put("receiver4", emailModel.getReceiverFour());
        // Port and SSL are boxed from ints, so they are always present in the output, as 0 when
        // unset.
        parames.put("port", emailModel.getSmtpPort());
        parames.put("ssl", emailModel.getSmtpSsl());
        return JSON.toJSONString(parames);
    }

    public String getReceiverFour() {
        return receiverFour;
    }

    public String getReceiverOne() {
        return receiverOne;
    }

    public String getReceiverThree() {
        return receiverThree;
    }

    public String getReceiverTwo() {
        return receiverTwo;
    }

    public String getSender() {
        return sender;
    }

    public int getSmtpPort() {
        return smtpPort;
    }

    public String getSmtpPwd() {
        return smtpPwd;
    }

    public String getSmtpServer() {
        return smtpServer;
    }

    public int getSmtpSsl() {
        return smtpSsl;
    }

    /**
     * Holds the parsed "smtpupload" value. It is the only field that toJson does not send back.
     */
    public int getSmtpUploadTime() {
        return smtpUploadTime;
    }

    public String getSmtpUser() {
        return smtpUser;
    }

    public void setReceiverFour(String receiverFour) {
        this.receiverFour = receiverFour;
    }

    public void setReceiverOne(String receiverOne) {
        this.receiverOne = receiverOne;
    }

    public void setReceiverThree(String receiverThree) {
        this.receiverThree = receiverThree;
    }

    public void setReceiverTwo(String receiverTwo) {
        this.receiverTwo = receiverTwo;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSmtpPort(int smtpPort) {
        this.smtpPort = smtpPort;
    }

    public void setSmtpPwd(String smtpPwd) {
        this.smtpPwd = smtpPwd;
    }

    public void setSmtpServer(String smtpServer) {
        this.smtpServer = smtpServer;
    }

    public void setSmtpSsl(int smtpSsl) {
        this.smtpSsl = smtpSsl;
    }

    /**
     * Changes only the in-memory value; toJson never sends it to the device.
     */
    public void setSmtpUploadTime(int smtpUploadTime) {
        this.smtpUploadTime = smtpUploadTime;
    }

    public void setSmtpUser(String smtpUser) {
        this.smtpUser = smtpUser;
    }

}
