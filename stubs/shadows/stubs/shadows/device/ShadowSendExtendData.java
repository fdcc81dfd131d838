// Stand-in for the native SendExtendData.call: the device answers each request through the extend-data callback.
package stubs.shadows.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.cmd.SendExtendData;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SendExtendData.class)
public class ShadowSendExtendData {

    @Implementation
    protected int call(CmdDeviceInfo deviceInfo, SendExtendDataRequest request, BaseCmdResponse response) {
        int code = DeviceStandIn.connect(deviceInfo.getDevice_id());
        if (code == 0) {
            DeviceStandIn.replyExtend(deviceInfo.getDevice_id(), request.data);
        }
        return code;
    }
}
