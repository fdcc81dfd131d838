/*
 * Creates upgrade sessions through DeviceManager's native_upgradeCreate and wraps the result in an
 * RxJava Observable. The Upgrade gets the same DeviceManager and is emitted when its error number
 * is 0; any other number ends the stream with an error.
 */
package app.upgrade;

import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.constant.UpgradeType;
import com.velravik.sdk.device.upgrade.Upgrade;
import com.velravik.sdk.device.upgrade.UpgradeManger;

import app.device.cmd.util.Logger;
import rx.functions.Func1;
import rx.Observable;


public class UpgradeManagerImpl implements UpgradeManger {
    public DeviceManager deviceManager;

    public UpgradeManagerImpl(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    /**
     * 获取一个Upgrade实例，errorNo不为0时以错误结束
     *
     * @param deviceId        设备原始Id
     * @param shakeHandUpType UpgradeType
     */
    @Override
    public Observable<Upgrade> create(String deviceId, String uuid, UpgradeType shakeHandUpType, String firmwareVersion) {
        // Observable.just takes an already computed value, so native_upgradeCreate runs once when
        // create is called, not on each subscription.
        return Observable.just(deviceManager.native_upgradeCreate(deviceId, uuid, shakeHandUpType, firmwareVersion))
                .flatMap(new Func1<Upgrade, Observable<Upgrade>>() {
                    @Override
                    public Observable<Upgrade> call(Upgrade upgrade) {
                        upgrade.setManager(deviceManager);
                        if (upgrade.getErrorNo() == 0) {

                            Logger.logIfEnabled(upgrade.toString());
                            return Observable.just(upgrade);
                        } else {
                            Logger.logIfEnabled("UpgradeManger create fail " + upgrade.getErrorNo());
                            // The error's message is the error number as text, e.g. errorNo 5
                            // gives "5".
                            return Observable.error(new Throwable("" + upgrade.getErrorNo()));
                        }
                    }
                });
    }
}
