/*
 * Turns a remote ROM check for a list of devices into UpgradeInfo entries and updates each
 * device's cached upgrade state along the way. requestRomCheck asks the Velravik ROM upgrade
 * service for results. A map step then builds one entry per returned device, stores it in
 * FirmwareCache and adjusts that device's status there. The returned Observable emits the built
 * list, and because the cache writes happen inside the map step they run only when a result is
 * emitted to a subscriber.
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

public class DeviceRomCheckStrategy extends RomCheckStrategy {
    @Override
    public Observable<List<UpgradeInfo>> requestRomCheck(final Context context, final String from, final List<String> devicdList, boolean send) {

        // send is forwarded unchanged to getRomCheck; the mapping function below runs once per
        // result the service emits.
        return Velravik.get().getRomUpgradeCheckService().getRomCheck(1, devicdList, send).map(new Func1<RomCheckResult, List<UpgradeInfo>>() {

            @Override
            public List<UpgradeInfo> call(RomCheckResult romCheckResult) {
                List<UpgradeInfo> upgradeInfos = new ArrayList<>();
                // A null result or an empty result list yields an empty list and makes no cache
                // writes.
                if (romCheckResult != null && romCheckResult.getRomCheckResult().size() > 0) {
                    for (RomCheckEntity checkEntity : romCheckResult.getRomCheckResult()) {
                        RomInfo currentDeviceRom = new RomInfo();
                        currentDeviceRom.setRomVersion(checkEntity.deviceRomCurVer);
                        currentDeviceRom.setFwType(1);
                        RomInfo newDeviceRom = new RomInfo();
                        newDeviceRom.setRomChangeLog(checkEntity.deviceRomChangeLog);
                        newDeviceRom.setRomVersion(checkEntity.deviceRomNewVer);
                        newDeviceRom.setFwType(1);
                        newDeviceRom.setForceUpdate(checkEntity.forceUpdate);
                        // Download URL and MD5 are copied only when the server reports
                        // NEED_UPGRADE, so for any other status the new RomInfo carries version,
                        // change log and force flag but no download data.
                        boolean needDeviceUpgrade = false;
                        if (checkEntity.deviceRomStatus == RomStatus.NEED_UPGRADE){
                            needDeviceUpgrade = true;
                            newDeviceRom.setRomMd5(checkEntity.romMd5);
                            newDeviceRom.setRomUrl(checkEntity.downUrl);
                        }
                        UpgradeInfo deviceUpgrallInfo = new UpgradeInfo();
                        deviceUpgrallInfo.setType(3);
                        deviceUpgrallInfo.setName(checkEntity.deviceId);
                        // The entry's force flag is set from "upgrade needed", while the server's
                        // forceUpdate value goes on the new RomInfo instead.
                        deviceUpgrallInfo.setForceUpdate(needDeviceUpgrade);
                        deviceUpgrallInfo.setMainRomInfo(currentDeviceRom);
                        deviceUpgrallInfo.setSubRomInfo(newDeviceRom);
                        // The entry is cached before the status switch, so it is stored even when
                        // the switch writes no status.
                        FirmwareCache.saveUpgradeInfo(context, from, deviceUpgrallInfo, true);
                        upgradeInfos.add(deviceUpgrallInfo);
                        // Only NO_NEED and NEED_UPGRADE change the cached status; any other status
                        // leaves it as it was.
                        switch (checkEntity.deviceRomStatus){
                            case NO_NEED :
                                FirmwareCache.saveDeviceStatus(context, checkEntity.deviceId, 0, System.currentTimeMillis());
                                break;
                            case NEED_UPGRADE :
                                //若未更新状态 更新状态为待更新
                                int state = FirmwareCache.getDeviceStatus(context, checkEntity.deviceId);
                                if (state == 0){
                                    FirmwareCache.saveDeviceStatus(context,  checkEntity.deviceId, StateFlags.STATE_PENDING, System.currentTimeMillis());
                                }
                                //若升级超过5分钟
                                if (state == StateFlags.STATE_RUNNING){
                                    long lastTime = FirmwareCache.getLastUpdateTime(context, checkEntity.deviceId);
                                    long nowTime = System.currentTimeMillis();
                                    // Example: last update at t and now at t + 360000 ms gives
                                    // 360000 > 300000, so the device is stored with status 4; at
                                    // exactly 300000 ms it is left alone because the test is
                                    // strict.
                                    if ((nowTime - lastTime) > 5 * 60 * 1000){
                                        //标记为固件升级失败
                                        FirmwareCache.saveDeviceStatus(context, checkEntity.deviceId, 4, System.currentTimeMillis());
                                    }
                                }
                                break;
                        }
                    }
                }
                return upgradeInfos;
            }
        });
    }
}
