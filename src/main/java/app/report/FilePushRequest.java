/*
 * Holds the parameters of a file push command as a plain serializable bean: a command name, a file
 * path, a target URL, a request id, a secret key, and a pecker_type with a start and end value.
 * Every field is read and written only through its accessor pair, and there is no validation or
 * derived state.
 */
package app.report;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding, removing or retyping a field changes it.
 */
public class FilePushRequest implements Serializable{

    private String cmd;

    private String filePath;

    /**
     * The long and int fields read as 0 until their setters run, and the String fields read as
     * null.
     */
    private long pecker_end;

    private long pecker_start;

    private String pecker_type;

    private String pushUrl;

    private int request_id;

    private String secretKey;

    public String getCmd() {
        return this.cmd;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public long getPecker_end() {
        return this.pecker_end;
    }

    public long getPecker_start() {
        return this.pecker_start;
    }

    public String getPecker_type() {
        return this.pecker_type;
    }

    public String getPushUrl() {
        return this.pushUrl;
    }

    public int getRequest_id() {
        return this.request_id;
    }

    public String getSecretKey() {
        return this.secretKey;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setPecker_end(long pecker_end) {
        this.pecker_end = pecker_end;
    }

    public void setPecker_start(long pecker_start) {
        this.pecker_start = pecker_start;
    }

    public void setPecker_type(String pecker_type) {
        this.pecker_type = pecker_type;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
