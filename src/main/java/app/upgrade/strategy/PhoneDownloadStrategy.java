/*
 * Downloads the first cached entry's sub ROM to the phone, then runs the device upgrade, as two
 * tasks on one single-thread executor. The executor runs them in submission order, so the upgrade
 * task starts only after the download task's run returns.
 */
package app.upgrade.strategy;

import android.content.Context;

import com.velravik.sdk.device.upgrade.OnProgressListener;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.firmware.DownloadTask;
import app.firmware.UpgradeTask;
import app.firmware.store.FirmwareCache;
import app.upgrade.model.RomInfo;
import app.upgrade.model.UpgradeInfo;
import app.archive.FileUtils2;

/**
 * 类说明：手机先下载至本地，然后触发设备APP下载并更新
 */
public class PhoneDownloadStrategy extends UpgradeStrategy {
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private OnProgressListener progressListener;

    @Override
    public boolean performUpgrade(Context context, String account, String deviceId, boolean forceUpgrade) {
        int status = FirmwareCache.getDeviceStatus(context, deviceId);
        // Unlike the IoT and IPC strategies, a status other than 1 returns false.
        if (status != 1) return false;

        List<UpgradeInfo> upgradeInfoList = FirmwareCache.getUpgradeInfoList(context, account, deviceId);
        if (!(upgradeInfoList != null && upgradeInfoList.size() > 0)) return false;

        UpgradeInfo upgradeInfo = upgradeInfoList.get(0);
        RomInfo romInfo = upgradeInfo.getSubRomInfo();
        // Only the sub ROM is used, and no force-flag check is made.
        if (romInfo == null) return false;

        // The local file name is built from version and MD5; UpgradeTask receives the same version
        // and MD5 plus the URL.
        DownloadTask task = new DownloadTask(context, deviceId,
                romInfo.getRomUrl(), romInfo.getRomMd5(),
                FileUtils2.buildFileName(romInfo.getRomVersion(), romInfo.getRomMd5()));

        executor.execute(task);
        String downloadMsg = "手机到设备升级 下载固件到手机 下载文件名： "
                + FileUtils2.buildFileName(romInfo.getRomVersion(), romInfo.getRomMd5());
        UpgradeTask upgradeTask = new UpgradeTask(context, deviceId,
                romInfo.getRomVersion(),
                romInfo.getRomMd5(), romInfo.getRomUrl());

        // The listener must be set before performUpgrade; setting it later does not reach tasks
        // already queued.
        if (progressListener != null)
            upgradeTask.setOnProgressCallback(progressListener);
        executor.execute(upgradeTask);

        return true;
    }

    public void setProgressCallback(OnProgressListener progressCallback) {
        this.progressListener = progressCallback;
    }

}
