// Stand-in for the native CloseConn.call: closes the connection to the device.
package stubs.shadows.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.cmd.CloseConn;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CloseConn.class)
public class ShadowCloseConn {

    @Implementation
    protected int call(CmdDeviceInfo deviceInfo, BaseCmdRequest request, BaseCmdResponse response) {
        DeviceStandIn.disconnect(deviceInfo.getDevice_id());
        return 0;
    }
}
