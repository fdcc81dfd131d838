/*
 * Runs a remote firmware check for a list of devices and turns each returned entity into an
 * UpgradeInfo, while ordering follow-up actions and recording each device's upgrade state. Inside
 * the map, each entity may trigger requestDownload or requestUpdate, then goes through
 * buildUpgradeInfo, which also persists it through FirmwareCache, and then has its cached status
 * rewritten. All of this happens inside the map step, so nothing runs until the returned
 * Observable is subscribed.
 */
package app.firmware.check;

import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.romcheck.RomCheckResult;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;
import com.velravik.sdk.romupgrade.ipc.IpcRomDownloadResult;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpdateResult;

import java.util.ArrayList;
import java.util.List;

import app.firmware.constants.StateFlags;
import app.firmware.upgrade.util.DeviceTypeCheck;
import app.upgrade.model.RomInfo;
import app.upgrade.model.UpgradeInfo;
import app.firmware.store.FirmwareCache;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * firmware check util, based on Velravik.get().getRomUpgradeCheckService();
 */
public class FirmwareUpgradeChecker extends RomCheckStrategy {

  @Override public Observable<List<UpgradeInfo>> requestRomCheck(Context context,
      final String account, List<String> deviceList,final boolean noSilenceDownload) {
    return Velravik.get()
        .getRomUpgradeCheckService()
        .getRomCheck(1, deviceList, noSilenceDownload)
        .map(new Func1<RomCheckResult, List<UpgradeInfo>>() {
          @Override public List<UpgradeInfo> call(final RomCheckResult check) {
            final List<UpgradeInfo> upgradeDevices = new ArrayList<>();
            // A null entity list yields an empty result list rather than an error.
            if (check.getRomCheckResult() != null) {
              for (RomCheckEntity entity : check.getRomCheckResult()) {
                // This first pass picks remote actions. A non-IPC device needing an upgrade gets a
                // download order for the new version, and an IPC device whose new ROM is
                // downloaded gets an update order. Other states trigger nothing here.
                switch (entity.deviceRomStatus) {
                  case UPGRADE_FAILED:
                    break;
                  case NEED_UPGRADE:
                    if(!DeviceTypeCheck.isIpc(entity.deviceId)) {
                      requestDownload(entity.deviceId, entity.deviceRomNewVer,
                          noSilenceDownload);
                    }
                    break;
                  case UPGRADING:
                    break;
                  case NEW_ROM_DOWNLOAD_COMPLETE:
                    if(DeviceTypeCheck.isIpc(entity.deviceId)) {
                      requestUpdate(entity.deviceId, noSilenceDownload);
                    }
                    break;
                }
                // The online flag is read before the second switch rewrites the cache, so it
                // reflects the state stored by the previous check. It is true only when that state
                // was STATE_RUNNING.
                UpgradeInfo upgradeInfo = buildUpgradeInfo(context, account, entity,
                    FirmwareCache.getDeviceStatus(context,
                        entity.deviceId) == StateFlags.STATE_RUNNING);
                if (upgradeInfo != null) {
                  upgradeDevices.add(upgradeInfo);
                }
                //缓存status
                switch (entity.deviceRomStatus) {
                  case UPGRADE_FAILED:
                    // Status 4 is written only when it is not already stored, so the timestamp of
                    // the first failure survives repeated checks.
                    if (FirmwareCache.getDeviceStatus(context, entity.deviceId)
                        != 4) {
                      FirmwareCache.saveDeviceStatus(context, entity.deviceId,
                          4, System.currentTimeMillis());
                    }
                    break;
                  case NO_NEED:
                    // Status 0 is rewritten on every check, which refreshes its timestamp.
                    FirmwareCache.saveDeviceStatus(context, entity.deviceId,
                        0, System.currentTimeMillis());
                    break;
                  case NEED_UPGRADE:
                    // For non-IPC devices, a stored STATE_RUNNING becomes 4 and any other stored
                    // value becomes 0.
                    if (!DeviceTypeCheck.isIpc(entity.deviceId)) {
                      if (FirmwareCache.getDeviceStatus(context,
                          entity.deviceId) == StateFlags.STATE_RUNNING) {
                        FirmwareCache.saveDeviceStatus(context, entity.deviceId,
                            4, System.currentTimeMillis());
                      } else {
                        FirmwareCache.saveDeviceStatus(context, entity.deviceId,
                            0,
                            System.currentTimeMillis());
                      }
                    } else {
                      // For IPC devices, 1000 * 60 * 5 is 300000 ms, which is five minutes. A
                      // RUNNING entry written at t and checked at t + 6 min gives 360000 > 300000,
                      // so it becomes 4. A RUNNING entry under five minutes old is left as is, and
                      // a PENDING entry keeps its old timestamp. Anything else becomes PENDING.
                      if (FirmwareCache.getDeviceStatus(context,
                          entity.deviceId) == StateFlags.STATE_RUNNING
                          && System.currentTimeMillis() - FirmwareCache.getLastUpdateTime(context,
                          entity.deviceId) > (1000 * 60 * 5)) {
                        FirmwareCache.saveDeviceStatus(context, entity.deviceId,
                            4, System.currentTimeMillis());
                      } else if (FirmwareCache.getDeviceStatus(context,
                          entity.deviceId) != StateFlags.STATE_PENDING
                          && FirmwareCache.getDeviceStatus(context,
                          entity.deviceId) != StateFlags.STATE_RUNNING) {
                        FirmwareCache.saveDeviceStatus(context, entity.deviceId,
                            StateFlags.STATE_PENDING,
                            System.currentTimeMillis());
                      }
                    }

                    break;
                  case NEW_ROM_DOWNLOAD_COMPLETE:
                    // Non-IPC devices are set to PENDING unconditionally, with a fresh timestamp.
                    // IPC devices become PENDING only when not RUNNING, so a RUNNING IPC device
                    // stays RUNNING.
                    if (!DeviceTypeCheck.isIpc(entity.deviceId)) {
                      FirmwareCache.saveDeviceStatus(context, entity.deviceId,
                          StateFlags.STATE_PENDING,
                          System.currentTimeMillis());
                    } else {
                      if (FirmwareCache.getDeviceStatus(context,
                          entity.deviceId) != StateFlags.STATE_RUNNING) {
                        FirmwareCache.saveDeviceStatus(context, entity.deviceId,
                            StateFlags.STATE_PENDING,
                            System.currentTimeMillis());
                      }
                    }
                    break;
                  case UPGRADING:
                    // Any stored value other than RUNNING becomes RUNNING with a fresh timestamp.
                    // A RUNNING entry keeps the time it first became RUNNING until it is over five
                    // minutes old, when it turns into 4.
                    if (FirmwareCache.getDeviceStatus(context,
                        entity.deviceId) != StateFlags.STATE_RUNNING) {
                      FirmwareCache.saveDeviceStatus(context, entity.deviceId,
                          StateFlags.STATE_RUNNING, System.currentTimeMillis());
                    } else if (FirmwareCache.getDeviceStatus(context,
                        entity.deviceId) == StateFlags.STATE_RUNNING
                        && System.currentTimeMillis() - FirmwareCache.getLastUpdateTime(context,
                        entity.deviceId) > (1000 * 60 * 5)) {
                      FirmwareCache.saveDeviceStatus(context, entity.deviceId,
                          4, System.currentTimeMillis());
                    }
                    break;
                }
              }
            }
            return upgradeDevices;
          }
        });
  }

