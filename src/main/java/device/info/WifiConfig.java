package device.info;

/**
 * Wi-Fi network a device is set up on: ssid and password (stored as JSON by WifiConfigCache).
 */
public class WifiConfig {

    private String ssid;
    private String password;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
