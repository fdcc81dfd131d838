/*
 * Extends DeviceExtendData with a single list of HubDefenceTimeTask entries, read and replaced
 * through one getter and one setter.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;

import java.util.List;

public class HubExtendData extends DeviceExtendData {
    public List<HubDefenceTimeTask> timeTasks;

    public List<HubDefenceTimeTask> getTimeTasks() {
        return timeTasks;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show through
     * getTimeTasks.
     */
    public void setTimeTasks(List<HubDefenceTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }
}
