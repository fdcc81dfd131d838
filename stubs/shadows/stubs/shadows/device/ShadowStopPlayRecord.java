// Stand-in for the native StopPlayRecord.call: stops SD playback.
package stubs.shadows.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.cmd.StopPlayRecord;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(StopPlayRecord.class)
public class ShadowStopPlayRecord {

    @Implementation
    protected int call(CmdDeviceInfo deviceInfo, StopPlayRecordRequest request, BaseCmdResponse response) {
        if (!DeviceStandIn.connected) {
            return -1;
        }
        DeviceStandIn.videoOn = false;
        return 0;
    }
}
