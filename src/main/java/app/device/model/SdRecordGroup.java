/*
 * Groups the SD card recordings of one device. The records list is kept as passed and has only a
 * getter, while the device can be replaced through setDevice.
 */
package app.device.model;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * SD卡多个录像
 */

public class SdRecordGroup {

    public List<SdRecord> records;

    public Device getDevice() {
        return device;
    }

    public Device device;

    public List<SdRecord> getRecords() {
        return records;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public SdRecordGroup(Device device, List<SdRecord> records) {
        this.device = device;
        this.records = records;
    }

}
