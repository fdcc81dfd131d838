/*
 * Serializable request holder made of a command string, an integer request id and a nested body
 * that carries a type string plus a start and end pair of long values. Callers fill it through
 * setters, and nothing here checks that start comes before end.
 */
package com.velravik.libanalytics.http.bean;

import java.io.Serializable;

public class PeckerGetPushUrlBean implements Serializable {

    private String cmd;
    private int request_id;
    private BodyBean body;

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

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Static nested class, so a body can be built without an outer instance and then attached
     * through setBody.
     */
    public static class BodyBean {

        private String pecker_type;
        private long pecker_start;
        private long pecker_end;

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
    }
}
