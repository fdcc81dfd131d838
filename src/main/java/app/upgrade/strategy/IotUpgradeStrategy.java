/*
 * Orders an IoT firmware upgrade through the SDK's IoT ROM upgrade service for a device whose
 * cached status is 1. Up to the first two cached upgrade entries are sorted into a main or
 * secondary slot by their main ROM's fwType. A slot counts only if its entry carries the
 * force-update flag. When the command's result arrives, FirmwareCache gets status 2 on success or
 * 0 on error, stamped with the current time.
 */
package app.upgrade.strategy;

import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.romupgrade.iot.IoTRomUpdateResult;

import java.util.List;

import app.firmware.store.FirmwareCache;
import app.upgrade.model.UpgradeInfo;
import rx.functions.Action1;

public class IotUpgradeStrategy extends UpgradeStrategy {

    @Override
    public boolean performUpgrade(final Context context, final String account, final String deviceId, boolean forceUpgrade) {
        int status = FirmwareCache.getDeviceStatus(context, deviceId);
        // Any other status returns true with nothing sent, so the return value does not show
        // whether a command went out.
        if (status != 1) return true;
        UpgradeInfo mainUpgradeInfo = null, subUpgradeInfo = null;

        List<UpgradeInfo> upgradeInfoList = FirmwareCache.getUpgradeInfoList(context, account, deviceId);
        if (upgradeInfoList == null || upgradeInfoList.size() <= 0) return false;

        boolean hasMainNewVersion = false, hasSubNewVersion = false;
        // 最多取前两项：fwType 0 为主版本，1 为副版本
        for (int i = 0; i < upgradeInfoList.size() && i < 2; i++) {
            UpgradeInfo upgradeInfo = upgradeInfoList.get(i);
            // A later entry of the same type replaces an earlier one, but a flag once set stays
            // set. For [type 1 forced, type 0 not forced], only the secondary slot is sent.
            switch (upgradeInfo.getMainRomInfo().getFwType()) {
                case 0:
                    mainUpgradeInfo = upgradeInfo;
                    break;
                case 1:
                    subUpgradeInfo = upgradeInfo;
                    break;
            }
            if (mainUpgradeInfo != null && mainUpgradeInfo.isForceUpdate()) {
                hasMainNewVersion = true;
            }
            if (subUpgradeInfo != null && subUpgradeInfo.isForceUpdate()) {
                hasSubNewVersion = true;
            }
        }
        if (!hasSubNewVersion && !hasMainNewVersion) return true;

        // Each flagged slot sends its entry's sub ROM version, and unflagged slots send null. The
        // call is asynchronous, so true is returned before any result.
        Velravik.get().getIotRomUpgradeService().orderIoTUpdateRom(1,
                deviceId,
                hasMainNewVersion,
                hasMainNewVersion ? mainUpgradeInfo.getSubRomInfo().getRomVersion() : null,
                hasSubNewVersion,
                hasSubNewVersion ? subUpgradeInfo.getSubRomInfo().getRomVersion() : null).subscribe(new Action1<IoTRomUpdateResult>() {
                @Override
                public void call(IoTRomUpdateResult ioTRomUpdateResult) {
                    FirmwareCache.saveDeviceStatus(context, deviceId, 2, System.currentTimeMillis());
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    FirmwareCache.saveDeviceStatus(context, deviceId, 0, System.currentTimeMillis());
                }
        });

        return true;
    }
}
