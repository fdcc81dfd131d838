/*
 * Holds a Device with a list of cloud record play infos and a start and end time. The constructor
 * sets only the device and the list, so startTime and endTime stay 0 until their setters are
 * called. The list is kept as passed, and no setter replaces it.
 */
package app.device.model;

import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

public class CloudPlayback2 {

    public Device device;
    public long startTime;
    public long endTime;
    public List<CloudRecordPlayInfo> playInfos;

    public CloudPlayback2(Device device, List<CloudRecordPlayInfo> playInfos) {
        this.device = device;
        this.playInfos = playInfos;
    }

    public List<CloudRecordPlayInfo> getPlayInfos() {
        return playInfos;
    }

    public Device getDevice() {
        return device;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
