/*
 * Turns a thermostat's timer-task report into a list of TemperatureTimeTask objects. fillData
 * takes only the first byte array of the platform result, cuts it into fixed 10-byte records and
 * lets each TemperatureTimeTask parse its own slice. The finished list is stored through
 * setTimeTasks and read back with getTimeTasks.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 温控器-获取温控定时任务的结果
 */
public class ObtainTemperatureTimeTaskResult extends IotReportCmdResult {

    /**
     * Size in bytes of one task record; the whole array length must be a multiple of it.
     */
    private static final int BYTE_DATA_LENGTH = 10;

    /**
     * 温控定时任务列表
     */
    private List<TemperatureTimeTask> timeTasks;

    public ObtainTemperatureTimeTaskResult(GetDeviceReportDataResult platformResult) {
        super(platformResult);
    }

    @Override
    public void fillData(GetDeviceReportDataResult platformResult) {
        if (platformResult != null && platformResult.getByteDatas() != null && !platformResult.getByteDatas().isEmpty()) {
            List<byte[]> result = platformResult.getByteDatas();
            byte[] taskBytes = result.get(0);

            int taskLength = taskBytes.length;
            // A length such as 25 is rejected whole and timeTasks keeps its earlier value, null if
            // it was never set. An empty array passes, since 0 % 10 == 0, and yields an empty
            // list.
            if (taskLength % BYTE_DATA_LENGTH != 0 ) {
                return;
            }
            List<TemperatureTimeTask> tasks = new ArrayList<>();
            // A 30-byte array gives three tasks read from offsets 0, 10 and 20, each parsing its
            // own copied 10-byte slice.
            for (int i = 0; i < taskLength; i = i + BYTE_DATA_LENGTH) {
                TemperatureTimeTask task = new TemperatureTimeTask();
                task.parseBytesToTask(Arrays.copyOfRange(taskBytes, i, i + BYTE_DATA_LENGTH));
                tasks.add(task);
            }
            setTimeTasks(tasks);
        }
    }

    public List<TemperatureTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<TemperatureTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }
}
