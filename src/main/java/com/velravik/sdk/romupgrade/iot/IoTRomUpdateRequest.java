/*
 * Request ordering an IoT ROM update for one device. The constructor turns the boolean flags into
 * 0/1 and null versions into empty strings, so the body never holds a null version.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class IoTRomUpdateRequest extends V4BaseRequest {
    public Body body;


    public IoTRomUpdateRequest(int format, String deviceId, boolean is_wifi_upfate,String wifi_ver, boolean is_rom_update,String rom_ver) {
        super("RomUpdate", format);
        body = new Body();
        body.device_id = deviceId;
        // For example, is_wifi_upfate true with wifi_ver null gives update_wifi 1 and
        // wifi_rom_version "".
        body.update_wifi = is_wifi_upfate ? 1:0;
        body.wifi_rom_version = (wifi_ver == null) ? "" : wifi_ver;
        body.update_rom = is_rom_update ? 1:0;
        // The ROM flag and version follow the same rule, independently of the wifi pair.
        body.rom_version = (rom_ver == null) ? "" : rom_ver;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }


    public class Body {
        public String device_id;
        public int update_wifi; //更新wifi, 0：否，1：是
        public String wifi_rom_version;
        public int update_rom; //更新rom, 0：否，1：是
        public String rom_version;
    }

}
