package app.camera;

/**
 * One access point from a Wi-Fi scan: its name, MAC address and security capabilities.
 */
public class WifiNetwork {
    private String ssid;
    private String bssid;
    private String capabilities;

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }
}
