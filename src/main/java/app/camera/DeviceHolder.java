/*
 * Bundles up to three records of one device, a platform Device, a LocalDevice and a TDevice, with
 * an int type, two push flags, a heartbeat flag and a heartbeat counter, each read and written
 * through plain accessors. The two constructors differ only in whether the TDevice is set; the
 * three-argument one leaves it null until setTDevice is called. AppState's device queries read
 * only the Device from each holder and skip holders where it is null.
 */
package app.camera;

import com.velravik.sdk.platform.entity.device.Device;
import com.veldavio.microshare.db.TDevice;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import java.io.Serializable;

public class DeviceHolder implements Serializable {

    /**
     * A fixed version number, so Java serialization keeps treating instances as the same class.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 是否已发送推送消息
     */
    private boolean isSendPush = false;
    /**
     * A second push flag, set and read on its own through setSendPush1 and isSendPush1, separate
     * from isSendPush.
     */
    private boolean isSendPush1 = false;

    /**
     * A plain int set by the constructors, separate from the DeviceType that AppState compares
     * through Device.getDeviceType().
     */
    private int deviceType;

    public boolean isSendHeat() {
        return isSendHeat;
    }

    public void setSendHeat(boolean sendHeat) {
        isSendHeat = sendHeat;
    }

    /**
     * 是否已发送心跳消息
     */
    private boolean isSendHeat = false;
    /**
     * 设备心跳计数
     */
    private int heatCount = 0;

    public int getHeatCount() {
        return heatCount;
    }

    public void setHeatCount(int heatCount) {
        this.heatCount = heatCount;
    }

    /**
     * May be null; AppState's filters then leave this holder out.
     */
    private Device dnDevice;

    public Device getDnDevice() {
        return dnDevice;
    }

    public void setDnDevice(Device dnDevice) {
        this.dnDevice = dnDevice;
    }

    private LocalDevice localDevice;

    public LocalDevice getLocalDevice() {
        return localDevice;
    }

    public void setLocalDevice(LocalDevice localDevice) {
        this.localDevice = localDevice;
    }

    private TDevice mTDevice;

    public TDevice getTDevice() {
        return mTDevice;
    }

    public void setTDevice(TDevice TDevice) {
        this.mTDevice = TDevice;
    }

    /**
     * Leaves mTDevice null; use the four-argument constructor or setTDevice when a TDevice is
     * needed.
     */
    public DeviceHolder(Device dnDevice, LocalDevice localDevice, int type) {
        this.dnDevice = dnDevice;
        this.localDevice = localDevice;
        deviceType = type;
    }

    public DeviceHolder(Device dnDevice, LocalDevice localDevice, TDevice TDevice, int type) {
        this.dnDevice = dnDevice;
        this.localDevice = localDevice;
        this.mTDevice = TDevice;
        deviceType = type;
    }

    public boolean isSendPush() {
        return isSendPush;
    }

    public void setSendPush(boolean sendPush) {
        isSendPush = sendPush;
    }

    public boolean isSendPush1() {
        return isSendPush1;
    }

    public void setSendPush1(boolean sendPush) {
        isSendPush1 = sendPush;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int type) {
        deviceType = type;
    }
}
