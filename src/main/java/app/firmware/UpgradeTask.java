/*
 * Pushes a downloaded firmware file from the phone to one device through the SDK's upgrade manager
 * and reports the result in FirmwareCache. run proceeds only when the device status is
 * STATE_RUNNING and a firmware record for md5 and deviceType exists; it creates a local upgrade,
 * registers this object as its failure and progress listener, keeps it in the upgrade field and
 * starts it. Progress is forwarded to an optional callback, and once current reaches total the
 * upgrade is confirmed and then destroyed. SDK failures, stream errors and unexpected error
 * numbers each store status code 4, destroying the upgrade where one is held.
 */
package app.firmware;

import android.content.Context;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.UpgradeType;
import com.velravik.sdk.device.upgrade.OnProgressListener;
import com.velravik.sdk.device.upgrade.OnUpgradeFailedListener;
import com.velravik.sdk.device.upgrade.Upgrade;
import com.velravik.sdk.device.upgrade.UpgradeManger;
import com.velravik.sdk.utils.LogUtil;

import java.util.concurrent.CountDownLatch;

import app.firmware.constants.StateFlags;
import app.firmware.store.FirmwareCache;
import app.upgrade.db.FirmwaveInfo;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;


/**
 * 升级固件
 */
public class UpgradeTask implements Runnable, OnProgressListener, OnUpgradeFailedListener {

    private static final String TAG = UpgradeTask.class.getSimpleName();
    private String firmwarePath;
    private Context context;
    private String deviceId;
    private String deviceType;
    private String md5;

    /**
     * Set inside the flatMap before start, so onFailed, onProgress and the error handlers can
     * reach the running upgrade; null until then.
     */
    private Upgrade upgrade;
    private UpgradeManger upgradeManager;
    private CountDownLatch latch;
    /**
     * Optional; set through setOnProgressCallback, which must be called before progress arrives
     * for the caller to see it.
     */
    private OnProgressListener progressListener;

    public UpgradeTask(Context context, String deviceId, String firmwarePath, String deviceType, String md5) {
        this.context = context;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.md5 = md5;
        this.firmwarePath = firmwarePath;
    }

    @Override
    public void run() {
        int deviceStatus = FirmwareCache.getDeviceStatus(context, deviceId);
        // Requires the status DownloadTask leaves after a verified or already cached file; any
        // other status makes this a no-op.
        if (deviceStatus != StateFlags.STATE_RUNNING) {
            return;
        }
        FirmwaveInfo record = FirmwareCache.getFirmwareRecord(context, md5, deviceType);
        if (record == null) {
            return;
        }
        /** 开始升级*/
        upgradeManager = SdkManager.get().command().upgradeManager();
        // Passes both firmwarePath and the record's own filePath with UpgradeType.LOCAL; nothing
        // runs until the chain is subscribed below.
        upgradeManager.create(deviceId, firmwarePath, UpgradeType.LOCAL, record.filePath)
                .flatMap(new Func1<Upgrade, Observable<Upgrade>>() {
                    @Override
                    public Observable<Upgrade> call(Upgrade upgrade) {
                        // Listeners are attached and the field set before start is returned, so
                        // callbacks fired by start find upgrade non-null.
                        upgrade.setOnUpgradeFailedListener(UpgradeTask.this);
                        upgrade.setOnProgressListener(UpgradeTask.this);
                        UpgradeTask.this.upgrade = upgrade;
                        return upgrade.start();
                    }
                }).subscribe(new Subscriber<Upgrade>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable t) {
                // upgrade is still null if create itself failed, hence the check.
                if (upgrade != null) {
                    upgrade.destroy();
                }

                FirmwareCache.saveDeviceStatus(context, deviceId, 4, System.currentTimeMillis());
                String msg = "手机到设备升级 ------传输固件失败  Throwable:" + t.getMessage();
            }

            @Override
            public void onNext(Upgrade upgrade) {
            }
        });
    }

    public void setOnProgressCallback(OnProgressListener callback) {
        progressListener = callback;
    }

    /**
     * SDK failure callback: destroys the held upgrade if any and stores code 4, the same outcome
     * as a failed start.
     */
    @Override
    public void onFailed() {
        LogUtil.e(TAG, "onFailed callback ");
        if (upgrade != null) {
            upgrade.destroy();
        }
        FirmwareCache.saveDeviceStatus(context, deviceId, 4, System.currentTimeMillis());
    }

    @Override
    public void onProgress(long current, long total) {
        if (progressListener != null) {
            progressListener.onProgress(current, total);
        }
        String msg = "手机到设备升级 ------" + "手机传输固件至设备 " + "传输进度 "
                + "正在传输  " + current + "totalSize : " + total;
        // Example: 1024 of 1024 bytes triggers confirmUpgrade, while 512 of 1024 only forwards
        // progress.
        if (current >= total) {
            if (upgrade != null) {
                upgrade.confirmUpgrade().subscribe(new Subscriber<Upgrade>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (upgrade != null) {
                            upgrade.destroy();
                        }
                        FirmwareCache.saveDeviceStatus(context, deviceId, 4, System.currentTimeMillis());
                    }

                    @Override
                    public void onNext(Upgrade upgrade) {
                        // Error numbers 0 and 3001 both leave the status untouched; any other
                        // stores code 4.
                        if (upgrade.getErrorNo() != 0 && upgrade.getErrorNo() != 3001) {
                            FirmwareCache.saveDeviceStatus(context, deviceId, 4, System.currentTimeMillis());
                        }
                        // The onNext parameter shadows the field, so the stored upgrade is named
                        // explicitly and destroyed whatever the error number.
                        if (UpgradeTask.this.upgrade != null) {
                            UpgradeTask.this.upgrade.destroy();
                        }
                    }
                });
            }
            msg = "手机到设备升级 ------" + "手机传输固件至设备 " + "传输进度 "
                    + "完成 " + current + "totalSize : " + total;
        }
    }
}
