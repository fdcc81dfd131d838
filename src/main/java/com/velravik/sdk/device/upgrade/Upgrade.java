/*
 * Wraps the native upgrade calls of a DeviceManager as RxJava Observables that emit this same
 * Upgrade object. start turns any result code other than 0 or 9502 into an error. pause, restore,
 * confirmUpgrade and cancel instead store the native code in errorNo and emit normally, so callers
 * must read getErrorNo to learn the outcome. A manager must be set through setManager or
 * setDeviceManager first, because each native operation and listener setter uses it.
 */
package com.velravik.sdk.device.upgrade;

import com.velravik.sdk.device.DeviceManager;

import rx.Observable;
import rx.functions.Func1;

/**
 * 每次使用之后都应该调用destroy方法
 */
public class Upgrade {
    private String deviceId;
    private long upgradeTime;
    private int errorNo;

    private DeviceManager deviceManager;

    @SuppressWarnings("unused")
    private Upgrade() {
    }

    /**
     * Stores whatever code the native call returned in errorNo and re-emits this object. The code
     * is not inspected, so a nonzero code still arrives through onNext and callers check
     * getErrorNo afterwards.
     */
    private Observable<Upgrade> handleResultCode(Observable<Integer> observable) {
        return observable.flatMap(new Func1<Integer, Observable<Upgrade>>() {
            @Override
            public Observable<Upgrade> call(Integer integer) {
                errorNo = integer;
                return Observable.just(Upgrade.this);
            }
        });
    }

    public Observable<Upgrade> start() {
        // The native start runs as soon as start() is called, because Observable.just receives an
        // already computed value; subscribing later only delivers the outcome.
        return Observable.just(deviceManager.native_startUpgrade(0)).flatMap(new Func1<Integer, Observable<? extends Upgrade>>() {
            @Override
            public Observable<? extends Upgrade> call(Integer integer) {
                // result codes 0 and 9502 both count as a successful start
                if (integer == 0 || integer == 9502) {
                    return Observable.just(Upgrade.this);
                } else {
                    // The error's message is the code in decimal, e.g. code 17 becomes a Throwable
                    // with message "17".
                    return Observable.error(new Throwable(integer + ""));
                }
            }
        });
    }

    public Observable<Upgrade> pause() {
        return handleResultCode(Observable.just(deviceManager.native_pauseUpgrade(0)));
    }

    public Observable<Upgrade> restore() {
        return handleResultCode(Observable.just(deviceManager.native_restoreUpgrade(0)));
    }

    public Observable<Upgrade> confirmUpgrade() {
        return handleResultCode(Observable.just(deviceManager.native_confirmUpgrade(0, this)));
    }

    public Observable<Upgrade> cancel() {
        return handleResultCode(Observable.just(deviceManager.native_cancelUpgrade(0)));
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        deviceManager.registerUpgradeProgressListener(onProgressListener);
    }

    public void setOnUpgradeFailedListener(OnUpgradeFailedListener onUpgradeFailedListener) {
        deviceManager.registerUpgradeFailedListener(onUpgradeFailedListener);
    }

    /**
     * please call this when you finish upgrading
     */
    public void destroy() {
        // native destroy
        deviceManager.native_destroyUpgrade(0);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setManager(DeviceManager manager) {
        this.deviceManager = manager;
    }

    public long getUpgradeTime() {
        return upgradeTime;
    }

    public void setDeviceManager(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    public int getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(int errorNo) {
        this.errorNo = errorNo;
    }
}
