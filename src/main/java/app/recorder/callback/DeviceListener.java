package app.recorder.callback;

/**
 * Callbacks for device discovery information and status changes.
 */
public interface DeviceListener {
    void onDeviceInfo(int index, String did, String ip, String port, String ver, int count);
    void onDeviceStatus(String did, String status);
}
