package app.firmware.store;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.upgrade.model.RomInfo;
import app.upgrade.model.UpgradeInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The firmware tables behind the upgrade screens: per-device upgrade state, and the checked
 * versions stored per account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirmwareCacheTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static RomInfo rom(String version) {
        RomInfo rom = new RomInfo();
        rom.setRomVersion(version);
        rom.setFwType(1);
        return rom;
    }

    @Test
    public void upgradeStateIsInsertedThenUpdated() {
        FirmwareCache.saveDeviceStatus(context, "dev-1", 1, 1000L);
        FirmwareCache.saveDeviceStatus(context, "dev-1", 2, 2000L);

        assertEquals(2, FirmwareCache.getDeviceStatus(context, "dev-1"));
        assertEquals(2000L, FirmwareCache.getLastUpdateTime(context, "dev-1"));
    }

    @Test
    public void checkedVersionsAreReadBackForTheAccount() {
        UpgradeInfo info = new UpgradeInfo();
        info.setName("dev-2");
        info.setType(2);
        info.setForceUpdate(true);
        info.setMainRomInfo(rom("1.0.0"));
        info.setSubRomInfo(rom("1.2.0"));

        FirmwareCache.saveUpgradeInfo(context, "user@example.com", info, false);
        UpgradeInfo stored = FirmwareCache.getUpgradeInfo(context, "user@example.com", "dev-2", 1);

        assertNotNull(stored);
        assertTrue(stored.isForceUpdate());
        assertEquals("1.0.0", stored.getMainRomInfo().getRomVersion());
        assertEquals("1.2.0", stored.getSubRomInfo().getRomVersion());
        assertNull(FirmwareCache.getUpgradeInfo(context, "other@example.com", "dev-2", 1));
    }

    @Test
    public void aDownloadedCheckOfADeviceWithNoNewerVersionIsStored() {
        UpgradeInfo info = new UpgradeInfo();
        info.setName("dev-3");
        info.setType(3);
        info.setMainRomInfo(rom("2.0.0"));

        FirmwareCache.saveUpgradeInfo(context, "user@example.com", info, true);
        UpgradeInfo stored = FirmwareCache.getUpgradeInfo(context, "user@example.com", "dev-3", 1);

        assertNotNull(stored);
        assertEquals("2.0.0", stored.getMainRomInfo().getRomVersion());
        assertNull(stored.getSubRomInfo());
    }
}
