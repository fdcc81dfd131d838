/*
 * Turns a statistics response into a list of DataStatistics entries, one per metric_data item,
 * with archive_time as the time and metric as the value. createBy fills the list and
 * getDataStatisticsList returns that same list object.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.iotdevice.DataStatistics;
import com.velravik.sdk.platform.response.iotdevice.GetDataStatisticsResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDataStatisticsResult extends PlatformApiResult<GetDataStatisticsResponse> {

    /**
     * Starts empty, so the getter never returns null, and each createBy call appends to it rather
     * than replacing it.
     */
    private List<DataStatistics> list = new ArrayList<>();

    public GetDataStatisticsResult(GetDataStatisticsResponse response) {
        super(response);
    }

    public List<DataStatistics> getDataStatisticsList() {
        return list;
    }

    @Override
    public void createBy(GetDataStatisticsResponse response) {
        // A null response or null metric_data leaves the list unchanged.
        if (response != null && response.body.metric_data != null) {
            List<GetDataStatisticsResponse.MetricData> data = response.body.metric_data;
            for (GetDataStatisticsResponse.MetricData info : data) {
                DataStatistics entity = new DataStatistics();
                entity.setTime(info.archive_time);
                entity.setValue(info.metric);
                list.add(entity);
            }
        }
    }
}
