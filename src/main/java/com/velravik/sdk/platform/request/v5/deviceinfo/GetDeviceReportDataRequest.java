/*
 * Builds the "GetDeviceReportData" request. Its body is a list of per-device entries, each naming
 * a device and the command ids wanted for it.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceReportDataRequest extends V5BaseRequest {

    /**
     * The constructor replaces the initializer's empty list with the caller's list, so a null
     * argument leaves body null.
     */
    public List<RequestBody> body = new ArrayList<>();

    /**
     * Static, so callers can create entries directly and fill them through the setters.
     */
    public static class RequestBody {
        public String device_id;
        public List<String> cmd_ids;

        public void setCmd_ids(List<String> cmd_ids) {
            this.cmd_ids = cmd_ids;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

    }

    public GetDeviceReportDataRequest(int seq,List<RequestBody> requestBodies) {
        super("GetDeviceReportData", seq);
        body = requestBodies;

    }
}
