/*
 * Holds the reply to GetDataArchiveHourRequest, with the same command id, offset and device id
 * fields as the daily reply and a list of metric points.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDataArchiveHourRequest;

import java.util.List;

public class GetDataArchiveHourResponse extends BaseResponse  {

    public Body body;

    @Override
    public Class<GetDataArchiveHourRequest> getRelateRequestClass() {
        return GetDataArchiveHourRequest.class;
    }


    public class Body {
        public String cmd_id;
        public int cmd_offset;
        public String device_id;

        /**
         * The list items use the daily reply's MetricData type.
         */
        public List<GetDataArchiveDayResponse.Body.MetricData> metric_data;
        public class MetricData {
            public long archive_time;
            public float metric;
        }
    }
}
