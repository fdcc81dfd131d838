/*
 * Holds the reply to GetDataArchiveDayRequest. It carries the command id, offset and device id,
 * plus a list of points that each pair a long archive_time with a float metric.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDataArchiveDayRequest;

import java.util.List;

public class GetDataArchiveDayResponse extends BaseResponse  {


    public Body body;

    @Override
    public Class<GetDataArchiveDayRequest> getRelateRequestClass() {
        return GetDataArchiveDayRequest.class;
    }


    public class Body {
        public String cmd_id;
        public int cmd_offset;
        public String device_id;

        public List<MetricData> metric_data;

        public class MetricData {
            public long archive_time;
            public float metric;
        }
    }
}
