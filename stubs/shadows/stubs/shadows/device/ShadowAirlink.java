// Stand-in for Airlink's natives: the Wi-Fi information given while sending is kept in
// DeviceStandIn (a real phone would broadcast it for the camera to pick up).
package stubs.shadows.device;

import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.device.airlink.WifiSerialInfo;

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
        return true;
    }
}
