/*
 * Flat serializable holder with fields named like those of PeckerGetPushUrlBean, namely the
 * command, request id, type and start and end values, plus a file path, a secret key string and a
 * push URL. Every field is a plain getter and setter pair with no validation or defaults, so unset
 * strings stay null and unset numbers stay zero.
 */
package com.velravik.libanalytics.http.bean;

import java.io.Serializable;

public class PushEventBean implements Serializable {

    private String cmd;
    private int request_id;
    private String pecker_type;
    private long pecker_start;
    private long pecker_end;
    private String filePath;
    private String secretKey;
    /**
     * Stored and returned exactly as given, with no check here that the text is a well-formed URL.
     */
    private String pushUrl;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public String getPecker_type() {
        return pecker_type;
    }

    public void setPecker_type(String pecker_type) {
        this.pecker_type = pecker_type;
    }

    public long getPecker_start() {
        return pecker_start;
    }

    public void setPecker_start(long pecker_start) {
        this.pecker_start = pecker_start;
    }

    public long getPecker_end() {
        return pecker_end;
    }

    public void setPecker_end(long pecker_end) {
        this.pecker_end = pecker_end;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }
}
