// Stand-in for the native StartVideo.call: connects and streams live frames to the video callback.
package stubs.shadows.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.cmd.StartVideo;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(StartVideo.class)
public class ShadowStartVideo {

    @Implementation
    protected int call(CmdDeviceInfo deviceInfo, StartVideoRequest request, StartVideoResponse response) {
        int code = DeviceStandIn.connect(deviceInfo.getDevice_id());
        if (code == 0) {
            DeviceStandIn.videoOn = true;
            DeviceStandIn.sendVideo(request.ch_no, 0);
        }
        return code;
    }
}
