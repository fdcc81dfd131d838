// Stand-in for the smartlink library "neeze" (com.elberen.neeze.Neeze): the stand-in camera,
// waiting to be paired, picks up the packets and keeps the Wi-Fi they carry (the message is the
// network's name, the control method its password) as its own, where set_wifi / parameter 8210
// keep it (wifi_ssid, wifi_wpa_psk); the camera reads it back to get_params and parameter 8211.
package stubs.shadows.device;

import com.elberen.neeze.Neeze;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashMap;
import java.util.Map;

@Implements(Neeze.class)
public class ShadowNeeze {

    @Implementation
    protected static int nativeSend(byte[] message, byte[] controlMethod, byte[] key, int interval, int count) {
        Map<String, Object> wifi = new LinkedHashMap<>();
        wifi.put("ssid", new String(message));
        wifi.put("wpa_psk", new String(controlMethod));
        DeviceStandIn.keepAs("wifi_", wifi);
        return 0;
    }
}
