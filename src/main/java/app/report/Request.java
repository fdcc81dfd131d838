/*
 * Models a command request as a cmd name, an int request_id and a Body2 that holds a start time,
 * an end time and a content string. Body2 is a static nested class reached through getBody, which
 * returns null until setBody is called.
 */
package app.report;

import java.io.Serializable;

public class Request implements Serializable{

    private Body2 body;
    private String cmd;
    private int request_id;

    public static class Body2{
        /**
         * The times are stored as given: nothing here checks that startTime is at most endTime,
         * and both are 0 when never set.
         */
        private long endTime;

        private long startTime;

        private String content;

        public long getEndTime() {
            return this.endTime;
        }

        public long getStartTime() {
            return this.startTime;
        }

        public String getContent() {
            return this.content;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }



    public Body2 getBody() {
        return this.body;
    }

    public String getCmd() {
        return this.cmd;
    }

    public int getRequest_id() {
        return this.request_id;
    }

    public void setBody(Body2 body2) {
        this.body = body2;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }
}
