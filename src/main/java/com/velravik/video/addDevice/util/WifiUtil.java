/*
 * Finds a network's security capabilities string in the WiFi manager's latest scan results,
 * returning it for the first matching SSID or null if none matches.
 */
package com.velravik.video.addDevice.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiUtil {

    public static String getCapabilities(Context context, String ssid) {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> listResult = manager.getScanResults();
        if (listResult.size() > 0) {
            for (ScanResult result : listResult) {
                // The comparison is exact and case-sensitive.
                if (result.SSID.equals(ssid)) {
                    return result.capabilities;
                }
            }
        }
        return null;
    }
}
