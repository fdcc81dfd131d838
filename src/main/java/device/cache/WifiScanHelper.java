/*
 * Returns the capabilities string of the first scan result whose SSID exactly equals the given
 * one, case-sensitively, or null when none matches.
 */
package device.cache;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiScanHelper {

    public static String getScanCapabilities(Context context, String ssid) {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = manager.getScanResults();
        if (results.size() > 0) {
            for (ScanResult result : results) {
                if (result.SSID.equals(ssid)) {
                    return result.capabilities;
                }
            }
        }
        return null;
    }

}
