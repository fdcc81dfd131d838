// Stand-in for the native CloseAllConn.call: closes every connection.
package stubs.shadows.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.cmd.CloseAllConn;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CloseAllConn.class)
public class ShadowCloseAllConn {

    @Implementation
    protected int call(CmdDeviceInfo deviceInfo, BaseCmdRequest request, BaseCmdResponse response) {
        DeviceStandIn.disconnect(DeviceStandIn.DEVICE_ID);
        return 0;
    }
}
