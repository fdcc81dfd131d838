/*
 * Sends an IPC firmware upgrade for a device whose cached status is 1, using only the first cached
 * entry and only when that entry is forced. The entry's name, checked by DeviceTypeCheck, picks
 * either a remote update order or a download order. Only a successful download writes status 2
 * back to FirmwareCache.
 */
package app.upgrade.strategy;

import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.romupgrade.ipc.IpcRomDownloadResult;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpdateResult;

import java.util.List;

import app.firmware.store.FirmwareCache;
import app.upgrade.model.UpgradeInfo;
import app.firmware.upgrade.util.DeviceTypeCheck;
import rx.functions.Action1;

public class IpcUpgradeStrategy extends UpgradeStrategy {
    public boolean enabled = true;

    /**
     * @param account 所属用户
     * @param deviceId 设备
     */
    @Override
    public boolean performUpgrade(final Context context, String account, final String deviceId, boolean forceUpgrade) {
        int deviceStatus = FirmwareCache.getDeviceStatus(context, deviceId);
        // Other statuses return true with no command sent, as in the IoT strategy.
        if (deviceStatus != 1) return true;

        List<UpgradeInfo> upgradeInfoList = FirmwareCache.getUpgradeInfoList(context, account, deviceId);
        if (!(upgradeInfoList != null && upgradeInfoList.size() > 0)) return false;

        //IPC升级 暂时假定有且一个版本
        UpgradeInfo upgradeInfo = upgradeInfoList.get(0);

        // An entry without the force flag returns false, whereas the IoT strategy returns true
        // when nothing is forced.
        if (!upgradeInfo.isForceUpdate()) return false;


        // 非下载型设备直接远程升级，否则下发下载升级
        if (!DeviceTypeCheck.isDownloadType(upgradeInfo.getName())) {
            // The remote order carries no version and passes the caller's forceUpgrade; both
            // callbacks leave the cached status unchanged.
            Velravik.get().getIpcRomUpgradeService().orderIpcUpdateRom(1,
                    deviceId, 0, forceUpgrade).subscribe(new Action1<IpcRomUpdateResult>() {
                @Override
                public void call(IpcRomUpdateResult ipcRomUpdateResult) {

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        } else {
            // The download order sends the sub ROM version; an error leaves the cached status as
            // it was.
            Velravik.get().getIpcRomUpgradeService().orderIpcDownloadRom(1, deviceId,
                    upgradeInfo.getSubRomInfo().getRomVersion(), forceUpgrade).subscribe(new Action1<IpcRomDownloadResult>() {
                @Override
                public void call(IpcRomDownloadResult result) {

                    FirmwareCache.saveDeviceStatus(context, deviceId, 2, System.currentTimeMillis());
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    String throwableMsg = "dev:升级失败:" + throwable.getMessage();
                }
            });

        }

        return true;
    }
}
