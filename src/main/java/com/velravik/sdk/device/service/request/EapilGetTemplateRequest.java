package com.velravik.sdk.device.service.request;

import com.velravik.sdk.utils.Json;

/**
 * Extend-data request for a fisheye device's template; the reply carries the same request_id.
 */
public class EapilGetTemplateRequest {

    public static final int REQUEST_ID = 600213;

    public String cmd = "EapilGetTemplate";
    public int request_id = REQUEST_ID;
    public Body body;

    public EapilGetTemplateRequest(String deviceId, int chNo) {
        body = new Body(deviceId, chNo);
    }

    public String getRequestJsonStr() {
        return Json.get().toJson(this);
    }

    public static class Body {
        public String device_id;
        public int ch_no;

        public Body(String device_id, int ch_no) {
            this.device_id = device_id;
            this.ch_no = ch_no;
        }
    }
}
