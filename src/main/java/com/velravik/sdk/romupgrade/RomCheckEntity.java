package com.velravik.sdk.romupgrade;

import java.io.Serializable;

/**
 * Firmware check result for one device: the main ROM and, for two-chip devices, the Wi-Fi ROM.
 */
public class RomCheckEntity implements Serializable {

    public String deviceId;
    public RomStatus deviceRomStatus;
    public String deviceRomNewVer;
    public String deviceRomCurVer;
    public long deviceRomTime;
    public String deviceRomChangeLog;
    public String downUrl;
    public String romMd5;

    public String wifiId;
    public RomStatus wifiRomStatus;
    public String wifiRomNewVer;
    public String wifiRomCurVer;
    public long wifiRomTime;
    public String wifiRomChangeLog;

    /** The cloud marked the update as forced. */
    public boolean forceUpdate;
}
