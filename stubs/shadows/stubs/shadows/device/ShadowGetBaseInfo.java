// Stand-in for the native GetBaseInfo.call: connects and describes the stand-in camera.
package stubs.shadows.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.cmd.GetBaseInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GetBaseInfo.class)
public class ShadowGetBaseInfo {

    @Implementation
    protected int call(CmdDeviceInfo deviceInfo, GetBaseInfoRequest request, GetBaseInfoResponse response) {
        int code = DeviceStandIn.connect(deviceInfo.getDevice_id());
        if (code == 0) {
            response.dana_id = DeviceStandIn.DEVICE_ID;
            response.sn = DeviceStandIn.DEVICE_ID;
            response.device_name = "stand-in camera";
            response.rom_ver = "1.0.0";
            response.api_ver = "1.0";
            response.device_type = DeviceType.IPC;
            response.has_ch_num = true;
            response.ch_num = 1;
        }
        return code;
    }
}
