/*
 * Decodes the reply to a light timer command into SmartLightTimeTask objects: fillData takes the
 * first byte array argument, splits it into eight-byte records and has each record parsed by
 * SmartLightTimeTask.parseBytesToTask, keeping their order.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ControlLightTimeTaskResult extends IotRunResult {
    private List<SmartLightTimeTask> timeTasks;

    public ControlLightTimeTaskResult(IotRunCmdResult iotRunCmdResult) {
        super(iotRunCmdResult);
    }

    @Override
    public void fillData(IotRunCmdResult iotRunCmdResult) {
        List<byte[]> bytes = iotRunCmdResult.getByteArgs();
        if( (bytes == null) || (bytes.isEmpty())){
            return ;
        }
        byte[] data = bytes.get(0);
        // A length that is not a multiple of eight is rejected whole, leaving timeTasks as it was;
        // a zero-length array passes and produces an empty list.
        if ((data == null) || (data.length % 8 != 0)) {
            return ;
        }
        timeTasks = new ArrayList<>();
        int from = 0;
        byte[] temp;
        // For 24 bytes the loop copies ranges 0-8, 8-16 and 16-24, giving three tasks in the order
        // they appear.
        while (from < data.length) {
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
