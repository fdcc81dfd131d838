/*
 * Holds one Wi-Fi access point's BSSID, signal level and SSID, built either from a scan result or
 * from the connected network's values, and serialises them to JSON.
 */
package io.selrerix.android.device;

import android.net.wifi.ScanResult;

import org.json.JSONObject;

public final class WifiApInfo implements Comparable {
    public final String bssid;
    public final int rssi;
    public final String ssid;

    public WifiApInfo(ScanResult scanResult) {
        this.bssid = scanResult.BSSID;
        this.rssi = scanResult.level;
        this.ssid = scanResult.SSID;
    }

    public WifiApInfo(String str, int i, String str2) {
        this.bssid = str;
        this.rssi = i;
        this.ssid = str2;
    }

    /**
     * Keys are mac, s_s and ssid. On failure the error is logged and the partly filled object is
     * returned rather than null.
     */
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("mac", this.bssid);
            jSONObject.put("s_s", this.rssi);
            jSONObject.put("ssid", this.ssid);
            return jSONObject;
        } catch (Exception e) {
            Logger.errorWithError("YLocationManager", "", e);
            return jSONObject;
        }
    }

    // Stronger signal sorts first.
    @Override
    public final int compareTo(Object obj) {
        // For this at -40 and the other at -70, the result is -70 - (-40) = -30, so this sorts
        // before the other.
        return ((WifiApInfo) obj).rssi - this.rssi;
    }
}
