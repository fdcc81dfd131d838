/*
 * Reads the reply to an IoT ROM update order: the device id plus one success flag each for the
 * wifi and the ROM update commands. All values are filled in by createBy during construction.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class IoTRomUpdateResult extends PlatformApiResult<IoTRomUpdateResponse> {

    private String deviceId;

    private boolean sendWifiUpdateStatus;

    private boolean sendRomUpdateStatus;

    public IoTRomUpdateResult(IoTRomUpdateResponse response) {
        super(response);
        createBy(response);
    }

    public String getDeviceId(){
        return deviceId;
    }
    public boolean getRomUpdateSendStatus(){
        return sendRomUpdateStatus;
    }
    public boolean getWifiUpdateSendStatus(){
        return sendWifiUpdateStatus;
    }

    @Override
    public void createBy(IoTRomUpdateResponse response) {

        // Each flag is true only when its result code is 0; any other code, such as 1, gives
        // false.
        IoTRomUpdateResponse.Body body = response.body;
        this.deviceId =  body.device_id;
        //0:发送成功
        this.sendWifiUpdateStatus = body.update_wfi_result == 0;

        //0:发送成功
        this.sendRomUpdateStatus = body.update_rom_result == 0;
    }

}
