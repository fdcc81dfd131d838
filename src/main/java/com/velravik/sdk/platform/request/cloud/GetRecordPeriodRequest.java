/*
 * Builds a "GetRecordPeriod" body asking for the recording periods of one device channel over a
 * number of days from a start time.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * @Description:请求获取录像时间段
 * @Class: GetRecordPeriodRequest
 */
public class GetRecordPeriodRequest extends V5BaseRequest {

    /**
     * No verifyParameters override here, so validation is left to the V5 base request.
     */
    public GetRecordPeriodRequest(int request_id, String device_id, int chan_no, long startTime, int days) {
        super("GetRecordPeriod", request_id);
        body = new Body();
        body.device_id = device_id;
        body.chan_no = chan_no;
        // Stored as the caller's long, with no unit conversion.
        body.start_time = startTime;
        body.days = days;
    }

    public Body body;

    public class Body {
        public int chan_no;
        public String device_id;
        public long start_time;
        public int days;
    }
}
