package app.upgrade;

import com.velravik.sdk.device.upgrade.Upgrade;

public interface UpgradeFactory {

    /**
     * Returns a stream that emits the Upgrade for the given device id.
     */
    s.c<Upgrade> loadUpgrade(String deviceId);
}
