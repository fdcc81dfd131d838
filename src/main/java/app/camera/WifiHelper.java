package app.camera;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

public class WifiHelper {
    private List<ScanResult> scanResults;
    private List<WifiConfiguration> configuredNetworks;
    private WifiManager wifiManager;
    public WifiManager.WifiLock wifiLock;
    private StringBuffer logBuffer = new StringBuffer();
    private static final String TAG = "WifiSetting";
    private Context context;
    private List<WifiNetwork> networkList = new ArrayList<>();
    private ScanResult scanResult;
    private WifiInfo connectionInfo;
    private WifiNetwork currentNetwork;

    /**
     * Caches connection info once at construction. The getters return this snapshot until it is
     * refreshed.
     */
    public WifiHelper(Context context, int unused) {
        this.context = context;
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        this.connectionInfo = this.wifiManager.getConnectionInfo();
    }



    /**
     * Unlike the two-argument constructor, this one turns Wi-Fi on if it is off.
     */
    public WifiHelper(Context context) {
        this.context = context;
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        this.connectionInfo = this.wifiManager.getConnectionInfo();
        enableWifi();
    }

    /**
     * Returns true when any network of type "WIFI" is connected. Returns false when the service or
     * its list is unavailable.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                int i;
                for (i = 0; i < networkInfos.length; ++i) {
                    if ((networkInfos[i].getTypeName().equals("WIFI")) && (networkInfos[i].isConnected())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public void acquireWifiLock() {
        this.wifiLock.acquire();
    }

    /**
     * Enabling with true asks the system to connect to this network in preference to the others.
     * The id from addNetwork is returned unchanged, including a failure value.
     */
    public int addNetworkAndEnable(WifiConfiguration configuration) {
        int networkId = this.wifiManager.addNetwork(configuration);
        this.wifiManager.enableNetwork(networkId, true);
        return networkId;
    }

    public void touchConnectionInfo() {
        WifiInfo info = this.connectionInfo;
    }

    public void disableWifi() {
        if (this.wifiManager.isWifiEnabled()) {
            this.wifiManager.setWifiEnabled(false);
        }
    }

    public void updateConnectionInfo() {
        this.connectionInfo = wifiManager.getConnectionInfo();
    }

    /**
     * Index into the list from the last refresh. An out-of-range high index is ignored, but a
     * negative index or a list that was never loaded is not checked.
     */
    public void enableConfiguredNetwork(int index) {
        if (index >= this.configuredNetworks.size()) {
            return;
        }
        this.wifiManager.enableNetwork(this.configuredNetworks.get(index).networkId, true);
    }

    public void enableNetwork(int networkId) {
        CommonUtil.logIfDebug(1, "wifitester--networkId:" + networkId);
        this.wifiManager.enableNetwork(networkId, true);
    }

    /** Switches to the saved network with this SSID, if there is one. */
    public void connect(String ssid) {
        List<WifiConfiguration> saved = this.wifiManager.getConfiguredNetworks();
        if (saved == null) {
            return;
        }
        for (WifiConfiguration configuration : saved) {
            if (("\"" + ssid + "\"").equals(configuration.SSID) || ssid.equals(configuration.SSID)) {
                enableNetwork(configuration.networkId);
                return;
            }
        }
    }

    public void createWifiLock() {
        this.wifiLock = this.wifiManager.createWifiLock("Test");
    }

    /**
     * Disables the network that was current when connectionInfo was last read. If connectionInfo
     * is null this passes id 0. Clearing connectionInfo afterwards makes the getters return their
     * fallback values until updateConnectionInfo or getSsid runs.
     */
    public void disconnect() {
        int networkId = this.getNetworkId();
        this.wifiManager.disableNetwork(networkId);
        this.wifiManager.disconnect();
        this.connectionInfo = null;
    }

    public String getBssid() {
        return this.connectionInfo == null ? "NULL" : this.connectionInfo.getBSSID();
    }

