// Stand-in for the native PtzCtrl.call: the pan/tilt head takes each command (kept in DeviceStandIn.getPtzLog()).
package stubs.shadows.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.cmd.PtzCtrl;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PtzCtrl.class)
public class ShadowPtzCtrl {

    @Implementation
    protected int call(CmdDeviceInfo deviceInfo, PtzCtrlRequest request, BaseCmdResponse response) {
        int code = DeviceStandIn.connect(deviceInfo.getDevice_id());
        if (code == 0) {
            DeviceStandIn.ptzLog.add(String.valueOf(request.code));
        }
        return code;
    }
}
