package app.upgrade;

import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.constant.UpgradeType;
import com.velravik.sdk.device.upgrade.Upgrade;
import com.velravik.sdk.device.upgrade.UpgradeManger;

import app.upgrade.log.Logger;

import s.n.o_2;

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
    public s.c<Upgrade> create(String deviceId, String uuid, UpgradeType shakeHandUpType, String firmwareVersion) {
        // The native create call runs at assembly time, before anyone subscribes, and not on each
        // subscription.
        return s.c.H1(deviceManager.native_upgradeCreate(deviceId, uuid, shakeHandUpType, firmwareVersion))
                .g1(new o_2<Upgrade, s.c<Upgrade>>() {
                    @Override
                    public s.c<Upgrade> call(Upgrade upgrade) {
                        // The manager is attached before the error check, so even failed instances
                        // carry it.
                        upgrade.setManager(deviceManager);
                        if (upgrade.getErrorNo() == 0) {

                            Logger.log(upgrade.toString());
                            return s.c.H1(upgrade);
                        } else {
                            Logger.log("UpgradeManger create fail " + upgrade.getErrorNo());
                            // The error number is passed as the Throwable message. Subscribers
                            // must parse it back out to tell codes apart.
                            return s.c.X0(new Throwable("" + upgrade.getErrorNo()));
                        }
                    }
                });
    }
}