    public List<WifiConfiguration> getConfiguredNetworks() {
        return this.configuredNetworks;
    }

    public void refreshConfiguredNetworks() {
        this.configuredNetworks = this.wifiManager.getConfiguredNetworks();
    }

    public int getIpAddress() {
        return this.connectionInfo == null ? 0 : this.connectionInfo.getIpAddress();
    }

    public String getMacAddress() {
        return this.connectionInfo == null ? "NULL" : this.connectionInfo.getMacAddress();
    }

    public int getNetworkId() {
        return this.connectionInfo == null ? 0 : this.connectionInfo.getNetworkId();
    }

    /**
     * Unlike the other getters, this re-reads connection info first, so it also refreshes the
     * value that getBssid, getNetworkId and the others return. Surrounding quotes are stripped, so
     * "Cam" becomes Cam. Returns an empty string when no info is available.
     */
    public String getSsid() {
        String ssid;
        this.connectionInfo = this.wifiManager.getConnectionInfo();
        if (this.connectionInfo != null) {
            ssid = this.connectionInfo.getSSID().replace("\"", "");
        } else {
            ssid = "";
        }

        return ssid;
    }

    /**
     * Each call starts a new buffer, so the text covers only this scan. Each entry is numbered
     * from 1, e.g. "NO.1 :ssid->bssid->caps->freq->level->0".
     */
    public String getScanResultsText() {
        if (this.logBuffer != null) {
            this.logBuffer = new StringBuffer();
        }

        this.scanWifi();
        this.scanResults = this.wifiManager.getScanResults();
        if (this.scanResults != null) {
            int i;
            for (i = 0; i < this.scanResults.size(); ++i) {
                this.scanResult = this.scanResults.get(i);
                this.logBuffer.append("NO.").append(i + 1).append(" :").append(this.scanResult.SSID)
                        .append("->").append(this.scanResult.BSSID).append("->")
                        .append(this.scanResult.capabilities).append("->").append(this.scanResult.frequency)
                        .append("->").append(this.scanResult.level).append("->")
                        .append(this.scanResult.describeContents()).append("\n\n");
            }
        }

        this.logBuffer.toString();
        return this.logBuffer.toString();
    }

    /**
     * Returns a fresh list on every call, so lists handed out earlier are not changed by later
     * scans. Only access points whose SSID passes CameraProtocol.isMycamDevice are kept.
     */
    public List<WifiNetwork> scanFilteredNetworks() {
        if (this.networkList != null) {
            this.networkList = new ArrayList<>();
        }

        // Fetches the WifiManager again before scanning, so this method does not rely on the
        // instance cached by the constructor.
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        this.scanWifi();
        this.scanResults = this.wifiManager.getScanResults();
        if (this.scanResults != null) {
            int i;
            for (i = 0; i < this.scanResults.size(); ++i) {
                this.scanResult = this.scanResults.get(i);

                CommonUtil.logNoop(1, "SHIXWIFI :" + this.scanResult.SSID + "  size:" + this.scanResults.size());

                // Keep only access points that belong to camera devices
                if (CameraProtocol.isMycamDevice(this.scanResult.SSID)) {
                    this.currentNetwork = new WifiNetwork();
                    this.currentNetwork.setSsid(this.scanResult.SSID);
                    this.currentNetwork.setBssid(this.scanResult.BSSID);
                    this.currentNetwork.setCapabilities(this.scanResult.capabilities);
                    this.networkList.add(this.currentNetwork);
                }
            }
        }

        return this.networkList;
    }

