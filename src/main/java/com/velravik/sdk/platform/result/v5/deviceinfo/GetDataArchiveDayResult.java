/*
 * Copies a daily data-archive response body into a DataArchiveDay holder: device id, command id,
 * offset and the metric list. createBy is called from the constructor. When the body is null,
 * dataArchiveDay stays null and callers must check for that.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveDayResponse;

import java.util.List;

/**
 * @hide
 */

public class GetDataArchiveDayResult extends PlatformApiResult<GetDataArchiveDayResponse> {

    public DataArchiveDay dataArchiveDay;

    public GetDataArchiveDayResult(GetDataArchiveDayResponse response) {
        super(response);
        createBy(response);
    }

    public DataArchiveDay getDataArchiveDay() {return dataArchiveDay;}

    @Override
    public void createBy(GetDataArchiveDayResponse response) {
        GetDataArchiveDayResponse.Body body = response.body;
        if (body != null) {
            DataArchiveDay dataArchiveDay = new DataArchiveDay();
            // The field and the local refer to the same object, so every value set below is
            // visible through the field.
            this.dataArchiveDay = dataArchiveDay;
            dataArchiveDay.device_id = body.device_id;
            dataArchiveDay.cmd_id = body.cmd_id;
            dataArchiveDay.cmd_offset = body.cmd_offset;
            // Takes the list reference as is, so the holder and the response body share one list.
            dataArchiveDay.metric_data = body.metric_data;
        }
    }

    /**
     * Holds the fields with the same names the response body uses; the metric list element type
     * comes from the response class.
     */
    public static class DataArchiveDay {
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
