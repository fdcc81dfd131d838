/*
 * Holds a switch device's overall power status, per-item power statuses and timer tasks on top of
 * DeviceExtendData. Both lists are created with the object and their setters copy into them, so
 * the list instances held here never change.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;

import java.util.ArrayList;
import java.util.List;

public class SwitchExtendData extends DeviceExtendData {

    public PowerStatus chiefPowerStatus;
    public List<PowerStatus> itemsPowerStatuses = new ArrayList<>();
    /**
     * Uses the SmartSocketTimeTask type for its timer tasks.
     */
    public List<SmartSocketTimeTask> timeTasks = new ArrayList<>();

    public PowerStatus getChiefPowerStatus() {
        return chiefPowerStatus;
    }

    /**
     * Zero-based and independent of any stored state: index 0 gives "s0", index 3 gives "s3".
     */
    public String getItemName(int index) {
        return "s" + index;
    }

    public List<PowerStatus> getItemsPowerStatuses() {
        return itemsPowerStatuses;
    }

    public List<SmartSocketTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setChiefPowerStatus(PowerStatus chiefPowerStatus) {
        this.chiefPowerStatus = chiefPowerStatus;
    }

    public void setItemsPowerStatuses(List<PowerStatus> itemsPowerStatuses) {
        this.itemsPowerStatuses.clear();
        this.itemsPowerStatuses.addAll(itemsPowerStatuses);
    }

    /**
     * Clears then copies, so getTimeTasks keeps returning the same list object.
     */
    public void setTimeTasks(List<SmartSocketTimeTask> timeTasks) {
        this.timeTasks.clear();
        this.timeTasks.addAll(timeTasks);
    }
}
