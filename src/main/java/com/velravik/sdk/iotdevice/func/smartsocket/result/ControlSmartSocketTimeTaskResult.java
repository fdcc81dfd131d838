/*
 * Parses the byte payload of a time-task control reply into SmartSocketTimeTask objects, one per
 * 5-byte record, and exposes them as a list.
 */
package com.velravik.sdk.iotdevice.func.smartsocket.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ControlSmartSocketTimeTaskResult extends IotRunResult {
    private List<SmartSocketTimeTask> taskList;

    public ControlSmartSocketTimeTaskResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    public void fillData(IotRunCmdResult result) {
        List<byte[]> bytesLits = result.getByteArgs();

        if (bytesLits == null || bytesLits.isEmpty()) return;

        byte[] allBytes = bytesLits.get(0);
        // A length not divisible by 5 leaves taskList unchanged. A zero-length array passes this
        // check and produces an empty list.
        if ((allBytes.length % 5) != 0) return;

        List<SmartSocketTimeTask> taskList = new ArrayList<>();

        // Only the first byte array is read. For example, 10 bytes give two tasks, parsed from
        // bytes 0–4 and 5–9.
        for (int i = 0; i < allBytes.length; i += 5) {
            byte[] data = Arrays.copyOfRange(allBytes, i, i + 5);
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