  /**
   * Fires the download order and returns at once; the result is ignored. The empty error action
   * keeps a failure from being rethrown by RxJava as an unhandled error.
   */
  public void requestDownload(String deviceId, String newRomVersion,
      boolean noSilenceDownload) {
    Velravik.get()
        .getIpcRomUpgradeService()
        .orderIpcDownloadRom(1, deviceId, newRomVersion,
            noSilenceDownload)
        .subscribe(new Action1<IpcRomDownloadResult>() {
                     @Override public void call(IpcRomDownloadResult downloadRom) {
                     }
                   },
            new Action1<Throwable>() {
              @Override public void call(Throwable throwable) {
              }
            });
  }

  /**
   * Built from the entity alone: the main RomInfo carries the current version, and the sub RomInfo
   * carries the new version, the change log and the entity's forceUpdate. The info's own
   * forceUpdate is true for IPC devices in NEED_UPGRADE and for other devices in
   * NEW_ROM_DOWNLOAD_COMPLETE.
   */
  public UpgradeInfo buildUpgradeInfo(Context context, String account, RomCheckEntity entity,
      boolean deviceIsOnline) {
    UpgradeInfo upgradeInfo = null;
    RomInfo mainRomInfo = new RomInfo();
    mainRomInfo.setRomVersion(entity.deviceRomCurVer);
    mainRomInfo.setFwType(1);

    RomInfo subRomInfo = new RomInfo();
    subRomInfo.setRomChangeLog(entity.deviceRomChangeLog);
    subRomInfo.setRomVersion(entity.deviceRomNewVer);
    subRomInfo.setFwType(1);
    subRomInfo.setForceUpdate(entity.forceUpdate);

    upgradeInfo = new UpgradeInfo();
    upgradeInfo.setType(2);
    upgradeInfo.setName(entity.deviceId);

    if (DeviceTypeCheck.isIpc(entity.deviceId)) {
      upgradeInfo.setForceUpdate(entity.deviceRomStatus == RomStatus.NEED_UPGRADE);
    } else {
      upgradeInfo.setForceUpdate(entity.deviceRomStatus == RomStatus.NEW_ROM_DOWNLOAD_COMPLETE);
    }
    upgradeInfo.setMainRomInfo(mainRomInfo);
    upgradeInfo.setSubRomInfo(subRomInfo);
    // Saving with hasDownload false resolves no file records. The stored type 2 also means
    // FirmwareCache.buildRomInfo later restores no file path, MD5 or URL for this entry.
    FirmwareCache.saveUpgradeInfo(context, account, upgradeInfo, false);
    return upgradeInfo;
  }

  /**
   * Orders an update for the device and, like requestDownload, discards both the result and any
   * error.
   */
  public void requestUpdate(String deviceId, boolean noSilenceDownload) {
    Velravik.get()
        .getIpcRomUpgradeService()
        .orderIpcUpdateRom(1, deviceId, 0x00, noSilenceDownload)
        .subscribe(new Action1<IpcRomUpdateResult>() {
          @Override public void call(IpcRomUpdateResult result) {
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
          }
        });
  }
}
