package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * GetDataStatistics 的响应：按时间点的统计值
 */
public class GetDataStatisticsResponse extends BaseResponse {

    public Body body;

    public class Body {
        public String cmd_id;
        public int cmd_offset;
        public String device_id;
        public List<MetricData> metric_data;
    }

    public class MetricData {
        public long archive_time;
        public float metric;
    }
}
