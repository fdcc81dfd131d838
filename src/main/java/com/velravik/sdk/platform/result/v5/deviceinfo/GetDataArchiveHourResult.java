/*
 * Copies an hourly data-archive response body into a DataArchiveHour holder: device id, command
 * id, offset and the metric list. createBy is called from the constructor. There is no getter, so
 * callers read the public field, which is null when the body is missing.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveDayResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveHourResponse;

import java.util.List;

/**
 * @hide
 */

public class GetDataArchiveHourResult extends PlatformApiResult<GetDataArchiveHourResponse> {

    /**
     * Null until createBy finds a body; this public field is the only way to reach the parsed
     * data.
     */
    public DataArchiveHour dataArchiveHour;

    public GetDataArchiveHourResult(GetDataArchiveHourResponse response) {
        super(response);
        createBy(response);
    }


    @Override
    public void createBy(GetDataArchiveHourResponse response) {
        GetDataArchiveHourResponse.Body body = response.body;
        if (body != null) {
            DataArchiveHour dataArchiveHour = new DataArchiveHour();
            // Assigned before the fields are filled; both names point to one object.
            this.dataArchiveHour = dataArchiveHour;
            dataArchiveHour.device_id = body.device_id;
            dataArchiveHour.cmd_id = body.cmd_id;
            dataArchiveHour.cmd_offset = body.cmd_offset;
            // Shares the body's list. Its elements are typed by the daily response's MetricData
            // class, and hourly data is read through that type.
            dataArchiveHour.metric_data = body.metric_data;
        }
    }

    /**
     * Mirrors the body's field names; all fields are public and set directly by createBy.
     */
    public static class DataArchiveHour {
        public String device_id;
        public String cmd_id;
        public int cmd_offset;
        public List<GetDataArchiveDayResponse.Body.MetricData> metric_data;

        public class MetricData {
            public long archive_time;
            public float metric;
        }

    }
}
