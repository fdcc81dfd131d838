/*
 * Decodes reported timer data into SmartLightTimeTask objects: fillData takes the first byte array
 * of the report, cuts it into consecutive eight-byte records and lets each new SmartLightTimeTask
 * parse its own record before adding it to timeTasks.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObtainLightTimeTaskResult extends IotReportCmdResult {
    private List<SmartLightTimeTask> timeTasks;

    public ObtainLightTimeTaskResult(GetDeviceReportDataResult getDeviceReportDataResult) {
        super(getDeviceReportDataResult);
    }

    @Override
    public void fillData(GetDeviceReportDataResult getDeviceReportDataResult) {
        List<byte[]> bytes = getDeviceReportDataResult.getByteDatas();
        if( (bytes == null) || (bytes.isEmpty())){
            return;
        }
        byte[] data = bytes.get(0);
        // Data whose length is not a multiple of eight is dropped without creating a list, so
        // getTimeTasks then returns null unless setTimeTasks was used; an empty array yields an
        // empty list.
        if ((data == null) || (data.length % 8 != 0)) {
            return ;
        }
        // A new list replaces any earlier one, so calling fillData twice does not append.
        timeTasks = new ArrayList<>();
        int from = 0;
        byte[] temp;
        while (from < data.length) {
            // copyOfRange gives each task its own copy of its record; with 16 bytes the records
            // are 0-8 and 8-16.
            temp = Arrays.copyOfRange(data, from, from+8);
            from += 8;
            SmartLightTimeTask smartLightTimeTask = new SmartLightTimeTask();
            smartLightTimeTask.parseBytesToTask(temp);
            timeTasks.add(smartLightTimeTask);
        }

    }

    public List<SmartLightTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<SmartLightTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }
}
