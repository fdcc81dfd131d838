/*
 * Parses a defence-time command reply into HubDefenceTimeTask entries: only the first byte array
 * is read, split into five-byte slices, each parsed by the task itself.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ControlDenfenceTimeResult extends IotRunResult {
    public ControlDenfenceTimeResult(IotRunCmdResult runCmdResult) {
        super(runCmdResult);
    }

    /**
     * Stays null when the reply has no byte arguments or a bad length; a partial list is never
     * stored.
     */
    private List<HubDefenceTimeTask> taskList;

    @Override
    public void fillData(IotRunCmdResult runCmdResult) {
        List<byte[]> byteArgs = runCmdResult.getByteArgs();
        if (byteArgs == null || byteArgs.isEmpty()) {
            return;
        }
        byte[] taskArray = byteArgs.get(0);
        // For example, 15 bytes give three tasks from offsets 0, 5 and 10, while 12 bytes are
        // rejected as a whole.
        if (taskArray.length % 5 != 0) {
            return;
        }
        List<HubDefenceTimeTask> taskList = new ArrayList<>();
        for (int i = 0; i < taskArray.length; i += 5) {
            // Each task gets its own five-byte copy, so parseBytesToTask sees only its own slice.
            byte[] taskBytes = Arrays.copyOfRange(taskArray, i, i + 5);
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
