/*
 * Parses a device report's first byte array into HubDefenceTimeTask entries of BYTE_DATA_LENGTH
 * bytes each; HubFunc.obtainDefenceTime then copies the list into the device's HubExtendData.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObtainDefenceTimeResult extends IotReportCmdResult {
    /**
     * Width of one encoded task; the array length must be an exact multiple of it.
     */
    private static final int BYTE_DATA_LENGTH = 5;

    public ObtainDefenceTimeResult(GetDeviceReportDataResult result) {
        super(result);
    }

    /**
     * Stays null when fillData returns early, which HubFunc then passes on to setTimeTasks.
     */
    private List<HubDefenceTimeTask> taskList;

    @Override
    public void fillData(GetDeviceReportDataResult runCmdResult) {
        // A null report, missing byte data or an empty list all leave taskList null.
        if (runCmdResult == null) {
            return;
        }
        List<byte[]> byteDatas = runCmdResult.getByteDatas();
        if (byteDatas == null || byteDatas.isEmpty()) {
            return;
        }
        byte[] taskArray = byteDatas.get(0);
        // For example, 10 bytes yield two tasks from offsets 0 and 5, while 11 bytes are rejected
        // and nothing is stored.
        if (taskArray.length % BYTE_DATA_LENGTH != 0) {
            return;
        }
        List<HubDefenceTimeTask> taskList = new ArrayList<>();
        for (int i = 0; i < taskArray.length; i += BYTE_DATA_LENGTH) {
            // Each task parses its own copied slice, never the shared array.
            byte[] taskBytes = Arrays.copyOfRange(taskArray, i, i + BYTE_DATA_LENGTH);
            HubDefenceTimeTask task = new HubDefenceTimeTask();
            task.parseBytesToTask(taskBytes);
            taskList.add(task);
        }
        setTaskList(taskList);
    }

    public List<HubDefenceTimeTask> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<HubDefenceTimeTask> taskList) {
        this.taskList = taskList;
    }
}
