/*
 * Holds a socket device's overall power status, one PowerStatus per item, timer tasks, and how
 * many jack and USB items it has with their name prefixes. getItemName turns a flat item index
 * into a name by counting jacks first and USB items after them. jackCount and both prefixes must
 * therefore be set before names are asked for.
 */
package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;

import java.util.ArrayList;
import java.util.List;

public class SocketExtendData extends DeviceExtendData {
    public PowerStatus chiefPowerStatus;
    /**
     * Created once and kept; setItemsPowerStatuses refills this same list instead of replacing it,
     * so a reference taken from the getter stays current.
     */
    public List<PowerStatus> itemsPowerStatuses = new ArrayList<>();
    public List<SmartSocketTimeTask> timeTasks;
    public int jackCount;
    public String jackPrefix;
    public int usbCount;
    public String usbPrefix;

    public PowerStatus getChiefPowerStatus() {
        return chiefPowerStatus;
    }

    /**
     * Indices below jackCount name jacks numbered from 1; the rest name USB items numbered from 1
     * after the jacks. With jackCount 2, jackPrefix "J" and usbPrefix "U": 0 gives "J1", 1 gives
     * "J2", 2 gives "U1", 3 gives "U2". usbCount is not consulted, and a null prefix prints as
     * "null" by string concatenation.
     */
    public String getItemName(int i) {
        if (i < jackCount) {
            return jackPrefix + (i + 1);
        } else {
            return usbPrefix + (i - jackCount + 1);
        }


    }

    public List<PowerStatus> getItemsPowerStatuses() {
        return itemsPowerStatuses;
    }

    public int getJackCount() {
        return jackCount;
    }

    public String getJackPrefix() {
        return jackPrefix;
    }

    public List<SmartSocketTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public int getUsbCount() {
        return usbCount;
    }

    public String getUsbPrefix() {
        return usbPrefix;
    }

    public void setChiefPowerStatus(PowerStatus chiefPowerStatus) {
        this.chiefPowerStatus = chiefPowerStatus;
    }

    /**
     * Clears the owned list and copies the elements in, so the caller's list object is not kept.
     */
    public void setItemsPowerStatuses(List<PowerStatus> itemsPowerStatuses) {
        this.itemsPowerStatuses.clear();
        this.itemsPowerStatuses.addAll(itemsPowerStatuses);
    }

    public void setJackCount(int jackCount) {
        this.jackCount = jackCount;
    }

    public void setJackPrefix(String jackPrefix) {
        this.jackPrefix = jackPrefix;
    }

    /**
     * Unlike the power statuses, timer tasks are stored by reference.
     */
    public void setTimeTasks(List<SmartSocketTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }

    public void setUsbCount(int usbCount) {
        this.usbCount = usbCount;
    }

    public void setUsbPrefix(String usbPrefix) {
        this.usbPrefix = usbPrefix;
    }
}
