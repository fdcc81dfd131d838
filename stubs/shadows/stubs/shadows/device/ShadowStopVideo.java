// Stand-in for the native StopVideo.call: stops the live stream.
package stubs.shadows.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.cmd.StopVideo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(StopVideo.class)
public class ShadowStopVideo {

    @Implementation
    protected int call(CmdDeviceInfo deviceInfo, StopVideoRequest request, BaseCmdResponse response) {
        if (!DeviceStandIn.connected) {
            return -1;
        }
        DeviceStandIn.videoOn = false;
        return 0;
    }
}
