// Stand-in for the native StartAudio.call: reports 8 kHz 16-bit mono PCM and streams audio frames.
package stubs.shadows.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.cmd.StartAudio;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(StartAudio.class)
public class ShadowStartAudio {

    @Implementation
    protected int call(CmdDeviceInfo deviceInfo, StartAudioRequest request, StartAudioResponse response) {
        int code = DeviceStandIn.connect(deviceInfo.getDevice_id());
        if (code == 0) {
            response.has_audio_codec = true;
            response.audio_codec = 3; // pcm_raw
            response.has_sample_rate = true;
            response.sample_rate = 8000;
            response.has_sample_bit = true;
            response.sample_bit = 16;
            response.has_track = true;
            response.track = 1;
            DeviceStandIn.audioOn = true;
            DeviceStandIn.sendAudio(request.ch_no);
        }
        return code;
    }
}