    public List<WifiNetwork> scanAllNetworks() {
        if (this.networkList != null) {
            this.networkList = new ArrayList<>();
        }

        this.scanWifi();
        this.scanResults = this.wifiManager.getScanResults();
        if (this.scanResults != null) {
            int i;
            for (i = 0; i < this.scanResults.size(); ++i) {
                this.scanResult = this.scanResults.get(i);
                this.currentNetwork = new WifiNetwork();
                this.currentNetwork.setSsid(this.scanResult.SSID);
                this.currentNetwork.setBssid(this.scanResult.BSSID);
                this.currentNetwork.setCapabilities(this.scanResult.capabilities);
                this.networkList.add(this.currentNetwork);
                CommonUtil.logIfDebug(1, "wifitester capablities:" + this.scanResult.capabilities);
            }
        }

        return this.networkList;
    }

    public String getConnectionInfoText() {
        String text = this.connectionInfo == null ? "NULL" : this.connectionInfo.toString();
        return text;
    }

    /**
     * Falls back to a fresh system lookup only while no manager is cached, and that lookup is not
     * stored.
     */
    public WifiManager getWifiManager() {
        WifiManager manager = this.wifiManager == null
                ? (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE) : this.wifiManager;
        return manager;
    }

    public boolean isWifiEnabled() {
        return this.wifiManager.isWifiEnabled();
    }

    public void enableWifi() {
        if (!this.wifiManager.isWifiEnabled()) {
            this.wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * Acquires again only when the lock is already held, so it never takes a lock that was not
     * held. createWifiLock must run before this and before acquireWifiLock, or wifiLock is null.
     */
    public void renewWifiLock() {
        if (this.wifiLock.isHeld()) {
            this.wifiLock.acquire();
        }
    }

    /**
     * Works on the list cached by the last scanWifi or refreshConfiguredNetworks call and does
     * nothing if that list is null or empty. It does not re-read the saved networks first.
     */
    public void removeMatchingNetworks(String ssid) {
        // Also drops saved speaker networks besides the requested one
        removeCachedNetworks(ssid, true);
    }

    /**
     * Calls scanWifi first so configuredNetworks holds the current saved list before matching. Any
     * saved SSID containing ssid is removed, so an empty ssid matches and removes every saved
     * network.
     */
    public void removeNetworkBySsid(String ssid) {
        this.scanWifi();
        removeCachedNetworks(ssid, false);
    }

    private void removeCachedNetworks(String ssid, boolean speakers) {
        if ((this.configuredNetworks != null) && (this.configuredNetworks.size() != 0)) {
            if (this.wifiManager != null) {
                WifiConfiguration configuration;
                int i;
                for (i = 0; i < this.configuredNetworks.size(); ++i) {
                    configuration = this.configuredNetworks.get(i);
                    String configuredSsid = configuration.SSID;
                    CommonUtil.logIfDebug(1, "wifitester1111111 配置好的网络  ssid:" + configuredSsid);
                    if ((configuredSsid.equals(ssid)) || (configuredSsid.indexOf(ssid) >= 0) || (speakers
                            && ((configuredSsid.indexOf("JBL") > 0) || (configuredSsid.indexOf("Nuecare") > 0)))) {
                        boolean removed = this.wifiManager.removeNetwork(configuration.networkId);
                        CommonUtil.logIfDebug(1, "wifitester1111111移除  ap:" + ssid + " isOK:" + removed);
                    }
                }
            }
        }
    }

    public boolean saveConfig() {
        return this.wifiManager != null ? this.wifiManager.saveConfiguration() : false;
    }

    /**
     * startScan only requests a scan, so the results read right after it may still be from an
     * earlier scan. This method also refreshes configuredNetworks as a side effect, and later
     * removal calls depend on that.
     */
    public void scanWifi() {
        this.wifiManager.startScan();
        this.scanResults = this.wifiManager.getScanResults();
        this.configuredNetworks = this.wifiManager.getConfiguredNetworks();
        if (this.scanResults != null) {
            CommonUtil.logNoop(1, "SHIXWIFI :  size:" + this.scanResults.size() + "  " + this.scanResults
                    .toString());
        }
    }

    public void release() {
    }
}
