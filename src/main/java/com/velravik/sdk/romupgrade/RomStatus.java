package com.velravik.sdk.romupgrade;

/**
 * Firmware state of a device as the cloud reports it (same codes as the platform's RomStatus).
 */
public enum RomStatus {
    NO_NEED(0),
    NEED_UPGRADE(1),
    NEW_ROM_DOWNLOAD_COMPLETE(3),
    UPGRADING(4),
    UPGRADE_FAILED(5);

    private final int status;

    RomStatus(int status) {
        this.status = status;
    }

    public int getValue() {
        return status;
    }

    /** The state for a cloud code; codes the app does not know count as NO_NEED. */
    public static RomStatus getStatus(int status) {
        for (RomStatus s : values()) {
            if (s.status == status) {
                return s;
            }
        }
        return NO_NEED;
    }
}
