// Stand-in for Airlink's natives: the Wi-Fi information given while sending is kept in
// DeviceStandIn (a real phone would broadcast it for the camera to pick up). The camera, waiting to
// be paired, takes the network it carries (the platform's serial data: name and password on its
// first two lines) as its own, like the smartlink packets (ShadowNeeze), and so joins the LAN.
package stubs.shadows.device;

import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.device.airlink.WifiSerialInfo;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Airlink.class)
public class ShadowAirlink {

    @Implementation
    protected boolean setWifiInfoEncode(String essid, String pwd, String authmode, String encEnum, WifiSerialInfo wifiSerialInfo) {
        return essid != null;
    }

    @Implementation
    protected boolean autoStart() {
        return true;
    }

    @Implementation
    protected boolean autoStop() {
        DeviceStandIn.airlinkStarted = false;
        return true;
    }

    @Implementation
    protected boolean setSendInterval(long sendInterval) {
        return sendInterval > 0;
    }

    @Implementation
    protected boolean autoSetWifiInfo(byte[] wifiInfo) {
        if (wifiInfo == null || wifiInfo.length == 0) {
            return false;
        }
        DeviceStandIn.airlinkWifiInfo = wifiInfo.clone();
        DeviceStandIn.airlinkStarted = true;
        String[] lines = new String(wifiInfo, StandardCharsets.UTF_8).split("\n", -1);
        Map<String, Object> wifi = new LinkedHashMap<>();
        wifi.put("ssid", lines[0]);
        wifi.put("wpa_psk", lines.length > 1 ? lines[1] : "");
        DeviceStandIn.keepAs("wifi_", wifi);
        DeviceStandIn.answerSearch();
        return true;
    }
}
