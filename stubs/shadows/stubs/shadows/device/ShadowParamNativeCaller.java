package stubs.shadows.device;

import com.veldavio.microshare.sdk.DeviceSDK;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import hsl.p2pipcam.nativecaller.NativeCaller;

/**
 * Stand-in for the parameter calls of the P2P camera library (hsl NativeCaller.GetParam/SetParam):
 * the same camera as DeviceStandIn. A set keeps the keys of its JSON and is answered through
 * DeviceSDK.CallBack_SetParam with result 1 (success; the screens take 0 as failure); a read is answered through CallBack_GetParam with all
 * kept settings.
 */
@Implements(NativeCaller.class)
public class ShadowParamNativeCaller {

    @Implementation
    protected static int GetParam(long handle, int paramType) {
        DeviceSDK.getInstance().CallBack_GetParam(handle, paramType, DeviceStandIn.settingsJson().toString());
        return 0;
    }

    @Implementation
    protected static int SetParam(long handle, int paramType, String params) {
        Map<String, Object> given = new LinkedHashMap<>();
        try {
            JSONObject body = new JSONObject(params);
            for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
                String key = keys.next();
                given.put(key, body.get(key));
            }
        } catch (JSONException e) {
            // not JSON (e.g. the empty SD format command): nothing to keep
        }
        DeviceStandIn.keep(given);
        DeviceSDK.getInstance().CallBack_SetParam(handle, paramType, 1);
        return 0;
    }
}
