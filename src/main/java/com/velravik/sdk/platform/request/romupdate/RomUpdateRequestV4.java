/*
 * Builds a "RomUpdateService" request for one device, holding flags for updating its Wi-Fi and
 * main firmware plus the target version of each. The constructor works out validity once and
 * stores it, and verifyParameters just returns that stored result.
 */
package com.velravik.sdk.platform.request.romupdate;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class RomUpdateRequestV4 extends V4BaseRequest {
    public Body body = new Body();
    /**
     * Stays true unless the constructor finds the device id empty, or finds both version strings
     * empty.
     */
    private boolean verifyResult = true;

    public class Body {
        public String device_id;
        public String rom_version;
        public int update_rom;
        public int update_wifi;
        public String wifi_rom_version;
    }

    public RomUpdateRequestV4(int session_id, String device_id, boolean updateWifi, String wifiRomVersion, boolean updateRom, String romVersion) {
        super("RomUpdateService", session_id);
        if (TextUtils.isEmpty(device_id) || (TextUtils.isEmpty(wifiRomVersion) && TextUtils.isEmpty(romVersion))) {
            this.verifyResult = false;
        }
        this.body.device_id = device_id;
        Body body = this.body;
        // Booleans are stored as ints: true becomes 1 and false becomes 0.
        int i = updateWifi ? 1 : 0;
        body.update_wifi = i;
        body = this.body;
        body.wifi_rom_version = "" + wifiRomVersion;
        body = this.body;
        i = updateRom ? 1 : 0;
        body.update_rom = i;
        body = this.body;
        body.rom_version = "" + romVersion;
    }

    @Override
    public boolean verifyParameters() {
        return this.verifyResult;
    }
}
