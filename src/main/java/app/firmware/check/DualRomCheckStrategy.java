/*
 * Builds upgrade entries for devices that carry both a device ROM and a Wi-Fi ROM, and folds the
 * two ROM statuses into one cached device status. requestRomCheck queries the Velravik ROM upgrade
 * service and, in a map step, creates two UpgradeInfo entries per returned device, device ROM
 * first and Wi-Fi ROM second, both of type 1. Each entry is written to FirmwareCache with the flag
 * false before being added, so a result with n devices yields a list of 2n entries. The device
 * status is written only after both of its entries are cached.
 */
package app.firmware.check;

import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.romcheck.RomCheckResult;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;

import java.util.ArrayList;
import java.util.List;

import app.firmware.constants.StateFlags;
import app.firmware.store.FirmwareCache;
import app.upgrade.model.RomInfo;
import app.upgrade.model.UpgradeInfo;
import rx.Observable;
import rx.functions.Func1;

public class DualRomCheckStrategy extends RomCheckStrategy{
    @Override
    public Observable<List<UpgradeInfo>> requestRomCheck(final Context context, final String from, final List<String> devicdList, boolean send) {
        // sendNotify is forwarded to the service as is; the mapping and cache writes below run for
        // each emitted result.
        return Velravik.get().getRomUpgradeCheckService().getRomCheck(1, devicdList, send).map(new Func1<RomCheckResult, List<UpgradeInfo>>() {
            @Override
            public List<UpgradeInfo> call(RomCheckResult romCheckResult) {
                List<UpgradeInfo> upgradeInfos = new ArrayList<>();
                // A null or empty result gives an empty list and leaves the cache untouched.
                if (romCheckResult != null && romCheckResult.getRomCheckResult().size() > 0) {
                  for (RomCheckEntity romCheckEntity : romCheckResult.getRomCheckResult()) {

                      //设备固件信息
                      RomInfo currentDeviceRom = new RomInfo();
                      currentDeviceRom.setRomVersion(romCheckEntity.deviceRomCurVer);
                      // Both entries for a device share type 1 and the deviceId as name, so fwType
                      // 1 here and 0 on the Wi-Fi ROMs is what tells them apart.
                      currentDeviceRom.setFwType(1);
                      RomInfo newDeviceRom = new RomInfo();
                      newDeviceRom.setRomChangeLog(romCheckEntity.deviceRomChangeLog);
                      newDeviceRom.setRomVersion(romCheckEntity.deviceRomNewVer);
                      newDeviceRom.setFwType(1);
                      newDeviceRom.setForceUpdate(romCheckEntity.forceUpdate);
                      // Unlike DeviceRomCheckStrategy, neither new ROM gets a download URL or MD5
                      // here.
                      boolean needDeviceUpgrade = false;
                      if (romCheckEntity.deviceRomStatus == RomStatus.NEED_UPGRADE){
                          needDeviceUpgrade = true;
                      }

                      UpgradeInfo deviceUpgrallInfo = new UpgradeInfo();
                      deviceUpgrallInfo.setType(1);
                      deviceUpgrallInfo.setName(romCheckEntity.deviceId);
                      deviceUpgrallInfo.setForceUpdate(needDeviceUpgrade);
                      deviceUpgrallInfo.setMainRomInfo(currentDeviceRom);
                      deviceUpgrallInfo.setSubRomInfo(newDeviceRom);
                      //更新检查状态
                      deviceUpgrallInfo.setForceUpdate(romCheckEntity.deviceRomStatus == RomStatus.NEED_UPGRADE);
                      FirmwareCache.saveUpgradeInfo(context, from, deviceUpgrallInfo, false);

                      upgradeInfos.add(deviceUpgrallInfo);

                      //wifi固件信息
                      RomInfo currentWifiRom = new RomInfo();
                      currentWifiRom.setRomVersion(romCheckEntity.wifiRomCurVer);
                      currentWifiRom.setFwType(0);
                      RomInfo newWifiRom = new RomInfo();
                      newWifiRom.setRomChangeLog(romCheckEntity.wifiRomChangeLog);
                      newWifiRom.setRomVersion(romCheckEntity.wifiRomNewVer);
                      newWifiRom.setFwType(0);

                      // The Wi-Fi new RomInfo gets no server force flag; only the entry's own flag
                      // shows whether the Wi-Fi ROM needs an upgrade.
                      UpgradeInfo wifiUpgradeInfo = new UpgradeInfo();
                      wifiUpgradeInfo.setType(1);
                      wifiUpgradeInfo.setName(romCheckEntity.deviceId);
                      wifiUpgradeInfo.setMainRomInfo(currentWifiRom);
                      wifiUpgradeInfo.setSubRomInfo(newWifiRom);
                      //更新检查状态
                      wifiUpgradeInfo.setForceUpdate(romCheckEntity.wifiRomStatus == RomStatus.NEED_UPGRADE);
                      FirmwareCache.saveUpgradeInfo(context, from, wifiUpgradeInfo, false);

                      upgradeInfos.add(wifiUpgradeInfo);

                      //更新缓存状态
                      if (romCheckEntity.deviceRomStatus == RomStatus.NO_NEED && romCheckEntity.wifiRomStatus == RomStatus.NO_NEED) {
                          // Status 0 is stored only when both ROMs report NO_NEED.
                          FirmwareCache.saveDeviceStatus(context, romCheckEntity.deviceId, 0, System.currentTimeMillis());
                      } else if (romCheckEntity.deviceRomStatus == RomStatus.NEED_UPGRADE || romCheckEntity.wifiRomStatus == RomStatus.NEED_UPGRADE) {
                          // Reached when either ROM needs an upgrade, and tested before UPGRADING,
                          // so device UPGRADING with Wi-Fi NEED_UPGRADE stores STATE_PENDING; the
                          // previous cached status is overwritten whatever it was.
                          FirmwareCache.saveDeviceStatus(context, romCheckEntity.deviceId, StateFlags.STATE_PENDING, System.currentTimeMillis());
                      } else if (romCheckEntity.deviceRomStatus == RomStatus.UPGRADING || romCheckEntity.wifiRomStatus == RomStatus.UPGRADING) {
                          FirmwareCache.saveDeviceStatus(context, romCheckEntity.deviceId, StateFlags.STATE_RUNNING, System.currentTimeMillis());
                      } else if (romCheckEntity.deviceRomStatus == RomStatus.UPGRADE_FAILED || romCheckEntity.wifiRomStatus == RomStatus.UPGRADE_FAILED) {
                          // Reached only when neither ROM needs or is running an upgrade; a status
                          // pair that matches none of the branches writes no status at all.
                          FirmwareCache.saveDeviceStatus(context, romCheckEntity.deviceId, 4, System.currentTimeMillis());
                      }
                  }
                }
                return upgradeInfos;
            }
        });
    }
}
