// Stand-in for the native StopAudio.call: stops the audio stream.
package stubs.shadows.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.cmd.StopAudio;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.StopAudioRequest;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(StopAudio.class)
public class ShadowStopAudio {

    @Implementation
    protected int call(CmdDeviceInfo deviceInfo, StopAudioRequest request, BaseCmdResponse response) {
        if (!DeviceStandIn.connected) {
            return -1;
        }
        DeviceStandIn.audioOn = false;
        return 0;
    }
}
