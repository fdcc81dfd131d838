/*
 * Parses the byte data of a device report into SmartSocketTimeTask objects, one per
 * BYTE_DATA_LENGTH-byte record.
 */
package com.velravik.sdk.iotdevice.func.smartsocket.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObtainSmartSocketTimeTaskResult extends IotReportCmdResult {
    /**
     * Size of one encoded task record; the parse loop steps through the array by this amount.
     */
    private static final int BYTE_DATA_LENGTH = 5;
    private List<SmartSocketTimeTask> taskList;

    public ObtainSmartSocketTimeTaskResult(GetDeviceReportDataResult reportCmdResult) {
        super(reportCmdResult);
    }

    @Override
    public void fillData(GetDeviceReportDataResult result) {
        // Any of these leave taskList as it was: a null report, a missing or empty byte list, or a
        // first array whose length is not a multiple of BYTE_DATA_LENGTH.
        if (result == null) return;

        List<byte[]> bytesLits = result.getByteDatas();

        if (bytesLits == null || bytesLits.isEmpty()) return;

        byte[] allBytes = bytesLits.get(0);
        if ((allBytes.length % BYTE_DATA_LENGTH) != 0) return;

        List<SmartSocketTimeTask> taskList = new ArrayList<>();

        // Only the first byte array is read. For example, 15 bytes yield three tasks, each parsed
        // from its own copied 5-byte slice.
        for (int i = 0; i < allBytes.length; i += BYTE_DATA_LENGTH) {
            byte[] data = Arrays.copyOfRange(allBytes, i, i + BYTE_DATA_LENGTH);
            SmartSocketTimeTask task = new SmartSocketTimeTask();
            task.parseBytesToTask(data);
            taskList.add(task);
        }

        this.taskList = taskList;
    }

    public List<SmartSocketTimeTask> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<SmartSocketTimeTask> taskList) {
        this.taskList = taskList;
    }
}
