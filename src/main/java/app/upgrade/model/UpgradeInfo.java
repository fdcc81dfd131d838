/*
 * Groups one device's offered update: main and sub RomInfo, name, type and force-update flag, as
 * public fields with matching getters and setters.
 */
package app.upgrade.model;

public class UpgradeInfo {
    public RomInfo mainRomInfo;
    public RomInfo subRomInfo;
    public String name;
    public int type;
    public boolean forceUpdate;

    public RomInfo getMainRomInfo() {
        return mainRomInfo;
    }

    /**
     * IpcUpgradeStrategy passes this to DeviceTypeCheck to choose between a remote update and a
     * download order.
     */
    public String getName() {
        return name;
    }

    public RomInfo getSubRomInfo() {
        return subRomInfo;
    }

    public int getType() {
        return type;
    }

    /**
     * The IoT and IPC strategies send a command only for entries where this is true.
     */
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setMainRomInfo(RomInfo mainRomInfo) {
        this.mainRomInfo = mainRomInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setSubRomInfo(RomInfo subRomInfo) {
        this.subRomInfo = subRomInfo;
    }

    public void setType(int type) {
        this.type = type;
    }
}
