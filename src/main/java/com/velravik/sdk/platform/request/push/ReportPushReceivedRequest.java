/*
 * Carries a push-received report: the caller builds a PushMsgTAG and the request sends it
 * unchanged as the body.
 */
package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.io.Serializable;

public class ReportPushReceivedRequest extends V5BaseRequest {

    public ReportPushReceivedRequest(int seqNumber, PushMsgTAG body) {
        super("ReportPushReceived", seqNumber);
        // The tag is stored by reference, not copied, so later setter calls on it change what this
        // request holds.
        this.body = body;
    }

    public PushMsgTAG body;

    /**
     * Static, so a tag can be built and serialized without any enclosing request. The constructor
     * relies on this because it receives the tag ready-made.
     */
    public static class PushMsgTAG implements Serializable {
        public String msg_id;
        public String user_id;
        public int client_type;
        public String received_platform;
        public String device_id;
        public long id;
        /**
         * Neither constructor sets id or reported, so both stay 0 until assigned. reported is set
         * through setReported, and id only as a public field.
         */
        public int reported;
        public PushMsgTAG() {
        }

        public PushMsgTAG(String msg_id, String user_id, int client_type, int received_platform, String device_id) {
            this.msg_id = msg_id;
            this.user_id = user_id;
            this.client_type = client_type;
            // received_platform is kept as text though passed as an int, so 3 becomes "3".
            // setReceived_platform converts the same way.
            this.received_platform = String.valueOf(received_platform);
            this.device_id = device_id;
        }

        public int getClient_type() {
            return client_type;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public String getReceived_platform() {
            return received_platform;
        }

        public int getReported() {
            return reported;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setClient_type(int client_type) {
            this.client_type = client_type;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public void setReceived_platform(int received_platform) {
            this.received_platform = String.valueOf(received_platform);
        }

        public void setReported(int reported) {
            this.reported = reported;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }


}
