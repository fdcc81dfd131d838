/*
 * Decodes timed tasks from a command reply. The first byte array is cut into 10-byte blocks, each
 * block is parsed by a new TemperatureTimeTask, and the resulting list is stored for getTimeTasks.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 控制定时任务的结果
 * 每个定时任务长度10个字节
 * 
 */
public class ControlTemperatureTimeTaskResult extends IotRunResult{
    private static final int BYTE_DATA_LENGTH = 10;
    
    private List<TemperatureTimeTask> timeTasks;

    public ControlTemperatureTimeTaskResult(IotRunCmdResult log) {
        super(log);
    }

    @Override
    public void fillData(IotRunCmdResult log) {
        if (log == null || log.getByteArgs() == null || log.getByteArgs().isEmpty()) {
            return;
        }
        byte[] length = log.getByteArgs().get(0);
        //长度不是10的整数倍，抛弃之！
        if(length.length%BYTE_DATA_LENGTH!=0) return;
        List<TemperatureTimeTask> timeTasks = new ArrayList<TemperatureTimeTask>();
        // For a 30-byte array, i takes 0, 10 and 20, giving blocks [0,10), [10,20) and [20,30).
        for (int i = 0; i < length.length; i += BYTE_DATA_LENGTH) {
            TemperatureTimeTask timeTask = new TemperatureTimeTask();
            timeTask.parseBytesToTask(Arrays.copyOfRange(length, i, i + BYTE_DATA_LENGTH));
            timeTasks.add(timeTask);
        }
        setTimeTasks(timeTasks);
    }

    /**
     * Null until fillData gets a usable byte array or setTimeTasks is called.
     */
    public List<TemperatureTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<TemperatureTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }
}
