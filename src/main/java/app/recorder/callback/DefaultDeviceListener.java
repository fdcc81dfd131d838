package app.recorder.callback;

/**
 * Listener that ignores device info and status events.
 */
public class DefaultDeviceListener implements DeviceListener {
    @Override
    public void onDeviceInfo(int localIp, String did, String ip, String port, String ver, int count) {
    }

    @Override
    public void onDeviceStatus(String did, String status) {}
}
